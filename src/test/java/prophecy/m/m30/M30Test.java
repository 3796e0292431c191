package prophecy.m.m30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

/**
 * Runs M30 as a child process; it must exit with 0 and print "true" as the last thing in its
 * output.
 */
public class M30Test {
    @Test(timeout = 60000)
    public void calculatorRequirementIsMet() throws Exception {
        Child c = Child.start(Dirs.fresh("m30"), "prophecy.m.m30.M30");
        assertEquals(0, c.waitForExit(30000));
        assertTrue(c.output(), c.output().trim().endsWith("true"));
    }
}
