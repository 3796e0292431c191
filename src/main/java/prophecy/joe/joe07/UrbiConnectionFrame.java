/*
 * A window that waits for the robot and then opens an Urbi session. It repeatedly probes the Urbi
 * port until a socket opens, optionally waits 10 s for startup, and then tries a full connection
 * with a 20 s timeout. The outcome is passed to the escape. doneFlag is shared by the close
 * action, the Change IP button and both connection results, so later steps stop once any of them
 * has ended the frame.
 */
package prophecy.joe.joe07;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.LetterLayout;
import drjava.util.MultiCoreUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.Socket;

import javax.swing.JButton;

import jazz.retroui.RetroUIFrame;

import liburbi.UClient;

import prophecy.common.Flag;
import prophecy.joe.joe01.UrbiUtil;
import prophecy.joe.joe08.SocketConnectListener;
import prophecy.joe.joe08.SocketConnector;
import prophecy.joe.joe08.UrbiConnectEscape;
import prophecy.joe.joe08.UrbiConnectionFrameEscape;
import prophecy.joe.joe08.UrbiConnector;

public class UrbiConnectionFrame extends RetroUIFrame {

    private UrbiConnectionFrameEscape escape;
    private boolean quickConnect;
    private String ip = UrbiUtil.getAiboIP();
    /**
     * success and timeout report only when raise() returns true, so each outcome is reported only
     * if its raise() call succeeds.
     */
    private Flag doneFlag = new Flag();

    public UrbiConnectionFrame(final UrbiConnectionFrameEscape escape, boolean quickConnect) {
        super("Connecting to Aibo", 80, 4);
        this.escape = escape;
        this.quickConnect = quickConnect;

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The flag is raised before disposing so that ping and connect callbacks still in
                // progress stop instead of reporting.
                doneFlag.raise();
                dispose();
                escape.cancel();
            }
        });

        GUIUtil.showFrame(this);

        tryPing();

        getSouthPanel().setLayout(new LetterLayout("  B  ").setBorder(10));
        getSouthPanel().setBackground(Color.black);
        JButton btnChangeIP = new JButton("Change IP");
        btnChangeIP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doneFlag.raise();
                dispose();
                escape.changeIP();
            }
        });
        getSouthPanel().add("B", btnChangeIP);

        pack();
    }

    private void tryPing() {
        getScreen().printCentered(0, 2, getScreen().getWidth(), "Contacting " + ip + "...");
        final SocketConnector connector = new SocketConnector(ip, UClient.PORT);
        connector.setListener(new SocketConnectListener() {
            public void success(Socket socket) {
                try {
                    // The probe socket only shows that the port is reachable, so it is closed at
                    // once; the real session is opened later by UrbiConnector.
                    socket.close();
                } catch (Throwable e) {
                    Errors.add(e);
                }
                if (doneFlag.isUp()) return;

                if (quickConnect) {
                    tryConnect();
                } else {
                    getScreen().printCentered(0, 2, getScreen().getWidth(), "Connected, waiting for system startup");
                    // After the 10 s startup wait the flag is checked again, because the user may
                    // have closed the frame or changed the IP in the meantime.
                    MultiCoreUtil.sleep(10000);
                    if (!doneFlag.isUp()) tryConnect();
                }
            }

            public void timeout() {
                // Once a probe has timed out, quick connect is off for the rest of this frame, so
                // a later successful probe always waits the 10 s. The probe is retried until the
                // frame is done.
                quickConnect = false;
                if (!doneFlag.isUp()) tryPing();
            }
        });
        connector.check();
    }

    private void tryConnect() {
        getScreen().printCentered(0, 2, getScreen().getWidth(),
                "Establishing communication");

        UrbiConnector connector = new UrbiConnector(ip);
        connector.setTimeoutSeconds(20);
        connector.setListener(new UrbiConnectEscape() {
            public void success(UClient client) {
                if (doneFlag.raise()) {
                    dispose();
                    escape.success(client);
                }
            }

            public void timeout() {
                if (doneFlag.raise()) {
                    dispose();
                    // JoeServer answers a timeout by resetting its state and opening a new
                    // connection frame.
                    escape.timeout();
                }
            }
        });
        connector.check();
    }

}
