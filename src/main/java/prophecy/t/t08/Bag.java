package prophecy.t.t08;

import drjava.util.Lizt;

import java.util.ArrayList;
import java.util.List;

/** A thread-safe collection of objects (duplicates allowed) that gives snapshot copies. */
public class Bag<T> {
    private final List<T> items = new ArrayList<T>();

    public synchronized void add(T item) {
        items.add(item);
    }

    public synchronized boolean remove(Object item) {
        return items.remove(item);
    }

    public synchronized boolean contains(Object item) {
        return items.contains(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized T get(int i) {
        return items.get(i);
    }

    public synchronized Lizt<T> getSnapshot() {
        return new Lizt<T>(items);
    }
}
