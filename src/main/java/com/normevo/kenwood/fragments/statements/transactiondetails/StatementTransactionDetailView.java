/*
 * Holds what a transaction detail screen shows: a title, then an ordered list of sections, then
 * summary rows. Both lists start empty and the getters return the live lists rather than copies,
 * so builders such as Folio fill a view by adding to the returned lists.
 */
package com.normevo.kenwood.fragments.statements.transactiondetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one statement transaction: a title, sections of rows, and summary rows.
 */
public class StatementTransactionDetailView {
    private String title;
    private final List<StatementTransactionSection> statementTransactionSections = new ArrayList<>();
    private final List<StatementTransactionSectionRow> summary = new ArrayList<>();

    public StatementTransactionDetailView(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StatementTransactionSection> getStatementTransactionSections() {
        return statementTransactionSections;
    }

    public List<StatementTransactionSectionRow> getSummary() {
        return summary;
    }
}
