// Stand-in for jazz.retroui (text-mode screens in Swing): a frame with a text screen and a Swing
// panel below it.
package jazz.retroui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class RetroUIFrame extends JFrame {
    private final RetroUIPanel panel;
    private final JPanel southPanel = new JPanel();

    public RetroUIFrame(String title, int cols, int rows) {
        super(title);
        panel = new RetroUIPanel(cols, rows);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        pack();
    }

    public FancyScreen getScreen() { return panel.getScreen(); }

    public JPanel getSouthPanel() { return southPanel; }
}
