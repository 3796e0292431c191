package prophecy.e.e10;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class E10Test {
    @Test(timeout = 180000)
    public void e10ScoresBothBayesContestantsAndShowsEachImage() throws Exception {
        File dir = Dirs.fresh("e10");
        JobData.balls(dir);
        String out = JobData.run(dir, "prophecy.e.e10.E10", "E10");
        assertTrue(out, out.contains(" PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer bayes: "));
        assertTrue(out, out.contains(" PERFECT [100.0%] BayesContestant BayesParams(0.1) StandardVerbalizer HVVerbalizer bayes: "));
        assertTrue(out, out.contains("WINDOW E10\n"));
        assertTrue(out, out.contains("\nROW 12: ") && !out.contains("\nROW 13: "));
    }
}
