package prophecy.common;

import drjava.util.SortedList;
import drjava.util.Tree;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A bounded, sorted result list with contest data.
 */
public class HallOfFame<A> extends Scores<A> {

	/**
	 * A null maxSize means no size limit.
	 */
	private Integer maxSize = 10;
	// sortedList is kept in sync with the scores of the superclass
	private Double minDiff = 0.01;
	private SortedList<A> sortedList = new SortedList<A>(new Comparator<A>() {
		@Override
		public int compare(A c1, A c2) {
			// Sorts in descending order of score. signum keeps small gaps, such as 0.3, from
			// truncating to 0 and comparing as equal.
			return (int) Math.signum(getScore(c2) - getScore(c1)); // descending
		}
	});

	public HallOfFame() {
	}

	/**
	 * Entries are added in the order Scores returns them, so with minDiff set the earlier of two
	 * near-equal scores is the one kept.
	 */
	public HallOfFame(Scores<A> scores) {
		setWorstPossibleScore(scores.getWorstPossibleScore());
		setBestPossibleScore(scores.getBestPossibleScore());
		for (A a : scores.getContestants())
			add(a, scores.getScore(a));
	}

	/**
	 * Override. If several candidates with similar scores are around,
	 * only keep the earliest one. This behavior is disabled by setting {@link #minDiff} to null.
	 */
	@Override
	public void add(A a, double score) {
		// This must happen first, because the comparator used by getInsertionIndex reads a's score
		// from the superclass. The finally block removes it again if it is rejected.
		super.add(a, score);
		boolean keep = false;
		try {
			if (minDiff != null) {
				int i = sortedList.getInsertionIndex(a);
				if (i > 0) {
					double diff = Math.abs(getScore(sortedList.get(i - 1)) - score);
					if (diff < minDiff)
						return; // keep the element just before
				}
				if (i < sortedList.size()) {
					double s = getScore(sortedList.get(i));
					double diff = Math.abs(s - score);
					// The entry at i sorts at or after a, so it must not score higher.
					if (score < s)
						throw new RuntimeException("Wrong order");
					if (diff < minDiff)
						return;
				}
			}
			keep = true;
		} finally {
			if (!keep)
				removeContestant(a);
			else {
				sortedList.add(a);
				// Adding beyond maxSize evicts the lowest-scored entry, which may be a itself.
				if (maxSize != null && sortedList.size() > maxSize)
					removeContestant(sortedList.last());
				// Both collections must hold exactly the same contestants.
				check();
			}
		}
	}

	private void check() {
		if (sortedList.size() != getContestants().size())
			throw new RuntimeException("Size mismatch: " + sortedList.size() + " vs " + getContestants().size());
	}

	@Override
	public void removeContestant(A a) {
		super.removeContestant(a);
		sortedList.remove(a);
	}

	/** Load a persisted Scores object. */
	public HallOfFame(Tree tree) {
		this(new Scores<A>(tree));
	}

	@Override
	public List<A> getTop(int max) {
		return sortedList.subList(0, Math.min(sortedList.size(), max));
	}

	public void setMinDiff(Double minDiff) {
		this.minDiff = minDiff;
	}

	public int size() {
		return sortedList.size();
	}

	/** The ordered list of top entries. */
	public List<A> getList() {
		return Collections.unmodifiableList(sortedList);
	}
}
