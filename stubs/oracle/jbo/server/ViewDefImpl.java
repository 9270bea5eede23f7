/*
 * Stand-in for the ADF Business Components runtime: a view object's definition, read from the XML file
 * beside the class it names, with the entity definition (table, key, class) that it is based on.
 */
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewDefImpl {
    private static final Map<String, ViewDefImpl> DEFS = new HashMap<>();

    final String componentClass;
    final String rowClass;
    /** The query of a read-only view object; null for an entity-based one. */
    final String sql;
    final String where;
    final String orderBy;
    final List<String> variables = new ArrayList<>();
    final List<AttributeDefImpl> attrs = new ArrayList<>();
    /** The entity's table, class and key attributes; null when not entity-based. */
    final String table;
    final String entityClass;
    final int[] keyAttrs;
    final List<AttributeDefImpl> columns;

    private ViewDefImpl(Element e) {
        componentClass = e.hasAttribute("ComponentClass") ? e.getAttribute("ComponentClass") : ViewObjectImpl.class.getName();
        rowClass = e.hasAttribute("RowClass") ? e.getAttribute("RowClass") : ViewRowImpl.class.getName();
        where = e.hasAttribute("Where") ? e.getAttribute("Where") : null;
        orderBy = e.hasAttribute("OrderBy") ? e.getAttribute("OrderBy") : null;
        List<Element> query = children(e, "SQLQuery");
        sql = query.isEmpty() ? null : query.get(0).getTextContent().trim();
        for (Element v : children(e, "Variable")) {
            variables.add(v.getAttribute("Name"));
        }
        for (Element a : children(e, null)) {
            if (a.getTagName().startsWith("View") && a.hasAttribute("Name")) {
                attrs.add(new AttributeDefImpl(a));
            }
        }
        columns = attrs.stream().filter(a -> a.column != null).collect(Collectors.toList());
        if (e.hasAttribute("EntityUsage")) {
            Element eo = loadXml(e.getAttribute("EntityUsage").replace('.', '/') + ".xml");
            table = eo.getAttribute("DBObjectName");
            entityClass = eo.hasAttribute("ComponentClass") ? eo.getAttribute("ComponentClass") : EntityImpl.class.getName();
            String[] key = eo.getAttribute("PrimaryKey").split(",");
            keyAttrs = new int[key.length];
            for (int i = 0; i < key.length; i++) {
                keyAttrs[i] = index(key[i]);
            }
        } else {
            table = null;
            entityClass = null;
            keyAttrs = null;
        }
    }

    public static synchronized ViewDefImpl findDefObject(String name) {
        return DEFS.computeIfAbsent(name, n -> new ViewDefImpl(loadXml(n.replace('.', '/') + ".xml")));
    }

    public static Element loadXml(String resource) {
        try (InputStream in = ViewDefImpl.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new JboException("Definition not found: " + resource);
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (JboException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** The child elements of the given tag name, or all of them when the name is null. */
    public static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    int index(String name) {
        for (int i = 0; i < attrs.size(); i++) {
            if (attrs.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new JboException("Attribute not found: " + name);
    }

    /** The query that fills a row set: the view's own, joined to its master by the link's attributes. */
    String query(String[] linkAttrs) {
        String base = sql != null ? sql : "SELECT " + columns.stream().map(a -> a.column).collect(Collectors.joining(", "))
            + " FROM " + table + (where == null ? "" : " WHERE " + where);
        StringBuilder q = new StringBuilder("SELECT * FROM (").append(base).append(") QRSLT");
        for (int i = 0; linkAttrs != null && i < linkAttrs.length; i++) {
            q.append(i == 0 ? " WHERE " : " AND ").append(attrs.get(index(linkAttrs[i])).column).append(" = ?");
        }
        return orderBy == null ? q.toString() : q.append(" ORDER BY ").append(orderBy).toString();
    }

    String keyWhere() {
        List<String> key = new ArrayList<>();
        for (int k : keyAttrs) {
            key.add(attrs.get(k).column + " = ?");
        }
        return " WHERE " + String.join(" AND ", key);
    }

    String insertSql() {
        return "INSERT INTO " + table + " (" + columns.stream().map(a -> a.column).collect(Collectors.joining(", "))
            + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
    }

    String updateSql() {
        return "UPDATE " + table + " SET " + columns.stream().map(a -> a.column + " = ?").collect(Collectors.joining(", "))
            + keyWhere();
    }
}
