/*
 * Helpers that poll every 50 ms until a condition holds, find showing frames and dialogs by title,
 * and walk a component tree depth-first to gather components of one type. Other helpers read or
 * press those components. Reading text runs on the event dispatch thread and clicks are queued
 * there, so tests running on other threads do not touch Swing components directly.
 */
package prophecy.testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Finds this VM's windows and their components, and presses buttons, as a user would. */
public final class Gui {
    /**
     * The condition is checked before any sleep, so one that already holds returns true at once,
     * even for ms 0. The method gives false once the deadline has passed or if the sleep is
     * interrupted.
     */
    public static boolean waitUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** A showing window whose title contains the text, or null after ms. */
    public static Window window(String title, long ms) {
        Window[] found = new Window[1];
        // The lambda keeps each lookup in found[0], because a lambda cannot assign a local
        // variable; on timeout the last lookup, null, is returned.
        waitUntil(() -> (found[0] = showing(title)) != null, ms);
        return found[0];
    }

    private static Window showing(String title) {
        for (Window w : Window.getWindows()) {
            // Only frames and dialogs have titles; any other window gets null and never matches.
            String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
            if (w.isShowing() && t != null && t.contains(title)) return w;
        }
        return null;
    }

    public static <T extends Component> List<T> all(Component root, Class<T> type) {
        List<T> list = new ArrayList<>();
        collect(root, type, list);
        return list;
    }

    /**
     * Pre-order: a matching component is added before its children, so the list follows tree
     * order, with the root first when it matches.
     */
    private static <T extends Component> void collect(Component c, Class<T> type, List<T> list) {
        if (type.isInstance(c)) list.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) collect(child, type, list);
    }

    /** The button with that text, or null. */
    public static AbstractButton button(Component root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class))
            if (text.equals(b.getText())) return b;
        return null;
    }

    public static void click(AbstractButton button) {
        // The click is queued rather than waited for, so its effects may come after this method
        // returns.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The text of every label, button and text field below root, a line each. */
    public static String text(Component root) {
        StringBuilder sb = new StringBuilder();
        try {
            // invokeAndWait throws when called from the event dispatch thread itself, so on that
            // thread the text is collected directly.
            if (SwingUtilities.isEventDispatchThread()) collectText(root, sb);
            else SwingUtilities.invokeAndWait(() -> collectText(root, sb));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    private static void collectText(Component root, StringBuilder sb) {
        for (Component c : all(root, Component.class)) {
            if (c instanceof JLabel) sb.append(((JLabel) c).getText()).append('\n');
            if (c instanceof AbstractButton) sb.append(((AbstractButton) c).getText()).append('\n');
            if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText()).append('\n');
        }
    }

    public static void disposeAll() {
        for (Window w : Window.getWindows()) SwingUtilities.invokeLater(w::dispose);
    }
}
