/*
 * CallLogger that forwards packets to a remote LogOperator. Each makePacketLogger call dials
 * monitorURL, opens a log named "call" there and returns a logger that sends each packet as a
 * tree. Closing that logger ends the connection rather than sending a Close command.
 */
package prophecy.t.t13;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.Contacter;
import prophecy.t.t08.Packet;

public class RealCallLogger implements CallLogger {
    private ObjectURL monitorURL;

    public RealCallLogger(ObjectURL monitorURL) {
        // Rejected here, so a missing URL fails at setup rather than on the first monitored call.
        if (monitorURL == null) {
            throw new NullPointerException();
        }
        this.monitorURL = monitorURL;
    }

    public PacketLogger makePacketLogger() {
        SocketHandler handler = new Contacter(monitorURL).callJ();
        final LogOperatorClient client = new LogOperatorClient();
        try {
            client.startCommunication(handler);
            client.openLog("call");
        } catch (RuntimeException e) {
            // If the handshake or the open fails, the new connection is closed before the
            // exception propagates.
            handler.close();
            throw e;
        }

        return new PacketLogger() {
            public void closeLog() {
                client.closeConnection();
            }

            public void logPacket(Packet packet) {
                client.log(packet.toTree());
            }
        };
    }
}
