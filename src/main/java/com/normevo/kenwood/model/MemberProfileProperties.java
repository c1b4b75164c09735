/*
 * Reads one flag from JSON. optBoolean gives false when "editAddress" is missing or can't be read
 * as a boolean, so editing is off unless the server allows it.
 */
package com.normevo.kenwood.model;

import org.json.JSONObject;

/**
 * What the club lets a member change in the profile.
 */
public class MemberProfileProperties {
    private final boolean editAddress;

    public MemberProfileProperties(JSONObject json) {
        editAddress = json.optBoolean("editAddress");
    }

    public boolean isEditAddress() {
        return editAddress;
    }
}
