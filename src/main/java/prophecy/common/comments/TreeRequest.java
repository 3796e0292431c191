/*
 * Callback a Treelet uses to send an answer tree back, possibly repeatedly.
 */
package prophecy.common.comments;

import drjava.util.Tree;

public interface TreeRequest {
  void answer(Tree tree);
}
