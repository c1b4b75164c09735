/*
 * Reads the primary, secondary, background and divider colour codes from the palette JSON object;
 * ThemeManager turns them into view backgrounds, and primary also into text colour.
 */
package com.normevo.kenwood.theme;

import org.json.JSONObject;

/**
 * Background colours of the theme.
 */
public class Palette {
    private final ColorValue primaryColor;
    private final ColorValue secondaryColor;
    private final ColorValue backgroundColor;
    private final ColorValue dividerColor;

    /**
     * json must not be null; the codes are kept as read and parsed only when applied, so a bad one
     * surfaces then.
     */
    public Palette(JSONObject json) {
        primaryColor = new ColorValue(json.optString("primaryColor"));
        secondaryColor = new ColorValue(json.optString("secondaryColor"));
        backgroundColor = new ColorValue(json.optString("backgroundColor"));
        dividerColor = new ColorValue(json.optString("dividerColor"));
    }

    public ColorValue getPrimaryColor() {
        return primaryColor;
    }

    public ColorValue getSecondaryColor() {
        return secondaryColor;
    }

    public ColorValue getBackgroundColor() {
        return backgroundColor;
    }

    public ColorValue getDividerColor() {
        return dividerColor;
    }
}
