package prophecy.common;

import drjava.util.Displayable;

/**
 * A contest ready to run and keeping track of the results.
 */
public interface IContestRun<A> extends Displayable {
	/** Contestants and scores. */
	Scores<A> getScores();

	/**
	 * The winner of the contest. Convenience method.
	 */
	A getWinner();

}
