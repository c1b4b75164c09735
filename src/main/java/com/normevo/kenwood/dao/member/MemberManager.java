/*
 * Builds each member request for WebClient: the method, a path under the server address, an
 * optional JSON body and a parser. The member id goes into the path, e.g. 42 gives
 * "members/42/addresses". Callers can take the id from the MemberDetails that signIn answers with.
 * Every answer and failure comes through the given callback on the main thread.
 */
package com.normevo.kenwood.dao.member;

import android.content.Context;

import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.model.MemberProfileProperties;
import com.normevo.kenwood.model.member.Address;
import com.normevo.kenwood.model.member.AddressDetailProperties;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The club server's member calls: sign-in, profile properties and addresses. Answers arrive on
 * the main thread.
 */
public class MemberManager {
    private final WebClient webClient;

    public MemberManager(Context context) {
        webClient = new WebClient(context);
    }

    public void signIn(String userName, String password, WebClient.Callback<MemberDetails> callback) {
        JSONObject body = new JSONObject();
        try {
            // The user name and password travel in the body, not the path.
            body.put("userName", userName).put("password", password);
        } catch (JSONException e) {
            // A failed put becomes an unchecked exception, so signIn declares no checked
            // exception.
            throw new IllegalArgumentException(e);
        }
        webClient.request("POST", "members/signin", body, WebClient.objectOf(MemberDetails::new), callback);
    }

    public void getProfileProperties(int memberId, WebClient.Callback<MemberProfileProperties> callback) {
        webClient.request("GET", "members/" + memberId + "/profile-properties", null, WebClient.objectOf(MemberProfileProperties::new), callback);
    }

    public void getAddressDetailProperties(int memberId, WebClient.Callback<AddressDetailProperties> callback) {
        webClient.request("GET", "members/" + memberId + "/address-properties", null, WebClient.objectOf(AddressDetailProperties::new), callback);
    }

    /**
     * The member's addresses in the server's order.
     */
    public void getAddresses(int memberId, WebClient.Callback<ArrayList<Address>> callback) {
        // An empty array from the server gives an empty list.
        webClient.request("GET", "members/" + memberId + "/addresses", null, WebClient.listOf(Address::new), callback);
    }

    /**
     * Answers with the address as stored, with the id the server gave it.
     */
    public void addAddress(int memberId, Address address, WebClient.Callback<Address> callback) {
        webClient.request("POST", "members/" + memberId + "/addresses", toJson(address), WebClient.objectOf(Address::new), callback);
    }

    public void updateAddress(int memberId, Address address, WebClient.Callback<Address> callback) {
        // The address's own id goes into the path, so the address must already carry the id the
        // server gave it, from getAddresses or addAddress.
        webClient.request("PUT", "members/" + memberId + "/addresses/" + address.getAddressId(), toJson(address), WebClient.objectOf(Address::new), callback);
    }

    /**
     * Shared by add and update; turns the checked JSONException from Address.toJson into an
     * unchecked one before any request is sent.
     */
    private static JSONObject toJson(Address address) {
        try {
            return address.toJson();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
