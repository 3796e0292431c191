package prophecy.m.m35;

import java.awt.Graphics;

/**
 * Painter can paint scratch paintings on paint events.
 */
public interface Painter {

	/**
	 * Called with the component's Graphics on each paint.
	 */
	void paint(Graphics g);

}
