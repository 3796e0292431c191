/*
 * Accepts objects of type A one at a time; Bus forwards each one to its receivers.
 */
package drjava.util;

public interface Port<A> {
    void receive(A a);
}
