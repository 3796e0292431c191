/*
 * Measures the distance between two black-and-white images as the average brightness of the
 * difference of their RGB conversions.
 */
package prophecy.e.e06;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.e.e01.Metric;

public class BWImageMetric implements Metric<BWImage> {
	@Override
	public double getDistance(BWImage a, BWImage b) {
		return ImageProcessing.diff(a.toRGB(), b.toRGB())
			.averageBrightness();
	}
}
