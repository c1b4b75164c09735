/*
 * Represents a reservation with a room and a room type added to the base Reservation, and builds a
 * statement detail view from it. getStatementTransactionDetailView reads the folios, the deposit,
 * the guest-card flag, the name, the confirmation code and the check-in and check-out dates from
 * the Reservation base class, and combines them with this room and room type. The room and room
 * type must be set before that method runs, because the summary rows call methods on both.
 */
package com.normevo.kenwood.model.rooms;

import com.normevo.kenwood.dao.statement.StatementTransaction;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.kenwood.model.Reservation;
import com.normevo.kenwood.model.accounting.Folio;
import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.utils.Utilities;

public class RoomReservation extends Reservation implements StatementTransactionViewable {
    private Room room;
    private RoomType roomType;

    public Room getRoom() {
        return room;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    /**
     * Builds the detail by transaction subtype, then always appends the same six summary rows.
     * Subtype 1 takes the sections of every folio and subtype 2 builds deposit sections. Any other
     * subtype returns an empty-titled view with only the summary.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statementTransaction, BasePreferenceHelper preferenceHelper)
    {
        StatementTransactionDetailView statementTransactionDetailView=new StatementTransactionDetailView("");
        // There is no default branch, so an unmatched subtype goes straight to the summary rows
        // with nothing else added.
        switch (statementTransaction.getTransactionSubType()) {
            case 1:
                if (getFolios() != null) {
                    for (Folio folio : getFolios()) {
                        // Copies each folio's sections in folio order; the folio's own title and
                        // summary are not carried over.
                        statementTransactionDetailView.getStatementTransactionSections().addAll(folio.getStatementTransactionDetailView(preferenceHelper).getStatementTransactionSections());
                    }
                }
                // The title is set even when getFolios() is null, so subtype 1 can yield this
                // title with no sections.
                statementTransactionDetailView.setTitle("Room Charge Detail");

                break;
            case 2:
                // With no deposit, the view keeps its empty title and has no sections, the same
                // result as an unknown subtype.
                if(getDeposit()!=null){
                    StatementTransactionSection statementTransactionSection = new StatementTransactionSection();
                    StatementTransactionSection totalsSection = new StatementTransactionSection();
                    statementTransactionDetailView.setTitle("Room Deposit Detail");
                    // Guest-card reservations get a fixed heading; all others use the room type
                    // name, which needs getRoomType() to be non-null here.
                    statementTransactionSection.setSectionHeading(isGuestCard() ? "Guest Card" : getRoomType().getRoomType());
                    // With no paid amount, both sections are still added below but have no rows,
                    // so the view shows a heading with no rows under it.
                    if (getDeposit().getAmountPaid() != null) {
                        // Uses the same date helper as the check-in date, but with the back-office
                        // pattern from the settings in place of MMM dd yyyy; the trailing int is
                        // passed to the row unchanged.
                        StatementTransactionSectionRow statementTransactionSectionRow = new StatementTransactionSectionRow(Utilities.getFormattedDate(getDeposit().getDepositDate(), "MM/dd/yyyy", preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate()), "Amount", getDeposit().getAmountPaid(), 4);
                        // The total equals the single deposit amount, because only one payment row
                        // is ever built.
                        StatementTransactionSectionRow totals = new StatementTransactionSectionRow("", "Total", getDeposit().getAmountPaid(), 1);
                        statementTransactionSection.getStatementTransactionSectionRows().add(statementTransactionSectionRow);
                        totalsSection.getStatementTransactionSectionRows().add(totals);

                    }
                    // The amount section is added before the totals section, so the totals come
                    // last in the section list.
                    statementTransactionDetailView.getStatementTransactionSections().add(statementTransactionSection);
                    statementTransactionDetailView.getStatementTransactionSections().add(totalsSection);
                }


        }

        String startDate = Utilities.getFormattedDate(super.getCheckInDate(), "MM/dd/yyyy", "MMM dd yyyy");
        String endDate = Utilities.getFormattedDate(super.getCheckOutDate(), "MM/dd/yyyy", "MMM dd yyyy");

        // A null date result is replaced with an empty string, so the date rows hold text rather
        // than null.
        if (startDate == null) {
            startDate = "";
        }
        if (endDate == null) {
            endDate = "";
        }

        // The summary rows pair a label with a value and a 0.0 amount, and they are appended after
        // any sections for every subtype.
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", super.getFullName(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Conf. Code:", super.getConfirmationCode(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Room Type:", getRoomType().getRoomType(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Room No:", getRoom().getNumber(), 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check In Date:", startDate, 0.0, 1));
        statementTransactionDetailView.getSummary().add(new StatementTransactionSectionRow("Check Out Date:", endDate, 0.0, 1));

        return statementTransactionDetailView;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }
}
