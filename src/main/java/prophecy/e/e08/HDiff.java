package prophecy.e.e08;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e05.VDiff;

/**
 * Preprocess an image by taking HDiff. For StationPartSpotter.
 */
public class HDiff extends VDiff {

    /**
     * Same as VDiff, but the input is a horizontal difference brightened by 10.
     */
    @Override
    protected BWImage preprocessImage(RGBImage clip) {
        return ImageProcessing.brighten(ImageProcessing.hdiff(clip), 10f);
    }

}
