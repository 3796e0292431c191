/*
 * One log per call: logPacket for each packet, then closeLog at the end.
 */
package prophecy.t.t13;

import prophecy.t.t08.Packet;

public interface PacketLogger {
    public void logPacket(Packet packet);

    public void closeLog();
}
