package prophecy.t.t01;

import drjava.util.IRunnable;

import java.util.Arrays;

import prophecy.common.omnivore.Omnivore;

/** Runs its steps in order; the result is the last step's result. */
public class SimpleScript implements IRunnable {
    private final Object[] steps;

    public SimpleScript(Object... steps) {
        this.steps = steps;
    }

    public Object run() {
        Object result = null;
        for (Object step : steps) result = Omnivore.reduce(step);
        return result;
    }

    public String toString() {
        return "Script " + Arrays.toString(steps);
    }
}
