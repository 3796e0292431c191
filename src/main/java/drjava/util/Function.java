/*
 * A one-argument function from A to B; MultiCoreUtil.parallelMap applies one to each element.
 */
package drjava.util;

public interface Function<A, B> {
    B get(A a);
}
