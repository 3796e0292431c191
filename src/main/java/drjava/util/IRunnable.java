/*
 * A task that returns a value and may throw any Exception.
 */
package drjava.util;

public interface IRunnable {
    Object run() throws Exception;
}
