/*
 * Builds a vertical form in a panel whose layout gives every visible child the full inner width
 * and its own height, with HTML labels measured as text wrapped at that width. Each add method
 * appends to the panel and revalidates it, so the order of calls is the order on screen. A
 * Snapshot records the child count and later trims back to it. The panel lives in one lazily made
 * scroll pane, which asFrame puts into a new frame on each call; setTitle, setSize and
 * disposeFrame act on the latest frame.
 */
package prophecy.common.gui;

import drjava.util.Errors;
import drjava.util.GUIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import prophecy.common.Application;

/**
 * A form that stacks components top-down at full width. It is shown through getPanel(),
 * getScrollPane() or a frame (asFrame, showFrame).
 */
public class Sheet {
    protected JPanel panel;
    /**
     * One layout per sheet, handed out by getSheetLayout so margins can be changed after
     * construction.
     */
    private SheetLayout layout = new SheetLayout();
    private String title;
    /**
     * Null until setSize, in which case asFrame packs instead.
     */
    private Dimension size;
    /**
     * Made on first use; a component has only one parent, so from then on the panel sits inside
     * this pane.
     */
    private JScrollPane scrollPane;
    /**
     * The frame from the last asFrame call, or null before any.
     */
    private JFrame frame;

    public Sheet() {
        this("");
    }

    public Sheet(String title) {
        this.title = title;
        // A SheetPanel rather than a plain JPanel, so the sheet follows the viewport width inside
        // the scroll pane.
        panel = new SheetPanel();
        panel.setLayout(layout);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Only the latest frame follows; a frame from an earlier asFrame keeps its old title.
        if (frame != null) frame.setTitle(title);
    }

    /** The size of the frame. */
    public void setSize(int width, int height) {
        size = new Dimension(width, height);
        if (frame != null) frame.setSize(size);
    }

    public void addComponent(Component component) {
        panel.add(component);
        // Revalidate and repaint let the new child appear when the panel is already on screen.
        panel.revalidate();
        panel.repaint();
    }

    /** Two components side by side, each half wide; either may be null. */
    public void addPair(Component left, Component right) {
        // One row, two columns and a 5-pixel gap give both halves the same width.
        JPanel pair = new JPanel(new GridLayout(1, 2, 5, 0));
        // An empty panel holds the place of a null side, so the other side still takes only half
        // the width.
        pair.add(left != null ? left : new JPanel());
        pair.add(right != null ? right : new JPanel());
        addComponent(pair);
    }

    public JButton addButton(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        addComponent(button);
        return button;
    }

    /** A button that starts the class: an Application is made and started, any other class has its main run. */
    public JButton addButton(String text, final Class<?> appClass) {
        return addButton(text, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The class needs a public no-argument constructor if it is an Application,
                // otherwise a public static main; the empty array is cast to Object so invoke
                // passes it as the single String[] argument instead of spreading it into the
                // argument list.
                try {
                    if (Application.class.isAssignableFrom(appClass))
                        ((Application) appClass.getConstructor().newInstance()).start();
                    else
                        appClass.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                } catch (InvocationTargetException ex) {
                    // The exception thrown inside the started code is passed on unwrapped, without
                    // the reflection wrapper.
                    Errors.add(ex.getCause());
                } catch (Throwable ex) {
                    // Anything else, such as a missing constructor or main or a throw from start
                    // itself, also goes to Errors, so nothing reaches the event thread.
                    Errors.add(ex);
                }
            }
        });
    }

    /** The text may hold HTML, e.g. "a<br>b". */
    public void addLabel(String html) {
        // The html tags make Swing render the text as HTML, which is also what lets height() wrap
        // it to the sheet width.
        addComponent(new JLabel("<html>" + html + "</html>"));
    }

    public void addBlueHeading(String text) {
        JLabel label = new JLabel(text);
        label.setForeground(Color.blue);
        // Bold and two points larger than the label's default font.
        label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() + 2));
        // A 1-pixel blue line under the text, with 5 pixels of space above and 2 below.
        label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.blue),
                BorderFactory.createEmptyBorder(5, 0, 2, 0)));
        addComponent(label);
    }

    public void addSpacer() {
        // A 10-pixel gap, on top of the 5-pixel spacing the layout puts between children.
        addComponent(Box.createRigidArea(new Dimension(0, 10)));
    }

    public JPanel getPanel() {
        return panel;
    }

    public JScrollPane getScrollPane() {
        if (scrollPane == null) {
            scrollPane = new JScrollPane(panel);
            scrollPane.setBorder(null);
        }
        return scrollPane;
    }

    public SheetLayout getSheetLayout() {
        return layout;
    }

    /** Builds the frame (sized by setSize, else packed) without showing it. */
    public JFrame asFrame() {
        // Each call builds a new frame and overwrites the field; adding the scroll pane moves it
        // out of any earlier frame, since a component has one parent.
        frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(getScrollPane());
        // An explicit size wins; otherwise pack sizes the frame from the layout's preferred size.
        if (size != null)
            frame.setSize(size);
        else
            frame.pack();
        return frame;
    }

    public JFrame showFrame() {
        JFrame frame = asFrame();
        GUIUtil.showFrame(frame);
        return frame;
    }

    public void disposeFrame() {
        // Only the frame from the last asFrame call; does nothing if none was made.
        if (frame != null) frame.dispose();
    }

    public Snapshot snapshot() {
        // Only the child count is stored, so restore assumes children were only appended after
        // this point.
        return new Snapshot(panel.getComponentCount());
    }

    /** The sheet's contents at one moment; restore() removes everything added since. */
    public class Snapshot {
        private int count;

        private Snapshot(int count) {
            this.count = count;
        }

        public void restore() {
            // Removing from the end keeps the indices of earlier children valid: with count 3 and
            // 5 children, index 4 goes, then index 3.
            while (panel.getComponentCount() > count)
                panel.remove(panel.getComponentCount() - 1);
            panel.revalidate();
            panel.repaint();
        }
    }

    /** Stacks the components top-down at full width; HTML labels wrap to that width. */
    public class SheetLayout implements LayoutManager {
        /**
         * Margins inside the panel's insets, and the gap between visible children, in pixels.
         */
        private int top = 10, left = 10, bottom = 10, right = 10, spacing = 5;

        public SheetLayout setBorder(int border) {
            // The spacing between children stays as it is.
            top = left = bottom = right = border;
            return changed();
        }

        public SheetLayout setLeftBorder(int border) {
            left = border;
            return changed();
        }

        public SheetLayout setRightBorder(int border) {
            right = border;
            return changed();
        }

        private SheetLayout changed() {
            // Revalidation makes the new margins take effect on the next layout pass.
            panel.revalidate();
            return this;
        }

        /**
         * Children are read from the container at every layout, so nothing is recorded here.
         */
        public void addLayoutComponent(String name, Component component) {
        }

        public void removeLayoutComponent(Component component) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            return size(parent, true);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return size(parent, false);
        }

        private Dimension size(Container parent, boolean preferred) {
            Insets insets = parent.getInsets();
            // In a scroll pane the sheet takes the viewport's width.
            int width = (parent.getParent() instanceof JViewport ? parent.getParent() : parent).getWidth();
            // Subtracting the margins measures wrapped labels at the width layoutContainer will
            // actually give them.
            width -= insets.left + insets.right + left + right;
            // Starting at minus one spacing gives n children only n-1 gaps: children of 20 and 30
            // pixels with spacing 5 give -5 + 25 + 35 = 55.
            int w = 0, h = -spacing;
            for (Component c : parent.getComponents())
                if (c.isVisible()) {
                    Dimension min = c.getMinimumSize();
                    // The width is that of the widest child, taking the larger of minimum and
                    // preferred for the preferred size; the height depends on the current width.
                    w = Math.max(w, preferred ? Math.max(min.width, c.getPreferredSize().width) : min.width);
                    h += height(c, width) + spacing;
                }
            // With no visible children h stays at -5, and Math.max turns it into 0.
            return new Dimension(w + insets.left + insets.right + left + right,
                    Math.max(h, 0) + insets.top + insets.bottom + top + bottom);
        }

        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            // Every visible child gets this same width and the height from height(), stacked with
            // spacing between; invisible children keep their old bounds.
            int width = parent.getWidth() - insets.left - insets.right - left - right;
            int y = insets.top + top;
            for (Component c : parent.getComponents())
                if (c.isVisible()) {
                    int h = height(c, width);
                    c.setBounds(insets.left + left, y, width, h);
                    y += h + spacing;
                }
        }
    }

    /** The larger of preferred and minimum height; an HTML label's height is that of its text wrapped to the width. */
    private static int height(Component c, int width) {
        int h = Math.max(c.getPreferredSize().height, c.getMinimumSize().height);
        // Swing keeps a label's rendered HTML view as a client property under
        // BasicHTML.propertyKey; a plain-text label has none, so its height stays as measured.
        View view = c instanceof JLabel ? (View) ((JComponent) c).getClientProperty(BasicHTML.propertyKey) : null;
        // Before the first layout the width is 0 or less, and the plain height is used.
        if (view != null && width > 0) {
            Insets insets = ((JComponent) c).getInsets();
            // Never wider than the text itself, so that the label's alignment still applies.
            float textWidth = BasicHTML.createHTMLView((JComponent) c, ((JLabel) c).getText()).getPreferredSpan(View.X_AXIS);
            // The view gets the smaller of the text's natural width and the room inside the
            // label's insets, at least 1: text 300 wide with 200 of room wraps at 200.
            view.setSize(Math.max(1, Math.min(textWidth, width - insets.left - insets.right)), 0);
            // The wrapped height, rounded up, plus the label's top and bottom insets.
            h = (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS)) + insets.top + insets.bottom;
        }
        return h;
    }

    /** Follows the width of a scroll pane's viewport, so that only vertical scrolling happens. */
    private static class SheetPanel extends JPanel implements Scrollable {
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            // Each arrow step scrolls 16 pixels.
            return 16;
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            // A block step scrolls one visible page along the given direction.
            return orientation == javax.swing.SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
        }

        public boolean getScrollableTracksViewportWidth() {
            // Always the viewport's width, so HTML labels wrap and there is no horizontal
            // scrolling.
            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            // Stretches to fill a viewport taller than the content; otherwise the panel keeps its
            // preferred height and scrolls vertically.
            return getParent().getHeight() > getPreferredSize().height;
        }
    }
}
