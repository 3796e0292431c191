package prophecy.t.t16;

import drjava.util.Tree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/** An object packed for travel: its tree (object info) and the class files needed to rebuild it. */
public class Hull {
    private final Tree objectInfo;
    private final Map<String, byte[]> classFiles;

    public Hull(Tree objectInfo, Map<String, byte[]> classFiles) {
        this.objectInfo = objectInfo;
        this.classFiles = classFiles;
    }

    public Tree getObjectInfo() {
        return objectInfo;
    }

    /** Writes the class files into a jar. */
    public void makeJar(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(file));
        try {
            for (Map.Entry<String, byte[]> e : classFiles.entrySet()) {
                jar.putNextEntry(new JarEntry(e.getKey()));
                jar.write(e.getValue());
            }
        } finally {
            jar.close();
        }
    }
}
