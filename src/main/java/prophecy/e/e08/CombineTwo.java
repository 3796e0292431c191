/*
 * Merges two part spotters into one by multiplying their fuzzy values, and passes every training
 * call and the end of training on to both.
 */
package prophecy.e.e08;

import prophecy.common.image.RGBImage;
import prophecy.e.e05.FuzzyBool;
import prophecy.e.e05.StationPartSpotter;

public class CombineTwo extends StationPartSpotter {
    private StationPartSpotter spotter1;
    private StationPartSpotter spotter2;

    public CombineTwo(StationPartSpotter spotter1, StationPartSpotter spotter2) {
        this.spotter1 = spotter1;
        this.spotter2 = spotter2;
    }

    @Override
    public FuzzyBool isStationPart(RGBImage clip) {
        FuzzyBool bool1 = spotter1.isStationPart(clip);
        FuzzyBool bool2 = spotter2.isStationPart(clip);
        // Multiplying means either spotter can pull the result down: values 0.8 and 0.5 give 0.4.
        return new FuzzyBool(bool1.getValue() * bool2.getValue());
    }

    @Override
    public void train(RGBImage clip, boolean isStationPart) {
        // Both spotters get the same sample, so they learn from identical data.
        spotter1.train(clip, isStationPart);
        spotter2.train(clip, isStationPart);
    }

    @Override
    public void trainingDone() {
        spotter1.trainingDone();
        spotter2.trainingDone();
    }
}
