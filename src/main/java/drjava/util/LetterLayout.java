/*
 * The constructor turns the letter rows into one bounding box of cells per letter, and
 * addLayoutComponent ties each component to its letter. Sizing and layout both start from needs(),
 * which spreads each visible component's need over the cells its box covers. layoutSize sums those
 * needs plus spacing, border and insets. layoutContainer hands the remaining space to the
 * stretching rows and columns through positions() and sets each component's bounds from its first
 * to its last cell. Minimum and preferred size are the same, and nothing is cached between calls.
 */
package drjava.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A layout drawn as rows of letters: each letter marks the cells of the component added with that
 * letter, a space an empty cell. Rows and columns get what their components need (the larger of
 * minimum and preferred size); extra space goes evenly to the rows and columns that a letter spans
 * together with others, else to the empty ones, else to all. stalactite() instead stacks the
 * components top-down at full width.
 */
public class LetterLayout implements LayoutManager2 {
    private final String[] rows;
    private final int numCols;
    /**
     * A box is the smallest rectangle holding all of a letter's occurrences; e.g. rows "ab" and "a
     * " give a = {0,0,1,0} and b = {0,1,0,1}.
     */
    private final Map<Character, int[]> regions = new HashMap<Character, int[]>(); // row0, col0, row1, col1
    /**
     * A component whose letter appears in no row maps to no region, so grid mode neither sizes nor
     * places it.
     */
    private final Map<Component, Character> letters = new HashMap<Component, Character>();
    /**
     * The border in pixels sits inside the container insets; spacing is the gap between cells. All
     * of them start at 0.
     */
    private int top, left, bottom, right, spacing;

    public LetterLayout(String... rows) {
        this.rows = rows;
        int cols = 0;
        for (int r = 0; r < rows.length; r++) {
            // The widest row sets the column count; the missing tail cells of shorter rows count
            // as empty.
            cols = Math.max(cols, rows[r].length());
            for (int c = 0; c < rows[r].length(); c++) {
                char ch = rows[r].charAt(c);
                if (ch == ' ') continue;
                int[] reg = regions.get(ch);
                if (reg == null) regions.put(ch, new int[] {r, c, r, c});
                else {
                    reg[0] = Math.min(reg[0], r);
                    reg[1] = Math.min(reg[1], c);
                    reg[2] = Math.max(reg[2], r);
                    reg[3] = Math.max(reg[3], c);
                }
            }
        }
        numCols = cols;
    }

    /** Components added without a letter are stacked top-down at full width, each at its needed height. */
    public static LetterLayout stalactite() {
        return new LetterLayout();
    }

    public static LayoutManager leftAlignedRow(int spacing) {
        return new FlowLayout(FlowLayout.LEFT, spacing, 0);
    }

    public static JPanel rightAlignedRowPanel(JComponent... components) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        for (JComponent c : components)
            panel.add(c);
        return panel;
    }

    public LetterLayout setBorder(int border) {
        return setBorder(border, border, border, border);
    }

    public LetterLayout setBorder(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        return this;
    }

    /** Space between rows and between columns. */
    public LetterLayout setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    private boolean isStalactite() {
        return rows.length == 0;
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        // Stalactite mode also accepts null; grid mode demands exactly one character.
        if (constraints instanceof String && ((String) constraints).length() == 1)
            letters.put(comp, ((String) constraints).charAt(0));
        else if (constraints != null || !isStalactite())
            throw new IllegalArgumentException("LetterLayout: a one-letter constraint is needed, got " + constraints);
    }

    public void removeLayoutComponent(Component comp) {
        letters.remove(comp);
    }

    private static Dimension need(Component c) {
        Dimension p = c.getPreferredSize(), m = c.getMinimumSize();
        // Taking the larger of the two keeps a component from getting less than its minimum.
        return new Dimension(Math.max(p.width, m.width), Math.max(p.height, m.height));
    }

    /** Needed column widths [0] and row heights [1]. */
    private int[][] needs(Container parent) {
        int[] widths = new int[numCols], heights = new int[rows.length];
        for (Component c : parent.getComponents()) {
            // Invisible components, and those whose letter has no region, add nothing.
            int[] reg = c.isVisible() ? regions.get(letters.get(c)) : null;
            if (reg == null) continue;
            Dimension d = need(c);
            spread(widths, reg[1], reg[3], d.width);
            spread(heights, reg[0], reg[2], d.height);
        }
        return new int[][] {widths, heights};
    }

    private void spread(int[] sizes, int from, int to, int size) {
        // Takes off the gaps inside the span, then rounds the per-cell share up; e.g. width 100
        // over 3 columns with spacing 5 gives (100 - 10 + 2) / 3 = 30. A share smaller than what a
        // cell already has leaves it unchanged.
        int n = to - from + 1, each = (size - spacing * (n - 1) + n - 1) / n;
        for (int i = from; i <= to; i++)
            sizes[i] = Math.max(sizes[i], each);
    }

    private Dimension layoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        if (isStalactite()) {
            for (Component c : parent.getComponents())
                if (c.isVisible()) {
                    Dimension d = need(c);
                    w = Math.max(w, d.width);
                    // Spacing goes only between components, not before the first.
                    h += (h > 0 ? spacing : 0) + d.height;
                }
        } else {
            int[][] needs = needs(parent);
            w = sum(needs[0]);
            h = sum(needs[1]);
        }
        // Adds the layout border and the container insets on both sides.
        return new Dimension(w + left + right + in.left + in.right, h + top + bottom + in.top + in.bottom);
    }

    private int sum(int[] sizes) {
        int s = spacing * Math.max(0, sizes.length - 1);
        for (int i : sizes) s += i;
        return s;
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x0 = in.left + left, y0 = in.top + top;
        int w = parent.getWidth() - x0 - in.right - right, h = parent.getHeight() - y0 - in.bottom - bottom;
        if (isStalactite()) {
            for (Component c : parent.getComponents())
                if (c.isVisible()) {
                    // Each component keeps its needed height, and leftover height below the last
                    // one stays empty.
                    int ch = need(c).height;
                    c.setBounds(x0, y0, w, ch);
                    y0 += ch + spacing;
                }
            return;
        }
        int[][] needs = needs(parent);
        // Columns are axis 1 (region indexes 1 and 3) and rows axis 0 (indexes 0 and 2); positions
        // widens the arrays in needs in place.
        int[] xs = positions(needs[0], x0, w, stretching(numCols, 1)), ys = positions(needs[1], y0, h, stretching(rows.length, 0));
        for (Component c : parent.getComponents()) {
            int[] reg = regions.get(letters.get(c));
            if (reg == null) continue;
            // Because needs already holds the stretched sizes, the last cell's start plus its size
            // gives the far edge, with inner gaps included.
            c.setBounds(xs[reg[1]], ys[reg[0]], xs[reg[3]] + needs[0][reg[3]] - xs[reg[1]],
                    ys[reg[2]] + needs[1][reg[2]] - ys[reg[0]]);
        }
    }

    /**
     * The rows (axis 0) or columns (axis 1) that take extra space: those a letter spans together with
     * others (a letter written twice stretches), else the empty ones, else all.
     */
    private boolean[] stretching(int n, int axis) {
        boolean[] spanned = new boolean[n], used = new boolean[n];
        boolean anySpanned = false, anyEmpty = false;
        for (int[] reg : regions.values())
            for (int i = reg[axis]; i <= reg[axis + 2]; i++) {
                used[i] = true;
                if (reg[axis + 2] > reg[axis]) spanned[i] = anySpanned = true;
            }
        for (boolean u : used) anyEmpty |= !u;
        for (int i = 0; i < n; i++)
            spanned[i] = anySpanned ? spanned[i] : !anyEmpty || !used[i];
        return spanned;
    }

    /** Adds the extra space evenly to the stretching sizes and returns the start of each cell. */
    private int[] positions(int[] sizes, int start, int total, boolean[] stretch) {
        int n = sizes.length, extra = total - sum(sizes), k = 0, m = 0;
        for (boolean b : stretch) if (b) m++;
        int[] pos = new int[n];
        for (int i = 0; i < n; i++) {
            // Cumulative integer division hands out exactly extra in total; e.g. extra 10 over 3
            // cells gives 3, 3, 4. A negative extra shrinks cells, but never below 0.
            if (stretch[i]) sizes[i] = Math.max(0, sizes[i] + extra * (k + 1) / m - extra * k++ / m);
            pos[i] = start;
            start += sizes[i] + spacing;
        }
        return pos;
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached, so there is nothing to discard.
     */
    public void invalidateLayout(Container target) {
    }
}
