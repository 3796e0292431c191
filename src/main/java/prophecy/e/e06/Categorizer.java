package prophecy.e.e06;

import drjava.util.Factory;
import drjava.util.MultiSet;
import drjava.util.StdOutDisplay;

import java.util.ArrayList;
import java.util.Collection;

import prophecy.e.e01.Analyzer;
import prophecy.e.e01.CharCategorizer;
import prophecy.e.e01.CharCategory;
import prophecy.e.e01.Stats;
import prophecy.e.e01.StatsUtil;
import prophecy.e.e01.WatcherPool;

/** A Categorizer is an Analyzer that takes N raw data,
 * and checks which categories each data item belongs to, and updates the statistics
 * accordingly. */
public abstract class Categorizer<Raw,Cat> implements Analyzer<Raw,Stats<Cat>> {
	/**
	 * Occurrence count per category over all data added so far; never reset.
	 */
	MultiSet<Cat> count = new MultiSet<>();

	public void addData(Raw data) {
		// A category listed twice for one item is counted twice.
		for(Cat cat: getCategories(data))
			count.add(cat);
	}

	/** Returns the categories the given data item belongs to.
	    Only categories that actually occur need to be included in the list.
	 	*/
	abstract protected Collection<Cat> getCategories(Raw data) ;

	/**
	 * Built from the running counts, so the result reflects every addData call made up to now.
	 */
	public Stats<Cat> getStats() {
		return new Stats(count);
	}

	/**
	 * Demo that feeds five strings through a pool of per-character categorizers and prints each
	 * distance and the pool size.
	 */
	public static void main(String[] args) {
		String[] data = {
			"hello world",
			"what a lovely day",
			"isn't it?",
			"!$&/@*",
			"hehehe"
		};

		WatcherPool<String,Stats<CharCategory>> pool = new WatcherPool<String, Stats<CharCategory>>(

			new Factory<Analyzer<String, Stats<CharCategory>>>() {
										public Analyzer<String, Stats<CharCategory>> make() {
											return new Categorizer<String, CharCategory>() {
												// One entry per character, so a string with five
												// letters adds five counts.
												protected Collection<CharCategory> getCategories(String data) {
													ArrayList<CharCategory> result = new ArrayList<CharCategory>();
													for(int i=0; i<data.length(); i++)
														result.add(CharCategorizer.getCategory(data.charAt(i)));
													return result;
												}
											};
										}
									},
			StatsUtil.getMetric()
			);

		for(String s: data) {
			double distance = pool.processData(s);
			System.out.println("Distance: "+distance+", pool size: "+ pool.getSize() + " # " + s);
		}
		pool.display(new StdOutDisplay());
	}

	/**
	 * Same as getStats; needed to satisfy Analyzer.
	 */
	public Stats<Cat> getResult() {
		return getStats();
	}
}
