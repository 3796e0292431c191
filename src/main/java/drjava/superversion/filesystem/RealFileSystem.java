/*
 * Entry point to the local disk that turns an absolute path into a MutableDirectory.
 */
package drjava.superversion.filesystem;

/** The local file system. */
public class RealFileSystem {
    public MutableDirectory getDirectory(String absolutePath) {
        return new MutableDirectory(new java.io.File(absolutePath));
    }
}
