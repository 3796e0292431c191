package prophecy.common.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/** A panel holding at most one component, which can be swapped. */
public class SingleComponentPanel extends JPanel {

    public SingleComponentPanel() {
        super(new BorderLayout());
    }

    /** Replaces the shown component; null leaves the panel empty. */
    public void setComponent(Component component) {
        removeAll();
        if (component != null) add(component, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
