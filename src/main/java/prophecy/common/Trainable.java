/*
 * Something that adjusts itself from a list of training items.
 */
package prophecy.common;

import java.util.List;

public interface Trainable<A> {

	 void train(List<A> trainingData);

}
