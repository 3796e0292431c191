/*
 * Builds the shoutbox form window: it fetches all comments on a background thread, then renders
 * them on the Swing event thread, followed by name and text fields and a Shout button. Sending
 * posts the comment, restores the snapshot taken before rendering, and runs the load-and-render
 * cycle again so the new entry appears. A document listener keeps the button enabled only while
 * both fields hold text within the Comment limits.
 */
package prophecy.common.comments;

import drjava.util.Errors;
import drjava.util.GUIUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import prophecy.common.gui.Sheet;

public class CommentPanel { 
  private Sheet sheet;
  private CommentClient client;
  private List<Comment> comments;
  private JTextField tfText;
  private JTextField tfAuthor;
  private JButton btnShout;
  
  public CommentPanel(String server, String shoutboxOwner) {
    client = new CommentClient(server);
    sheet = new Sheet("Shoutbox for "+shoutboxOwner);
    sheet.setSize(300, 700);
    loadAndRender();
  }

  private void loadAndRender() {
    // Network access stays off the event thread; render runs via invokeLater.
    new Thread() { public void run() {
      try {
        loadData();
        SwingUtilities.invokeLater(new Runnable() { public void run() {
          render();
        }});
      } catch (Throwable e) {
        Errors.add(e);
        sheet.addLabel("[Could not connect to server]");
      }
    }}.start();
  }

  private void render() {
    // Marks the sheet state before this render's widgets; the Shout handler restores it before
    // rendering again.
    final Sheet.Snapshot snapshot = sheet.snapshot();
    if (comments.isEmpty()) {
      sheet.addLabel("No comments yet. Add yours:");
    } else {
      for (Comment comment : comments) {
        Shoutbox.addComment(sheet, comment);
      }
      sheet.addBlueHeading("Shout");
    }
    
    // Prefilled with the name saved by the last send.
    tfAuthor = new JTextField(ShoutboxDefaults.getUserName());
    sheet.addComponent(GUIUtil.withLabel("Your name:", tfAuthor));
    
    tfText = new JTextField();
    sheet.addComponent(GUIUtil.withLabel("Text:", tfText));

    btnShout = sheet.addButton("Shout!", new ActionListener() { public void actionPerformed(ActionEvent evt) {
      try {
        // Saved before addComment runs, so the name is kept even if sending fails.
        ShoutboxDefaults.setUserName(tfAuthor.getText());
        client.addComment(new Comment(tfAuthor.getText(), tfText.getText()));
        snapshot.restore();
        loadAndRender();
      } catch(IOException e) {
        Errors.add(e);
      }
    }});
    
    DocumentListener dl = new DocumentListener() {
      @Override public void insertUpdate(DocumentEvent e) { CommentPanel.this.update(); }
      @Override public void removeUpdate(DocumentEvent e) { CommentPanel.this.update(); }
      @Override public void changedUpdate(DocumentEvent e) { CommentPanel.this.update(); }
    };
    tfAuthor.getDocument().addDocumentListener(dl);
    tfText.getDocument().addDocumentListener(dl);
    
    update();
  }
  
  private void update() {
    // Example: a 41-character author or an empty text disables the button, while 1 to 40 author
    // characters and 1 to 500 text characters enable it.
    btnShout.setEnabled(
      checkLength(tfText.getText(), Comment.textMaxLength) &&
      checkLength(tfAuthor.getText(), Comment.authorMaxLength)
    );
  }

  private boolean checkLength(String text, int maxLength) {
    return text.length() > 0 && text.length() <= maxLength;
  }

  private void loadData() throws IOException {
    comments = client.getComments();
  }

  public Sheet getSheet() {
    return sheet;
  }
}
