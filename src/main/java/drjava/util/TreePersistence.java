package drjava.util;

public interface TreePersistence {
    /** null if nothing is stored. */
    Tree load();

    Tree load(Tree defaultTree);

    void store(Tree tree);
}
