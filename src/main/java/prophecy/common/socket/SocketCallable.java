package prophecy.common.socket;

/** Something that takes over a socket connection and holds its own line dialogue on it. */
public interface SocketCallable {
    void takeCall(SocketHandler handler);
}
