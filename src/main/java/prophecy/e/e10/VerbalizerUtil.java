/*
 * Maps a numeric value into a bucket word of the form prefix_bucket, which the verbalizers use as
 * features.
 */
package prophecy.e.e10;

import java.util.Collection;
import java.util.Collections;

public class VerbalizerUtil {

	public static Collection<String> threeSections(String prefix, float v) {
		String s;
		// The bounds 0.3 and 0.7 themselves fall into "mid".
		if (v < .3)
			s = "low";
		else if (v > .7)
			s = "high";
		else
			s = "mid";
		return Collections.singleton(prefix + "_" + s);
	}

	/**
	 * Clamps the value to [0,1], multiplies it by 10 and truncates, so 0.37 gives "x_3"; any value
	 * of 1.0 or more gives "x_10", making 11 possible buckets.
	 */
	public static String tenSections(String prefix, double v) {
		return prefix + "_" + (int) (zeroToOne(v) * 10.0);
	}

	private static double zeroToOne(double v) {
		return Math.max(0.0, Math.min(1.0, v));
	}

	/**
	 * Works like tenSections with any bucket count: with 4 sections, 0.6 gives 2.4, truncated to
	 * "_2".
	 */
	public static Collection<String> sections(String prefix, double v, int sections) {
		return Collections.singleton(prefix + "_" + (int) (zeroToOne(v) * sections));
	}

}
