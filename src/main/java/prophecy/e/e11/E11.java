package prophecy.e.e11;

import java.io.IOException;

import prophecy.e.e10.E10;

public class E11 {
	/** A locator using E10's champion, trained on the ball images (data/ball). */
	public static BallLocator getBestBallLocator() throws IOException {
		return new BallLocator(E10.getBestClipAnalyzer());
	}
}
