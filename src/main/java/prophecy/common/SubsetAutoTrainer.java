/*
 * Trains contestants on a quarter of the contest's labelled items, chosen once at construction, so
 * every train call passes the same list.
 */
package prophecy.common;

import java.util.List;

public class SubsetAutoTrainer<A, C extends Trainable<SubsetTI<A>>> implements
		Trainer<C> {
	private final double trainingRatio = .25;

	private List<SubsetTI<A>> trainingData;

	public SubsetAutoTrainer(SubsetContest<A> contest) {
		trainingData = TrainerUtil.makeTrainingData(contest.getContestData(),
				trainingRatio);
	}

	public void train(C contestant) {
		contestant.train(trainingData);
	}
}
