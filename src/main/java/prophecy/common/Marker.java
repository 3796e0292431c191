/*
 * A point in time in seconds with an optional name, which can be compared, shifted and stored as a
 * tree.
 */
package prophecy.common;

import drjava.util.ToTree;
import drjava.util.Tree;

public class Marker implements ToTree {
	private double second;
	private String name;

	public Marker(double second) {
		this.second = second;
	}

	public Marker(double second, String name) {
		this.second = second;
		this.name = name;
	}

	public boolean after(Marker marker) {
		return second > marker.second;
	}

	public boolean before(Marker marker) {
		return second < marker.second;
	}

	/**
	 * The position of this marker in seconds.
	 */
	public double getSecond() {
		return second;
	}

	public double distanceTo(Marker marker) {
		return Math.abs(getSecond() - marker.getSecond());
	}

	/**
	 * A new marker <code>seconds</code> after this marker (before if negative).
	 */
	public Marker plus(double seconds) {
		// The new marker has no name.
		return new Marker(getSecond() + seconds);
	}

	@Override
	public Tree toTree() {
		// Stores the seconds as the first child and the name under "name".
		return new Tree(getClass()).add(new Tree(second)).setString("name", name);
	}

	public Marker(Tree tree) {
		// A stored sample position wins and is divided by the rate, for example sample 44100 at
		// rate 22050.0 gives 2.0 seconds; otherwise the first child holds the seconds.
		Integer sample= tree.getInt("sample");
		if(sample!=null)
			second=sample.intValue()/tree.getDouble("sampleRate");
		else
			second=tree.get(0).doubleValue();
		name = tree.getString("name");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSecond(Double second) {
		this.second = second;
	}

}
