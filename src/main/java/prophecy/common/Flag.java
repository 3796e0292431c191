package prophecy.common;

import java.util.ArrayList;
import java.util.List;

/** A one-shot, thread-safe latch. run() raises it. */
public class Flag implements Runnable {
    private boolean up;
    private List<Runnable> onRaise = new ArrayList<Runnable>();

    /** Returns true only for the call that raised the flag. */
    public boolean raise() {
        List<Runnable> toRun;
        synchronized (this) {
            if (up) return false;
            up = true;
            notifyAll();
            toRun = onRaise;
            onRaise = null;
        }
        for (Runnable r : toRun)
            r.run();
        return true;
    }

    public synchronized boolean isUp() {
        return up;
    }

    /** Runs r when the flag is raised, or at once if it is already up. */
    public void onRaise(Runnable r) {
        synchronized (this) {
            if (!up) {
                onRaise.add(r);
                return;
            }
        }
        r.run();
    }

    public synchronized void waitUntilUp() {
        while (!up)
            try {
                wait();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
    }

    public void run() {
        raise();
    }
}
