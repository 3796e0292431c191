package prophecy.t.t11;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/** Passes on calls from loopback addresses only; others are told so and dropped. */
public class LocalCallsOnly implements SocketGuard {
    private SocketCallable followUp;

    public void setFollowUp(SocketCallable followUp) {
        this.followUp = followUp;
    }

    public void takeCall(SocketHandler handler) {
        if (handler.getSocket().getInetAddress().isLoopbackAddress()) {
            followUp.takeCall(handler);
        } else {
            System.out.println("LocalCallsOnly: call rejected from " + handler.getInfo());
            handler.println("Sorry, only local calls are taken.");
        }
    }
}
