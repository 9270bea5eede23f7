package norlaVio.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.PageFlowFacesContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;

import norlaVio.model.module.TmplVouAMImpl;

import org.junit.After;
import org.junit.Before;

/** A module as the host creates it, over the example's sample rows, in a Faces request of its own. */
public abstract class TmplVouTestBase {
    protected final Map<String, Object> pageFlowScope = new HashMap<>();
    protected TmplVouAMImpl am;

    @Before
    public void createModule() throws Exception {
        am = (TmplVouAMImpl) Configuration.createRootApplicationModule("norlaVio.model.module.TmplVouAM", "TmplVouAMLocal");
        PageFlowFacesContext.install(pageFlowScope, "TmplVouAMDataControl", am);
        am.getDBTransaction().createCallableStatement("RUNSCRIPT FROM 'classpath:norlaVio/example/sample.sql'", 0).execute();
    }

    @After
    public void discardChanges() {
        am.getTransaction().rollback();
    }

    protected static Number num(String value) {
        return new Number(new BigDecimal(value));
    }

    /** A new current template header of cloud 0000, location 1, head office 01, organisation 01. */
    protected Row newTemplate(ApplicationModule module, String id) {
        ViewObject header = module.findViewObject("TmplVou");
        Row row = header.createRow();
        header.insertRow(row);
        row.setAttribute("TmplCldId", "0000");
        row.setAttribute("TmplVouSlocId", 1);
        row.setAttribute("TmplHoOrgId", "01");
        row.setAttribute("TmplVouOrgId", "01");
        row.setAttribute("TmplVouId", id);
        return row;
    }

    /** A new current line of the current template, on the given account. */
    protected Row newLine(ApplicationModule module, Integer slNo, Integer coaId) {
        ViewObject lines = module.findViewObject("TmplVouLine");
        Row row = lines.createRow();
        lines.insertRow(row);
        row.setAttribute("TmplCldId", "0000");
        row.setAttribute("TmplVouSlocId", 1);
        row.setAttribute("TmplHoOrgId", "01");
        row.setAttribute("TmplVouOrgId", "01");
        row.setAttribute("TmplVouSlNo", slNo);
        row.setAttribute("TmplVouCoaId", coaId);
        return row;
    }
}
