/*
 * Finds the child nodes an inspector shows under an object. A proxy is first replaced by the
 * object it wraps. An object that builds its own nodes returns them directly, and a plain list
 * from a simple parent is treated as a collection. A collection gives one node per element, and
 * anything else, including null, gives an empty list.
 */
package prophecy.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ObjectAnalyzer {
    public List<InspectionNode> detectChildren(Object object) {
        if (object instanceof InspectionProxy)
            return detectChildren(((InspectionProxy) object).getObject());

        if (object instanceof InspectableParent)
            return ((InspectableParent) object).getInspectionChildren();
        else if (object instanceof SimpleInspectableParent)
            return detectChildren(((SimpleInspectableParent) object).getInspectionChildren());
        else if (object instanceof Collection) {
            List<InspectionNode> result = new ArrayList<InspectionNode>();
            int i = 0;
            // Nodes are named by 1-based position in iteration order, so a three-element
            // collection gives "1", "2" and "3".
            for (Object o : (Collection) object) {
                i++;
                String name = String.valueOf(i);
                result.add(makeInspectionNode(name, o));
            }
            return result;
        } else if (object != null && object.getClass().isArray()) {
        }
        return Collections.emptyList();
    }

    /**
     * Subclasses can override this to build a different node type for collection elements.
     */
    protected InspectionNode makeInspectionNode(String name, Object o) {
        return new InspectionNode(name, o);
    }
}
