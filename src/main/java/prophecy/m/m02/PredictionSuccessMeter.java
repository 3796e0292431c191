/*
 * Scores a watcher: each fed example adds true to the revolving meter only when the watcher's
 * current prediction is non-null and equals it, false otherwise.
 */
package prophecy.m.m02;

import drjava.util.ObjectUtil;

import prophecy.common.RevolvingSuccessMeter;

public class PredictionSuccessMeter<A> extends RevolvingSuccessMeter {

    /* Describe */

    private Watcher<A> watcher;

    /* Initialize */

    public PredictionSuccessMeter(Watcher<A> watcher) {
        this.watcher = watcher;
    }

    /* Feed */

    public void feed(A example) {
        Prediction<A> prediction = watcher.predict();
        add(prediction != null && ObjectUtil.equal(example, prediction.getValue()));
    }

}
