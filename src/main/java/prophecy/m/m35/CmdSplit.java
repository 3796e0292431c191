/*
 * Command named "split" that calls the analyzer's split() on each run.
 */
package prophecy.m.m35;

public class CmdSplit extends Cmd {
	private M35FileAnalyzer app;

	public CmdSplit(M35FileAnalyzer app) {
		this.app = app;
	}

	public String getName() {
		return "split";
	}

	public void run() {
		app.split();
	}

}
