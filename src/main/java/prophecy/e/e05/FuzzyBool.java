package prophecy.e.e05;

/** A truth value from 0 (no) to 1 (yes). */
public class FuzzyBool {
	private final double value;

	public FuzzyBool(double value) {
		this.value = value;
	}

	public FuzzyBool(boolean b) {
		this(b ? 1.0 : 0.0);
	}

	/**
	 * From the distances of an item to the "no" examples and to the "yes" examples: the closer to
	 * yes, the higher. Equal distances (also 0 and 0) give 0.5; an infinite distance gives the other side.
	 */
	public static FuzzyBool distances(double distanceToNo, double distanceToYes) {
		if (distanceToNo == distanceToYes) return new FuzzyBool(0.5);
		if (Double.isInfinite(distanceToNo) || Double.isInfinite(distanceToYes))
			return new FuzzyBool(Double.isInfinite(distanceToNo));
		return new FuzzyBool(distanceToNo / (distanceToNo + distanceToYes));
	}

	public double getValue() {
		return value;
	}

	/** True above 0.5. */
	public boolean asBoolean() {
		return value > 0.5;
	}

	public String toString() {
		return "FuzzyBool " + value;
	}
}
