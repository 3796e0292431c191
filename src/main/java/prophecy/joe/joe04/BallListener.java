/*
 * Callbacks DetectBall sends when the located ball appears, moves or disappears.
 */
package prophecy.joe.joe04;

public interface BallListener {

	void ballAppeared();

	void ballDisappeared();

	void ballMoved();
	
}
