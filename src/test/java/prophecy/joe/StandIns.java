package prophecy.joe;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import prophecy.common.Prophecy;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

/** Starts the stand-in robot and speech server for the joe tests, and makes their input. */
public final class StandIns {
    public static final String MARY_PORT = "59131";
    public static final List<String> MARY = Arrays.asList("-Dmary.host=127.0.0.1", "-Dmary.port=" + MARY_PORT);

    /** The stand-in robot on 127.0.0.1:54000, in a fresh folder, with these arguments. */
    public static Child robot(String... args) throws Exception {
        Child robot = Child.start(Dirs.fresh("robot"), "standin.AiboStandIn", args);
        assertTrue(robot.output(), robot.waitFor("listening", 30000));
        return robot;
    }

    /** The MARY stand-in on MARY_PORT; also points this VM's MarySpeech at it. */
    public static Child mary() throws Exception {
        System.setProperty("mary.host", "127.0.0.1");
        System.setProperty("mary.port", MARY_PORT);
        Child mary = Child.start(Dirs.fresh("mary"), "standin.MaryStandIn", MARY_PORT);
        assertTrue(mary.output(), mary.waitFor("listening", 30000));
        return mary;
    }

    public static void stop(Child... children) throws InterruptedException {
        for (Child c : children)
            if (c != null) {
                c.kill();
                c.waitForExit(10000);
            }
    }

    /** Keeps the test VM running when the windows close (Prophecy.init would end it). */
    public static void noAutoExit() {
        Prophecy.init();
        Prophecy.disableAutoExit();
    }

    /** Fails unless the parts occur in the text in this order. */
    public static void assertInOrder(String text, String... parts) {
        int at = 0;
        for (String p : parts) {
            int i = text.indexOf(p, at);
            assertTrue("'" + p + "' missing after " + at + " in:\n" + text, i >= 0);
            at = i + p.length();
        }
    }

    /** data/ball/ball1..10 and noball1..10 (40x32, red ball on grey) below dir; returns ball1 and noball1. */
    public static File[] ballImages(File dir) throws IOException {
        File d = new File(dir, "data/ball");
        d.mkdirs();
        for (int i = 1; i <= 10; i++)
            for (String name : new String[] { "ball" + i, "noball" + i }) {
                BufferedImage img = new BufferedImage(40, 32, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(150, 140, 120));
                g.fillRect(0, 0, 40, 32);
                g.setColor(new Color(110, 100, 90));
                g.fillRect(0, 24, 40, 8);
                if (name.startsWith("ball")) {
                    g.setColor(new Color(230, 50, 20));
                    g.fillOval(8, 4, 24, 24);
                    Files.write(new File(d, name + ".txt").toPath(), "ball=8,4,32,28".getBytes());
                }
                g.dispose();
                ImageIO.write(img, "png", new File(d, name + ".png"));
            }
        return new File[] { new File(d, "ball1.png"), new File(d, "noball1.png") };
    }
}
