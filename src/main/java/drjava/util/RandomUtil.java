/*
 * Static access to one shared RealRandomizer for picking a random list element.
 */
package drjava.util;

import java.util.List;

public class RandomUtil {
    private static final RealRandomizer randomizer = new RealRandomizer();

    public static <A> A oneOf(List<A> list) {
        return randomizer.oneOf(list);
    }
}
