/*
 * Guards incoming socket calls by logging their traffic. For each call, takeCall asks the
 * CallLogger for a new PacketLogger, registers a receiver on the handler's packet bus so each
 * packet seen there is logged, and then passes the handler to the follow-up callable. followUp has
 * no default, so setFollowUp must run before a call arrives. The main method starts a plain object
 * server that accepts local calls only.
 */
package prophecy.t.t13;

import drjava.util.Port;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t08.Packet;
import prophecy.t.t11.LocalCallsOnly;
import prophecy.t.t11.SocketGuard;

public class CallMonitor implements SocketGuard {
    private SocketCallable followUp;
    private CallLogger callLogger;

    public CallMonitor(CallLogger callLogger) {
        this.callLogger = callLogger;
    }

    public void setFollowUp(SocketCallable followUp) {
        this.followUp = followUp;
    }

    public void takeCall(final SocketHandler handler) {
        final PacketLogger logger = callLogger.makePacketLogger();
        handler.getPacketBus().addReceiver(new Port<Packet>() {
            public void receive(Packet packet) {
                logger.logPacket(packet);
            }
        });
        try {
            followUp.takeCall(handler);
        } finally {
            // In a finally block, so the log is closed whether the follow-up returns normally or
            // throws.
            logger.closeLog();
        }
    }

    public static void main(String[] args) throws IOException {
        ObjectServer objectServer = new ObjectServer();
        objectServer.addGuard(new LocalCallsOnly());
        objectServer.start();
    }
}
