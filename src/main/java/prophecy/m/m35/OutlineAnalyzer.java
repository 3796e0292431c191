/*
 * Describes the active outline as its quoted text, followed by a Class line when the associator
 * knows that text.
 */
package prophecy.m.m35;

import drjava.util.Errors;

import prophecy.m.m15.Associator;
import prophecy.m.m15.M15Util;

public class OutlineAnalyzer implements IOutlineAnalyzer {

	private Associator associator;

	@Override
	public void setAssociator(Associator associator) {
		this.associator = associator;
	}

	@Override
	public String analyze(IOutlines source) {
		String analysis = "";
		try {
			Outline outline = source.getActiveOutline();
			if (outline != null) {
				analysis = analyzeOutline(outline);
			}
		} catch (Throwable e) {
			// On any failure the error goes to Errors and the empty string is returned, so the
			// pane is cleared.
			Errors.add(e);
		}
		return analysis;
	}

	protected String analyzeOutline(Outline outline) {
		String text = outline.getText();
		String analysis = M15Util.quote(text) + "\n\n";
        // The key is the raw outline text, for example public, which fillSrcAssociator maps to
        // keyword.
        String className = associator.get(text);
        if (className != null) {
        	analysis += "Class: " + className + "\n";
        }
        return analysis;
	}

}
