/*
 * Sends an agent from TestRunAgent to T17ProtectedAgentServer, both as child processes, and checks
 * that the server prints the agent's greeting. A second test starts the server with the
 * prophecy.t17.password setting and checks that t17 is then refused and the configured password
 * accepted.
 */
package prophecy.t.t17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class T17AgentRunTest {
    @Test(timeout = 90000)
    public void agentSentToTheServerSaysHello() throws Exception {
        File dir = Dirs.fresh("t17a");
        new File(dir, "temp").mkdir();
        assertTrue("port 401 stays taken", Desk.portFree(401));
        ServerSocket hold400 = null;
        try {
            // Holds port 400 on loopback, with a backlog of 1, so the server passes over it to
            // 401, the port TestRunAgent calls.
            hold400 = new ServerSocket(400, 1, InetAddress.getLoopbackAddress());
        } catch (IOException taken) {
            // then the server passes over it anyway
        }
        Child server = Child.start(dir, "prophecy.t.t17.T17ProtectedAgentServer");
        try {
            assertEquals("TestRunAgent calls port 401", 401, Desk.serverPort(server, 0));
            Child client = Child.start(dir, "prophecy.t.t17.TestRunAgent");
            int exit = client.waitForExit(40000);
            assertEquals(client.output(), 0, exit);
            assertTrue(server.output(), server.waitFor("Hello world!", 20000));
        } finally {
            server.kill();
            // Port 400 is released only after the server has been killed.
            if (hold400 != null) hold400.close();
        }
    }

    @Test(timeout = 60000)
    public void passwordSettingReplacesTheBuiltInOne() throws Exception {
        Child server = Child.start(Dirs.fresh("t17s"), Arrays.asList("-Dprophecy.t17.password=s3cret"), "prophecy.t.t17.T17ProtectedAgentServer");
        try (Desk.Talk t = new Desk.Talk(Desk.serverPort(server, 0))) {
            t.line();
            t.send("AgentEntryPoint").line();
            assertTrue(t.line().contains("Please enter password"));
            // Once the setting is given, t17 gets an ERROR and only s3cret gets OK.
            assertTrue(t.send("try(t17)").line().startsWith("ERROR"));
            assertTrue(t.send("try(s3cret)").line().startsWith("OK"));
        } finally {
            server.kill();
        }
    }
}
