/*
 * Checks the module's session values, query binding, document numbering, rule processing,
 * consolidation, line numbering and helpers against sample data the assertions rely on, such as
 * template TV0001. Most tests build a template through helpers inherited from TmplVouTestBase,
 * call module methods in the order a page would, and assert on instance rows or on the flags and
 * counts the methods return. The last test repeats several calls through the remote client to show
 * that they reach the server module with the same results.
 */
package norlaVio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

import norlaVio.model.module.client.TmplVouAMClient;
import norlaVio.model.view.TmplVOImpl;
import norlaVio.model.view.TmplVouVOImpl;

import org.junit.Test;

public class TmplVouAMImplTest extends TmplVouTestBase {
    /**
     * Fixed session timestamp, compared both as stored and after the round trip through a line's
     * date attribute.
     */
    private static final Timestamp SESSION_DATE = Timestamp.valueOf("2026-12-01 09:00:00");

    /**
     * Compares with compareTo, so scale does not matter and 2.5 matches 2.50; the message shows
     * both values.
     */
    private static void assertAmount(String expected, Object actual) {
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(((Number) actual).bigDecimalValue()));
    }

    /** The lines of the current template of one line type, as "account=amount". */
    private List<String> lines(String lnTyp) {
        List<String> found = new ArrayList<>();
        for (Row line : am.findViewObject("TmplVouLine").getAllRowsInRange()) {
            if (lnTyp.equals(line.getAttribute("TmplVouLnTyp"))) {
                // stripTrailingZeros and toPlainString turn 30.00 into 30, so the expected lists
                // can be written without scale.
                found.add(line.getAttribute("TmplVouCoaId") + "=" + ((Number) line.getAttribute("TmplVouAmt")).bigDecimalValue().stripTrailingZeros().toPlainString());
            }
        }
        return found;
    }

    @Test
    public void setbindvarStoresEachValueWhereTheClientMeansIt() {
        // The fourteen-argument form sets cloud 0000 and head office 01.
        am.setbindvar(7, 2, 3, "01", "0000", "en", SESSION_DATE, "PG1", "1.0", "Norla", "12c", "S1", 1, "01");
        assertEquals(Integer.valueOf(7), am.getGLBL_APP_USR());
        assertEquals(Integer.valueOf(2), am.getGLBL_APP_LANG());
        assertEquals(Integer.valueOf(3), am.getGLBL_APP_USR_ROLE());
        assertEquals("01", am.getGLBL_APP_USR_ORG());
        assertEquals("en", am.getGLBL_APP_USR_LANG());
        assertEquals(SESSION_DATE, am.getGLBL_APP_SESS_DT());
        assertEquals("PG1", am.getAPP_PG_ID());
        assertEquals("1.0", am.getGLBL_APP_VER());
        assertEquals("Norla", am.getGLBL_APP_REG());
        assertEquals("12c", am.getGLBL_APP_DB_VER());
        assertEquals("S1", am.getGLBL_APP_SESSID());
        assertEquals(Integer.valueOf(1), am.getGLBL_APP_SERV_LOC());
        // The twelve-argument form leaves cloud and head office as set above, which the last two
        // asserts check.
        am.setbindvar(8, 2, 3, "02", "en", SESSION_DATE, "PG2", "1.0", "Norla", "12c", "S2", 2);
        assertEquals(Integer.valueOf(8), am.getGLBL_APP_USR());
        assertEquals("02", am.getGLBL_APP_USR_ORG());
        assertEquals(Integer.valueOf(2), am.getGLBL_APP_SERV_LOC());
        assertEquals("0000", am.getGLBL_APP_CLD_ID());
        assertEquals("01", am.getGLBL_APP_HO_ORG_ID());
    }

    @Test
    public void onLoadPageBindsTheSessionsOrganisationAndCountsItsTemplates() {
        am.setbindvar(7, 2, 3, "01", "0000", "en", SESSION_DATE, "PG1", "1.0", "Norla", "12c", "S1", 1, "01");
        // Organisation 01 has one template, TV0001, in the sample data.
        assertEquals(Integer.valueOf(1), am.on_load_page());
        assertEquals("TV0001", am.findViewObject("TmplVou").getCurrentRow().getAttribute("TmplVouId"));
        assertEquals("01", ((TmplVouVOImpl) am.findViewObject("TmplVou")).getBindOrgId());
        TmplVOImpl search = (TmplVOImpl) am.findViewObject("Tmpl");
        assertEquals("0000", search.getBindCldId());
        assertEquals("01", search.getBindHoOrgId());
        assertEquals(Integer.valueOf(1), search.getBindSlocId());
        // setParameters runs the account list at once: 8 rows for this context and none for cloud
        // 0001 below.
        assertEquals(8, am.getLovCoaForEditInLineItem1().getRowCount());
        am.setParameters("0001", "02", "02", 2);
        assertEquals(0, am.getLovCoaForEditInLineItem1().getRowCount());
        // setParameters only binds the search, so it is run here before TV0002 is read.
        search.executeQuery();
        assertEquals("TV0002", search.getAllRowsInRange()[0].getAttribute("TmplVouId"));
    }

    @Test
    public void generateDocNoNumbersOnlyATemplateWithoutOne() {
        // The template starts without a number so that generateDocNo fills it.
        Row header = newTemplate(null);
        am.generateDocNo();
        String docNo = (String) header.getAttribute("TmplVouId");
        assertNotNull(docNo);
        // The second call must leave the number alone.
        am.generateDocNo();
        assertEquals(docNo, header.getAttribute("TmplVouId"));
        newTemplate(null);
        am.generateDocNo();
        // A new template gets the next sequence value, one higher than the first.
        assertEquals(Integer.parseInt(docNo) + 1, Integer.parseInt((String) am.findViewObject("TmplVou").getCurrentRow().getAttribute("TmplVouId")));
    }

    @Test
    public void taxRuleFillsTheHeadersTaxRulesAndConsolidatesThemIntoLines() {
        newTemplate("TV0100").setAttribute("TmplVouAmtSp", num("1000"));
        // Rule 2 replaces rule 1's rows, so the two rows left belong to rule 2.
        assertEquals("Y", am.processTaxForHdr(1));
        assertEquals("Y", am.processTaxForHdr(2));
        Row[] taxRules = am.findViewObject("TmplVouTaxRule").getAllRowsInRange();
        assertEquals(2, taxRules.length);
        assertEquals(3002, taxRules[1].getAttribute("TaxCoaId"));
        assertAmount("2.5", taxRules[1].getAttribute("TaxRate"));
        // 1000 at 2.5 percent gives 25.
        assertAmount("25", taxRules[1].getAttribute("TaxAmt"));
        // The extra 5 on account 3001 joins the rule's own 3001 row of 25, giving 3001=30;
        // consolidating twice shows that old TAX lines are replaced, not doubled.
        newRow("TmplVouTaxRule", "TaxCoaId", 3001, "TaxAmt", num("5"));
        am.taxConsolidation();
        am.taxConsolidation();
        assertEquals(List.of("3001=30", "3002=25"), lines("TAX"));
    }

    @Test
    public void tdsRuleFillsTheCurrentLinesRuleAndConsolidatesIntoLines() {
        newTemplate("TV0100");
        Row first = newLine(null, 2002);
        first.setAttribute("TmplVouAmtSp", num("1000"));
        newLine(null, 5001).setAttribute("TmplVouAmtSp", num("500"));
        assertEquals("Y", am.processTdsForLine(1));
        // The unnumbered lines were numbered first, so the current second line is number 2.
        assertEquals(2, am.findViewObject("TmplVouLine").getCurrentRow().getAttribute("TmplVouSlNo"));
        am.findViewObject("TmplVouLine").setCurrentRow(first);
        assertEquals("Y", am.processTdsForLine(1));
        assertEquals("Y", am.processTdsForLine(2));
        Row[] rules = am.findViewObject("TmplVouTdsRule").getAllRowsInRange();
        assertEquals(2, rules.length);
        assertEquals(1, rules[1].getAttribute("TmplVouSlNo"));
        assertEquals(2, rules[1].getAttribute("TdsRuleId"));
        Row[] tds = ((RowIterator) rules[1].getAttribute("TmplVouTdsRuleLine")).getAllRowsInRange();
        assertEquals(1, tds.length);
        assertAmount("100", tds[0].getAttribute("TdsAmt"));
        am.tdsConsolidation();
        assertEquals(List.of("4001=110"), lines("TDS"));
    }

    @Test
    public void afterCommitTheTdsRulesAreReadAgainAndTheTaxRulesAreNot() throws Exception {
        newTemplate("TV0100").setAttribute("TmplVouAmtSp", num("1000"));
        newLine(1, 2002);
        am.processTaxForHdr(1);
        am.processTdsForLine(1);
        am.getTransaction().commit();
        // Changes both rule tables directly in the database, outside the instances.
        am.getDBTransaction().createCallableStatement("UPDATE FIN.TMPL_VOU_TDS_RULE SET TDS_RULE_ID = 2", 0).execute();
        am.getDBTransaction().createCallableStatement("UPDATE FIN.TMPL_VOU_TAX_RULE SET TAX_RULE_ID = 2", 0).execute();
        am.getTransaction().commit();
        // Asserts that after the second commit the TDS rule instance shows the new database value
        // while the tax rule instance still shows its own.
        assertEquals(2, am.findViewObject("TmplVouTdsRule").getCurrentRow().getAttribute("TdsRuleId"));
        assertEquals(1, am.findViewObject("TmplVouTaxRule").getCurrentRow().getAttribute("TaxRuleId"));
    }

    @Test
    public void anUnknownRuleIdAnswersNAndChangesNothing() {
        newTemplate("TV0100").setAttribute("TmplVouAmtSp", num("1000"));
        newLine(1, 2002);
        am.processTaxForHdr(1);
        // An unknown rule answers N and leaves rule 1's two tax rows in place.
        assertEquals("N", am.processTaxForHdr(99));
        assertEquals("N", am.processTdsForLine(99));
        assertEquals(2, am.findViewObject("TmplVouTaxRule").getRowCount());
        // No TDS rule was created for the line.
        assertEquals(0, am.findViewObject("TmplVouTdsRule").getRowCount());
    }

    @Test
    public void lineOpNumbersFillsFromHeaderAndSumsWithOtherChargesPerRow() {
        Row header = newTemplate("TV0100");
        header.setAttribute("TmplVouDt", new Date(SESSION_DATE));
        header.setAttribute("TmplCurrIdSp", 73);
        newLine(7, 2002).setAttribute("TmplVouAmt", num("100"));
        Row other = newLine(null, 5001);
        other.setAttribute("TmplVouOrgId", "02");
        other.setAttribute("TmplVouAmt", num("50"));
        newRow("TmplVouOc", "OcCoaId", 5001, "OcAmt", num("10"));
        newRow("TmplVouOc", "OcCoaId", 5001, "OcAmt", num("15"));
        am.tvouOtherCharges();
        // OC lines are one per charge, and a repeat call replaces them rather than adding more.
        am.tvouOtherCharges();
        assertEquals(List.of("5001=10", "5001=15"), lines("OC"));
        am.tvouLineOp();
        Row[] lines = am.findViewObject("TmplVouLine").getAllRowsInRange();
        for (int i = 0; i < lines.length; i++) {
            // Every line, OC lines included, is renumbered 1..n, whatever number it had, and gets
            // the header's number, currency and date.
            assertEquals(i + 1, lines[i].getAttribute("TmplVouSlNo"));
            assertEquals("TV0100", lines[i].getAttribute("TmplVouId"));
            assertEquals(73, lines[i].getAttribute("TmplVouCurrIdSp"));
            assertEquals(SESSION_DATE, ((Date) lines[i].getAttribute("TmplVouDt")).timestampValue());
        }
        // The line's own organisation was not overwritten by the header's.
        assertEquals("02", other.getAttribute("TmplVouOrgId"));
        // 100 + 50 + 10 + 15 = 175.
        assertAmount("175", am.getSum());
    }

    @Test
    public void validatorCountsLinesByAccountNameAndExceptionHandlerDiscardsChanges() {
        newTemplate("TV0100");
        newLine(1, 2002);
        newLine(2, 2002);
        newLine(3, 5001);
        // Two of the new lines use account 2002, which has that name in the sample data; TV0001
        // has one such line.
        assertEquals(Integer.valueOf(2), am.coaNameValidator("Beta Supplies", "TV0100"));
        assertEquals(Integer.valueOf(0), am.coaNameValidator("Cash", "TV0100"));
        assertEquals(Integer.valueOf(1), am.coaNameValidator("Beta Supplies", "TV0001"));
        // After the rollback TV0100 is gone, leaving the two stored templates, so its count drops
        // to 0.
        am.exceptionHandler();
        assertEquals(2, am.findViewObject("TmplVou").getRowCount());
        assertEquals(Integer.valueOf(0), am.coaNameValidator("Beta Supplies", "TV0100"));
        pageFlowScope.put("GLBL_AMT_DIGIT", 3);
        // The expression reads the live page-flow scope, so the new value 3 shows.
        assertEquals("3", am.resolvEl("#{pageFlowScope.GLBL_AMT_DIGIT}"));
        // A key whose value resolves to null gives null.
        assertNull(am.resolvEl("#{pageFlowScope.GLBL_RATE_DIGIT}"));
    }

    @Test
    public void theRemoteClientReachesTheServerModule() {
        TmplVouAMClient client = (TmplVouAMClient) Configuration.createRootApplicationModule("norlaVio.model.module.TmplVouAM", "TmplVouAMRemote");
        client.setbindvar(7, 2, 3, "01", "0000", "en", SESSION_DATE, "PG1", "1.0", "Norla", "12c", "S1", 1, "01");
        // Through the client as well, the twelve-argument form keeps cloud 0000.
        client.setbindvar(8, 2, 3, "01", "en", SESSION_DATE, "PG2", "1.0", "Norla", "12c", "S2", 1);
        assertEquals(Integer.valueOf(8), client.getGLBL_APP_USR());
        assertEquals("0000", client.getGLBL_APP_CLD_ID());
        assertEquals(SESSION_DATE, client.getGLBL_APP_SESS_DT());
        client.setEdit_mode("Y");
        assertEquals("Y", client.getEdit_mode());
        assertEquals(Integer.valueOf(1), client.on_load_page());
        client.setParameters("0001", "02", "02", 2);
        assertEquals("02", ((TmplVouVOImpl) client.findViewObject("TmplVou")).getBindOrgId());
        assertEquals(Integer.valueOf(1), client.coaNameValidator("Beta Supplies", "TV0001"));
        assertEquals("N", client.processTaxForHdr(99));
        // Requeried under organisation 02 before the line operations.
        client.findViewObject("TmplVou").executeQuery();
        client.generateDocNo();
        client.tvouLineOp();
        // Sum is the total of the lines in range after that query.
        assertAmount("80", client.getSum());
        // A literal expression resolves to its own text.
        assertEquals("0", client.resolvEl("#{0}"));
    }
}
