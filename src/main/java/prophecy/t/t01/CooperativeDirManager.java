package prophecy.t.t01;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.Contacter;

/**
 * Takes charge of a directory: install() writes this manager's URL into manager.url in the directory,
 * unless another manager named there still answers, in which case it cooperates with that one.
 * A call is answered with the directory this manager has in charge.
 */
public class CooperativeDirManager implements SocketCallable {
    private String dir;

    public void setDir(String dir) {
        this.dir = dir;
    }

    public Object install() {
        ObjectURL myURL = ObjectURL.get(this);
        if (myURL == null) return "Not installed: the manager has no URL (add it to an object server first)";
        File file = new File(dir, "manager.url");
        try {
            if (file.exists()) {
                ObjectURL other = new ObjectURL(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
                String answer = ask(other);
                if (answer != null) return "Cooperating with " + other + ": " + answer;
            }
            Files.write(file.toPath(), myURL.toString().getBytes(StandardCharsets.UTF_8));
            return "Directory conquered: " + dir + " is managed by " + myURL;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The other manager's answer, or null if it does not answer. */
    private String ask(ObjectURL other) {
        try {
            SocketHandler handler = new Contacter(other).callJ();
            try {
                return handler.readLine();
            } finally {
                handler.close();
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void takeCall(SocketHandler handler) {
        handler.println("Managing directory " + new File(dir).getAbsolutePath());
    }
}
