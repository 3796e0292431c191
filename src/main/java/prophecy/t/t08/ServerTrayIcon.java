/*
 * Starts a server behind a tray icon while a progress window shows startup. install runs two steps
 * in order: first the tray icon, then the object server built by the subclass's makeObjectServer.
 * Each step is padded to last at least stepDelay ms. The Open console button can be pressed before
 * startup ends; the request is remembered in openConsole and carried out once a task on the event
 * thread marks the server ready.
 */
package prophecy.t.t08;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.MultiCoreUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.t.t07.ObjectServerMenu;
import prophecy.t.t07.SocketConsole;
import prophecy.t.t07.StepsProgressSheet;
import prophecy.t.t07.VMTrayIcon;

public abstract class ServerTrayIcon {
  private VMTrayIcon trayIcon;
  /**
   * Minimum duration of each startup step, in milliseconds.
   */
  private int stepDelay = 1500;
  private StepsProgressSheet progressSheet;
  private JFrame frame;
  private String serverName;
  private boolean openConsole;
  private JButton btnConsole;
  private ObjectServer objectServer;
  private volatile boolean ready;

  public ServerTrayIcon(String serverName) {
    this.serverName = serverName;
  }

  public void install(){
    try {
      // If switching to the system look and feel fails, the failure is ignored and the default
      // stays.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Throwable ignored) {
    }

    final Step installTray = new Step("Install tray icon");
    final Step startServer = new Step("Start object server");
    Steps steps = new Steps(installTray, startServer);
    progressSheet = new StepsProgressSheet(serverName + " Startup", steps, true);
    progressSheet.setProgressBarWidth(550);
    Font font = new Font("Rockwell", Font.PLAIN, 18);
    progressSheet.setLogFont(font);
    progressSheet.setProgressBarFont(font);
    btnConsole = progressSheet.addButton("Open console", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Before ready, a press only records the request and disables the button so it is not
        // pressed again.
        if (ready) openConsole();
        else {
          openConsole = true;
          btnConsole.setEnabled(false);
        }
      }
    });
    frame = progressSheet.showFrame();

    installTray.run(slowdown(new Runnable() {
      public void run() {
        try {
          trayIcon = new VMTrayIcon();
          trayIcon.setTooltip("Java process (" + serverName + ")");
          trayIcon.install();
          progressSheet.logText("Tray icon installed in task bar :)");
        } catch (Throwable e) {
          e.printStackTrace();
          JOptionPane.showMessageDialog(null, e.toString());
          // The server step needs trayIcon for its menu, so the process exits here.
          System.exit(1);
        }
      }
    }));

    startServer.run(slowdown(new Runnable() {
      public void run() {
        try {
          objectServer = makeObjectServer();
          objectServer.setName(serverName);
          objectServer.start();
          progressSheet.logText("Object server started :)");
          // Relies on trayIcon from the previous step.
          trayIcon.addSubMenu(new ObjectServerMenu(objectServer));
          progressSheet.logText("Server control added to tray menu :)");
        } catch (IOException e) {
          // An I/O failure is recorded and shown, and install still goes on.
          Errors.add(e);
          JOptionPane.showMessageDialog(null, e.toString());
        }
      }
    }));
    // On the event thread, as the button's handler, so a press during this is not lost
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ready = true;
        // The null check keeps a remembered press from opening a console when no server was made.
        if (openConsole && objectServer != null) openConsole();
        // Re-enables the button that an early press disabled.
        btnConsole.setEnabled(true);
      }
    });
  }

  private void openConsole() {
    GUIUtil.showFrame(SocketConsole.make(objectServer.getURL()).makeFrame());
  }

  public abstract ObjectServer makeObjectServer();

  public void autoClose() {
    progressSheet.logText("");
    progressSheet.logText("Closing this window in 5 seconds...");
    // The wait runs on its own thread so the caller is not blocked for the five seconds.
    new Thread() {
      public void run() {
        MultiCoreUtil.sleep(5000L);
        frame.dispose();
      }
    }.start();
  }

  // Runs the step and pads its duration to at least stepDelay ms
  private Runnable slowdown(final Runnable runnable) {
    return new Runnable() {
      public void run() {
        long time = System.currentTimeMillis() + stepDelay;
        runnable.run();
        // With stepDelay 1500, a step that takes 400 ms is followed by 1100 ms of sleep; a step
        // that takes 2000 ms gives a negative gap, which is clamped to 0.
        int sleep = (int) Math.max(0, time - System.currentTimeMillis());
        MultiCoreUtil.sleep(sleep);
      }
    };
  }

  public JFrame getFrame() {
    return frame;
  }

  public void installAndAutoClose(){
    install();
    autoClose();
  }

}
