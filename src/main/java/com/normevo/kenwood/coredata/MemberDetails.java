/*
 * Keeps the member id and display name and round-trips them through JSON, with the constructor
 * reading what toJson writes.
 */
package com.normevo.kenwood.coredata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in member, as the club server answers a sign-in. Kept in the preferences as JSON.
 */
public class MemberDetails {
    private final int memberId;
    private final String displayName;

    public MemberDetails(JSONObject json) {
        // A missing id reads as 0 and a missing name as null.
        memberId = json.optInt("memberId");
        displayName = json.optString("displayName", null);
    }

    public JSONObject toJson() throws JSONException {
        // With a null displayName the put leaves the key out, which the constructor reads back as
        // null.
        return new JSONObject().put("memberId", memberId).put("displayName", displayName);
    }

    public int getMemberId() {
        return memberId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
