/*
 * Wraps one value as a successful result; isSuccess here returns true, and toString prints the
 * value or "null".
 */
package drjava.util;

/** A successful result holding a value. */
public class Result<A> {
    private final A value;

    public Result(A value) {
        this.value = value;
    }

    public boolean isSuccess() {
        return true;
    }

    public A get() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
