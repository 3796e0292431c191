package prophecy.m.m26;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import prophecy.m.m31.JavaBootLoaderTest;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class ProphecyJarMakerTest {
    @Test(timeout = 120000)
    public void madeJarRunsItsMainClass() throws Exception {
        File dir = Dirs.fresh("m26");
        assertEquals(0, Child.start(dir, "prophecy.m.m31.JavaBootLoader$MakeJar").waitForExit(60000));
        // With -jar the class path is ignored: the boot loader runs from the jar alone.
        Child c = Child.start(dir, Arrays.asList("-jar"), "standalone/bootloader.jar");
        try {
            JavaBootLoaderTest.checkBootLoader(dir, c);
        } finally {
            c.kill();
        }
    }
}
