/*
 * An immutable pair of the amount paid and its date. amountPaid is a boxed Double, so it may be
 * null, and callers must check it before unboxing.
 */
package com.normevo.kenwood.model;

/**
 * The deposit paid on a reservation; the date is "MM/dd/yyyy".
 */
public class Deposit {
    private final Double amountPaid;
    private final String depositDate;

    public Deposit(Double amountPaid, String depositDate) {
        this.amountPaid = amountPaid;
        this.depositDate = depositDate;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public String getDepositDate() {
        return depositDate;
    }
}
