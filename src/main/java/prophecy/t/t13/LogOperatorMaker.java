/*
 * Hands each incoming call to a new LogOperator, so open-log state is never shared between
 * sessions; the log directory is created up front.
 */
package prophecy.t.t13;

import java.io.File;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class LogOperatorMaker implements SocketCallable {
    private String logDir;

    public LogOperatorMaker(String logDir) {
        this.logDir = logDir;
        new File(logDir).mkdirs();
    }

    public void takeCall(SocketHandler handler) {
        new LogOperator(logDir).takeCall(handler);
    }
}
