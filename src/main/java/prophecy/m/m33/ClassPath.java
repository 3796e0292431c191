/*
 * Ordered list of class path entries; duplicates are kept, and getPaths hands out the live list.
 */
package prophecy.m.m33;

import java.util.ArrayList;
import java.util.List;

public class ClassPath {
    private List<String> paths = new ArrayList<String>();

    public void add(String path) {
        paths.add(path);
    }

    public List<String> getPaths() {
        return paths;
    }
}
