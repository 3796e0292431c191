/*
 * Tests that Joe09Server keeps a heard word and says it back. It writes a 2 s WAV file of silence
 * with one tone, gives it to the robot process as its microphone, and empties memory/joe09. The
 * server must reach "communicating", show a "word saved" window and save memory/joe09/1.wav. The
 * robot must then have streamed the microphone, moved the mouth and played the sound back.
 */
package prophecy.joe.joe09;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Test;

import prophecy.joe.StandIns;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class Joe09ServerTest {
    private Child robot, mary;

    @After
    public void stop() throws Exception {
        Gui.disposeAll();
        StandIns.stop(robot, mary);
    }

    @Test(timeout = 150000)
    public void startedFromTheMenuItKeepsAWordAndSaysItBack() throws Exception {
        StandIns.noAutoExit();
        Files.write(Paths.get("aibo_ip.txt"), "127.0.0.1".getBytes());
        File words = new File("memory/joe09");
        // Old files are removed so that 1.wav can only come from this run; the exists check keeps
        // listFiles from being called on a missing directory.
        for (File f : words.exists() ? words.listFiles() : new File[0]) f.delete();
        // 2 s at 8 kHz: silence, a 0.35 s tone (the word) at 1.05 s, silence
        byte[] pcm = new byte[32000];
        // Samples 8400 to 11199 make 2800 samples, 0.35 s long, starting 8400 / 8000 = 1.05 s in.
        for (int i = 8400; i < 11200; i++) {
            // A 440 Hz sine with amplitude 16000 stays inside the short range of ±32767.
            short v = (short) (16000 * Math.sin(i * 2 * Math.PI * 440 / 8000));
            // Low byte first, to match the little-endian format (bigEndian false) given below.
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        File mic = new File(Dirs.fresh("mic"), "word.wav");
        // 16000 is the length in sample frames, one frame per 16-bit mono sample, so the stream
        // covers the whole array.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 1, true, false),
            16000), AudioFileFormat.Type.WAVE, mic);
        robot = StandIns.robot("-mic", mic.getPath());
        mary = StandIns.mary();
        Joe09Server server = new Joe09Server();
        server.start();
        assertTrue(Gui.waitUntil(() -> server.getStateDescription().equals("communicating"), 60000));
        assertNotNull(Gui.window("words, word saved", 60000));
        assertTrue(new File(words, "1.wav").exists());
        assertTrue(robot.output(), robot.waitFor("sound saved as robot-speaker", 30000));
        StandIns.assertInOrder(robot.output(), "loop micro: micro.val,", "moveMouth: {", "speaker.val = BIN ");
        assertEquals("communicating", server.getStateDescription());
    }
}
