package drjava.util;

/** A logger that prints to System.out. */
public class StdOutLogger implements Logger {
    public void log(String message) {
        System.out.println(message);
    }
}
