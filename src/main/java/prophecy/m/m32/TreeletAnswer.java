/*
 * Holds one answer tree, set once in the constructor.
 */
package prophecy.m.m32;

import drjava.util.Tree;

public class TreeletAnswer {
    private Tree answer;

    public TreeletAnswer(Tree answer) {
        this.answer = answer;
    }

    public Tree getAnswer() {
        return answer;
    }
}
