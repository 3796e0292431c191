/*
 * Connects to the host and port written in brackets inside its head text and returns a
 * SocketHandler for the open socket.
 */
package prophecy.t.t01;

import drjava.util.IRunnable;

import java.net.Socket;

import prophecy.common.socket.SocketHandler;

/** Opens a connection to socket[port] or socket[host:port] and gives its SocketHandler. */
public class SocketCall implements IRunnable {
    private final String head;

    public SocketCall(String head) {
        this.head = head;
    }

    public Object run() throws Exception {
        // Takes the text between the first '[' and the last ']', so socket[host:80] gives host:80.
        String s = head.substring(head.indexOf('[') + 1, head.lastIndexOf(']'));
        // The last colon splits host from port. With no colon, the host is localhost and the whole
        // text is the port, so socket[8080] connects to localhost:8080.
        int colon = s.lastIndexOf(':');
        String host = colon < 0 ? "localhost" : s.substring(0, colon);
        int port = Integer.parseInt(s.substring(colon + 1));
        return new SocketHandler(new Socket(host, port));
    }

    public String toString() {
        return "Call " + head;
    }
}
