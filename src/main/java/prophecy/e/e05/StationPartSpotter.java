package prophecy.e.e05;

import prophecy.common.image.RGBImage;

/** Tells whether a clip of a camera image shows part of the charging station; trained clip by clip. */
public abstract class StationPartSpotter {
	public abstract FuzzyBool isStationPart(RGBImage clip);

	public abstract void train(RGBImage clip, boolean isStationPart);

	/** Called once after the last train call. */
	public abstract void trainingDone();
}
