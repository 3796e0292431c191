// Stand-in for jazz.retroui (text-mode screens in Swing): a rectangular view onto a character grid.
// Writing clips to the view and repaints the component that shows the grid.
package jazz.retroui;

import java.awt.Component;
import java.util.Arrays;

public class FancyScreen {
    private final char[][] grid;
    private final Component owner;
    private final int x0, y0, cols, rows;
    private Cursor cursor;

    FancyScreen(char[][] grid, Component owner, int x0, int y0, int cols, int rows) {
        this.grid = grid;
        this.owner = owner;
        this.x0 = x0;
        this.y0 = y0;
        this.cols = cols;
        this.rows = rows;
    }

    /** Another view onto the same area of the same grid. */
    public FancyScreen(FancyScreen screen) {
        this(screen.grid, screen.owner, screen.x0, screen.y0, screen.cols, screen.rows);
    }

    public int cols() { return cols; }

    public int rows() { return rows; }

    public int getWidth() { return cols; }

    public FancyScreen subscreen(int x, int y, int w, int h) {
        return new FancyScreen(grid, owner, x0 + x, y0 + y, w, h);
    }

    public void clear() {
        synchronized (grid) {
            for (int y = 0; y < rows; y++)
                Arrays.fill(grid[y0 + y], x0, x0 + cols, ' ');
        }
        owner.repaint();
    }

    public void print(int x, int y, String s) {
        if (y < 0 || y >= rows) return;
        synchronized (grid) {
            for (int i = 0; i < s.length(); i++)
                if (x + i >= 0 && x + i < cols) grid[y0 + y][x0 + x + i] = s.charAt(i);
        }
        owner.repaint();
    }

    /** Prints s padded with spaces or cut to width. */
    public void print(int x, int y, int width, String s) {
        StringBuilder b = new StringBuilder(s.length() > width ? s.substring(0, width) : s);
        while (b.length() < width) b.append(' ');
        print(x, y, b.toString());
    }

    /** Clears the width-wide field and prints s centred in it. */
    public void printCentered(int x, int y, int width, String s) {
        print(x, y, width, "");
        print(x + Math.max(0, (width - s.length()) / 2), y, s.length() > width ? s.substring(0, width) : s);
    }

    public Cursor getCursor() { return cursor; }

    public void setCursor(Cursor cursor) { this.cursor = cursor; }
}
