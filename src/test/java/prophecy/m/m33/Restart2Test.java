/*
 * Covers M33 in three ways. Restart2 runs in this VM, and after Clone its status must say the son
 * reported back. HelloWorld runs as a child and must print just "hello world". GSandbox runs as a
 * child with security managers allowed and must exit with 1 after a SecurityException for listing
 * files.
 */
package prophecy.m.m33;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import drjava.util.TextView;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class Restart2Test {
    @After
    public void killClones() {
        // Clones started by the Clone button are descendants of this VM and would keep running
        // after the test without this.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroyForcibly);
    }

    @Test(timeout = 120000)
    public void cloneReportsBackToFather() throws Exception {
        Restart2.main(new String[0]);
        Window w = Gui.window("M33: Restart v2", 30000);
        assertNotNull(w);
        TextView status = Gui.all(w, TextView.class).get(0);
        Gui.click(Gui.button(w, "Clone"));
        assertTrue(status.getText(), Gui.waitUntil(() -> status.getText().contains("Received notice from son"), 60000));
    }

    @Test(timeout = 60000)
    public void helloWorldPrints() throws Exception {
        Child c = Child.start(Dirs.fresh("m33"), "prophecy.m.m33.HelloWorld");
        assertEquals(0, c.waitForExit(30000));
        assertEquals("hello world", c.output().trim());
    }

    @Test(timeout = 60000)
    public void sandboxRefusesToListFiles() throws Exception {
        Child c = Child.start(Dirs.fresh("m33"), Arrays.asList("-Djava.security.manager=allow"), "prophecy.m.m33.GSandbox");
        // Exit code 1 shows the program ended on the exception and did not list the files.
        assertEquals(1, c.waitForExit(30000));
        assertTrue(c.output(), c.output().contains("java.lang.SecurityException: You're in a sandbox dude"));
    }
}
