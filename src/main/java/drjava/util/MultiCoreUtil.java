/*
 * Thread helpers: sleeps that treat interrupts differently, and a parallel map that runs a
 * Function over a list on a fixed pool.
 */
package drjava.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MultiCoreUtil {
    /** Sleeps; an interrupt ends the sleep early (the interrupt flag is kept). */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    public static void sleepForever() {
        while (true)
            try {
                // Interrupts are swallowed and the loop sleeps again, so this never returns.
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                // keep sleeping
            }
    }

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Applies f to every element on up to getNumCores() threads; results in input order. An exception is rethrown. */
    public static <A, B> List<B> parallelMap(List<A> list, final Function<A, B> f) {
        // Uses at least one thread, so an empty list still works; e.g. 8 cores and 3 elements give
        // 3 threads.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Math.min(getNumCores(), list.size())));
        try {
            List<Future<B>> futures = new ArrayList<Future<B>>();
            for (final A a : list)
                futures.add(pool.submit(new Callable<B>() {
                    public B call() {
                        return f.get(a);
                    }
                }));
            List<B> result = new ArrayList<B>();
            // Futures are read in submission order, so results follow input order whatever
            // finishes first.
            for (Future<B> future : futures)
                result.add(future.get());
            return result;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An unchecked cause is rethrown unchanged; a checked one is wrapped.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } finally {
            // Also interrupts tasks still running after an earlier one failed.
            pool.shutdownNow();
        }
    }
}
