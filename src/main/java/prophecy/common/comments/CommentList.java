/*
 * Keeps an in-memory list of comments backed by a TreePersistence, with every method synchronized.
 * The whole list is loaded once at construction, and the whole list is written back after each
 * addition.
 */
package prophecy.common.comments;

import drjava.util.TreePersistence;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
  private final TreePersistence persistence;
  private List<Comment> comments = new ArrayList<Comment>();

  public CommentList(TreePersistence persistence) {
    this.persistence = persistence;
    comments = TreeUtil.treeToList(persistence.load());
  }
  
  public synchronized Comment getComment(int index) {
    return comments.get(index);
  }
  
  public synchronized int getCommentCount() {
    return comments.size();
  }
  
  public synchronized void addComment(Comment comment) {
    comments.add(comment);
    persistence.store(TreeUtil.listToTree(comments));
  }

  public synchronized List<Comment> getComments() {
    // A copy, so callers can iterate or compare sizes while other threads keep adding.
    return new ArrayList<Comment>(comments);
  }
}
