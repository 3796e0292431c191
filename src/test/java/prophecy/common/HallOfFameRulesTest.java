/*
 * Exercises HallOfFame's ten-entry limit, its rule that drops a newcomer within 0.01 of a kept
 * score, and tie order with that rule off. It also checks how score bounds and entries come back
 * from a save and load.
 */
package prophecy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** HallOfFame's rules beyond the project's own HallOfFameTest. */
public class HallOfFameRulesTest {
    @Test(timeout = 10000)
    public void keepsTheTenBestAndOnlyTheFirstOfNearEqualScores() {
        HallOfFame<String> hall = new HallOfFame<String>();
        for (int i = 0; i < 15; i++)
            hall.add("c" + i, (i * 7 % 15) / 10.0); // 0.0 .. 1.4 in mixed order
        assertEquals(10, hall.size());
        assertEquals(10, hall.getContestants().size());
        assertEquals("c2", hall.getWinner());
        assertEquals(Arrays.asList("c2", "c4", "c6", "c8", "c10", "c12", "c14", "c1", "c3", "c5"), hall.getList());
        assertEquals(hall.getList().subList(0, 3), hall.getTop(3));
        assertFalse(hall.contains("c0"));
        hall.add("low", 0.05); // worse than all ten: not kept
        assertFalse(hall.contains("low"));
        hall.add("near", 1.405); // better, but within 0.01 of c2: the earlier one stays
        assertFalse(hall.contains("near"));
        assertEquals(1.4, hall.getScore("c2"), 0);
        hall.add("top", 1.5);
        assertEquals("top", hall.getWinner());
        assertEquals(10, hall.size());
        assertFalse(hall.contains("c5")); // the last one had to go

        HallOfFame<String> ties = new HallOfFame<String>();
        // Null switches off the near-equal rule, so both 0.0 entries stay and keep the order they
        // were added in.
        ties.setMinDiff(null);
        ties.add("a", 0.0);
        ties.add("b", 0.0);
        ties.add("c", 0.3);
        assertEquals(Arrays.asList("c", "a", "b"), ties.getList());
        ties.removeContestant("a");
        assertEquals(Arrays.asList("c", "b"), ties.getList());
        assertFalse(ties.contains("a"));
    }

    @Test(timeout = 10000)
    public void boundsAndEntriesSurviveSaveAndLoad() {
        HallOfFame<String> hall = new HallOfFame<String>();
        hall.setWorstPossibleScore(-20.0);
        hall.setBestPossibleScore(0.0);
        hall.add("even", 0.0);
        hall.add("odd", -15.0);
        hall.add("some", -5.0);
        ContestUtil.saveHallOfFame("start_rules", hall);

        HallOfFame<String> back = ContestUtil.loadHallOfFame("start_rules");
        assertEquals(Double.valueOf(-20), back.getWorstPossibleScore());
        assertEquals(Double.valueOf(0), back.getBestPossibleScore());
        assertEquals(Arrays.asList("even", "some", "odd"), back.getList());
        // With bounds -20 and 0 a score shows as its share of that span, so 0 is 100% and marked
        // PERFECT, and -15 gives 5/20 = 25%.
        assertEquals(" PERFECT [100.0%] even", back.formatScoreLine("even"));
        assertEquals(" [25.0%] odd", back.formatScoreLine("odd"));
        back.add("close", -4.995); // the near-equal rule holds after loading too
        assertFalse(back.contains("close"));
        assertEquals(0.0, ContestUtil.<String>loadHallOfFame("start_rules").getScore("even"), 0);

        // Without bounds the line shows the raw score instead of a percentage, and saving under
        // the same name replaces the earlier hall.
        HallOfFame<String> plain = new HallOfFame<String>();
        plain.add("x", 3.25);
        ContestUtil.saveHallOfFame("start_rules", plain);
        HallOfFame<String> plainBack = ContestUtil.loadHallOfFame("start_rules");
        assertNull(plainBack.getBestPossibleScore());
        assertEquals(" [3.25] x", plainBack.formatScoreLine("x"));
        // A name never saved loads as an empty hall rather than failing.
        assertTrue(ContestUtil.loadHallOfFame("start_none_saved").getContestants().isEmpty());
    }
}
