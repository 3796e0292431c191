package drjava.vats;

/** A promise that holds its value from the start. */
public class FulfilledPromise<A> implements Promise<A> {
    private final A value;

    public FulfilledPromise(A value) {
        this.value = value;
    }

    public boolean isFulfilled() {
        return true;
    }

    public A getValue() {
        return value;
    }

    public void whenResolved(PromiseListener<A> listener) {
        listener.fulfilled(value);
    }
}
