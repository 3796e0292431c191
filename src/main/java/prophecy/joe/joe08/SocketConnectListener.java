package prophecy.joe.joe08;

import java.net.Socket;

/** Outcome of a SocketConnector. */
public interface SocketConnectListener {
    void success(Socket socket);

    void timeout();
}
