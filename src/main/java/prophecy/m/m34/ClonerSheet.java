/*
 * Builds a "Cloning" sheet whose progress bar tracks the cloner's steps, then starts the cloning
 * thread.
 */
package prophecy.m.m34;

import java.awt.Dimension;

import prophecy.common.gui.Sheet;

public class ClonerSheet extends Sheet {

	public ClonerSheet(Cloner cloner) {
		setTitle("Cloning");
		addSpacer();
		StepsProgressBar bar = new StepsProgressBar(cloner.getSteps());
		bar.setMinimumSize(new Dimension(200, 40));
		addComponent(bar);
		addSpacer();
		cloner.start();
	}

}
