/*
 * Calls Restart.main in this VM with a java command line for restarting it, presses Clone, and
 * waits for the status view to say the son reported back. There must then be at least one child
 * process, and @After kills every descendant so that clones do not outlive the test.
 */
package prophecy.m.m01;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;

import org.junit.After;
import org.junit.Test;

import drjava.util.TextView;
import prophecy.testutil.Child;
import prophecy.testutil.Gui;

public class RestartTest {
    @After
    public void killClones() {
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    @Test(timeout = 120000)
    public void cloneReportsBackToFather() throws Exception {
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        // The command is passed as tokens between "cmdline[" and "]": this JVM's java binary, the
        // test class path, and Restart as the main class.
        Restart.main(new String[] {"cmdline[" + java, "-cp", Child.classPath(), "prophecy.m.m01.Restart]"});
        Window w = Gui.window("M01: Restart", 30000);
        assertNotNull(w);
        TextView status = Gui.all(w, TextView.class).get(0);
        Gui.click(Gui.button(w, "Clone"));
        assertTrue(status.getText(), Gui.waitUntil(() -> status.getText().contains("Received notice from son"), 60000));
        assertTrue(ProcessHandle.current().children().count() > 0);
    }
}
