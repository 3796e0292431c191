package prophecy.m.m30;

public class ExUtil {
    /**
     * Expands until the value is no longer Expandable. Each expansion is announced to
     * GlobalWatcher's pipe on entering and on exiting it; nested expansions nest.
     */
    public static Object expand(Object o) {
        if (!(o instanceof Expandable)) return o;
        GlobalWatcher.getPipe().receive(new GlobalWatcher.Event(true));
        try {
            return expand(((Expandable) o).expand());
        } finally {
            GlobalWatcher.getPipe().receive(new GlobalWatcher.Event(false));
        }
    }

    /** The fully expanded value, which must be a Boolean. */
    public static boolean toBoolean(Object o) {
        return (Boolean) expand(o);
    }
}
