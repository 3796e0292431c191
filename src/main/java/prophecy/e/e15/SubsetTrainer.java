/*
 * Holds a fixed list of labelled examples and feeds that same list to every trainable passed to
 * train. toTree and the Tree constructor store and restore the list under the key "trainingData",
 * so both must keep using that key.
 */
package prophecy.e.e15;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.List;

import prophecy.common.SubsetTI;
import prophecy.common.Trainable;
import prophecy.common.Trainer;

/** Given a set of labelled examples of type A, just invokes Trainable.train on these. */
public class SubsetTrainer<A> implements Trainer<Trainable<SubsetTI<A>>>, ToTree {
    private final List<SubsetTI<A>> trainingData;

    public SubsetTrainer(List<SubsetTI<A>> trainingData) { this.trainingData=trainingData; }

    public void train(Trainable<SubsetTI<A>> trainable) {
        trainable.train(trainingData);
    }

    public Tree toTree() {
        return new Tree(getClass()).add("trainingData",trainingData);
    }

    @SuppressWarnings("unchecked")
    public SubsetTrainer(Tree tree) {
        trainingData=(List<SubsetTI<A>>)tree.getObject("trainingData");
    }
}
