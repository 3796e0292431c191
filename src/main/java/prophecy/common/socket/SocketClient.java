package prophecy.common.socket;

import drjava.util.Tree;

/** Client side of a Tree command dialogue whose server greets with an OK line and answers OK to each command. */
public class SocketClient {
    protected SocketHandler handler;

    public void startCommunication(SocketHandler handler) {
        this.handler = handler;
        handler.expectOK();
    }

    /** Sends the command and returns the server's OK line; fails on any other answer. */
    protected String cmd(Tree command) {
        handler.println(command);
        return handler.expectOK();
    }

    /** Ends the dialogue by closing the connection. */
    public void closeConnection() {
        handler.close();
    }
}
