/*
 * A membership test over examples; it is the contestant type that SubsetContest scores.
 */
package prophecy.common;

public interface Subset<A> {
	boolean contains(A example);
}
