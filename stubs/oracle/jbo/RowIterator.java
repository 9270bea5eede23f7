/* Stand-in for the ADF Business Components runtime: rows with a current row. */
package oracle.jbo;

public interface RowIterator {
    Row[] getAllRowsInRange();

    Row getCurrentRow();

    boolean setCurrentRow(Row row);

    Row createRow();

    void insertRow(Row row);

    int getRowCount();
}
