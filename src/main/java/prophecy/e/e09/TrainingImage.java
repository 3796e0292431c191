package prophecy.e.e09;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.awt.Rectangle;

import prophecy.common.image.RGBImage;

/**
 * This class holds a triplet for the ball spotting contest:
 * image, bool containsball, and rectangle where the ball appears.
 */
public class TrainingImage implements ToTree {
	public final RGBImage image;
	public final boolean containsObject;
	/**
	 * Null when the image comment has no ball= coordinates.
	 */
	public final Rectangle rectangle;

	public TrainingImage(RGBImage image, boolean containsObject,
                         Rectangle rectangle) {
		super();
		this.image = image;
		this.containsObject = containsObject;
		this.rectangle = rectangle;
	}

	public Tree toTree() {
		return new Tree(getClass()).add("image", image).add("containsObject",
				containsObject).add("rectangle", rectangle);
	}

}
