/*
 * Turns an image into words that a Bayes table can count as features.
 */
package prophecy.e.e10;

import java.util.Collection;

import prophecy.common.image.RGBImage;

public interface ImageVerbalizer {
	Collection<String> imageToWords(RGBImage image);
}
