/*
 * Starts the conversation logger test as a child process and logs one conversation through the
 * ConversationLogger object. It then reads the conversation back through ConversationDB on a
 * second call to the same port.
 */
package prophecy.t.t08;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ConversationLoggerRunTest {
    @Test(timeout = 60000)
    public void loggedConversationComesBackFromTheDB() throws Exception {
        Child c = Child.start(Dirs.fresh("t08"), "prophecy.t.t08.ConversationLoggerTest");
        try {
            int port = Desk.serverPort(c, 0);
            try (Desk.Talk t = new Desk.Talk(port)) {
                t.line();
                assertEquals("OK, patching you through.", t.send("ConversationLogger").line());
                assertEquals("ConversationLogger ready", t.line());
                // The commands go out in a row without reading replies in between; only the reply
                // after close is checked.
                t.send("addInfo(user(\"ann\"))").send("addInput(\"hello\")").send("addOutput(\"hi\\nthere\")").send("close");
                assertEquals("Conversation saved", t.line());
            }
            try (Desk.Talk t = new Desk.Talk(port)) {
                t.line();
                t.send("ConversationDB").line();
                assertEquals("This is ConversationDB.", t.line());
                assertEquals("Total conversations recorded: 1", t.send("random").line());
                assertEquals("Random conversation:", t.line());
                // Info comes back in parentheses, input lines with a < prefix and output lines
                // with a > prefix; the escaped \n sent in addOutput comes back as a break, giving
                // two > lines.
                assertEquals("(user(\"ann\"))", t.line());
                assertEquals("< hello", t.line());
                assertEquals("> hi", t.line());
                assertEquals("> there", t.line());
            }
        } finally {
            c.kill();
        }
    }
}
