/*
 * Turns a source's outlines into analysis text, using a given associator.
 */
package prophecy.m.m35;

import prophecy.m.m15.Associator;

public interface IOutlineAnalyzer {
	void setAssociator(Associator associator);

	String analyze(IOutlines source);
}
