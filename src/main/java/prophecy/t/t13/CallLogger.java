/*
 * Factory contract: each call supplies a fresh PacketLogger, one per monitored call.
 */
package prophecy.t.t13;

public interface CallLogger {
    public PacketLogger makePacketLogger();
}
