package norlaVio.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.PageFlowFacesContext;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;

import norlaVio.example.TmplVouExample;
import norlaVio.model.module.TmplVouAMImpl;

import org.junit.After;
import org.junit.Before;

/** A module as the host creates it, over the example's sample rows, in a Faces request of its own. */
public abstract class TmplVouTestBase {
    /**
     * Attribute name and value pairs, given to newRow for every header and line.
     */
    private static final Object[] CONTEXT = { "TmplCldId", "0000", "TmplVouSlocId", 1, "TmplHoOrgId", "01", "TmplVouOrgId", "01" };

    protected final Map<String, Object> pageFlowScope = new HashMap<>();
    protected TmplVouAMImpl am;

    @Before
    public void createModule() throws Exception {
        am = (TmplVouAMImpl) Configuration.createRootApplicationModule("norlaVio.model.module.TmplVouAM", "TmplVouAMLocal");
        // Installed for each test over a fresh map, so digit settings put by one test never reach
        // the next; absent keys leave the module's defaults.
        PageFlowFacesContext.install(pageFlowScope, "TmplVouAMDataControl", am);
        // Reloads the sample rows before each test.
        am.getDBTransaction().createCallableStatement("RUNSCRIPT FROM 'classpath:norlaVio/example/sample.sql'", 0).execute();
    }

    @After
    public void discardChanges() {
        // Discards what a test left uncommitted; commits made during a test are not undone here.
        am.getTransaction().rollback();
    }

    /**
     * Built from a string so the value and its scale are exact: "12.5" stays 12.5.
     */
    protected static Number num(String value) {
        return new Number(new BigDecimal(value));
    }

    /** A new current row of the instance, with the given attribute values. */
    protected Row newRow(String instance, Object... values) {
        return TmplVouExample.newRow(am, instance, values);
    }

    /** A new current template header of cloud 0000, location 1, head office 01, organisation 01. */
    protected Row newTemplate(String id) {
        Row row = newRow("TmplVou", CONTEXT);
        row.setAttribute("TmplVouId", id);
        return row;
    }

    /** A new current line of the current template, in the same context, on the given account. */
    protected Row newLine(Integer slNo, Integer coaId) {
        // coaId may be null, for a line with no account.
        Row row = newRow("TmplVouLine", CONTEXT);
        row.setAttribute("TmplVouSlNo", slNo);
        row.setAttribute("TmplVouCoaId", coaId);
        return row;
    }
}
