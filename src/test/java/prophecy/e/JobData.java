package prophecy.e;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import prophecy.common.Surface;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;
import prophecy.testutil.Child;
import prophecy.testutil.Gui;

import static org.junit.Assert.assertEquals;

/** Small made-up inputs for the e and audio jobs, written below a working folder, and a way to run the jobs. */
public final class JobData {
    public static final int RATE = 8000;
    /** The drum hit times of flawless.wav, as in A06. */
    public static final double[] DRUMS = { 0.197, 0.922, 2.124, 2.246, 2.847, 4.04, 4.766, 5.967, 6.083, 6.683 };

    /**
     * Runs main class in a child VM in dir and returns its output once it ended with 0. With a title, the child
     * (through JobData.main) also prints the window with that title (a "WINDOW title" line, its texts and tree
     * rows as "ROW text"; the surface shown at first as window.png, for tree row i as rowi.png) and ends then, once
     * the file waitForFile (if given) exists.
     */
    public static String run(File dir, String main, String title, String... waitForFile) throws Exception {
        Child c = title == null ? Child.start(dir, main) : Child.start(dir, JobData.class.getName(), main, title, String.join("", waitForFile));
        try {
            int exit = c.waitForExit(150000);
            assertEquals(c.output(), 0, exit);
            return c.output().replace("\r", "");
        } finally {
            c.kill();
        }
    }

    public static void main(String[] args) throws Exception {
        new Thread(() -> {
            try {
                Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Throwable e) {
                e.printStackTrace();
                System.exit(2);
            }
        }).start();
        Window w = Gui.window(args[1], 120000);
        if (w == null || !Gui.waitUntil(() -> args[2].isEmpty() || new File(args[2]).exists(), 120000)) System.exit(1);
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            System.out.println("WINDOW " + ((Frame) w).getTitle());
            System.out.print(Gui.text(w));
            save(w, "window");
            for (JTree tree : Gui.all(w, JTree.class))
                for (int i = 0; i < tree.getRowCount(); i++) {
                    System.out.println("ROW " + tree.getPathForRow(i).getLastPathComponent());
                    tree.setSelectionRow(i);
                    save(w, "row" + i);
                }
        });
        System.exit(0);
    }

    /** Renders the first surface shown in the window (300x100) to name.png. */
    private static void save(Window w, String name) {
        for (Surface s : Gui.all(w, Surface.class)) {
            BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
            s.render(300, 100, img.createGraphics());
            try {
                ImageIO.write(img, "png", new File(name + ".png"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }

    /** data/ball: 64x48 green images, the ball ones with a pink disc and its ball=x1,y1,x2,y2 comment. */
    public static void balls(File dir) throws IOException {
        Random r = new Random(1);
        for (String name : "ball1 ball2 ball3 ball4 ball5 ball6 ball7 ball9 noball3 noball5 noball8 noball10".split(" ")) {
            BufferedImage img = noise(64, 48, new Color(40, 140, 40), r);
            int x = 4 + r.nextInt(30), y = 2 + r.nextInt(16), d = 28;
            if (!name.startsWith("no")) {
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(250, 80, 160));
                g.fillOval(x, y, d, d);
                write(dir, "ball", name, img, "ball=" + x + "," + y + "," + (x + d) + "," + (y + d));
            } else write(dir, "ball", name, img, null);
        }
    }

    /** data/station: 64x48 flat images with a dark line at y=8, the station ones with a 32x32 block at 16,16 (station=16,16,48,48) of clips half checkered, half flat. */
    public static void stations(File dir) throws IOException {
        Random r = new Random(2);
        for (String name : "station1 station2 station3 station4 nostation1 nostation2".split(" ")) {
            BufferedImage img = noise(64, 48, new Color(120, 120, 130), r);
            boolean station = !name.startsWith("no");
            for (int x = 0; x < 64; x++) img.setRGB(x, 8, 0x202020);
            for (int y = 16; station && y < 48; y++)
                for (int x = 16; x < 48; x += x % 16 == 7 ? 9 : 1)
                    img.setRGB(x, y, ((x / 2 + y / 2) % 2 == 0) ? 0x101010 : 0xf0f0f0);
            write(dir, "station", name, img, station ? "station=16,16,48,48" : null);
        }
    }

    private static BufferedImage noise(int w, int h, Color c, Random r) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int n = r.nextInt(9) - 4;
                img.setRGB(x, y, new Color(c.getRed() + n, c.getGreen() + n, c.getBlue() + n).getRGB());
            }
        return img;
    }

    private static void write(File dir, String set, String name, BufferedImage img, String comment) throws IOException {
        File d = new File(dir, "data/" + set);
        d.mkdirs();
        ImageIO.write(img, "png", new File(d, name + ".png"));
        if (comment != null) Files.write(new File(d, name + ".txt").toPath(), comment.getBytes());
    }

    /** Noise of the given loudness from..to seconds (a decaying burst if decay), on top of the samples. */
    public static float[] add(float[] s, double from, double to, float amp, boolean decay) {
        Random r = new Random(3);
        for (int i = (int) (from * RATE); i < Math.min(s.length, to * RATE); i++)
            s[i] += amp * (r.nextFloat() * 2 - 1) * (decay ? (float) Math.exp(-(i - from * RATE) / (0.02 * RATE)) : 1);
        return s;
    }

    public static void wav(File dir, String name, float[] samples) {
        new File(dir, "data/audio").mkdirs();
        SoundUtil.save(new Sound(RATE, samples), new File(dir, "data/audio/" + name).getPath());
    }

    /** beat.wav (loud noise) and background.wav (faint noise), 2 s each. */
    public static void beatAndBackground(File dir) {
        wav(dir, "beat.wav", add(new float[2 * RATE], 0, 2, 0.5f, false));
        wav(dir, "background.wav", add(new float[2 * RATE], 0, 2, 0.005f, false));
    }

    /** flawless.wav and flawless2.wav (7.2 s): drum hits at DRUMS, and at DRUMS + 0.183 s in the second. */
    public static void drums(File dir) {
        for (int k = 0; k < 2; k++) {
            float[] s = new float[(int) (7.2 * RATE)];
            for (double t : DRUMS) add(s, t + k * 0.183, t + k * 0.183 + 0.1, 0.8f, true);
            wav(dir, k == 0 ? "flawless.wav" : "flawless2.wav", s);
        }
    }

    /** gutenmorgenaibo.wav: three 400 Hz tone bursts (0.2-0.55, 0.95-1.3, 1.7-2.2 s) in 2.5 s of silence. */
    public static void speech(File dir) {
        float[] s = new float[(int) (2.5 * RATE)];
        for (double[] b : new double[][] { { 0.2, 0.55 }, { 0.95, 1.3 }, { 1.7, 2.2 } })
            for (int i = (int) (b[0] * RATE); i < b[1] * RATE; i++) s[i] = 0.6f * (float) Math.sin(2 * Math.PI * 400 * i / RATE);
        wav(dir, "gutenmorgenaibo.wav", s);
    }
}
