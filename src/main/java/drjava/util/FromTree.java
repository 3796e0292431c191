/*
 * Loads an object's state from a Tree; AnalogSet replaces its contents this way.
 */
package drjava.util;

public interface FromTree {
    void fromTree(Tree tree);
}
