/*
 * Opens the jar named by the first command-line argument, lists all its entries sorted by full
 * name, closes the jar, and shows the entries in a Swing table. The table's two columns split each
 * entry name at its last slash into a directory part and a file part. Any failure, including a
 * missing argument or an unreadable file, is caught and passed to Errors, which is switched to
 * popup mode first.
 */
package prophecy.t.t17;

import drjava.util.Errors;
import drjava.util.GUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import prophecy.common.Prophecy;
import prophecy.common.gui.SexyColumn;
import prophecy.common.gui.SexyTableModel;

////////////////////////////////////////////////////////////////////////////////
// Utility for analyzing .jar files
////////////////////////////////////////////////////////////////////////////////

public class JarTool {


  // Only run this if run from command line
  ////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) {
    Errors.setPopup(true);
    
    Prophecy.init();
    
    try {
      String jarPath = args[0];
      JarFile jar = new JarFile(jarPath);

      JFrame frame = new JFrame(jarPath + " - T17 JarTool");
      frame.setSize(500,500);
      
      // Both columns work only from the entry name, so the table needs nothing else from the jar.
      SexyTableModel<JarEntry> tableModel = new SexyTableModel<JarEntry>(new ColPath(), new ColName());
      ArrayList<JarEntry> entries;
      // The jar is closed as soon as the entries are listed, even if listing fails, so nothing
      // later may read entry contents.
      try {
        entries = getEntries(jar);
      } finally {
        jar.close();
      }
      tableModel.setList(entries);
      JTable table = new JTable(tableModel);
      frame.getContentPane().add(new JScrollPane(table));

      GUIUtil.showMainFrame(frame);
      
    } catch(Throwable e) {
      Errors.add(e);
    }
  }
  
  
  private static ArrayList<JarEntry> getEntries(JarFile jar) {
    ArrayList<JarEntry> entries = new ArrayList<JarEntry>();
    Enumeration<JarEntry> e = jar.entries();
    while (e.hasMoreElements()) {
      entries.add(e.nextElement());
    }
    // Names are compared with String.compareTo, character by character, so uppercase sorts before
    // lowercase: "META-INF/x" comes before "com/y".
    Collections.sort(entries, new Comparator<JarEntry>() {
      public int compare(JarEntry o1, JarEntry o2) {
        return o1.getName().compareTo(o2.getName());
      }
    });
    return entries;
  }
  
  
  ////////////////////////////////////////////////////////////////////////////////
  // SEXY TABLE COLUMN CLASSES
  ////////////////////////////////////////////////////////////////////////////////


  private static class ColPath extends SexyColumn<JarEntry> {
    public String getName() {
      return "Path";
    }
    
    public Object getCell(int row, JarEntry jarEntry) {
      String name = jarEntry.getName();
      int slashIndex = name.lastIndexOf('/');
      // For "com/x/Foo.class" the last slash is at 5, giving "com/x". A top-level "Foo.class"
      // gives -1, clamped to 0, so the path is empty.
      return name.substring(0, Math.max(0, slashIndex));
    }
  }


  private static class ColName extends SexyColumn<JarEntry> {
    public String getName() {
      return "Name";
    }
    
    public Object getCell(int row, JarEntry jarEntry) {
      String name = jarEntry.getName();
      int slashIndex = name.lastIndexOf('/');
      // Adding one to the slash index turns -1 into 0, so a top-level name is shown whole. A
      // directory entry like "com/x/" ends in a slash and so gets an empty name.
      return name.substring(slashIndex + 1);
    }
  }

}
