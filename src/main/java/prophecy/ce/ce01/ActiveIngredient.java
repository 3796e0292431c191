/*
 * Base type for soup members that can react. Soup.add sets the soup reference and calls run, and
 * Soup.stir asks for possible reactions. A non-null replacement makes Soup.sift drop the
 * ingredient and put the replacement in its place.
 */
package prophecy.ce.ce01;

import drjava.util.Lizt;

import java.util.List;

public class ActiveIngredient {
    protected Soup soup;
    protected Object replacement;

    public void setSoup(Soup soup) {
        this.soup = soup;
    }

    public void run() {
    }

    /**
     * Needs a soup to be set first, and returns its argument so a caller can add and keep an
     * object in one step.
     */
    public <A> A add(A object) {
        soup.add(object);
        return object;
    }

    public boolean isDuplicate() {
        return false;
    }

    public List<PossibleReaction> getPossibleReactions() {
        return Lizt.of();
    }

    public Object getReplacement() {
        return replacement;
    }

    public Soup getSoup() {
        return soup;
    }

    public void replaceWith(Object replacement) {
        this.replacement = replacement;
    }
}
