/*
 * Runs two jobs in child VMs and checks their printed text. Categorizer must print five distances
 * and end with a pool of two watchers. E6, run on generated station images, must rank VDiff2 above
 * VDiff and open an inspection window for VDiff2.
 */
package prophecy.e.e06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Pattern;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class E6Test {
    @Test(timeout = 180000)
    public void categorizerPrintsDistancesAndItsPool() throws Exception {
        String out = JobData.run(Dirs.fresh("cat"), "prophecy.e.e06.Categorizer", null);
        // Splitting on the marker gives one more piece than the number of "Distance: " lines.
        assertEquals(out, 5, out.split("Distance: ").length - 1);
        assertTrue(out, out.contains("Distance: Infinity, pool size: 1 # hello world\n"));
        assertTrue(out, out.contains("pool size: 1 # what a lovely day\n"));
        assertTrue(out, out.contains("pool size: 2 # !$&/@*\n"));
        assertTrue(out, out.contains("WatcherPool with 2 watcher(s)"));
    }

    @Test(timeout = 180000)
    public void e6RanksVDiff2AboveVDiffAndInspectsIt() throws Exception {
        File dir = Dirs.fresh("e6");
        JobData.stations(dir);
        String out = JobData.run(dir, "prophecy.e.e06.E6", "VDiff2");
        // VDiff2 must score in the nineties, 90.0% to 99.9%, and VDiff must be listed directly
        // after it.
        assertTrue(out, Pattern.compile("#1 \\[9\\d\\.\\d%\\] VDiff2\n#2 \\[\\d+\\.\\d%\\] VDiff\n").matcher(out).find());
        assertTrue(out, out.contains("WINDOW VDiff2\n"));
        assertTrue(out, out.contains("ROW yin pool: WatcherPool\nROW yang pool: WatcherPool\n"));
    }
}
