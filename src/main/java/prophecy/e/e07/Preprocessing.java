/*
 * Turns a labelled RGB training clip into a PreprocessedItem, keeping the label. The image goes
 * through vdiff and is then brightened by 10, and callers can use preprocessImage directly when
 * they hold only an image.
 */
package prophecy.e.e07;

import drjava.util.Function;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class Preprocessing implements Function<TrainingItem, PreprocessedItem>, RGBtoBWPreprocessing {
	@Override
	public PreprocessedItem get(TrainingItem trainingItem) {
		return new PreprocessedItem(preprocessImage(trainingItem.clip), trainingItem.stationPart);
	}

	public BWImage preprocessImage(RGBImage clip) {
		return ImageProcessing.brighten(ImageProcessing.vdiff(clip), 10f);
	}
}
