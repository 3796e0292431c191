/*
 * Runs queued Runnables in order on daemon threads started by startThread; with several threads,
 * tasks can run at the same time. A queue can be attached to an object and found again with get.
 */
package prophecy.common;

import drjava.util.Attachments;
import drjava.util.Errors;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/** A queue of code run one after another by the queue's own thread(s). */
public class CodeQueue {
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private final List<Thread> threads = new CopyOnWriteArrayList<Thread>();

    /** The queue attached to the object, or null. */
    public static CodeQueue get(Object o) {
        return Attachments.get(o, CodeQueue.class);
    }

    public void attachTo(Object o) {
        Attachments.add(o, this);
    }

    public void add(Runnable code) {
        queue.add(code);
    }

    public void startThread() {
        Thread thread = new Thread("CodeQueue") {
            public void run() {
                // A thread works only while it is listed; stopThreads removes it and interrupts
                // its waiting take.
                while (threads.contains(this)) {
                    try {
                        queue.take().run();
                    } catch (InterruptedException e) {
                        return;
                    } catch (Throwable e) {
                        // A failing task is handed to Errors, and the thread goes on with the next
                        // one.
                        Errors.add(e);
                    }
                }
            }
        };
        // Daemon, so a queue left running doesn't keep the VM alive.
        thread.setDaemon(true);
        threads.add(thread);
        thread.start();
    }

    public void stopThreads() {
        for (Thread thread : threads) {
            threads.remove(thread);
            thread.interrupt();
        }
    }
}
