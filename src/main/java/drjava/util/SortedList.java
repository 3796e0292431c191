package drjava.util;

import java.util.ArrayList;
import java.util.Comparator;

/** A list kept sorted by a comparator; remove(Object) goes by equality, not by the comparator. */
public class SortedList<A> extends ArrayList<A> {
    private final Comparator<A> comparator;

    public SortedList(Comparator<A> comparator) {
        this.comparator = comparator;
    }

    /** The index where a would be inserted: after all elements that do not sort after it. */
    public int getInsertionIndex(A a) {
        int lo = 0, hi = size();
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (comparator.compare(a, get(mid)) < 0) hi = mid;
            else lo = mid + 1;
        }
        return lo;
    }

    public boolean add(A a) {
        add(getInsertionIndex(a), a);
        return true;
    }

    public A last() {
        return get(size() - 1);
    }
}
