package prophecy.m.m35;

import java.awt.Graphics;

/** Lets a Painter paint over a component after the component has painted itself. */
public class PaintHook {
	private Painter painter;

	public void setPainter(Painter painter) {
		this.painter = painter;
	}

	void paint(Graphics g) {
		if (painter != null) painter.paint(g);
	}
}
