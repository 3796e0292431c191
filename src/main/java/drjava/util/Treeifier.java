package drjava.util;

/** A pluggable object/tree converter; prophecy.t.t12.T12Treeifier is the project's. */
public interface Treeifier {
}
