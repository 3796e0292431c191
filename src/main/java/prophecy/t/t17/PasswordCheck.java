/*
 * Guards another SocketCallable behind a password. Each incoming call gets a fresh Session that
 * sends a password prompt and then runs a command loop in which the Try command checks the first
 * argument against the current password. Only after a matching try ends the loop does the same
 * handler go to the follow-up. setFollowUp has to be called before a call can pass the check.
 */
package prophecy.t.t17;

import drjava.util.MultiCoreUtil;
import drjava.util.Tree;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;
import prophecy.t.t11.SocketGuard;

////////////////////////////////////////////////////////////////////////////////
// Server-side guard for Agent public point that first asks for and tests a password
////////////////////////////////////////////////////////////////////////////////

public class PasswordCheck implements SocketGuard {
  
  private SocketCallable followUp;
  private String password;

  public PasswordCheck(String password) {
    this.password = password;
  }

  
  // Population (for SocketGuard interface)
  ////////////////////////////////////////////////////////////////////////////////

  public void setFollowUp(SocketCallable followUp) {
    this.followUp = followUp;
  }


  // Take call
  ////////////////////////////////////////////////////////////////////////////////

  public void takeCall(SocketHandler handler) {
    // A new Session per call keeps each connection's passOK flag separate.
    new Session().takeCall(handler);
  }
  

  // Session
  ////////////////////////////////////////////////////////////////////////////////

  private class Session {

    /**
     * Starts false and is set only by a matching Try, so leaving the loop any other way rejects
     * the call.
     */
    private boolean passOK;

    public void takeCall(SocketHandler handler) {
      // Ask for password
      handler.request(new Tree("Please enter password"));
      
      // Have session while password not OK
      TreeCLI cli = new StandardCLI();
      cli.addCmd(new Try());
      cli.loop(handler);
      
      if (passOK) {
        // The follow-up continues on the same connection, right after the "Password correct"
        // reply.
        followUp.takeCall(handler);
      } else {
        System.out.println("PasswordCheck: Call rejected");
      }
    }


    // Commands
    ////////////////////////////////////////////////////////////////////////////////

    private class Try extends Cmd {

      public void run(Tree input, SocketHandler handler) {
        // The password field is read on every try, so a setPassword call also affects sessions
        // already in progress.
        if (password.equals(input.getString(0))) {
          passOK = true;
          handler.ok(new Tree("Password correct"));
          TreeCLI.exitLoop();
        } else {
          handler.error(new Tree("Bad password"));
          // The one-second pause after each wrong password delays the next command on this
          // connection, limiting how fast tries can repeat.
          MultiCoreUtil.sleep(1000);
        }
      }

    }

  }

      
  // Only run this if run from command line
  ////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) throws IOException {
    ObjectServer objectServer = new ObjectServer();
    objectServer.addGuard(new PasswordCheck("geheim"));
    objectServer.start();
  }


  public void setPassword(String password) {
    this.password = password;
  }
}
