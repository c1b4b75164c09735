/*
 * Immutable set of four strings read from a JSON object, which BaseApplication takes from the data
 * file's settingsConfiguration and hands to the preferences helper.
 */
package com.normevo.kenwood.dao;

import org.json.JSONObject;

/**
 * The club's field labels and back-office date patterns.
 */
public class SettingsConfiguration {
    private final String zipCodeLabel;
    private final String cellPhoneLabel;
    private final String backOfficeDateFormat;
    private final String backOfficeTrimmedDate;

    public SettingsConfiguration(JSONObject json) {
        // Each missing key leaves its field null, so every getter here may return null.
        zipCodeLabel = json.optString("zipCodeLabel", null);
        cellPhoneLabel = json.optString("cellPhoneLabel", null);
        backOfficeDateFormat = json.optString("backOfficeDateFormat", null);
        backOfficeTrimmedDate = json.optString("backOfficeTrimmedDate", null);
    }

    public String getZipCodeLabel() {
        return zipCodeLabel;
    }

    public String getCellPhoneLabel() {
        return cellPhoneLabel;
    }

    public String getBackOfficeDateFormat() {
        return backOfficeDateFormat;
    }

    public String getBackOfficeTrimmedDate() {
        return backOfficeTrimmedDate;
    }
}
