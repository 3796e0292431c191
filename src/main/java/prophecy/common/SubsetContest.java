/*
 * Scores a Subset by counting its mistakes against labelled examples that subclasses supply. Each
 * positive it rejects and each negative it accepts costs one point, so 0 is perfect and minus the
 * total number of examples is the worst score.
 */
package prophecy.common;

import drjava.util.Tree;

import java.util.ArrayList;
import java.util.List;

public abstract class SubsetContest<A> extends Contest<Subset<A>> {
	protected SubsetContest() {
		// The double cast turns the raw Subset class into the generic Class type that the
		// superclass constructor needs.
		super((Class<Subset<A>>) (Class) Subset.class);
	}

	protected SubsetContest(Tree tree) {
		super(tree);
	}

	@Override
	public double evaluate(Subset<A> contestant) {
		// For example, with 3 positives and 2 negatives, missing one positive and accepting one
		// negative scores -2 within the range -5 to 0.
		int score = 0;
		for (int i = 0; i < getPositiveExamples().size(); i++) {
			A example = getPositiveExamples().get(i);
			if (!contestant.contains(example))
				score--;
		}
		for (int i = 0; i < getNegativeExamples().size(); i++) {
			A example = getNegativeExamples().get(i);
			if (contestant.contains(example))
				score--;
		}
		return score;
	}

	protected abstract List<A> getPositiveExamples();

	protected abstract List<A> getNegativeExamples();

	@Override
	public Double getBestPossibleScore() {
		return 0.;
	}

	@Override
	public Double getWorstPossibleScore() {
		return -(double) (getPositiveExamples().size() + getNegativeExamples()
				.size());
	}

	/**
	 * Positives come first, then negatives, each labelled by inSet; a new list is built on every
	 * call.
	 */
	public List<SubsetTI<A>> getContestData() {
		ArrayList<SubsetTI<A>> result = new ArrayList<SubsetTI<A>>();
		for (A example : getPositiveExamples())
			result.add(new SubsetTI<A>(example, true));
		for (A example : getNegativeExamples())
			result.add(new SubsetTI<A>(example, false));
		return result;
	}
}
