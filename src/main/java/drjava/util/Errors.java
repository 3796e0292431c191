/*
 * Central sink for throwables. Each one is printed, passed to every registered listener, and shown
 * in a Swing dialog when popups are on.
 */
package drjava.util;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** The global error sink. add() never throws; listeners run in the reporting thread. */
public class Errors {
    /**
     * Copy-on-write, so listeners can be added while add() iterates over them on another thread.
     */
    private static final List<ErrorListener> listeners = new CopyOnWriteArrayList<ErrorListener>();
    private static volatile boolean popup;

    public static void add(Throwable t) {
        try {
            t.printStackTrace();
            for (ErrorListener listener : listeners)
                try {
                    listener.errorReported(t);
                } catch (Throwable e) {
                    // A failing listener is printed and skipped, so the remaining listeners still
                    // get the error.
                    e.printStackTrace();
                }
            // The dialog is queued to the event thread and skipped when there is no display.
            if (popup && !GraphicsEnvironment.isHeadless())
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(null, ObjectUtil.nice(t), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                });
        } catch (Throwable e) {
            // never throw
        }
    }

    /** If true, each error is also shown in a dialog. */
    public static void setPopup(boolean b) {
        popup = b;
    }

    public static void addListener(ErrorListener listener) {
        listeners.add(listener);
    }
}
