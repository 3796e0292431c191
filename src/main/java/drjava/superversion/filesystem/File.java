package drjava.superversion.filesystem;

/** A file in a MutableDirectory. */
public class File {
    private final java.io.File file;

    File(java.io.File file) {
        this.file = file;
    }

    public String getName() {
        return file.getName();
    }
}
