/*
 * Immutable state read from one JSON object; a missing id gives 0 and a missing name null.
 */
package com.normevo.kenwood.dao.lookup;

import org.json.JSONObject;

/**
 * A state or province of a country.
 */
public class State {
    private final int stateId;
    private final String stateName;

    public State(JSONObject json) {
        stateId = json.optInt("stateId");
        stateName = json.optString("stateName", null);
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
