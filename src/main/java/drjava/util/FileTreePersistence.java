package drjava.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Keeps a tree in a text file, in the Tree text form. */
public class FileTreePersistence implements TreePersistence {
    private final File file;

    public FileTreePersistence(String path) {
        file = new File(path);
    }

    /** null if the file is missing. */
    public Tree load() {
        try {
            String text = FileUtil.loadTextFile(file);
            return text == null ? null : Tree.parse(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Tree load(Tree defaultTree) {
        Tree tree = load();
        return tree == null ? defaultTree : tree;
    }

    /** Writes the tree as is; parent folders are created. */
    public void store(Tree tree) {
        try {
            FileUtil.saveTextFile(file.getPath(), tree + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stored object, or null if the file is missing. */
    public Object loadObject() {
        return TreeUtil.treeToObject(load());
    }
}
