package prophecy.t.t16;

import drjava.util.Tree;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Base64;

import prophecy.common.socket.SocketClient;

/** Client of an AgentEntryPoint: sends agents (object info plus jar) to be run there. */
public class AgentSender extends SocketClient {
    /** Sends runAgent(name=..., info=<tree>, jar="<base64>") and waits for the OK. */
    public void runAgent(Tree objectInfo, File jar, String name) {
        try {
            cmd(new Tree("runAgent").setString("name", name).add("info", objectInfo)
                .setString("jar", Base64.getEncoder().encodeToString(Files.readAllBytes(jar.toPath()))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
