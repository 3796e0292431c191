/*
 * Unit tests of the m02 watchers fed by hand. A StringWatcher goes from no prediction to Stable,
 * then Multi, then Tilt, and null counts as a value. A ChangeAwareWatcher with a run-length change
 * watcher learns that each clock text lasts four samples and describes what it has learned.
 */
package prophecy.m.m02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WatchersTest {
    @Test
    public void modelGoesFromNoInputToStableMultiAndTilt() {
        StringWatcher w = new StringWatcher();
        // Nothing fed yet, so there is no prediction at all.
        assertNull(w.predict());
        w.feed("a");
        w.feed("a");
        assertEquals("a", w.predict().getValue());
        assertEquals(2, ((Stable<String>) w.getModel()).getCount());
        w.feed("bb");
        // A second different value turns the Stable model into a Multi, and either value may be
        // predicted.
        assertTrue(w.getModel() instanceof Multi);
        assertTrue(w.predict().getValue().matches("a|bb"));
        assertNull(w.makeCharsWatcher());
        // Nine more values, c to k, make eleven different ones in all, and the model becomes a
        // Tilt with no prediction.
        for (char c = 'c'; c <= 'k'; c++) w.feed("" + c);
        assertTrue(w.getModel() instanceof Tilt);
        assertNull(w.predict());
    }

    @Test
    public void nullIsOneMoreValue() {
        StringWatcher w = new StringWatcher();
        w.feed(null);
        w.feed("a");
        w.feed(null);
        w.feed("b");
        // null, "a", null, "b" make three different examples, so null is stored like any string
        // and its repeat is not counted twice.
        assertEquals(3, w.getModel().getExamples().size());
    }

    /** As ClockWatch watches a clock: each text stays for 4 samples, then changes. */
    @Test
    public void changeAwareWatcherLearnsRunLengths() {
        CombinedWatcher<String> combined = new CombinedWatcher<String>();
        StringWatcher strings = new StringWatcher();
        combined.addWatcherFront(strings);
        ChangeAwareWatcher<String> w = new ChangeAwareWatcher<String>(combined);
        w.getChangeWatcher().setBoolWatcher(new ImprovedRunlengthWatcher());
        // i / 4 gives "10" four times, then "11" four times, then "12" four times.
        for (int i = 0; i < 12; i++) w.feed("1" + i / 4);
        // "12" seen 4 times: a change is due
        assertTrue(w.getChangeWatcher().predict().getValue());
        w.feed("13");
        // Right after a change, the next step is predicted to be no change, and the value to stay
        // "13".
        assertEquals(false, w.getChangeWatcher().predict().getValue());
        assertEquals("13", w.predict().getValue());
        w.feed("13");
        w.feed("13");
        assertEquals("13", w.predict().getValue());
        Typewriter t = new Typewriter();
        w.describeYourself(t, "clock time");
        // Four clock times (10 to 13), each two characters. Every change takes one step, and three
        // steps pass between changes.
        assertEquals("<html>There are 4 different clock times.<br>String length is 2.<br>Sometimes there is change.<br>"
            + "Change duration is 1.<br>Change pause length is 3.<br></html>", t.getHtml());
    }
}
