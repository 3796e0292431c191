package drjava.util;

public interface Randomizer {
    /** A number in [0, n). */
    int random(int n);

    /** true with probability 1/n. */
    boolean oneIn(int n);
}
