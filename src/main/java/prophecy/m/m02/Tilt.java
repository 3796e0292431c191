package prophecy.m.m02;

import java.util.Collections;
import java.util.Set;

/*

too many different values to describe; cannot be simplified anymore

*/

public class Tilt<A> extends Model<A> {

    /* Model-specific */

    public Model<A> plusExample(A example) {
        // No improvement possible in anything => return same
        return this;
    }

    public Set<A> getExamples() {
        // Holds no values, so it lists none and predicts nothing; a CombinedWatcher then asks its
        // next watcher.
        return Collections.emptySet();
    }

    /* Predict */

    public Prediction<A> predict() {
        return null;
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        typewriter.addSentence("There are many different " + Typewriter.plural(watchedObjectDesc) + ".");
    }

    public boolean isMature() {
        // Mature because further examples never change it.
        return true;
    }
}
