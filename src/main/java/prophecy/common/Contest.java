package prophecy.common;

import drjava.util.FromTree;
import drjava.util.ToTree;
import drjava.util.Tree;

/**
 * A contest for contestants of type A: subclasses define evaluate and may set a trainer. It can run
 * itself, or be run by ContestRun and OpenContestRun. The tree form holds the class, the rounds and
 * the trainer (unless set as not persistent); subclasses add their own data.
 */
public abstract class Contest<A> extends AbstractContestRun<A> implements IContest<A>, ToTree, FromTree {
    private boolean persistTrainer = true;

    protected Contest(Class<A> contestantClass) {
        init();
    }

    protected Contest(Tree tree) {
        readTree(tree);
        init();
    }

    /** Runs once the contest is constructed, and so also when it is loaded from a tree. */
    protected void init() {
    }

    public void setTrainer(Trainer<A> trainer) {
        setTrainer(trainer, true);
    }

    /** With persistent false the trainer is left out of the tree form (e.g. one that init makes). */
    public void setTrainer(Trainer<A> trainer, boolean persistent) {
        this.trainer = trainer;
        persistTrainer = persistent;
    }

    public Trainer<A> getTrainer() {
        return trainer;
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass()).add("rounds", getRounds());
        if (persistTrainer && trainer != null)
            tree.add("trainer", trainer);
        return tree;
    }

    /** Reads what toTree writes; subclasses that override it call super.fromTree. */
    public void fromTree(Tree tree) {
        readTree(tree);
    }

    private void readTree(Tree tree) {
        setRounds(tree.getInt("rounds", 1));
        if (tree.get("trainer") != null)
            trainer = (Trainer<A>) tree.getObject("trainer");
    }
}
