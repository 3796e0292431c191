package prophecy.e.e09;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class E9Test {
    /** Three colour cubes (two pairs, then merged): the pink ball cell up, the green background cell down; score = 4 no-ball images. */
    @Test(timeout = 180000)
    public void e9PrintsColourCubesAndScore() throws Exception {
        File dir = Dirs.fresh("e9");
        JobData.balls(dir);
        String out = JobData.run(dir, "prophecy.e.e09.E9", null);
        assertEquals(out, 3, out.split("\n  -0610 0000 0000 \n").length - 1);
        assertEquals(out, 3, out.split("\n  0000 0610 0000 \n").length - 1);
        assertTrue(out, out.endsWith("#1 [4.00] ByPalette\n"));
    }
}
