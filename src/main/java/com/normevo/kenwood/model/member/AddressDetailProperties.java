/*
 * Six independent visibility flags, read once from JSON. optBoolean yields false for a missing or
 * unreadable key, so every part stays hidden unless the server turns it on.
 */
package com.normevo.kenwood.model.member;

import org.json.JSONObject;

/**
 * Which address details the club shows and edits for a member.
 */
public class AddressDetailProperties {
    private final boolean showAddress;
    private final boolean showTitle;
    private final boolean showEmail;
    private final boolean showPhone;
    private final boolean showFax;
    private final boolean showCompany;

    /**
     * There are no setters, so the flags can't change after construction; changing what the form
     * shows needs a new object built from fresh JSON.
     */
    public AddressDetailProperties(JSONObject json) {
        showAddress = json.optBoolean("showAddress");
        showTitle = json.optBoolean("showTitle");
        showEmail = json.optBoolean("showEmail");
        showPhone = json.optBoolean("showPhone");
        showFax = json.optBoolean("showFax");
        showCompany = json.optBoolean("showCompany");
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public boolean isShowCompany() {
        return showCompany;
    }
}
