/*
 * Runs the address verification test as a child process and expects it to report that its mailbox
 * address, in obj:socket[port]/#n form, was verified with the correct key, and to show its window.
 */
package prophecy.t.t05;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class AddressVerificationRunTest {
    @Test(timeout = 90000)
    public void mailboxAddressGetsVerified() throws Exception {
        Child c = Child.start(Dirs.fresh("t05av"), "prophecy.t.t05.AddressVerificationTest");
        try {
            assertTrue(c.output(), c.waitFor("has been verified!", 40000));
            // (?s) lets the pattern span lines, and the dots, brackets and parentheses are escaped
            // so they match literally.
            assertTrue(c.output().matches("(?s).*OK, key is correct\\. Your address \\(obj:socket\\[\\d+\\]/#\\d+\\) has been verified!.*"));
            assertTrue(Desk.windowShown("T05: Address verification test", 30000));
        } finally {
            c.kill();
        }
    }
}
