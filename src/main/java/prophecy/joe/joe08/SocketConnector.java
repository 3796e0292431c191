/*
 * Tries one TCP connect to host:port on a new thread per check call and reports to the listener
 * from that thread: success with the open socket, or timeout when connecting fails for any reason.
 */
package prophecy.joe.joe08;

import drjava.util.MultiCoreUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP connect attempt in the background. A failed attempt is reported as timeout() once
 * the timeout has passed, so retrying callers don't spin.
 */
public class SocketConnector {
    private String host;
    private int port;
    private int timeoutSeconds = 5;
    private SocketConnectListener listener;

    public SocketConnector(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setListener(SocketConnectListener listener) {
        this.listener = listener;
    }

    public void check() {
        new Thread("SocketConnector " + host + ":" + port) {
            public void run() {
                long start = System.currentTimeMillis();
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(host, port), timeoutSeconds * 1000);
                } catch (IOException e) {
                    // Pads a failure out to the full timeout measured from start, e.g. a refusal
                    // after 200 ms still waits about 4800 ms more with the default 5 seconds.
                    MultiCoreUtil.sleep(Math.max(0, start + timeoutSeconds * 1000 - System.currentTimeMillis()));
                    listener.timeout();
                    return;
                }
                listener.success(socket);
            }
        }.start();
    }
}
