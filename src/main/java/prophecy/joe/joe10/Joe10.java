/*
 * Connects the robot to the UI: a lost connection closes the window, and petting actions are
 * shown, with null falling back to the idle message that also appears at startup beside the
 * robot's health.
 */
package prophecy.joe.joe10;

import liburbi.UClient;

import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.Aibo06;
import prophecy.joe.joe06.JoeUI;

public class Joe10 extends AbstractJoe {
	public Joe10(JoeUI ui, UClient urbi) {
		super(ui);
		init(urbi);
	}

	private void init(UClient urbi) {
		aibo = new Aibo06(urbi);
		aibo.getConnectionLostFlag().onRaise(new Runnable() {
			public void run() {
				ui.dispose();
			}
		});
		new Petting(aibo, new PettingEnvironment() {
			public void setAction(String action) {
				if (action != null)
					ui.showAction(action);
				else
					showIdleAction();
			}
		});
		ui.showHealth(aibo.getHealth());
		showIdleAction();
	}

	private void showIdleAction() {
		ui.showAction("Waiting to be pet");
	}
}
