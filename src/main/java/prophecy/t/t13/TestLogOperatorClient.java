/*
 * Manual round trip against a LogOperator at a fixed socket URL: connect, open a log named client,
 * write one line, close the log, then drop the connection. Against T13LogServer this writes
 * client.txt, or client-2.txt and so on if that name is taken.
 */
package prophecy.t.t13;

import drjava.util.Tree;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.Contacter;

public class TestLogOperatorClient {
    public static void main(String[] args) {
        ObjectURL url = new ObjectURL("obj:socket[400]/LogOperator");
        SocketHandler handler = new Contacter(url).callJ();
        LogOperatorClient client = new LogOperatorClient();
        client.startCommunication(handler);
        client.openLog("client");
        client.log(new Tree("hello server"));
        client.closeLog();
        client.closeConnection();
    }
}
