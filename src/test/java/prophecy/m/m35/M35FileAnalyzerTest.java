/*
 * Writes a small StringUnfreezer.java under src/prophecy/m/m13 in the working directory, opens
 * M35FileAnalyzer on it, and types "split" into its command field. The script pane must then read
 * "split". A mouse move over the third character of "package" must make the info pane name that
 * word as a keyword.
 */
package prophecy.m.m35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

import prophecy.m.m15.SourcePane;
import prophecy.testutil.Gui;

public class M35FileAnalyzerTest {
    /** "split" typed in the command field outlines the source's words; hovering one shows what it is. */
    @Test(timeout = 60000)
    public void splitCommandOutlinesTheFile() throws Exception {
        // The analyzer shows this file at start, so the two lines written here are the whole
        // source it splits.
        File src = new File("src/prophecy/m/m13/StringUnfreezer.java");
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), "package x;\npublic class StringUnfreezer {}\n".getBytes());
        M35FileAnalyzer.main(new String[0]);
        Window w = Gui.window("M35: File Analyzer", 30000);
        assertNotNull(w);
        XTextField cmd = Gui.all(w, XTextField.class).get(0);
        XEditorPane source = Gui.all(w, XEditorPane.class).get(0);
        XEditorPane script = Gui.all(w, XEditorPane.class).get(1);
        SourcePane info = Gui.all(w, SourcePane.class).get(0);
        assertTrue(source.getText().startsWith("package x;"));
        SwingUtilities.invokeAndWait(() -> {
            cmd.setText("split");
            // postActionEvent fires the field's action listeners as Enter would; it runs inside
            // invokeAndWait so the result is in place before the check.
            cmd.postActionEvent();
        });
        assertEquals("split", script.getText().trim());
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r;
            try {
                // Offset 2 is the 'c' of "package", inside the first word.
                r = source.getUI().modelToView(source, 2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The point is the middle height of that character, so the hover falls on "package"
            // and not on the line below.
            source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                r.x, r.y + r.height / 2, 0, false));
        });
        assertEquals("\"package\"\n\nClass: keyword\n", info.getText());
    }
}
