/*
 * Starts Joe06Server in this VM and follows its state through getStateDescription while the robot
 * and Mary run as child processes. The server must show the connecting window, reach
 * "communicating", open the tracking window, send head and camera commands, and have Mary say
 * "Ui". Stopping the robot must bring it back to "connecting". A new robot must bring it back to
 * "communicating" with exactly one Joe06 frame showing.
 */
package prophecy.joe.joe06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Gui;

public class Joe06ServerTest {
    private Child robot, mary;

    @After
    public void stop() throws Exception {
        Gui.disposeAll();
        StandIns.stop(robot, mary);
    }

    @Test(timeout = 150000)
    public void startedFromTheMenuItTracksTheBallAndReconnects() throws Exception {
        StandIns.noAutoExit();
        Files.write(Paths.get("aibo_ip.txt"), "127.0.0.1".getBytes());
        // The images are made in the working directory and passed as absolute paths, so the robot
        // process finds them whatever its own directory is.
        File[] images = StandIns.ballImages(new File(".").getAbsoluteFile());
        robot = StandIns.robot(images[0].getAbsolutePath());
        mary = StandIns.mary();
        Joe06Server server = new Joe06Server();
        server.start();
        assertNotNull(Gui.window("Connecting to Aibo", 30000));
        assertTrue(Gui.waitUntil(() -> server.getStateDescription().equals("communicating"), 60000));
        assertNotNull(Gui.window("Joe06 [Tracking ball]", 60000));
        assertTrue(robot.output(), robot.waitFor("headTilt'n=headTilt'n+", 30000));
        StandIns.assertInOrder(robot.output(), "head: { loop { wait(random(1000)*10);", "camera: camera.val;",
            "stop head;", "headTilt'n=headTilt'n+");
        assertTrue(mary.output(), mary.waitFor("speak (de): Ui", 30000));
        assertEquals("communicating", server.getStateDescription());
        // the robot goes away and comes back: one Joe06 window again, no stale one
        StandIns.stop(robot);
        // With the robot gone, the server is expected to notice the lost link and return to
        // "connecting" on its own.
        assertTrue(Gui.waitUntil(() -> server.getStateDescription().equals("connecting"), 30000));
        assertNotNull(Gui.window("Connecting to Aibo", 30000));
        // The new robot gets the same ball image as the first one, so tracking can start again.
        robot = StandIns.robot(images[0].getAbsolutePath());
        assertTrue(Gui.waitUntil(() -> server.getStateDescription().equals("communicating"), 60000));
        assertNotNull(Gui.window("Joe06 [", 30000));
        // Counts only showing Frames whose title starts with "Joe06"; String.valueOf turns a null
        // title into "null", so the prefix check cannot throw.
        assertEquals(1, Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof Frame && String.valueOf(((Frame) w).getTitle()).startsWith("Joe06")).count());
    }
}
