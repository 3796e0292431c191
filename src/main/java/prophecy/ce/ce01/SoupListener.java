/*
 * Callbacks that Soup invokes after adding and after removing an ingredient.
 */
package prophecy.ce.ce01;

public interface SoupListener {
    void ingredientAdded(Soup soup, Object ingredient);

    void ingredientRemoved(Soup soup, Object ingredient);
}
