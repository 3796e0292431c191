/*
 * Runs a contest with no fixed end. Contestants are pulled from a queue of generators in batches
 * of one per CPU core. Each is scored in parallel by running the contest with it alone, then
 * merged into a hall of fame that is loaded at construction and saved after every batch.
 * Generators are drained in order and dropped once they return null, and the run ends when none
 * are left. Unless reevaluate is set, a contestant structurally equal to a hall-of-fame entry is
 * skipped. Without setUI, progress goes to a UI that does nothing.
 */
package prophecy.common;

import drjava.util.Function;
import drjava.util.MultiCoreUtil;
import drjava.util.ObjectUtil;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpenContestRun<A> implements ContestantReceiver<A>, InspectableParent {

    private Contest<A> contest;
    private String contestName;
    HallOfFame<A> hallOfFame;
    List<Generator<? extends A>> generators = new ArrayList<Generator<? extends A>>();
    private OpenContestUI<A> ui = new OpenContestSilentUI<A>();
    private boolean reevaluate; // to throw out cached scores and reevaluate, or not

    public OpenContestRun(String contestName, Contest<A> contest) {
        this.contest = contest;
        this.contestName = contestName;

        // Loaded by contest name; a new empty hall is used when nothing is stored.
        hallOfFame = ContestUtil.loadHallOfFame(contestName);
        if (hallOfFame == null)
            hallOfFame = new HallOfFame<A>();
    }

    public OpenContestRun(String contestName) {
        this(contestName, ContestUtil.loadContest(contestName));
    }

    public OpenContestRun(ContestOnDisk contestOnDisk) {
        this(contestOnDisk.getFullName());
    }

    public void setUI(OpenContestUI<A> ui) {
        this.ui = ui;
        // Pushes the name and current standings at once so a newly set UI starts up to date.
        ui.setContestName(contestName);
        ui.showHallOfFame(hallOfFame);
    }

    public void run() {
        // Each pass handles one batch; the loop exits only when the generators yield nothing more.
        for (; ;) {
            List<A> contestants = new ArrayList<A>();
            for (int i = 0; i < MultiCoreUtil.getNumCores(); i++) {
                A contestant = produceContestant();
                // Null means every generator is exhausted, so the batch is cut short.
                if (contestant == null)
                    break;
                contestants.add(contestant);
                // The batch slot i serves as the UI row for this contestant.
                ui.newContestant(i, ObjectUtil.toNiceString(contestant));
            }
            if (contestants.isEmpty()) {
                ui.done();
                return;
            }

            // The loop below pairs each score with the contestant at the same index.
            List<Double> scores = MultiCoreUtil.parallelMap(contestants, new Function<A, Double>() {
                public Double get(A contestant) {
                    return evaluateContestant(contestant);
                }
            });

            for (int i = 0; i < contestants.size(); i++) {
                hallOfFame.add(contestants.get(i), scores.get(i));
            }

            ui.showHallOfFame(hallOfFame);
            // Saved after every batch, so stored standings reflect each completed batch.
            ContestUtil.saveHallOfFame(contestName, hallOfFame);
        }
    }

    private A produceContestant() {
        for (; ;) {
            A contestant = nextFromGenerators();
            // Duplicates are skipped by looping until a new contestant turns up or the generators
            // run dry.
            if (contestant == null)
                return null;
            else if (reevaluate || !alreadyProduced(contestant))
                return contestant;
        }
    }

    private boolean alreadyProduced(A contestant) {
        // Compares tree structure rather than equals, converting every hall-of-fame entry again on
        // each call, so the cost grows with the hall's size.
        Tree tree = TreeUtil.objectToTree(contestant);
        for (A c : hallOfFame.getContestants()) {
            if (TreeUtil.equal(TreeUtil.objectToTree(c), tree))
                return true;
        }
        return false;
    }

    private A nextFromGenerators() {
        // Generators are used first in, first out; removing an exhausted one makes the next call
        // start with its successor.
        while (!generators.isEmpty()) {
            A a = generators.get(0).next();
            if (a != null)
                return a;
            generators.remove(0);
        }
        return null;
    }

    private double evaluateContestant(A contestant) {
        // A fresh run with only this contestant entered keeps its score independent of the rest of
        // the batch.
        ContestRun<A> contestRun = new ContestRun<A>(contest);
        contestRun.addContestant(contestant);
        contestRun.run();
        // Copies the score bounds into the hall of fame so it can show scores as percentages; this
        // executes inside the parallel scoring tasks.
        hallOfFame.setBestPossibleScore(contestRun.getScores().getBestPossibleScore());
        hallOfFame.setWorstPossibleScore(contestRun.getScores().getWorstPossibleScore());
        return contestRun.getScores().getScore(contestant);

    }

    public void addGenerator(Generator<? extends A> generator) {
        generators.add(generator);
    }

    public Contest<A> getContest() {
        return contest;
    }

    public void addContestant(A a) {
        // Wraps a single contestant as a generator that yields it once.
        addGenerator(new SingletonGenerator<A>(a));
    }

    public void clearHallOfFame() {
        // Replaces only the copy in memory; the stored hall is overwritten at the next batch's
        // save.
        hallOfFame = new HallOfFame<A>();
    }

    public void runWithStandardUI() {
        // Blocks until every generator is exhausted.
        setUI(new OpenContestRetroUI<A>());
        run();
    }

    public List<InspectionNode> getInspectionChildren() {
        return Arrays.asList(new InspectionNode("contest", contest),
                new InspectionNode("hallOfFame", hallOfFame)
        );
    }

    public String toString() {
        return contestName;
    }

    public boolean isReevaluate() {
        return reevaluate;
    }

    public void setReevaluate(boolean reevaluate) {
        this.reevaluate = reevaluate;
    }
}
