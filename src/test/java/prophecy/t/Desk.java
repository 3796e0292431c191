package prophecy.t;

import java.awt.SystemTray;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.testutil.Child;

import prophecy.testutil.Gui;

/** Desktop pieces for the prophecy.t tests: a tray host (Debian's trayer) and X windows of child VMs. */
public final class Desk {
    /** Starts trayer on this display and waits until it hosts tray icons; stop it with stopTrayer after the test. */
    public static Process startTrayer() throws IOException {
        Process p = new ProcessBuilder("trayer").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!Gui.waitUntil(SystemTray::isSupported, 20000)) {
            p.destroy();
            throw new IllegalStateException("trayer gives no system tray");
        }
        return p;
    }

    public static void stopTrayer(Process trayer) throws InterruptedException {
        if (trayer != null) {
            trayer.destroy();
            trayer.waitFor();
        }
    }

    /** True once a window whose name contains the text is on the display (of any VM). */
    public static boolean windowShown(String name, long ms) {
        return Gui.waitUntil(() -> {
            try {
                Process p = new ProcessBuilder("xdotool", "search", "--onlyvisible", "--name", name).start();
                try (InputStream in = p.getInputStream()) {
                    return p.waitFor() == 0 && in.readAllBytes().length > 0;
                }
            } catch (Exception e) {
                return false;
            }
        }, ms);
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Waits (up to 30 s) until no process holds the port, for programs that expect a fixed port. */
    public static boolean portFree(int port) {
        return Gui.waitUntil(() -> {
            try (ServerSocket s = new ServerSocket(port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }, 30000);
    }

    /** The port of the n-th (from 0) object server the child started, waiting up to 30 s for it. */
    public static int serverPort(Child child, int n) {
        Pattern p = Pattern.compile("Object server started: obj:socket\\[(\\d+)\\]");
        int[] port = new int[1];
        if (!Gui.waitUntil(() -> {
            Matcher m = p.matcher(child.output());
            for (int i = 0; i <= n; i++) if (!m.find()) return false;
            port[0] = Integer.parseInt(m.group(1));
            return true;
        }, 30000)) throw new AssertionError("no object server: " + child.output());
        return port[0];
    }

    /** A line dialogue with a server on this machine; each read waits at most 30 s. */
    public static final class Talk implements AutoCloseable {
        private final Socket socket;
        private final BufferedReader in;
        private final PrintWriter out;

        public Talk(int port) throws IOException {
            socket = new Socket("127.0.0.1", port);
            socket.setSoTimeout(30000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new PrintWriter(socket.getOutputStream(), true);
        }

        public String line() throws IOException {
            return in.readLine();
        }

        public Talk send(String line) {
            out.println(line);
            return this;
        }

        public void close() throws IOException {
            socket.close();
        }
    }
}
