/*
 * Runs the voucher template module outside a web page. It creates a local module, installs a Faces
 * context whose page-flow scope holds the amount and rate digits, loads sample data, then saves a
 * two-line template and finds it again. A second pass works through the remote client in the order
 * a page would: session values, page load, a header with a generated number, lines, tax and TDS
 * rules, other charges, consolidation, numbering and commit. newRow is the shared helper that
 * inserts each row, and printLines and printList write out what the views then hold.
 */
package norlaVio.example;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.PageFlowFacesContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;

import norlaVio.model.module.TmplVouAMImpl;
import norlaVio.model.module.client.TmplVouAMClient;
import norlaVio.model.view.TmplVOImpl;
import norlaVio.model.view.TmplVouLineVORowImpl;
import norlaVio.model.view.TmplVouVOImpl;
import norlaVio.model.view.TmplVouVORowImpl;

/**
 * The host's part: creates the module, gives it a Faces request with its page-flow scope and data
 * control, and works on voucher templates as the pages would, first on the module, then through its
 * remote client.
 */
public class TmplVouExample {
    private static final String AM_DEF = "norlaVio.model.module.TmplVouAM";

    public static void main(String[] args) throws Exception {
        // Local configuration of the module; the cast to the implementation class lets the first
        // pass call its public methods directly.
        TmplVouAMImpl am = (TmplVouAMImpl) Configuration.createRootApplicationModule(AM_DEF, "TmplVouAMLocal");
        Map<String, Object> pageFlowScope = new HashMap<>();
        pageFlowScope.put("GLBL_AMT_DIGIT", 2);
        pageFlowScope.put("GLBL_RATE_DIGIT", 4);
        // Installed before resolvEl is ever called, because resolvEl evaluates expressions against
        // the current FacesContext, where #{pageFlowScope.GLBL_AMT_DIGIT} finds the 2 put above.
        PageFlowFacesContext.install(pageFlowScope, "TmplVouAMDataControl", am);
        // Loads the sample rows from the classpath script through the module's own transaction, so
        // the queries below see them.
        am.getDBTransaction().createCallableStatement("RUNSCRIPT FROM 'classpath:norlaVio/example/sample.sql'", 0).execute();

        System.out.println("== A template with two lines, saved and found again");
        // Binds cloud 0000, organisation 01, head office 01 and service location 1 into the
        // search, template and account list queries before any row is created.
        am.setParameters("0000", "01", "01", 1);
        // Header values go in as name, value pairs; the lines below get the template number and
        // context from this header in tvouLineOp, not here.
        Row tmpl = newRow(am, "TmplVou", "TmplCldId", "0000", "TmplVouSlocId", 1, "TmplHoOrgId", "01", "TmplVouOrgId", "01",
                          "TmplVouId", "TV0100", "TmplName", "Freight to supplier", "TmplVouCoaId", 1001);
        tmpl.setAttribute("TmplVouCc", amount("1.234567"));
        newRow(am, "TmplVouLine", "TmplVouCoaId", 2002, "TmplVouAmt", amount("100.4567"));
        newRow(am, "TmplVouLine", "TmplVouCoaId", 5001, "TmplVouAmt", amount("200.4567"));
        am.tvouLineOp();
        am.getTransaction().commit();
        // setParameters only binds the search, so it is run here after the name text is bound.
        TmplVOImpl search = (TmplVOImpl) am.findViewObject("Tmpl");
        search.setBindTmplNm("freight");
        search.executeQuery();
        for (Row found : search.getAllRowsInRange()) {
            System.out.println("Found " + found.getAttribute("TmplVouId") + " " + found.getAttribute("TmplName"));
        }
        ((TmplVouVOImpl) am.findViewObject("TmplVou")).setBindVouId((String) search.getAllRowsInRange()[0].getAttribute("TmplVouId"));
        Row saved = am.findViewObject("TmplVou").getCurrentRow();
        System.out.println("Template " + saved.getAttribute("TmplVouId") + ": TmplName=" + saved.getAttribute("TmplName")
            + " TmplVouCc=" + saved.getAttribute("TmplVouCc"));
        printLines(am);
        // Row-level list accessors: the header's voucher types here, and the amount types of the
        // current line below.
        printList("Header list LovVouTypeVO:", ((TmplVouVORowImpl) saved).getLovVouTypeVO(), "VouTypeId", "VouTypeNm");
        printList("Line list LovAmtTypeVO:", ((TmplVouLineVORowImpl) am.findViewObject("TmplVouLine").getCurrentRow()).getLovAmtTypeVO(),
                  "AmtTyp", "AmtTypNm");

        System.out.println("== Through the remote client, in a user's order");
        // A second root module reached through the remote configuration, used only through its
        // client interface from here on.
        TmplVouAMClient client = (TmplVouAMClient) Configuration.createRootApplicationModule(AM_DEF, "TmplVouAMRemote");
        // The fourteen-argument form, so cloud 0000 and head office 01 are set along with the
        // rest; on_load_page then binds these into the queries.
        client.setbindvar(1, 1, 1, "01", "0000", "en", new Timestamp(System.currentTimeMillis()), "TMPL", "1.0", "Norla", "1",
                          "S1", 1, "01");
        System.out.println("on_load_page() = " + client.on_load_page());
        // The header's context comes from the client's session getters; a TmplVouAmtSp of 1000 is
        // the base that processTaxForHdr applies its rates to.
        Row header = newRow(client, "TmplVou", "TmplCldId", client.getGLBL_APP_CLD_ID(), "TmplVouSlocId", client.getGLBL_APP_SERV_LOC(),
                            "TmplHoOrgId", client.getGLBL_APP_HO_ORG_ID(), "TmplVouOrgId", client.getGLBL_APP_USR_ORG(),
                            "TmplName", "Contract work", "TmplVouCoaId", 1002, "TmplVouAmtSp", amount("1000"));
        // The header has no TmplVouId yet, so generateDocNo fills it from the database sequence,
        // and the next line reads it back.
        client.generateDocNo();
        String docNo = (String) header.getAttribute("TmplVouId");
        System.out.println("generateDocNo() gives " + docNo);
        Row work = newRow(client, "TmplVouLine", "TmplVouCoaId", 2002, "TmplVouAmtSp", amount("1000"), "TmplVouAmt", amount("1000"));
        newRow(client, "TmplVouLine", "TmplVouCoaId", 5001, "TmplVouAmtSp", amount("200"), "TmplVouAmt", amount("200"));
        System.out.println("processTaxForHdr(1) = " + client.processTaxForHdr(1));
        // processTdsForLine works on the current line, so the first line is made current before
        // the call.
        client.findViewObject("TmplVouLine").setCurrentRow(work);
        System.out.println("processTdsForLine(1) = " + client.processTdsForLine(1));
        newRow(client, "TmplVouOc", "OcCoaId", 5001, "OcAmt", amount("25"));
        // Each of these three calls replaces only the lines of its own type, so their order among
        // themselves does not change the result.
        client.tvouOtherCharges();
        client.taxConsolidation();
        client.tdsConsolidation();
        // Runs after the consolidations so the TAX, TDS and OC lines they added get serial numbers
        // and header context, and their amounts count in Sum.
        client.tvouLineOp();
        System.out.println("tvouLineOp() sets Sum = " + client.getSum());
        System.out.println("coaNameValidator(\"Beta Supplies\", " + docNo + ") = " + client.coaNameValidator("Beta Supplies", docNo));
        System.out.println("resolvEl(\"#{pageFlowScope.GLBL_AMT_DIGIT}\") = " + client.resolvEl("#{pageFlowScope.GLBL_AMT_DIGIT}"));
        // One commit saves the header, the lines and the rules added by the remote calls.
        client.getTransaction().commit();
        for (Row rule : client.findViewObject("TmplVouTdsRule").getAllRowsInRange()) {
            // Each rule's detail lines come from its TmplVouTdsRuleLine accessor.
            for (Row tds : ((RowIterator) rule.getAttribute("TmplVouTdsRuleLine")).getAllRowsInRange()) {
                System.out.println("TDS rule " + rule.getAttribute("TdsRuleId") + " of line " + rule.getAttribute("TmplVouSlNo")
                    + " after commit: account " + tds.getAttribute("TdsCoaId") + " amount " + tds.getAttribute("TdsAmt"));
            }
        }
        printLines(client);
    }

    /** A new current row of the instance, with the given attribute values. */
    public static Row newRow(ApplicationModule am, String instance, Object... values) {
        ViewObject vo = am.findViewObject(instance);
        Row row = vo.createRow();
        vo.insertRow(row);
        // Values alternate attribute name and value; an odd count fails with an index out of
        // bounds on the last name. The attributes are set after insertRow, on a row that is
        // already in the instance.
        for (int i = 0; i < values.length; i += 2) {
            row.setAttribute((String) values[i], values[i + 1]);
        }
        return row;
    }

    /**
     * The string goes through BigDecimal so the amount keeps exactly the digits written, such as
     * 100.4567.
     */
    private static Number amount(String value) {
        return new Number(new BigDecimal(value));
    }

    private static void printLines(ApplicationModule am) {
        // Prints one line per row in range, with serial number, type, amount and the account
        // attributes of that line.
        for (Row line : am.findViewObject("TmplVouLine").getAllRowsInRange()) {
            System.out.println("  line " + line.getAttribute("TmplVouSlNo") + " " + line.getAttribute("TmplVouLnTyp")
                + ": TmplVouAmt=" + line.getAttribute("TmplVouAmt") + " CoaValue=" + line.getAttribute("CoaValue")
                + " CredrOrDebtr=" + line.getAttribute("CredrOrDebtr") + " CoaTypeTrans=" + line.getAttribute("CoaTypeTrans")
                + " transTmplVouCoaId=" + line.getAttribute("transTmplVouCoaId"));
        }
    }

    private static void printList(String title, RowSet list, String id, String name) {
        System.out.println(title);
        for (Row row : list.getAllRowsInRange()) {
            System.out.println("  " + row.getAttribute(id) + " " + row.getAttribute(name));
        }
    }
}
