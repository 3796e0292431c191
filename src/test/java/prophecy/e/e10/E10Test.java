/*
 * Runs E10 on the generated ball images in a child VM and checks that both Bayes contestants score
 * perfectly and that the window lists tree rows up to a row labelled 12. The pictures saved for
 * two of those rows are then scanned for white outline pixels, measured against the ball box
 * recorded in ball1's text file.
 */
package prophecy.e.e10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class E10Test {
    /** Both contestants score perfectly; each contest image is shown with white clip outlines where the winner sees the ball. */
    @Test(timeout = 180000)
    public void e10ScoresBothBayesContestantsAndShowsEachImage() throws Exception {
        File dir = Dirs.fresh("e10");
        JobData.balls(dir);
        String out = JobData.run(dir, "prophecy.e.e10.E10", "E10");
        assertTrue(out, out.contains(" PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer bayes: "));
        assertTrue(out, out.contains(" PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer HVVerbalizer bayes: "));
        assertTrue(out, out.contains("WINDOW E10\n"));
        assertTrue(out, out.contains("\nROW 12: ") && !out.contains("\nROW 13: "));
        // The text reads ball=x1,y1,x2,y2, so splitting on = and comma leaves the four corners at
        // indexes 1 to 4.
        String[] c = new String(Files.readAllBytes(new File(dir, "data/ball/ball1.txt").toPath())).split("[=,]");
        Rectangle ball = new Rectangle(Integer.parseInt(c[1]), Integer.parseInt(c[2]), 0, 0);
        ball.add(Integer.parseInt(c[3]), Integer.parseInt(c[4]));
        // The row 1 picture must have white pixels inside ball1's box and none outside it; the row
        // 8 picture must have none at all.
        int[] ball1 = white(new File(dir, "row1.png"), ball), noball3 = white(new File(dir, "row8.png"), ball);
        assertTrue(ball1[0] > 0);
        assertEquals(0, ball1[1]);
        assertEquals(0, noball3[0] + noball3[1]);
    }

    /** The white pixels of the 64x48 picture inside and outside r. */
    private static int[] white(File png, Rectangle r) throws Exception {
        // Index 0 counts pure white pixels inside r and index 1 counts those outside; only the
        // top-left 64x48 pixels are scanned.
        BufferedImage img = ImageIO.read(png);
        int[] n = new int[2];
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 64; x++)
                if ((img.getRGB(x, y) & 0xffffff) == 0xffffff) n[r.contains(x, y) ? 0 : 1]++;
        return n;
    }
}
