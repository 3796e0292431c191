/*
 * Answers the server-side password prompt. It reads the greeting line and checks that it mentions
 * "password", then sends a "try" command carrying the stored password and requires an OK reply
 * before the caller goes on using the handler.
 */
package prophecy.t.t17;

import drjava.util.Tree;

import prophecy.common.socket.SocketHandler;

////////////////////////////////////////////////////////////////////////////////
// Client object to enter password on the client side
////////////////////////////////////////////////////////////////////////////////

public class PasswordClient {

  private String password;

  public PasswordClient(String password) {
    this.password = password;
  }
  
  
  // Respond to password request
  ////////////////////////////////////////////////////////////////////////////////
  
  public void logIn(SocketHandler socketHandler) {
    String greeting = socketHandler.readLine();
    // The check is case-sensitive, so the greeting must contain lowercase "password", as "Please
    // enter password" does.
    if (!greeting.contains("password"))
      throw new RuntimeException("Unexpected greeting: " + greeting);
    socketHandler.println(new Tree("try").add(password));
    socketHandler.expectOK();
  }
}
