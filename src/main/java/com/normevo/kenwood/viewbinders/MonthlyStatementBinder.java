package com.normevo.kenwood.viewbinders;

/**
 * Names the monthly statement rows; its simple name tags their log lines.
 */
public class MonthlyStatementBinder {
}
