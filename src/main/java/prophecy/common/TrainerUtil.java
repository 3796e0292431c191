/*
 * Picks an evenly spread sample of contest items for training.
 */
package prophecy.common;

import java.util.ArrayList;
import java.util.List;

public class TrainerUtil {
	public static <A> List<A> makeTrainingData(List<A> contestData,
			double trainingRatio) {
		// Adds the ratio for each item and takes the item whenever the sum reaches 1: a ratio of
		// .25 takes items 4, 8, 12, and a ratio of 0 takes none.
		double x = 0;
		List<A> result = new ArrayList<A>();
		for (A example : contestData) {
			x += trainingRatio;
			if (x >= 1.) {
				x -= 1.;
				result.add(example);
			}
		}
		return result;
	}
}
