package drjava.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puts a license header at the top of every .java file under a folder: files that already start
 * with it are left alone, an old header is replaced, otherwise it is prepended. Files are only
 * changed after setExecute(true); before that the changes are only reported.
 */
public class AddLicenseHeader {
    private final String header;
    private final List<String> oldHeaders = new ArrayList<String>();
    private boolean execute;

    public AddLicenseHeader(String header) {
        this.header = header;
    }

    public void addOldHeader(String oldHeader) {
        oldHeaders.add(oldHeader);
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    /** Walks the folder recursively; a missing folder is reported and skipped. */
    public void scan(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            System.out.println("Skipping missing folder " + dir);
            return;
        }
        Arrays.sort(files);
        for (File f : files)
            if (f.isDirectory())
                scan(f);
            else if (f.getName().endsWith(".java"))
                process(f);
    }

    private void process(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        if (text.startsWith(header)) return;
        String action = "Adding header to ", newText = header + text;
        for (String old : oldHeaders)
            if (text.startsWith(old)) {
                action = "Replacing old header in ";
                newText = header + text.substring(old.length());
                break;
            }
        System.out.println(action + f + (execute ? "" : " (dry run)"));
        if (execute)
            Files.write(f.toPath(), newText.getBytes(StandardCharsets.UTF_8));
    }
}
