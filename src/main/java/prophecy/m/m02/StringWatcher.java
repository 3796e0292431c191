/*
 * Learns strings with the base model chain and, alongside, a model of their lengths, where null
 * counts as length 0.
 */
package prophecy.m.m02;

public class StringWatcher extends BaseWatcher<String> {

    private IntWatcher lengthWatcher = new IntWatcher();

    /* Feed */

    public void feed(String value) {
        super.feed(value);

        lengthWatcher.feed(value == null ? 0 : value.length());
    }

    /* Get */

    public Model<Integer> getLengthModel() {
        return lengthWatcher.getModel();
    }

    /* Convert */

    public CharsWatcher makeCharsWatcher() {
        // Only a length seen every time allows a split by position, since CharsWatcher starts over
        // on any other length.
        if (!(getLengthModel() instanceof Stable)) {
            return null;
        }
        int length = ((Stable<Integer>) getLengthModel()).getValue();
        CharsWatcher charsWatcher = new CharsWatcher(length);
        // Replays the distinct examples the model kept, e.g. "12:00:01" and "12:00:02" into 8
        // positions; a tilted model keeps none, so nothing is replayed.
        for (String s : getModel().getExamples()) {
            charsWatcher.feed(s);
        }
        return charsWatcher;
    }

    /* Predict */

    public Prediction<String> predict() {
        return getModel().predict();
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        super.describeYourself(typewriter, watchedObjectDesc);

        lengthWatcher.describeYourself(typewriter, "String length");
    }

}
