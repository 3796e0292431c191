package prophecy.t.t17;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.io.File;
import java.io.IOException;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.Contacter;
import prophecy.t.t16.AgentSender;
import prophecy.t.t16.Hull;
import prophecy.t.t16.HullMaker;

////////////////////////////////////////////////////////////////////////////////
/// Test of running an agent remotely using fancy communication and a password
////////////////////////////////////////////////////////////////////////////////

public class TestRunAgent {

  
  public static void main(String[] args) throws IOException {
    // Make object URL
    ObjectURL url = new ObjectURL("obj:socket[401]/AgentEntryPoint");
    
    // Make Hull directly (no server)
    HullMaker hullMaker = new HullMaker();
    String hullFile = "temp/hull.jar";
    Hull hull = hullMaker.makeHull(new HelloWorld());
    hull.makeJar(hullFile);
    
    // Make socket and make connection to entry point
    SocketHandler socketHandler = new Contacter(url).callJ();
    
    // Log in
    PasswordClient passwordClient = new PasswordClient(System.getProperty("prophecy.t17.password", "t17"));
    passwordClient.logIn(socketHandler);
    
    // Start file transfer session
    AgentSender sender = new AgentSender();
    sender.startCommunication(socketHandler);
    
    // Run agent
    sender.runAgent(hull.getObjectInfo(), new File(hullFile), "helloworld");

    // Finish communication
    sender.closeConnection();

    System.exit(0);
    
  }

  
  public static class HelloWorld implements Runnable, ToTree {
    public void run() {
      System.out.println("Hello world!");
    }

    public Tree toTree() {
      return new Tree(getClass());
    }
  }

}
