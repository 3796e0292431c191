/*
 * Starts a TreeServer that answers through a CommentTreelet backed by a tree file, on loopback
 * port 54005, then drives it with a CommentClient: it adds two comments, reads them back as HTML,
 * watches the trigger stream and sends raw questions that have no answer. The first server's
 * socket is then closed and a second server is started over the same file. A new client and
 * CommentClient.main must both still see the stored comments. Each server socket is closed in a
 * finally block, so the next serve call can bind the port again.
 */
package prophecy.common.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import drjava.util.FileTreePersistence;
import drjava.util.Tree;
import org.junit.Test;

import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

/** The shoutbox server (CommentTreelet on port 54005, loopback) and its client: add, read, keep. */
public class CommentTreeletTest {
    /**
     * Tries to bind every 100 ms for up to 20 s, because a server started earlier may still hold
     * the port; only a BindException after the deadline is thrown. The server thread starts only
     * after the bind succeeds, and the caller must close the returned socket.
     */
    private static ServerSocket serve(File file) throws Exception {
        ServerSocket socket = null;
        for (long end = System.currentTimeMillis() + 20000; socket == null; Thread.sleep(100))
            try {
                socket = new ServerSocket(54005, 50, InetAddress.getLoopbackAddress());
            } catch (BindException e) { // the port is freed once the last server's accept ends
                if (System.currentTimeMillis() > end) throw e;
            }
        new TreeServer(socket, new CommentTreelet(new FileTreePersistence(file.getPath()))).start();
        return socket;
    }

    @Test(timeout = 60000)
    public void shoutboxAddReadAndKeep() throws Exception {
        // The count check below expects 0, so this file must not already hold comments when the
        // test starts.
        File file = new File(Dirs.fresh("comments"), "temp/testcomments.tree");
        ServerSocket socket = serve(file);
        try {
            CommentClient client = new CommentClient("127.0.0.1");
            assertEquals(0, client.getCommentCount());
            assertTrue(client.getComments().isEmpty());
            AtomicInteger triggers = new AtomicInteger();
            client.getTriggerStream().addStreamListener(new StreamListener<Tree>() {
                public void dataReceived(Tree item) {
                    triggers.incrementAndGet();
                }

                public void streamClosed() {
                }
            });
            // The first comment is sent dated at epoch 0, so a stored date at or after this bound
            // shows that the server set its own time; the one-second margin absorbs clock
            // granularity.
            long before = System.currentTimeMillis() - 1000;
            Comment first = new Comment("Ann", "Hello <world>,\n\"second\" line");
            first.setDate(new Date(0));
            client.addComment(first);
            // Sixty runs of 10 characters make 600; the check below expects 500 back, so the
            // stored text comes back at that length.
            StringBuilder longText = new StringBuilder();
            for (int i = 0; i < 60; i++)
                longText.append("0123456789");
            client.addComment(new Comment("Bob", longText.toString()));

            assertEquals(2, client.getCommentCount());
            Comment read = client.getComment(0);
            assertEquals("Ann", read.getAuthorAsHtml());
            // The characters <, > and " come back as entities, while the newline stays as it is.
            assertEquals("Hello &lt;world&gt;,\n&quot;second&quot; line", read.getTextAsHtml());
            assertTrue("the server's time replaces the sender's", read.getDate().getTime() >= before);
            assertEquals(500, client.getComment(1).getTextAsHtml().length());
            List<Comment> all = client.getComments();
            assertEquals("Bob", all.get(1).getAuthorAsHtml());
            // Trigger events arrive on another thread, so this polls for up to 20 s instead of
            // checking once.
            assertTrue("the trigger stream tells of the new comments", Gui.waitUntil(() -> triggers.get() > 0, 20000));
            // A broken call, an unknown name and an index past the two stored comments each get an
            // empty reply line.
            for (String line : new String[] {"getComment(", "noSuchQuestion", "getComment(7)"})
                try (Socket raw = new Socket("127.0.0.1", 54005)) { // an empty line for what has no answer
                    raw.getOutputStream().write((line + "\n").getBytes());
                    assertEquals("", new BufferedReader(new InputStreamReader(raw.getInputStream())).readLine());
                }
            // The raw questions must not have changed the store.
            assertEquals(2, client.getCommentCount());
        } finally {
            socket.close();
        }
        assertTrue(file.isFile());
        // The new server reads the same file, so comment 1 must come back from what the first
        // server stored.
        socket = serve(file);
        try {
            assertEquals("Bob", new CommentClient("127.0.0.1").getComment(1).getAuthorAsHtml());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PrintStream stdout = System.out;
            // Autoflush pushes main's printed lines into the buffer before System.out is restored
            // and the buffer is checked.
            System.setOut(new PrintStream(out, true));
            try {
                CommentClient.main(new String[0]); // asks localhost
            } finally {
                System.setOut(stdout);
            }
            assertTrue(out.toString(), out.toString().contains("comment count = 2\n"));
        } finally {
            socket.close();
        }
    }
}
