/*
 * A subset contest backed by explicit labelled items. Each added item is kept in contestData, and
 * its example is also sorted into the positive or the negative list by inSet; the inherited
 * scoring reads those lists.
 */
package prophecy.common;

import java.util.ArrayList;
import java.util.List;

public class StandardSubsetContest<A> extends SubsetContest<A> {
	List<SubsetTI<A>> contestData = new ArrayList<SubsetTI<A>>();

	List<A> positiveExamples = new ArrayList<A>();

	List<A> negativeExamples = new ArrayList<A>();

	public void addContestItems(List<SubsetTI<A>> items) {
		for (SubsetTI<A> item : items)
			addContestItem(item);
	}

	public void addContestItem(SubsetTI<A> item) {
		contestData.add(item);
		(item.inSet ? positiveExamples : negativeExamples).add(item.example);
	}

	@Override
	protected List<A> getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	protected List<A> getNegativeExamples() {
		return negativeExamples;
	}

	/**
	 * Returns the items in the order they were added, unlike the inherited version, which rebuilds
	 * positives first and then negatives.
	 */
	public List<SubsetTI<A>> getContestData() {
		return contestData;
	}
}
