/*
 * Wraps the reporter's HTML in a top-aligned white label inside a scroll pane; update asks the
 * reporter for a fresh report and is called once at construction and then by a 1000 ms Swing timer
 * installed on the panel.
 */
package prophecy.m.m09;

import drjava.util.SwingTimerHelper;
import drjava.util.Updatable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Shows a reporter's report, rewritten once a second while displayed. */
public class JReport extends JPanel implements Updatable {
    private Reporter reporter;
    private JLabel label = new JLabel();

    public JReport(Reporter reporter) {
        super(new BorderLayout());
        this.reporter = reporter;
        label.setBackground(Color.white);
        label.setOpaque(true);
        label.setVerticalAlignment(JLabel.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        add(new JScrollPane(label));
        update();
        new SwingTimerHelper(this, 1000).installOn(this);
    }

    public void update() {
        label.setText(reporter.writeReport().getHtml());
    }
}
