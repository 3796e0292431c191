/*
 * Static helpers that store contests, contest info, run reports and halls of fame as files under
 * contests/ and halloffame/, and that run contests in memory. Paths are built from the contest
 * name: name.tree and name.info.tree for a contest and its info, name_results.txt and
 * name_winner.tree for a run's output, and halloffame_name.tree for a hall of fame. Info and
 * hall-of-fame loaders return new empty objects when nothing is stored, while getOpenContestRun
 * throws for a missing contest.
 */
package prophecy.common;

import drjava.util.Errors;
import drjava.util.FileTreePersistence;
import drjava.util.StreamDisplay;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class ContestUtil {
	// where to store the contest and its results
	private static final String contestDir = "contests/";
	private static final String hallOfFameDir = "halloffame/";

	public static <A> void saveContest(IContest<A> contest, String name) {
		contestPersistence(name).store(TreeUtil.objectToTree(contest));
	}

	private static FileTreePersistence contestPersistence(String name) {
		return new FileTreePersistence(contestDir + name + ".tree");
	}

	private static FileTreePersistence contestInfoPersistence(String name) {
		return new FileTreePersistence(contestDir + name + ".info.tree");
	}

	public static <A> Contest<A> loadContest(String name) {
		return (Contest<A>) TreeUtil.treeToObject(contestPersistence(name).load());
	}

	/**
	 * Writes the run's display as text and, if there is a winner, the winner as a tree; each step
	 * catches its own errors and passes them to Errors, so a failed report still lets the winner
	 * be stored.
	 */
	public static <A> void saveResults(IContestRun<A> contest, String name) {
		String prefix = hallOfFameDir + name + "_";
		// The directory is created first because the output file is opened inside it.
		new File(hallOfFameDir).mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(prefix + "results.txt");
			contest.display(new StreamDisplay(new PrintStream(fos)));
			fos.close();
		} catch (Throwable e) {
			Errors.add(e);
		}
		try {
			if (contest.getWinner() != null)
				new FileTreePersistence(hallOfFameDir + name + "_winner.tree").store(TreeUtil.objectToTree(contest.getWinner()));
		} catch (Throwable e) {
			Errors.add(e);
		}
	}

	/**
	 * Builds a run over the given contest, runs all contestants and returns the top num as
	 * reported by getWinners.
	 */
	public static <A> List<Subset<A>> runAndGetWinners(IContest<Subset<A>> contest, List<Subset<A>> contestants, int num) {
		ContestRun<Subset<A>> subContest = new ContestRun<Subset<A>>(contest);
		subContest.addContestants(contestants);
		subContest.run();
		return subContest.getWinners(num);
	}

	public static <A> Subset<A> runAndGetWinner(IContest<Subset<A>> contest, List<Subset<A>> contestants) {
		ContestRun<Subset<A>> subContest = new ContestRun<Subset<A>>(contest);
		subContest.addContestants(contestants);
		subContest.run();
		return subContest.getWinner();
	}

	/**
	 * For a given contest, return the winner, falling back to the hall of fame.
	 */
	public static Object loadWinner(String name) {
		// The separate winner file is tried first; the hall-of-fame object is read only if that
		// gives null.
		Object winner = TreeUtil.treeToObject(new FileTreePersistence(hallOfFameDir + name + "_winner.tree").load());
		if (winner == null) {
			HallOfFame hallOfFame = (HallOfFame) hallOfFamePersistence(name).loadObject();
			if (hallOfFame != null)
				winner = hallOfFame.getWinner();
		}
		return winner;
	}

	public static <A> OpenContestRun<A> getOpenContestRun(String contestName) {
		Contest<A> contest = loadContest(contestName);
		if (contest == null) {
			throw new RuntimeException("Contest " + contestName + " not found");
		} else {
			return new OpenContestRun<A>(contestName, contest);
		}
	}

	private static FileTreePersistence hallOfFamePersistence(String contestName) {
		return new FileTreePersistence(hallOfFameDir + "halloffame_" + contestName + ".tree");
	}

	public static <A> HallOfFame<A> loadHallOfFame(String contestName) {
		// A null load gives an empty hall of fame, so callers never receive null.
		HallOfFame hallOfFame = TreeUtil.treeToObject(HallOfFame.class, hallOfFamePersistence(contestName).load());
		return hallOfFame != null ? hallOfFame : new HallOfFame<A>();
	}

	public static <A> void saveHallOfFame(String contestName, Scores<A> hallOfFame) {
		hallOfFamePersistence(contestName).store(TreeUtil.objectToTree(hallOfFame));
	}

	public static HallOfFame<Tree> loadTreeHallOfFame(String contestName) {
		Tree tree = hallOfFamePersistence(contestName).load();
		return tree == null ? new HallOfFame<Tree>() : loadTreeHallOfFame(tree);
	}

	/**
	 * For each tree in scores.kegel() named "#", the element at index 1 is replaced by a new
	 * Tree(Tree.class) holding the old element, before the hall of fame is built from the whole
	 * tree.
	 */
	private static HallOfFame<Tree> loadTreeHallOfFame(Tree tree) {
		Tree scores = tree.get("scores");
		for (Tree t : scores.kegel())
			if (t.nameIs("#"))
				t.put(1, new Tree(Tree.class).add(t.get(1)));
		return new HallOfFame<Tree>(tree);
	}

	/**
	 * Scores a single contestant by running a one-entry run without output and reading its score
	 * back.
	 */
	public static <A> double getScore(Contest<A> contest, A contestant) {
		ContestRun<A> contestRun = new ContestRun<A>(contest);
		contestRun.addContestant(contestant);
		contestRun.runSilently();
		return contestRun.getScores().getScore(contestant);
	}


	public static <A> HallOfFame<A> loadHallOfFame(ContestOnDisk contestOnDisk) {
		return ContestUtil.loadHallOfFame(contestOnDisk.getFullName());
	}

	public static List<ContestOnDisk> getAllContestsOnDisk() {
		return getAllContestsOnDisk("");
	}

	/**
	 * Get all contests on disk whose filename starts with the given prefix.
	 */
	public static List<ContestOnDisk> getAllContestsOnDisk(String prefix) {
		List<ContestOnDisk> result = new ArrayList<ContestOnDisk>();
		// A missing contests directory gives an empty list.
		File[] files = new File(contestDir).listFiles();
		if (files == null)
			return result;
		for (File file : files) {
			// Keeps plain files matching the prefix that end in .tree but not .info.tree, so info
			// files are not listed as contests.
			if (file.isFile() && file.getName().startsWith(prefix) && file.getName().endsWith(".tree") && !file.getName().endsWith(".info.tree")) {
				// Cuts the five-character ".tree" suffix; "g_c.tree" becomes a ContestOnDisk with
				// empty group whose full name is "g_c".
				result.add(new ContestOnDisk(file.getName().substring(0, file.getName().length() - 5)));
			}
		}
		return result;
	}

	public static ContestInfo loadContestInfo(String name) {
		ContestInfo contestInfo = (ContestInfo) contestInfoPersistence(name).loadObject();
		// Missing info gives a new ContestInfo, never null.
		return contestInfo == null ? new ContestInfo() : contestInfo;
	}

	public static void saveContestInfo(ContestInfo contestInfo, String name) {
		contestInfoPersistence(name).store(TreeUtil.objectToTree(contestInfo));
	}

}
