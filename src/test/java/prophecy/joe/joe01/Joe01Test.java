package prophecy.joe.joe01;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static prophecy.joe.StandIns.assertInOrder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import liburbi.UClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

public class Joe01Test {
    /**
     * The field joe stays null in a test that starts no child VM; stop skips nulls.
     */
    private Child robot, joe;

    @Before
    public void startRobot() throws Exception {
        robot = StandIns.robot();
    }

    @After
    public void stop() throws Exception {
        StandIns.stop(joe, robot);
    }

    @Test(timeout = 90000)
    public void scannerSendsTheScriptThenAlternatesItsSpeed() throws Exception {
        File dir = Dirs.fresh("scanner");
        new File(dir, "urbisrc").mkdir();
        // TestScanner sends this script first; the robot output must show it before the speed
        // commands.
        Files.write(new File(dir, "urbisrc/knightrider.u").toPath(), "rob = new Scanner(\"ledF\");\n".getBytes());
        joe = Child.start(dir, "prophecy.joe.joe01.TestScanner");
        // The test waits for the last expected command and only then checks the order of
        // everything before it.
        assertTrue(robot.output(), robot.waitFor("rob.setSpeed(71);", 40000));
        assertInOrder(robot.output(), "rob = new Scanner(\"ledF\");", "rob.setSpeed(83);", "rob.setSpeed(71);");
        assertInOrder(joe.output(), "rob.setSpeed(83);", "rob.setSpeed(71);");
    }

    @Test(timeout = 90000)
    public void tailWagsAtFourSpeeds() throws Exception {
        joe = Child.start(Dirs.fresh("tail"), "prophecy.joe.joe01.TestTail");
        assertTrue(robot.output(), robot.waitFor("sin:1.0s", 60000));
        assertInOrder(robot.output(), "every (5s) idle: 1;", "motors on;",
            "stop head;", "headTilt=15 accel: 20 & neck=-16 accel: 20 & headPan = 0 accel: 20;", "ledF1=0&ledF2=0",
            "stop wag;", "tailPhase=0;", "tailTilt = 0 & wag: { tailPan = 0 sin:4.0s ampli:35", "every (1s) { wag: 1 } },",
            "sin:3.0s ampli:35 getphase:tailPhase phase:tailPhase2 },", "sin:2.0s", "sin:1.0s");
        // The child's own output must count down 3, 2, 1 in that order.
        assertInOrder(joe.output(), "3", "2", "1");
    }

    @Test(timeout = 60000)
    public void playSoundClosesItsFile() throws Exception {
        File wav = new File(Dirs.fresh("play"), "beep.wav");
        // 1600 zero bytes make 800 frames of 16-bit mono at 8000 Hz, so 0.1 s of silence.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), new AudioFormat(8000, 16, 1, true, false), 800),
            AudioFileFormat.Type.WAVE, wav);
        Aibo aibo = new Aibo(new UClient("127.0.0.1"));
        try {
            aibo.playSound(wav.getPath());
            // On Linux each entry here links to a file this VM holds open; none may resolve to the
            // played file.
            for (File fd : new File("/proc/self/fd").listFiles())
                assertNotEquals("still open", wav.getCanonicalPath(), fd.getCanonicalPath());
        } finally {
            aibo.disconnect();
        }
    }
}
