/*
 * Errors.add notifies it of each error in the reporting thread; anything it throws is printed and
 * ignored.
 */
package drjava.util;

public interface ErrorListener {
    void errorReported(Throwable t);
}
