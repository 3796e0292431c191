/*
 * A trainable mapping from a value to the words that describe it.
 */
package prophecy.common;

import java.util.Collection;

public interface Verbalizer<A> extends Trainable<A> {
	Collection<String> getWords(A x);
}
