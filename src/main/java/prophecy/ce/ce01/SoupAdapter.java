/*
 * No-op SoupListener, so a subclass overrides only the callback it needs.
 */
package prophecy.ce.ce01;

public class SoupAdapter implements SoupListener {
    @Override
    public void ingredientAdded(Soup soup, Object ingredient) {
    }

    @Override
    public void ingredientRemoved(Soup soup, Object ingredient) {
    }
}
