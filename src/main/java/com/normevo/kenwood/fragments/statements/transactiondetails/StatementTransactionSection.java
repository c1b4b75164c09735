/*
 * A heading plus an ordered list of rows. The list starts empty and there is no add method, so
 * callers append to the list returned by the getter.
 */
package com.normevo.kenwood.fragments.statements.transactiondetails;

import java.util.ArrayList;
import java.util.List;

/**
 * A headed group of rows in a transaction detail.
 */
public class StatementTransactionSection {
    /**
     * Null until setSectionHeading is called.
     */
    private String sectionHeading;
    private final List<StatementTransactionSectionRow> statementTransactionSectionRows = new ArrayList<>();

    public String getSectionHeading() {
        return sectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        this.sectionHeading = sectionHeading;
    }

    public List<StatementTransactionSectionRow> getStatementTransactionSectionRows() {
        return statementTransactionSectionRows;
    }
}
