/*
 * Holds one colour code exactly as given, with no parsing or checking; callers parse it when they
 * apply it.
 */
package com.normevo.kenwood.theme;

/**
 * One colour of the theme, as a code that Color.parseColor accepts, such as "#rrggbb".
 */
public class ColorValue {
    private final String colorCode;

    public ColorValue(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getColorCode() {
        return colorCode;
    }
}
