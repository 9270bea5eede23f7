/*
 * Saves a new template with two lines, then renames it and removes one line in a second commit. It
 * reads the result back through a second module of the same configuration, checking that the
 * insert, the update and the delete all reached the tables.
 */
package norlaVio.model;

import static org.junit.Assert.assertEquals;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.Test;

public class TmplVouSaveTest extends TmplVouTestBase {
    @Test
    public void createdChangedAndRemovedRowsReachTheTables() {
        Row header = newTemplate("TV0100");
        header.setAttribute("TmplName", "Freight");
        newLine(1, 2002).setAttribute("TmplVouAmt", num("12.5"));
        newLine(2, 5001);
        am.getTransaction().commit();
        header.setAttribute("TmplName", "Freight out");
        // The row at index 1 is the line on account 5001, as the single remaining line on 2002
        // below confirms.
        am.findViewObject("TmplVouLine").getAllRowsInRange()[1].remove();
        am.getTransaction().commit();

        // A separate root module has its own transaction, so it reads only committed rows.
        ApplicationModule other = Configuration.createRootApplicationModule("norlaVio.model.module.TmplVouAM", "TmplVouAMLocal");
        Row[] headers = other.findViewObject("TmplVou").getAllRowsInRange();
        // These are the two sample templates plus the new one, which comes last in the view's
        // order.
        assertEquals(3, headers.length);
        assertEquals("Freight out", headers[2].getAttribute("TmplName"));
        // Making the new header current lets the detail view show only its lines.
        other.findViewObject("TmplVou").setCurrentRow(headers[2]);
        Row[] lines = other.findViewObject("TmplVouLine").getAllRowsInRange();
        assertEquals(1, lines.length);
        assertEquals(2002, lines[0].getAttribute("TmplVouCoaId"));
        // compareTo is used instead of equals, so a value read back as 12.50 still matches 12.5.
        assertEquals(0, num("12.5").bigDecimalValue().compareTo(((oracle.jbo.domain.Number) lines[0].getAttribute("TmplVouAmt")).bigDecimalValue()));
    }
}
