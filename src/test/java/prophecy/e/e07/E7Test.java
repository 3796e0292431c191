/*
 * Runs E7 on generated station images in a child VM and checks that VDiff3 ranks first with a
 * perfect score, that VDiff appears, and that the VDiff3 window shows a distributions row.
 */
package prophecy.e.e07;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class E7Test {
    @Test(timeout = 180000)
    public void e7RanksVDiff3FirstAndInspectsIt() throws Exception {
        File dir = Dirs.fresh("e7");
        JobData.stations(dir);
        String out = JobData.run(dir, "prophecy.e.e07.E7", "VDiff3");
        assertTrue(out, out.contains("#1 PERFECT [100.0%] VDiff3\n#2 ["));
        assertTrue(out, out.contains("] VDiff\n"));
        assertTrue(out, out.contains("WINDOW VDiff3\n"));
        assertTrue(out, out.contains("ROW distributions: Dual\n"));
    }
}
