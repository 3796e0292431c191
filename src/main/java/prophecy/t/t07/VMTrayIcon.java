/*
 * Builds a system tray icon with a popup menu. Tools are added as menu items that run them and
 * show any Throwable in a dialog. Submenus are inserted at the top of the menu. install appends
 * Exit and places the icon in the tray. setTooltip must be called before install, because install
 * reads vmName only once.
 */
package prophecy.t.t07;

import drjava.util.Errors;
import drjava.util.ObjectUtil;

import java.awt.AWTException;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import prophecy.common.Prophecy;
import prophecy.t.t13.ConsoleConnectDialog;

/**
 * Tray icon for this virtual machine in the OS's task bar, with a menu of tools.
 */
public class VMTrayIcon {
  private PopupMenu menu = new PopupMenu();
  private String vmName;

  public static boolean isSupported() {
    // Callers can check this before install, because SystemTray.getSystemTray throws when the tray
    // is not supported.
    return SystemTray.isSupported();
  }

  public VMTrayIcon() {
    // Every icon starts with a Console tool that opens a connect dialog.
    addStandardTools();
  }

  private void addStandardTools() {
    addTool(
        new Tool("Console") {
          public void run() {
            new ConsoleConnectDialog().showFrame();
          }
        });
  }

  public void install() throws AWTException {
    SystemTray tray = SystemTray.getSystemTray();

    MenuItem miExit = new MenuItem("Exit");
    miExit.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            System.exit(0);
          }
        });
    // Exit is appended at install time, so it comes after the tools added earlier; tools added
    // after install come after Exit.
    menu.add(miExit);

    TrayIcon trayIcon =
        new TrayIcon(Prophecy.cupIcon().getImage(), vmName == null ? "Java process" : vmName, menu);
    trayIcon.setImageAutoSize(true);
    tray.add(trayIcon);
    trayIcon.displayMessage("Prophecy icon", "installed here", TrayIcon.MessageType.INFO);
  }

  public void addSubMenu(Menu submenu) {
    // Inserting at index 0 puts the newest submenu first, above the tools and Exit.
    menu.insert(submenu, 0);
  }

  public void setTooltip(String vmName) {
    this.vmName = vmName;
  }

  public void addTool(final Tool tool) {
    MenuItem menuItem = new MenuItem(tool.getName());
    menuItem.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            try {
              tool.run();
            } catch (Throwable e) {
              Errors.add(e);
              JOptionPane.showMessageDialog(null, ObjectUtil.nice(e));
            }
          }
        });
    menu.add(menuItem);
  }
}
