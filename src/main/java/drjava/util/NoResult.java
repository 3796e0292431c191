/*
 * A Result that reports failure and keeps a reason for toString.
 */
package drjava.util;

/** No result (yet), with the reason. */
public class NoResult<A> extends Result<A> {
    private final String reason;

    public NoResult(String reason) {
        // There is no value, so the superclass gets null.
        super(null);
        this.reason = reason;
    }

    public boolean isSuccess() {
        return false;
    }

    public String toString() {
        return "No result: " + reason;
    }
}
