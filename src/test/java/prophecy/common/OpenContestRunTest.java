/*
 * Saves a guessing contest through ContestOnDisk, runs three contestants, and checks the hall kept
 * on disk. It then runs again from that hall, adds one more contestant directly, and reads the
 * hall as raw trees. Guess counts its calls in a static counter, which is how the test sees that a
 * contestant already in the hall is not scored again.
 */
package prophecy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import drjava.util.Tree;
import org.junit.Test;

/** A contest saved to contests/, run by OpenContestRun, its hall of fame kept in halloffame/ and reloaded. */
public class OpenContestRunTest {
    /**
     * Static, so it is shared by every Guess, including ones loaded back from disk, and counts all
     * evaluations made in this VM.
     */
    static final AtomicInteger evaluations = new AtomicInteger();

    /** Guess the number 7: the score is minus the distance. */
    public static class Guess extends Contest<Integer> {
        public Guess() {
            super(Integer.class);
        }

        public double evaluate(Integer guess) {
            evaluations.incrementAndGet();
            return -Math.abs(guess - 7);
        }

        public Double getBestPossibleScore() {
            return 0.0;
        }

        public Double getWorstPossibleScore() {
            return -20.0;
        }
    }

    @Test(timeout = 60000)
    public void contestSavedRunAndHallOfFameKept() {
        // Removing files left by an earlier run keeps the first run from starting on an old hall,
        // which would skip contestants and change the counts.
        new File("contests/start_guess.tree").delete();
        new File("halloffame/halloffame_start_guess.tree").delete();
        ContestOnDisk<Guess, Integer> onDisk = new ContestOnDisk<Guess, Integer>("start", "guess");
        Guess saved = new Guess();
        onDisk.save(saved);
        assertTrue(new File("contests/start_guess.tree").isFile());
        List<String> names = new ArrayList<String>();
        for (ContestOnDisk c : ContestUtil.getAllContestsOnDisk("start_"))
            names.add(c.getFullName());
        assertTrue(names.toString(), names.contains("start_guess"));
        assertTrue(onDisk.load() instanceof Guess);

        OpenContestRun<Integer> run = onDisk.getOpenContestRun();
        for (int guess : new int[] {3, 7, 12})
            run.addContestant(guess);
        run.run();
        assertEquals(3, evaluations.get());
        assertTrue(new File("halloffame/halloffame_start_guess.tree").isFile());

        HallOfFame<Integer> hall = onDisk.getHallOfFame();
        // Scores are 0 for 7, -4 for 3 and -5 for 12; against the bounds -20 and 0, the -5 of 12
        // is 15/20 = 75%.
        assertEquals(Arrays.asList(7, 3, 12), hall.getList());
        assertEquals(" PERFECT [100.0%] 7", hall.formatScoreLine(7));
        assertEquals(" [75.0%] 12", hall.formatScoreLine(12));

        // a second run starts from the kept hall and skips a contestant already in it
        OpenContestRun<Integer> again = ContestUtil.getOpenContestRun("start_guess");
        again.addContestant(7);
        again.addContestant(6);
        again.run();
        // Only 6 was scored, because 7 was already in the loaded hall.
        assertEquals(4, evaluations.get());
        onDisk.addContestant(20);
        // 20 scores -13 and lands last; 6 at -1 sits between 7 and 3.
        assertEquals(Arrays.asList(7, 6, 3, 12, 20), ContestUtil.<Integer>loadHallOfFame("start_guess").getList());
        assertEquals(7, onDisk.getWinner());
        // getScore evaluates directly: 9 is 2 away from 7.
        assertEquals(-2.0, ContestUtil.getScore(saved, 9), 0);

        // the contests window reads halls as raw trees
        HallOfFame<Tree> trees = ContestUtil.loadTreeHallOfFame("start_guess");
        assertEquals(5, trees.size());
        assertEquals(" PERFECT [100.0%] 7", trees.formatScoreLine(trees.getWinner()));

        try {
            ContestUtil.getOpenContestRun("start_missing");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Contest start_missing not found", e.getMessage());
        }
        assertFalse(ContestUtil.loadHallOfFame("start_missing").getList().iterator().hasNext());
    }
}
