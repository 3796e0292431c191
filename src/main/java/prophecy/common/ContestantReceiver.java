/*
 * Receives contestants one at a time through addContestant.
 */
package prophecy.common;

public interface ContestantReceiver<A> {
	void addContestant(A a);
}
