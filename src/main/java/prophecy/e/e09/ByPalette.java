/*
 * Studies which colours tell ball images from non-ball images, but only prints what it finds.
 * train builds a colour-histogram difference for each of two image pairs, keeps the colour cells
 * where both pairs agree and prints each cube. objectSpotted always answers false.
 */
package prophecy.e.e09;

import drjava.util.StdOutDisplay;

import java.util.Arrays;
import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.e.e05.FuzzyBool;

public class ByPalette extends ObjectSpotter {

    @Override
    public FuzzyBool objectSpotted(RGBImage image) {
        return new FuzzyBool(false);
    }

    @Override
    public void train(List<TrainingImage> images) {
        // Uses only the first four images, split into two pairs; subList throws if fewer than four
        // are given.
        ColorCube cube1 = trainPair(images.subList(0, 2));
        ColorCube cube2 = trainPair(images.subList(2, 4));
        ColorCube cube3 = cube1.merge(cube2, new Function2<Double, Double, Double>() {
            public Double get(Double a, Double b) {
                // Keeps a cell only when both differences share a sign, and takes the value nearer
                // zero: -5 and -3 give -3, 4 and 7 give 4, -2 and 6 give 0.
                if (a < 0) {
                    return b < 0 ? Math.max(a, b) : 0;
                } else {
                    return b > 0 ? Math.min(a, b) : 0;
                }
            }
        });
        cube3.display(new StdOutDisplay());
    }

    private ColorCube trainPair(List<TrainingImage> images) {
        List<ColorCube> colorCubes = Arrays.asList(new ColorCube(), new ColorCube());
        for (TrainingImage image : images) {
            // Slot 1 collects pixels from images with the object and slot 0 from those without, so
            // positive cells in diff are colours more common where the object is.
            colorCubes.get(image.containsObject ? 1 : 0).addPixels(image.image);
        }
        ColorCube diff = colorCubes.get(1).minus(colorCubes.get(0));
        diff = diff.denoise();
        diff.display(new StdOutDisplay());
        return diff;
    }

}
