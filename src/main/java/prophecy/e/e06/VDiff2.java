/*
 * Classifies clips as station parts by comparing small patches against two watcher pools, one per
 * label, whose analyzers average the patches they receive. Training and classification share one
 * path: the clip goes through vdiff, is brightened by 10, and is cut into overlapping mini clips.
 * In training, each mini clip goes to the pool for its label. In classification, each pool gives
 * every mini clip's minimum distance, and the two sums are handed to FuzzyBool.distances.
 */
package prophecy.e.e06;

import drjava.util.Factory;
import drjava.util.StdOutDisplay;

import java.util.Arrays;
import java.util.List;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e01.Analyzer;
import prophecy.e.e01.WatcherPool;
import prophecy.e.e05.FuzzyBool;
import prophecy.e.e05.StationPartSpotter;

public class VDiff2 extends StationPartSpotter implements InspectableParent
{
	/**
	 * Slot a ("yin") receives the non-station mini clips and slot b ("yang") the station ones,
	 * because get(true) returns b.
	 */
	Dual<WatcherPool<BWImage, BWImage>> watcherPools;
	int miniClipSize = 4,
		step = 2;

	public VDiff2() {
		watcherPools = new Dual<WatcherPool<BWImage, BWImage>>(
			makeWatcherPool(), makeWatcherPool()
		);
	}

	private WatcherPool<BWImage, BWImage> makeWatcherPool() {
		WatcherPool<BWImage,BWImage> pool = new WatcherPool<BWImage, BWImage>(
			new Factory<Analyzer<BWImage, BWImage>>() { public Analyzer<BWImage,BWImage> make() {
				return new ClipAnalyzer();
			} },
			new BWImageMetric()
			);
			pool.setSpawnThreshold(0.25);
		return pool;
	}


	@Override
	public void train(RGBImage clip, boolean isStationPart) {
		BWImage bw = preprocessImage(clip);
		List<BWImage> miniClips = getMiniClips(bw);
		for(BWImage miniClip: miniClips) {
			watcherPools.get(isStationPart).processData(miniClip);
		}
	}

	private List<BWImage> getMiniClips(BWImage image) {
		return ImageProcessing.getMiniclips(image, miniClipSize, miniClipSize, step, step);
	}

	@Override
	public void trainingDone() {
		for(WatcherPool<BWImage,BWImage> pool: watcherPools)
			pool.display(new StdOutDisplay());
	}

	private BWImage preprocessImage(RGBImage clip) {
		return ImageProcessing.brighten(ImageProcessing.vdiff(clip), 10f);
	}

	public FuzzyBool isStationPart(RGBImage clip) {
		BWImage bw = preprocessImage(clip);
		List<BWImage> miniClips = getMiniClips(bw);
		double sumYin = 0, sumYang = 0;
		for(BWImage miniClip: miniClips) {
			double yin = watcherPools.a.getMinDistance(miniClip);
			double yang = watcherPools.b.getMinDistance(miniClip);
			sumYin += yin;
			sumYang += yang;
		}
		// The non-station sum goes first. Both sums grow with the number of mini clips, so larger
		// clips give larger values on both sides.
		return FuzzyBool.distances(sumYin, sumYang);
	}

	public List<InspectionNode> getInspectionChildren() {
		return Arrays.asList(new InspectionNode("yin pool", watcherPools.a), new InspectionNode("yang pool", watcherPools.b));
	}
}
