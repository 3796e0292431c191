package prophecy.e.e05;

import drjava.util.Display;

/**
 * Learns one threshold between two labelled sets of values: the midpoint of their means. Values
 * trained with true are "yin", those with false "yang".
 */
public class FloatSplitter {
	private double yinSum, yangSum;
	private int yinCount, yangCount;

	public void train(float value, boolean yin) {
		if (yin) {
			yinSum += value;
			yinCount++;
		} else {
			yangSum += value;
			yangCount++;
		}
	}

	/** True if the value lies on the yin side of the threshold. */
	public boolean isYin(float value) {
		return Math.abs(value - yinSum / yinCount) < Math.abs(value - yangSum / yangCount);
	}

	public void display(Display display) {
		double yin = yinSum / yinCount, yang = yangSum / yangCount;
		display.putnl("FloatSplitter yin mean " + yin + " (" + yinCount + "), yang mean " + yang + " (" + yangCount
				+ "), threshold " + (yin + yang) / 2);
	}
}
