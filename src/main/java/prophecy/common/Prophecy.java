/*
 * Holds process-wide setup and small shared resources: init installs the GUI hooks once,
 * initHeadless sets the AWT headless property, and disableAutoExit removes the exit-on-last-window
 * listener. Two methods give relative folder paths. Each icon method paints a fresh 16x16 ARGB
 * image through the shared antialiasing helper and wraps it in an ImageIcon, so every call returns
 * a new icon.
 */
package prophecy.common;

import drjava.util.GUIUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import prophecy.ProphecyCustomGUI;
import prophecy.common.gui.AutoVMExit;
import prophecy.common.lifeform.Lifeform;

/** Global setup, folders and icons of Project Prophecy. */
public class Prophecy {
    /**
     * Set by the first init call; because it is read and written inside the synchronized method, a
     * second call from any thread returns before installing anything again.
     */
    private static boolean initialized;

    /** Sets up the GUI: frames are prepared by ProphecyCustomGUI, and the VM ends with its last window. May run many times. */
    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        GUIUtil.setCustomGUI(new ProphecyCustomGUI());
        AutoVMExit.install();
    }

    /** For programs without a display. */
    public static void initHeadless() {
        System.setProperty("java.awt.headless", "true");
    }

    /** Keeps the VM running when the last window closes (e.g. for tray programs). */
    public static void disableAutoExit() {
        // A later init does not reinstall the listener, since the flag is already set; called
        // before init, this is undone when init installs the listener.
        AutoVMExit.uninstall();
    }

    public static String dataDir() {
        // Relative paths ending in a slash, so a file name can be appended directly; they resolve
        // against the process working directory.
        return "data/";
    }

    public static String memoryDir() {
        return "memory/";
    }

    /** Shows the lifeform in an inspector. */
    public static void debug(Lifeform lifeform) {
        InspectionUtil.inspect(lifeform);
    }

    public static ImageIcon cupIcon() {
        // A brown rounded body, an oval handle to its right, and two grey strokes above it.
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(new Color(120, 70, 30));
        g.fillRoundRect(2, 6, 9, 9, 3, 3);
        g.setStroke(new BasicStroke(1.5f));
        g.drawOval(10, 8, 4, 4);
        g.setColor(Color.gray);
        g.drawLine(5, 1, 5, 4);
        g.drawLine(8, 1, 8, 4);
        g.dispose();
        return new ImageIcon(img);
    }

    public static ImageIcon happyIcon() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(Color.yellow);
        g.fillOval(0, 0, 15, 15);
        g.setColor(Color.black);
        g.drawOval(0, 0, 15, 15);
        g.fillOval(4, 4, 2, 3);
        g.fillOval(10, 4, 2, 3);
        // Start 200 and extent 140 run counterclockwise through 270 degrees, so the arc lies in
        // the lower half of its 10x8 box.
        g.drawArc(3, 4, 10, 8, 200, 140);
        g.dispose();
        return new ImageIcon(img);
    }

    public static Icon refreshIcon() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(new Color(0, 110, 0));
        g.setStroke(new BasicStroke(2f));
        // From 12 o'clock (90 degrees) counterclockwise for 270 degrees to 3 o'clock, leaving the
        // top-right quarter open.
        g.draw(new Arc2D.Double(2, 2, 12, 12, 90, 270, Arc2D.OPEN));
        // The triangle sits at the arc's top end; its point at y = -1 lies above the image and is
        // cut off.
        g.fill(new Polygon(new int[] {6, 12, 6}, new int[] {-1, 2, 6}, 3));
        g.dispose();
        return new ImageIcon(img);
    }

    private static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        // Antialiasing gives the round shapes smooth edges at 16 pixels; each icon method disposes
        // the context itself.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }
}
