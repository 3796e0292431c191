package prophecy.common;

public class SafetyUtil {
    /** Keeps letters, digits, '-' and '_'; every other character (dots and slashes too) becomes '_'. */
    public static String cleanFileName(String name) {
        String clean = name.replaceAll("[^A-Za-z0-9_-]", "_");
        return clean.length() == 0 ? "_" : clean;
    }
}
