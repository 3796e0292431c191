package prophecy.common.socket;

import drjava.util.Bus;
import drjava.util.Tree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import prophecy.t.t08.InOut;
import prophecy.t.t08.Packet;

/**
 * One line-oriented TCP connection. Each line is flushed when written; every line read or written is
 * published on the packet bus. Replies: "OK ...", "ERROR ...", "REQUEST ...".
 */
public class SocketHandler {
    private final Socket socket;
    private final BufferedReader in;
    private final PrintWriter out;
    private final Bus<Packet> packetBus = new Bus<Packet>();
    private volatile boolean lineSent, keepOpen;

    public SocketHandler(Socket socket) throws IOException {
        this.socket = socket;
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
    }

    /**
     * The next line, or null when the connection has ended: closed by the peer, reset by a peer that hung up
     * before reading all that was sent, or closed here.
     */
    public String readLine() {
        try {
            String line = in.readLine();
            if (line != null) packetBus.receive(new Packet(InOut.in, line));
            return line;
        } catch (SocketException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A line the peer can no longer take closes the connection, so the next readLine gives null. */
    public void println(String line) {
        synchronized (out) {
            out.print(line + "\n");
            out.flush();
            if (out.checkError()) {
                close();
                return;
            }
        }
        lineSent = true;
        packetBus.receive(new Packet(InOut.out, line));
    }

    public void println(Tree tree) {
        println(tree.toString());
    }

    public void ok() {
        println("OK");
    }

    public void ok(Tree tree) {
        println("OK " + tree);
    }

    public void error(Tree tree) {
        println("ERROR " + tree);
    }

    public void request(Tree tree) {
        println("REQUEST " + tree);
    }

    /** Reads one line and fails unless it is an OK reply; returns the line. */
    public String expectOK() {
        String line = readLine();
        if (line == null || !(line.equals("OK") || line.startsWith("OK "))) throw new RuntimeException("OK expected: " + line);
        return line;
    }

    public boolean lineSent() {
        return lineSent;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public Bus<Packet> getPacketBus() {
        return packetBus;
    }

    public Socket getSocket() {
        return socket;
    }

    /** Describes the peer, e.g. "socket from /127.0.0.1:51234". */
    public String getInfo() {
        return "socket from " + socket.getRemoteSocketAddress();
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String toString() {
        return "SocketHandler(" + socket.getRemoteSocketAddress() + ")";
    }
}
