/*
 * Stand-in for the ADF Business Components runtime: a view object instance. It runs its definition's query
 * with each :Name bind variable as a JDBC parameter, keeps one row set per master row when a view link
 * makes it a detail, and creates, inserts and filters rows.
 */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewObject;

public class ViewObjectImpl implements ViewObject, VariableValueManager {
    private static final Pattern BIND = Pattern.compile(":(\\w+)");

    ViewDefImpl def;
    ApplicationModuleImpl am;
    String name;
    private final Map<String, Object> variables = new HashMap<>();
    /** The view links that this instance is the source or the destination of. */
    final List<ViewLink> links = new ArrayList<>();
    /** The link to this instance's master, when it is a detail. */
    ViewLink masterLink;
    /** The row sets fetched so far, by the master's values for the link's attributes. */
    final Map<List<Object>, ViewRowSetImpl> rowSets = new LinkedHashMap<>();

    static final class ViewLink {
        final ViewObjectImpl source;
        final ViewObjectImpl destination;
        final String[] sourceAttrs;
        final String[] destinationAttrs;
        final String sourceAccessor;
        final String destinationAccessor;

        ViewLink(ViewObjectImpl source, ViewObjectImpl destination, String[] sourceAttrs, String[] destinationAttrs,
                 String sourceAccessor, String destinationAccessor) {
            this.source = source;
            this.destination = destination;
            this.sourceAttrs = sourceAttrs;
            this.destinationAttrs = destinationAttrs;
            this.sourceAccessor = sourceAccessor;
            this.destinationAccessor = destinationAccessor;
        }
    }

    static ViewObjectImpl create(ViewDefImpl def, ApplicationModuleImpl am, String name) {
        try {
            ViewObjectImpl vo = (ViewObjectImpl) Class.forName(def.componentClass).getDeclaredConstructor().newInstance();
            vo.def = def;
            vo.am = am;
            vo.name = name;
            for (String v : def.variables) {
                vo.variables.put(v, null);
            }
            return vo;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public VariableValueManager ensureVariableManager() {
        return this;
    }

    @Override
    public Object getVariableValue(String name) {
        if (!variables.containsKey(name)) {
            throw new JboException("Bind variable not found: " + name);
        }
        return variables.get(name);
    }

    @Override
    public void setVariableValue(String name, Object value) {
        getVariableValue(name);
        variables.put(name, value);
    }

    public Object getNamedWhereClauseParam(String name) {
        return getVariableValue(name);
    }

    @Override
    public void setNamedWhereClauseParam(String name, Object value) {
        setVariableValue(name, value);
    }

    /** Queries again: the row sets fetched so far are dropped, and the current one is fetched anew. */
    @Override
    public void executeQuery() {
        rowSets.clear();
        rowSet();
    }

    /** Runs the query of the row set passed as qc, with params as the values of its parameters in order. */
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        ViewRowSetImpl set = (ViewRowSetImpl) qc;
        try {
            set.statement = am.getDBTransaction().connection.prepareStatement(
                BIND.matcher(def.query(masterLink == null ? null : masterLink.destinationAttrs)).replaceAll("?"));
            for (int i = 0; i < params.length; i++) {
                set.statement.setObject(i + 1, AttributeDefImpl.toJdbc(params[i]));
            }
            set.resultSet = set.statement.executeQuery();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Moves to the next row of the query; at the end the query is closed. */
    protected boolean hasNextForCollection(Object qc) {
        ViewRowSetImpl set = (ViewRowSetImpl) qc;
        try {
            if (set.resultSet.next()) {
                return true;
            }
            set.statement.close();
            return false;
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /**
     * This stub counts the rows already held, new rows included, while ADF runs a count query
     * against the database.
     */
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        return viewRowSet.rows.size();
    }

    public void afterCommit(TransactionEvent event) {
    }

    /** The row set that this instance shows now: for a detail, the one of its master's current row. */
    ViewRowSetImpl rowSet() {
        return rowSetFor(masterLink == null ? null : (ViewRowImpl) masterLink.source.getCurrentRow());
    }

    ViewRowSetImpl rowSetFor(ViewRowImpl master) {
        List<Object> key = new ArrayList<>();
        for (int i = 0; masterLink != null && i < masterLink.sourceAttrs.length; i++) {
            key.add(master == null ? null : master.getAttribute(masterLink.sourceAttrs[i]));
        }
        ViewRowSetImpl set = rowSets.get(key);
        if (set == null) {
            set = new ViewRowSetImpl(this, master, key);
            rowSets.put(key, set);
            List<Object> params = new ArrayList<>();
            Matcher m = BIND.matcher(def.query(null));
            while (m.find()) {
                params.add(getVariableValue(m.group(1)));
            }
            params.addAll(key);
            executeQueryForCollection(set, params.toArray(), params.size() - key.size());
            while (hasNextForCollection(set)) {
                set.rows.add(createRowFromResultSet(set));
            }
            set.current = set.rows.isEmpty() ? -1 : 0;
        }
        return set;
    }

    private ViewRowImpl newRow(ViewRowSetImpl set) {
        try {
            ViewRowImpl row = (ViewRowImpl) Class.forName(def.rowClass).getDeclaredConstructor().newInstance();
            row.vo = this;
            row.rowSet = set;
            row.values = new Object[def.attrs.size()];
            if (def.entityClass != null) {
                row.entity = (EntityImpl) Class.forName(def.entityClass).getDeclaredConstructor().newInstance();
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    private ViewRowImpl createRowFromResultSet(ViewRowSetImpl set) {
        ViewRowImpl row = newRow(set);
        try {
            for (AttributeDefImpl a : def.columns) {
                row.values[def.attrs.indexOf(a)] = a.fromJdbc(set.resultSet.getObject(a.column));
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        if (row.entity != null) {
            row.entity.key = keyOf(row);
        }
        return row;
    }

    /** A new row of the given row set, holding its master's values for the link's attributes. */
    Row createRow(ViewRowSetImpl set) {
        ViewRowImpl row = newRow(set);
        if (row.entity != null) {
            row.entity.state = EntityImpl.STATUS_NEW;
        }
        for (int i = 0; masterLink != null && i < masterLink.destinationAttrs.length; i++) {
            row.values[def.index(masterLink.destinationAttrs[i])] = set.key.get(i);
        }
        return row;
    }

    Object[] keyOf(ViewRowImpl row) {
        Object[] key = new Object[def.keyAttrs.length];
        for (int i = 0; i < key.length; i++) {
            key[i] = AttributeDefImpl.toJdbc(row.values[def.keyAttrs[i]]);
        }
        return key;
    }

    /** A view link accessor of a row of this instance: the detail rows, or the master row. */
    Object linkAccessor(String accessor, ViewRowImpl row) {
        for (ViewLink link : links) {
            if (link.source == this && link.sourceAccessor.equals(accessor)) {
                return link.destination.rowSetFor(row);
            }
            if (link.destination == this && link.destinationAccessor.equals(accessor)) {
                return row.rowSet.master;
            }
        }
        throw new JboException("No view link for accessor " + accessor + " of " + name);
    }

    public Row[] getFilteredRows(String attrName, Object value) {
        List<Row> found = new ArrayList<>();
        for (ViewRowImpl row : rowSet().rows) {
            if (Objects.equals(row.getAttribute(attrName), value)) {
                found.add(row);
            }
        }
        return found.toArray(new Row[0]);
    }

    @Override
    public Row[] getAllRowsInRange() {
        return rowSet().getAllRowsInRange();
    }

    @Override
    public Row getCurrentRow() {
        return rowSet().getCurrentRow();
    }

    @Override
    public boolean setCurrentRow(Row row) {
        return rowSet().setCurrentRow(row);
    }

    @Override
    public Row createRow() {
        return rowSet().createRow();
    }

    @Override
    public void insertRow(Row row) {
        ((ViewRowImpl) row).rowSet.insertRow(row);
    }

    @Override
    public int getRowCount() {
        return (int) getQueryHitCount(rowSet());
    }
}
