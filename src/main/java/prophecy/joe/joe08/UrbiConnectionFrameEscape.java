package prophecy.joe.joe08;

import liburbi.UClient;

/** Outcome of the "Connecting to Aibo" frame. */
public interface UrbiConnectionFrameEscape {
    void success(UClient client);

    void timeout();

    /** User pressed "Change IP" */
    void changeIP();

    /** User closed the frame */
    void cancel();
}
