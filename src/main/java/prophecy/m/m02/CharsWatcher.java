/*
 * Learns fixed-length strings position by position: each character, as a one-character string,
 * goes to the StringWatcher for its index, and the prediction joins the guesses of all positions.
 * Feeding a string of another length replaces all position watchers, dropping what they learned.
 */
package prophecy.m.m02;

public class CharsWatcher implements Watcher<String> {

    /* Describe */

    private StringWatcher[] watchers;

    /* Initialize */

    public CharsWatcher(int length) {
        watchers = new StringWatcher[length];
        for (int i = 0; i < watchers.length; i++) {
            watchers[i] = new StringWatcher();
        }
    }

    /* Feed */

    public void feed(String s) {
        // A string of another length starts the per-position watchers over at its length.
        if (s.length() != watchers.length) watchers = new CharsWatcher(s.length()).watchers;
        for (int i = 0; i < watchers.length; i++) {
            watchers[i].feed(s.substring(i, i + 1));
        }
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {

    }

    /* Get */

    public StringWatcher getCharWatcher(int position) {
        return watchers[position];
    }

    public int getLength() {
        return watchers.length;
    }

    /* Predict */

    public Prediction<String> predict() {
        StringBuilder stringBuilder = new StringBuilder();
        for (StringWatcher watcher : watchers) {
            Prediction<String> prediction = watcher.predict();
            // A missing or empty guess becomes a space, so the result keeps one character per
            // position.
            stringBuilder.append(prediction == null || prediction.getValue().length() == 0 ? " " : prediction);
        }
        return new Prediction<String>(stringBuilder.toString());
    }

}
