/*
 * Stand-in for the ADF Business Components runtime: the rows of one query of a view object (for a detail
 * view object, those of one master row), with the current row and the rows removed since the last post.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;

public class ViewRowSetImpl implements RowIterator {
    final ViewObjectImpl vo;
    final ViewRowImpl master;
    final List<Object> key;
    final List<ViewRowImpl> rows = new ArrayList<>();
    final List<ViewRowImpl> removed = new ArrayList<>();
    int current = -1;
    PreparedStatement statement;
    ResultSet resultSet;

    ViewRowSetImpl(ViewObjectImpl vo, ViewRowImpl master, List<Object> key) {
        this.vo = vo;
        this.master = master;
        this.key = key;
    }

    @Override
    public Row[] getAllRowsInRange() {
        return rows.toArray(new Row[0]);
    }

    @Override
    public Row getCurrentRow() {
        return current < 0 ? null : rows.get(current);
    }

    @Override
    public boolean setCurrentRow(Row row) {
        int i = rows.indexOf(row);
        if (i >= 0) {
            current = i;
        }
        return i >= 0;
    }

    @Override
    public Row createRow() {
        return vo.createRow(this);
    }

    @Override
    public void insertRow(Row row) {
        // This stub appends the row at the end, while ADF inserts it at the current slot; in both,
        // the new row becomes current.
        rows.add((ViewRowImpl) row);
        current = rows.size() - 1;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    void remove(ViewRowImpl row) {
        rows.remove(row);
        if (row.entity != null && row.entity.state != EntityImpl.STATUS_NEW) {
            removed.add(row);
        }
        current = Math.min(current, rows.size() - 1);
    }
}
