/*
 * Checks WatcherPool with a mean-keeping analyzer and absolute difference as its metric, tracing
 * each distance and mean by hand. It then checks that Stats copies its counts, that the Stats
 * metric halves the summed frequency differences, and that CharCategorizer maps one sample per
 * category in the order of CharCategory.values().
 */
package prophecy.e.e01;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import drjava.util.MultiSet;

public class WatcherPoolTest {
    /** Keeps the mean of its items. */
    static class Mean implements Analyzer<Double, Double> {
        double sum;
        int n;

        public void addData(Double d) {
            sum += d;
            n++;
        }

        public Double getResult() {
            return sum / n;
        }
    }

    /** An item joins the closest watcher within the spawn threshold (0.25, inclusive), else a new watcher starts with it. */
    @Test
    public void itemsJoinTheClosestWatcherOrSpawnOne() {
        WatcherPool<Double, Double> pool = new WatcherPool<Double, Double>(() -> new Mean(), (a, b) -> Math.abs(a - b));
        // With no watchers the distance is infinite, so a first watcher starts with 1.0.
        assertEquals(Double.POSITIVE_INFINITY, pool.processData(1.0), 0);
        // 1.2 is 0.2 from the mean 1.0, within 0.25, so it joins, and the mean becomes 1.1.
        assertEquals(0.2, pool.processData(1.2), 1e-9);
        // 5.0 is 3.9 from 1.1; asking for the distance adds nothing, so the size stays 1.
        assertEquals(3.9, pool.getMinDistance(5.0), 1e-9);
        assertEquals(1, pool.getSize());
        assertEquals(3.9, pool.processData(5.0), 1e-9);
        // 1.3 is 0.2 from 1.1 and joins; the mean becomes (1.0 + 1.2 + 1.3) / 3 = 1.1666...
        assertEquals(0.2, pool.processData(1.3), 1e-9);
        assertEquals(Arrays.asList(1.1666666666666667, 5.0), pool.getResults());
        pool.setSpawnThreshold(1.0);
        // 6.0 is exactly 1.0 from 5.0, which the threshold includes, so it joins and the mean
        // becomes 5.5.
        assertEquals(1.0, pool.processData(6.0), 1e-9);
        assertEquals(Arrays.asList(1.1666666666666667, 5.5), pool.getResults());
        // 7.1 is 1.6 from 5.5, past the threshold, so a third watcher starts.
        assertEquals(1.6, pool.processData(7.1), 1e-9);
        assertEquals(3, pool.getSize());
    }

    /** Stats copy the counts (later counts don't change them); their distance is half the summed frequency differences. */
    @Test
    public void statsAreCopiesAndTheirDistanceIsTotalVariation() {
        MultiSet<String> m = new MultiSet<String>();
        m.add("a");
        Stats<String> a = new Stats<String>(m);
        m.add("b");
        Stats<String> ab = new Stats<String>(m);
        assertEquals(1.0, a.get("a"), 0);
        assertEquals(0.0, a.get("b"), 0);
        Metric<Stats<String>> metric = StatsUtil.getMetric();
        // Stats a has a=1, b=0 and ab has a=0.5, b=0.5; the differences sum to 1.0, and half of
        // that is 0.5.
        assertEquals(0.5, metric.getDistance(a, ab), 1e-9);
        assertEquals(0.0, metric.getDistance(ab, ab), 0);
        List<CharCategory> cats = Arrays.asList(CharCategorizer.getCategory('x'), CharCategorizer.getCategory('7'),
            CharCategorizer.getCategory(' '), CharCategorizer.getCategory('?'), CharCategorizer.getCategory('$'));
        assertEquals(Arrays.asList(CharCategory.values()), cats);
    }
}
