package drjava.util;

public class Log {
    public static void info(String s) {
        System.out.println(s);
    }

    /** Something unexpected but not an error. */
    public static void surprise(String s) {
        System.err.println("Surprise: " + s);
    }
}
