/*
 * Eager single instance holding the Client; getClient returns null until BaseApplication.onCreate
 * calls setClient.
 */
package com.normevo.kenwood.dao;

/**
 * App-wide configuration, filled from the app's data file at start.
 */
public class Configuration {
    private static final Configuration instance = new Configuration();
    private Client client;

    public static Configuration getInstance() {
        return instance;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
