/*
 * Runs ToolTray.main inside the test VM while a tray host from Desk.startTrayer is running. It
 * then checks through AWT's SystemTray that exactly one icon appears, with the expected tooltip
 * and a two-item Console/Exit menu. Finally it checks that firing Console's listeners opens a
 * window titled "Connect to remote object".
 */
package prophecy.t.t17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Gui;

public class ToolTrayRunTest {
    @Test(timeout = 60000)
    public void trayIconOffersConsoleAndExit() throws Exception {
        Process trayer = Desk.startTrayer();
        try {
            ToolTray.main(new String[0]);
            TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
            assertEquals(1, icons.length);
            assertEquals("Project Prophecy Tool Tray", icons[0].getToolTip());
            PopupMenu menu = icons[0].getPopupMenu();
            assertEquals(2, menu.getItemCount());
            MenuItem console = menu.getItem(0);
            assertEquals("Console", console.getLabel());
            assertEquals("Exit", menu.getItem(1).getLabel());
            // The listeners run on the event dispatch thread, as they would for a real menu click,
            // while the test thread polls for the window.
            SwingUtilities.invokeLater(() -> {
                for (ActionListener l : console.getActionListeners()) l.actionPerformed(new ActionEvent(console, 0, "Console"));
            });
            assertNotNull(Gui.window("Connect to remote object", 30000));
        } finally {
            Desk.stopTrayer(trayer);
        }
    }
}
