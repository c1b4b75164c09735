package com.normevo.kenwood.dao.lookup;

import android.content.Context;

import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.model.member.AddressType;

import org.json.JSONArray;
import org.json.JSONException;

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
        webClient.request("GET", "lookups/address-types", null, new WebClient.Parser<ArrayList<AddressType>>() {
            @Override
            public ArrayList<AddressType> parse(String text) throws JSONException {
                JSONArray array = new JSONArray(text);
                ArrayList<AddressType> types = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    types.add(new AddressType(array.getJSONObject(i)));
                }
                return types;
            }
        }, callback);
    }

    public void getCountries(WebClient.Callback<ArrayList<Country>> callback) {
        webClient.request("GET", "lookups/countries", null, new WebClient.Parser<ArrayList<Country>>() {
            @Override
            public ArrayList<Country> parse(String text) throws JSONException {
                JSONArray array = new JSONArray(text);
                ArrayList<Country> countries = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    countries.add(new Country(array.getJSONObject(i)));
                }
                return countries;
            }
        }, callback);
    }
}
