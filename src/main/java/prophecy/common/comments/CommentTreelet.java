/*
 * Serves the comment protocol: serve dispatches on the question's name, reads or updates one
 * shared CommentList persisted through TreePersistence, and answers through the TreeRequest. The
 * two keepalive questions poll the list once a second and never return, so the server's connection
 * thread and socket stay open, and each change in comment count produces another answer line.
 */
package prophecy.common.comments;

import drjava.util.FileTreePersistence;
import drjava.util.MultiCoreUtil;
import drjava.util.Tree;
import drjava.util.TreePersistence;
import drjava.util.TreeUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class CommentTreelet implements Treelet {
  private CommentList commentList;
  
  public CommentTreelet(TreePersistence persistence) {
    commentList = new CommentList(persistence);
  }
  
  public static void main(String[] args) throws IOException {
    CommentTreelet treelet = new CommentTreelet(new FileTreePersistence("temp/testcomments.tree"));
    new TreeServer(54005, treelet).start();
  }

  @Override public void serve(Tree question, TreeRequest request) {
    if (question.nameIs("getCommentCount")) {
      request.answer(new Tree(commentList.getCommentCount()));
      return;
    }
    if (question.nameIs("getComment")) {
      request.answer(commentList.getComment(question.getInt(0)).toTree());
      return;
    }
    if (question.nameIs("addComment")) {
      Comment comment = new Comment(question.get(0));
      comment.setDate(new Date()); // enforce server time
      commentList.addComment(comment);
      // No answer is sent here; TreeServer then writes an empty line so the client's read returns.
      return;
    }
    if (question.nameIs("getComments")) {
      request.answer(TreeUtil.listToTree(commentList.getComments()));
      return;
    }
    if (question.nameIs("getComments_keepalive")) {
      List<Comment> prev = commentList.getComments();
      request.answer(TreeUtil.listToTree(prev));
      while (true) {
        MultiCoreUtil.sleep(1000);
        List<Comment> comments = commentList.getComments();
        // Only the count is compared, which suffices because CommentList only ever appends.
        if (comments.size() != prev.size()) {
          prev = comments;
          request.answer(TreeUtil.listToTree(prev));
        }
      }
    }
    if (question.nameIs("getTriggerStream")) {
      List<Comment> prev = commentList.getComments();
      while (true) {
        MultiCoreUtil.sleep(1000);
        List<Comment> comments = commentList.getComments();
        if (comments.size() != prev.size()) {
          prev = comments;
          // A null answer goes out as an empty line, a bare signal telling the client to fetch
          // again.
          request.answer(null);
        }
      }
    }
  }
}
