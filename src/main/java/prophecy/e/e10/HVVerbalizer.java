/*
 * Describes an image with two words: the average brightness of its horizontal difference image and
 * of its vertical difference image, each bucketed into tenths, for example "hdiff_3".
 */
package prophecy.e.e10;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

public class HVVerbalizer implements ImageVerbalizer {
	public Collection<String> imageToWords(RGBImage image) {
		List<String> words = new ArrayList<String>();
		words.add(VerbalizerUtil.tenSections("hdiff", ImageProcessing.hdiff(image).averageBrightness()));
		words.add(VerbalizerUtil.tenSections("vdiff", ImageProcessing.vdiff(image).averageBrightness()));
		return words;
	}

}
