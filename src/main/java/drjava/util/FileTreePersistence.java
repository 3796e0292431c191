package drjava.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Keeps a tree in a text file, in the Tree text form. */
public class FileTreePersistence implements TreePersistence {
    private final File file;

    public FileTreePersistence(String path) {
        file = new File(path);
    }

    /** null if the file is missing. */
    public Tree load() {
        if (!file.exists()) return null;
        try {
            return Tree.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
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
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(file.toPath(), (tree + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void store(Object o) {
        store(TreeUtil.objectToTree(o));
    }

    /** The stored object, or null if the file is missing. */
    public Object loadObject() {
        return TreeUtil.treeToObject(load());
    }
}
