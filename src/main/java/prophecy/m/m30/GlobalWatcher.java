package prophecy.m.m30;

import drjava.util.Bus;

/** The pipe on which expansions are announced. */
public class GlobalWatcher {
    private static Bus<Event> pipe = new Bus<Event>();

    public static Bus<Event> getPipe() {
        return pipe;
    }

    /** Entering or exiting the expansion of an object. */
    public static class Event {
        public final boolean enter;

        public Event(boolean enter) {
            this.enter = enter;
        }
    }
}
