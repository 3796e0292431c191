package prophecy.m.m02;

import drjava.util.ObjectUtil;

/*

converts a sequence of A values into a boolean sequence where the value is false if
the value has not changed and true if it has changed

*/

public class ChangeWatcher<A> {

    /* State */

    private boolean hasLastValue;
    private A lastValue;
    Watcher<Boolean> boolWatcher = new SimpleBoolWatcher();

    /* Change watcher model */

    public void setBoolWatcher(Watcher<Boolean> boolWatcher) {
        this.boolWatcher = boolWatcher;
    }

    /* Feed */

    public void feed(A value) {
        // Is there already a last value?
        if (!hasLastValue) {
            // The first value has nothing to compare with, so N values yield N-1 booleans.
            hasLastValue = true;
        } else {
            // True means the value differs from the previous one.
            boolean change = !(ObjectUtil.equal(lastValue, value));
            // TODO Performance: compare lists
            boolWatcher.feed(change);
        }
        lastValue = value;
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObject) {
        // An empty name gives "change"; "x" gives "change in x".
        boolWatcher.describeYourself(typewriter, watchedObject.length() == 0 ? "change" : "change in " + watchedObject);
    }

    /* Predict */

    public Prediction<Boolean> predict() {
        return boolWatcher.predict();
    }

}
