/*
 * Lets an object return a plain list, which ObjectAnalyzer turns into inspection nodes named by
 * position.
 */
package prophecy.common;

import java.util.List;

public interface SimpleInspectableParent {
    List getInspectionChildren();
}
