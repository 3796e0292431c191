/*
 * Starts an object server named "T05" that exposes a VM shutdown handler and an address verifier
 * under fixed names. It returns the running server, so callers in the same process can connect to
 * it. MakeJar packages this class into a standalone jar.
 */
package prophecy.t.t05;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m26.ProphecyJarMaker;

public class ServerT05 {

  public static void main(String[] args) throws IOException {
    start();
  }

  /** Starts this server. */
  public static ObjectServer start() throws IOException {
    ObjectServer objectServer = new ObjectServer();
    objectServer.setName("T05");
    objectServer.start();
    // These names are the addresses under which clients reach each handler on this server.
    objectServer.addObject("#shutdown", new VMShutdown());
    AddressVerificationServer verifier = new AddressVerificationServer();
    objectServer.addObject("#address verifier", verifier);
    return objectServer;
  }

  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar("standalone/server_t05.jar", ServerT05.class);
    }
  }
}
