/*
 * Checks the rules that header and line rows apply when attributes are set. Header rate and line
 * amounts round half up to digit counts taken from the page-flow scope, with 2 places when none is
 * given. The header keeps its name when given null, and its account list filters by entry type. A
 * line takes its account name, debtor mark and type from its account, and copies the header's
 * account.
 */
package norlaVio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.jbo.Row;

import norlaVio.model.view.TmplVouLineVORowImpl;
import norlaVio.model.view.TmplVouVORowImpl;

import org.junit.Test;

public class TmplVouRowRulesTest extends TmplVouTestBase {
    @Test
    public void headerRoundsRateKeepsNameAndFiltersAccountsByEntryType() {
        TmplVouVORowImpl header = (TmplVouVORowImpl) newTemplate("TV0100");
        // Both setAttribute and the typed setter round; with no GLBL_RATE_DIGIT in the scope 2
        // places apply, so 1.23456 gives 1.23.
        header.setAttribute("TmplVouCc", num("1.23456"));
        assertEquals("1.23", header.getTmplVouCc().toString());
        pageFlowScope.put("GLBL_RATE_DIGIT", 4);
        header.setTmplVouCc(num("1.23456"));
        // With 4 places, half up, 1.23456 becomes 1.2346.
        assertEquals("1.2346", header.getTmplVouCc().toString());

        header.setTmplName("Rent");
        // A null name is ignored and the previous name stays.
        header.setAttribute("TmplName", null);
        assertEquals("Rent", header.getTmplName());

        assertEquals(8, header.getLovCoaForHdVO().getRowCount());
        // Entry type 3 narrows the 8 accounts to the 3 of that type.
        header.setCoaLov(3);
        Row[] accounts = header.getLovCoaForHdVO().getAllRowsInRange();
        assertEquals(3, accounts.length);
        for (Row account : accounts) {
            assertEquals(3, account.getAttribute("EntTyp"));
        }
    }

    @Test
    public void lineRoundsAmountsToTheAmountDigits() {
        newTemplate("TV0100");
        TmplVouLineVORowImpl line = (TmplVouLineVORowImpl) newLine(1, 2001);
        line.setAttribute("TmplVouAmt", num("10.005"));
        // By default 2 places apply, half up, so 10.005 becomes 10.01.
        assertEquals("10.01", line.getTmplVouAmt().toString());
        pageFlowScope.put("GLBL_AMT_DIGIT", 3);
        line.setTmplVouAmtSp(num("10.00049"));
        // With 3 places, 10.00049 rounds down to 10.000, and the trailing zero stays in the text.
        assertEquals("10.000", line.getTmplVouAmtSp().toString());
        line.setTmplVouAmtSp(null);
        assertEquals(null, line.getTmplVouAmtSp());
    }

    @Test
    public void lineTakesAccountNameMarkTypeAndTheHeadersAccount() {
        newTemplate("TV0100").setAttribute("TmplVouCoaId", 1002);
        // The inline account list is queried for the same cloud, location and head office as the
        // rows before any line is added.
        am.getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindCldId", "0000");
        am.getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindSlocId", 1);
        am.getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindHoOrgId", "01");
        am.getLovCoaForEditInLineItem1().executeQuery();
        Row debtor = newLine(1, 2001);
        assertEquals("Alpha Traders", debtor.getAttribute("CoaValue"));
        assertEquals("D", debtor.getAttribute("CredrOrDebtr"));
        assertEquals(2, debtor.getAttribute("CoaTypeTrans"));
        am.getLovCoaForEditInLineItem1().setNamedWhereClauseParam("BindHoOrgId", "02");
        am.getLovCoaForEditInLineItem1().executeQuery();
        // Re-running the list for head office 02 leaves the type the line already took.
        assertEquals(2, debtor.getAttribute("CoaTypeTrans"));
        // transTmplVouCoaId carries the header's account, 1002, not the line's account, 2001.
        assertEquals(1002, debtor.getAttribute("transTmplVouCoaId"));

        Row unmarked = newLine(2, 5001);
        // A line that has an account keeps a mark set by hand.
        unmarked.setAttribute("CredrOrDebtr", "X");
        assertEquals("X", unmarked.getAttribute("CredrOrDebtr"));
        Row noAccount = newLine(3, null);
        noAccount.setAttribute("CoaValue", "typed");
        // Without an account the mark falls back to N, a typed name is kept and no type is set.
        assertEquals("N", noAccount.getAttribute("CredrOrDebtr"));
        assertEquals("typed", noAccount.getAttribute("CoaValue"));
        assertTrue(noAccount.getAttribute("CoaTypeTrans") == null);
    }
}
