package prophecy.audio.a04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class A4Test {
    /** A3's winner, rewritten under the old package names (prophecy.audio.a1/a3), which A4 migrates; it judges every clip right. */
    @Test(timeout = 180000)
    public void a4LoadsAnOldWinnerAndShowsBothSounds() throws Exception {
        File dir = Dirs.fresh("a4");
        JobData.beatAndBackground(dir);
        JobData.run(dir, "prophecy.audio.a03.A3", null);
        Path winner = new File(dir, "halloffame/a03_ewf_winner.tree").toPath();
        String old = new String(Files.readAllBytes(winner)).replace("audio.a01.", "audio.a1.").replace("audio.a03.", "audio.a3.");
        assertTrue(old, old.startsWith("prophecy.audio.a3.") && old.contains("prophecy.audio.a1.Loudness"));
        Files.write(winner, old.getBytes());
        String out = JobData.run(dir, "prophecy.audio.a04.A4", "beat.wav");
        assertTrue(out, out.contains("WINDOW [data/audio/beat.wav, data/audio/background.wav]\n"));
        assertTrue(out, out.contains("ROW 1: data/audio/beat.wav\nROW 2: data/audio/background.wav\n"));
        strips(new File(dir, "row1.png"), Color.blue);
        strips(new File(dir, "row2.png"), Color.lightGray);
    }

    /** Under the waveform: the label strip in the label's colour, and the verdict strip green (the winner judged each clip right). */
    static void strips(File png, Color label) throws Exception {
        BufferedImage img = ImageIO.read(png);
        for (int x = 0; x < 300; x += 7) {
            assertEquals("label at x=" + x, label.getRGB(), img.getRGB(x, 85));
            assertEquals("verdict at x=" + x, Color.green.getRGB(), img.getRGB(x, 95));
        }
    }
}
