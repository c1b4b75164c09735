/*
 * A single-method contract: the implementer turns one statement transaction into a detail view and
 * is handed the preference helper to read settings while building it.
 */
package com.normevo.kenwood.fragments.statements.transactiondetails;

import com.normevo.kenwood.dao.statement.StatementTransaction;
import com.normevo.kenwood.utils.BasePreferenceHelper;

/**
 * Something that can explain a statement transaction as a detail view.
 */
public interface StatementTransactionViewable {
    StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction statementTransaction, BasePreferenceHelper preferenceHelper);
}
