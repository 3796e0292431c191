/*
 * Starts an object server whose incoming calls are logged to a remote LogOperator through
 * CallMonitor and RealCallLogger. The monitor address comes from the first argument. A trial
 * connection is made and closed first, so an unreachable monitor fails before the server starts.
 */
package prophecy.t.t13;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.Contacter;

public class TestMonitoredServer {
    public static void main(String[] args) throws IOException {
        String url = args[0];
        // A bare host becomes a full object URL, e.g. myhost gives
        // obj:socket[myhost:400]/LogOperator; host:port keeps its port, and URLs already starting
        // with obj: pass unchanged.
        if (!url.startsWith("obj:")) {
            if (url.indexOf(':') < 0) {
                url += ":400";
            }
            url = "obj:socket[" + url + "]/LogOperator";
        }
        ObjectURL monitorURL = new ObjectURL(url);

        System.out.println("Monitoring to: " + monitorURL);
        SocketHandler handler = new Contacter(monitorURL).callJ();
        handler.close();
        System.out.println("Monitor reachable");

        ObjectServer objectServer = new ObjectServer();
        objectServer.addGuard(new CallMonitor(new RealCallLogger(monitorURL)));
        objectServer.start();
    }
}
