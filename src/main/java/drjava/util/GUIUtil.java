/*
 * Swing helpers that show windows on the event thread through a replaceable CustomGUI hook, set
 * minimum sizes, and wrap components in panels with a title, a label or an inset.
 */
package drjava.util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GUIUtil {
    /**
     * Volatile because it may be replaced from any thread while showFrame reads it on the event
     * thread; the default packs unsized frames.
     */
    private static volatile CustomGUI customGUI = new CustomGUI();

    public static void setCustomGUI(CustomGUI gui) {
        customGUI = gui;
    }

    /** Prepares (JFrames through the installed CustomGUI) and shows the window, on the Swing thread. */
    public static void showFrame(Window window) {
        // Called off the event thread, it reruns itself there and waits, so the window is visible
        // by the time this returns.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        showFrame(window);
                    }
                });
            } catch (InvocationTargetException e) {
                // Unwraps what was thrown on the event thread: a RuntimeException is rethrown as
                // is, anything else is wrapped.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // Only JFrames go through the hook; any other window is just packed when it has no size.
        if (window instanceof JFrame)
            customGUI.prepareForDisplay((JFrame) window);
        else
            packIfUnsized(window);
        window.setVisible(true);
    }

    /** Shows the application's main frame; closing it ends the VM. */
    public static JFrame showMainFrame(JFrame frame) {
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        showFrame(frame);
        return frame;
    }

    static void packIfUnsized(Window window) {
        // A width or height of 0 means the caller never sized the window, so pack gives it its
        // preferred size.
        if (window.getWidth() == 0 || window.getHeight() == 0)
            window.pack();
    }

    public static void setMinimumHeight(JComponent c, int height) {
        // Keeps the current minimum width and changes only the height.
        c.setMinimumSize(new Dimension(c.getMinimumSize().width, height));
    }

    public static void setMinimumWidth(JComponent c, int width) {
        c.setMinimumSize(new Dimension(width, c.getMinimumSize().height));
    }

    /** The component in a titled border. */
    public static JComponent withTitle(String title, JComponent c) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(c, BorderLayout.CENTER);
        return panel;
    }

    /** The component with a label on its left. */
    public static JComponent withLabel(String label, JComponent c) {
        // Leaves a 5-pixel horizontal gap between label and component.
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(new JLabel(label), BorderLayout.WEST);
        panel.add(c, BorderLayout.CENTER);
        return panel;
    }

    public static JComponent withInset(JComponent c) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(c, BorderLayout.CENTER);
        return panel;
    }

    public static void centerOnScreen(Window window) {
        // A null reference centers the window on the screen.
        window.setLocationRelativeTo(null);
    }

    public static void revalidateAndRepaint(Container c) {
        c.revalidate();
        c.repaint();
    }
}
