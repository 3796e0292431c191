/*
 * A StreamDisplay fixed to System.out, so each nl also flushes standard output.
 */
package drjava.util;

public class StdOutDisplay extends StreamDisplay {
    public StdOutDisplay() {
        super(System.out);
    }
}
