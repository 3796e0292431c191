package prophecy.m.m02;

/*

its jobs:
- watch changes
- predict success with repetition

*/

public class ChangeAwareWatcher<A> implements Watcher<A> {

    /* Describe */

    private Watcher<A> baseWatcher;
    /**
     * Owned here; ClockWatch reaches it through getChangeWatcher to swap in another bool watcher.
     */
    private ChangeWatcher<A> changeWatcher = new ChangeWatcher<A>();
    private A lastValue;

    /* Initialize */

    public ChangeAwareWatcher(Watcher<A> baseWatcher) {
        this.baseWatcher = baseWatcher;
    }

    /* Get */

    public Watcher<A> getBaseWatcher() {
        return baseWatcher;
    }

    public ChangeWatcher<A> getChangeWatcher() {
        return changeWatcher;
    }

    /* Feed */

    public void feed(A value) {
        baseWatcher.feed(value);
        changeWatcher.feed(value);
        // Set after both watchers are fed, so predict repeats the most recent value.
        lastValue = value;
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObject) {
        baseWatcher.describeYourself(typewriter, watchedObject);
        // An empty name makes the change watcher write just "change".
        changeWatcher.describeYourself(typewriter, "");
    }

    /* Predict */

    @Override
    public Prediction<A> predict() {
        Prediction<Boolean> changePrediction = changeWatcher.predict();
        // TODO Learn about when there is no change
        // TODO Have a flag for "is there going to be a change?"
        if (changePrediction != null && !changePrediction.getValue() && lastValue != null) {
            // If the value will not change we do not have to learn the value itself explicitly
            return new Prediction<A>(lastValue);
        }
        // Otherwise, including while no change prediction exists yet, the base watcher decides.
        return baseWatcher.predict();
    }

}
