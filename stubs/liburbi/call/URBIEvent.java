// Stand-in for liburbi (URBI robot client library): one message from the robot,
// "[<timestamp>:<tag>] <text>" or "[<timestamp>:<tag>] BIN <n> <header...>" followed by n bytes.
package liburbi.call;

public class URBIEvent {
    private final String cmd;
    private final byte[] binBuffer;

    public URBIEvent(String cmd, byte[] binBuffer) {
        this.cmd = cmd;
        this.binBuffer = binBuffer;
    }

    /** The text after the header; for a binary message "BIN <n> <header...>". */
    public String getCmd() { return cmd; }

    /** The n bytes of a binary message, null for a text message. */
    public byte[] getBinBuffer() { return binBuffer; }

    /** Header word i after "BIN <n>" (e.g. "raw 2 16000 16 1": type, channels, rate, bits, signed). */
    private String header(int i) { return cmd.trim().split("\\s+")[2 + i]; }

    public int getNbOfChannels() { return Integer.parseInt(header(1)); }

    public float getSampleRate() { return Float.parseFloat(header(2)); }
}
