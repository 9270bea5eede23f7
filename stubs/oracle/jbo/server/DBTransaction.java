/*
 * Stand-in for the ADF Business Components runtime: the module's database transaction. A commit writes the
 * new, changed and removed rows of its entity-based view objects to their tables, commits, then tells each
 * view object through afterCommit.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Transaction;

public class DBTransaction implements Transaction {
    private static final Pattern PLSQL_FUNCTION = Pattern.compile("(?is)\\s*begin\\s*\\?\\s*:=\\s*(.*?);\\s*end;\\s*");

    final ApplicationModuleImpl am;
    final Connection connection;

    DBTransaction(ApplicationModuleImpl am, Connection connection) {
        this.am = am;
        this.connection = connection;
    }

    /** Prepares a call; a PL/SQL block "begin ? := F(...);end;" becomes the JDBC call "{? = call F(...)}". */
    public CallableStatement createCallableStatement(String sql, int noRowsPrefetch) {
        Matcher m = PLSQL_FUNCTION.matcher(sql);
        try {
            // This stub ignores noRowsPrefetch, unlike ADF, which applies it as the statement's
            // row prefetch.
            return connection.prepareCall(m.matches() ? "{? = call " + m.group(1) + "}" : sql);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    @Override
    public void commit() {
        // This stub posts rows without validating them first, unlike ADF, whose commit validates
        // pending entities before posting.
        try {
            for (ViewObjectImpl vo : am.views.values()) {
                if (vo.def.table != null) {
                    for (ViewRowSetImpl set : vo.rowSets.values()) {
                        post(vo, set);
                    }
                }
            }
            connection.commit();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (ViewObjectImpl vo : am.views.values()) {
            vo.afterCommit(new TransactionEvent());
        }
    }

    @Override
    public void rollback() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (ViewObjectImpl vo : am.views.values()) {
            vo.rowSets.clear();
        }
    }

    private void post(ViewObjectImpl vo, ViewRowSetImpl set) throws SQLException {
        ViewDefImpl def = vo.def;
        for (ViewRowImpl row : set.removed) {
            update("DELETE FROM " + def.table + def.keyWhere(), row.entity.key);
        }
        set.removed.clear();
        for (ViewRowImpl row : set.rows) {
            Object[] values = new Object[def.columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = AttributeDefImpl.toJdbc(row.values[def.attrs.indexOf(def.columns.get(i))]);
            }
            if (row.entity.state == EntityImpl.STATUS_NEW) {
                update(def.insertSql(), values);
            } else if (row.entity.state == EntityImpl.STATUS_MODIFIED) {
                Object[] withKey = java.util.Arrays.copyOf(values, values.length + row.entity.key.length);
                System.arraycopy(row.entity.key, 0, withKey, values.length, row.entity.key.length);
                update(def.updateSql(), withKey);
            }
            row.entity.key = vo.keyOf(row);
            row.entity.state = EntityImpl.STATUS_UNMODIFIED;
        }
    }

    private void update(String sql, Object[] params) throws SQLException {
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            st.executeUpdate();
        }
    }
}
