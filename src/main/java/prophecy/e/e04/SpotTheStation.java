package prophecy.e.e04;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.common.Contest;
import prophecy.common.Prophecy;
import prophecy.common.image.ImageSet;

/**
 * One point per station image answered right. Images are data/station/&lt;name&gt;; a name containing
 * "no" has no station, the others carry "station=x1,y1,x2,y2" (corners) in their comment.
 */
public class SpotTheStation extends Contest<StationSpotter> {
	public static final String[] IMAGE_NAMES = { "station1", "station2", "station3", "nostation1", "nostation2",
			"station4" };

	private ImageSet images;

	public SpotTheStation() throws IOException {
		super(StationSpotter.class);
		images = loadImages();
	}

	public static ImageSet loadImages() {
		return new ImageSet(Prophecy.dataDir() + "station", IMAGE_NAMES);
	}

	/** The station rectangle from an image comment, or null. */
	public static Rectangle getStationRect(String comment) {
		Matcher m = Pattern.compile("station=(\\d+),(\\d+),(\\d+),(\\d+)").matcher(comment == null ? "" : comment);
		if (!m.find()) return null;
		int x1 = Integer.parseInt(m.group(1)), y1 = Integer.parseInt(m.group(2));
		return new Rectangle(x1, y1, Integer.parseInt(m.group(3)) - x1, Integer.parseInt(m.group(4)) - y1);
	}

	public ImageSet getImages() {
		return images;
	}

	@Override
	public double evaluate(StationSpotter contestant) {
		int score = 0;
		for (ImageSet.Image image : images.getImages())
			if (contestant.stationSpotted(image.image) == !image.name.contains("no"))
				score++;
		return score;
	}

	@Override
	public Double getBestPossibleScore() {
		return (double) images.size();
	}

	@Override
	public Double getWorstPossibleScore() {
		return 0.0;
	}
}
