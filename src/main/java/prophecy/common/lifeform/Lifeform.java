package prophecy.common.lifeform;

import java.util.ArrayList;
import java.util.List;

/** Something that lives in the VM and keeps a log of what it does (shown by Prophecy.debug). */
public class Lifeform {
    private final List<String> log = new ArrayList<String>();

    protected void log(String text) {
        synchronized (log) {
            log.add(text);
        }
        System.out.println(text);
    }

    protected void error(String text) {
        synchronized (log) {
            log.add("Error: " + text);
        }
        System.err.println(text);
    }
}
