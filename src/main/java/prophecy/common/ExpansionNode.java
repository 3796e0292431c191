package prophecy.common;

/**
 * An {@link InspectionNode} that uses a {@link BeanObjectAnalyzer}
 * and detects no children of its own.
 */
public class ExpansionNode extends InspectionNode {

	public ExpansionNode(Object object) {
		super(object);
	}

	public ExpansionNode(String name, Object object) {
		super(name, object);
	}

	@Override
	protected ObjectAnalyzer getObjectAnalyzer() {
		return new BeanObjectAnalyzer();
	}

	/**
	 * Left empty, so a node's children come only from explicit add calls, not from analyzing the
	 * object.
	 */
	@Override
	protected void makeChildren() {
	}

}
