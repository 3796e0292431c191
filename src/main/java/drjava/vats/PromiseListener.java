/*
 * Receives a promise's outcome: fulfilled with its value, or broken with the cause.
 */
package drjava.vats;

public interface PromiseListener<A> {
    void fulfilled(A value);

    void broken(Throwable throwable);
}
