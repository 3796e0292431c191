package prophecy.common.socket;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import prophecy.t.t11.SocketGuard;

/**
 * Accepts TCP connections and hands each, on its own thread, to one SocketCallable (behind any guards).
 * The connection is closed when the call returns, unless the handler was told to keep it open.
 */
public class DialogServer {
    protected ServerSocket serverSocket;
    protected int port;
    private volatile SocketCallable callable;
    private Thread acceptThread;

    public DialogServer(int port, SocketCallable callable) {
        this.port = port;
        this.callable = callable;
    }

    /** Puts the guard in front of the calls; it passes them on to what took them before. */
    public synchronized void addGuard(SocketGuard guard) {
        guard.setFollowUp(callable);
        callable = guard;
    }

    public DialogServer start() throws IOException {
        if (serverSocket == null) serverSocket = new ServerSocket(port);
        final ServerSocket ss = serverSocket;
        acceptThread = new Thread("DialogServer " + port) {
            public void run() {
                while (!ss.isClosed()) {
                    try {
                        final Socket socket = ss.accept();
                        new Thread("Call on " + port) {
                            public void run() {
                                handle(socket);
                            }
                        }.start();
                    } catch (IOException e) {
                        if (!ss.isClosed()) e.printStackTrace();
                    }
                }
            }
        };
        acceptThread.start();
        return this;
    }

    private void handle(Socket socket) {
        SocketHandler handler = null;
        try {
            handler = new SocketHandler(socket);
            callable.takeCall(handler);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (handler == null || !handler.isKeepOpen()) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Closes the server socket; the port is free again when this returns. */
    public void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
            // The socket is released only once the accepting thread has left accept().
            if (acceptThread != null) acceptThread.join(5000);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
