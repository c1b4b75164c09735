/*
 * Immutable row of the credit book list. The three amounts are held as text exactly as given, so
 * formatting is left to whoever builds the row.
 */
package com.normevo.kenwood.dao.statement;

/**
 * One row of the credit book list: type 1 is a heading, type 2 a book with its amounts.
 */
public class CreditBook {
    /**
     * 1 for a heading row, 2 for a book row; no value is checked here.
     */
    private final int type;
    private final String bookName;
    private final String issueAmount;
    private final String usedAmount;
    private final String remaining;

    public CreditBook(int type, String bookName, String issueAmount, String usedAmount, String remaining) {
        this.type = type;
        this.bookName = bookName;
        this.issueAmount = issueAmount;
        this.usedAmount = usedAmount;
        this.remaining = remaining;
    }

    public int getType() {
        return type;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getRemaining() {
        return remaining;
    }
}
