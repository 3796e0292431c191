/*
 * A labelled training item pairing an example with whether it belongs to the subset, in two public
 * final fields. It exposes the pair as two named inspection children and as a tree with the same
 * two keys.
 */
package prophecy.common;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.Arrays;
import java.util.List;

public class SubsetTI<A> implements InspectableParent, ToTree {
	public final A example;

	public final boolean inSet;

	public SubsetTI(A example, boolean inSet) {
		this.example = example;
		this.inSet = inSet;
	}

	// InspectableParent

	public List<InspectionNode> getInspectionChildren() {
		return Arrays.asList(new InspectionNode("example", example),
				new InspectionNode("inSet", inSet));
	}

	// ToTree

	public Tree toTree() {
		return new Tree(getClass()).add("example", example).add("inSet", inSet);
	}
}
