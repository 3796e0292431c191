/*
 * Learner contract: feed values in order, then describe what was learned or predict the next
 * value.
 */
package prophecy.m.m02;

public interface Watcher<A> {

    /* Feed */

    void feed(A value);

    /* Describe */

    void describeYourself(Typewriter typewriter, String watchedObjectDesc);

    /* Predict */

    Prediction<A> predict();
}
