/*
 * A node of an inspection tree that holds an object and its display name, and builds child nodes
 * lazily on the first getChildren call by asking an ObjectAnalyzer; subclasses can swap the
 * analyzer or override makeChildren. It also carries an optional Visualizable and MenuProvider
 * that a viewer uses for detail display and context menus.
 */
package prophecy.common;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.gui.MenuProvider;

public class InspectionNode implements InspectableParent {
	private String name;
	protected Object object;
	private List<InspectionNode> children;
	private Visualizable visualizable;
	private MenuProvider menuProvider;

	public InspectionNode(Object object) {
		// The object's display string itself becomes the name, with no prefix.
		this(InspectionUtil.objectToString(object), object, true);
	}

	public InspectionNode(String name, Object object) {
		this(name, object, false);
	}

	public InspectionNode(String name, Object object, boolean forceName) {
		// For example, name "1" with an object shown as "foo" gives "1: foo"; name "" gives "foo".
		this.name = forceName ? name : (name.length() == 0 ? "" : name + ": ") + InspectionUtil.objectToString(object);
		this.object = object;
	}

	public String getName() {
		return name;
	}

	public List<InspectionNode> getChildren() {
		// The list is created before makeChildren runs because addChildren writes straight into
		// this field; after that it is cached and never rebuilt.
		if (children == null) {
			children = new ArrayList<InspectionNode>();
			makeChildren();
		}
		return children;
	}

	protected void makeChildren() {
		addChildren(getObjectAnalyzer().detectChildren(object));
	}

	protected ObjectAnalyzer getObjectAnalyzer() {
		return new ObjectAnalyzer();
	}

	protected void addChildren(List<InspectionNode> children) {
		this.children.addAll(children);
	}

	@Override
	public List<InspectionNode> getInspectionChildren() {
		return getChildren();
	}

	public Object getObject() {
		return object;
	}

	@Override
	public String toString() {
		return name;
	}

	public void add(Object child) {
		add(makeInspectionNode(child));
	}

	/**
	 * Lets the analyzer choose the node type for a child, with an empty name so only the child's
	 * display string shows.
	 */
	protected final InspectionNode makeInspectionNode(Object o) {
		return getObjectAnalyzer().makeInspectionNode("", o);
	}

	public void add(InspectionNode node) {
		getChildren().add(node);
	}

	public void setVisualizable(Visualizable visualizable) {
		this.visualizable = visualizable;
	}

	public Visualizable getVisualizable() {
		return visualizable;
	}

	public void setMenuProvider(MenuProvider menuProvider) {
		this.menuProvider = menuProvider;
	}

	public MenuProvider getMenuProvider() {
		return menuProvider;
	}

}
