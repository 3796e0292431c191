/*
 * Holds the files that MutableDirectory.getContents collected; getFiles returns this same list,
 * not a copy.
 */
package drjava.superversion.filesystem;

import java.util.List;

public class DirectoryContents {
    private final List<File> files;

    DirectoryContents(List<File> files) {
        this.files = files;
    }

    public List<File> getFiles() {
        return files;
    }
}
