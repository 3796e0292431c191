/*
 * Swing panel whose Wake up and Sleep buttons call the given WakeSleep object; each button is
 * enabled only when its transition is possible, and a listener on the object refreshes them
 * whenever the state changes, even from elsewhere.
 */
package prophecy.joe.joe05;

import drjava.util.LetterLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A visual control/status component for wake/sleep objects.
 * 
 */
public class WakeSleepUI extends JPanel {

	private JButton btnWake;
	private JButton btnSleep;
	private WakeSleep wakeSleep;

	public WakeSleepUI(final WakeSleep wakeSleep) {
		this.wakeSleep = wakeSleep;

		setLayout(LetterLayout.stalactite().setSpacing(10).setBorder(10));

		this.btnWake = new JButton("Wake up");
		this.btnSleep = new JButton("Sleep");
		// Sets the enabled states before any listener exists, so the panel matches a state reached
		// before it was built.
		update();

		btnWake.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wakeSleep.wakeUp();
			}
		});
		btnSleep.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wakeSleep.sleep();
			}
		});
		this.add(btnWake);
		this.add(btnSleep);

		wakeSleep.addListener(new WakeSleepListener() {
			public void onWakeUp() {
				update();
			}

			public void onSleep() {
				update();
			}
		});
	}

	private void update() {
		btnWake.setEnabled(wakeSleep.isAsleep());
		btnSleep.setEnabled(wakeSleep.isAwake());
	}

}
