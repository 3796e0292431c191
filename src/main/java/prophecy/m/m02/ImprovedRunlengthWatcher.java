/*
 * Boolean predictor that feeds all three sub-watchers through CombinedWatcher but replaces its
 * first-answer rule: it repeats a constant when one is all it has seen, else asks the true-run
 * watcher, then the false-run watcher.
 */
package prophecy.m.m02;

public class ImprovedRunlengthWatcher extends CombinedWatcher<Boolean> {

    /* Describe */

    private SimpleBoolWatcher simpleBoolWatcher = new SimpleBoolWatcher();
    private RunlengthWatcher durationWatcher = new RunlengthWatcher(false);
    private RunlengthWatcher pauseWatcher = new RunlengthWatcher(true);

    /* Initialize */

    public ImprovedRunlengthWatcher() {
        // CombinedWatcher
        addWatcherBack(simpleBoolWatcher);
        addWatcherBack(durationWatcher);
        addWatcherBack(pauseWatcher);
    }

    /* Predict */

    @Override
    public Prediction<Boolean> predict() {
        // One distinct value means the simple model is Stable; with none yet, both run watchers
        // return null because their length models are empty.
        if (simpleBoolWatcher.getModel().getExamples().size() == 1) {
            // If fed only with a constant, use constant
            return simpleBoolWatcher.predict();
        }
        // Else: use duration and pause lengths
        Prediction<Boolean> prediction = durationWatcher.predict();
        if (prediction != null) {
            return prediction;
        }
        return pauseWatcher.predict();
    }

}
