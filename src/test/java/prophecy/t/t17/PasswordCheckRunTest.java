/*
 * Starts PasswordCheck as a child process and checks that a call is first asked for a password and
 * that a wrong one is refused with an ERROR line. It then sends the right one through a command in
 * capitals, expects OK and expects to be handed on to the object server's greeting.
 */
package prophecy.t.t17;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class PasswordCheckRunTest {
    @Test(timeout = 60000)
    public void wrongPasswordIsRefusedRightOneLetsThrough() throws Exception {
        Child c = Child.start(Dirs.fresh("t17p"), "prophecy.t.t17.PasswordCheck");
        try (Desk.Talk t = new Desk.Talk(Desk.serverPort(c, 0))) {
            String line = t.line();
            assertTrue(line, line.startsWith("REQUEST") && line.contains("Please enter password"));
            line = t.send("try(wrong)").line();
            assertTrue(line, line.startsWith("ERROR") && line.contains("Bad password"));
            line = t.send("TRY(geheim)").line();
            assertTrue(line, line.startsWith("OK") && line.contains("Password correct"));
            line = t.line();
            assertTrue(line, line.startsWith("This is object server "));
        } finally {
            c.kill();
        }
    }
}
