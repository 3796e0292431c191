package prophecy.audio.a03;

import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.common.ContestUtil;
import prophecy.common.Subset;
import prophecy.common.sound.Sound;

public class A3 {
	/** Name under which ContestUtil keeps the winner of the feature experiment (halloffame/a03_ewf_winner.tree). */
	public static final String EWF = "a03_ewf";

	/** The stored winner, or null if none was saved. */
	@SuppressWarnings("unchecked")
	public static Subset<Sound> loadEWFWinner() {
		return (Subset<Sound>) ContestUtil.loadWinner(EWF);
	}

	/** One FreqFeature per frequency, in a list that may be extended. */
	public static List<Feature<Sound>> makeFreqFeatures(double... freqs) {
		List<Feature<Sound>> features = new ArrayList<Feature<Sound>>();
		for (double freq : freqs)
			features.add(new FreqFeature(freq));
		return features;
	}
}
