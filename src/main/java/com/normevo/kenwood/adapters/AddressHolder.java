/*
 * Mutable item for the addresses header strip: the name is fixed, while the selection flag starts
 * false and changes only through setSelected.
 */
package com.normevo.kenwood.adapters;

/**
 * One item of the addresses screen's header strip: the address's name and whether it is the
 * selected one.
 */
public class AddressHolder {
    private final String addressName;
    private boolean selected;

    public AddressHolder(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressName() {
        return addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
