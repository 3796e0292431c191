/*
 * Starts the R3 menu inside the test VM and checks its three section labels and the order of its
 * application buttons. It then opens V03, watches its entry appear in the task list and vanish
 * after the window is disposed, and opens V10. It ends by checking that NoExit.status is still
 * null.
 */
package prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Test;

import prophecy.testutil.Gui;
import prophecy.testutil.NoExit;

/** The older start menu (R3) in this VM: its sections, and buttons that start applications. */
public class OldStartMenuTest {
    /**
     * Removes any security manager left in place, so the VM's later tests run without it.
     */
    @AfterClass
    public static void stop() {
        System.setSecurityManager(null);
    }

    /**
     * Takes the first JList in the menu as the task list and returns its first entry, or an empty
     * string when the list has none.
     */
    private static String tasks(Window menu) {
        ListModel<?> m = Gui.all(menu, JList.class).get(0).getModel();
        return m.getSize() == 0 ? "" : m.getElementAt(0).toString();
    }

    @Test(timeout = 120000)
    public void sectionsAndApplicationButtons() throws Exception {
        NoExit.install();
        OldStartMenu.main(new String[0]);
        Window menu = Gui.window("Project Prophecy R3", 30000);
        assertNotNull(menu);
        String text = Gui.text(menu);
        for (String label : new String[] {"Experiments<br>[for everyone]", "Half-Finished Tools<br>[for nosy geeks]", "Aibo Software<br>[for Aibo owners]"})
            assertTrue(text, text.contains("<html>" + label + "</html>"));
        List<String> buttons = new ArrayList<String>();
        // Buttons with empty text are skipped; the rest must appear in exactly the listed order.
        for (AbstractButton b : Gui.all(menu, AbstractButton.class))
            if (!b.getText().isEmpty()) buttons.add(b.getText());
        assertEquals(Arrays.asList("V10: Nervous Alphabet", "V09: Blurry Vision", "V03: Eyes", "Contests", "Image Browser",
            "Audio Clip Browser", "Joe09: Parrot", "Joe06: Ball tracker", "Joe07: Pet me"), buttons);

        Gui.click(Gui.button(menu, "V03: Eyes"));
        Window eyes = Gui.window("V03: Eyes", 30000);
        assertNotNull(eyes);
        assertTrue(Gui.waitUntil(() -> tasks(menu).equals("V03: Eyes [running]"), 10000));
        // The window is disposed on the event thread, and the wait below then polls until the task
        // list is empty.
        SwingUtilities.invokeAndWait(eyes::dispose);
        assertTrue("a closed application leaves the task list", Gui.waitUntil(() -> tasks(menu).isEmpty(), 10000));

        Gui.click(Gui.button(menu, "V10: Nervous Alphabet"));
        assertNotNull(Gui.window("V10: Nervous Alphabet", 30000));
        assertEquals(null, NoExit.status);
    }
}
