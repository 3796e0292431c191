package prophecy.common.gui;

/** A column of a SexyTableModel: its name and the cell it shows for each item. */
public abstract class SexyColumn<A> {
    public abstract String getName();

    public abstract Object getCell(int row, A item);
}
