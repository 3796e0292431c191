/*
 * Value object fixed at construction, holding a nick, a logged-in flag, a status text and the
 * evidence the state came from.
 */
package prophecy.ce.ce01;

public class UserState {
    private final String nick;
    private final boolean loggedIn;
    private final String status;
    private Evidence evidence;

    public UserState(String nick, boolean loggedIn, String status, Evidence evidence) {
        this.nick = nick;
        this.loggedIn = loggedIn;
        this.status = status;
        this.evidence = evidence;
    }

    public String getNick() {
        return nick;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getStatus() {
        return status;
    }

    public Evidence getEvidence() {
        return evidence;
    }

    @Override
    public String toString() {
        // Logged-out users get a "--" prefix, so the text reads "--joe [here] " followed by the
        // timestamp; evidence must not be null here.
        return (isLoggedIn() ? "" : "--") + nick + " [" + status + "] " + evidence.getTimestamp();
    }
}
