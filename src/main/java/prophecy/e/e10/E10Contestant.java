/*
 * Combines a membership test on RGB images with training on labelled images, the two calls that
 * E10 and SpotBallParts use on each contestant.
 */
package prophecy.e.e10;

import prophecy.common.Subset;
import prophecy.common.SubsetTI;
import prophecy.common.Trainable;
import prophecy.common.image.RGBImage;

public interface E10Contestant extends Subset<RGBImage>, Trainable<SubsetTI<RGBImage>> {

}
