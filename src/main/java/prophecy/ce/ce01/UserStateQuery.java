/*
 * Asks the soup for the state of one nick. It reacts with a UserState carrying exactly that nick,
 * compared case-sensitively, and adds a CurrentUserState wrapping it. It then becomes replaced by
 * that object, so sift drops the query.
 */
package prophecy.ce.ce01;

import drjava.util.Lizt;

import java.util.List;

public class UserStateQuery extends ActiveIngredient {
    private String nick;
    /**
     * Shadows the inherited field: replaceWith writes the inherited field, which getReplacement
     * here does not read.
     */
    private CurrentUserState replacement;

    public UserStateQuery(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public CurrentUserState getReplacement() {
        return replacement;
    }

    @Override
    public List<PossibleReaction> getPossibleReactions() {
        return Lizt.of(new PossibleReaction(this, UserState.class) {
            @Override
            public boolean runWith(Object other) {
                UserState userState = (UserState) other;
                if (nick.equals(userState.getNick())) {
                    // During stir this add is buffered, so the new entry joins the bag only after
                    // the loop.
                    replacement = add(new CurrentUserState(userState));
                    return true;
                }
                return false;
            }
        });
    }
}
