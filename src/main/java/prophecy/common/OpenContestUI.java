/*
 * Callbacks through which an open contest run reports its name, each new contestant, updated
 * standings and completion.
 */
package prophecy.common;

public interface OpenContestUI<A> {
    void setContestName(String contestName);

    void showHallOfFame(Scores<A> hallOfFame);

    void done();

    void newContestant(int threadNo, String description);

}
