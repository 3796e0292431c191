package prophecy.video.v03;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import prophecy.common.Surface;
import prophecy.common.gui.SheetApp;

/** A pair of eyes whose pupils follow the mouse pointer, wherever it is on the screen. */
public class Eyes extends SheetApp {
    private Timer timer;

    public Eyes() {
        super("V03: Eyes");
        Surface surface = new Surface() {
            public void render(int w, int h, Graphics2D g) {
                g.setColor(Color.white);
                g.fillRect(0, 0, w, h);
                PointerInfo info = isShowing() ? MouseInfo.getPointerInfo() : null;
                Point p = info == null ? new Point(w / 2, h / 2) : info.getLocation();
                if (info != null) SwingUtilities.convertPointFromScreen(p, this);
                drawEye(g, w / 4, h / 2, w / 4 - 5, h / 2 - 5, p);
                drawEye(g, w * 3 / 4, h / 2, w / 4 - 5, h / 2 - 5, p);
            }
        };
        surface.setMinimumSize(new Dimension(300, 180));
        addComponent(surface);
        timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                surface.repaint();
            }
        });
        addListener(new Runnable() {
            public void run() {
                if (isRetired()) timer.stop();
            }
        });
    }

    /** Eye centered at (cx, cy) with radii rx, ry; the pupil moves toward p but stays inside. */
    private static void drawEye(Graphics2D g, int cx, int cy, int rx, int ry, Point p) {
        g.setColor(Color.white);
        g.fillOval(cx - rx, cy - ry, 2 * rx, 2 * ry);
        g.setColor(Color.black);
        g.drawOval(cx - rx, cy - ry, 2 * rx, 2 * ry);
        int r = Math.max(2, Math.min(rx, ry) / 3);
        double dx = p.x - cx, dy = p.y - cy;
        double ax = Math.max(1, rx - r), ay = Math.max(1, ry - r);
        double f = Math.min(1, 1 / Math.max(1e-9, Math.sqrt(dx * dx / (ax * ax) + dy * dy / (ay * ay))));
        g.fillOval((int) (cx + dx * f) - r, (int) (cy + dy * f) - r, 2 * r, 2 * r);
    }

    public void start() {
        super.start();
        timer.start();
    }

    public static void main(String[] args) {
        Eyes eyes = new Eyes();
        eyes.asMainApplication();
        eyes.start();
    }
}
