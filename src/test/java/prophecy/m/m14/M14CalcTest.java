/*
 * Starts M14Calc on the event thread as the start menu does, types expressions into its text field
 * and presses Calculate. The window text must show 2*(3+4)−1 = 13 on a line of its own, and then
 * the calculator's error for "2*)".
 */
package prophecy.m.m14;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.testutil.Gui;

public class M14CalcTest {
    /** As the start menu's "M14: Loyal Calculator" button does: construct, start, then ask. */
    @Test(timeout = 60000)
    public void answersExpressionInWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> new M14Calc().start());
        Window w = Gui.window("M14: Loyal Calculator", 30000);
        assertNotNull(w);
        JTextField field = Gui.all(w, JTextField.class).get(0);
        SwingUtilities.invokeAndWait(() -> field.setText("2*(3+4)-1"));
        Gui.click(Gui.button(w, "Calculate"));
        // The newlines around 13 make sure that number is a whole line of output and not part of
        // another.
        assertTrue(Gui.text(w), Gui.waitUntil(() -> Gui.text(w).contains("\n13\n"), 20000));
        SwingUtilities.invokeAndWait(() -> field.setText("2*)"));
        Gui.click(Gui.button(w, "Calculate"));
        // The ')' is the third character of "2*)", matching the 1-based position of the
        // calculator's message.
        assertTrue(Gui.text(w), Gui.waitUntil(() -> Gui.text(w).contains("Can't calculate \"2*)\": unexpected ')' at 3"), 20000));
    }
}
