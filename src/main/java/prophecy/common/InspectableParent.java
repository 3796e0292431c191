package prophecy.common;

import java.util.List;

/**
 * A parent that returns {@link InspectionNode}s as its children.
 */
public interface InspectableParent {
	/**
	 * InspectionNode answers with its lazily built, cached list.
	 */
	List<InspectionNode> getInspectionChildren();
}
