/*
 * Gives a metric on Stats; keys from both sides are joined, so a missing key counts as 0, e.g.
 * {a:0.5, b:0.5} against {a:1} gives (0.5 + 0.5) / 2 = 0.5.
 */
package prophecy.e.e01;

import java.util.HashSet;
import java.util.Set;

public class StatsUtil {
	/** Total variation distance: half the summed frequency differences, so 0..1. */
	public static <A> Metric<Stats<A>> getMetric() {
		return new Metric<Stats<A>>() {
			public double getDistance(Stats<A> a, Stats<A> b) {
				Set<A> keys = new HashSet<A>(a.keySet());
				keys.addAll(b.keySet());
				double sum = 0;
				for (A key : keys)
					sum += Math.abs(a.get(key) - b.get(key));
				return sum / 2;
			}
		};
	}
}
