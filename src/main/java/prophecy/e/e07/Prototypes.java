package prophecy.e.e07;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;
import prophecy.e.e01.Metric;

/** Used to store prototypes, and allows you to find the index number
 * of the closest matching prototype of a given item. */
public class Prototypes<A> implements InspectableParent
{
	private List<A> prototypes;
	private Metric<A> metric;

	/**
	 * Stores the given list as is.
	 */
	public Prototypes(List<A> prototypes, Metric<A> metric) {
		this.prototypes = prototypes;
		this.metric = metric;
	}

	public int getClosestMatch(A a) {
		// The start value does not matter, because closestIndex < 0 forces the first prototype to
		// be taken.
		double minDistance = 1e6;
		int closestIndex = -1;
		for (int i = 0; i < prototypes.size(); i++) {
			A prototype = prototypes.get(i);
			double distance = metric.getDistance(prototype, a);

			// Strict less-than keeps the earlier index on ties.
			if (closestIndex<0 || distance < minDistance) {
				minDistance = distance;
				closestIndex = i;
			}
		}
		// -1 only when there are no prototypes.
		return closestIndex;
	}

	/** Distance to the closest prototype; infinite when there are none. */
	public double getMinDistance(A a) {
		int i = getClosestMatch(a);
		return i < 0 ? Double.POSITIVE_INFINITY : metric.getDistance(prototypes.get(i), a);
	}


	public List<InspectionNode> getInspectionChildren() {
		List<InspectionNode> result = new ArrayList<InspectionNode>();
		for(int i=0; i < prototypes.size(); i++) {
			A a = prototypes.get(i);
			// Labels are 1-based, while getClosestMatch returns 0-based indices.
			result.add(new InspectionNode(String.valueOf(i+1), a));
		}
		return result;
	}


}
