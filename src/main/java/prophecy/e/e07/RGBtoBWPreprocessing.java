/*
 * Abstraction for converting an RGB clip into a black-and-white image.
 */
package prophecy.e.e07;

import prophecy.common.image.BWImage;
import prophecy.common.image.RGBImage;

public interface RGBtoBWPreprocessing {
	BWImage preprocessImage(RGBImage clip);
}
