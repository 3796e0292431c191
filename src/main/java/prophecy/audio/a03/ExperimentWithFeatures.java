package prophecy.audio.a03;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.common.ContestRun;
import prophecy.common.Subset;
import prophecy.common.SubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.Trainable;

/** Runs a subset contest with one threshold contestant per feature. */
public class ExperimentWithFeatures<A> {
	private final SubsetContest<A> contest;
	private final List<Feature<A>> features;

	public ExperimentWithFeatures(SubsetContest<A> contest, List<Feature<A>> features) {
		this.contest = contest;
		this.features = features;
	}

	/** steps = how many thresholds each contestant tries between the smallest and largest training value. */
	public ContestRun<Subset<A>> run(int steps) {
		ContestRun<Subset<A>> run = new ContestRun<Subset<A>>(contest);
		for (Feature<A> feature : features)
			run.addContestant(new Threshold<A>(feature, steps));
		run.run();
		return run;
	}

	/** In the set if the feature is above (or, if so trained, below) a trained threshold. */
	public static class Threshold<A> implements Subset<A>, Trainable<SubsetTI<A>> {
		private Feature<A> feature;
		private int steps;
		private double threshold;
		private boolean above = true;

		public Threshold(Feature<A> feature, int steps) {
			this.feature = feature;
			this.steps = steps;
		}

		public boolean contains(A example) {
			return feature.extract(example) > threshold == above;
		}

		/** Keeps the threshold and direction with the fewest errors on the training data. */
		public void train(List<SubsetTI<A>> data) {
			List<Double> values = new ArrayList<Double>();
			double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
			for (SubsetTI<A> item : data) {
				double v = feature.extract(item.example);
				values.add(v);
				if (!Double.isNaN(v) && !Double.isInfinite(v)) {
					min = Math.min(min, v);
					max = Math.max(max, v);
				}
			}
			int bestErrors = Integer.MAX_VALUE;
			for (int i = 1; i <= steps && min <= max; i++) {
				double t = min + (max - min) * i / (steps + 1);
				int errors = 0;
				for (int j = 0; j < values.size(); j++)
					if (values.get(j) > t != data.get(j).inSet) errors++;
				for (boolean up : new boolean[] { true, false }) {
					int e = up ? errors : values.size() - errors;
					if (e < bestErrors) {
						bestErrors = e;
						threshold = t;
						above = up;
					}
				}
			}
		}

		public String toString() {
			return feature.getName() + (above ? " > " : " < ") + threshold;
		}
	}
}
