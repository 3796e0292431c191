/*
 * Client side of LogOperator: each method sends one command tree, Open with the name as its
 * positional argument, Log wrapping the given tree, or Close.
 */
package prophecy.t.t13;

import drjava.util.Tree;

import prophecy.common.socket.SocketClient;

public class LogOperatorClient extends SocketClient {
    public void openLog(String name) {
        cmd(new Tree("Open").add(name));
    }

    public void log(Tree tree) {
        cmd(new Tree("Log").add(tree));
    }

    public void closeLog() {
        cmd(new Tree("Close"));
    }
}
