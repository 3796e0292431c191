package drjava.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A set with a double value per element, in insertion order. Unless zero is allowed, a value of 0
 * means the element is absent. The tree form has one "#" child per element: (value, element).
 */
public class AnalogSet<A> implements ToTree, FromTree {
    private final Map<A, Double> values = new LinkedHashMap<A, Double>();
    private boolean allowZero;

    public void setAllowZero(boolean allowZero) {
        this.allowZero = allowZero;
    }

    /** Sets (replaces) the element's value. */
    public void add(A a, double value) {
        if (value == 0 && !allowZero)
            values.remove(a);
        else
            values.put(a, value);
    }

    /** The element's value, 0 if absent. */
    public double get(A a) {
        Double d = values.get(a);
        return d == null ? 0 : d;
    }

    public boolean contains(A a) {
        return values.containsKey(a);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void remove(A a) {
        values.remove(a);
    }

    /** The elements in insertion order (a copy). */
    public Set<A> asSet() {
        return new LinkedHashSet<A>(values.keySet());
    }

    /** A fresh list, highest value first; equal values keep insertion order. */
    public List<A> sortedByDescValue() {
        List<A> list = new ArrayList<A>(values.keySet());
        Collections.sort(list, new Comparator<A>() {
            public int compare(A a, A b) {
                return Double.compare(values.get(b), values.get(a));
            }
        });
        return list;
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass());
        for (Map.Entry<A, Double> e : values.entrySet())
            tree.add(new Tree("#").add(e.getValue()).add(TreeUtil.objectToTree(e.getKey())));
        return tree;
    }

    /** Replaces the contents with those of a tree made by toTree. */
    public void fromTree(Tree tree) {
        values.clear();
        for (Tree t : tree.kegel())
            if (t.nameIs("#"))
                values.put((A) TreeUtil.treeToObject(t.get(1)), t.get(0).doubleValue());
    }
}
