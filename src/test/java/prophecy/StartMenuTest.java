/*
 * Builds fixtures in the working folder before the menu starts: a picture with a recorded box, a
 * silent clip, two sources and a zipped one, a saved contest with its hall, and a comment server
 * seeded with three shouts. All tests share one StartMenu window. They drive it through Gui clicks
 * and check it by polling its text, tabs and task list. The teardown closes the server and deletes
 * the fixtures.
 */
package prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import drjava.util.FileTreePersistence;
import drjava.util.TextView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import prophecy.common.ContestUtil;
import prophecy.common.HallOfFame;
import prophecy.common.OpenContestRunTest;
import prophecy.common.comments.Comment;
import prophecy.common.comments.CommentClient;
import prophecy.common.comments.CommentTreelet;
import prophecy.common.comments.Shoutbox;
import prophecy.common.comments.TreeServer;
import prophecy.common.gui.AutoVMExit;
import prophecy.common.gui.Sheet;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;
import prophecy.testutil.NoExit;

/** The start menu in this VM (working folder target/work), its shoutbox fed by a CommentTreelet on loopback port 54005. */
public class StartMenuTest {
    /**
     * Kept so the teardown can close the listening socket.
     */
    private static ServerSocket commentServer;
    private static Window menu;
    /**
     * Seeds the three shouts before the menu starts, and later counts them after a shout sent from
     * the panel.
     */
    private static CommentClient client = new CommentClient("127.0.0.1");

    @BeforeClass
    public static void startMenu() throws Exception {
        NoExit.install();
        // A 64x48 white picture with a black square from (10,10) to (30,30), the same box that
        // ball.txt records; the Image Browser must list that line.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 64, 48);
        g.setColor(Color.black);
        g.fillRect(10, 10, 20, 20);
        new File("data/0start").mkdirs();
        ImageIO.write(img, "png", new File("data/0start/ball.png"));
        Files.write(new File("data/0start/ball.txt").toPath(), "ball=10,10,30,30".getBytes());
        // 1600 zero bytes as 16-bit mono at 8000 Hz make 800 two-byte frames, a tenth of a second
        // of silence.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), new AudioFormat(8000, 16, 1, true, false), 800),
            AudioFileFormat.Type.WAVE, new File("data/0start/beep.wav"));
        // Calling mkdirs on common also makes the prophecy folder that Demo.java needs.
        new File("src/main/java/prophecy/common").mkdirs();
        Files.write(new File("src/main/java/prophecy/Demo.java").toPath(), "package prophecy;\nclass Demo {}\n".getBytes());
        Files.write(new File("src/main/java/prophecy/common/Demo2.java").toPath(), "package prophecy.common;\n".getBytes());
        // The zip adds a package, zipped, that exists only in the archive; the Source Browser must
        // list it beside the two packages from src.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream("prophecy-src.zip"))) {
            zip.putNextEntry(new ZipEntry("src/zipped/Zipped.java"));
            zip.write("package zipped;\n".getBytes());
        }
        // Contestant 7 scores 0.0, the best bound, so the Contests table must show one entry and a
        // PERFECT line for start_menu.
        ContestUtil.saveContest(new OpenContestRunTest.Guess(), "start_menu");
        HallOfFame<Integer> hall = new HallOfFame<Integer>();
        hall.setBestPossibleScore(0.0);
        hall.setWorstPossibleScore(-20.0);
        hall.add(7, 0.0);
        ContestUtil.saveHallOfFame("start_menu", hall);

        File comments = new File(Dirs.fresh("shoutbox"), "comments.tree");
        commentServer = new ServerSocket(54005, 50, InetAddress.getLoopbackAddress());
        new TreeServer(commentServer, new CommentTreelet(new FileTreePersistence(comments.getPath()))).start();
        // Three shouts in this order; the menu shows only the two newest, so first appears only in
        // the full panel.
        for (String text : new String[] {"first", "second", "third"})
            client.addComment(new Comment("Cid", text));
        System.setProperty("prophecy.shoutbox.host", "127.0.0.1");
        StartMenu.main(new String[0]);
        menu = Gui.window("Project Prophecy R6", 30000);
        assertNotNull(menu);
    }

    @AfterClass
    public static void stop() throws Exception {
        AutoVMExit.uninstall();
        if (commentServer != null) commentServer.close();
        // Files go before their folders because File.delete removes only empty directories; a
        // folder that still holds other files is left, as delete just returns false.
        for (String f : new String[] {"data/0start/ball.png", "data/0start/ball.txt", "data/0start/beep.wav", "data/0start", "prophecy-src.zip",
            "src/main/java/prophecy/common/Demo2.java", "src/main/java/prophecy/common", "src/main/java/prophecy/Demo.java",
            "src/main/java/prophecy", "src/main/java", "src/main", "src"})
            new File(f).delete();
        System.setSecurityManager(null);
    }

    /**
     * Clicks a menu button and waits up to 30 s for a window with the given title, failing with
     * that title when none appears.
     */
    private static Window open(String button, String title) {
        Gui.click(Gui.button(menu, button));
        Window w = Gui.window(title, 30000);
        assertNotNull(title, w);
        return w;
    }

    /**
     * Polls the window's collected text for up to 30 s.
     */
    private static boolean shows(Window w, String text) {
        return Gui.waitUntil(() -> Gui.text(w).contains(text), 30000);
    }

    private static List<String> names(TreeModel m, Object node) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < m.getChildCount(node); i++)
            list.add(m.getChild(node, i).toString());
        return list;
    }

    /**
     * Joins every task list entry, one per line, for contains checks and failure messages.
     */
    private static String tasks() {
        ListModel<?> m = Gui.all(menu, JList.class).get(0).getModel();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getSize(); i++)
            sb.append(m.getElementAt(i)).append('\n');
        return sb.toString();
    }

    @Test(timeout = 120000)
    public void tabsAndShoutbox() throws Exception {
        JTabbedPane tabs = Gui.all(menu, JTabbedPane.class).get(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTitleAt(i));
        assertEquals(Arrays.asList("Tools", "Fun", "Aibo", "Geeky", "Tasks", "Errors"), titles);
        // The shoutbox fills in after the menu opens, so this waits until the More... text shows.
        assertTrue(Gui.text(menu), shows(menu, "More..."));
        String text = Gui.text(menu);
        // Authors show with a leading dash, and the oldest shout is absent from the menu.
        assertTrue(text, text.contains("Shoutbox") && text.contains("<html>third</html>") && text.contains("<html>second</html>")
            && text.contains("<html>-Cid</html>") && !text.contains("first"));

        Window panel = open("More...", "Shoutbox for Project Prophecy R6");
        assertTrue(shows(panel, "Shout!"));
        // An empty task on the event thread runs after everything queued before it, so the panel
        // has applied pending updates before its text is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(Gui.text(panel).contains("<html>first</html>"));
        // Shout! is off while the fields are empty, and on once the first field holds a name and
        // the second a message.
        assertTrue(!Gui.button(panel, "Shout!").isEnabled());
        List<JTextField> fields = Gui.all(panel, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("Dora");
            fields.get(1).setText("fourth & last");
        });
        assertTrue(Gui.button(panel, "Shout!").isEnabled());
        SwingUtilities.invokeAndWait(() -> fields.get(0).setText("12345678901234567890123456789012345678901"));
        assertTrue("41 letters are too long a name", !Gui.button(panel, "Shout!").isEnabled());
        SwingUtilities.invokeAndWait(() -> fields.get(0).setText("Dora"));
        Gui.click(Gui.button(panel, "Shout!"));
        // The ampersand comes back escaped as &amp; inside the HTML label.
        assertTrue("the menu's shoutbox follows by itself", shows(menu, "<html>fourth &amp; last</html>"));
        assertTrue(Gui.text(menu).contains("<html>-Dora</html>"));
        // The server now holds the three seeded shouts plus this one.
        assertEquals(4, client.getCommentCount());
        Sheet down = new Shoutbox("127.0.0.2", "nobody").getSheet(); // nothing listens there
        assertTrue(Gui.waitUntil(() -> Gui.text(down.getPanel()).contains("[Could not connect to server]"), 30000));
    }

    @Test(timeout = 120000)
    public void funButtonsOpenTheirApplications() throws Exception {
        Window v10 = open("V10: Nervous Alphabet", "V10: Nervous Alphabet");
        // A running application is listed with a [running] suffix and removed after its window is
        // disposed.
        assertTrue(tasks(), Gui.waitUntil(() -> tasks().contains("V10: Nervous Alphabet [running]"), 10000));
        SwingUtilities.invokeAndWait(v10::dispose);
        assertTrue("a closed application leaves the task list", Gui.waitUntil(() -> !tasks().contains("V10"), 10000));
        // V09 must report found blobs in its window text.
        assertTrue(shows(open("V09: Blurry Vision", "V09: Blurry Vision"), "blob(s) found"));
        open("V03: Eyes", "V03: Eyes");
        // V03 is left open, so its task entry is checked once, without polling.
        assertTrue(tasks().contains("V03: Eyes [running]"));
    }

    @Test(timeout = 120000)
    public void geekyButtonsOpenTheirBrowsers() throws Exception {
        Window browser = open("Source Browser", "Source Browser");
        JTree sources = Gui.all(browser, JTree.class).get(0);
        TreeModel m = sources.getModel();
        assertEquals("Packages", m.getRoot().toString());
        // Packages come from both src and the zip; only the first and the third are opened
        // further.
        assertEquals(Arrays.asList("prophecy", "prophecy.common", "zipped"), names(m, m.getRoot()));
        assertEquals(Arrays.asList("Demo"), names(m, m.getChild(m.getRoot(), 0)));
        assertEquals(Arrays.asList("Zipped"), names(m, m.getChild(m.getRoot(), 2)));
        // The browser selects the first package by itself.
        assertTrue(Gui.waitUntil(() -> "prophecy".equals(String.valueOf(sources.getLastSelectedPathComponent())), 10000));
        for (int pkg : new int[] {0, 2}) { // a click on a file shows its source
            Object file = m.getChild(m.getChild(m.getRoot(), pkg), 0);
            // The selection is set on the event thread, with a path from the root through the
            // package to its first file.
            SwingUtilities.invokeAndWait(() -> sources.setSelectionPath(new TreePath(new Object[] {m.getRoot(), m.getChild(m.getRoot(), pkg), file})));
            String source = pkg == 0 ? "class Demo {}" : "package zipped;";
            assertTrue(source, Gui.waitUntil(() -> Gui.all(browser, TextView.class).stream().anyMatch(t -> t.getText().contains(source)), 10000));
        }

        JTable contests = Gui.all(open("Contests", "Contests"), JTable.class).get(0);
        // Polls until the start_menu row appears, then checks its count column and its winner
        // line.
        assertTrue(Gui.waitUntil(() -> {
            for (int r = 0; r < contests.getRowCount(); r++)
                if ("start_menu".equals(contests.getValueAt(r, 0)))
                    return "1".equals(contests.getValueAt(r, 1)) && " PERFECT [100.0%] 7".equals(contests.getValueAt(r, 2));
            return false;
        }, 30000));

        JTree images = Gui.all(open("Image Browser", "Image Browser"), JTree.class).get(0);
        TreeModel im = images.getModel();
        // The folder node is named by its path under the working folder; its one child joins the
        // picture name and its box line.
        int set = names(im, im.getRoot()).indexOf("data/0start");
        assertTrue(names(im, im.getRoot()).toString(), set >= 0);
        assertEquals(Arrays.asList("ball: ball=10,10,30,30"), names(im, im.getChild(im.getRoot(), set)));

        Window clips = open("Audio Clip Browser", "A08: Audio Clip Browser");
        // The window title differs from the button text, and the status must count clips in data/.
        assertTrue(Gui.text(clips), Gui.text(clips).matches("(?s)\\d+ clip\\(s\\) in data/.*"));
        ListModel<?> list = Gui.all(clips, JList.class).get(0).getModel();
        List<String> files = new ArrayList<String>();
        for (int i = 0; i < list.getSize(); i++)
            files.add(list.getElementAt(i).toString());
        // Built with File.getPath so the expected entry uses the platform's separator.
        assertTrue(files.toString(), files.contains(new File("data/0start/beep.wav").getPath()));
    }
}
