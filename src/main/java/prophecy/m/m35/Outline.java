package prophecy.m.m35;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Span from start to end (end exclusive, as in substring) over a text snapshot shown in a text
 * component.
 */
public class Outline {

	private JTextComponent textComponent;
	private String sourceText;
	int start;
	int end;

	public Outline(JTextComponent textComponent, String sourceText, int start, int end) {
		this.textComponent = textComponent;
		this.sourceText = sourceText;
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	/**
	 * Get java.awt.Shape for outline, used for painting outline boundary and
	 * for testing wether mouse is inside.<br>
	 * Return null when outline is not completely on 1 line.
	 */
	public Shape getShape() {
		try {
			Rectangle r1 = textComponent.getUI().modelToView(textComponent, getStart());
			Rectangle r2 = textComponent.getUI().modelToView(textComponent, getEnd());
			// A span whose ends lie on different lines gets no shape, so it is neither painted nor
			// found under the mouse.
			if (r1.y != r2.y)
				return null;
			// Starts one pixel left of the start position and ends at the end position, and is 2
			// pixels shorter than the line. For example, r1.x 10 and r2.x 40 give x 9 and width
			// 31.
			return new Rectangle(r1.x - 1, r1.y, r2.x - r1.x + 1, r1.height - 2);
		} catch (BadLocationException e) {
			System.err.println(e);
			return null;
		}
	}

	/**
	 * Get the source text covered by this Outline.
	 */
	public String getText() {
		// Reads the stored snapshot, not the component's current text, which may have changed
		// since.
		return sourceText.substring(start, end);
	}

}
