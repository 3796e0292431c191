package prophecy.t.t07;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import prophecy.testutil.Gui;

public class SocketConsoleRunTest {
    @After
    public void closeWindows() {
        Gui.disposeAll();
    }

    @Test(timeout = 60000)
    public void consoleShowsTheServersGreeting() throws Exception {
        SocketConsoleTest.main(new String[0]);
        Window console = Gui.window("obj:socket[", 30000);
        assertNotNull(console);
        JEditorPane chat = Gui.all(console, JEditorPane.class).get(0);
        String[] text = new String[1];
        assertTrue(text[0], Gui.waitUntil(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> text[0] = chat.getText());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return text[0].contains("This is object server T05. Please enter an address.");
        }, 30000));
    }
}
