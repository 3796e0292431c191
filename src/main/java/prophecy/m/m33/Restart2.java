/*
 * Swing window that can launch copies of itself in new VMs. startClone, on a background thread,
 * opens a Father server, starts a VM running Restart2 with a "port[N]" argument and forwards that
 * VM's output. The child parses the argument and, once shown, contacts the father through Son, and
 * the father's callback then logs or, for a restart, exits this VM. Status text is changed only on
 * the Swing thread through invokeLater.
 */
package prophecy.m.m33;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.MultiCoreUtil;
import drjava.util.Randomizer;
import drjava.util.RealRandomizer;
import drjava.util.TextView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import prophecy.common.gui.Sheet;
import prophecy.m.m26.ProphecyClassPath;

/**
 * Restart v2 starts a child process which, when it starts, sends a message
 * on a socket to its 'father' process. On restart, the father process then ends.
 */
public class Restart2 {
    private TextView tvStatus;
    private Sheet sheet = new Sheet("M33: Restart v2");
    /**
     * 0 means no port[...] argument was given, so no father is contacted.
     */
    private int fatherPort;
    /**
     * Set in run(), so setAppState needs run to have happened.
     */
    private JFrame frame;

    public Restart2() {
        sheet.setSize(800, 400);
        sheet.addLabel("This application can start clones of itself in a new Virtual Machine.");
        sheet.addButton("Clone", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startClone();
            }
        });
        sheet.addButton("Restart (clone and terminate if successful)", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                restart();
            }
        });
        tvStatus = new TextView();
        GUIUtil.setMinimumHeight(tvStatus, 200);
        sheet.addComponent(tvStatus);
    }

    private void startClone() {
        startClone(new Runnable() {
            public void run() {
                appendStatus("Received notice from son");
            }
        });
    }

    /**
     * This VM exits only when a son contacts the father with a matching codeword; the 1 s pause
     * leaves time for the queued status change to show.
     */
    private void restart() {
        setAppState("restarting");
        startClone(new Runnable() {
            public void run() {
                appendStatus("Received notice from son, exiting");
                setAppState("terminating");
                MultiCoreUtil.sleep(1000);
                System.exit(0);
            }
        });
    }

    /**
     * Sets the title directly, without invokeLater, on whichever thread calls it.
     */
    private void setAppState(String state) {
        frame.setTitle("M33: Restart v2 [" + state + "]");
    }

    /**
     * Replaces the whole status text on the Swing thread.
     */
    public void setStatus(final String status) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tvStatus.setText(status, true);
            }
        });
    }

    /**
     * An argument "port[40123]" is cut from after "port[" to before its last char, giving 40123;
     * the last such argument wins, and a non-number throws NumberFormatException.
     */
    public static void main(String[] args) {
        Errors.setPopup(true);

        Restart2 restart = new Restart2();
        for (String arg : args) {
            if (arg.startsWith("port[")) {
                restart.setFatherPort(Integer.parseInt(arg.substring("port[".length(), arg.length() - 1)));
            }
        }
        // Runs after parsing, so contactFather sees the port.
        restart.run();
    }

    private void run() {
        frame = GUIUtil.showMainFrame(sheet.asFrame());
        Randomizer randomizer = new RealRandomizer();
        frame.setLocation(randomizer.random(500), randomizer.random(300));
        contactFather();
    }

    private void contactFather() {
        if (fatherPort != 0) {
            appendStatus("Contacting father at port " + fatherPort);
            // Son sends no codeword here.
            new Son(fatherPort).contactFather();
        }
    }

    /**
     * Runs on its own thread so the GUI isn't held up while the VM starts; any failure goes to
     * Errors.
     */
    private void startClone(final Runnable onConnection) {
        new Thread() {
            public void run() {
                try {
                    setStatus("Starting server");
                    final Father father = new Father();
                    // The server listens before the clone starts, so it is ready when the child
                    // connects.
                    father.listen(onConnection);
                    setStatus("Starting clone");
                    VMStarter vmStarter = new VMStarter(ProphecyClassPath.get());
                    List<String> args = new ArrayList<String>();
                    // Passes the father's port, e.g. "port[40123]", which the child's main parses.
                    args.add("port[" + father.getPort() + "]");
                    final VM vm = vmStarter.newVM(Restart2.class, args);
                    // The child's output is passed on, so it never blocks on a full pipe.
                    vm.copyOutTo(System.out);
                    vm.copyErrTo(System.err);
                    // A separate waiter thread blocks until the child exits, then logs its exit
                    // code.
                    new Thread() {
                        public void run() {
                            int exitValue = vm.waitForExit();
                            appendStatus("child VM exited (" + exitValue + ")");
                        }
                    }.start();
                } catch (Throwable e) {
                    Errors.add(e);
                }
            }

        }.start();
    }

    private void appendStatus(final String text) {
        // Entries are separated by "<br>". Read and set on the Swing thread, after any status
        // still queued there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tvStatus.setText(getStatus() + "<br>" + text, true);
            }
        });
    }

    private String getStatus() {
        return tvStatus.getText();
    }

    public void setFatherPort(int fatherPort) {
        this.fatherPort = fatherPort;
    }
}
