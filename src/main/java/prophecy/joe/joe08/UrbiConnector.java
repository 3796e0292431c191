/*
 * Opens an Urbi client to the given IP on a background thread and reports to the listener from
 * that thread: success once the flag handed to UrbiUtil.connect goes up within the timeout,
 * otherwise timeout.
 */
package prophecy.joe.joe08;

import drjava.util.Errors;
import drjava.util.MultiCoreUtil;

import liburbi.UClient;

import prophecy.common.Flag;
import prophecy.joe.joe01.UrbiUtil;

/**
 * Connects to the Aibo in the background and waits at most the set seconds for its first
 * "power" event.
 */
public class UrbiConnector {
    private String ip;
    private int timeoutSeconds = 20;
    private UrbiConnectEscape listener;

    public UrbiConnector(String ip) {
        this.ip = ip;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setListener(UrbiConnectEscape listener) {
        this.listener = listener;
    }

    public void check() {
        new Thread("UrbiConnector " + ip) {
            public void run() {
                Flag flag = new Flag();
                UClient client;
                try {
                    client = UrbiUtil.connect(flag, ip);
                } catch (RuntimeException e) {
                    // A failed connect is logged and reported as timeout at once, without waiting.
                    Errors.add(e);
                    listener.timeout();
                    return;
                }
                long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
                // Polls every 100 ms, so success is reported up to 100 ms after the flag rises.
                while (!flag.isUp() && System.currentTimeMillis() < end)
                    MultiCoreUtil.sleep(100);
                if (flag.isUp())
                    listener.success(client);
                else {
                    // A client whose flag never rose is disconnected before timeout is reported.
                    client.disconnect();
                    listener.timeout();
                }
            }
        }.start();
    }
}
