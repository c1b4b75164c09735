/*
 * Reads the fontColor object and the h1, h2 and b1 style objects from the typography JSON.
 * ThemeManager takes the colours from FontColor and the size and weight from each TextStyle.
 */
package com.normevo.kenwood.theme;

import org.json.JSONObject;

/**
 * Font colours and the H1, H2 and B1 text styles.
 */
public class Typography {
    private final FontColor fontColor;
    private final TextStyle h1;
    private final TextStyle h2;
    private final TextStyle b1;

    /**
     * All four keys must hold objects, since a missing one passes null to a constructor that reads
     * from it directly.
     */
    public Typography(JSONObject json) {
        fontColor = new FontColor(json.optJSONObject("fontColor"));
        h1 = new TextStyle(json.optJSONObject("h1"));
        h2 = new TextStyle(json.optJSONObject("h2"));
        b1 = new TextStyle(json.optJSONObject("b1"));
    }

    public FontColor getFontColor() {
        return fontColor;
    }

    public TextStyle getH1() {
        return h1;
    }

    public TextStyle getH2() {
        return h2;
    }

    public TextStyle getB1() {
        return b1;
    }

    /**
     * A text size in sp and whether the text is bold.
     */
    public static class TextStyle {
        private final float size;
        private final boolean bold;

        TextStyle(JSONObject json) {
            // A missing or non-numeric size falls back to 14 sp; the double is narrowed to float
            // for TextView.setTextSize.
            size = (float) json.optDouble("size", 14);
            // A missing or non-boolean bold gives false, which means normal weight.
            bold = json.optBoolean("bold");
        }

        public float getSize() {
            return size;
        }

        public boolean isBold() {
            return bold;
        }
    }
}
