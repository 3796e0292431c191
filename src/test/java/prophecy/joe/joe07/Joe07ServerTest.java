/*
 * Tests Joe07 in two ways. TestEyes runs as a child process, and the robot must receive motors on,
 * the LEDs cleared, and then a block that fades the outer LEDs up over 0.5 s and down over 1 s.
 * Joe07Server runs in this VM. It must greet through Mary, wait at the back sensor, and switch its
 * window title to "Being pet" and back when the robot reports "pet 1". Closing the window must
 * send "quit;", retire the server and leave it "dead" without reopening the connecting window.
 */
package prophecy.joe.joe07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class Joe07ServerTest {
    private Child robot, mary, joe;

    @After
    public void stop() throws Exception {
        Gui.disposeAll();
        StandIns.stop(joe, robot, mary);
    }

    @Test(timeout = 60000)
    public void testEyesFadesTheOuterLeds() throws Exception {
        robot = StandIns.robot();
        joe = Child.start(Dirs.fresh("eyes"), "prophecy.joe.joe07.TestEyes");
        assertTrue(robot.output(), robot.waitFor("ledF2=0 smooth: 1s;},", 40000));
        // The fade block is matched as one string, so the order and spacing of its LED settings
        // and waits are part of what is checked.
        StandIns.assertInOrder(robot.output(), "motors on;", "ledF1=0&ledF2=0&ledF3=0", "{ global.ledMode=1; "
            + "ledF1=1 smooth: 0.5s& ledF2=1 smooth: 0.5s;; wait(2s); global.ledMode=1; ledF1=0 smooth: 1s& ledF2=0 smooth: 1s;},");
    }

    @Test(timeout = 150000)
    public void startedFromTheMenuItReactsToPettingAndStaysClosed() throws Exception {
        StandIns.noAutoExit();
        Files.write(Paths.get("aibo_ip.txt"), "127.0.0.1".getBytes());
        robot = StandIns.robot();
        mary = StandIns.mary();
        Joe07Server server = new Joe07Server();
        server.start();
        assertTrue(Gui.waitUntil(() -> server.getStateDescription().equals("communicating"), 60000));
        assertNotNull(Gui.window("Joe07 [Waiting to be pet]", 30000));
        assertTrue(mary.output(), mary.waitFor("Hi, ich bin Joe 07.", 30000));
        assertTrue(robot.output(), robot.waitFor("at (backSensorF > 5)", 30000));
        // Sends "pet 1" into the robot process as if its back sensor had been touched; the window
        // title is the first sign that the server reacted.
        robot.send("pet 1");
        assertNotNull(Gui.window("Joe07 [Being pet]", 30000));
        assertTrue(robot.output(), robot.waitFor("if (ledF1==0) {stop petEnd; petEnd: { wait(5s); petEnd: 1;", 30000));
        assertNotNull(Gui.window("Joe07 [Waiting to be pet]", 30000));
        StandIns.assertInOrder(robot.output(), "sin:20.0s", "every (1s) { wag: 1 }", "if (ledF1==0)");
        assertEquals("communicating", server.getStateDescription());
        // closing the window ends it for good, also once the robot's pings have stopped
        Window w = Gui.window("Joe07", 1000);
        // The closing event is dispatched on the event thread through invokeLater, as a click on
        // the close box would be.
        SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        assertTrue(robot.output(), robot.waitFor("quit;", 30000));
        assertTrue(Gui.waitUntil(server::isRetired, 30000));
        // Waits the full 15 s: a connecting window showing up in that time would mean the server
        // reconnected after the robot stopped pinging.
        assertNull(Gui.window("Connecting to Aibo", 15000));
        assertEquals("dead", server.getStateDescription());
    }
}
