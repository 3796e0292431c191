package prophecy.t.t17;

import java.io.IOException;

import prophecy.common.Prophecy;
import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;
import prophecy.p.p02.ObjectDatabase;
import prophecy.t.t16.AgentEntryPoint;

////////////////////////////////////////////////////////////////////////////////
// CLI for Project Prophecy which runs the Agent Server
////////////////////////////////////////////////////////////////////////////////

public class T17ProtectedAgentServer {

  public static void main(String[] args) throws IOException {
    Prophecy.initHeadless();
    startServer();
  }
      
      
  public static ObjectURL startServer() throws IOException {

    // Start object server
    ObjectServer objectServer = new ObjectServer().start();

    // Set up object data base
    ObjectDatabase objectDB = new ObjectDatabase("memory/t17/AgentDB");

    // Make and wrap entry point
    AgentEntryPoint agentEntryPoint = new AgentEntryPoint(objectDB);
    PasswordCheck passwordCheck = new PasswordCheck(System.getProperty("prophecy.t17.password", "t17"));
    passwordCheck.setFollowUp(agentEntryPoint);
    
    // Make entry-point URL 
    return objectServer.addObject("AgentEntryPoint", passwordCheck);
  }

}
