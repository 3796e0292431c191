package drjava.util;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Counts how often each element was added. */
public class MultiSet<A> {
    private final Map<A, Integer> counts = new LinkedHashMap<A, Integer>();
    private int size;

    public void add(A a) {
        Integer n = counts.get(a);
        counts.put(a, n == null ? 1 : n + 1);
        size++;
    }

    /** How often a was added (0 if never). */
    public int get(A a) {
        Integer n = counts.get(a);
        return n == null ? 0 : n;
    }

    /** The distinct elements, in order of first addition. */
    public Set<A> keySet() {
        return new LinkedHashSet<A>(counts.keySet());
    }

    /** The total count. */
    public int size() {
        return size;
    }
}
