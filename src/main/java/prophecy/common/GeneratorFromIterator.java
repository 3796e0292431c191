/*
 * Hands out the given values in order, one per next call, and returns null once they run out.
 */
package prophecy.common;

import java.util.Arrays;
import java.util.Iterator;

public class GeneratorFromIterator<A> implements Generator<A> {
	private Iterator<A> iterator;

	public GeneratorFromIterator(A... list) {
		iterator = Arrays.asList(list).iterator();
	}

	@Override
	public A next() {
		return iterator.hasNext() ? iterator.next() : null;
	}

}
