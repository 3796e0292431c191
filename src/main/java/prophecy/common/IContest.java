package prophecy.common;

public interface IContest<A> {
	/**
	 * Called once per contestant by ContestRun.evaluate.
	 */
	double evaluate(A contestant);

	/**
	 * @return the top score that can ever be achieved
	 */
	Double getBestPossibleScore();
	/**
	 * @return the worst score that can ever be achieved
	 */
	Double getWorstPossibleScore();
	/**
	 * @return the trainer which is to be used for all contestants
	 */
	Trainer<A> getTrainer();

}
