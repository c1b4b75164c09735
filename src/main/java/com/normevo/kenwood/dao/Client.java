/*
 * Immutable holder of the currency unit, which BaseApplication reads from the data file's client
 * object.
 */
package com.normevo.kenwood.dao;

/**
 * The club the app serves; its currency unit prefixes every amount.
 */
public class Client {
    private final String unit;

    public Client(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
