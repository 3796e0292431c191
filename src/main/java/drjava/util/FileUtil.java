package drjava.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    /** The file's text (UTF-8), or null if it does not exist. */
    public static String loadTextFile(String path) throws IOException {
        return loadTextFile(new File(path));
    }

    public static String loadTextFile(String path, String dflt) throws IOException {
        String s = loadTextFile(path);
        return s == null ? dflt : s;
    }

    public static String loadTextFile(File file) throws IOException {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** Reads to the end; the caller closes the reader. */
    public static String loadTextFile(Reader reader) throws IOException {
        StringWriter out = new StringWriter();
        reader.transferTo(out);
        return out.toString();
    }

    /** Writes the text (UTF-8), creating parent folders. */
    public static void saveTextFile(String path, String text) throws IOException {
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
