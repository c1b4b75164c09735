/*
 * Thin layer over WebClient: each method sends a GET without body to a fixed path and parses the
 * answer as a JSON array. Each element is built into one item with that item's JSON constructor,
 * and failures come back through the callback's onFailure.
 */
package com.normevo.kenwood.dao.lookup;

import android.content.Context;

import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.model.member.AddressType;

import java.util.ArrayList;

/**
 * The club server's look-up lists: address types, and countries with their states. Answers
 * arrive on the main thread.
 */
public class LookUpManager {
    private final WebClient webClient;

    public LookUpManager(Context context) {
        webClient = new WebClient(context);
    }

    public void getAddressTypes(WebClient.Callback<ArrayList<AddressType>> callback) {
        webClient.request("GET", "lookups/address-types", null, WebClient.listOf(AddressType::new), callback);
    }

    public void getCountries(WebClient.Callback<ArrayList<Country>> callback) {
        webClient.request("GET", "lookups/countries", null, WebClient.listOf(Country::new), callback);
    }
}
