/*
 * Reduces each clip to one number, the average brightness of its vertical difference image
 * brightened by 10; training feeds that number to a FloatSplitter under the clip's label.
 */
package prophecy.e.e05;

import drjava.util.StdOutDisplay;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

/** Splits clips by the average brightness of their brightened vertical difference image. */
public class VDiff extends StationPartSpotter {
	private FloatSplitter splitter = new FloatSplitter();

	protected BWImage preprocessImage(RGBImage clip) {
		return ImageProcessing.brighten(ImageProcessing.vdiff(clip), 10f);
	}

	private float value(RGBImage clip) {
		return (float) preprocessImage(clip).averageBrightness();
	}

	@Override
	public FuzzyBool isStationPart(RGBImage clip) {
		// Yields a crisp 1 or 0: station part when the value lies nearer the station-part mean
		// than the other mean.
		return new FuzzyBool(splitter.isYin(value(clip)));
	}

	@Override
	public void train(RGBImage clip, boolean isStationPart) {
		splitter.train(value(clip), isStationPart);
	}

	@Override
	public void trainingDone() {
		splitter.display(new StdOutDisplay());
	}
}
