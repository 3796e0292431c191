/*
 * Runs Restart3 in this VM and presses Clone. A "Cloning" window with a progress bar must appear,
 * and it must end with "All done." at value 4. @After kills every descendant process so that no
 * clone outlives the test.
 */
package prophecy.m.m34;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.Test;

import prophecy.testutil.Gui;

public class Restart3Test {
    @After
    public void killClones() {
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    @Test(timeout = 120000)
    public void cloneReportsBackToFather() throws Exception {
        Restart3.main(new String[0]);
        Window w = Gui.window("M34: Restart v3", 30000);
        assertNotNull(w);
        Gui.click(Gui.button(w, "Clone"));
        Window cloning = Gui.window("Cloning", 30000);
        assertNotNull(cloning);
        JProgressBar bar = Gui.all(cloning, JProgressBar.class).get(0);
        assertTrue(bar.getString(), Gui.waitUntil(() -> "All done.".equals(bar.getString()), 60000));
        // 4 is the bar's value once every cloning step is done.
        assertTrue(bar.getValue() == 4);
    }
}
