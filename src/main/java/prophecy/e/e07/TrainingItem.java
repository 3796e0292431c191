/*
 * Immutable pairing of an RGB clip with whether it shows a station part.
 */
package prophecy.e.e07;

import prophecy.common.image.RGBImage;

public class TrainingItem {
	public final RGBImage clip;
	public final boolean stationPart;

	public TrainingItem(RGBImage clip, boolean stationPart) {
		this.clip = clip;
		this.stationPart = stationPart;
	}
}
