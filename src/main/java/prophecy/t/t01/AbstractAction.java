package prophecy.t.t01;

import drjava.util.IRunnable;

/** A named action that a runner can run. */
public abstract class AbstractAction implements IRunnable {
    private final String name;

    public AbstractAction(String name) {
        this.name = name;
    }

    public String toString() {
        return "Action " + name;
    }
}
