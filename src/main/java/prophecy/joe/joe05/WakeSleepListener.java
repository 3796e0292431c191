package prophecy.joe.joe05;

/**
 * Used to get feedback about wake/sleep state from other classes. This is
 * provided mainly to give the user feedback about the state.
 * 
 */
public interface WakeSleepListener {

	/**
	 * Called only after the awake flag has changed.
	 */
	void onWakeUp();

	void onSleep();

}
