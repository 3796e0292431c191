/*
 * Runs T08 in this JVM next to a process from Desk.startTrayer. It checks the startup window for
 * its console entry and status lines, and reads the server URL from the first tray menu item. It
 * then calls the conversationdb address to reach ConversationDB. Finally the startup window must
 * close by itself.
 */
package prophecy.t.t08;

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

public class T08RunTest {
    @Test(timeout = 90000)
    public void startupInstallsTrayIconAndServerThenCloses() throws Exception {
        Process trayer = Desk.startTrayer();
        try {
            T08.main(new String[0]);
            Window w = Gui.window("T08 Startup", 20000);
            assertNotNull(w);
            String text = Gui.text(w);
            assertTrue(text, text.contains("Open console") && text.contains("Tray icon installed in task bar :)")
                && text.contains("Server control added to tray menu :)"));
            TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
            assertEquals("Java process (T08)", icons[0].getToolTip());
            String url = ((Menu) icons[0].getPopupMenu().getItem(0)).getLabel();
            try (Desk.Talk t = new Desk.Talk(Integer.parseInt(url.replaceAll("\\D", "")))) {
                assertEquals("This is object server \"T08\". Please enter ? for help at any time.", t.line());
                // The address is written in lowercase and still reaches ConversationDB.
                assertEquals("OK, patching you through.", t.send("conversationdb").line());
                assertEquals("This is ConversationDB.", t.line());
            }
            assertTrue(Gui.waitUntil(() -> !w.isShowing(), 30000));
        } finally {
            Desk.stopTrayer(trayer);
        }
    }
}
