/*
 * Opens inspection windows: inspect calls Prophecy.init and shows an InspectionPanel in an 800 by
 * 600 frame, while the visualize methods show a Visualizable's component in a frame or, when it
 * has none, inspect it as a bean.
 */
package prophecy.common;

import drjava.util.GUIUtil;
import drjava.util.ObjectUtil;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class InspectionUtil {

	public static InspectionPanel inspect(Object root) {
		return inspect(ObjectUtil.toNiceString(root), root);
	}

	public static InspectionPanel inspect(String frameTitle, Object root) {
		Prophecy.init();
		JFrame frame = new JFrame(frameTitle);
		frame.setSize(800, 600);
		InspectionPanel inspectionPanel = new InspectionPanel(root);
		frame.getContentPane().add(inspectionPanel.getPanel());
		GUIUtil.showFrame(frame);
		return inspectionPanel;
	}

	public static String objectToString(Object object) {
		return ObjectUtil.toNiceString(object);
	}

	public static List<InspectionNode> getNodeList(Collection collection) {
		List<InspectionNode> list = new ArrayList<InspectionNode>();
		for (Object o : collection)
			list.add(new InspectionNode(String.valueOf(list.size() + 1), o));
		return list;
	}

	public static void visualizeInFrame(Visualizable visualizable) {
		JComponent component = visualizable.visualize();
		// A null component means the visualizable has no view of its own.
		if (component != null)
			SurfaceUtil.show(ObjectUtil.nice(visualizable), component);
		else
			inspectBean(visualizable);
	}

	public static void visualizeInFrame(Visualizable visualizable, Dimension size) {
		JComponent component = visualizable.visualize();
		if (component != null) {
			JFrame frame = SurfaceUtil.makeFrame(ObjectUtil.nice(visualizable), component);
			frame.setSize(size);
			GUIUtil.showFrame(frame);
		} else
			inspectBean(visualizable);
	}

	private static void inspectBean(Object o) {
		inspect(BeanInspector.makeNode(o));
	}

}
