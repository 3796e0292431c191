package prophecy.e.e05;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.Trainer;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSet;
import prophecy.common.image.RGBImage;
import prophecy.e.e04.SpotTheStation;

/**
 * Cuts the station images (see SpotTheStation) into clipSize squares: a clip inside the station
 * rectangle is a station part, one not touching it is not, the rest are left out. Every other clip
 * is for training, the others are scored: one point per clip answered right.
 */
public class SpotStationParts extends Contest<StationPartSpotter> {
	private final int clipSize = 16;
	private final List<RGBImage> trainingClips = new ArrayList<RGBImage>(), contestClips = new ArrayList<RGBImage>();
	private final List<Boolean> trainingLabels = new ArrayList<Boolean>(), contestLabels = new ArrayList<Boolean>();
	private final List<StationPartSpotter> contestants = new ArrayList<StationPartSpotter>();

	public SpotStationParts() throws IOException {
		super(StationPartSpotter.class);
		for (ImageSet.Image image : SpotTheStation.loadImages().getImages()) {
			Rectangle station = SpotTheStation.getStationRect(image.comment);
			for (Rectangle r : ImageProcessing.getMiniclipRects(image.image.getWidth(), image.image.getHeight(), clipSize,
					clipSize, clipSize, clipSize)) {
				boolean part = station != null && station.contains(r);
				if (!part && station != null && station.intersects(r)) continue;
				boolean training = trainingClips.size() <= contestClips.size();
				(training ? trainingClips : contestClips).add(image.image.clip(r));
				(training ? trainingLabels : contestLabels).add(part);
			}
		}
		setTrainer(new Trainer<StationPartSpotter>() {
			public void train(StationPartSpotter spotter) {
				for (int i = 0; i < trainingClips.size(); i++)
					spotter.train(trainingClips.get(i), trainingLabels.get(i));
				spotter.trainingDone();
			}
		});
	}

	@Override
	public void addContestant(StationPartSpotter contestant) {
		super.addContestant(contestant);
		contestants.add(contestant);
	}

	/** Trains all contestants without scoring them. */
	public void training() {
		for (StationPartSpotter contestant : contestants)
			getTrainer().train(contestant);
	}

	@Override
	public double evaluate(StationPartSpotter contestant) {
		int score = 0;
		for (int i = 0; i < contestClips.size(); i++)
			if (contestant.isStationPart(contestClips.get(i)).asBoolean() == contestLabels.get(i))
				score++;
		return score;
	}

	@Override
	public Double getBestPossibleScore() {
		return (double) contestClips.size();
	}

	@Override
	public Double getWorstPossibleScore() {
		return 0.0;
	}

	public int getClipSize() {
		return clipSize;
	}
}
