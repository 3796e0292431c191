/*
 * Runs the server list test as a child process and waits for it to print a list of one server
 * whose address carries the port of the process's second server (index 1).
 */
package prophecy.t.t06;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ServerListRunTest {
    @Test(timeout = 60000)
    public void listHoldsTheAddedServer() throws Exception {
        Child c = Child.start(Dirs.fresh("t06"), "prophecy.t.t06.ServerListTest");
        try {
            int second = Desk.serverPort(c, 1);
            assertTrue(c.output(), c.waitFor("1 server\nobj:socket[" + second + "]\n", 30000));
        } finally {
            c.kill();
        }
    }
}
