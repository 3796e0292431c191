package prophecy.m.m35;

import java.awt.Graphics;

import javax.swing.JEditorPane;

/** An editor pane whose paint hook paints over its contents. */
public class XEditorPane extends JEditorPane {
	private PaintHook paintHook = new PaintHook();

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintHook.paint(g);
	}

	public PaintHook getPaintHook() {
		return paintHook;
	}
}
