/*
 * Runs three Urbi programs as child processes against a robot process started anew before each
 * test. CallbackTest must exit with 0, log its steps in order, and send the camera request under
 * its tag. UrbiTest must make the robot play bark.wav. KnightRider must send the lines of
 * urbisrc/bark.u in order and print "notified".
 */
package prophecy.joe.urbitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static prophecy.joe.StandIns.assertInOrder;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class UrbiTestsTest {
    private Child robot, joe;

    @Before
    public void startRobot() throws Exception {
        robot = StandIns.robot();
    }

    @After
    public void stop() throws Exception {
        StandIns.stop(joe, robot);
    }

    @Test(timeout = 60000)
    public void callbackTestGetsTheCameraReply() throws Exception {
        joe = Child.start(Dirs.fresh("callback"), "prophecy.joe.urbitest.CallbackTest");
        int exit = joe.waitForExit(40000);
        // The child's output is the failure message, so a non-zero exit shows what it printed.
        assertEquals(joe.output(), 0, exit);
        assertInOrder(joe.output(), "connecting", ": sending cmd", ": cmd sent", ": callback received", ": disconnected");
        assertTrue(robot.output().contains("mytag: camera.val;"));
    }

    @Test(timeout = 60000)
    public void urbiTestPlaysBark() throws Exception {
        joe = Child.start(Dirs.fresh("urbi"), "prophecy.joe.urbitest.UrbiTest");
        assertTrue(robot.output(), robot.waitFor("speaker.play(\"bark.wav\");", 40000));
        assertTrue(joe.output().startsWith("connecting"));
    }

    @Test(timeout = 60000)
    public void knightRiderSendsItsFileOnPower() throws Exception {
        File dir = Dirs.fresh("knight");
        // KnightRider runs in this directory, so urbisrc/bark.u is the file it reads; both of its
        // lines must reach the robot in order.
        new File(dir, "urbisrc").mkdir();
        Files.write(new File(dir, "urbisrc/bark.u").toPath(), "speaker.play(\"bark.wav\");\nwait(1s);\n".getBytes());
        joe = Child.start(dir, "prophecy.joe.urbitest.KnightRider");
        assertTrue(robot.output(), robot.waitFor("wait(1s);", 40000));
        assertInOrder(robot.output(), "speaker.play(\"bark.wav\");", "wait(1s);");
        assertTrue(joe.output().contains("notified"));
    }
}
