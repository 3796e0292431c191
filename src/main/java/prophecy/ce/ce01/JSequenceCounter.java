/*
 * Displays SequenceNumber.currentNumber() in a large centred label, polled through a
 * SwingTimerHelper with interval 100 that calls update. update redraws only when the number has
 * changed. setNumber is the hook that makeFrame overrides to copy the number into the window title
 * as well.
 */
package prophecy.ce.ce01;

import drjava.util.SwingTimerHelper;
import drjava.util.Updatable;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;

import prophecy.common.SequenceNumber;

public class JSequenceCounter extends JLabel implements Updatable {
    /**
     * Starts at 0, so a current number of 0 leaves the initial blank text in place until the
     * number changes.
     */
    private long lastValue;

    public JSequenceCounter() {
        super(" ", JLabel.CENTER);
        setFont(new Font("Courier New", Font.BOLD, 48));
        new SwingTimerHelper(this, 100).installOn(this);
    }

    @Override
    public void update() {
        long currentNumber = SequenceNumber.currentNumber();
        if (currentNumber != lastValue) {
            lastValue = currentNumber;
            setNumber(currentNumber);
        }
    }

    protected void setNumber(long currentNumber) {
        setText(String.valueOf(currentNumber));
    }

    public static JFrame makeFrame() {
        // Declared final so the anonymous subclass below can set its title.
        final JFrame frame = new JFrame("Sequence counter");
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add("Center", new JSequenceCounter() {
            @Override
            protected void setNumber(long currentNumber) {
                super.setNumber(currentNumber);
                frame.setTitle(currentNumber + " (Sequence counter)");
            }
        });
        frame.setSize(250, 100);
        return frame;
    }

    public static void showFrame() {
        makeFrame().setVisible(true);
    }
}
