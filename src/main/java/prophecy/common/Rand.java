/*
 * Random number helpers that share one static randomizer.
 */
package prophecy.common;

import drjava.util.RealRandomizer;

public class Rand {
    private static RealRandomizer randomizer = new RealRandomizer();
    public static int fourDigits() {
        return randomizer.random(0, 10000);
    }

    public static String eightDigits() {
        // Returned as decimal text without leading zeros, so it can be shorter than eight
        // characters.
        return String.valueOf(randomizer.random(0, 100000000));
    }
}
