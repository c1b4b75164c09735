/*
 * Turns a folio's charges into a single-section detail view for the statement screens. The folio's
 * name serves as both the view's title and the section heading, and the summary list is left
 * empty. Each charge becomes a row, and a total row closes the section.
 */
package com.normevo.kenwood.model.accounting;

import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.kenwood.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.utils.Utilities;

import java.util.List;

/**
 * The charges posted to one room stay.
 */
public class Folio {
    private final String name;
    private final List<Charge> charges;

    public Folio(String name, List<Charge> charges) {
        this.name = name;
        this.charges = charges;
    }

    /**
     * One section headed by the folio's name: a dated row for each charge, then a total row.
     */
    public StatementTransactionDetailView getStatementTransactionDetailView(BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView(name);
        StatementTransactionSection section = new StatementTransactionSection();
        section.setSectionHeading(name);
        // The target date pattern comes from the back-office settings, and each charge date is
        // converted from "MM/dd/yyyy" into it.
        String datePattern = preferenceHelper.getSettingsConfiguration().getBackOfficeTrimmedDate();
        double total = 0;
        for (Charge charge : charges) {
            // Rows keep the order of the charges list. Folio reads Charge's private fields
            // directly, which Java allows for a nested class, so Charge needs no getters.
            section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(Utilities.getFormattedDate(charge.date, "MM/dd/yyyy", datePattern), charge.description, charge.amount, 4));
            // For example, charges of 12.50 and 7.50 give a total row of 20.0; an empty charge
            // list gives only a total row of 0.
            total += charge.amount;
        }
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", total, 1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }

    /**
     * A charge; the date is "MM/dd/yyyy".
     */
    public static class Charge {
        private final String date;
        private final String description;
        private final double amount;

        public Charge(String date, String description, double amount) {
            this.date = date;
            this.description = description;
            this.amount = amount;
        }
    }
}
