/* Stand-in for the ADF Business Components runtime: a view object's bind variable values. */
package oracle.jbo;

public interface VariableValueManager {
    Object getVariableValue(String name);

    void setVariableValue(String name, Object value);
}
