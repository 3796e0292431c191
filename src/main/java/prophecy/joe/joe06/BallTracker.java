/*
 * Follows the ball with a DetectBall on the aibo's camera: it speaks on appearance and loss, asks
 * the environment for head control and 5 pictures per second on appearance, gives both back on
 * loss, and turns the head toward the ball.
 */
package prophecy.joe.joe06;

import java.awt.geom.Point2D;

import prophecy.joe.joe04.BallListener;
import prophecy.joe.joe04.DetectBall;
import prophecy.joe.joe04.UiHuch;

/**
 * The ball tracker module of joe.
 * 
 */
public class BallTracker {

	private DetectBall detectBall;

	BallTracker(final Aibo06 aibo, final BallTrackerEnvironment environment) {
		detectBall = new DetectBall(aibo.getCamera());
		detectBall.setAibo(aibo);
		detectBall.addListener(new UiHuch(aibo.getSpeech()));
		detectBall.addListener(new BallListener() {

			public void ballAppeared() {
				environment.requestHeadControl();
				environment.requestCameraSpeed(5);
				// Centres at once, because the first position is reported only as an appearance,
				// not a move.
				ballMoved();
			}

			public void ballDisappeared() {
				environment.yieldHeadControl();
				environment.yieldCameraSpeed();
			}

			public void ballMoved() {
				// let's move the head so that the ball is in the middle
				Point2D location = detectBall.getRelativeBallLocation();
				// Null once the ball is lost; example: relative x 0.7 gives a horizontal step of
				// -(0.2)*0.25 = -0.05.
				if (location != null)
					aibo.getHead().moveRelN(-(location.getX() - 0.5) * 0.25,
							-(location.getY() - 0.5) * 0.6);
			}

		});
	}

	public void start() {
		detectBall.start();
	}

	public void stop() {
		detectBall.stop();
	}

}
