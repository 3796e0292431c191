package prophecy.t.t05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ServerT05Test {
    @Test(timeout = 60000)
    public void shutdownObjectEndsTheServer() throws Exception {
        File dir = Dirs.fresh("t05");
        Child server = Child.start(dir, "prophecy.t.t05.ServerT05");
        try {
            assertTrue(server.output(), server.waitFor("Object server started", 20000));
            Matcher m = Pattern.compile("socket\\[(\\d+)\\]").matcher(server.output());
            assertTrue(m.find());
            try (Socket s = new Socket("127.0.0.1", Integer.parseInt(m.group(1)))) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                assertTrue(in.readLine().startsWith("This is object server T05"));
                out.println("#shutdown");
                assertEquals("OK, patching you through.", in.readLine());
                out.println("shutdown");
                assertEquals("OK, shutting down", in.readLine());
            }
            assertEquals(0, server.waitForExit(20000));
        } finally {
            server.kill();
        }
    }
}
