/*
 * Produces a value of type A on demand through make().
 */
package drjava.util;

public interface Factory<A> {
    A make();
}
