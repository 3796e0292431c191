package prophecy.e.e01;

import drjava.util.MultiSet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Relative frequencies (summing to 1) of the elements of a MultiSet, copied at construction. */
public class Stats<A> {
	private final Map<A, Double> frequencies = new LinkedHashMap<A, Double>();

	public Stats(MultiSet<A> multiSet) {
		for (A a : multiSet.keySet())
			frequencies.put(a, (double) multiSet.get(a) / multiSet.size());
	}

	/** 0 for elements never seen. */
	public double get(A a) {
		Double f = frequencies.get(a);
		return f == null ? 0 : f;
	}

	public Set<A> keySet() {
		return frequencies.keySet();
	}

	public String toString() {
		return "Stats " + frequencies;
	}
}
