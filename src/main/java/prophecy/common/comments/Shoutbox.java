/*
 * Shows a compact shoutbox widget: the two newest comments under a heading, plus a button that
 * opens the full CommentPanel. Loading runs on a background thread and rendering on the event
 * thread. A trigger stream from the server calls loadAndRender again whenever the comment count
 * changes. Each render restores the snapshot taken right after the heading, so replaced content
 * does not pile up.
 */
package prophecy.common.comments;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.LetterLayout;
import drjava.util.TextView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import prophecy.common.gui.Sheet;

public class Shoutbox {
  private Sheet sheet; 
  private int commentCount;
  private CommentClient client;
  private List<Comment> lastComments;
  private String shoutboxOwner;
  private Sheet.Snapshot snapshot;
  private String server;

  public Shoutbox(String server, String shoutboxOwner) {
    this.server = server;
    this.shoutboxOwner = shoutboxOwner;
    client = new CommentClient(server);
    sheet = new Sheet();
    sheet.addBlueHeading("Shoutbox");
    // Taken before the connecting label, so the first render or an error removes that label.
    snapshot = sheet.snapshot();
    sheet.addLabel("[Connecting to server...]");
    loadAndRender();
    waitForChanges();
  }
  
  private void loadAndRender() {
    new Thread() { public void run() {
      try {
        System.out.println("Loading data");
        loadData();
        System.out.println("Data loaded");
        SwingUtilities.invokeLater(new Runnable() { public void run() {
          render();
        }});
      } catch (Throwable e) {
        Errors.add(e);
        snapshot.restore();
        sheet.addLabel("[Could not connect to server]");
      }
    }}.start();
  }

  /**
   * Wait for changes from server
   */
  private void waitForChanges() {
    try {
      // Listeners run on the stream's reader thread; loadAndRender only starts another thread, so
      // nothing blocks there.
      client.getTriggerStream().addStreamListener(new StreamListener<List<Comment>>() {
        @Override public void dataReceived(List<Comment> item) {
          loadAndRender();
        }
        @Override public void streamClosed() {
        }
      });
    } catch (Throwable e) {
      Errors.add(e);
    }
  }

  private synchronized void render() {
    snapshot.restore();
    // commentCount and lastComments are read under the same lock that loadData uses to publish
    // them together.
    if (commentCount == 0) {
      sheet.addLabel("No comments yet.");
    } else {
      for (Comment comment : lastComments) {
        addComment(sheet, comment);
      }
    }
    
    // Example: with 5 comments only 2 are shown, so the label reads More...; with 2 or fewer it
    // reads Shout....
    JButton btnMore = new JButton(commentCount > lastComments.size() ? "More..." : "Shout...");
    btnMore.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
      GUIUtil.showFrame(new CommentPanel(server, shoutboxOwner).getSheet().asFrame());
    }});
    sheet.addComponent(LetterLayout.rightAlignedRowPanel(btnMore));
    
    sheet.getSheetLayout().setLeftBorder(0);
    sheet.getSheetLayout().setRightBorder(0);
  }

  /**
   * Shared with CommentPanel; newlines in the escaped text become line breaks in the HTML label,
   * and the author sits right-aligned below it.
   */
  public static void addComment(Sheet sheet, Comment comment) {
    sheet.addComponent(new JLabel("<html>"+TextView.nlToBr(comment.getTextAsHtml())+"</html>"));
    JLabel lAuthor = new JLabel("<html>-"+comment.getAuthorAsHtml()+"</html>", SwingConstants.RIGHT);
    sheet.addComponent(lAuthor);
  }

  private void loadData() throws IOException {
    int count = client.getCommentCount();
    // Filled before it is shared, as render reads it on the event thread
    List<Comment> comments = new ArrayList<Comment>();
    // Fetches newest first, at most two: a count of 5 loads indexes 4 then 3, a count of 1 loads
    // only 0, and a count of 0 loads nothing.
    for (int i = count-1; i >= 0 && i >= count-2; i--)
      comments.add(client.getComment(i));
    synchronized (this) {
      commentCount = count;
      lastComments = comments;
    }
  }

  public Sheet getSheet() {
    return sheet;
  }
}
