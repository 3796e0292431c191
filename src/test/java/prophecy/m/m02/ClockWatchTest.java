/*
 * Starts ClockWatch with the default time zone set so the local clock reads 12:30:00, waits for a
 * nonzero accuracy, then moves the clock to 12:59:57. The shown time and the second clock label
 * must both pass 1:00, where the 12-hour text drops from "12:59:59" to "1:00:00", and accuracy
 * must stay nonzero.
 */
package prophecy.m.m02;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import org.junit.Test;

import prophecy.testutil.Gui;

public class ClockWatchTest {
    /** The 12-hour clock text shrinks at 12:59:59 -> 1:00:00; prediction and accuracy must go on across it. */
    @Test(timeout = 120000)
    public void predictsAcrossShorterTimeText() throws Exception {
        // The US locale gives the 12-hour "h:mm:ss PM" text whose length changes at one o'clock.
        Locale.setDefault(Locale.US);
        setLocalTime(12 * 3600 + 30 * 60);
        ClockWatch.main(new String[0]);
        Window w = Gui.window("M02: Clock Watch", 30000);
        assertNotNull(w);
        assertTrue(Gui.waitUntil(() -> Gui.text(w).matches("(?s).*Accuracy: [1-9]\\d*%.*"), 30000));
        List<JLabel> labels = Gui.all(w, JLabel.class);
        List<JLabel> clock = labels.stream().filter(l -> l.getText().startsWith("<html><center>")).collect(Collectors.toList());
        JLabel accuracy = labels.stream().filter(l -> l.getText().startsWith("Accuracy:")).findFirst().get();
        // Three seconds before 1:00:00 PM, so the text gets shorter while the window is already
        // running.
        setLocalTime(12 * 3600 + 59 * 60 + 57);
        // "0[2-9]|[1-5]\d" accepts 1:00:02 to 1:00:59, so the clock must be at least two seconds
        // past the change.
        assertTrue(Gui.waitUntil(() -> clock.get(0).getText().matches(".*>1:00:(0[2-9]|[1-5]\\d) PM.*"), 30000));
        assertTrue(clock.get(1).getText(), Gui.waitUntil(() -> clock.get(1).getText().contains(">1:00:"), 10000));
        assertTrue(accuracy.getText(), accuracy.getText().matches("Accuracy: [1-9]\\d*%"));
    }

    /** Makes the default time zone's clock show that second of the day now. */
    private static void setLocalTime(int second) {
        // The offset is the target time of day minus the current time into the UTC day. For
        // example, at 10:00:00 UTC (36,000,000 ms) with second = 45000 (12:30), the offset is
        // 45,000,000 − 36,000,000 = 9,000,000 ms, 2.5 h. It lies within ±86,400,000, so the int
        // cast keeps it.
        TimeZone.setDefault(new SimpleTimeZone((int) (second * 1000L - System.currentTimeMillis() % 86400000L), "T"));
    }
}
