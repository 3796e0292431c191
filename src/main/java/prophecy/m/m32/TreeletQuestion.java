/*
 * Holds one question tree, fixed at construction, for ConvertTo to work from.
 */
package prophecy.m.m32;

import drjava.util.Tree;

public class TreeletQuestion {
    private Tree question;

    public TreeletQuestion(Tree question) {
        this.question = question;
    }

    public Tree getQuestion() {
        return question;
    }
}
