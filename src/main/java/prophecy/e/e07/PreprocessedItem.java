/*
 * Pairs a preprocessed black-and-white clip with its station-part label. On each call it cuts the
 * clip into mini clips, using size 4 and step 2 in both dimensions.
 */
package prophecy.e.e07;

import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;

public class PreprocessedItem {
	public final BWImage clip;
	public final boolean stationPart;
	final int miniClipSize = 4, step = 2;

	public PreprocessedItem(BWImage clip, boolean stationPart) {
		this.clip = clip;
		this.stationPart = stationPart;
	}

	public List<BWImage> getMiniClips() {
		return ImageProcessing.getMiniclips(clip, miniClipSize, miniClipSize, step, step);
	}
}
