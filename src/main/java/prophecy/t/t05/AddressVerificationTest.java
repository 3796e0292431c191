/*
 * Runs a whole address check inside one process. One object server hosts a Mailbox, a second hosts
 * the verifier, and a client bound to the mailbox verifies against the verifier's URL. The
 * returned WaitState is reduced by Omnivore, printed, and shown in a RunnerSheet window.
 */
package prophecy.t.t05;

import drjava.util.GUIUtil;

import java.io.IOException;

import prophecy.common.omnivore.Omnivore;
import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;
import prophecy.t.t01.RunnerSheet;

public class AddressVerificationTest {

  public static void main(String[] args) throws IOException {
    // create a mailbox server
    ObjectServer mailboxServer = new ObjectServer();
    mailboxServer.start();
    Mailbox mailbox = new Mailbox();
    // The mailbox must be registered before verifyWith runs, because the client fails when the
    // mailbox has no URL.
    mailboxServer.addObject(mailbox);

    // create address verification server
    ObjectServer verificationServer = new ObjectServer();
    verificationServer.start();
    AddressVerificationServer verifier = new AddressVerificationServer();
    verificationServer.addObject(verifier);

    // create address verification client
    AddressVerificationClient client = new AddressVerificationClient(mailbox);
    // This returns once the verifier has asked for the key; the mailed key is collected later by
    // the wait state's check.
    Object verificationResult = client.verifyWith(ObjectURL.get(verifier));
    Object omnivoredResult = Omnivore.reduce(verificationResult);
    System.out.println(omnivoredResult);

    RunnerSheet sheet = new RunnerSheet("T05: Address verification test");
    sheet.setSize(500, 300);
    sheet.setObject(omnivoredResult);
    GUIUtil.showMainFrame(sheet.asFrame());
  }

}
