/*
 * Loads the labelled ball images once and shares them through a single lazily created instance.
 * Each image becomes a TrainingImage. Its label comes from the image name, and the ball's
 * rectangle, if any, is parsed from the image comment. A smaller list is used for training and a
 * larger list for the contest.
 */
package prophecy.e.e09;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.common.Prophecy;
import prophecy.common.image.ImageSet;

public class BallTrainingImages {
	private List<TrainingImage> trainingImages;
	/**
	 * This field initializer runs before the constructor body, so the contest list is loaded
	 * before the training list.
	 */
	private List<TrainingImage> contestImages = makeTrainingImages(new ImageSet(
			Prophecy.dataDir() + "ball", "ball1", "ball2", "ball3", "ball4",
			"ball5", "ball6", "ball7", "noball3", "noball5", "noball8",
			"ball9", "noball10"));
	private static BallTrainingImages instance;

	public static BallTrainingImages get() {
		// The instance is created on the first get call, and later calls return the same lists.
		if (instance == null) {
			instance = new BallTrainingImages();
		}
		return instance;
	}

	private BallTrainingImages() {
		this.trainingImages = makeTrainingImages(new ImageSet(
				Prophecy.dataDir() + "ball", "ball3", "noball3", "ball5",
				"noball5", "noball8", "ball9", "noball10"));
	}

	private List<TrainingImage> makeTrainingImages(ImageSet imageSet) {
		List<TrainingImage> result = new ArrayList<TrainingImage>();
		for (ImageSet.Image image : imageSet.getImages()) {
			Rectangle r = null;
			// Matches the first "ball=x1,y1,x2,y2" in the comment; an image whose comment has no
			// match gets a null rectangle.
			Matcher matcher = Pattern.compile("ball=(\\d+),(\\d+),(\\d+),(\\d+)").matcher(image.comment);
			if (matcher.find()) {
				int x1 = Integer.parseInt(matcher.group(1));
				int y1 = Integer.parseInt(matcher.group(2));
				int x2 = Integer.parseInt(matcher.group(3));
				int y2 = Integer.parseInt(matcher.group(4));
				// The comment holds two corners, so width and height are their differences:
				// ball=10,20,40,60 gives x=10, y=20, width 30, height 40.
				r = new Rectangle(x1, y1, x2 - x1, y2 - y1);
			}
			// Any name containing "no", such as "noball3", is labelled as showing no ball.
			result.add(new TrainingImage(image.image, !image.name.contains("no"), r));
		}
		return result;
	}

	public List<TrainingImage> getTrainingImages() {
		return this.trainingImages;
	}

	public List<TrainingImage> getContestImages() {
		return this.contestImages;
	}

}
