/* Stand-in for the ADF Business Components runtime: a view object instance of a module. */
package oracle.jbo;

public interface ViewObject extends RowSet {
}
