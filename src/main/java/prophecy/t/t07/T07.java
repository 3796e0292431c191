/*
 * Shows a startup window with a two-step progress bar. It installs a tray icon, then starts the
 * T05 object server and adds a menu for that server to the tray. Each step is wrapped by slowdown,
 * so it lasts at least stepDelay milliseconds and its progress stays visible. run must be called
 * before autoClose and getFrame, because it creates the sheet and the frame they use.
 */
package prophecy.t.t07;

import drjava.util.Errors;
import drjava.util.MultiCoreUtil;

import java.awt.AWTException;
import java.awt.Font;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t05.ServerT05;

/**
 * T07 installs a {@link VMTrayIcon} and starts an object server, showing progress in a startup
 * window.
 */
public class T07 {
  private VMTrayIcon trayIcon;
  /**
   * The minimum duration of each startup step, in milliseconds (1.5 seconds).
   */
  private int stepDelay = 1500;
  private StepsProgressSheet progressSheet;
  private JFrame frame;

  public static void main(String[] args) throws AWTException {
    T07 t07 = new T07();
    t07.run();
    t07.autoClose();
  }

  public void run() {
    try {
      // If the system look and feel cannot be set, the default one is kept.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Throwable ignored) {
    }

    final Step installTray = new Step("Install tray icon");
    final Step startServer = new Step("Start object server");
    Steps steps = new Steps(installTray, startServer);

    progressSheet = new StepsProgressSheet("T07 Startup", steps, true);
    progressSheet.setProgressBarWidth(550);
    Font labelFont = new Font("Rockwell", Font.PLAIN, 18);
    progressSheet.setLogFont(labelFont);
    progressSheet.setProgressBarFont(labelFont);
    frame = progressSheet.showFrame();

    // A tray failure ends the process with code 1; the next step needs trayIcon to add its menu.
    installTray.run(
        slowdown(
            new Runnable() {
              public void run() {
                try {
                  trayIcon = new VMTrayIcon();
                  trayIcon.setTooltip("Java process (T07)");
                  trayIcon.install();
                  progressSheet.logText("Tray icon installed in task bar :)");
                } catch (Throwable e) {
                  e.printStackTrace();
                  JOptionPane.showMessageDialog(null, e.toString());
                  System.exit(1);
                }
              }
            }));

    // If the server fails to start, the error is recorded and shown in a dialog; the process is
    // not ended.
    startServer.run(
        slowdown(
            new Runnable() {
              public void run() {
                try {
                  ObjectServer objectServer = ServerT05.start();
                  progressSheet.logText("Object server started :)");
                  trayIcon.addSubMenu(new ObjectServerMenu(objectServer));
                  progressSheet.logText("Server control added to tray menu :)");
                } catch (IOException e) {
                  Errors.add(e);
                  JOptionPane.showMessageDialog(null, e.toString());
                }
              }
            }));
  }

  private void autoClose() {
    progressSheet.logText("");
    // The message matches the 5000 ms sleep below.
    progressSheet.logText("Closing this window in 5 seconds...");
    new Thread() {
      public void run() {
        MultiCoreUtil.sleep(5000L);
        // Only the window is disposed; System.exit is not called here.
        frame.dispose();
      }
    }.start();
  }

  /** Wraps the given runnable such that it takes at least {@link #stepDelay} milliseconds to run. */
  private Runnable slowdown(final Runnable runnable) {
    return new Runnable() {
      public void run() {
        long now = System.currentTimeMillis();
        long afterSomeTime = now + stepDelay;
        runnable.run();
        // The sleep is only what remains of the delay; for example, a step taking 400 ms sleeps
        // 1100 ms, while one taking 2000 ms gets a negative remainder, clamped to 0.
        int timeLeft = (int) Math.max(0, afterSomeTime - System.currentTimeMillis());
        MultiCoreUtil.sleep(timeLeft);
      }
    };
  }

  public JFrame getFrame() {
    return frame;
  }

  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar("standalone/t07.jar", T07.class);
    }
  }

  public static class TestUI {
    public static void main(String[] args) throws IOException {
      T07 t07 = new T07();
      t07.run();
      // Unlike main, this variant never auto-closes; closing the window exits the JVM.
      t07.getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
  }
}
