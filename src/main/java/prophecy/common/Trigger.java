package prophecy.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A repeatable event: trigger() runs every listener in the calling thread. */
public class Trigger {
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void trigger() {
        for (Runnable listener : listeners)
            listener.run();
    }
}
