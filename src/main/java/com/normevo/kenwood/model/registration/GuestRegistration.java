package com.normevo.kenwood.model.registration;

import com.normevo.kenwood.coredata.Guest;
import com.normevo.kenwood.model.member.Address;

/**
 * Pairs a guest with an address. Both fields stay null until set, and neither setter checks the
 * other.
 */
public class GuestRegistration {
    /**
     * These fully qualified types are the same Address and Guest that are imported above.
     */
    private com.normevo.kenwood.model.member.Address address;
    private com.normevo.kenwood.coredata.Guest guest;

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
