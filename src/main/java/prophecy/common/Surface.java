package prophecy.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/** A component that draws itself through render(width, height, g2). */
public abstract class Surface extends JComponent {

    public abstract void render(int width, int height, Graphics2D g2);

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            render(getWidth(), getHeight(), g2);
        } finally {
            g2.dispose();
        }
    }

    /** Without a set preferred size, the minimum size is used, or 320x240 if none is set. */
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) return super.getPreferredSize();
        return isMinimumSizeSet() ? getMinimumSize() : new Dimension(320, 240);
    }
}
