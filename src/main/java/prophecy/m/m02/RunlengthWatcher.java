package prophecy.m.m02;

/*

watches runs of a certain value

duration: run of true values
pause: runs of false values

*/

public class RunlengthWatcher implements Watcher<Boolean> {

    /* Describe */

    private int counter;
    private Watcher<Integer> lengthWatcher = new IntWatcher();
    /**
     * False counts runs of true; true counts runs of false.
     */
    private boolean inverted = false;

    public RunlengthWatcher(boolean inverted) {
        this.inverted = inverted;
    }

    /* Feed */

    public void feed(Boolean value) {
        if (value != inverted) {
            // Extend current run
            counter ++;
        } else if (counter > 0) {
            // Conclude run
            lengthWatcher.feed(counter);
            // A length is learned only when its run ends, so a run still going adds nothing yet.
            counter = 0;
        }
    }

    /* Describe */

    @Override
    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        lengthWatcher.describeYourself(typewriter, watchedObjectDesc + (inverted ? " pause length" : " duration"));
    }

    /* Predict */

    public Prediction<Boolean> predict() {
        Prediction<Integer> predictedLength = lengthWatcher.predict();
        // If we can say something about run lengths and we are in a run already
        if (predictedLength != null && counter > 0) {
            // Make a prediction depending on run length
            return new Prediction<Boolean>(counter < predictedLength.getValue() ^ inverted);
        }
        // No guess outside a run or before any run has ended.
        return null;
    }

    /* Get */

    public Watcher<Integer> getLengthWatcher() {
        return lengthWatcher;
    }
}
