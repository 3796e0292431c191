/*
 * Runs the client side of an address check for a local Mailbox. verifyWith sends the mailbox's URL
 * to a verifier over a socket and requires a reply containing "enter key". It then keeps that
 * connection open and returns a WaitState. Each call to the state's check scans the mailbox for a
 * "key is: <word>" text. Once a key is found, check sends it back over the same connection and
 * reads the verdict.
 */
package prophecy.t.t05;

import drjava.util.NoResult;
import drjava.util.Result;
import drjava.util.Tree;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t04.Contacter;
import prophecy.t.t04.ExUtil2;

/**
 * Client for T05
 */
public class AddressVerificationClient {
  private Mailbox mailbox;

  public AddressVerificationClient(Mailbox mailbox) {
    this.mailbox = mailbox;
  }

  /**
   * Sends URL of mailbox to server.
   * Server is expected to send a key via mail
   */
  public Object verifyWith(ObjectURL verifierURL) {
    Object myURL = ObjectURL.get(mailbox);
    // A mailbox that was never registered with an object server has no URL, so verifyWith cannot
    // start and returns a Failure instead of throwing.
    if (myURL == null) return new Failure("Mailbox has no URL");

    Object verifierHandler = ExUtil2.runIfRunnable(new Contacter(verifierURL).call());
    SocketHandler socketHandler = ExUtil2.convert(verifierHandler, SocketHandler.class);

    socketHandler.println(new Tree("verify address").add("url", myURL).toString());
    String activationRequest = socketHandler.readLine();
    try {
      checkFragment(activationRequest, "enter key");
    } catch (Failure f) {
      // Close the connection before rethrowing, so that an unexpected first reply does not leave
      // the socket open.
      socketHandler.close();
      throw f;
    }

    // Keep the socket open after this method returns, since check() later writes the key and reads
    // the verdict over this same connection.
    socketHandler.setKeepOpen(true);
    return new WaitState() {
      public Object check() {
        // Until a key arrives, the NoResult is returned as it is, so the caller can check again
        // later; a verdict not starting with "OK" is raised as a Failure.
        Result<String> result = checkMail();
        if (result.isSuccess()) {
          socketHandler.println(result.get());
          String s = socketHandler.readLine();
          socketHandler.close();
          if (!s.startsWith("OK")) throw new Failure("??? " + s);
          return s;
        } else return result;
      }
    };
  }

  private void checkFragment(String s, String fragment) {
    if (!s.contains(fragment)) throw new Failure("\"" + fragment + "\" expected: " + s);
  }

  public Result<String> checkMail() {
    String key = findKeyInMails();
    if (key == null) return new NoResult<>("No key received yet");
    else return new Result<>(key);
  }

  private String findKeyInMails() {
    for (Message m : mailbox.getMessages()) {
      // The first message that matches wins; for example, "Your address verification key is:
      // 12345678" yields "12345678".
      Matcher matcher = Pattern.compile("key is: (\\w+)").matcher(m.getText());
      if (matcher.find()) return matcher.group(1);
    }
    return null;
  }
}
