package prophecy.m.m35;

import java.awt.Graphics;

import javax.swing.JTextField;

/** A text field whose paint hook paints over its contents. */
public class XTextField extends JTextField {
	private PaintHook paintHook = new PaintHook();

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintHook.paint(g);
	}

	public PaintHook getPaintHook() {
		return paintHook;
	}
}
