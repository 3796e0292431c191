package prophecy.e.e01;

import drjava.util.Display;
import drjava.util.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * A growing set of Analyzers ("watchers"). Each item goes to the watcher whose result is closest
 * to the result of a fresh analyzer fed only that item; when none is within the spawn threshold, a
 * new watcher is made for it.
 */
public class WatcherPool<Raw, Result> {
	private final Factory<Analyzer<Raw, Result>> factory;
	private final Metric<Result> metric;
	private final List<Analyzer<Raw, Result>> watchers = new ArrayList<Analyzer<Raw, Result>>();
	private double spawnThreshold = 0.25;

	public WatcherPool(Factory<Analyzer<Raw, Result>> factory, Metric<Result> metric) {
		this.factory = factory;
		this.metric = metric;
	}

	public void setSpawnThreshold(double spawnThreshold) {
		this.spawnThreshold = spawnThreshold;
	}

	/** Adds the item to the closest watcher or a new one; returns the distance to the closest watcher before (infinite when the pool was empty). */
	public double processData(Raw data) {
		Result single = analyze(data);
		int best = closest(single);
		double distance = best < 0 ? Double.POSITIVE_INFINITY : metric.getDistance(watchers.get(best).getResult(), single);
		if (distance > spawnThreshold) {
			Analyzer<Raw, Result> watcher = factory.make();
			watchers.add(watcher);
			best = watchers.size() - 1;
		}
		watchers.get(best).addData(data);
		return distance;
	}

	/** Distance from the item to the closest watcher, without adding it. */
	public double getMinDistance(Raw data) {
		Result single = analyze(data);
		int best = closest(single);
		return best < 0 ? Double.POSITIVE_INFINITY : metric.getDistance(watchers.get(best).getResult(), single);
	}

	private Result analyze(Raw data) {
		Analyzer<Raw, Result> analyzer = factory.make();
		analyzer.addData(data);
		return analyzer.getResult();
	}

	private int closest(Result single) {
		int best = -1;
		double min = 0;
		for (int i = 0; i < watchers.size(); i++) {
			double d = metric.getDistance(watchers.get(i).getResult(), single);
			if (best < 0 || d < min) {
				best = i;
				min = d;
			}
		}
		return best;
	}

	public int getSize() {
		return watchers.size();
	}

	public List<Result> getResults() {
		List<Result> results = new ArrayList<Result>();
		for (Analyzer<Raw, Result> watcher : watchers)
			results.add(watcher.getResult());
		return results;
	}

	public void display(Display display) {
		display.putnl("WatcherPool with " + watchers.size() + " watcher(s)");
		display.indent();
		for (int i = 0; i < watchers.size(); i++)
			display.put((i + 1) + ": ").put(watchers.get(i).getResult()).nl();
		display.unindent();
	}
}
