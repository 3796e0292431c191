/*
 * Runs GUIServer.main in the test VM while a tray host is running, then talks to it line by line
 * over TCP port 9998. Each reply checked begins with "OK", and some carry a value. The script
 * builds frame 1, adds a button and shows it. The test checks the tray tooltip, each reply, the
 * button text in the visible frame, and that the frame stops showing once the connection is
 * closed.
 */
package prophecy.t.t21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.SystemTray;
import java.awt.Window;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Gui;

public class GUIServerRunTest {
    @Test(timeout = 60000)
    public void scriptOpensAFrameAndAsksIfItIsVisible() throws Exception {
        // A port already in use fails here, with this message, rather than later inside GUIServer.
        assertTrue("port 9998 stays taken", Desk.portFree(9998));
        Process trayer = Desk.startTrayer();
        try {
            GUIServer.main(new String[0]);
            assertEquals("Java GUI Server for Safe Lua (listening on port 9998)", SystemTray.getSystemTray().getTrayIcons()[0].getToolTip());
            Window w;
            try (Desk.Talk t = new Desk.Talk(9998)) {
                assertEquals("OK 1", t.send("frame").line());
                assertEquals("OK false", t.send("isVisible(1)").line());
                assertEquals("OK", t.send("button").line());
                assertEquals("OK", t.send("show").line());
                assertEquals("OK true", t.send("isVisible(1)").line());
                w = Gui.window("Safe-Lua-with-Swing-UI!", 20000);
                assertNotNull(w);
                assertTrue(Gui.text(w).contains("Anonymous button"));
            }
            assertTrue(Gui.waitUntil(() -> !w.isShowing(), 20000));
        } finally {
            Desk.stopTrayer(trayer);
        }
    }
}
