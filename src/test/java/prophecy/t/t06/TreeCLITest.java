/*
 * Tests TreeCLI command dispatch through an in-process DialogServer that is started on a free port
 * before each test and stopped after it. Each connection gets its own TreeCLI with the standard
 * commands plus Echo and stop. stop answers OK and calls TreeCLI.exitLoop, after which the handler
 * reads one more line and sends it back prefixed with "after: ". The tests check case-insensitive
 * dispatch, the unknown-command error and the help output. They also check that exitLoop ends only
 * the loop of the connection that called it.
 */
package prophecy.t.t06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import drjava.util.Tree;
import prophecy.common.socket.DialogServer;
import prophecy.common.socket.SocketHandler;
import prophecy.t.Desk;

public class TreeCLITest {
    private DialogServer server;
    private int port;

    /** Each call: a TreeCLI with the standard commands, Echo and stop (exitLoop); after the loop one more line is read. */
    @Before
    public void startServer() throws Exception {
        port = Desk.freePort();
        server = new DialogServer(port, h -> {
            TreeCLI cli = new TreeCLI();
            cli.addStandardCmds();
            cli.addCmd(new Cmd("Echo") {
                public void run(Tree input, SocketHandler handler) {
                    handler.println("echo");
                }
            });
            cli.addCmd(new Cmd("stop") {
                public void run(Tree input, SocketHandler handler) {
                    handler.ok();
                    TreeCLI.exitLoop();
                }
            });
            // The line read after the loop shows whether the loop consumed anything after stop:
            // the next line sent must arrive here.
            cli.loop(h);
            h.println("after: " + h.readLine());
        }).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test(timeout = 60000)
    public void dispatchIgnoresCaseAndAnswersUnknownAndHelp() throws Exception {
        try (Desk.Talk t = new Desk.Talk(port)) {
            assertEquals("echo", t.send("eCHo").line());
            assertEquals("echo", t.send("ECHO").line());
            String unknown = t.send("frobnicate").line();
            assertTrue(unknown, unknown.startsWith("ERROR") && unknown.contains("Unknown command"));
            for (String help : new String[] {"help", "?"}) {
                String line = t.send(help).line();
                // Both help and ? must list Echo, stop and quit; quit is not added here, so it
                // comes with the standard commands.
                assertTrue(line, line.contains("Echo") && line.contains("stop") && line.contains("quit"));
            }
            assertEquals("echo", t.send("echo").line());
        }
    }

    @Test(timeout = 60000)
    public void exitLoopEndsOnlyTheCallersLoopAndReadsNoFurtherLine() throws Exception {
        try (Desk.Talk a = new Desk.Talk(port); Desk.Talk b = new Desk.Talk(port)) {
            assertEquals("echo", b.send("echo").line());
            // Sends stop and the next line together; "after: next" shows the second line was read
            // by the code after the loop, not by the loop.
            a.send("stop").send("next");
            assertEquals("OK", a.line());
            assertEquals("after: next", a.line());
            assertEquals("echo", b.send("echo").line());
            assertEquals("echo", b.send("echo").line());
            // b's loop still answers after a's stop, and b's second stop is read as plain text
            // after the loop ends.
            b.send("stop").send("stop");
            assertEquals("OK", b.line());
            assertEquals("after: stop", b.line());
        }
    }
}
