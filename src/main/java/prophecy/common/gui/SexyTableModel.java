/*
 * Adapts a list to a JTable: the row count is the list size, and each cell comes from that
 * column's getCell with the row index and its item. setList swaps in the caller's own list and
 * fires a full data change; later edits to that list are not announced.
 */
package prophecy.common.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** A table model with one row per list item and cells given by the columns. */
public class SexyTableModel<A> extends AbstractTableModel {
    private SexyColumn<A>[] columns;
    /**
     * Empty until setList, so a table shows no rows at first.
     */
    private List<A> list = new ArrayList<A>();

    @SafeVarargs
    public SexyTableModel(SexyColumn<A>... columns) {
        this.columns = columns;
    }

    public void setList(List<A> list) {
        this.list = list;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return list.size();
    }

    public int getColumnCount() {
        return columns.length;
    }

    public String getColumnName(int column) {
        return columns[column].getName();
    }

    public Object getValueAt(int row, int column) {
        return columns[column].getCell(row, list.get(row));
    }
}
