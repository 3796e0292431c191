/*
 * Handler that answers one parsed question through the given request.
 */
package prophecy.common.comments;

import drjava.util.Tree;

public interface Treelet {
  void serve(Tree question, TreeRequest request);
}
