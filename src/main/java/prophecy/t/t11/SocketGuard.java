package prophecy.t.t11;

import prophecy.common.socket.SocketCallable;

/** Stands in front of a SocketCallable (its follow-up) and decides whether and how a call reaches it. */
public interface SocketGuard extends SocketCallable {
    void setFollowUp(SocketCallable followUp);
}
