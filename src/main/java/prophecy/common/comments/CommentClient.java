/*
 * Wraps the comment server for clients: each call builds a question tree named after the operation
 * and sends it through a TreeClient to port 54005, the port that CommentTreelet's main listens on.
 * Each ask call opens and closes its own connection, while getTriggerStream keeps one open and
 * delivers an item for each change the server notices.
 */
package prophecy.common.comments;

import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.io.IOException;
import java.util.List;

public class CommentClient {
  private TreeClient client;
  
  public CommentClient(String server) {
    client = new TreeClient(server, 54005);
  }
  
  public int getCommentCount() throws IOException {
    return client.ask(new Tree("getCommentCount")).intValue();
  }

  public Comment getComment(int index) throws IOException {
    return (Comment) client.ask(new Tree("getComment", new Tree(index))).getObject();
  }

  /**
   * Test
   */
  public static void main(String[] args) throws IOException {
    CommentClient client = new CommentClient("localhost");
    int count = client.getCommentCount();
    System.out.println("comment count = "+count);
    for (int i=0; i<count; i++)
      System.out.println(i+": "+client.getComment(i));
  }

  public void addComment(Comment comment) throws IOException {
    client.ask(new Tree("addComment").add(comment));
  }
  
  public List<Comment> getComments() throws IOException {
    return TreeUtil.treeToList(client.ask(new Tree("getComments")));
  }

  public Stream getTriggerStream() throws IOException {
    return client.ask_keepalive(new Tree("getTriggerStream"));
  }
}
