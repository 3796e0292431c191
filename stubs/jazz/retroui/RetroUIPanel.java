// Stand-in for jazz.retroui (text-mode screens in Swing): a panel that shows a cols x rows
// character grid, light green on black in a monospaced font.
package jazz.retroui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Arrays;

import javax.swing.JPanel;

public class RetroUIPanel extends JPanel {
    private final char[][] grid;
    private final FancyScreen screen;
    private final int cellW, cellH, ascent;

    public RetroUIPanel(int cols, int rows) {
        grid = new char[rows][cols];
        for (char[] row : grid) Arrays.fill(row, ' ');
        screen = new FancyScreen(grid, this, 0, 0, cols, rows);
        setBackground(Color.black);
        setForeground(new Color(80, 255, 80));
        setFont(new Font(Font.MONOSPACED, Font.BOLD, 14));
        FontMetrics fm = getFontMetrics(getFont());
        cellW = fm.charWidth('M');
        cellH = fm.getHeight();
        ascent = fm.getAscent();
        Dimension size = new Dimension(cols * cellW + 16, rows * cellH + 16);
        setPreferredSize(size);
        setMinimumSize(size);
    }

    public FancyScreen getScreen() { return screen; }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(getForeground());
        synchronized (grid) {
            for (int y = 0; y < grid.length; y++)
                for (int x = 0; x < grid[y].length; x++)
                    if (grid[y][x] != ' ')
                        g.drawString(String.valueOf(grid[y][x]), 8 + x * cellW, 8 + y * cellH + ascent);
        }
    }
}
