/*
 * Runs A11 on the synthesized speech clip and reads the rectangles it prints. They must match the
 * three tone bursts in order, with none extra, followed by the expected window and status lines.
 */
package prophecy.audio.a11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class A11Test {
    /** One rectangle per tone burst, in time order, on the 300-pixel strip (120 px per second); within 0.1 s of the burst. */
    @Test(timeout = 180000)
    public void a11FindsThreeChunks() throws Exception {
        File dir = Dirs.fresh("a11");
        JobData.speech(dir);
        String out = JobData.run(dir, "prophecy.audio.a11.A11", "A11");
        Matcher m = Pattern.compile("java.awt.Rectangle\\[x=(\\d+),y=\\d+,width=(\\d+),height=\\d+\\]\n").matcher(out);
        double[][] bursts = { { 0.2, 0.55 }, { 0.95, 1.3 }, { 1.7, 2.2 } };
        for (double[] b : bursts) {
            assertTrue(out, m.find());
            int x = Integer.parseInt(m.group(1)), w = Integer.parseInt(m.group(2));
            // The 12-pixel tolerance is 0.1 s at 120 px per second; the first burst must start
            // near x=24 and end near x=66.
            assertEquals(out, b[0] * 120, x, 12);
            assertEquals(out, b[1] * 120, x + w, 12);
        }
        assertTrue(out, !m.find());
        assertTrue(out, out.contains("WINDOW A11\nOriginal sample\nLoudness\nBlurred loudness\n3 chunk(s) found\n"));
        assertTrue(out, out.contains("\nPlay\n"));
    }
}
