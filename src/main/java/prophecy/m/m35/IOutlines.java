/*
 * Read access to a set of outlines and to the highlighted, selected and active ones.
 */
package prophecy.m.m35;

import java.util.List;

public interface IOutlines {

	List<Outline> getOutlines();

	Outline getHighlightedOutline();

	Outline getSelectedOutline();

	Outline selectionAsOutline();

	Outline getActiveOutline();

}
