/*
 * Runs WalkmanAccessTest.main on its own thread and waits for the showing "Open" window. It then
 * checks that cancelling that window's file chooser lets main return and hides the window.
 */
package prophecy.t.t20;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.testutil.Gui;

public class WalkmanAccessRunTest {
    @Test(timeout = 60000)
    public void fileChooserOpensAndCloses() throws Exception {
        Thread main = new Thread(() -> WalkmanAccessTest.main(new String[0]));
        main.start();
        Window w = Gui.window("Open", 30000);
        assertNotNull(w);
        JFileChooser chooser = Gui.all(w, JFileChooser.class).get(0);
        // Cancelled again while the dialog may still be on its way up.
        for (int i = 0; i < 30 && main.isAlive(); i++) {
            SwingUtilities.invokeLater(chooser::cancelSelection);
            // Each round waits up to one second for main to end, so the loop gives up after about
            // 30 seconds.
            main.join(1000);
        }
        assertFalse(main.isAlive());
        assertFalse(w.isShowing());
    }
}
