/*
 * One callback; SwingTimerHelper calls it repeatedly on the Swing thread.
 */
package drjava.util;

public interface Updatable {
    void update();
}
