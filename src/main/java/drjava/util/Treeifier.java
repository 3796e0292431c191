package drjava.util;

/** A pluggable object/tree converter (prophecy.t.t12.T12Treeifier). No members are called anywhere. */
public interface Treeifier {
}
