/*
 * Holds the latest known UserState for a nick and reacts with the other CurrentUserState
 * ingredients in the soup. When another one for the same nick, compared ignoring case, carries a
 * later evidence timestamp, this one is replaced by it. Soup.sift then drops the older entry.
 */
package prophecy.ce.ce01;

import drjava.util.Lizt;
import drjava.util.ObjectUtil;

import java.util.List;

public class CurrentUserState extends ActiveIngredient {
    private final UserState userState;

    public CurrentUserState(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }

    @Override
    public CurrentUserState getReplacement() {
        // Callers must pass only CurrentUserState objects to replaceWith, or this cast throws
        // ClassCastException.
        return (CurrentUserState) replacement;
    }

    @Override
    public List<PossibleReaction> getPossibleReactions() {
        return Lizt.of(
            new PossibleReaction(this, CurrentUserState.class) {
                @Override
                public boolean runWith(Object other) {
                    CurrentUserState newState = (CurrentUserState) other;
                    // Example: an entry stamped 1000 that meets one stamped 2000 for the same nick
                    // is replaced by the newer one; the reverse pairing does nothing.
                    if (
                        userState.getNick().equalsIgnoreCase(newState.getUserState().getNick())
                        && newState.getUserState().getEvidence().getTimestamp().isLaterThan(userState.getEvidence().getTimestamp())
                    ) {
                        replaceWith(newState);
                        return true;
                    }
                    return false;
                }
            }
        );
    }

    @Override
    public String toString() {
        return "CurrentUserState " + ObjectUtil.nice(userState);
    }
}
