/*
 * Keeps a bag of ingredients in which ActiveIngredient objects react pairwise and are replaced by
 * their results. Objects enter through add, which wires up active ingredients, notifies listeners
 * and runs them. stir then offers every active ingredient's possible reactions to every
 * ingredient, and sift swaps each replaced ingredient for its replacement. While stir or sift is
 * iterating, add only buffers, and the buffer is replayed through add afterwards, so reactions can
 * add objects without disturbing the loop. An attached CodeQueue enables auto-stirring and a port
 * that hands additions to that queue.
 */
package prophecy.ce.ce01;

import drjava.util.ObjectUtil;
import drjava.util.Port;
import drjava.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.CodeQueue;
import prophecy.m.m02.Typewriter;
import prophecy.m.m09.JReport;
import prophecy.m.m09.Reporter;
import prophecy.t.t08.Bag;

public class Soup implements Reporter {

    private Bag<Object> ingredients = new Bag<Object>();

    /**
     * If the soup is being stirred, additions are buffered in this list.
     */
    private List<Object> additionBuffer;

    private List<SoupListener> listeners = new ArrayList<SoupListener>();
    /**
     * When true, each add schedules a stir on the attached code queue.
     */
    private boolean autoStir;
    /**
     * Stays true while a queued stir has not yet started, so a burst of additions queues only one
     * stir.
     */
    private boolean autoInitiated;
    /**
     * Starts true, so an empty soup counts as stirred.
     */
    private boolean stirred = true;

    public void add(Object object) {
        ActiveIngredient ingredient = null;
        if (object instanceof ActiveIngredient) {
            ingredient = (ActiveIngredient) object;
        }
        if (ingredient != null) {
            // The soup is set before the duplicate check so that isDuplicate can inspect it; a
            // dropped duplicate keeps this reference.
            ingredient.setSoup(this);
            if (ingredient.isDuplicate()) {
                System.out.println("Dropping duplicate: " + ingredient);
                return;
            }
        }
        // During stir or sift the object is only buffered. resumeAddition later feeds it back
        // through add, which runs the duplicate check again.
        if (additionBuffer != null) {
            additionBuffer.add(object);
            return;
        }
        ingredients.add(object);
        stirred = false;
        for (SoupListener listener : listeners) {
            listener.ingredientAdded(this, object);
        }
        if (ingredient != null) {
            // run comes after the listeners have seen the object, and anything it adds goes
            // through add in turn.
            ingredient.run();
        }
        // Needs an attached code queue; without one, auto-stirring does nothing.
        if (autoStir && !autoInitiated && CodeQueue.get(this) != null) {
            autoInitiated = true;
            CodeQueue.get(this).add(new Runnable() {
                @Override
                public void run() {
                    // Cleared before stirring, so objects added during this stir queue one
                    // follow-up round.
                    autoInitiated = false;
                    stir();
                    sift();
                }
            });
        }
    }

    public void addSoupListener(SoupListener listener) {
        listeners.add(listener);
    }

    public List<Object> getIngredients() {
        return ingredients.getSnapshot();
    }

    public <A> List<A> getIngredients(Class<A> aClass) {
        List<A> result = new ArrayList<A>();
        for (Object ingredient : ingredients.getSnapshot()) {
            if (aClass.isInstance(ingredient)) {
                result.add((A) ingredient);
            }
        }
        return result;
    }

    /**
     * Returns the first match in snapshot order, or null if nothing matches.
     */
    public <A> A getIngredient(Class<A> aClass) {
        List<A> list = getIngredients(aClass);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs each pending reaction once per pair. Going from the last index to the first, every
     * active ingredient without a replacement offers its reactions to each ingredient, itself
     * included, whose class matches a reaction's B class. Additions are buffered meanwhile so the
     * indices stay valid, then replayed, and sift removes the replaced ingredients.
     */
    public void stir() {
        suspendAddition();
        try {
            // quadratic approach
            // o(size^2 * numReactionsPerObject)

            for (int i = ingredients.size() - 1; i >= 0; i--) {
                Object ingredient = ingredients.get(i);
                if (ingredient instanceof ActiveIngredient) {
                    ActiveIngredient activeIngredient = (ActiveIngredient) ingredient;
                    if (activeIngredient.getReplacement() == null) {
                        List<PossibleReaction> possibleReactions = activeIngredient.getPossibleReactions();
                        if (!possibleReactions.isEmpty()) {
                            for (int j = ingredients.size() - 1; j >= 0; j--) {
                                Object other = ingredients.get(j);
                                // Once runWith has replaced the active ingredient, the remaining
                                // partners are skipped, and ingredients already replaced by
                                // earlier reactions are never offered as partners.
                                if (!hasReplacement(other) && !hasReplacement(activeIngredient)) {
                                    for (PossibleReaction possibleReaction : possibleReactions) {
                                        if (possibleReaction.getBClass().isInstance(other)) {
                                            if (possibleReaction.runWith(other)) {
                                                System.out.println("Reaction done: " + ObjectUtil.nice(possibleReaction));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        finally {
            // In a finally block, so buffered objects still enter the soup, and the buffer is
            // cleared, even if a reaction throws.
            resumeAddition();
        }
        sift();
        // Set last, because the adds replayed by resumeAddition and by sift each clear the flag.
        stirred = true;
    }

    private boolean hasReplacement(Object o) {
        return o instanceof ActiveIngredient && ((ActiveIngredient) o).getReplacement() != null;
    }

    private void suspendAddition() {
        additionBuffer = new ArrayList<Object>();
    }

    private void resumeAddition() {
        List<Object> newObjects = additionBuffer;
        // The buffer is cleared before replaying, so these add calls store the objects instead of
        // buffering them again.
        additionBuffer = null;
        for (Object object : newObjects) {
            add(object);
        }
    }

    /**
     * Rebuilds the bag without the ingredients that carry a replacement, adding each replacement
     * that is not already in the soup. That add is buffered until resumeAddition, so the
     * replacement lands in the new bag rather than in the old one, which is discarded.
     */
    private void sift() {
        suspendAddition();
        try {
            Bag<Object> survivors = new Bag<Object>();
            for (Object ingredient : ingredients.getSnapshot()) {
                if (ingredient instanceof ActiveIngredient) {
                    ActiveIngredient activeIngredient = (ActiveIngredient) ingredient;
                    Object replacement = activeIngredient.getReplacement();
                    if (replacement != null) {
                        // The check uses the old bag, so a replacement that is already an
                        // ingredient, as in CurrentUserState updates, is not added a second time.
                        if (!ingredients.contains(replacement)) {
                            System.out.println("Adding replacement " + replacement + " of " + ingredient + " to soup");
                            add(replacement);
                        }
                        continue;
                    }
                }
                survivors.add(ingredient);
            }
            ingredients = survivors;
        }
        finally {
            resumeAddition();
        }
    }

    public int size() {
        return ingredients.size();
    }

    /**
     * Requires assignEventQueue to have run first. The returned port passes each object to the
     * queue, and the queue performs the add.
     */
    public Port<Object> getThreadSafePort() {
        final CodeQueue codeQueue = CodeQueue.get(this);
        if (codeQueue == null) {
            throw new RuntimeException("No event queue set");
        }
        return new Port<Object>() {
            @Override
            public void receive(final Object o) {
                codeQueue.add(new Runnable() {
                    @Override
                    public void run() {
                        Soup.this.add(o);
                    }
                });
            }
        };
    }

    @Override
    public Typewriter writeReport() {
        Typewriter typewriter = new Typewriter();
        for (Object ingredient : ingredients.getSnapshot()) {
            // Writes one HTML-escaped line per ingredient.
            typewriter.addLine(StringUtil.escapeHtml(ObjectUtil.nice(ingredient)));
        }
        return typewriter;
    }

    public JComponent visualize() {
        return new JReport(this);
    }

    /**
     * If set to true, new objects in the soup will trigger stirring
     * asynchronously - do not use this together with manual stirring.
     *
     * @param autoStir flag
     */
    public void setAutoStir(boolean autoStir) {
        this.autoStir = autoStir;
    }

    public boolean getAutoStir() {
        return autoStir;
    }

    /**
     * The soup is considered stirred, if stirring has been completed since
     * the last addition of a new ingredient.
     *
     * @return stirred or not
     */
    public boolean isStirred() {
        return stirred;
    }

    public void remove(Object object) {
        if (object instanceof ActiveIngredient) {
            ActiveIngredient ingredient = (ActiveIngredient) object;
            // Clears the soup reference before removing the object, mirroring add, which sets it.
            ingredient.setSoup(null);
        }
        ingredients.remove(object);
        for (SoupListener listener : listeners) {
            listener.ingredientRemoved(this, object);
        }
    }

    public boolean contains(Object ingredient) {
        return ingredients.contains(ingredient);
    }

    /**
     * Attaches a code queue running in its own thread to this soup;
     * required for auto-stirring and for the thread-safe port.
     */
    public void assignEventQueue() {
        CodeQueue codeQueue = new CodeQueue();
        codeQueue.startThread();
        codeQueue.attachTo(this);
    }

    /**
     * Does nothing when no queue is attached.
     */
    public void stopEventThread() {
        CodeQueue codeQueue = CodeQueue.get(this);
        if (codeQueue != null) {
            codeQueue.stopThreads();
        }
    }
}
