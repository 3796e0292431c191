package prophecy.e.e05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.Test;

import prophecy.common.image.RGBImage;
import prophecy.e.e06.VDiff2;
import prophecy.e.e07.VDiff3;
import prophecy.e.e08.CombineTwo;
import prophecy.e.e08.HDiff3;

public class StationPartsTest {
    static final double INF = Double.POSITIVE_INFINITY;

    /** distances(toNo, toYes): the nearer "yes", the higher; ties (also 0,0) give 0.5, an infinite side loses. */
    @Test
    public void fuzzyBoolFromDistancesLeansToTheNearerSide() {
        assertEquals(0.25, FuzzyBool.distances(1, 3).getValue(), 1e-9);
        assertEquals(0.75, FuzzyBool.distances(3, 1).getValue(), 1e-9);
        assertEquals(0.5, FuzzyBool.distances(0, 0).getValue(), 0);
        assertEquals(0.0, FuzzyBool.distances(0, 2).getValue(), 0);
        assertEquals(1.0, FuzzyBool.distances(INF, 1).getValue(), 0);
        assertEquals(0.0, FuzzyBool.distances(1, INF).getValue(), 0);
        assertEquals(0.5, FuzzyBool.distances(INF, INF).getValue(), 0);
        assertFalse(new FuzzyBool(0.5).asBoolean());
        assertTrue(new FuzzyBool(true).asBoolean());
        assertEquals(0.0, new FuzzyBool(false).getValue(), 0);
    }

    /** Each spotter, trained on clips of three kinds (only the checkered one a station part), judges new clips right. */
    @Test(timeout = 60000)
    public void spottersTellStationPartsFromOtherClips() {
        for (StationPartSpotter s : new StationPartSpotter[] { new VDiff(), new VDiff2(), new VDiff3(),
            new CombineTwo(new HDiff3(), new VDiff3()) }) {
            for (int i = 0; i < 12; i++)
                s.train(clip(i % 3, i), i % 3 == 2);
            s.trainingDone();
            for (int i = 12; i < 18; i++)
                assertEquals(s.getClass() + " on a clip of kind " + i % 3, i % 3 == 2, s.isStationPart(clip(i % 3, i)).asBoolean());
        }
    }

    /** A noisy grey 16x16 clip: kind 0 flat, 1 with a dark cross, 2 with its left half checkered (station part). */
    static RGBImage clip(int kind, int seed) {
        Random r = new Random(seed);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++) {
                int v = kind == 1 && (x == 8 || y == 8) ? 32 : kind == 2 && x < 8 ? ((x / 2 + y / 2) % 2 == 0 ? 16 : 240) : 120 + r.nextInt(9) - 4;
                img.setRGB(x, y, v * 0x10101);
            }
        return new RGBImage(img);
    }
}
