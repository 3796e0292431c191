/*
 * Adapts an IContest to a contest run: scoring and the score bounds go to the wrapped contest, and
 * the constructor puts the contest's trainer into the inherited trainer field.
 */
package prophecy.common;

public class ContestRun<A> extends AbstractContestRun<A> {
	private final IContest<A> contest;

	public ContestRun(IContest<A> contest) {
		this.contest = contest;
		trainer = contest.getTrainer();
	}

	@Override
	public double evaluate(A contestant) {
		return contest.evaluate(contestant);
	}

	@Override
	public Double getBestPossibleScore() {
		return contest.getBestPossibleScore();
	}

	@Override
	public Double getWorstPossibleScore() {
		return contest.getWorstPossibleScore();
	}
}
