/* Stand-in for the ADF Business Components runtime: a row read by attribute name. */
package oracle.jbo;

public interface Row {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    void remove();
}
