package prophecy.common.omnivore;

import drjava.util.IRunnable;
import drjava.util.NoResult;
import drjava.util.ObjectUtil;

import prophecy.m.m30.Expandable;

/**
 * Reduces lazy values: runs IRunnables and expands Expandables until a plain value is left. A NoResult
 * coming out of an Expandable (a wait state) means "not yet": the Expandable is tried again for a while.
 */
public class Omnivore {
    private static final long WAIT_MS = 10000, POLL_MS = 100;

    public static Object reduce(Object x) {
        Object waiting = null;
        long deadline = 0;
        while (true) {
            if (x instanceof Expandable) {
                if (waiting != x) deadline = System.currentTimeMillis() + WAIT_MS;
                waiting = x;
                x = ((Expandable) x).expand();
            } else if (x instanceof IRunnable) {
                x = run((IRunnable) x);
            } else if (x instanceof NoResult && waiting != null && System.currentTimeMillis() < deadline) {
                sleep();
                x = waiting;
            } else return x;
        }
    }

    /** The reduced value if it is a T, else null. */
    public static <T> T reduceTo(Object x, Class<T> c) {
        Object r = reduce(x);
        return c.isInstance(r) ? c.cast(r) : null;
    }

    /** The reduced value as a T; fails if it is none. */
    public static <T> T runAndConvert(Object x, Class<T> c) {
        Object r = reduce(x);
        if (!c.isInstance(r)) throw new RuntimeException(c.getSimpleName() + " expected: " + ObjectUtil.nice(r));
        return c.cast(r);
    }

    /** Runs r once; a checked exception comes out wrapped in a RuntimeException. */
    public static Object run(IRunnable r) {
        try {
            return r.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(POLL_MS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
