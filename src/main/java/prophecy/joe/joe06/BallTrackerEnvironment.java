package prophecy.joe.joe06;

/**
 * The ball tracker forwards certain state information to the outside using this
 * class. It is implemented by the application environment, in our case the main
 * Joe.
 * 
 */
public interface BallTrackerEnvironment {

	/**
	 * called when the ball tracker notices that the ball appeared / is being
	 * followed.
	 */
	void requestHeadControl();

	/**
	 * Called when the ball disappears.
	 */
	void yieldHeadControl();

	/**
	 * Rate in pictures per second. yieldCameraSpeed returns to the environment's default, which is
	 * 1.0 in Joe06.
	 */
	void requestCameraSpeed(int picsPerSecond);

	void yieldCameraSpeed();

}
