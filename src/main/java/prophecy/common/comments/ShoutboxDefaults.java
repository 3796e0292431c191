/*
 * Remembers the shoutbox user name in a text file under the Prophecy memory directory. Reads use
 * an empty default, and any IO error is recorded, with a failed read yielding an empty name.
 */
package prophecy.common.comments;

import drjava.util.Errors;
import drjava.util.FileUtil;

import java.io.IOException;

import prophecy.common.Prophecy;

public class ShoutboxDefaults {
  private static final String userNameFile = Prophecy.memoryDir() + "shoutbox/username.txt";

  public static String getUserName() {
    try {
      return FileUtil.loadTextFile(userNameFile, "");
    } catch (IOException e) {
      Errors.add(e);
      return "";
    }
  }

  public static void setUserName(String userName) {
    try {
      FileUtil.saveTextFile(userNameFile, userName);
    } catch(IOException e) {
      Errors.add(e);
    }
  }
}
