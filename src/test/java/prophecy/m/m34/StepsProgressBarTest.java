/*
 * Checks that StepsProgressBar shows the name of the first step not yet done, with its failure if
 * it has one, and counts finished steps in the bar's value. Once both steps are done it shows "All
 * done." and 2.
 */
package prophecy.m.m34;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.swing.JProgressBar;

import org.junit.Test;

import prophecy.m.m25.Step;
import prophecy.m.m25.Steps;
import prophecy.testutil.Gui;

public class StepsProgressBarTest {
    /** The bar names the first step not done, with its failure, until all are done. */
    @Test(timeout = 20000)
    public void barShowsFirstIncompleteStep() {
        Step a = new Step("Set up father socket");
        Step b = new Step("Start VM");
        StepsProgressBar bar = new StepsProgressBar(new Steps(a, b));
        JProgressBar p = Gui.all(bar, JProgressBar.class).get(0);
        assertEquals("Set up father socket", p.getString());
        a.success("Listening on port 5");
        b.failure(new IOException("no java"));
        // The bar shows new step states only after update is called.
        bar.update();
        assertEquals("Start VM - failed: java.io.IOException: no java", p.getString());
        // Only a has succeeded, so the value is 1 of 2, while the failed b is named.
        assertEquals(1, p.getValue());
        // Running b with an empty body clears its failure and counts it as done.
        b.run(() -> { });
        bar.update();
        assertEquals("All done.", p.getString());
        assertEquals(2, p.getValue());
    }
}
