/*
 * Checks the drum contest's scoring with fixed event lists on one second of silence. It then runs
 * A06 and reloads both contests it saved, scoring two finders on its drum data. Fixed replays the
 * given times and Onsets detects loud starts; neither learns anything in train.
 */
package prophecy.audio.a06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import drjava.util.FileTreePersistence;
import prophecy.common.ContestUtil;
import prophecy.common.Marker;
import prophecy.common.TrainableTrainer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;
import prophecy.e.JobData;
import prophecy.testutil.Dirs;

public class A06Test {
    /** Reports the given seconds. */
    static class Fixed implements AudioEventFinder {
        final double[] seconds;

        Fixed(double... seconds) {
            this.seconds = seconds;
        }

        public List<Marker> findEvents(Sound s) {
            List<Marker> found = new ArrayList<Marker>();
            for (double d : seconds) found.add(new Marker(d));
            return found;
        }

        public void train(List<SoundWithMarkers> data) {
        }
    }

    /** A hit within 10 ms is free, 155 ms away costs 0.5 (linear up to 1 at 300 ms), a missed or an extra event 1. */
    @Test
    public void drumScoreWeighsDistancesMissesAndExtras() {
        // Fixed ignores the sound, so only the two markers at 0.2 s and 0.6 s shape these scores.
        BaseDrumContest c = new BaseDrumContest(new SoundWithMarkers(new Sound(JobData.RATE, new float[JobData.RATE]), new double[] { 0.2, 0.6 }));
        // 0.205 is 5 ms from 0.2 and costs 0, 0.755 is 155 ms from 0.6 and costs 0.5, and 0.95 is
        // an extra that costs 1, giving -1.5.
        assertEquals(-1.5, c.evaluate(new Fixed(0.205, 0.755, 0.95)), 1e-9);
        // 0.59 hits 0.6 within 10 ms, while 0.2 goes unfound and costs 1.
        assertEquals(-1.0, c.evaluate(new Fixed(0.59)), 1e-9);
        // 0.9 lies 300 ms from 0.6, the distance at which a hit costs the full 1.
        assertEquals(-1.0, c.evaluate(new Fixed(0.2, 0.9)), 1e-9);
    }

    /** Reports each start of a loud stretch after 50 ms of quiet. */
    static class Onsets implements AudioEventFinder {
        public List<Marker> findEvents(Sound s) {
            List<Marker> found = new ArrayList<Marker>();
            int quiet = 0;
            for (int i = 0; i < s.getNumSamples(); i++) {
                // Loud means above 0.2 in absolute value, and quiet counts quiet samples since the
                // last loud one. A loud sample is reported only after more than 0.05 s of quiet,
                // that is over 400 samples at 8000 per second, so it is never reported at the very
                // first sample.
                boolean loud = Math.abs(s.getSample(i)) > 0.2;
                if (loud && quiet > 0.05 * s.getSampleRate()) found.add(new Marker(i / s.getSampleRate()));
                quiet = loud ? 0 : quiet + 1;
            }
            return found;
        }

        public void train(List<SoundWithMarkers> data) {
        }
    }

    /** Both saved contests load again with their trainer; a finder of the drum hits scores 0, a deaf one -10. */
    @Test(timeout = 180000)
    public void a06SavesTwoDrumContestsThatLoadAgain() throws Exception {
        File dir = Dirs.fresh("a06");
        JobData.drums(dir);
        JobData.run(dir, "prophecy.audio.a06.A06", null);
        for (String name : new String[] { "a06_stage0", "a06_stage1" }) {
            BaseDrumContest c = (BaseDrumContest) new FileTreePersistence(new File(dir, "contests/" + name + ".tree").getPath()).loadObject();
            assertTrue(c.getTrainer() instanceof TrainableTrainer);
            // A score of 0 for Onsets needs every marked hit found within 10 ms and no extra
            // events.
            assertEquals(-10.0, ContestUtil.getScore(c, new DeafContestant()), 1e-9);
            assertEquals(0.0, ContestUtil.getScore(c, new Onsets()), 1e-9);
        }
    }
}
