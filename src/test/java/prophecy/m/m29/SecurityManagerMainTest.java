/*
 * Runs SecurityManagerTest as a child VM with "-Djava.security.manager=allow", which lets a
 * program install a security manager at run time; it must exit with 0 after logging a read check
 * on "." and counting one file.
 */
package prophecy.m.m29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class SecurityManagerMainTest {
    @Test(timeout = 60000)
    public void readIsLoggedAndAllowed() throws Exception {
        Child c = Child.start(Dirs.fresh("m29"), Arrays.asList("-Djava.security.manager=allow"), "prophecy.m.m29.SecurityManagerTest");
        assertEquals(0, c.waitForExit(30000));
        assertTrue(c.output(), c.output().contains("checkRead: .\nFiles: 1\n"));
    }
}
