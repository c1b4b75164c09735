/*
 * Immutable except for its states list; builds itself and each State from one JSON object of the
 * countries look-up.
 */
package com.normevo.kenwood.dao.lookup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A country with its states; the list is empty for a country without states.
 */
public class Country {
    private final int countryId;
    private final String countryName;
    private final ArrayList<State> states = new ArrayList<>();

    public Country(JSONObject json) {
        // A missing id reads as 0 and a missing name as null.
        countryId = json.optInt("countryId");
        countryName = json.optString("countryName", null);
        JSONArray array = json.optJSONArray("states");
        // A missing or non-array states key leaves the list empty; states keep the server's order.
        for (int i = 0; array != null && i < array.length(); i++) {
            states.add(new State(array.optJSONObject(i)));
        }
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns the list itself, so a caller's changes show in this Country.
     */
    public ArrayList<State> getStates() {
        return states;
    }
}
