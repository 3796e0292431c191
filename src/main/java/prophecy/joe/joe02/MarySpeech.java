/*
 * Speaks German text through the Aibo. Each say or saySable call fetches a WAVE rendering from the
 * MARY server over HTTP, stores it in temp/mary.wav and has the Aibo play that file while moving
 * its mouth. collectIssues checks only that the server port accepts a TCP connection; it does not
 * test speech itself.
 */
package prophecy.joe.joe02;

import drjava.util.Errors;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import prophecy.joe.joe01.Aibo;

/**
 * Speech through the Aibo's speaker. The wave comes from a MARY text-to-speech server (HTTP),
 * at the system properties mary.host and mary.port (default localhost:59125).
 */
public class MarySpeech {
    private static final String HOST = System.getProperty("mary.host", "localhost");
    private static final int PORT = Integer.getInteger("mary.port", 59125);

    private Aibo aibo;

    public MarySpeech(Aibo aibo) {
        this.aibo = aibo;
    }

    public void say(String text) {
        speak(text, "TEXT");
    }

    /** Says SABLE markup, e.g. "Hallo. <BREAK />Wie geht's?" */
    public void saySable(String sable) {
        speak("<?xml version=\"1.0\"?><SABLE>" + sable + "</SABLE>", "SABLE");
    }

    /**
     * Synchronized because every call on this object shares the one temp file, so two calls never
     * write it at once; request failures go to Errors rather than to the caller.
     */
    private synchronized void speak(String input, String type) {
        try {
            URL url = new URL("http://" + HOST + ":" + PORT + "/process?INPUT_TEXT=" + URLEncoder.encode(input, "UTF-8")
                    + "&INPUT_TYPE=" + type + "&OUTPUT_TYPE=AUDIO&AUDIO=WAVE_FILE&LOCALE=de");
            File file = new File("temp/mary.wav");
            file.getParentFile().mkdirs();
            InputStream in = url.openStream();
            try {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
            }
            aibo.playSoundAndMoveMouth(file);
        } catch (IOException e) {
            Errors.add(e);
        }
    }

    /** Adds an issue if the speech server can't be reached. */
    public void collectIssues(List<String> issues) {
        Socket socket = new Socket();
        try {
            // Waits at most 2000 ms, so an unreachable server adds its issue within about two
            // seconds instead of blocking.
            socket.connect(new InetSocketAddress(HOST, PORT), 2000);
        } catch (IOException e) {
            issues.add("Speech server " + HOST + ":" + PORT + " not reachable");
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
