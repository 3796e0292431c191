/*
 * Treelet that wraps each question, asks ConvertTo for a TreeletAnswer and replies with its tree;
 * when solve yields null, the request gets no answer.
 */
package prophecy.m.m32;

import drjava.util.Tree;

import prophecy.common.comments.TreeRequest;
import prophecy.common.comments.Treelet;

public class JBLTreelet implements Treelet {
    public void serve(Tree question, TreeRequest request) {
        Tree answer = makeAnswer(question);
        if (answer != null)
            request.answer(answer);
    }

    Tree makeAnswer(Tree question) {
        TreeletQuestion tq = new TreeletQuestion(question);
        ConvertTo convert = new ConvertTo(tq, TreeletAnswer.class);
        TreeletAnswer answer = (TreeletAnswer) convert.solve();
        return answer != null ? answer.getAnswer() : null;
    }
}
