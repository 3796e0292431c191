/*
 * checkBootLoader works with a boot loader child that is already running. It reads the tree
 * server's port from the output, sends one line, expects an empty reply, and checks for exactly
 * one run directory whose log records the line. The boot loader here is started by main class, and
 * ProphecyJarMakerTest uses the same check on the jar it builds.
 */
package prophecy.m.m31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class JavaBootLoaderTest {
    /** Starts the boot loader in dir (by main class or jar) and checks its tree server and run log. */
    public static void checkBootLoader(File dir, Child c) throws Exception {
        assertTrue(c.output(), c.waitFor("TreeServer listening on port", 30000));
        Matcher m = Pattern.compile("listening on port (\\d+)").matcher(c.output());
        assertTrue(m.find());
        // The port is taken from the first "listening on port" match in the output, which the wait
        // above makes sure has been printed.
        int port = Integer.parseInt(m.group(1));
        assertTrue(port >= 40000);
        try (Socket s = new Socket("127.0.0.1", port)) {
            // println with autoflush true sends "x" at once, before the reply is read.
            new PrintWriter(s.getOutputStream(), true).println("x");
            // The boot loader's treelet has no answer, so the reply is empty.
            assertEquals("", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
        }
        // The run directory is made by the boot loader inside dir, so a fresh dir must hold
        // exactly one run with a 13-digit name.
        File[] runs = new File(dir, "jbl/runs").listFiles();
        assertNotNull(runs);
        assertEquals(1, runs.length);
        assertTrue(runs[0].getName().matches("\\d{13}"));
        File log = new File(runs[0], "log.txt");
        // The log may not exist yet or may be half written, so read errors count as "not yet" and
        // the check is retried for up to 20 s.
        assertTrue(Gui.waitUntil(() -> {
            try {
                return new String(Files.readAllBytes(log.toPath())).contains("recvd: x");
            } catch (Exception e) {
                return false;
            }
        }, 20000));
    }

    @Test(timeout = 90000)
    public void startsTreeServerAndLog() throws Exception {
        File dir = Dirs.fresh("m31");
        Child c = Child.start(dir, "prophecy.m.m31.JavaBootLoader");
        try {
            checkBootLoader(dir, c);
        } finally {
            // Killing in finally stops the boot loader and frees its port even when a check fails.
            c.kill();
        }
    }
}
