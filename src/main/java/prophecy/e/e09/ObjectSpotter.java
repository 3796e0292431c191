/*
 * Base class for ball-contest contestants; training does nothing unless a subclass overrides it.
 */
package prophecy.e.e09;

import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.e.e05.FuzzyBool;

public abstract class ObjectSpotter {

	public abstract FuzzyBool objectSpotted(RGBImage image);

	public void train(List<TrainingImage> images) {
	}

}
