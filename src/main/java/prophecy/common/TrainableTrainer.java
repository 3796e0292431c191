/*
 * Trains any Trainable with one list of items given at construction. The list reference is kept as
 * passed rather than copied, and toTree exposes that same list.
 */
package prophecy.common;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.List;

public class TrainableTrainer<TD, C extends Trainable<TD>> implements
		Trainer<C>, ToTree {
	private final List<TD> trainingData;

	public TrainableTrainer(List<TD> trainingData) {
		this.trainingData = trainingData;
	}

	public void train(C trainable) {
		trainable.train(trainingData);
	}

	// ToTree

	public Tree toTree() {
		return new Tree(getClass()).add("trainingData", trainingData);
	}
}
