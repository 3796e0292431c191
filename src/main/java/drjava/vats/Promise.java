package drjava.vats;

/** A value that may arrive later. */
public interface Promise<A> {
    boolean isFulfilled();

    /** The value, once fulfilled. */
    A getValue();

    /** The listener is told once the promise is fulfilled or broken (at once if it already is). */
    void whenResolved(PromiseListener<A> listener);
}
