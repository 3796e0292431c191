/*
 * Shows notes as labels, plus the nice text form of one object in a read-only, wrapping text area.
 */
package prophecy.t.t01;

import drjava.util.ObjectUtil;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import prophecy.common.gui.Sheet;

/** Shows an object (e.g. a result) with notes. */
public class RunnerSheet extends Sheet {
    private JTextArea text;

    public RunnerSheet() {
    }

    public RunnerSheet(String title) {
        super(title);
    }

    public void addNote(String note) {
        addLabel(note);
    }

    public void setObject(Object o) {
        // The text area is added only on the first setObject; later calls just replace its text,
        // so the sheet holds at most one object view.
        if (text == null) {
            text = new JTextArea(5, 40);
            text.setEditable(false);
            text.setLineWrap(true);
            addComponent(new JScrollPane(text));
        }
        text.setText(ObjectUtil.nice(o));
    }
}
