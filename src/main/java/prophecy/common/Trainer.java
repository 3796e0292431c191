/*
 * Applies a training procedure to a contestant of type A.
 */
package prophecy.common;

public interface Trainer<A> {
	void train(A contestant);
}
