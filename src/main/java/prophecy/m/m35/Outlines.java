package prophecy.m.m35;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import prophecy.common.Trigger;

/**
 * Keeps the outlines over one text component, tracks the highlighted and selected outline, and
 * paints them through the paint hook.
 */
public class Outlines implements Painter, IOutlines {

	private JTextComponent textComponent;
	private List<Outline> outlines = new ArrayList<Outline>();
	private Outline highlightedOutline;
	private Outline selectedOutline;
	private Trigger changeTrigger = new Trigger();

	/**
	 * Outlines is an outlining window over text, it visualizes outlines (aka
	 * "snippets") over characters in the JTextComponent, using highlighting.
	 * <br>
	 * It can be used to display outlines and use them for analysis. For
	 * instance in Tokenizing: the outlines can show what are the current tokens
	 * of the text.
	 * 
	 * 
	 * The active {@link Outline} is:
	 * <ul>
	 * <li>The outline highlighted by the mouse-cursor.</li>
	 * <li>If none, the selection.</li>
	 * </ul>
	 */
	public Outlines(JTextComponent textComponent, PaintHook paintHook) {
		this.textComponent = textComponent;
		// A fixed monospace font for the component.
		textComponent.setFont(new Font("Courier New", Font.PLAIN, 12));
		textComponent.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				mouseMove(e.getPoint());
			}
		});
		textComponent.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// Entering updates the highlight right away, without waiting for a mouse move.
				mouseMove(e.getPoint());
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setHighlightedOutline(null);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// A click outside every outline clears the selection, since findOutlineAt returns
				// null.
				setSelectedOutline(findOutlineAt(e.getPoint()));
			}
		});
		paintHook.setPainter(this);
	}

	private void mouseMove(Point point) {
		Outline outline = findOutlineAt(point);
		setHighlightedOutline(outline);
	}

	private Outline findOutlineAt(Point point) {
		// When shapes overlap, the first one in list order wins.
		for (Outline outline : outlines) {
			Shape shape = outline.getShape();
			if (shape != null && shape.contains(point)) {
				return outline;
			}
		}
		return null;
	}

	/**
	 * Add an outline to this {@link Outlines}.
	 */
	public void addOutline(Outline outline) {
		outlines.add(outline);
	}

	/**
	 * Paint this {@link Outlines}.
	 */
	@Override
	public void paint(Graphics g) {
		for (Outline outline : outlines) {
			paintOutline(g, outline);
		}
	}

	private void paintOutline(Graphics g, Outline outline) {
		Graphics2D g2 = (Graphics2D) g;
		Shape shape = outline.getShape();
		if (shape != null) {
			// XOR fill inverts the pixels of the selected span so the text stays visible. Paint
			// mode is restored so the border is drawn normally.
			if (outline == selectedOutline) {
				g.setColor(Color.white);
				g.setXORMode(Color.black);
				g2.fill(shape);
				g.setPaintMode();
			}
			// Every outline with a shape gets a border, including the selected one.
			g.setColor(outline == highlightedOutline ? Color.BLUE
					: Color.LIGHT_GRAY);
			g2.draw(shape);
		}
	}

	/** Highlighted {@link Outline}: one that mouse has moved over. */
	public void setHighlightedOutline(Outline outline) {
		// Only a real change repaints and fires the trigger, so mouse moves within the same
		// outline do not rerun the analysis.
		if (outline != highlightedOutline) {
			highlightedOutline = outline;
			zing();
		}
	}

	private void zing() {
		textComponent.repaint();
		// Listeners such as LivingInput rerun the analysis here.
		changeTrigger.trigger();
	}

	/** Selected {@link Outline}: one that was clicked with the mouse. */
	public void setSelectedOutline(Outline outline) {
		if (outline != selectedOutline) {
			selectedOutline = outline;
			zing();
		}
	}

	public Trigger getChangeTrigger() {
		return changeTrigger;
	}

	/**
	 * Get the {@link Outline}s for this {@link Outlines}.
	 */
	public List<Outline> getOutlines() {
		return outlines;
	}

	/**
	 * Return {@link Outline} that it highlighted by mouse-cursor, or null.
	 */
	public Outline getHighlightedOutline() {
		return highlightedOutline;
	}

	/**
	 * Return {@link Outline} that was last clicked, or null.
	 */
	public Outline getSelectedOutline() {
		return selectedOutline;
	}

	public void clear() {
		// A new list is made, so a list returned earlier by getOutlines keeps its old contents.
		outlines = new ArrayList<Outline>();
		setHighlightedOutline(null);
		setSelectedOutline(null);
		textComponent.repaint();
	}

	public String getText() {
		return textComponent.getText();
	}

	public JTextComponent getTextComponent() {
		return textComponent;
	}

	/**
	 * Current selection, if any, expressed as an Outline.
	 */
	public Outline selectionAsOutline() {
		int start = textComponent.getSelectionStart();
		int end = textComponent.getSelectionEnd();
		// An empty selection gives null rather than a zero-length outline.
		if (end > start) {
			return new Outline(textComponent, getText(), start, end);
		}
		return null;
	}

	/**
	 * Current {@link Outline} that is "active". Either mouse-cursor
	 * is on outline, or a selection is specified (mouse has clicked and
	 * dragged over certain text). If none, return: null.
	 */
	public Outline getActiveOutline() {
		// The highlight takes precedence over the selection. A clicked (selected) outline is not
		// considered here.
		Outline outline = getHighlightedOutline();
		if (outline == null) {
			outline = selectionAsOutline();
		}
		return outline;
	}


}
