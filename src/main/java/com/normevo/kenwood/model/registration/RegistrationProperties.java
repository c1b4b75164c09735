/*
 * Collects settings for a registration form: lookup lists of countries, address types and member
 * types, plus display settings for each field. Nine text fields each have their own AddressItem,
 * created at construction, so their getters return non-null values unless a setter is given null.
 * Gender and date of birth use one of three int codes instead. The lookup lists start null, and
 * each setter stores the caller's list object, which its getter then returns, so changes a caller
 * makes to that list are visible through this object.
 */
package com.normevo.kenwood.model.registration;

import com.normevo.kenwood.dao.lookup.Country;
import com.normevo.kenwood.model.member.AddressType;

import java.util.ArrayList;

public class RegistrationProperties {

    /**
     * Codes used for gender and dob; setGender and setDob accept any int, so a value outside 1 to
     * 3 is not rejected here.
     */
    public static final int REGISTRATION_DO_NOT_SHOW_FIELD=1;
    public static final int REGISTRATION_SHOW_FIELD=2;
    public static final int REGISTRATION_SHOW_FIELD_MENDATORY=3;

    /**
     * These stay null until the matching setter runs, so code that iterates them must check for
     * null first.
     */
    private ArrayList<Country> countries;
    private ArrayList<AddressType> addressNames;
    private ArrayList<MemberType> memberTypes;

    /**
     * Each field gets its own AddressItem instance, so changing one field's flags through its
     * getter leaves the others unchanged; both flags start true.
     */
    private AddressItem address = new AddressItem();
    private AddressItem firstName = new AddressItem();
    private AddressItem lastName = new AddressItem();
    private AddressItem email = new AddressItem();
    private AddressItem password = new AddressItem();
    private AddressItem phone = new AddressItem();
    private AddressItem city = new AddressItem();
    private AddressItem state = new AddressItem();
    private AddressItem zipCode = new AddressItem();
    /**
     * Gender and date of birth start at code 1, REGISTRATION_DO_NOT_SHOW_FIELD, while the
     * AddressItem fields above start with both flags true.
     */
    private int gender = REGISTRATION_DO_NOT_SHOW_FIELD;
    private int dob = REGISTRATION_DO_NOT_SHOW_FIELD;

    public AddressItem getAddress() {
        return address;
    }

    public ArrayList<AddressType> getAddressNames() {
        return addressNames;
    }

    public AddressItem getCity() {
        return city;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public int getDob() {
        return dob;
    }

    public AddressItem getEmail() {
        return email;
    }

    public AddressItem getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public AddressItem getLastName() {
        return lastName;
    }

    public ArrayList<MemberType> getMemberTypes() {
        return memberTypes;
    }

    public AddressItem getPassword() {
        return password;
    }

    public AddressItem getPhone() {
        return phone;
    }

    public AddressItem getState() {
        return state;
    }

    public AddressItem getZipCode() {
        return zipCode;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public void setAddressNames(ArrayList<AddressType> addressNames) {
        this.addressNames = addressNames;
    }

    public void setCity(AddressItem city) {
        this.city = city;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public void setDob(int dob) {
        this.dob = dob;
    }

    public void setEmail(AddressItem email) {
        this.email = email;
    }

    public void setFirstName(AddressItem firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLastName(AddressItem lastName) {
        this.lastName = lastName;
    }

    public void setMemberTypes(ArrayList<MemberType> memberTypes) {
        this.memberTypes = memberTypes;
    }

    public void setPassword(AddressItem password) {
        this.password = password;
    }

    public void setPhone(AddressItem phone) {
        this.phone = phone;
    }

    public void setState(AddressItem state) {
        this.state = state;
    }

    public void setZipCode(AddressItem zipCode) {
        this.zipCode = zipCode;
    }

}
