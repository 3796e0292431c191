package prophecy.t.t16;

import drjava.util.Tree;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Base64;

import prophecy.common.SafetyUtil;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.p.p02.ObjectDatabase;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;

/**
 * Receives agents: runAgent(name, info, jar) stores the jar in the database folder, loads the agent's
 * class (named by its tree) from it, runs it and stores it under its name.
 */
public class AgentEntryPoint implements SocketCallable {
    private final ObjectDatabase objectDB;

    public AgentEntryPoint(ObjectDatabase objectDB) {
        this.objectDB = objectDB;
    }

    public void takeCall(SocketHandler handler) {
        handler.ok(new Tree("AgentEntryPoint ready"));
        TreeCLI cli = new TreeCLI();
        cli.addStandardCmds();
        cli.addCmd(new Cmd("runAgent") {
            public void run(Tree input, SocketHandler handler) {
                String name = input.getString("name");
                try {
                    runAgent(name, input.get("info"), Base64.getDecoder().decode(input.getString("jar")));
                    handler.ok(new Tree("Agent run").addString(name));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.error(new Tree("Agent failed").addString(e.toString()));
                }
            }
        });
        cli.loop(handler);
    }

    private void runAgent(String name, Tree info, byte[] jar) throws Exception {
        File jarFile = new File(objectDB.getDir(), SafetyUtil.cleanFileName(name) + ".jar");
        Files.write(jarFile.toPath(), jar);
        ClassLoader loader = new URLClassLoader(new URL[] { jarFile.toURI().toURL() }, getClass().getClassLoader());
        Constructor<?> ctor = loader.loadClass(info.getName()).getDeclaredConstructor();
        ctor.setAccessible(true);
        Object agent = ctor.newInstance();
        System.out.println("Running agent " + name);
        ((Runnable) agent).run();
        objectDB.put(name, agent);
    }
}
