/*
 * One member address, moved between the club server's JSON and the address form. The JSON
 * constructor reads every field, and toJson writes the same keys back. A form builds a new address
 * with the empty constructor and setters. The id has no setter, so it only comes from parsed JSON,
 * and AddressPImpl uses a null id to choose between add and update.
 */
package com.normevo.kenwood.model.member;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of a member's addresses, as the club server sends and stores it. A new address has no id
 * until the server gives it one.
 */
public class Address {
    private String addressId;
    private int addressTypeId;
    private String addressTypeName;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String title;
    private String phone;
    private String email;
    private String fax;
    private String city;
    private String postalCode;
    private String companyName;
    private int countryId;
    private String countryName;
    private int stateId;
    private String stateName;

    /**
     * Leaves every text field null and every id 0, with no address id, so saving this address goes
     * through the add call.
     */
    public Address() {
    }

    public Address(JSONObject json) {
        // With a null fallback, a missing key gives null rather than an empty string.
        addressId = json.optString("addressId", null);
        // optInt gives 0 for a missing or unreadable key, so 0 here means no type; countryId and
        // stateId behave the same way.
        addressTypeId = json.optInt("addressTypeId");
        addressTypeName = json.optString("addressTypeName", null);
        addressLine1 = json.optString("addressLine1", null);
        addressLine2 = json.optString("addressLine2", null);
        addressLine3 = json.optString("addressLine3", null);
        title = json.optString("title", null);
        phone = json.optString("phone", null);
        email = json.optString("email", null);
        fax = json.optString("fax", null);
        city = json.optString("city", null);
        postalCode = json.optString("postalCode", null);
        companyName = json.optString("companyName", null);
        countryId = json.optInt("countryId");
        countryName = json.optString("countryName", null);
        stateId = json.optInt("stateId");
        stateName = json.optString("stateName", null);
    }

    /**
     * Null fields are left out.
     */
    public JSONObject toJson() throws JSONException {
        // The int ids are always written, so an address whose ids were never set sends 0 for each
        // of them. An address parsed from JSON and written back carries the same keys, except
        // those it was missing.
        return new JSONObject()
                .put("addressId", addressId)
                .put("addressTypeId", addressTypeId)
                .put("addressTypeName", addressTypeName)
                .put("addressLine1", addressLine1)
                .put("addressLine2", addressLine2)
                .put("addressLine3", addressLine3)
                .put("title", title)
                .put("phone", phone)
                .put("email", email)
                .put("fax", fax)
                .put("city", city)
                .put("postalCode", postalCode)
                .put("companyName", companyName)
                .put("countryId", countryId)
                .put("countryName", countryName)
                .put("stateId", stateId)
                .put("stateName", stateName);
    }

    /**
     * Numeric text, or null for an address not yet saved.
     */
    public String getAddressId() {
        return addressId;
    }

    /**
     * AddressPImpl.getSelectedAddressType matches this value against AddressType ids to find the
     * picker position.
     */
    public int getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    /**
     * This name is the text AddressPImpl puts in the address's header, so it should match the
     * chosen type.
     */
    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * Setting the id leaves countryName unchanged, so a form that changes the country must set
     * both, or the two will disagree.
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * 0 when no state is set.
     */
    public int getStateId() {
        return stateId;
    }

    /**
     * As with the country, the id and stateName are set separately and are not kept in step with
     * each other.
     */
    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
