/*
 * Checks two object server receptionists. A demo runs as a child process and must exit with 0
 * after reporting that it found its object. An in-process ObjectServer is also driven line by line
 * over a socket. That test registers a plain string and a dialoglet, then tries unknown addresses,
 * an address that takes no calls, patching through with go(...) or the bare name, and calls the
 * client drops. Standard error is captured to show none of this leaves an error trace.
 */
package prophecy.t.t03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import prophecy.common.socket.ObjectServer;
import prophecy.t.Desk;
import prophecy.t.t04.FixedMessageDialoglet;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ReceptionistRunTest {
    @Test(timeout = 60000)
    public void demoFindsItsObject() throws Exception {
        // The demo needs port 5000, so the test stops early with a clear message when that port is
        // busy.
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

    /** ObjectServer's receptionist (Receptionist2): callers stay connected until they hang up, which ends the call quietly. */
    @Test(timeout = 60000)
    public void objectServerRefusesUnknownAddressesPatchesThroughAndEndsHungUpCallsQuietly() throws Exception {
        ObjectServer server = new ObjectServer();
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            server.setName("R");
            server.start();
            server.addObject("plain", "just a string");
            server.addObject("message", new FixedMessageDialoglet("i am an object"));
            // Keeps only the digits of the server URL, e.g. obj:socket[5123] gives 5123.
            int port = Integer.parseInt(server.getURL().toString().replaceAll("\\D", ""));
            try (Desk.Talk t = new Desk.Talk(port)) {
                String greeting = t.line();
                assertEquals("This is object server \"R\". Please enter ? for help at any time.", greeting);
                assertEquals("Sorry, this address is unknown.", t.send("nobody").line());
                // Lookup ignores case, so PLAIN finds "plain", but a plain string cannot take
                // calls.
                assertEquals("Sorry, PLAIN does not seem to take calls.", t.send("PLAIN").line());
                assertEquals("OK, patching you through.", t.send("go(MESSAGE)").line());
                assertEquals("i am an object", t.line());
                // After the dialoglet's message and a blank line the call falls back to the
                // receptionist, which greets again.
                assertEquals("", t.line());
                assertEquals(greeting, t.line());
            }
            // Hangs up at two points: rounds 0 and 2 right after being patched through, rounds 1
            // and 3 after reading the message.
            for (int i = 0; i < 4; i++) {
                try (Desk.Talk t = new Desk.Talk(port)) {
                    t.line();
                    assertEquals("OK, patching you through.", t.send("message").line());
                    if (i % 2 == 1) assertEquals("i am an object", t.line());
                }
            }
            try (Desk.Talk t = new Desk.Talk(port)) {
                t.line();
                assertEquals("OK, patching you through.", t.send("message").line());
            }
            // Gives the server's threads time to notice the hang-ups before checking that nothing
            // reached standard error.
            Thread.sleep(500);
            assertEquals("", errors.toString());
        } finally {
            System.setErr(err);
            server.stop();
        }
    }
}
