package prophecy.m.m25;

import drjava.util.Errors;

/** One named step of a longer task; done once it succeeded. */
public class Step {
    private String name;
    private volatile boolean done;
    private volatile String message;
    private volatile Throwable failure;

    public Step(String name) {
        this.name = name;
    }

    public void success() {
        done = true;
    }

    public void success(String message) {
        this.message = message;
        done = true;
    }

    public void failure(Throwable failure) {
        this.failure = failure;
    }

    /** Runs the runnable here and marks this step a success, or a failure if it throws. */
    public void run(Runnable runnable) {
        try {
            runnable.run();
            success();
        } catch (Throwable e) {
            Errors.add(e);
            failure(e);
        }
    }

    public boolean isDone() {
        return done;
    }

    public String toString() {
        return name + (failure != null ? " - failed: " + failure : message != null ? " - " + message : "");
    }
}
