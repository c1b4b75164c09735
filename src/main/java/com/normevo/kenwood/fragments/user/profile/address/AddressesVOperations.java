/*
 * The screen side of the address flow. AddressPImpl holds one of these and calls it to toggle
 * loaders, to hand over loaded lists and chosen items, and to move between the address list, the
 * add form and the edit form.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import com.normevo.kenwood.adapters.AddressHolder;
import com.normevo.kenwood.dao.lookup.Country;
import com.normevo.kenwood.dao.lookup.State;
import com.normevo.kenwood.model.member.Address;
import com.normevo.kenwood.model.member.AddressDetailProperties;
import com.normevo.kenwood.model.member.AddressType;

import java.util.ArrayList;

/**
 * What AddressPImpl asks of the addresses screen. All calls come on the main thread.
 */
public interface AddressesVOperations {
    /**
     * Called only after loadAddressTypes and loadCountries, so the add form can fill its pickers.
     * The address is the one passed to getAddressTypes.
     */
    void addNewAddress(Address address);

    void hideAddress();

    void hideAddressTypes();

    void hideBtnAddAddress();

    void hideButtonEdit();

    void hideCountries();

    void hideLoaders();

    void hideStates();

    void loadAddressTypes(ArrayList<AddressType> addressTypes);

    void loadAddresses(ArrayList<Address> addresses);

    void loadCountries(ArrayList<Country> countries);

    /**
     * Given in the same callback as loadAddresses, and always before it.
     */
    void loadMemberAddressProperties(AddressDetailProperties addressProperties);

    /**
     * position is the type's index in the list given to loadAddressTypes.
     */
    void loadSelectedAddressType(AddressType addressType, int position);

    /**
     * position is the country's index in the list given to loadCountries.
     */
    void loadSelectedCountry(Country country, int position);

    /**
     * position is the state's index in its country's states.
     */
    void loadSelectedState(State state, int position);

    /**
     * Called after a successful add or update, to return to the address list.
     */
    void showAddress();

    void showBtnAddAddress();

    void showButtonEdit();

    /**
     * As with addNewAddress, called only after both look-up lists have been loaded.
     */
    void showEditAddress(Address address);

    /**
     * One header for each address given to loadAddresses, in the same order.
     */
    void showHeaderAddresses(ArrayList<AddressHolder> headers);

    void showLoaders();

    void showMessage(String message);

    void showStates();
}
