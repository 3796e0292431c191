/*
 * Builds a jar whose manifest names the main class, filled from one or more class folders. Calls
 * must come in the order begin, then dirToJar any number of times, then end, since begin opens the
 * stream and end closes it. Entry names are tracked across all folders, so when two folders hold
 * the same relative path, the first one added wins.
 */
package prophecy.m.m26;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/** Writes a runnable jar: begin, then dirToJar for each folder of classes, then end. */
public class JarMaker {
    private String jarPath;
    private String mainClassName;
    private JarOutputStream out;
    /**
     * Holds the entry names written so far, since a jar cannot hold the same name twice.
     */
    private Set<String> entries = new HashSet<String>();

    public JarMaker(String jarPath, String mainClassName) {
        this.jarPath = jarPath;
        this.mainClassName = mainClassName;
    }

    public void begin() throws IOException {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClassName);
        File file = new File(jarPath).getAbsoluteFile();
        // The absolute form always has a parent, even for a bare file name, and any missing parent
        // folders are created.
        file.getParentFile().mkdirs();
        out = new JarOutputStream(new FileOutputStream(file), manifest);
    }

    /** Adds every file below dir, named by its path relative to dir; names already added are skipped. */
    public void dirToJar(String dir) throws IOException {
        File root = new File(dir);
        if (!root.isDirectory()) throw new IOException("Not a directory: " + root.getAbsolutePath());
        addFiles(root, "");
    }

    private void addFiles(File dir, String prefix) throws IOException {
        for (File file : dir.listFiles()) {
            String name = prefix + file.getName();
            // Entry names use forward slashes, as in a/b/C.class, whatever the platform's
            // separator.
            if (file.isDirectory()) addFiles(file, name + "/");
            else if (!name.equalsIgnoreCase("META-INF/MANIFEST.MF") && entries.add(name)) {
                out.putNextEntry(new JarEntry(name));
                Files.copy(file.toPath(), out);
                out.closeEntry();
            }
        }
    }

    public void end() throws IOException {
        out.close();
        System.out.println("Jar written: " + jarPath);
    }
}
