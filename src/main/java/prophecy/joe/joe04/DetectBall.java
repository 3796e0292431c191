package prophecy.joe.joe04;

import drjava.util.Log;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.e.e11.BallLocator;
import prophecy.e.e11.E11;
import prophecy.joe.joe03.Camera;
import prophecy.joe.joe03.CameraListener;

/**
 * This action uses the ball locator module and the camera (joe's eyes) to
 * detect the ball and notifies its listeners when the ball appears, moves or
 * disappears.
 */
public class DetectBall extends Action {

	/**
	 * Camera object used for detecting the ball.
	 */
	private Camera camera;

	/**
	 * The ball locator in use.
	 */
	private BallLocator ballLocator;

	/**
	 * Current ball location.
	 */
	private Point ballLocation;

	/**
	 * this action notifies these listeners about ball action
	 */
	private List<BallListener> listeners = new ArrayList<BallListener>();

	/**
	 * Initialises an instance of this action with the best available ball
	 * locator.
	 */
	public DetectBall() {
		Log.info("Initialising ball location module");
		try {
			// Wrapped as unchecked, so a locator that cannot be loaded makes construction fail.
			ballLocator = E11.getBestBallLocator();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Log.info("done");
	}

	public DetectBall(Camera camera) {
		// The given camera is used on start instead of one being created from aibo.
		this();
		setCamera(camera);
	}

	/**
	 * Starts the camera and sets a camera listener to grab images for the ball
	 * location module.
	 */
	@Override
	protected void onStart() {
		// create new camera if there is no one already
		if (camera == null) {
			// This fallback needs aibo, so setAibo must come before start when no camera was
			// given.
			camera = new Camera(aibo);
		}
		camera.addCameraListener(new CameraListener() {
			/**
			 * When a new image is received, it is forwarded to the ball locator.
			 */
			public void imageReceived(RGBImage image) {
				setBallLocation(ballLocator.locateBall(image));
			}

			public void speedChanged() {
			}

		});
		// Capture starts at speed 1.0; BallTracker raises it while a ball is seen.
		camera.startCapture(1.0);
	}

	/**
	 * Stops the camera.
	 */
	@Override
	protected void onStop() {
		// Precondition: camera was given or was created by onStart.
		camera.stopCapture();
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/**
	 * Sets the current ball location.
	 */
	private void setBallLocation(Point ballLocation) {
		Point oldLocation = this.ballLocation;
		this.ballLocation = ballLocation;

		// Transitions: present to gone means disappeared, present to a different point means
		// moved, gone to present means appeared. Null to null and an unchanged point notify
		// nothing. The disappeared test must stay first, because the moved test calls equals on
		// the new location.
		if (oldLocation != null && ballLocation == null) {
			for (BallListener listener : listeners)
				listener.ballDisappeared();
		} else if (oldLocation != null && !ballLocation.equals(oldLocation)) {
			for (BallListener listener : listeners)
				listener.ballMoved();
		} else if (oldLocation == null && ballLocation != null) {
			for (BallListener listener : listeners)
				listener.ballAppeared();
		}
	}

	/**
	 * Returns whether the ball has been located.
	 */
	public boolean ballLocated() {
		return ballLocation != null;
	}

	/**
	 * Returns the current ball location.
	 */
	public Point getBallLocation() {
		return ballLocation;
	}

	/**
	 * Returns the location of the ball relative to the image size.
	 */
	public Point2D getRelativeBallLocation() {
		// Null when no ball is seen. Example: a ball at (104, 80) in a 208x160 image gives (0.5,
		// 0.5).
		return ballLocation == null ? null : new Point2D.Double(
				(double) ballLocation.x / camera.getImageWidth(),
				(double) ballLocation.y / camera.getImageHeight());
	}

	public void addListener(BallListener listener) {
		// Listeners are notified in the order added, and duplicates are not checked.
		listeners.add(listener);
	}

}
