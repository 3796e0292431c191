package prophecy.common.socket;

import drjava.util.Attachments;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

import prophecy.t.t03.Receptionist;
import prophecy.t.t08.Receptionist2;

/**
 * A DialogServer whose calls go to a Receptionist2, which patches each caller through to the object at
 * the address it asks for. Its URL is obj:socket[port]; each object's is obj:socket[port]/address.
 */
public class ObjectServer extends DialogServer {
    private final Receptionist receptionist;
    private final ObjectURL url;

    /** Takes the first free port from 400 upward. */
    public ObjectServer() {
        this(firstFreeServerSocket(400));
    }

    public ObjectServer(int port) {
        this(port, new Receptionist2());
    }

    public ObjectServer(ServerSocket serverSocket) {
        this(serverSocket.getLocalPort(), new Receptionist2());
        this.serverSocket = serverSocket;
    }

    private ObjectServer(int port, Receptionist receptionist) {
        super(port, receptionist);
        this.receptionist = receptionist;
        url = new ObjectURL("obj:socket[" + port + "]");
        Attachments.add(receptionist, url);
    }

    private static ServerSocket firstFreeServerSocket(int port) {
        for (;; port++) {
            try {
                return new ServerSocket(port);
            } catch (IOException e) {
                if (port >= 65535) throw new UncheckedIOException(e);
            }
        }
    }

    public ObjectServer start() throws IOException {
        super.start();
        System.out.println("Object server started: " + url);
        return this;
    }

    /** The name the receptionist gives in its greeting. */
    public void setName(String name) {
        receptionist.setServerName(name);
    }

    /** Adds the object under a new address "#<n>" and returns the address. */
    public String addObject(Object x) {
        return receptionist.addObject(x);
    }

    public ObjectURL addObject(String address, Object x) {
        return receptionist.addObject(address, x);
    }

    public ObjectURL getURL() {
        return url;
    }
}
