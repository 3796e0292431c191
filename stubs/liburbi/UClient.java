// Stand-in for liburbi.UClient (client of the URBI server on a Sony Aibo, TCP port 54000).
// Commands are written as text; a receive thread reads "[<timestamp>:<tag>] <text>\n" messages,
// and "[<timestamp>:<tag>] BIN <n> <header...>\n" followed by n bytes, and hands each to the
// listeners of its tag (on the receive thread; they may send).
package liburbi;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

public class UClient {
    public static final int PORT = 54000;

    private final Socket socket;
    private final OutputStream out;
    private final Map<String, List<UCallbackListener>> callbacks = new ConcurrentHashMap<>();
    private volatile boolean closed;

    public UClient(String host) {
        try {
            socket = new Socket(host, PORT);
            out = socket.getOutputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Thread t = new Thread(this::receive, "UClient receive " + host);
        t.setDaemon(true);
        t.start();
    }

    public synchronized void send(String cmd) throws IOException {
        out.write(cmd.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    public synchronized void effectiveSend(byte[] buf, int len) throws IOException {
        out.write(buf, 0, len);
        out.flush();
    }

    /** Sends the file's bytes as they are. */
    public void sendFile(String fileName) throws IOException {
        byte[] buf = Files.readAllBytes(Paths.get(fileName));
        effectiveSend(buf, buf.length);
    }

    public void setCallback(UCallbackListener listener, String tag) {
        callbacks.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void deleteCallback(String tag) {
        callbacks.remove(tag);
    }

    public void disconnect() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    private void receive() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            String line;
            while ((line = readLine(in)) != null) {
                if (!line.startsWith("[")) continue;
                int colon = line.indexOf(':'), close = line.indexOf(']');
                if (colon < 0 || close < colon) continue;
                String tag = line.substring(colon + 1, close);
                String cmd = line.substring(close + 1).trim();
                byte[] bin = null;
                if (cmd.startsWith("BIN ")) {
                    bin = new byte[Integer.parseInt(cmd.split("\\s+")[1])];
                    in.readFully(bin);
                }
                List<UCallbackListener> list = callbacks.get(tag);
                if (list == null) continue;
                URBIEvent event = new URBIEvent(cmd, bin);
                for (UCallbackListener l : list) {
                    try {
                        l.actionPerformed(event);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            if (!closed) e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) return buf.size() == 0 ? null : buf.toString("ISO-8859-1");
            buf.write(b);
        }
        return buf.toString("ISO-8859-1").replace("\r", "");
    }
}
