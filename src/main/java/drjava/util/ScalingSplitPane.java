package drjava.util;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JSplitPane;

/** A split pane that puts its divider at a proportion once it has a size, and keeps it on resizes. */
public class ScalingSplitPane extends JSplitPane {
    private double proportion = -1;

    public ScalingSplitPane(int orientation) {
        super(orientation);
        setResizeWeight(0.5);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                applyProportion();
            }
        });
    }

    /** Sets the divider to the proportion (0..1) now if the pane has a size, else when it gets one. */
    public void setDividerLocationLater(double proportion) {
        this.proportion = proportion;
        setResizeWeight(proportion);
        applyProportion();
    }

    private void applyProportion() {
        if (proportion >= 0 && getWidth() > 0 && getHeight() > 0)
            setDividerLocation(proportion);
    }
}
