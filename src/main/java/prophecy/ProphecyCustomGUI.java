package prophecy;

import drjava.util.CustomGUI;

import javax.swing.JFrame;

public class ProphecyCustomGUI extends CustomGUI {

	/**
	 * Overrides without changes and behaves exactly like CustomGUI.
	 */
	public void prepareForDisplay(JFrame frame) {
		super.prepareForDisplay(frame);
	}

}
