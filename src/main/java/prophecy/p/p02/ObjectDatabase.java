/*
 * Stores named objects as text files in one folder. Each file holds the tree form of an object,
 * written as UTF-8 and named after the cleaned name plus ".tree". The folder and its parents are
 * created when the database is made.
 */
package prophecy.p.p02;

import drjava.util.TreeUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import prophecy.common.SafetyUtil;

/** Named objects kept as tree files (<name>.tree) in a folder. */
public class ObjectDatabase {
    private final File dir;

    public ObjectDatabase(String dir) {
        this.dir = new File(dir);
        this.dir.mkdirs();
    }

    public File getDir() {
        return dir;
    }

    /**
     * Overwrites any earlier file of the same name, and write failures surface as unchecked
     * RuntimeExceptions. The method is synchronized, so two puts on one database never write at
     * the same time.
     */
    public synchronized void put(String name, Object object) {
        try {
            Files.write(new File(dir, SafetyUtil.cleanFileName(name) + ".tree").toPath(),
                TreeUtil.objectToTree(object).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
