package prophecy.e.e08;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class Experiment8Test {
    /** ByClips always answers no: 2 of the 5 images left (the last one is dropped) have no station. */
    @Test(timeout = 180000)
    public void experiment8ScoresByClipsAndShowsTheClips() throws Exception {
        File dir = Dirs.fresh("e8");
        JobData.stations(dir);
        String out = JobData.run(dir, "prophecy.e.e08.Experiment8", "CombineTwo");
        assertTrue(out, out.contains("#1 [40.0%] ByClips\n"));
        assertTrue(out, out.contains("WINDOW prophecy.e.e08.CombineTwo@"));
    }
}
