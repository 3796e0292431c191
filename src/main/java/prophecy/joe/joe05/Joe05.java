/*
 * Top-level Joe whose idle and play parts share one Aibo05; waking wakes only the idle part, while
 * sleeping puts both to sleep and recenters the head.
 */
package prophecy.joe.joe05;

/**
 * The complete Joe.
 * 
 */
public class Joe05 extends WakeSleep {

	private PlayJoe playJoe;
	private IdleJoe idleJoe;

	public Joe05() {

		Aibo05 aibo = new Aibo05();
		idleJoe = new IdleJoe(aibo);
		playJoe = new PlayJoe(aibo);
		aibo.getHead().normalPosition();

		addListener(new WakeSleepListener() {
			public void onWakeUp() {
				idleJoe.wakeUp();
			}

			public void onSleep() {
				idleJoe.sleep();
				playJoe.sleep();
				aibo.getHead().normalPosition();
			}
		});
	}

}
