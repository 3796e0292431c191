package prophecy.joe.joe05;

/**
 * This class controls Joe's "idle" behaviour, i.e. the part of Joe that is
 * active not only when being asked to play, but also for example when asked to
 * guard, or being "at rest".
 * 
 */
public class IdleJoe extends WakeSleep {

	private Aibo05 aibo;

	public IdleJoe(Aibo05 aibo) {
		this.aibo = aibo;
		// The head wanders while awake. Sleeping stops the movement without recentring; Joe05
		// recentres it.
		addListener(new WakeSleepListener() {
			public void onWakeUp() {
				aibo.getHead().randomMovement(10);
			}

			public void onSleep() {
				aibo.getHead().stopMovement();
			}
		});
	}

}
