/*
 * Opens an inspection view of an object wrapped in an ExpansionNode.
 */
package prophecy.common;

public class ExpansionInspector {

	public static InspectionNode makeNode(Object o) {
		return new ExpansionNode(o);
	}

	public static void inspect(Object o) {
		InspectionUtil.inspect(makeNode(o));
	}

}
