package drjava.util;

import java.util.List;
import java.util.Random;

public class RealRandomizer implements Randomizer {
    private final Random random = new Random();

    public int random(int n) {
        return random.nextInt(n);
    }

    /** A number in [min, maxExcl). */
    public int random(int min, int maxExcl) {
        return min + random.nextInt(maxExcl - min);
    }

    public boolean oneIn(int n) {
        return random.nextInt(n) == 0;
    }

    /** A random element; null for an empty list. */
    public <A> A oneOf(List<A> list) {
        return list.isEmpty() ? null : list.get(random(list.size()));
    }
}
