/*
 * Pairs a Guest with an Address in one mutable holder; both start null until set, and each getter
 * returns the stored reference as it is.
 */
package com.normevo.kenwood.model.registration;

import com.normevo.kenwood.coredata.Guest;
import com.normevo.kenwood.model.member.Address;

public class GuestRegistration {
    private Address address;
    private Guest guest;

    public Address getAddress() {
        return address;
    }

    public Guest getGuest() {
        return guest;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }
}
