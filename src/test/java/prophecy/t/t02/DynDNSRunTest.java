package prophecy.t.t02;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prophecy.t.Desk;
import prophecy.testutil.Child;
import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class DynDNSRunTest {
    private Child standIn;
    private File dir;
    /**
     * Each entry has the form -Dkey=value; child starts pass it on as it is, and
     * updaterAsksThenUpdatesTheHost parses it into a system property.
     */
    private List<String> settings;

    /** The DNS service stand-in: user "user", password "pass", our public IP 127.0.0.2. */
    @Before
    public void startStandIn() throws Exception {
        dir = Dirs.fresh("t02");
        int port = Desk.freePort();
        standIn = Child.start(dir, "standin.DynDNSStandIn", "" + port, "user", "pass", "127.0.0.2");
        assertTrue(standIn.output(), standIn.waitFor("stand-in on port", 30000));
        settings = Arrays.asList("-Ddyndns.update.url=http://127.0.0.1:" + port + "/nic/update", "-Ddyndns.checkip.url=http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopStandIn() {
        standIn.kill();
    }

    @Test(timeout = 60000)
    public void updaterAsksThenUpdatesTheHost() throws Exception {
        for (String s : settings) System.setProperty(s.substring(2, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Captures standard output so the updater's progress lines can be checked; the finally
        // block restores the old stream even when an assert fails.
        System.setOut(new PrintStream(out, true));
        try {
            // main runs on its own thread because it waits on the confirmation dialog, which this
            // thread must find and click.
            Thread main = new Thread(() -> {
                try {
                    DynDNSUpdater.main(new String[] {"user", "pass", "localhost"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            main.start();
            java.awt.Window dialog = Gui.window("DynDNS", 30000);
            assertNotNull(out.toString(), dialog);
            assertTrue(Gui.text(dialog).contains("Update localhost to 127.0.0.2?"));
            Gui.click(Gui.button(dialog, "OK"));
            // Waits for the updater to finish after OK so all its output is in the buffer before
            // it is read.
            main.join(30000);
        } finally {
            System.setOut(stdout);
        }
        String text = out.toString();
        for (String line : new String[] {"Our IP (from checkip.dyndns.com): 127.0.0.2", "Current IP (from DNS lookup): 127.0.0.1",
            "Update needed", "Server response: good 127.0.0.2", "IP updated"})
            assertTrue(text, text.contains(line));
        assertTrue(standIn.output(), standIn.waitFor("hostname=localhost&myip=127.0.0.2&wildcard=NOCHG&mx=NOCHG&backmx=NOCHG Authorization: Basic dXNlcjpwYXNz", 10000));
    }

    @Test(timeout = 60000)
    public void testCallShowsTheServicesAnswerToTheCredentials() throws Exception {
        Child c = Child.start(dir, settings, "prophecy.t.t02.TestDynDNSCall", "user", "pass");
        c.waitForExit(30000);
        // Valid credentials without a host get nohost back, and a wrong password gets badauth.
        assertTrue(c.output(), c.output().contains("input: nohost"));
        c = Child.start(dir, settings, "prophecy.t.t02.TestDynDNSCall", "user", "wrong");
        c.waitForExit(30000);
        assertTrue(c.output(), c.output().contains("input: badauth"));
    }

    @Test(timeout = 60000)
    public void daemonUpdatesOnceThenSeesNoChange() throws Exception {
        Child c = Child.start(dir, settings, "prophecy.t.t02.DNSUpdateDaemon", "host=myhost", "user=user", "pass=pass", "period=1");
        try {
            assertTrue(c.output(), c.waitFor("IP unchanged (127.0.0.2)", 30000));
            // (?s) lets .* cross line breaks; the order shows that the first round updates the
            // host and a later round finds nothing to change.
            assertTrue(c.output(), c.output().matches("(?s)IP changed: 127\\.0\\.0\\.2\nUpdating myhost\nURL: .*\nServer response: good 127\\.0\\.0\\.2\nIP unchanged.*"));
        } finally {
            c.kill();
        }
    }

    @Test(timeout = 60000)
    public void daemonCountsARefusedUpdateAsAnError() throws Exception {
        Child c = Child.start(dir, settings, "prophecy.t.t02.DNSUpdateDaemon", "host=myhost", "user=user", "pass=wrong", "period=1");
        try {
            assertTrue(c.output(), c.waitFor("Series paused after error: java.lang.RuntimeException: java.io.IOException: Update refused: badauth", 30000));
            // A refused update must never be followed by an unchanged report, since no update
            // succeeded.
            assertFalse(c.output(), c.output().contains("IP unchanged"));
        } finally {
            c.kill();
        }
    }
}
