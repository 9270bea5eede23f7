/* Stand-in for the ADF Business Components runtime: rows that a query with bind variables fills. */
package oracle.jbo;

public interface RowSet extends RowIterator {
    void setNamedWhereClauseParam(String name, Object value);

    void executeQuery();
}
