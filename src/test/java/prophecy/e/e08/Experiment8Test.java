package prophecy.e.e08;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class Experiment8Test {
    /**
     * ByClips always answers no: 2 of the 5 images left (the last one is dropped) have no station. The window shows
     * the last image judged (nostation2) with every 16x16 clip outlined blue (not a station part).
     */
    @Test(timeout = 180000)
    public void experiment8ScoresByClipsAndShowsTheClips() throws Exception {
        File dir = Dirs.fresh("e8");
        JobData.stations(dir);
        String out = JobData.run(dir, "prophecy.e.e08.Experiment8", "CombineTwo");
        assertTrue(out, out.contains("#1 [40.0%] ByClips\n"));
        assertTrue(out, out.contains("WINDOW prophecy.e.e08.CombineTwo@"));
        BufferedImage img = ImageIO.read(new File(dir, "window.png"));
        for (int y = 0; y < 48; y += 16)
            for (int x = 0; x < 64; x += 16)
                assertEquals(x + "," + y, 0x0000ff, img.getRGB(x + 15, y + 7) & 0xffffff);
    }
}
