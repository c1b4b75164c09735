/*
 * Splits the theme JSON into a Palette and a Typography, both built once in the constructor and
 * read by ThemeManager on every styling call.
 */
package com.normevo.kenwood.theme;

import org.json.JSONObject;

/**
 * The app's colours and text styles, read from the "theme" part of the app's data file.
 */
public class Theme {
    private final Palette palette;
    private final Typography typography;

    /**
     * Both keys must hold objects: optJSONObject gives null for a missing key, and both
     * constructors read directly from what they get.
     */
    public Theme(JSONObject json) {
        palette = new Palette(json.optJSONObject("palette"));
        typography = new Typography(json.optJSONObject("typography"));
    }

    public Palette getPalette() {
        return palette;
    }

    public Typography getTypography() {
        return typography;
    }

    /**
     * The primary colour's code, for callers that need it as a string.
     */
    public String getPrimaryColor() {
        return palette.getPrimaryColor().getColorCode();
    }
}
