package prophecy.e.e07;

import drjava.util.Factory;

import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.e.e01.Analyzer;
import prophecy.e.e01.WatcherPool;
import prophecy.e.e06.BWImageMetric;
import prophecy.e.e06.ClipAnalyzer;

/** Implements "Stage1" of the algorithm: takes a list of
 * preprocessed items (training data), and collects
 * a number of difference images on the mini clip level
 * which we use as prototypes. */
public class Stage1
{
	/**
	 * Every mini clip from items with the requested label goes into one fresh pool. The pool's
	 * results, averaged clips, become the prototypes.
	 */
	public Prototypes<BWImage> getPrototypes(List<PreprocessedItem> items, boolean stationPart) {
		WatcherPool<BWImage,BWImage> watcherPool = makeWatcherPool();
		for(PreprocessedItem item: items) {
			// Items with the other label are skipped entirely.
			if (item.stationPart == stationPart) {
				for(BWImage miniclip: item.getMiniClips())
					watcherPool.processData(miniclip);
			}
		}
		return new Prototypes(watcherPool.getResults(), new BWImageMetric());
	}

	private WatcherPool<BWImage, BWImage> makeWatcherPool() {
		WatcherPool<BWImage,BWImage> pool = new WatcherPool<BWImage, BWImage>(
			new Factory<Analyzer<BWImage, BWImage>>() { public Analyzer<BWImage,BWImage> make() {
				return new ClipAnalyzer();
			} },
			new BWImageMetric()
		);
		// Same 0.25 threshold as VDiff2's pools.
		pool.setSpawnThreshold(0.25);
		return pool;
	}

}
