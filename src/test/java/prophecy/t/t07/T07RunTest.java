/*
 * Runs T07 in this JVM next to a process from Desk.startTrayer. It checks the startup window's
 * log, that there is exactly one tray icon and what its tooltip says, and that the first popup
 * menu item names a reachable object server. Finally the startup window must close by itself.
 */
package prophecy.t.t07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Menu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Gui;

public class T07RunTest {
    @Test(timeout = 90000)
    public void startupInstallsTrayIconAndServerThenCloses() throws Exception {
        Process trayer = Desk.startTrayer();
        try {
            T07.main(new String[0]);
            Window w = Gui.window("T07 Startup", 20000);
            assertNotNull(w);
            String log = Gui.text(w);
            assertTrue(log, log.contains("Tray icon installed in task bar :)") && log.contains("Object server started :)")
                && log.contains("Server control added to tray menu :)"));
            TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
            assertEquals(1, icons.length);
            assertEquals("Java process (T07)", icons[0].getToolTip());
            // The first popup entry is a submenu labelled with the server URL, and the digits of
            // that label are the port.
            String url = ((Menu) icons[0].getPopupMenu().getItem(0)).getLabel();
            try (Desk.Talk t = new Desk.Talk(Integer.parseInt(url.replaceAll("\\D", "")))) {
                assertEquals("This is object server \"T05\". Please enter ? for help at any time.", t.line());
            }
            // The startup window must stop showing on its own within the wait.
            assertTrue(Gui.waitUntil(() -> !w.isShowing(), 30000));
        } finally {
            Desk.stopTrayer(trayer);
        }
    }
}
