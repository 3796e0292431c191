/*
 * Joe for a connected Aibo06: the head moves randomly until the ball tracker reports the ball,
 * then it stops for tracking and the camera speeds up to 5 pictures per second; losing the ball
 * restores 1 per second and looking around. Camera images and speed go to the UI, and a lost
 * connection disposes it.
 */
package prophecy.joe.joe06;

import liburbi.UClient;

import prophecy.common.image.RGBImage;
import prophecy.joe.joe01.Head;
import prophecy.joe.joe03.CameraListener;

public class Joe06 extends AbstractJoe {

	private Head head;

	private BallTracker ballTracker;

	Joe06(JoeUI ui, UClient client) {
		super(ui);
		aibo = new Aibo06(client);
		aibo.getConnectionLostFlag().onRaise(new Runnable() {
			public void run() {
				ui.dispose();
			}
		});
		// Creates speech here because getHealth reads the speech field directly, not through
		// getSpeech.
		aibo.getSpeech();
		this.head = aibo.getHead();

		ballTracker = new BallTracker(aibo, new BallTrackerEnvironment() {
			public void requestHeadControl() {
				stopLookingAround();
				ui.showAction("Tracking ball");
			}

			public void yieldHeadControl() {
				head.normalYPosition();
				lookAround();
			}

			public void requestCameraSpeed(int picsPerSecond) {
				aibo.getCamera().changeSpeed(picsPerSecond);
			}

			public void yieldCameraSpeed() {
				aibo.getCamera().changeSpeed(1.0);
			}
		});
		aibo.getCamera().addCameraListener(new CameraListener() {

			public void imageReceived(RGBImage image) {
				ui.showCameraImage(image);
			}

			public void speedChanged() {
				ui.showCameraSpeed((int) aibo.getCamera().getSpeed());
			}

		});
		ui.showHealth(aibo.getHealth());
		this.lookAhead();
		this.lookAround();

		ballTracker.start();
	}

	private void stopLookingAround() {
		head.stopMovement();
	}

	private void lookAhead() {
		head.stopMovement();
		head.normalPosition();
	}

	private void lookAround() {
		head.randomMovement(10);
		ui.showAction("Looking around");
	}

}
