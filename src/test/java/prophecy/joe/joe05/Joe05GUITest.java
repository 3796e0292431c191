/*
 * Drives the Joe05 GUI in this VM against a robot process on loopback. Wake up must send the robot
 * the head loop. Sleep must then send two "stop head;" lines and recentre pan and tilt, and leave
 * Wake up enabled again.
 */
package prophecy.joe.joe05;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Gui;

public class Joe05GUITest {
    private Child robot;

    @After
    public void stop() throws Exception {
        Gui.disposeAll();
        StandIns.stop(robot);
    }

    /**
     * Looks through every showing window and returns the first button with that text, or null if
     * none has one; a window that is not showing is skipped.
     */
    private static AbstractButton button(String text) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && Gui.button(w, text) != null) return Gui.button(w, text);
        return null;
    }

    @Test(timeout = 120000)
    public void wakeMovesTheHeadAndSleepRecentresIt() throws Exception {
        robot = StandIns.robot();
        // The file goes into the working directory before main runs, so the GUI finds the loopback
        // address when it starts.
        Files.write(Paths.get("aibo_ip.txt"), "127.0.0.1".getBytes());
        StandIns.noAutoExit();
        Joe05GUI.main(new String[0]);
        assertTrue(Gui.waitUntil(() -> button("Wake up") != null && button("Wake up").isEnabled(), 60000));
        AbstractButton sleep = button("Sleep");
        assertNotNull(sleep);
        Gui.click(button("Wake up"));
        assertTrue(robot.output(), robot.waitFor("head: { loop { wait(random(1000)*10);", 30000));
        assertTrue(Gui.waitUntil(sleep::isEnabled, 30000));
        // Marks how much robot output exists before Sleep, so the checks below see only what Sleep
        // caused and not the earlier wake commands.
        int at = robot.output().length();
        Gui.click(sleep);
        assertTrue(Gui.waitUntil(() -> robot.output().substring(at).contains("headPan = 0 accel: 20;"), 30000));
        StandIns.assertInOrder(robot.output().substring(at), "stop head;", "stop head;", "headTilt=15 accel: 20");
        assertTrue(button("Wake up").isEnabled());
    }
}
