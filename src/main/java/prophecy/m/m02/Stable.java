/*
 * Model for a value seen every time so far: it keeps the value and how often it was seen, always
 * predicts that value, and turns into a Multi holding both values on the first different example.
 */
package prophecy.m.m02;

import drjava.util.ObjectUtil;

import java.util.Collections;
import java.util.Set;

/*

constant value

*/

public class Stable<A> extends Model<A> {

    /* Describe */

    private A value;
    private int count;

    /* Initialize */

    public Stable(A value, int count) {
        this.value = value;
        this.count = count;
    }

    /* Get */

    public boolean isStable() {
        return true;
    }

    public A getValue() {
        return value;
    }

    /* Model-specific */

    public Model<A> plusExample(A example) {
        // E.g. Stable("a", 2) plus "a" gives Stable("a", 3), while plus "b" gives a Multi of "a"
        // and "b" and the count is dropped.
        return ObjectUtil.equal(value, example) ? new Stable<A>(value, count + 1) : new Multi<A>(value, example);
    }

    public Set<A> getExamples() {
        return Collections.singleton(value);
    }

    /* Predict */

    public Prediction<A> predict() {
        return new Prediction<A>(value);
    }

    /* Print */

    public String toString() {
        return ObjectUtil.nice(value) + " (stable, " + (isMature() ? "mature" : "count=" + count) + ")";
    }

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        typewriter.addSentence(watchedObjectDesc + " is " + Typewriter.quote(value));
    }

    /* Get */

    public int getCount() {
        return count;
    }

    public boolean isMature() {
        // Mature from the tenth sighting on; toString then prints "mature" instead of the count.
        return count >= 10;
    }

}
