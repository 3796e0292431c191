package prophecy.t.t03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.common.socket.ObjectServer;
import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ReceptionistRunTest {
    @Test(timeout = 60000)
    public void demoFindsItsObject() throws Exception {
        assertTrue("port 5000 stays taken", Desk.portFree(5000));
        Child c = Child.start(Dirs.fresh("t03"), "prophecy.t.t03.ReceptionistTest");
        try {
            int exit = c.waitForExit(40000);
            assertEquals(c.output(), 0, exit);
            assertTrue(c.output(), c.output().contains("found!!"));
        } finally {
            c.kill();
        }
    }

    @Test(timeout = 60000)
    public void refusesUnknownAddressesAndObjectsThatTakeNoCalls() throws Exception {
        ObjectServer server = new ObjectServer();
        try {
            server.setName("R");
            server.start();
            server.addObject("plain", "just a string");
            int port = Integer.parseInt(server.getURL().toString().replaceAll("\\D", ""));
            try (Desk.Talk t = new Desk.Talk(port)) {
                assertEquals("This is object server R. Please enter an address.", t.line());
                t.send("nobody");
                assertEquals("Sorry, this address is unknown.", t.line());
                assertEquals(null, t.line());
            }
            try (Desk.Talk t = new Desk.Talk(port)) {
                t.line();
                t.send("PLAIN");
                assertEquals("Sorry, PLAIN does not seem to take calls.", t.line());
                assertEquals(null, t.line());
            }
        } finally {
            server.stop();
        }
    }
}
