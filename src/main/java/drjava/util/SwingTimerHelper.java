package drjava.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Calls an Updatable or Runnable on the Swing thread every few ms while a component is displayed. */
public class SwingTimerHelper {
    private final Timer timer;

    public SwingTimerHelper(final Updatable updatable, int ms) {
        this(new Runnable() {
            public void run() {
                updatable.update();
            }
        }, ms);
    }

    public SwingTimerHelper(final Runnable runnable, int ms) {
        timer = new Timer(ms, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runnable.run();
            }
        });
    }

    /** The timer runs while the component is showing (starts at once if it already is). */
    public void installOn(JComponent component) {
        component.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent e) {
                timer.start();
            }

            public void ancestorRemoved(AncestorEvent e) {
                timer.stop();
            }

            public void ancestorMoved(AncestorEvent e) {
            }
        });
        if (component.isShowing()) timer.start();
    }
}
