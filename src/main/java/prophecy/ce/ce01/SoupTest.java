/*
 * Exercises Soup with plain objects, UserStateQuery and CurrentUserState. The tests cover queries
 * being answered, newer states replacing older ones, the stirred flag, the soup reference and the
 * re-adding of replacements. Each test starts from a new empty soup made in setUp.
 */
package prophecy.ce.ce01;

import drjava.util.XTestCase;

import prophecy.common.Timestamp;

public class SoupTest extends XTestCase {
    private String nick = "joe";
    private Soup soup;

    @Override
    public void setUp() {
        soup = new Soup();
    }

    public void testQuery() {
        UserStateQuery query = new UserStateQuery(nick);
        soup.add(query);
        // No reaction runs on add; the replacement appears only after stir.
        assertNull(query.getReplacement());

        UserState userState = new UserState(nick, true, "here", new Evidence(this));
        soup.add(userState);

        soup.stir();

        assertNotNull("query.getReplacement()", query.getReplacement());
        CurrentUserState currentUserState = query.getReplacement();
        assertEquals(userState, currentUserState.getUserState());
    }

    /**
     * A query replaced by its first matching UserState takes no part in further reactions.
     */
    public void testReplacedQueryReactsOnce() {
        soup.add(new UserStateQuery(nick));
        soup.add(new UserState(nick, true, "here", new Evidence(this)));
        // stir visits the higher index first, so the query meets the "there" state, is replaced,
        // and skips the "here" state.
        soup.add(new UserState(nick, true, "there", new Evidence(this)));

        soup.stir();

        assertEquals(1, soup.getIngredients(CurrentUserState.class).size());
    }

    public void testStateUpdate() {
        UserState userState1 = new UserState(nick, true, "here", new Evidence(this, new Timestamp(1000L)));
        UserState userState2 = new UserState(nick, true, "somewhere else", new Evidence(this, new Timestamp(2000L)));

        CurrentUserState currentUserState1 = new CurrentUserState(userState1);
        CurrentUserState currentUserState2 = new CurrentUserState(userState2);

        soup.add(currentUserState1);
        soup.add(currentUserState2);

        // Index 1 reacts first but finds no later state; then index 0 meets index 1 and is
        // replaced by it.
        soup.stir();

        assertNotNull("currentUserState1.getReplacement()", currentUserState1.getReplacement());

        assertEquals(userState2, currentUserState1.getReplacement().getUserState());

        assertNull("currentUserState2.getReplacement()", currentUserState2.getReplacement());
    }

    public void testStirredFlag() {
        assertEquals(true, soup.isStirred());
        // A plain Object is not active, so only the stirred flag changes.
        soup.add(new Object()); // outsider
        assertEquals(false, soup.isStirred());
        soup.stir();
        assertEquals(true, soup.isStirred());
    }

    public void testSoupReference() {
        ActiveIngredient ingredient = new ActiveIngredient();
        soup.add(ingredient);
        assertEquals(soup, ingredient.getSoup());
        soup.remove(ingredient);
        assertEquals(null, ingredient.getSoup());
    }

    public void testAutoAddReplacement() {
        ActiveIngredient ingredient = new ActiveIngredient();
        Object replacement = new Object();
        soup.add(ingredient);
        // The replacement is set by hand, and sift must put it into the soup.
        ingredient.replaceWith(replacement);
        soup.stir();
        assertTrue(soup.contains(replacement));
    }
}
