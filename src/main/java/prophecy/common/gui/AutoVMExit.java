/*
 * Exits the VM with status 0 once no window is showing, listening to all window events through the
 * toolkit. install and uninstall share one static listener under the class lock, and install does
 * nothing if one is already set.
 */
package prophecy.common.gui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/** Ends the VM when its last window closes. */
public class AutoVMExit {
    private static AWTEventListener listener;

    public static synchronized void install() {
        if (listener != null) return;
        listener = new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() == WindowEvent.WINDOW_CLOSING || e.getID() == WindowEvent.WINDOW_CLOSED)
                    // Checked after the event, when the closed window is hidden or disposed.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            exitIfNoWindowShows();
                        }
                    });
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.WINDOW_EVENT_MASK);
    }

    public static synchronized void uninstall() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        listener = null;
    }

    private static synchronized void exitIfNoWindowShows() {
        // A check queued before uninstall finds the listener null here and cannot exit.
        if (listener == null) return;
        // Any showing window, owned windows and dialogs included, keeps the VM alive.
        for (Window window : Window.getWindows())
            if (window.isShowing()) return;
        System.exit(0);
    }
}
