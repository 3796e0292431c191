/*
 * Builds a Swing panel showing an object as a tree of inspection nodes on the left and the
 * selected node's details on the right, with a refresh button that rebuilds everything from the
 * root object. The tree model reads children from InspectionNode.getChildren, so nodes expand
 * lazily as Swing asks for them. A right-click menu takes its items from the selected node's
 * MenuProvider.
 */
package prophecy.common;

import drjava.util.Attachments;
import drjava.util.GUIUtil;
import drjava.util.LetterLayout;
import drjava.util.PopupMenuHelper;
import drjava.util.ScalingSplitPane;
import drjava.util.TextView;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import prophecy.common.gui.SingleComponentPanel;

public class InspectionPanel {
	private JPanel mainPanel;
	private ScalingSplitPane splitPane;
	private JTree tree;
	private Object root;

	public InspectionPanel(Object root) {
		this.root = root;

		splitPane = new ScalingSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// render runs after splitPane exists, since it places the tree and detail panel into it.
		render();

		mainPanel = new JPanel(new LetterLayout("T", "S", "S").setBorder(10));

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton btnRefresh = new JButton(Prophecy.refreshIcon());
		btnRefresh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Refresh swaps in a new tree and detail panel, losing expansion state and
				// reselecting the first row; revalidating makes the new components show.
				render();
				GUIUtil.revalidateAndRepaint(mainPanel);
			}
		});
		toolBar.add(btnRefresh);

		mainPanel.add("T", toolBar);
		mainPanel.add("S", splitPane);
	}

	private void render() {
		// Each render builds a new node tree from the root, so the objects are read anew.
		InspectionNode rootNode = asInspectionNode(root);
		tree = new JTree(makeTreeModel(rootNode));
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				setText(((InspectionNode) value).getName());
				return component;
			}
		});
		splitPane.setLeftComponent(new JScrollPane(tree));
		final SingleComponentPanel detailPanel = new SingleComponentPanel();
		splitPane.setRightComponent(detailPanel);
		splitPane.setDividerLocationLater(0.4);

		// selection listener
		tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				TreePath path = e.getNewLeadSelectionPath();
				InspectionNode selectedNode = (InspectionNode) (path == null ? null : path.getLastPathComponent());
				// Clearing first means an empty selection or a node without details leaves the
				// right side blank.
				detailPanel.setComponent(null);
				if (selectedNode != null) {
					Component component = makeDetailComponent(selectedNode);
					if (component != null) {
						// Components that do not scroll on their own are wrapped in a scroll pane.
						if (!(component instanceof JScrollPane))
							component = new JScrollPane(component);
						detailPanel.setComponent(component);
					}
				}
			}
		});

		// menu
		tree.addMouseListener(new PopupMenuHelper() {
			@Override
			protected void fillMenu(JPopupMenu menu, Point point) {
				// The menu follows the tree's current lead selection, not the clicked point.
				TreePath path = InspectionPanel.this.tree.getLeadSelectionPath();
				InspectionNode selectedNode = (InspectionNode) (path == null ? null : path.getLastPathComponent());
				if (selectedNode != null && selectedNode.getMenuProvider() != null) {
					List<JMenuItem> menuItems = selectedNode.getMenuProvider().getMenuItems();
					for (JMenuItem menuItem : menuItems)
						menu.add(menuItem);
				}
			}
		});

		// select first row
		tree.setSelectionRow(0);
	}

	public void selectRow(int row) {
		tree.setSelectionRow(row);
		// Scrolls to the following row as well, so the selected row is not left at the bottom
		// edge; the last row scrolls to itself.
		tree.scrollRowToVisible(Math.min(row + 1, tree.getRowCount() - 1));
	}

	private static InspectionNode asInspectionNode(Object o) {
		return BeanInspector.makeNode(o);
	}

	/**
	 * Picks the detail view in this order: the node's own Visualizable, the proxied object for an
	 * InspectionProxy, a Visualizable attached to the object, the object itself if it is a
	 * Component, a nested InspectionNode, and finally a text view of toString, empty for null.
	 */
	public static Component makeDetailComponent(InspectionNode node) {
		if (node.getVisualizable() != null)
			return node.getVisualizable().visualize();
		Object o = node.getObject();
		if (o instanceof InspectionProxy)
			return makeDetailComponent(new InspectionNode(((InspectionProxy) o).getObject()));
		Visualizable visualizable = Attachments.find(o, Visualizable.class);
		if (visualizable != null)
			return visualizable.visualize();
		if (o instanceof Component)
			return (Component) o;
		if (o instanceof InspectionNode)
			return makeDetailComponent((InspectionNode) o);
		String text = (o == null ? "" : o.toString());
		return new TextView(text);
	}

	/**
	 * Listeners are never registered and path edits do nothing, so the view changes only when
	 * render builds a new model.
	 */
	public static TreeModel makeTreeModel(final InspectionNode root) {
		return new TreeModel() {
			@Override
			public Object getRoot() {
				return root;
			}

			@Override
			public Object getChild(Object o, int i) {
				return children(o).get(i);
			}

			@Override
			public int getChildCount(Object o) {
				return children(o).size();
			}

			@Override
			public boolean isLeaf(Object o) {
				// Asking whether a node is a leaf builds its children the first time.
				return getChildCount(o) == 0;
			}

			@Override
			public void valueForPathChanged(TreePath treePath, Object o) {
			}

			@Override
			public int getIndexOfChild(Object o, Object o1) {
				// InspectionNode itself does not override equals, so indexOf matches plain nodes
				// by identity.
				return children(o).indexOf(o1);
			}

			@Override
			public void addTreeModelListener(TreeModelListener treeModelListener) {
			}

			@Override
			public void removeTreeModelListener(TreeModelListener treeModelListener) {
			}
		};
	}

	private static List<InspectionNode> children(Object o) {
		return ((InspectionNode) o).getChildren();
	}

	public JPanel getPanel() {
		return mainPanel;
	}

	public static JComponent makeInspectionPanel(Object root) {
		return new InspectionPanel(root).getPanel();
	}

}
