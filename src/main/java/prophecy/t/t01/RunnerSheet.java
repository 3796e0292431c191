package prophecy.t.t01;

import drjava.util.IRunnable;
import drjava.util.ObjectUtil;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import prophecy.common.gui.Sheet;
import prophecy.m.m30.Expandable;
import prophecy.t.t04.Runner;

/** Shows an object (e.g. a result) with notes; a runnable or expandable object can be run step by step. */
public class RunnerSheet extends Sheet {
    private Object object;
    private JTextArea text;
    private JButton btnRun;

    public RunnerSheet() {
    }

    public RunnerSheet(String title) {
        super(title);
    }

    public void addNote(String note) {
        addLabel(note);
    }

    public void setObject(Object o) {
        object = o;
        if (text == null) {
            text = new JTextArea(5, 40);
            text.setEditable(false);
            text.setLineWrap(true);
            addComponent(new JScrollPane(text));
            btnRun = addButton("Run", e -> runStep());
        }
        text.setText(ObjectUtil.nice(o));
        btnRun.setEnabled(o instanceof IRunnable || o instanceof Expandable);
    }

    private void runStep() {
        btnRun.setEnabled(false);
        final Object o = object;
        new Thread(() -> {
            Object result;
            try {
                result = new Runner().run(o);
            } catch (Throwable t) {
                result = t;
            }
            final Object r = result;
            SwingUtilities.invokeLater(() -> setObject(r));
        }).start();
    }
}
