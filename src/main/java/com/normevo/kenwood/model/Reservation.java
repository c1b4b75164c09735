/*
 * A mutable holder filled through setters, with no constructor arguments, so every field stays
 * null, or false for guestCard, until it is set.
 */
package com.normevo.kenwood.model;

import com.normevo.kenwood.model.accounting.Folio;

import java.util.List;

/**
 * A member's reservation. Dates are "MM/dd/yyyy".
 */
public class Reservation {
    /**
     * Null until setFolios is called; each folio builds its own detail view for the statement
     * screens.
     */
    private List<Folio> folios;
    /**
     * Null until setDeposit is called.
     */
    private Deposit deposit;
    private boolean guestCard;
    private String checkInDate;
    private String checkOutDate;
    private String fullName;
    private String confirmationCode;

    public List<Folio> getFolios() {
        return folios;
    }

    public void setFolios(List<Folio> folios) {
        this.folios = folios;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }

    public boolean isGuestCard() {
        return guestCard;
    }

    public void setGuestCard(boolean guestCard) {
        this.guestCard = guestCard;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * Check-in and check-out are set together and have no separate setters, so both dates always
     * come from the same call.
     */
    public void setStay(String checkInDate, String checkOutDate) {
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }
}
