/* Stand-in for the ADF Business Components runtime: the module's transaction. */
package oracle.jbo;

public interface Transaction {
    void commit();

    void rollback();
}
