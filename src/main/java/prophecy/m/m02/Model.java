package prophecy.m.m02;

import java.util.Set;

/*

- THEORY
- one model per watcher
- how do we predict? use model... example: predict next value
*/

public abstract class Model<A> {

    /* Model-specific */

    public abstract Model<A> plusExample(A example);

    /**
     * Distinct values the model keeps; empty for NoInput and Tilt, which hold none.
     */
    public abstract Set<A> getExamples();

    /* Predict */

    public abstract Prediction<A> predict();

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
    }

    // Whether enough examples have been seen that further ones are not expected to change the model much
    public abstract boolean isMature();
}
