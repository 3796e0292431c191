package drjava.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands every received object to all receivers, synchronously, in the order they were added. */
public class Bus<A> implements Port<A> {
    private final List<Port<A>> receivers = new CopyOnWriteArrayList<Port<A>>();

    public void addReceiver(Port<A> receiver) {
        receivers.add(receiver);
    }

    public void receive(A a) {
        for (Port<A> receiver : receivers)
            receiver.receive(a);
    }
}
