/*
 * Starts a tray-icon server exposing one object, LogOperator, which gives each call its own
 * LogOperator writing into memory/t13; the directory is created when the server object is built.
 */
package prophecy.t.t13;

import prophecy.common.socket.ObjectServer;
import prophecy.t.t08.ServerTrayIcon;

public class T13LogServer {
    public static void main(String[] args) {
        new ServerTrayIcon("T13 Log Server") {
            public ObjectServer makeObjectServer() {
                return T13LogServer.makeObjectServer();
            }
        }.installAndAutoClose();
    }

    private static ObjectServer makeObjectServer() {
        ObjectServer objectServer = new ObjectServer();
        objectServer.addObject("LogOperator", new LogOperatorMaker("memory/t13"));
        return objectServer;
    }
}
