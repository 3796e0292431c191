package prophecy.e.e11;

import java.awt.Point;
import java.awt.Rectangle;

import prophecy.common.Subset;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

/** Finds the ball as the centre of the image clips a trained clip analyzer takes for ball. */
public class BallLocator {
	/** Same clip size as the SpotBallParts contest the analyzer was trained on. */
	private static final int clipSize = 8;
	private final Subset<RGBImage> clipAnalyzer;

	public BallLocator(Subset<RGBImage> clipAnalyzer) {
		this.clipAnalyzer = clipAnalyzer;
	}

	/** The mean centre of all ball clips, or null if no clip shows ball. */
	public Point locateBall(RGBImage image) {
		int n = 0;
		long sx = 0, sy = 0;
		for (Rectangle r : ImageProcessing.getMiniclipRects(image.getWidth(), image.getHeight(), clipSize, clipSize,
				clipSize, clipSize)) {
			if (clipAnalyzer.contains(image.clip(r))) {
				sx += r.x + r.width / 2;
				sy += r.y + r.height / 2;
				n++;
			}
		}
		return n == 0 ? null : new Point((int) (sx / n), (int) (sy / n));
	}
}
