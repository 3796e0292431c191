package prophecy.common.socket;

import drjava.util.Attachments;
import drjava.util.ToTree;
import drjava.util.Tree;

/**
 * The address of an object server, obj:socket[port] or obj:socket[host:port], or of an object on it,
 * obj:socket[...]/address. In a Tree it is a string leaf holding the URL text.
 */
public class ObjectURL implements ToTree {
    private final String url;

    public ObjectURL(String url) {
        if (!url.startsWith("obj:")) throw new IllegalArgumentException("Not an object URL: " + url);
        this.url = url;
    }

    public ObjectURL(Tree tree) {
        this(tree.unquote());
    }

    /** The URL attached to an object (by the server it was added to), or null. */
    public static ObjectURL get(Object x) {
        return Attachments.get(x, ObjectURL.class);
    }

    /** Turns user input such as "400", "host:400/address" or "socket[400]" into a full URL. */
    public static String fixURL(String s) {
        s = s.trim();
        if (s.startsWith("obj:")) s = s.substring(4);
        if (!s.startsWith("socket[")) {
            int slash = s.indexOf('/');
            String server = slash < 0 ? s : s.substring(0, slash);
            s = "socket[" + server + "]" + (slash < 0 ? "" : s.substring(slash));
        }
        return "obj:" + s;
    }

    public ObjectURL append(String address) {
        return new ObjectURL(url + "/" + address);
    }

    /** E.g. "socket[400]". */
    public String getHead() {
        int end = url.indexOf(']');
        return url.substring(4, end < 0 ? url.length() : end + 1);
    }

    /** The address after the server part, "" for the server itself. */
    public String getTail() {
        int i = url.indexOf('/', 4 + getHead().length());
        return i < 0 ? "" : url.substring(i + 1);
    }

    public String getURL() {
        return url;
    }

    public Tree toTree() {
        return Tree.string(url);
    }

    public String toString() {
        return url;
    }
}
