package prophecy.e.e07;

import drjava.util.MultiSet;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.e.e01.Stats;

/** Implements "stage 2" of the algorithm:
 * receives a set of prototypes,
 * and a set of preprocessed items (training data),
 * and generates a list of distributions
 *  (gathered by applying the prototypes on all miniclips in the data)
 *  */
public class Stage2 {
	private Prototypes<BWImage> miniclipPrototypes;

	public Stage2(Prototypes<BWImage> miniclipPrototypes) {
		this.miniclipPrototypes = miniclipPrototypes;
	}

	/**
	 * One distribution per item, in the same order as items.
	 */
	public List<Stats<Integer>> getDistributions(List<PreprocessedItem> items) {
		List<Stats<Integer>> result = new ArrayList<Stats<Integer>>();
		for(PreprocessedItem item: items) {
			result.add(getDistribution(item));
		}
		return result;
	}

	/**
	 * Counts how many mini clips fall closest to each prototype index. For example, closest
	 * matches 0, 0, 2 give the counts {0: 2, 2: 1}.
	 */
	public Stats<Integer> getDistribution(PreprocessedItem item) {
		MultiSet<Integer> multiSet = new MultiSet<Integer>();
		for (BWImage miniclip : item.getMiniClips()) {
			// Adds -1 for every mini clip when there are no prototypes.
			multiSet.add(miniclipPrototypes.getClosestMatch(miniclip));
		}
		return new Stats(multiSet);
	}

}
