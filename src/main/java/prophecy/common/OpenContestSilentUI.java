/*
 * Implements the contest UI with every callback doing nothing, so a run can proceed with no
 * display.
 */
package prophecy.common;

public class OpenContestSilentUI<A> implements OpenContestUI<A> {
    public void setContestName(String contestName) {

    }

    public void showHallOfFame(Scores<A> hallOfFame) {

    }

    public void done() {

    }

    public void newContestant(int threadNo, String description) {

    }
}
