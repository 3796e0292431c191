/*
 * Uses A3 to store a winner in a fresh folder holding the beat and background clips. It then runs
 * A5 and checks that the winner is scored perfect on both clips and that the clips show in two
 * rows. The second test runs A5 with no stored winner.
 */
package prophecy.audio.a05;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class A5Test {
    @Test(timeout = 180000)
    public void a5ScoresTheWinnerOnBothSounds() throws Exception {
        File dir = Dirs.fresh("a5");
        JobData.beatAndBackground(dir);
        JobData.run(dir, "prophecy.audio.a03.A3", null);
        // A non-empty results file shows that A3 finished before A5 is started on the same folder.
        assertTrue(new File(dir, "halloffame/a03_ewf_results.txt").length() > 0);
        String out = JobData.run(dir, "prophecy.audio.a05.A5", "beat.wav");
        assertTrue(out, out.contains("\ndata/audio/beat.wav\n#1 PERFECT [100.0%] TranslateClipSize\n"));
        assertTrue(out, out.contains("\ndata/audio/background.wav\n#1 PERFECT [100.0%] TranslateClipSize\n"));
        assertTrue(out, out.contains("ROW 1: data/audio/beat.wav\nROW 2: data/audio/background.wav\n"));
    }

    /** Without a stored A3 winner A5 ends with an error. */
    @Test(timeout = 180000)
    public void a5WithoutWinnerFails() throws Exception {
        File dir = Dirs.fresh("a5n");
        JobData.beatAndBackground(dir);
        Child c = Child.start(dir, "prophecy.audio.a05.A5");
        try {
            // A non-zero exit alone passes here; the message below pins down which failure it was.
            assertTrue(c.waitForExit(120000) != 0);
            assertTrue(c.output(), c.output().contains("A3 winner not found"));
        } finally {
            c.kill();
        }
    }
}
