/*
 * Debug CallLogger whose packet loggers print each packet and the close event to standard output
 * and store nothing.
 */
package prophecy.t.t13;

import prophecy.t.t08.Packet;

public class DumpingCallLogger implements CallLogger {
    public PacketLogger makePacketLogger() {
        return new PacketLogger() {
            public void closeLog() {
                System.out.println("closeLog");
            }

            public void logPacket(Packet packet) {
                System.out.println("logPacket " + packet);
            }
        };
    }
}
