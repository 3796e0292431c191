/*
 * Supplies the window title and a factory for a fresh outline analyzer.
 */
package prophecy.m.m35;

public interface Config {

	IOutlineAnalyzer makeOutlineAnalyzer();

	String getTitle();

}
