/*
 * An immutable name and type code. The constructor doesn't check the code, so values other than 1
 * and 2 are kept as given.
 */
package com.normevo.kenwood.model.newdesign.home;

/**
 * A kind of glance item. Type 1 is on the member's home and can be dragged or removed; type 2 can
 * be added.
 */
public class AppGlanceType {
    private final String name;
    private final int type;

    public AppGlanceType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
