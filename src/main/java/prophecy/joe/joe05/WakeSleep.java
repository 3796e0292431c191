package prophecy.joe.joe05;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.Visualizable;

/**
 * The base class for any part of Joe. Whenever any part of Joe is woken up or
 * put back to sleep, it should call the <code>wakeUp</code> or
 * <code>sleep</code> methods, respectively.
 * 
 */
public class WakeSleep implements Visualizable {

	/**
	 * False at construction, so every part starts asleep.
	 */
	private boolean awake;

	private List<WakeSleepListener> listeners = new ArrayList<WakeSleepListener>();

	/**
	 * Adds a <code>WakeSleepListener</code> to this wake/sleep object. The
	 * specified listener will receive all onWakeUp and onSleep callbacks
	 * triggered from this object.
	 * 
	 * @param listener
	 *            the listener to add
	 */
	public void addListener(WakeSleepListener listener) {
		// Listeners are notified in the order added.
		listeners.add(listener);
	}

	public boolean isAwake() {
		return awake;
	}

	public final void wakeUp() {
		// The guard means repeated calls notify listeners only on an actual change of state.
		if (!awake) {
			// The flag changes before the callbacks run, so listeners such as WakeSleepUI read the
			// new state.
			awake = true;
			for (WakeSleepListener listener : listeners)
				listener.onWakeUp();
		}
	}

	public final void sleep() {
		if (awake) {
			awake = false;
			for (WakeSleepListener listener : listeners)
				listener.onSleep();
		}
	}

	public JComponent visualize() {
		return new WakeSleepUI(this);
	}

	public boolean isAsleep() {
		return !awake;
	}

}
