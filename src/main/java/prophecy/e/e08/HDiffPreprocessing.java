/*
 * Turns a colour clip into a black-and-white horizontal difference image, brightened by a factor
 * of 10.
 */
package prophecy.e.e08;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e07.RGBtoBWPreprocessing;

/**
 * Horizontal diff preprocessing.
 */
public class HDiffPreprocessing implements RGBtoBWPreprocessing {
    @Override
    public BWImage preprocessImage(RGBImage clip) {
        return ImageProcessing.brighten(ImageProcessing.hdiff(clip), 10f);
    }
}
