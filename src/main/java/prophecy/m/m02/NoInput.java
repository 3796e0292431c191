package prophecy.m.m02;

import java.util.Collections;
import java.util.Set;

/*

Empty model (like Nothing)
an example is received -> next: Stable

*/

public class NoInput<A> extends Model<A> {

    public Model<A> plusExample(A example) {
        // The first example starts a Stable model with a count of 1.
        return new Stable<A>(example, 1);
    }

    public Set<A> getExamples() {
        return Collections.emptySet();
    }

    public Prediction<A> predict() {
        // Nothing seen, nothing to predict.
        return null;
    }

    public boolean isMature() {
        return false;
    }
}
