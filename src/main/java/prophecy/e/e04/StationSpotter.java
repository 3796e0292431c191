package prophecy.e.e04;

import prophecy.common.image.RGBImage;

/** Tells whether a whole camera image shows the charging station. */
public interface StationSpotter {
	boolean stationSpotted(RGBImage image);
}
