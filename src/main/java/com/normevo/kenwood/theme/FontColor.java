/*
 * Reads the three text colour codes from a JSON object into ColorValue holders, which Typography
 * exposes and ThemeManager applies.
 */
package com.normevo.kenwood.theme;

import org.json.JSONObject;

/**
 * Text colours: primary for highlighted text, background for text on the background, disable for
 * inactive text.
 */
public class FontColor {
    private final ColorValue fontPrimaryColor;
    private final ColorValue fontBackgroundColor;
    private final ColorValue fontDisableColor;

    /**
     * json must not be null. Each code is stored unchecked, so a key that is missing or malformed
     * fails only later, when Color.parseColor is called on it.
     */
    public FontColor(JSONObject json) {
        fontPrimaryColor = new ColorValue(json.optString("fontPrimaryColor"));
        fontBackgroundColor = new ColorValue(json.optString("fontBackgroundColor"));
        fontDisableColor = new ColorValue(json.optString("fontDisableColor"));
    }

    public ColorValue getFontPrimaryColor() {
        return fontPrimaryColor;
    }

    public ColorValue getFontBackgroundColor() {
        return fontBackgroundColor;
    }

    public ColorValue getFontDisableColor() {
        return fontDisableColor;
    }
}
