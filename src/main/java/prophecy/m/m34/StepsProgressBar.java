/*
 * Progress bar panel that shows how many Steps are done and names the first incomplete one,
 * refreshed by a 250 ms Swing timer.
 */
package prophecy.m.m34;

import drjava.util.ObjectUtil;
import drjava.util.SwingTimerHelper;
import drjava.util.Updatable;

import java.awt.Font;

import javax.swing.JProgressBar;

import prophecy.common.gui.SingleComponentPanel;
import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;

public class StepsProgressBar extends SingleComponentPanel implements Updatable {

	private JProgressBar bar = new JProgressBar();
	private Steps steps;

	public StepsProgressBar(Steps steps) {
		this.steps = steps;
		bar.setMaximum(steps.size());
		bar.setStringPainted(true);
		setComponent(bar);
		new SwingTimerHelper(this, 250).installOn(this);
		update();
	}

	public void update() {
		// The maximum was set to the step count, so with 4 steps and 2 done the bar is half full.
		bar.setValue(steps.getNumberOfStepsDone());
		Step step = steps.getFirstIncompleteStep();
		bar.setString(step == null ? "All done." : ObjectUtil.nice(step));
	}

	public void setFont(Font font) {
		super.setFont(font);
		if (bar != null) // Happens when called from within superclass constructor.
			bar.setFont(font);
	}

}
