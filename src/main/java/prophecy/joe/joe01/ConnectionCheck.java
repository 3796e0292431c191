/*
 * Detects a lost robot connection. start registers a callback for the "idle" tag and asks the
 * robot to emit that tag every 5 seconds. A thread then clears pingReceived, sleeps 7.5 seconds
 * and raises connectionLostFlag if no ping arrived meanwhile. The thread exits after raising it,
 * so the flag is raised at most once.
 */
package prophecy.joe.joe01;

import drjava.util.MultiCoreUtil;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.common.Flag;

/** Tries to find out if the AIBO is still up. */
public class ConnectionCheck {
    private Aibo aibo;
    private int seconds=5;
    /**
     * Volatile because the callback sets it while the watcher thread clears and reads it.
     */
    private volatile boolean pingReceived;
    private volatile boolean running;
    private Flag connectionLostFlag=new Flag();
    
    public ConnectionCheck(Aibo aibo) { this.aibo=aibo; }

    public void start() {
        running=true;
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                pingReceived=true;
            }
        }, "idle");
        aibo.send("every ("+seconds+"s) idle: 1;");
        new Thread() {
            public void run() {
                while(running) {
                    pingReceived=false;
                    // 5 * 1.5 * 1000 = 7500 ms, so each window spans at least one 5-second ping.
                    MultiCoreUtil.sleep((int)(seconds*1.5*1000));
                    if(!pingReceived) {
                        connectionLostFlag.raise();
                        break;
                    }
                }
            }
        }.start();
    }

    public Flag getConnectionLostFlag() { return connectionLostFlag; }
}
