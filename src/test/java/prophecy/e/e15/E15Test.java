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
import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class E15Test {
    /** SaveContest writes contests/e15_real.tree; RunContest scores E10's champion and keeps it in the hall of fame. */
    @Test(timeout = 240000)
    public void savedContestRunsAndKeepsTheChampion() throws Exception {
        File dir = Dirs.fresh("e15");
        JobData.balls(dir);
        JobData.run(dir, "prophecy.e.e15.SaveContest", null);
        assertEquals("prophecy.e.e15.E15Contest(rounds=1)", read(new File(dir, "contests/e15_real.tree")).trim());
        File fame = new File(dir, "halloffame/halloffame_e15_real.tree");
        Child c = Child.start(dir, "prophecy.e.e15.RunContest");
        try {
            assertTrue(c.output(), Desk.windowShown("Project Prophecy", 60000));
            assertTrue(c.output(), c.waitFor("#1 PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer", 120000));
            assertTrue(Gui.waitUntil(() -> read(fame).contains("BayesContestant"), 30000));
            HallOfFame h = (HallOfFame) new FileTreePersistence(fame.getPath()).loadObject();
            assertEquals(1, h.size());
            assertTrue(h.getWinner() instanceof BayesContestant);
            assertEquals("PERFECT [100.0%]", h.formatScore(h.getWinner()).trim());
        } finally {
            c.kill();
        }
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
