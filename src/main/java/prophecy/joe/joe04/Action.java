package prophecy.joe.joe04;

import prophecy.joe.joe01.Aibo;

/**
 * 
 * Joe's actions extend this abstract class. Each action provides 2 methods for
 * starting and stopping the action, onStart and onStop, which do nothing by
 * default. Attached to an Action are a boolean flag "started" to keep track of
 * the action's state and an attribute aibo.
 * 
 */
public abstract class Action {

	private boolean started;
	protected Aibo aibo;

	/**
	 * returns whether this action has been started
	 */
	public boolean isStarted() {
		return started;
	}

	/**
	 * returns the aibo attribute
	 */
	public Aibo getAibo() {
		return aibo;
	}

	/**
	 * sets the aibo attribute
	 */
	public void setAibo(Aibo aibo) {
		this.aibo = aibo;
	}

	/**
	 * calls onStart method but before sets started flag to true
	 */
	public final void start() {
		// The flag is set before onStart runs, so isStarted already reports true inside onStart.
		// Nothing checks the previous state, so repeated calls run the hooks again.
		started = true;
		onStart();
	}

	/**
	 * does nothing by default
	 */
	protected void onStart() {
	}

	/**
	 * calls onStop method but before sets started flag to false
	 */
	public final void stop() {
		// Cleared before onStop runs, so onStop already sees isStarted as false.
		started = false;
		onStop();
	}

	/**
	 * does nothing by default
	 */
	protected void onStop() {
	}

}
