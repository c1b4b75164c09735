/*
 * Loads the bundled JSON data file once when the process starts and spreads it into shared state.
 * The theme goes into the two static fields that BaseFragment copies in its onCreate, and the
 * currency unit goes into the Configuration singleton. The settings configuration and the default
 * server address go into the preferences that WebClient reads. Any read or parse failure stops app
 * start with an IllegalStateException.
 */
package com.normevo.kenwood;

import android.app.Application;

import com.normevo.kenwood.dao.Client;
import com.normevo.kenwood.dao.Configuration;
import com.normevo.kenwood.theme.Theme;
import com.normevo.kenwood.theme.ThemeManager;
import com.normevo.kenwood.utils.BasePreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's data file (res/raw/app_config.json) at start: the theme, the client's unit, the
 * settings configuration and the club server's default address.
 */
public class BaseApplication extends Application {
    public static ThemeManager themeManager;
    public static Theme theme;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream stream = getResources().openRawResource(R.raw.app_config)) {
            JSONObject config = new JSONObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            theme = new Theme(config.getJSONObject("theme"));
            themeManager = new ThemeManager(theme);
            Configuration.getInstance().setClient(new Client(config.getJSONObject("client").getString("unit")));
            BasePreferenceHelper prefHelper = new BasePreferenceHelper(this);
            prefHelper.setSettingsConfiguration(config.getJSONObject("settingsConfiguration"));
            // The bundled address is only a default: once a server address is saved, later starts
            // leave it alone.
            if (prefHelper.getServerUrl() == null) {
                prefHelper.setServerUrl(config.getString("serverUrl"));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The app's data file cannot be read", e);
        }
    }
}
