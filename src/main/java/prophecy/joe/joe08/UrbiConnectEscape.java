package prophecy.joe.joe08;

import liburbi.UClient;

/** Outcome of an UrbiConnector. */
public interface UrbiConnectEscape {
    void success(UClient client);

    void timeout();
}
