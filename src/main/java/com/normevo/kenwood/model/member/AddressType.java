/*
 * Parsed from JSON: a missing id becomes 0 and a missing name null. AddressPImpl matches this id
 * against Address.getAddressTypeId to find the selected type.
 */
package com.normevo.kenwood.model.member;

import org.json.JSONObject;

/**
 * A kind of address the club knows, such as home or office.
 */
public class AddressType {
    private final int addressTypeId;
    private final String addressTypeName;

    public AddressType(JSONObject json) {
        addressTypeId = json.optInt("addressTypeId");
        addressTypeName = json.optString("addressTypeName", null);
    }

    public int getAddressTypeId() {
        return addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }
}
