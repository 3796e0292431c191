package prophecy.e.e06;

import prophecy.common.image.BWImage;
import prophecy.e.e01.Analyzer;

/** an Analyzer that takes a series of clips, and returns a clip
 * with the average values of the input clips. */
public class ClipAnalyzer implements Analyzer<BWImage, BWImage> {
	PreciseBWImage sum;
	int count;

	public void addData(BWImage clip) {
		// The first image seeds the sum; later ones are added to it.
		if (sum==null) sum = new PreciseBWImage(clip);
		else sum = PreciseImageProcessing.add(sum, new PreciseBWImage(clip));
		count++;
	}

	/**
	 * Requires at least one addData call, since sum stays null until then. The scale is 1/count,
	 * so three clips give 1/3.
	 */
	public BWImage getResult() {
		return sum.toBWImage(1.0 / count);
	}
}
