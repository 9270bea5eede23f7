/* Stand-in for the ADF Business Components runtime: the DATE domain, on Timestamp. */
package oracle.jbo.domain;

import java.sql.Timestamp;

public class Date {
    private final Timestamp value;

    public Date(Timestamp value) {
        this.value = value;
    }

    public Timestamp timestampValue() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
