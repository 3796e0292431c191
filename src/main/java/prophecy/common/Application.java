package prophecy.common;

import drjava.util.GUIUtil;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * An application inside the VM: started, then retired. Listeners hear of every state change. When
 * the main application retires, the VM ends.
 */
public class Application {
    private String name;
    private volatile boolean retired, mainApplication;
    private Trigger trigger = new Trigger();

    public Application() {
    }

    public Application(String name) {
        this.name = name;
    }

    /** The hook where subclasses begin their work. */
    public void start() {
    }

    public void retire() {
        if (retired) return;
        retired = true;
        trigger();
        if (mainApplication) System.exit(0);
    }

    public boolean isRetired() {
        return retired;
    }

    public void addListener(Runnable listener) {
        trigger.addListener(listener);
    }

    /** Tells the listeners that the state changed. */
    protected void trigger() {
        trigger.trigger();
    }

    public String getStateDescription() {
        return retired ? "retired" : "running";
    }

    /** The VM ends when this application retires. */
    public void asMainApplication() {
        mainApplication = true;
        if (retired) System.exit(0);
    }

    /** Shows the frame; closing it retires the application. */
    public void showFinalFrame(JFrame frame) {
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                retire();
            }
        });
        GUIUtil.showFrame(frame);
    }

    public String getName() {
        return name != null ? name : getClass().getSimpleName();
    }

    public String toString() {
        return getName();
    }
}
