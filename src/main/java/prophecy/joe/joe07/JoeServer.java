/*
 * Manages the lifecycle of one robot session as a state machine. The states are fresh, config,
 * connecting and communicating, and dead is final. config shows the IP dialog, connect opens a
 * connection frame, and communicate builds the robot object through makeJoe. Every transition goes
 * through setState, which refuses repeats and any change once dead. Frame callbacks act only while
 * the state is still connecting.
 */
package prophecy.joe.joe07;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import liburbi.UClient;

import prophecy.common.Application;
import prophecy.joe.joe01.UrbiUtil;
import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe08.UrbiConnectionFrameEscape;

public abstract class JoeServer extends Application {

    /**
     * Volatile because the state is read and written from dialog, frame and robot callbacks.
     */
    private volatile State state = State.fresh;
    private String name;

    public JoeServer(String name) {
        this.name = name;
    }

    protected void config() {
        if (!setState(State.config)) return;
        UrbiUtil.showConfigDialog("Start " + name, new UrbiConfigEscape() {
            public void cancel() {
                JoeServer.this.retire();
            }

            public void ok(String ip) {
                JoeServer.this.connect();
            }
        });
    }

    public void retire() {
        setState(State.dead);
        super.retire();
    }

    public void connect() {
        if (!setState(State.connecting)) return;
        UrbiConnectionFrame connectionFrame = new UrbiConnectionFrame(new UrbiConnectionFrameEscape() {
            public void success(UClient client) {
                // A client that arrives after the frame was closed or the server retired is not
                // used here.
                if (state == State.connecting) communicate(client);
            }

            public void timeout() {
                if (state == State.connecting) {
                    // The state is reset to fresh first; otherwise setState(connecting) inside
                    // connect() would refuse the repeat and no new frame would open.
                    state = State.fresh;
                    connect();
                }
            }

            public void changeIP() {
                if (state == State.connecting) config();
            }

            public void cancel() {
                if (state == State.connecting) retire();
            }
        }, quickConnect);
        connectionFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window marks the server dead, so every later callback or transition
                // is ignored.
                off();
            }
        });
    }

    private void off() {
        setState(State.dead);
    }

    private void communicate(UClient client) {
        // The change is refused when the server is already communicating or dead. The unused
        // client is then disconnected, and any error from that is ignored.
        if (!setState(State.communicating)) {
            try {
                client.disconnect();
            } catch (Throwable e) {
            }
            return;
        }
        AbstractJoe joe = makeJoe(client);

        joe.getConnectionLostFlag().onRaise(new Runnable() {
            public void run() {
                // Moves communicating to connecting and opens a new connection frame, so a dropped
                // robot is reconnected automatically.
                JoeServer.this.connect();
            }
        });

        joe.getShutdownFlag().onRaise(new Runnable() {
            public void run() {
                JoeServer.this.retire();
            }
        });
    }

    protected abstract AbstractJoe makeJoe(UClient client);

    public enum State {

        fresh("fresh"),
        config("configuring"),
        connecting("connecting"),
        communicating("communicating"),
        dead("dead");

        private String description;

        State(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    public boolean setState(State state) {
        // Returns false without calling trigger() for a repeated state or after dead, which
        // callers use to drop duplicate or late requests.
        if (this.state == state || this.state == State.dead) return false;
        this.state = state;
        trigger();
        return true;
    }

    @Override
    public String getStateDescription() {
        return state.getDescription();
    }

    @Override
    public void start() {
        // Starting skips the configuration dialog and goes straight from fresh to connecting.
        connect();
    }

    private boolean quickConnect;

    public void setQuickConnect(boolean quickConnect) {
        this.quickConnect = quickConnect;
    }
}
