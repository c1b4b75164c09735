/*
 * Checks, under Robolectric, how RoomReservation builds the statement detail view for a room
 * transaction. setUp fills one reservation, detail() wraps it in a StatementTransaction of a
 * chosen sub-type and asks the reservation for its view, and each test compares the title,
 * sections and rows against expected text, amounts and row types. Sub-type 1 expects charges
 * grouped by folio, 2 a deposit, and 3 shows what any other value gives. Every case expects the
 * same six-line summary built from the name, confirmation code, room type, room number and stay
 * dates.
 */
package com.normevo.kenwood.model.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normevo.kenwood.dao.statement.StatementTransaction;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.kenwood.model.Deposit;
import com.normevo.kenwood.model.accounting.Folio;
import com.normevo.kenwood.utils.BasePreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomReservationTest {
    private RoomReservation reservation;
    private BasePreferenceHelper prefHelper;

    @Before
    public void setUp() {
        // The Robolectric application supplies the context the helper needs, so no device is
        // involved; the same helper goes with every transaction the tests build.
        prefHelper = new BasePreferenceHelper(RuntimeEnvironment.getApplication());
        reservation = new RoomReservation();
        reservation.setRoom(new Room("204"));
        reservation.setRoomType(new RoomType("Deluxe King"));
        reservation.setFullName("Ann Lee");
        reservation.setConfirmationCode("C-77");
        // Dates are given as MM/dd/yyyy; the summary is expected to show them as "Mar 01 2024",
        // and the last test shows that other shapes or null give an empty string instead.
        reservation.setStay("03/01/2024", "03/03/2024");
    }

    private StatementTransactionDetailView detail(int subType) {
        // Both amounts are 0, so any total the tests expect must come from the reservation's
        // folios or deposit, never from the transaction itself.
        StatementTransaction transaction = new StatementTransaction(4, "Room", null, null, 0, 0, "03/03/2024");
        transaction.setTransactionSubType(subType);
        return reservation.getStatementTransactionDetailView(transaction, prefHelper);
    }

    /**
     * Amounts are doubles, so they are compared within 0.001 rather than exactly.
     */
    private static void assertRow(StatementTransactionSectionRow row, String col1, String col2, double amount, int rowType) {
        assertEquals(col1, row.getCol1());
        assertEquals(col2, row.getCol2());
        assertEquals(amount, row.getAmount(), 0.001);
        assertEquals(rowType, row.getRowType());
    }

    @Test
    public void roomChargeComesFromEachFolioWithItsTotalAndTheSummary() {
        // Two folios: the first has 180.0 + 12.5, which the test expects as a single total row of
        // 192.5; the second stays in a section of its own.
        reservation.setFolios(Arrays.asList(new Folio("Stay charges", Arrays.asList(
                new Folio.Charge("03/01/2024", "Room rate", 180.0),
                new Folio.Charge("03/02/2024", "Minibar", 12.5))),
                new Folio("Spa", Arrays.asList(new Folio.Charge("03/02/2024", "Massage", 90.0)))));

        StatementTransactionDetailView view = detail(1);

        assertEquals("Room Charge Detail", view.getTitle());
        StatementTransactionSection section = view.getStatementTransactionSections().get(0);
        assertEquals("Stay charges", section.getSectionHeading());
        List<StatementTransactionSectionRow> rows = section.getStatementTransactionSectionRows();
        assertEquals(3, rows.size());
        // Charge dates are cut to MM/dd (03/01/2024 gives "03/01"); charge rows use row type 4,
        // while the total row uses type 1 with an empty first column.
        assertRow(rows.get(0), "03/01", "Room rate", 180.0, 4);
        assertRow(rows.get(1), "03/02", "Minibar", 12.5, 4);
        assertRow(rows.get(2), "", "Total", 192.5, 1);
        // Each folio keeps its own section.
        assertEquals(2, view.getStatementTransactionSections().size());
        assertEquals("Spa", view.getStatementTransactionSections().get(1).getSectionHeading());

        List<StatementTransactionSectionRow> summary = view.getSummary();
        // All six summary rows are label/value pairs with amount 0 and row type 1, in a fixed
        // order that the indexes in the last test rely on.
        assertEquals(6, summary.size());
        assertRow(summary.get(0), "Member Name:", "Ann Lee", 0, 1);
        assertRow(summary.get(1), "Conf. Code:", "C-77", 0, 1);
        assertRow(summary.get(2), "Room Type:", "Deluxe King", 0, 1);
        assertRow(summary.get(3), "Room No:", "204", 0, 1);
        assertRow(summary.get(4), "Check In Date:", "Mar 01 2024", 0, 1);
        assertRow(summary.get(5), "Check Out Date:", "Mar 03 2024", 0, 1);
    }

    @Test
    public void roomDepositGivesADatedRowAndATotalInSeparateSections() {
        reservation.setDeposit(new Deposit(50.0, "02/20/2024"));

        StatementTransactionDetailView view = detail(2);

        assertEquals("Room Deposit Detail", view.getTitle());
        List<StatementTransactionSection> sections = view.getStatementTransactionSections();
        assertEquals(2, sections.size());
        // Without the guest card flag the deposit section is headed by the room type name; the
        // next test sets the flag and expects "Guest Card" instead.
        assertEquals("Deluxe King", sections.get(0).getSectionHeading());
        assertRow(sections.get(0).getStatementTransactionSectionRows().get(0), "02/20", "Amount", 50.0, 4);
        assertRow(sections.get(1).getStatementTransactionSectionRows().get(0), "", "Total", 50.0, 1);
        assertEquals(6, view.getSummary().size());
    }

    @Test
    public void guestCardDepositWithoutPaymentKeepsEmptySections() {
        reservation.setGuestCard(true);
        // A deposit with a null amount and a null date must still give both sections, just without
        // rows, rather than failing or dropping them.
        reservation.setDeposit(new Deposit(null, null));

        List<StatementTransactionSection> sections = detail(2).getStatementTransactionSections();

        assertEquals("Guest Card", sections.get(0).getSectionHeading());
        assertTrue(sections.get(0).getStatementTransactionSectionRows().isEmpty());
        assertTrue(sections.get(1).getStatementTransactionSectionRows().isEmpty());
    }

    @Test
    public void otherSubtypesAndBadDatesGiveOnlyTheSummary() {
        // An ISO-style check-in and a null check-out both end up as empty summary values at
        // indexes 4 and 5.
        reservation.setStay("2024-03-01", null);

        StatementTransactionDetailView view = detail(3);

        // Sub-type 3 gives an empty title and no sections, yet the summary is still built.
        assertEquals("", view.getTitle());
        assertTrue(view.getStatementTransactionSections().isEmpty());
        assertEquals("", view.getSummary().get(4).getCol2());
        assertEquals("", view.getSummary().get(5).getCol2());
    }
}
