/*
 * Passes date reformatting straight to Utilities.getFormattedDate, with the same null results.
 */
package com.normevo.kenwood.utils;

public class UIHelper {

    public static String getFormattedDate(String date, String inPattern, String outPattern) {
        return Utilities.getFormattedDate(date, inPattern, outPattern);
    }
}
