package prophecy.t.t20;

import javax.swing.JFileChooser;

////////////////////////////////////////////////////////////////////////////////
// Test of opening a file chooser
////////////////////////////////////////////////////////////////////////////////

public class WalkmanAccessTest {
  

  // Only run this if run from command line
  ////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) {
    fileChooser();
  }
  
  
  private static void fileChooser() {
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.showOpenDialog(null);
  }
  
}
