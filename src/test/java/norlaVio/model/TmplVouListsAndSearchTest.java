/*
 * Checks the template module's lists and searches over the sample rows loaded by the base class.
 * It checks that every list on a header or line row holds the expected number of rows and follows
 * the row's values. It checks that each bind of the Tmpl search filters on its own and returns all
 * rows when cleared. It also checks that the TmplVou view applies its voucher-id bind at once but
 * its other binds only on executeQuery.
 */
package norlaVio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;

import norlaVio.model.view.TmplVOImpl;
import norlaVio.model.view.TmplVouLineVORowImpl;
import norlaVio.model.view.TmplVouVOImpl;
import norlaVio.model.view.TmplVouVORowImpl;

import org.junit.Test;

public class TmplVouListsAndSearchTest extends TmplVouTestBase {
    @Test
    public void everyViewAccessorOfHeaderAndLineReturnsItsRows() {
        TmplVouVORowImpl header = (TmplVouVORowImpl) newTemplate("TV0100");
        header.setTmplVouTypeId(1);
        TmplVouLineVORowImpl line = (TmplVouLineVORowImpl) newLine(1, 2001);
        RowSet[] lists = { header.getLovVouIdVO(), header.getLovVouTypeVO(), header.getLovVouSubTypeVO(), header.getLovOrgIdVO(),
                           header.getLovCoaForHdVO(), header.getLovLatestCurrVO(), header.getUserLovVO1(), line.getLovOrgIdVO(),
                           line.getLovAmtTypeVO(), line.getLovLatestCurrVO(), line.getLovCoaNewVO1(),
                           line.getLovCoaForEditInLineItemVO() };
        // Expected counts match the lists above by index; the 8 of the fifth entry is the header
        // account list before any entry-type filter.
        int[] counts = { 2, 3, 2, 2, 8, 2, 2, 2, 2, 2, 1, 8 };
        for (int i = 0; i < lists.length; i++) {
            assertEquals("list " + i, counts[i], lists[i].getRowCount());
        }
        assertEquals("Alpha Traders", line.getLovCoaNewVO1().getAllRowsInRange()[0].getAttribute("CoaNm"));
        // Changing the line's account re-runs LovCoaNewVO1, so its single row turns from account
        // 2001's name to account 5001's.
        line.setTmplVouCoaId(5001);
        assertEquals("Freight Charges", line.getLovCoaNewVO1().getAllRowsInRange()[0].getAttribute("CoaNm"));
        // These are module-level instances, not row accessors; each only needs more than one row.
        for (String name : new String[] { "LovCogCoa1", "LovAccType1", "LovAppTax1", "LovCog1", "FinCoa1", "AppTaxRule1", "AppTdsRule1" }) {
            assertTrue(name, am.findViewObject(name).getRowCount() > 1);
        }
    }

    @Test
    public void eachSearchBindNarrowsWhenSetAndNotWhenNull() {
        TmplVOImpl search = (TmplVOImpl) am.findViewObject("Tmpl");
        // Each entry holds a bind name, a value and an optional expected template id, which
        // defaults to TV0001; only TV0002 passes the from-date and only TV0001 passes the to-date.
        Object[][] binds = { { "BindVouId", "TV0001" }, { "BindSlocId", 1 }, { "BindHoOrgId", "01" }, { "BindOrgId", "01" },
                             { "BindFromDt", new Date(Timestamp.valueOf("2026-03-01 00:00:00")), "TV0002" },
                             { "BindToDt", new Date(Timestamp.valueOf("2026-02-01 00:00:00")) }, { "BindCoaId", 2002 },
                             { "BindCogId", "G1" }, { "BindNaId", num("1") }, { "BindTmplNm", "rent" }, { "BindCldId", "0000" },
                             { "BindTmplType", 1 } };
        for (Object[] bind : binds) {
            search.setNamedWhereClauseParam((String) bind[0], bind[1]);
            search.executeQuery();
            assertEquals((String) bind[0], 1, search.getRowCount());
            assertEquals(bind.length > 2 ? bind[2] : "TV0001", search.getAllRowsInRange()[0].getAttribute("TmplVouId"));
            // Clearing each bind before the next entry keeps every bind tested alone; a null bind
            // must not filter, so both sample templates return.
            search.setNamedWhereClauseParam((String) bind[0], null);
            search.executeQuery();
            assertEquals((String) bind[0], 2, search.getRowCount());
        }
    }

    @Test
    public void setBindVouIdQueriesAtOnceOtherBindsOnExecuteQuery() {
        TmplVouVOImpl header = (TmplVouVOImpl) am.findViewObject("TmplVou");
        assertEquals(2, header.getRowCount());
        // No executeQuery call is made, because setBindVouId runs the query itself and makes the
        // match current.
        header.setBindVouId("TV0002");
        assertEquals("TV0002", header.getCurrentRow().getAttribute("TmplVouId"));
        // The id bind is cleared first so the type check below is not also narrowed to TV0002.
        header.setBindVouId(null);
        header.setBindVouTypeId(1);
        // The count is still 2 because setting the type bind alone does not re-run the query.
        assertEquals(2, header.getRowCount());
        header.executeQuery();
        Row[] found = header.getAllRowsInRange();
        assertEquals(1, found.length);
        assertEquals("TV0001", found[0].getAttribute("TmplVouId"));
        header.setTmplNameBind("Petty cash");
        header.setBindVouTypeId(null);
        // The type bind is cleared so only the name filter applies, and it matches TV0002.
        header.executeQuery();
        assertEquals("TV0002", header.getCurrentRow().getAttribute("TmplVouId"));
    }
}
