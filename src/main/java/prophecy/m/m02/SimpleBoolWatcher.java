/*
 * Learns booleans with the default model chain and writes one sentence from the distinct values
 * seen: only true, only false, or both; with nothing fed it writes nothing.
 */
package prophecy.m.m02;

// Describes whether a value occurs always, never or sometimes

public class SimpleBoolWatcher extends BaseWatcher<Boolean> {

    public void describeYourself(Typewriter typewriter, String watchedObject) {
        // A Boolean model holds at most two distinct values, well under Multi's limit of 10, so it
        // never tilts and its examples stay complete.
        boolean containsTrue = getModel().getExamples().contains(true);
        boolean containsFalse = getModel().getExamples().contains(false);
        if (containsTrue && !containsFalse) {
            typewriter.addSentence("There is always " + watchedObject);
        }
        if (!containsTrue && containsFalse) {
            typewriter.addSentence("There is never " + watchedObject);
        }
        if (containsTrue && containsFalse) {
            typewriter.addSentence("Sometimes there is " + watchedObject);
        }
        // TODO: monitor transitions
    }
}
