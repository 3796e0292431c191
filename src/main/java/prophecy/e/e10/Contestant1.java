/*
 * Reduces each image to one number, its average greyscale brightness, and lets a FloatSplitter
 * learn from those labelled numbers; membership is whatever the splitter's isYin reports for an
 * image's number.
 */
package prophecy.e.e10;

import drjava.util.StdOutDisplay;

import java.util.List;

import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;
import prophecy.e.e05.FloatSplitter;

public class Contestant1 implements E10Contestant {

	FloatSplitter splitter = new FloatSplitter();

	public void train(List<SubsetTI<RGBImage>> trainingData) {
		for (SubsetTI<RGBImage> item : trainingData)
			splitter.train(processImage(item.example), item.inSet);
	}

	private float processImage(RGBImage image) {
		return (float) image.toBW().averageBrightness();
	}

	public void dump() {
		splitter.display(new StdOutDisplay());
	}

	public boolean contains(RGBImage image) {
		return splitter.isYin(processImage(image));
	}

}
