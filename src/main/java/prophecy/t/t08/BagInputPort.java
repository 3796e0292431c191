package prophecy.t.t08;

import drjava.util.Port;

/** A port that puts what it receives into a bag. */
public class BagInputPort<T> implements Port<T> {
    private final Bag<T> bag;

    public BagInputPort(Bag<T> bag) {
        this.bag = bag;
    }

    public void receive(T item) {
        bag.add(item);
    }
}
