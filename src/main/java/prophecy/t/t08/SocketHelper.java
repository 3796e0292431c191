package prophecy.t.t08;

import prophecy.common.socket.SocketHandler;

/** Small conversation helpers on a connection. */
public class SocketHelper {
    private final SocketHandler handler;

    public SocketHelper(SocketHandler handler) {
        this.handler = handler;
    }

    /** Greets with "This is <class name of x>." */
    public void thisIs(Object x) {
        handler.println("This is " + x.getClass().getSimpleName() + ".");
    }
}
