/*
 * A tree that fills itself from a persistence backend when created and writes itself back on save.
 * Child trees handed out by subTree have no storage of their own. Saving one calls save on its
 * parent, so data edited at any depth is stored through the chain up to the tree that owns the
 * backend.
 */
package prophecy.common;

import drjava.util.Tree;
import drjava.util.TreePersistence;

public class PersistentTree extends Tree {
    private TreePersistence persistence;

    public PersistentTree(TreePersistence persistence) {
        this(persistence, true);
    }

    private PersistentTree(TreePersistence persistence, boolean load) {
        this.persistence = persistence;
        // The private constructor passes false so children built in memory skip loading.
        if (load)
            fromTree(persistence.load(new Tree()));
    }

    public void save() {
        persistence.store(this);
    }

    public PersistentTree subTree(String name) {
        Tree tree = get(name);
        // A child that is already persistent is reused, so repeated calls return the same object.
        if (tree instanceof PersistentTree)
            return (PersistentTree) tree;
        else {
            PersistentTree pTree = new PersistentTree(new TreePersistence() {
                public Tree load() {
                    // Children are built with loading turned off, so their backend only needs to
                    // support storing.
                    throw new RuntimeException("not implemented");
                }

                public Tree load(Tree defaultTree) {
                    throw new RuntimeException("not implemented");
                }

                public void store(Tree tree) {
                    // Delegates to the enclosing tree's save, so storing a child stores the whole
                    // enclosing tree.
                    save();
                }
            }, false);
            // Copies the contents of an existing plain child, then registers the persistent child
            // under the same name.
            if (tree != null) pTree.fromTree(tree);
            add(name, pTree);
            return pTree;
        }
    }
}
