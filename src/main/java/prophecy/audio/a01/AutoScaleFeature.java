package prophecy.audio.a01;

/**
 * Maps another feature's range [min, max] to [0, 1]. Without a given range, the range is the
 * smallest and largest value seen so far.
 */
public class AutoScaleFeature<A> extends Feature<A> {
	private final Feature<A> feature;
	private final boolean auto;
	private double min, max;

	public AutoScaleFeature(Feature<A> feature, double min, double max) {
		super("scaled:" + feature.getName());
		this.feature = feature;
		this.min = min;
		this.max = max;
		auto = false;
	}

	public AutoScaleFeature(Feature<A> feature) {
		super("autoscaled:" + feature.getName());
		this.feature = feature;
		min = Double.POSITIVE_INFINITY;
		max = Double.NEGATIVE_INFINITY;
		auto = true;
	}

	public double extract(A a) {
		double v = feature.extract(a);
		if (auto && !Double.isNaN(v) && !Double.isInfinite(v)) {
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		return max > min ? (v - min) / (max - min) : 0.5;
	}
}
