/*
 * Starts ServerT05 as a child process, calls its first server port and checks that going to
 * #shutdown and sending shutdown makes the process exit with status 0.
 */
package prophecy.t.t05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ServerT05Test {
    @Test(timeout = 60000)
    public void shutdownObjectEndsTheServer() throws Exception {
        Child server = Child.start(Dirs.fresh("t05"), "prophecy.t.t05.ServerT05");
        try (Desk.Talk talk = new Desk.Talk(Desk.serverPort(server, 0))) {
            assertTrue(talk.line().startsWith("This is object server \"T05\""));
            assertEquals("OK, patching you through.", talk.send("#shutdown").line());
            assertEquals("OK, shutting down", talk.send("shutdown").line());
            // Exit status 0 shows the shutdown command ended the process normally; the kill in
            // finally only matters when it did not.
            int exit = server.waitForExit(20000);
            assertEquals(server.output(), 0, exit);
        } finally {
            server.kill();
        }
    }
}
