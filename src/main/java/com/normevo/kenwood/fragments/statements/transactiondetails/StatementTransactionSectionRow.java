/*
 * An immutable row: all four values are fixed by the constructor and only read afterwards.
 */
package com.normevo.kenwood.fragments.statements.transactiondetails;

/**
 * One row of a transaction detail: two text columns and an amount. Row type 4 is a dated amount,
 * 1 a total or a label and value.
 */
public class StatementTransactionSectionRow {
    private final String col1;
    private final String col2;
    private final double amount;
    /**
     * Folio uses 4 for each charge row, with the formatted date in col1 and the description in
     * col2, and 1 for its closing total, with col1 empty and col2 "Total".
     */
    private final int rowType;

    public StatementTransactionSectionRow(String col1, String col2, double amount, int rowType) {
        this.col1 = col1;
        this.col2 = col2;
        this.amount = amount;
        this.rowType = rowType;
    }

    public String getCol1() {
        return col1;
    }

    public String getCol2() {
        return col2;
    }

    public double getAmount() {
        return amount;
    }

    public int getRowType() {
        return rowType;
    }
}
