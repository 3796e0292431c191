/*
 * Runs SaveContest and then RunContest on generated ball images, each in its own child VM.
 * RunContest's window is printed only once the hall-of-fame file exists. The test then reloads
 * that file to check that it holds exactly one entry, a perfect-scoring BayesContestant winner.
 */
package prophecy.e.e15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import drjava.util.FileTreePersistence;
import prophecy.common.HallOfFame;
import prophecy.e.JobData;
import prophecy.e.e10.BayesContestant;
import prophecy.testutil.Dirs;

public class E15Test {
    /** SaveContest writes contests/e15_real.tree; RunContest scores E10's champion and keeps it in the hall of fame. */
    @Test(timeout = 240000)
    public void savedContestRunsAndKeepsTheChampion() throws Exception {
        File dir = Dirs.fresh("e15");
        JobData.balls(dir);
        JobData.run(dir, "prophecy.e.e15.SaveContest", null);
        // The saved tree must be exactly the contest with one round, ignoring surrounding
        // whitespace.
        assertEquals("prophecy.e.e15.E15Contest(rounds=1)", new String(Files.readAllBytes(new File(dir, "contests/e15_real.tree").toPath())).trim());
        String out = JobData.run(dir, "prophecy.e.e15.RunContest", "Project Prophecy", "halloffame/halloffame_e15_real.tree");
        assertTrue(out, out.contains("#1 PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer"));
        assertTrue(out, out.contains("WINDOW Project Prophecy\n"));
        // The hall of fame is read back from the file RunContest wrote, not taken from its printed
        // output.
        HallOfFame h = (HallOfFame) new FileTreePersistence(new File(dir, "halloffame/halloffame_e15_real.tree").getPath()).loadObject();
        assertEquals(1, h.size());
        assertTrue(h.getWinner() instanceof BayesContestant);
        assertEquals("PERFECT [100.0%]", h.formatScore(h.getWinner()).trim());
    }
}
