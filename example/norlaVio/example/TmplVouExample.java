package norlaVio.example;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.PageFlowFacesContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;

import norlaVio.model.module.TmplVouAMImpl;
import norlaVio.model.view.TmplVOImpl;
import norlaVio.model.view.TmplVouLineVORowImpl;
import norlaVio.model.view.TmplVouVOImpl;
import norlaVio.model.view.TmplVouVORowImpl;

/**
 * The host's part: creates the module, gives it a Faces request with its page-flow scope and data
 * control, and works on a voucher template as a page would.
 */
public class TmplVouExample {
    public static void main(String[] args) throws Exception {
        ApplicationModule am = Configuration.createRootApplicationModule("norlaVio.model.module.TmplVouAM", "TmplVouAMLocal");
        Map<String, Object> pageFlowScope = new HashMap<>();
        pageFlowScope.put("GLBL_AMT_DIGIT", 2);
        pageFlowScope.put("GLBL_RATE_DIGIT", 4);
        PageFlowFacesContext.install(pageFlowScope, "TmplVouAMDataControl", am);
        ((TmplVouAMImpl) am).getDBTransaction()
            .createCallableStatement("RUNSCRIPT FROM 'classpath:norlaVio/example/sample.sql'", 0).execute();

        ViewObject header = am.findViewObject("TmplVou");
        Row tmpl = header.createRow();
        header.insertRow(tmpl);
        for (String[] value : new String[][] { { "TmplCldId", "0000" }, { "TmplHoOrgId", "01" }, { "TmplVouOrgId", "01" },
                                               { "TmplVouId", "TV0100" }, { "TmplName", "Freight to supplier" } }) {
            tmpl.setAttribute(value[0], value[1]);
        }
        tmpl.setAttribute("TmplVouSlocId", 1);
        tmpl.setAttribute("TmplVouCoaId", 1001);
        tmpl.setAttribute("TmplVouCc", new Number(new BigDecimal("1.234567")));
        ViewObject lines = am.findViewObject("TmplVouLine");
        int slNo = 0;
        for (int coaId : new int[] { 2002, 5001 }) {
            Row line = lines.createRow();
            lines.insertRow(line);
            line.setAttribute("TmplVouSlNo", ++slNo);
            line.setAttribute("TmplCldId", "0000");
            line.setAttribute("TmplHoOrgId", "01");
            line.setAttribute("TmplVouOrgId", "01");
            line.setAttribute("TmplVouSlocId", 1);
            line.setAttribute("TmplVouCoaId", coaId);
            line.setAttribute("TmplVouAmt", new Number(new BigDecimal(slNo * 100 + ".4567")));
        }
        am.getTransaction().commit();

        TmplVOImpl search = (TmplVOImpl) am.findViewObject("Tmpl");
        search.setBindTmplNm("freight");
        search.setBindOrgId("01");
        search.executeQuery();
        for (Row found : search.getAllRowsInRange()) {
            System.out.println("Found " + found.getAttribute("TmplVouId") + " " + found.getAttribute("TmplName"));
        }
        ((TmplVouVOImpl) header).setBindVouId((String) search.getAllRowsInRange()[0].getAttribute("TmplVouId"));
        Row saved = header.getCurrentRow();
        System.out.println("Saved template " + saved.getAttribute("TmplVouId") + ": TmplName=" + saved.getAttribute("TmplName")
            + " TmplVouCc=" + saved.getAttribute("TmplVouCc"));
        ((TmplVouAMImpl) am).getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindCldId", "0000");
        ((TmplVouAMImpl) am).getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindSlocId", 1);
        ((TmplVouAMImpl) am).getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindHoOrgId", "01");
        ((TmplVouAMImpl) am).getLovCoaForEditInLineItem1().executeQuery();
        for (Row line : lines.getAllRowsInRange()) {
            System.out.println("  line " + line.getAttribute("TmplVouSlNo") + ": TmplVouAmt=" + line.getAttribute("TmplVouAmt")
                + " CoaValue=" + line.getAttribute("CoaValue") + " CredrOrDebtr=" + line.getAttribute("CredrOrDebtr")
                + " CoaTypeTrans=" + line.getAttribute("CoaTypeTrans")
                + " transTmplVouCoaId=" + line.getAttribute("transTmplVouCoaId"));
        }
        print("Header list LovVouTypeVO:", ((TmplVouVORowImpl) saved).getLovVouTypeVO(), "VouTypeId", "VouTypeNm");
        print("Line list LovAmtTypeVO:", ((TmplVouLineVORowImpl) lines.getCurrentRow()).getLovAmtTypeVO(), "AmtTyp", "AmtTypNm");
    }

    private static void print(String title, RowSet list, String id, String name) {
        System.out.println(title);
        for (Row row : list.getAllRowsInRange()) {
            System.out.println("  " + row.getAttribute(id) + " " + row.getAttribute(name));
        }
    }
}
