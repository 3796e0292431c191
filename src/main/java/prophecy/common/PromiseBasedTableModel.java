/*
 * A Swing table model whose cells may be computed asynchronously. Subclasses supply getCell,
 * returning either a value or a promise, and compareRows for sorting. A cell's promise is cached
 * by row and column on first read. An unresolved cell shows an empty string until its promise
 * resolves, which fires a cell update so the table reads it again. The model listens to its own
 * events and drops the whole cache on any change except those cell updates, because sorting and
 * list edits move rows.
 */
package prophecy.common;

import drjava.vats.FulfilledPromise;
import drjava.vats.Promise;
import drjava.vats.PromiseListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import sorttreetable.SortTableComparator;

public abstract class PromiseBasedTableModel<A> extends AbstractTableModel implements TableModelListener {
    List<A> list = new ArrayList<A>();
    /**
     * A value of -1 means unsorted, and sort then leaves the list order alone.
     */
    protected int sortColumn = -1;
    protected boolean sortAscending;
    /**
     * Cache indexed as [row][column], created lazily and rebuilt at the current size after each
     * data change.
     */
    protected Promise<Object> cellData[][];
    protected String[] columnNames;
    /**
     * True only while a resolved promise's cell update is being fired, so tableChanged keeps the
     * cache.
     */
    private boolean settingCellData;

    protected PromiseBasedTableModel(String[] columnNames) {
        this.columnNames = columnNames;
        // Listening to its own events is what keeps the cache in step with row changes.
        addTableModelListener(this);
    }

    protected PromiseBasedTableModel(String[] columnNames, Collection<A> collection) {
        this(columnNames);
        list = new ArrayList<A>(collection);
    }

    protected abstract int compareRows(A a, A b);

    /**
     * Reads a cell without waiting: it returns a String value, or the value of a fulfilled promise
     * cast to String, and an empty string otherwise; it neither reads nor fills the cache.
     */
    protected String getCellQuick(A a, int row, int column) {
        Object o = getCell(a, row, column);
        if (o instanceof String)
            return (String) o;
        else if (o instanceof Promise && ((Promise) o).isFulfilled())
            return (String) ((Promise) o).getValue();
        else
            return "";
    }

    public void setList(Collection<A> collection) {
        list = new ArrayList<A>(collection);
        // When a sort column is set, sort already fires a change; this second event covers the
        // unsorted case.
        sort();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return list.size();
    }

    public Object getValueAt(final int row, final int col) {
        Promise<Object> promise = getCellData(row, col);

        if (promise == null) {
            Object o = getCell(list.get(row), row, col);
            if (o instanceof Promise)
                promise = (Promise<Object>) o;
            else
                promise = new FulfilledPromise<Object>(o);
            // Plain values are cached too, wrapped as fulfilled, so getCell runs once per cell
            // until the next data change.
            cellData[row][col] = promise;

            // An already fulfilled promise needs no listener, because its value is returned just
            // below.
            if (!promise.isFulfilled())
                promise.whenResolved(new PromiseListener<Object>() {
                    public void fulfilled(Object o) {
                        resolved();
                    }

                    public void broken(Throwable throwable) {
                        resolved();
                    }

                    private void resolved() {
                        // Flags the event as a cell update so tableChanged keeps the cache holding
                        // this resolved promise.
                        settingCellData = true;
                        try {
                            fireTableCellUpdated(row, col);
                        } finally {
                            settingCellData = false;
                        }
                    }
                });
        }

        // Any promise not fulfilled, whether pending or broken, shows as an empty string.
        if (promise.isFulfilled()) {
            return promise.getValue();
        } else {
            return "";
        }
    }

    private Promise<Object> getCellData(int row, int col) {
        if (cellData == null)
            cellData = new Promise[getRowCount()][getColumnCount()];
        return cellData[row][col];

    }

    protected abstract Object getCell(A a, int row, int column);

    public List<A> getList() {
        return list;
    }

    public void sortColumn(int col, boolean ascending) {
        sortColumn = col;
        sortAscending = ascending;
        sort();
    }

    protected void sort() {
        // Unsorted: the list stays as it is and no event fires.
        if (sortColumn == -1) return;
        Collections.sort(list, new Comparator<A>() {
            public int compare(A a, A b) {
                int result = compareRows(a, b);
                // Descending order negates the comparison; for example, if compareRows gives 3 for
                // a against b, descending returns -3 and b comes first.
                return sortAscending ? result : -result;
            }
        });
        // The full data change also clears the cell cache, since every row may have moved.
        fireTableDataChanged();
    }

    public SortTableComparator getComparator() {
        throw new UnsupportedOperationException();
    }

    public void setComparator(SortTableComparator sorter) {
        throw new UnsupportedOperationException();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    protected void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public String getColumnName(int i) {
        return columnNames[i];
    }

    public void tableChanged(TableModelEvent e) {
        if (!settingCellData)
            cellData = new Promise[getRowCount()][getColumnCount()]; // whenever data changes, clear entire cache (because sorting changes may have happened)
    }

    public A getItem(int row) {
        // Rows outside the list, such as -1, yield null rather than throwing.
        return row >= 0 && row < list.size() ? list.get(row) : null;
    }

    public void addItem(A a) {
        list.add(a);
        // The insert event also resets the cache at the new row count.
        fireTableRowsInserted(list.size() - 1, list.size() - 1);
    }

    public void removeItem(int row) {
        list.remove(row);
        // Later rows shift up by one; the delete event resets the cache so no cell keeps a value
        // from a moved row.
        fireTableRowsDeleted(row, row);
    }
}
