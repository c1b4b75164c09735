/*
 * Stores the settings JSON, the server address and the signed-in member as strings in one private
 * preferences file, so every instance, in the app or in a test, sees the same values. Objects are
 * written as JSON text and parsed again on each read through getJson. getJson logs unparsable text
 * and turns it into null. MainActivity takes a null from getMember to mean that nobody is signed
 * in.
 */
package com.normevo.kenwood.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.dao.SettingsConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values the app keeps between starts, in SharedPreferences.
 */
public class BasePreferenceHelper {
    private static final String KEY_SETTINGS_CONFIGURATION = "settings_configuration";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_MEMBER = "member";
    private final SharedPreferences preferences;

    public BasePreferenceHelper(Context context) {
        // Every instance opens the same named file, so a value written through one helper is read
        // by any other.
        preferences = context.getSharedPreferences("kenwood_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Null until the settings have been stored.
     */
    public SettingsConfiguration getSettingsConfiguration() {
        JSONObject json = getJson(KEY_SETTINGS_CONFIGURATION);
        // Stored text that no longer parses also yields null.
        return json == null ? null : new SettingsConfiguration(json);
    }

    public void setSettingsConfiguration(JSONObject settings) {
        putString(KEY_SETTINGS_CONFIGURATION, settings.toString());
    }

    /**
     * The club server's base address, ending in "/".
     */
    public String getServerUrl() {
        // Null until setServerUrl has been called; the value comes back exactly as it was stored.
        return preferences.getString(KEY_SERVER_URL, null);
    }

    public void setServerUrl(String serverUrl) {
        putString(KEY_SERVER_URL, serverUrl);
    }

    /**
     * The signed-in member, or null when nobody is signed in.
     */
    public MemberDetails getMember() {
        JSONObject json = getJson(KEY_MEMBER);
        return json == null ? null : new MemberDetails(json);
    }

    public void setMember(MemberDetails member) {
        try {
            // toJson's checked JSONException is rethrown unchecked, so a member that cannot be
            // serialised fails the setter and nothing is stored.
            putString(KEY_MEMBER, member.toJson().toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject getJson(String key) {
        String value = preferences.getString(key, null);
        try {
            // A JSONException here means the stored text was not a JSON object; it is logged and
            // treated as absent.
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            Utilities.log(e);
            return null;
        }
    }

    private void putString(String key, String value) {
        // commit writes synchronously and returns only once the value is on disk, unlike apply.
        preferences.edit().putString(key, value).commit();
    }
}
