package prophecy.video.v10;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.Timer;

import prophecy.common.Surface;
import prophecy.common.gui.SheetApp;

/** The letters of the alphabet in a grid, each jittering a few pixels on every tick. */
public class V10NervousAlphabet extends SheetApp {
    private static final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private Random random = new Random();
    private Timer timer;

    public V10NervousAlphabet() {
        super("V10: Nervous Alphabet");
        Surface surface = new Surface() {
            public void render(int w, int h, Graphics2D g) {
                g.setColor(Color.white);
                g.fillRect(0, 0, w, h);
                g.setColor(Color.black);
                g.setFont(new Font("SansSerif", Font.BOLD, Math.max(8, h / 6)));
                // 7 columns by 4 rows; each letter moves up to 3 pixels from its cell's center.
                for (int i = 0; i < alphabet.length(); i++) {
                    int x = (i % 7) * w / 7 + w / 28 + random.nextInt(7) - 3;
                    int y = (i / 7 + 1) * h / 4 - h / 16 + random.nextInt(7) - 3;
                    g.drawString(alphabet.substring(i, i + 1), x, y);
                }
            }
        };
        surface.setMinimumSize(new Dimension(350, 200));
        addComponent(surface);
        timer = new Timer(100, new ActionListener() {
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

    public void start() {
        super.start();
        timer.start();
    }

    public static void main(String[] args) {
        V10NervousAlphabet app = new V10NervousAlphabet();
        app.asMainApplication();
        app.start();
    }
}
