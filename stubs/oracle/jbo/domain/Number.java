/* Stand-in for the ADF Business Components runtime: the NUMBER domain, on BigDecimal. */
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Number {
    private final BigDecimal value;

    public Number(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    /** Rounds half up to the given decimal places, as the database's ROUND does. */
    public Number round(int decimalPlaces) {
        return new Number(value.setScale(decimalPlaces, RoundingMode.HALF_UP));
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
