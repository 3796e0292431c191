package prophecy.m.m15;

import java.util.HashMap;
import java.util.Map;

/** Associates texts with class names. */
public class Associator {
    private Map<String, String> classes = new HashMap<String, String>();

    public void put(String text, String className) {
        classes.put(text, className);
    }

    /** The class name for the text, or null if there is none. */
    public String get(String text) {
        return classes.get(text);
    }
}
