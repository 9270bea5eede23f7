/*
 * Stand-in for the ADF Business Components runtime: a view row, its values by attribute index in the order
 * of its definition, read and written by name through getAttrInvokeAccessor and setAttrInvokeAccessor.
 */
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;

public class ViewRowImpl implements Row {
    ViewObjectImpl vo;
    ViewRowSetImpl rowSet;
    Object[] values;
    EntityImpl entity;
    private final Map<Integer, ViewObjectImpl> viewAccessors = new HashMap<>();

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl a = vo.def.attrs.get(index);
        if (a.viewObjectName != null) {
            // This stub returns the accessor's whole view object, unlike ADF, where a view
            // accessor attribute gives a row set.
            return viewAccessor(index, a);
        }
        return a.accessor ? vo.linkAccessor(a.name, this) : values[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        values[index] = value;
        if (entity != null && entity.state == EntityImpl.STATUS_UNMODIFIED && vo.def.attrs.get(index).column != null) {
            entity.state = EntityImpl.STATUS_MODIFIED;
        }
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    @Override
    public Object getAttribute(String name) {
        int index = vo.def.index(name);
        try {
            return getAttrInvokeAccessor(index, vo.def.attrs.get(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public void setAttribute(String name, Object value) {
        int index = vo.def.index(name);
        try {
            setAttrInvokeAccessor(index, value, vo.def.attrs.get(index));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    @Override
    public void remove() {
        rowSet.remove(this);
    }

    /**
     * This stub ignores the index and keeps at most one entity per row, unlike ADF, where the
     * index picks one of the row's entity usages.
     */
    protected EntityImpl getEntity(int index) {
        return entity;
    }

    public ApplicationModule getApplicationModule() {
        return vo.am;
    }

    /** The row set of a view accessor, queried again when the row's values for its binds change. */
    private ViewObjectImpl viewAccessor(int index, AttributeDefImpl a) {
        ViewObjectImpl list = viewAccessors.get(index);
        boolean changed = list == null;
        if (changed) {
            list = ViewObjectImpl.create(ViewDefImpl.findDefObject(a.viewObjectName), vo.am, a.name);
            viewAccessors.put(index, list);
        }
        for (Map.Entry<String, String> bind : a.binds.entrySet()) {
            Object value = getAttribute(bind.getValue());
            if (!Objects.equals(value, list.getVariableValue(bind.getKey()))) {
                list.setVariableValue(bind.getKey(), value);
                changed = true;
            }
        }
        if (changed) {
            list.executeQuery();
        }
        return list;
    }
}
