package drjava.superversion.filesystem;

import drjava.util.Logger;

import java.util.ArrayList;
import java.util.List;

/** A directory of the real file system, which may not exist yet. */
public class MutableDirectory {
    private final java.io.File dir;

    MutableDirectory(java.io.File dir) {
        this.dir = dir.getAbsoluteFile();
    }

    /** Creates the directory and any missing parents. */
    public void create() {
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new RuntimeException("Can't create directory " + dir);
    }

    public MutableDirectory getDirectory(String name) {
        return new MutableDirectory(new java.io.File(dir, name));
    }

    public boolean exists() {
        return dir.isDirectory();
    }

    public String getPath() {
        return dir.getPath();
    }

    /** The files (not subdirectories) in the directory, sorted by name; a problem is logged. */
    public DirectoryContents getContents(Logger logger) {
        List<File> files = new ArrayList<File>();
        java.io.File[] list = dir.listFiles();
        if (list == null)
            logger.log("Can't list " + dir);
        else {
            java.util.Arrays.sort(list);
            for (java.io.File f : list)
                if (f.isFile()) files.add(new File(f));
        }
        return new DirectoryContents(files);
    }
}
