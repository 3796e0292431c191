package prophecy.video.v01;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rectangles marked in an image's comment. */
public class ImageMeta {
	private final List<Rectangle> rectangles;

	public ImageMeta(String comment, List<Rectangle> rectangles) {
		this.rectangles = rectangles;
	}

	/** Takes the rectangles from every "word=x1,y1,x2,y2" (two corners) in the comment, e.g. ball=10,20,40,60. */
	public ImageMeta(String comment) {
		this(comment, new ArrayList<Rectangle>());
		Matcher m = Pattern.compile("\\w+=(\\d+),(\\d+),(\\d+),(\\d+)").matcher(comment);
		while (m.find()) {
			int x1 = Integer.parseInt(m.group(1)), y1 = Integer.parseInt(m.group(2));
			rectangles.add(new Rectangle(x1, y1, Integer.parseInt(m.group(3)) - x1, Integer.parseInt(m.group(4)) - y1));
		}
	}

	public List<Rectangle> getRectangles() {
		return rectangles;
	}
}
