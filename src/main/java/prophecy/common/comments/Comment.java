/*
 * Holds one shoutbox entry: a timestamp, an author and a text. Author and text are cut to fixed
 * maximum lengths whenever they enter, whether typed locally or read back from a tree. toTree
 * writes the keys date, author and text that the Tree constructor reads, with the date as epoch
 * milliseconds, so an entry survives storage and the socket protocol.
 */
package prophecy.common.comments;

import drjava.util.StringUtil;
import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.Date;

public class Comment implements ToTree {
  private Date date;
  private String author;
  private String text;
  
  public final static int authorMaxLength = 40;
  public final static int textMaxLength = 500;
  
  public Comment(String author, String text) {
    this.date = new Date();
    this.author = StringUtil.maxLength(authorMaxLength, author);
    this.text = StringUtil.maxLength(textMaxLength, text);
  }
  
  public Comment(Tree tree) {
    date = new Date(tree.getLong("date"));
    author = StringUtil.maxLength(authorMaxLength, tree.getString("author"));
    text = StringUtil.maxLength(textMaxLength, tree.getString("text"));
  }
  
  public Date getDate() { return date; }
  /**
   * Escaped because Shoutbox places these strings inside HTML-rendered labels.
   */
  public String getAuthorAsHtml() { return StringUtil.escapeHtml(author); }
  public String getTextAsHtml() { return StringUtil.escapeHtml(text); }
  
  @Override public Tree toTree() {
    return new Tree(getClass())
    .add("date", date.getTime())
    .add("author", author)
    .add("text", text)
    ;
  }

  public void setDate(Date date) {
    this.date = date;
  }
}
