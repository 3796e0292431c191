/*
 * Runs Main04 as a child process beside the robot and Mary processes started by StandIns, and
 * checks their captured output. Mary must say "Ui" once the ball images are served, and the robot
 * must then have saved a sound and received head, camera, mouth and speaker commands in that
 * order. The fields keep all three children so the @After method can stop them even after a failed
 * assertion.
 */
package prophecy.joe.joe04;

import static org.junit.Assert.assertTrue;
import static prophecy.joe.StandIns.assertInOrder;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class Main04Test {
    private Child robot, mary, joe;

    @After
    public void stop() throws Exception {
        StandIns.stop(joe, robot, mary);
    }

    @Test(timeout = 120000)
    public void saysUiWhenTheBallAppears() throws Exception {
        File dir = Dirs.fresh("main04");
        File[] images = StandIns.ballImages(dir);
        robot = StandIns.robot(images[1].getPath(), images[0].getPath());
        mary = StandIns.mary();
        joe = Child.start(dir, StandIns.MARY, "prophecy.joe.joe04.Main04");
        // Mary's and Joe's output together form the failure message, so a timeout shows both sides
        // of the exchange.
        assertTrue(mary.output() + joe.output(), mary.waitFor("speak (de): Ui", 60000));
        assertTrue(robot.output(), robot.waitFor("sound saved as robot-speaker", 30000));
        assertInOrder(robot.output(), "head: { loop { wait(random(1000)*20);", "camera: camera.val;",
            "moveMouth: { talk: mouth.val'n = 0.7 sin:0.3s", "speaker.val = BIN ");
    }
}
