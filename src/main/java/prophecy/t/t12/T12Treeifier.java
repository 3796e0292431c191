package prophecy.t.t12;

import drjava.util.Treeifier;

/** The project's Treeifier: objects and trees are converted the standard way of drjava.util.TreeUtil. */
public class T12Treeifier implements Treeifier {
}
