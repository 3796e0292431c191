/*
 * Loads the saved e15 contest, attaches the retro UI, enters E10's champion as the one contestant
 * and runs it.
 */
package prophecy.e.e15;

import prophecy.common.OpenContestRetroUI;
import prophecy.common.OpenContestRun;
import prophecy.e.e10.E10;
import prophecy.e.e10.E10Contestant;

public class RunContest {
	public static void main(String[] args) {
		OpenContestRun<E10Contestant> run = new OpenContestRun<E10Contestant>(SaveContest.e15real);
        run.setUI(new OpenContestRetroUI<E10Contestant>());
        run.addContestant(new E10().makeChampion());

		run.run();
	}
}
