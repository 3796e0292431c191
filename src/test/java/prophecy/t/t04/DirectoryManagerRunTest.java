/*
 * Starts two directory managers in the same fresh directory. The first must conquer temp/managed
 * and write its own address into manager.url. The second starts only after that and must cooperate
 * with exactly that address instead of conquering the directory again.
 */
package prophecy.t.t04;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class DirectoryManagerRunTest {
    @Test(timeout = 90000)
    public void firstManagerConquersSecondCooperates() throws Exception {
        File dir = Dirs.fresh("t04");
        Child first = Child.start(dir, "prophecy.t.t04.DirectoryManagerTest2");
        Child second = null;
        try {
            assertTrue(first.output(), first.waitFor("Result: ", 30000));
            // Captures the first manager's address, e.g. obj:socket[5123]/#1, to compare with
            // manager.url and with the second manager's result.
            Matcher m = Pattern.compile("Result: Directory conquered: temp/managed is managed by (obj:socket\\[\\d+\\]/#\\d+)").matcher(first.output());
            assertTrue(first.output(), m.find());
            assertEquals(m.group(1), new String(Files.readAllBytes(new File(dir, "temp/managed/manager.url").toPath())));
            assertTrue(Desk.windowShown("Conquering directory", 30000));
            // Starting the second manager only now makes sure manager.url already holds the first
            // one's address when it looks.
            second = Child.start(dir, "prophecy.t.t04.DirectoryManagerTest2");
            assertTrue(second.output(), second.waitFor("Result: Cooperating with " + m.group(1) + ": Managing directory "
                + new File(dir, "temp/managed").getAbsolutePath(), 30000));
        } finally {
            first.kill();
            if (second != null) second.kill();
        }
    }
}
