/*
 * Describes one reaction that an ingredient offers with any object of class B. Soup.stir checks
 * getBClass().isInstance(other) before calling runWith, and subclasses override runWith to return
 * true once they have reacted.
 */
package prophecy.ce.ce01;

import drjava.util.ObjectUtil;

public class PossibleReaction<B> {
    private Object ingredient;
    private Class<B> bClass;

    public PossibleReaction(Object ingredient, Class<B> bClass) {
        this.ingredient = ingredient;
        this.bClass = bClass;
    }

    public boolean runWith(B other) {
        return false;
    }

    public Object getA() {
        return ingredient;
    }

    public Class getBClass() {
        return bClass;
    }

    @Override
    public String toString() {
        return "PossibleReaction [" + ObjectUtil.nice(ingredient) + " + a " + ObjectUtil.nice(bClass) + "]";
    }
}
