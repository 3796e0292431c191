/*
 * Drives the socket console window opened by SocketConsoleTest. Lines are typed into its input
 * field on the Swing event thread, and the chat pane is polled until an expected text appears a
 * given number of times. The script lists addresses, goes to #shutdown, declines with no, and
 * expects the greeting a second time. All windows are disposed after the test.
 */
package prophecy.t.t07;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import prophecy.testutil.Gui;

public class SocketConsoleRunTest {
    @After
    public void closeWindows() {
        Gui.disposeAll();
    }

    /** The console on ServerT05's object server: greeting, list, then go(...) patches through and greets again. */
    @Test(timeout = 60000)
    public void consoleListsAddressesAndGoesToOne() throws Exception {
        SocketConsoleTest.main(new String[0]);
        Window console = Gui.window("obj:socket[", 30000);
        assertNotNull(console);
        JEditorPane chat = Gui.all(console, JEditorPane.class).get(0);
        JTextField input = Gui.all(console, JTextField.class).get(0);
        waitForChat(chat, "Please enter ? for help at any time.", 1);
        type(input, "list");
        waitForChat(chat, "#address verifier", 1);
        waitForChat(chat, "#shutdown", 1);
        type(input, "go(#shutdown)");
        waitForChat(chat, "OK, patching you through.", 1);
        type(input, "no");
        waitForChat(chat, "Please enter ? for help at any time.", 2);
    }

    private static void type(JTextField input, String line) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            input.setText(line);
            // postActionEvent fires the field's action listeners as if Enter had been pressed.
            input.postActionEvent();
        });
    }

    private static void waitForChat(JEditorPane chat, String text, int times) {
        String[] shownText = new String[1];
        boolean shown = Gui.waitUntil(() -> {
            try {
                // Reads the text on the event thread and folds every run of whitespace into one
                // space, so a phrase broken across lines still matches.
                SwingUtilities.invokeAndWait(() -> shownText[0] = chat.getText().replaceAll("\\s+", " "));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n+1
            // pieces; e.g. times 2 needs three pieces, meaning at least two greetings.
            return shownText[0].split(Pattern.quote(text), -1).length > times;
        }, 30000);
        assertTrue(shownText[0], shown);
    }
}
