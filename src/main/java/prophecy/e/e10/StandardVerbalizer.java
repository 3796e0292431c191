/*
 * Describes an image with four words, the average brightness of its greyscale version and of its
 * red, green and blue channels, each bucketed into tenths.
 */
package prophecy.e.e10;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prophecy.common.image.RGBImage;

public class StandardVerbalizer implements ImageVerbalizer, ToTree {
	public Collection<String> imageToWords(RGBImage image) {
		List<String> words = new ArrayList<String>();
		words.add(VerbalizerUtil.tenSections("brightness", image.toBW().averageBrightness()));
		words.add(VerbalizerUtil.tenSections("red", image.redChannel().averageBrightness()));
		words.add(VerbalizerUtil.tenSections("green", image.greenChannel().averageBrightness()));
		words.add(VerbalizerUtil.tenSections("blue", image.blueChannel().averageBrightness()));

		return words;
	}

	/**
	 * The verbalizer has no state, so the class alone is enough to write it to a tree.
	 */
	public Tree toTree() {
		return new Tree(getClass());
	}
}
