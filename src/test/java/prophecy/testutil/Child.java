package prophecy.testutil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A main class run in a child JVM on the test class path, in a working folder of its own. */
public final class Child {
    private final Process process;
    private final StringBuffer output = new StringBuffer();
    private final Thread reader;

    private Child(Process process) {
        this.process = process;
        Thread t = reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try (InputStream in = process.getInputStream()) {
                int n;
                while ((n = in.read(buf)) > 0) output.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the child ended
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static String classPath() {
        return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
    }

    /** jvmArgs are options such as -Dname=value; stdout and stderr are read together. */
    public static Child start(File dir, List<String> jvmArgs, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath(),
            "--add-exports", "java.xml.crypto/com.sun.org.apache.xml.internal.security.utils=ALL-UNNAMED"));
        cmd.addAll(jvmArgs);
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        return new Child(new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start());
    }

    public static Child start(File dir, String mainClass, String... args) throws IOException {
        return start(dir, new ArrayList<>(), mainClass, args);
    }

    public String output() {
        return output.toString();
    }

    /** True once the output holds the text, false after ms. */
    public boolean waitFor(String text, long ms) {
        return Gui.waitUntil(() -> output.indexOf(text) >= 0, ms);
    }

    /** The exit code, or -1 if the child had to be killed after ms (its thread dump then ends the output). */
    public int waitForExit(long ms) throws InterruptedException {
        if (process.waitFor(ms, TimeUnit.MILLISECONDS)) {
            reader.join(5000);
            return process.exitValue();
        }
        try {
            new ProcessBuilder("kill", "-QUIT", "" + process.pid()).start().waitFor();
            process.waitFor(2, TimeUnit.SECONDS);
        } catch (IOException e) {
            // no thread dump then
        }
        kill();
        return -1;
    }

    public void send(String line) throws IOException {
        OutputStream out = process.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public void kill() {
        process.descendants().forEach(ProcessHandle::destroyForcibly);
        process.destroyForcibly();
    }
}
