package prophecy.testutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Fresh working folders for programs that read data/, memory/, contests/ ... relative to where they run. */
public final class Dirs {
    /** An empty folder in the working folder (target/work), with 127.0.0.1 as the robot's address (aibo_ip.txt). */
    public static File fresh(String name) throws IOException {
        File dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), name).toFile();
        Files.write(new File(dir, "aibo_ip.txt").toPath(), "127.0.0.1".getBytes());
        return dir;
    }
}
