/*
 * Runs the T13 programs as child processes in fresh directories, with one helper process from
 * Desk.startTrayer shared by every test in the class. The log server tests check the files written
 * under memory/t13. Two client runs must each land in their own file, and a monitored server must
 * log each packet of a call with its direction. Two further tests have a loopback caller reach a
 * local-only server and check that two appenders in one run both reach the same file.
 */
package prophecy.t.t13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class T13RunTest {
    private static Process trayer;

    @BeforeClass
    public static void startTrayer() throws Exception {
        trayer = Desk.startTrayer();
    }

    @AfterClass
    public static void stopTrayer() throws Exception {
        Desk.stopTrayer(trayer);
    }

    /**
     * Returns the file as UTF-8 text, or an empty string when it does not exist yet or cannot be
     * read, so polling loops can keep calling it.
     */
    private static String read(File f) {
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Test(timeout = 120000)
    public void clientLogsALineOnTheLogServer() throws Exception {
        File dir = Dirs.fresh("t13");
        // TestLogOperatorClient calls port 400, so the log server must get exactly that port, and
        // the test stops early when it is busy.
        assertTrue("port 400 stays taken", Desk.portFree(400));
        Child server = Child.start(dir, "prophecy.t.t13.T13LogServer");
        try {
            assertEquals("TestLogOperatorClient needs the log server on port 400", 400, Desk.serverPort(server, 0));
            // Each client run must write to the next file: client.txt first, then client-2.txt.
            for (String name : new String[] {"client.txt", "client-2.txt"}) {
                Child client = Child.start(dir, "prophecy.t.t13.TestLogOperatorClient");
                int exit = client.waitForExit(30000);
                assertEquals(client.output(), 0, exit);
                File log = new File(dir, "memory/t13/" + name);
                // Accepts the line with or without single quotes and with either line ending, e.g.
                // 'hello server' followed by \r\n.
                assertTrue(Gui.waitUntil(() -> read(log).matches("'?hello server'?\\r?\\n"), 20000));
            }
        } finally {
            server.kill();
            // Waits for the process to end after kill, so its port is released before another test
            // needs it.
            server.waitForExit(10000);
        }
    }

    @Test(timeout = 120000)
    public void monitoredServerLogsEveryPacketOfACall() throws Exception {
        File dir = Dirs.fresh("t13m");
        Child logServer = Child.start(dir, "prophecy.t.t13.T13LogServer");
        Child monitored = null;
        try {
            int logPort = Desk.serverPort(logServer, 0);
            // The monitored server gets the log server's address as host:port.
            monitored = Child.start(dir, "prophecy.t.t13.TestMonitoredServer", "127.0.0.1:" + logPort);
            assertTrue(monitored.output(), monitored.waitFor("Monitor reachable", 30000));
            try (Desk.Talk t = new Desk.Talk(Desk.serverPort(monitored, 0))) {
                t.line();
                assertEquals("Sorry, this address is unknown.", t.send("xyz").line());
            }
            File log = new File(dir, "memory/t13/call.txt");
            // Polls until exactly three lines are logged: the greeting going out, the address
            // coming in and the refusal going out.
            assertTrue(read(log), Gui.waitUntil(() -> read(log).split("\n").length == 3, 20000));
            String[] lines = read(log).split("\n");
            assertTrue(lines[0], lines[0].contains("direction=out") && lines[0].contains("Please enter ? for help at any time."));
            assertTrue(lines[1], lines[1].contains("direction=in") && lines[1].contains("xyz"));
            assertTrue(lines[2], lines[2].contains("direction=out") && lines[2].contains("Sorry, this address is unknown."));
        } finally {
            logServer.kill();
            logServer.waitForExit(10000);
            if (monitored != null) monitored.kill();
        }
    }

    @Test(timeout = 60000)
    public void localOnlyServerAnswersALoopbackCaller() throws Exception {
        Child c = Child.start(Dirs.fresh("t13l"), "prophecy.t.t13.CallMonitor");
        try (Desk.Talk t = new Desk.Talk(Desk.serverPort(c, 0))) {
            assertTrue(t.line().startsWith("This is object server "));
            assertEquals("Sorry, this address is unknown.", t.send("x").line());
        } finally {
            c.kill();
            c.waitForExit(10000);
        }
    }

    @Test(timeout = 60000)
    public void twoAppendersBothReachTheFile() throws Exception {
        File dir = Dirs.fresh("t13a");
        new File(dir, "temp").mkdir();
        Child c = Child.start(dir, "prophecy.t.t13.TestFileAppenderConflict");
        int exit = c.waitForExit(30000);
        assertEquals(c.output(), 0, exit);
        // Both writes must be present in order, each on its own line.
        assertEquals("bla\nblubb\n", read(new File(dir, "temp/file.txt")));
        assertTrue(c.output(), c.output().startsWith("bla\nblubb"));
    }
}
