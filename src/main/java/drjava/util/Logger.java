package drjava.util;

/** Receives progress and problem messages (e.g. from MutableDirectory.getContents). */
public interface Logger {
    void log(String message);
}
