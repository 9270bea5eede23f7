/* Stand-in for the ADF Business Components runtime: one attribute of a view definition, read from its XML. */
package oracle.jbo.server;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

import org.w3c.dom.Element;

public class AttributeDefImpl {
    final String name;
    final String type;
    /** The column or column alias; null for transient attributes and accessors. */
    final String column;
    /** True for view link accessors and view accessors. */
    final boolean accessor;
    /** The view definition that a view accessor shows; null otherwise. */
    final String viewObjectName;
    /** A view accessor's bind variables, each given the value of an attribute of the row. */
    final Map<String, String> binds = new LinkedHashMap<>();

    AttributeDefImpl(Element e) {
        name = e.getAttribute("Name");
        type = e.getAttribute("Type");
        column = e.hasAttribute("ColumnName") ? e.getAttribute("ColumnName") : null;
        accessor = !e.getTagName().equals("ViewAttribute");
        viewObjectName = e.hasAttribute("ViewObjectName") ? e.getAttribute("ViewObjectName") : null;
        for (Element map : ViewDefImpl.children(e, "PIMap")) {
            binds.put(map.getAttribute("Variable"), map.getAttribute("Value"));
        }
    }

    /** Turns a value read by JDBC into the attribute's type. */
    Object fromJdbc(Object v) {
        if (v == null) {
            return null;
        }
        switch (type) {
        case "Integer":
            return ((java.lang.Number) v).intValue();
        case "Number":
            return new Number(new BigDecimal(v.toString()));
        case "Date":
            return new Date(v instanceof Timestamp ? (Timestamp) v : new Timestamp(((java.util.Date) v).getTime()));
        // Any other type becomes a string here; ADF converts to the attribute's declared Java
        // type.
        default:
            return v.toString();
        }
    }

    /** Turns an attribute or bind value into one that JDBC takes. */
    static Object toJdbc(Object v) {
        if (v instanceof Number) {
            return ((Number) v).bigDecimalValue();
        }
        return v instanceof Date ? ((Date) v).timestampValue() : v;
    }
}
