/*
 * Builds a two-entry jar in a fresh directory, opens it with JarTool and checks the window's
 * table. Each entry is split into a directory path and a file name. The rows come sorted, so
 * One.txt with an empty path is listed before b/c/Two.class even though it was written second.
 */
package prophecy.t.t17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JTable;

import org.junit.Test;

import prophecy.testutil.Dirs;
import prophecy.testutil.Gui;

public class JarToolRunTest {
    @Test(timeout = 60000)
    public void windowListsTheJarsEntriesSorted() throws Exception {
        File jar = new File(Dirs.fresh("t17j"), "x.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (String name : new String[] {"b/c/Two.class", "One.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // One byte of content per entry; the content itself is never checked.
                out.write(1);
            }
        }
        JarTool.main(new String[] {jar.getPath()});
        Window w = Gui.window(jar.getPath() + " - T17 JarTool", 30000);
        assertNotNull(w);
        JTable table = Gui.all(w, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals("Path", table.getColumnName(0));
        assertEquals("Name", table.getColumnName(1));
        assertEquals("", table.getValueAt(0, 0));
        assertEquals("One.txt", table.getValueAt(0, 1));
        assertEquals("b/c", table.getValueAt(1, 0));
        assertEquals("Two.class", table.getValueAt(1, 1));
    }
}
