/*
 * Holds one statement row: three description texts, two amounts, a date as text and the row
 * display type, all fixed at construction. Only the transaction subtype can change; the
 * constructor does not take it, so it reads 0 until setTransactionSubType is called.
 */
package com.normevo.kenwood.dao.statement;

/**
 * One row of a statement. The row display type picks how the row is drawn; the transaction subtype
 * picks which detail a reservation gives for it.
 */
public class StatementTransaction {
    private final int rowDisplayType;
    private final String transDesc1;
    private final String transDesc2;
    private final String transDesc3;
    private final double amount;
    private final double totalAmount;
    /**
     * "MM/dd/yyyy".
     */
    private final String transactionDate;
    private int transactionSubType;

    public StatementTransaction(int rowDisplayType, String transDesc1, String transDesc2, String transDesc3, double amount, double totalAmount, String transactionDate) {
        this.rowDisplayType = rowDisplayType;
        this.transDesc1 = transDesc1;
        this.transDesc2 = transDesc2;
        this.transDesc3 = transDesc3;
        this.amount = amount;
        this.totalAmount = totalAmount;
        // The date stays as the given text; nothing here checks it against the pattern.
        this.transactionDate = transactionDate;
    }

    public int getRowDisplayType() {
        return rowDisplayType;
    }

    public String getTransDesc1() {
        return transDesc1;
    }

    public String getTransDesc2() {
        return transDesc2;
    }

    public String getTransDesc3() {
        return transDesc3;
    }

    public double getAmount() {
        return amount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public int getTransactionSubType() {
        return transactionSubType;
    }

    public void setTransactionSubType(int transactionSubType) {
        this.transactionSubType = transactionSubType;
    }
}
