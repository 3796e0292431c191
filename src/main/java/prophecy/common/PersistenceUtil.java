/*
 * Supplies the tree converter used for persistence, as a new T12Treeifier on each call.
 */
package prophecy.common;

import drjava.util.Treeifier;

import prophecy.t.t12.T12Treeifier;

public class PersistenceUtil {
    public static Treeifier getTreeifier() {
        return new T12Treeifier();
    }
}
