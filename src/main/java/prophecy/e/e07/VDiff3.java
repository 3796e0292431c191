/*
 * Classifies clips in two stages, built from buffered training data. train only preprocesses and
 * stores each clip. For each label, trainingDone derives mini clip prototypes and then turns every
 * training clip of that label into a histogram of nearest-prototype indices. isStationPart builds
 * the new clip's histogram against each side and measures its distance to that side's stored
 * histograms. trainingDone must run first, because only it sets stage2 and distributions.
 */
package prophecy.e.e07;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.image.BWImage;
import prophecy.common.image.RGBImage;
import prophecy.e.e01.Stats;
import prophecy.e.e01.StatsUtil;
import prophecy.e.e05.FuzzyBool;
import prophecy.e.e05.StationPartSpotter;
import prophecy.e.e06.Dual;

public class VDiff3 extends StationPartSpotter implements InspectableParent
{
	/**
	 * Grows with every train call and is never cleared, so each trainingDone rebuilds from all
	 * clips seen so far.
	 */
	ArrayList<PreprocessedItem> preprocessedData = new ArrayList<PreprocessedItem>();

	private Dual<Stage2> stage2;
	private Dual<Prototypes<Stats<Integer>>> distributions;

	protected RGBtoBWPreprocessing preprocessing = new Preprocessing();


	public VDiff3() {
	}

	@Override
	public void train(RGBImage clip, boolean isStationPart) {
		preprocessedData.add(new PreprocessedItem(preprocessing.preprocessImage(clip), isStationPart));
	}

	@Override
	public void trainingDone() {
		Stage1 stage1 = new Stage1();
		Dual<Prototypes<BWImage>> prototypes = new Dual<Prototypes<BWImage>>(
			stage1.getPrototypes(preprocessedData, true),
			stage1.getPrototypes(preprocessedData, false)
		);

		distributions = new Dual();

		stage2 = new Dual<Stage2>(
			new Stage2(prototypes.a),
			new Stage2(prototypes.b)
		);

		for(int i=0; i<2; i++) {
			// Starting from an empty Dual, i=0 fills slot a with station histograms and i=1 fills
			// slot b with non-station ones, matching the sides of stage2.
			distributions = distributions.plus(new Prototypes(
				stage2.get(i).getDistributions(getGroup(preprocessedData, i==0)),
				StatsUtil.getMetric()
			));
		}
	}

	private List<PreprocessedItem> getGroup(List<PreprocessedItem> items, boolean stationPart) {
		List<PreprocessedItem> result = new ArrayList<PreprocessedItem>();
		for(PreprocessedItem item: items) {
			if (item.stationPart == stationPart)
				result.add(item);
		}
		return result;
	}

	@Override
	public FuzzyBool isStationPart(RGBImage clip) {
		// The label given here has no effect, because getDistribution only uses the item's mini
		// clips.
		PreprocessedItem item = new PreprocessedItem(preprocessing.preprocessImage(clip), true);
		Stats<Integer> distA = stage2.a.getDistribution(item),
			distB = stage2.b.getDistribution(item);
		double distanceA = distributions.a.getMinDistance(distA),
			distanceB = distributions.b.getMinDistance(distB);
		// a is the station side, so the non-station distance goes first.
		return FuzzyBool.distances(distanceB, distanceA);
	}

	@Override
	public List<InspectionNode> getInspectionChildren() {
		return Arrays.asList(new InspectionNode("distributions", distributions));
	}

}
