/*
 * Demo app that can launch copies of itself in a new JVM and can exit once a copy is up. main
 * initialises the framework, reads an optional fatherport[N] argument, shows the window at a
 * random spot and, if a port was given, reports back to the parent through Son. Each Clone press
 * builds a Cloner for this class and a progress sheet. A one-second Swing timer checks the cloner
 * and, for Restart, runs a callback that retitles the frame and exits the JVM two seconds later.
 */
package prophecy.m.m34;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.MultiCoreUtil;
import drjava.util.Randomizer;
import drjava.util.RealRandomizer;
import drjava.util.SwingTimerHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import prophecy.common.Prophecy;
import prophecy.common.gui.Sheet;
import prophecy.m.m33.Son;

public class Restart3 {

	private Sheet sheet = new Sheet("M34: Restart v3");
	private int fatherPort;
	private JFrame frame;

	public Restart3() {
		sheet.setSize(300, 250);
		sheet.addLabel("This application can start clones of itself in a new Virtual Machine.");
		sheet.addSpacer();
		sheet.addButton("Clone", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null callback means the timer never acts, so this instance keeps running
				// beside its clone.
				startClone(null);
			}
		});
		sheet.addButton("Restart (clone and terminate if successful)",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						restart();
					}
				});
	}

	private void setAppState(String state) {
		frame.setTitle("M34: Restart v3 [" + state + "]");
	}

	private void restart() {
		setAppState("restarting");
		startClone(new Runnable() {
			public void run() {
				setAppState("terminating");
				new Thread() {
					public void run() {
						MultiCoreUtil.sleep(2000);
						System.exit(0);
					}
				}.start();
			}
		});
	}

	public static void main(String[] args) {
		Prophecy.init();
		Errors.setPopup(true);
		Restart3 restart = new Restart3();
		for (String arg : args) {
			// Example: for "fatherport[5123]" the substring runs from index 11 to length-1 (15),
			// giving 5123.
			if (arg.startsWith("fatherport[")) {
				restart.setFatherPort(Integer.parseInt(arg.substring(
						"fatherport[".length(), arg.length() - 1)));
			}
		}
		restart.run();
	}

	private void run() {
		frame = GUIUtil.showMainFrame(sheet.asFrame());
		Randomizer randomizer = new RealRandomizer();
		// A random offset keeps a clone's window from sitting exactly on its parent's.
		frame.setLocation(randomizer.random(500), randomizer.random(300));
		contactFather();
	}

	private void contactFather() {
		// Zero, the field default, means no port argument was passed, so this instance was not
		// started as a clone and contacts no one.
		if (fatherPort != 0) {
			new Son(fatherPort).contactFather();
		}
	}

	private void startClone(final Runnable onConnection) {
		final Cloner cloner = new Cloner(getClass());
		ClonerSheet clonerSheet = new ClonerSheet(cloner);
		new SwingTimerHelper(new Runnable() {
			public void run() {
				if (cloner.isDone() && onConnection != null) {
					onConnection.run();
				}
			}
		}, 1000).installOn(clonerSheet.getPanel());
		GUIUtil.showFrame(clonerSheet.asFrame());
	}

	public void setFatherPort(int fatherPort) {
		this.fatherPort = fatherPort;
	}

}
