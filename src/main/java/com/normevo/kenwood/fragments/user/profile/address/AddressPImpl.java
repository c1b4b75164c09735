/*
 * Sits between the addresses screen and the club server. getAddressDetailProperties must run
 * first, because it records memberId, which addNewAddress later saves to. getAddressTypes fills
 * addressTypes and countries, which the getSelected* lookups search. Every server call uses
 * Failing, so any refusal hides the loaders and shows the server's message. Success results are
 * handed to the view in a fixed order.
 */
package com.normevo.kenwood.fragments.user.profile.address;

import android.app.Activity;

import com.normevo.kenwood.adapters.AddressHolder;
import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.dao.lookup.Country;
import com.normevo.kenwood.dao.lookup.LookUpManager;
import com.normevo.kenwood.dao.lookup.State;
import com.normevo.kenwood.dao.member.MemberManager;
import com.normevo.kenwood.model.member.Address;
import com.normevo.kenwood.model.member.AddressDetailProperties;
import com.normevo.kenwood.model.member.AddressType;

import java.util.ArrayList;

/**
 * The addresses screen's presenter: loads the member's addresses, the look-up lists and saves an
 * address through the club server, and hands the results to the view on the main thread.
 */
public class AddressPImpl {
    private final AddressesVOperations view;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;
    /**
     * Set only by getAddressDetailProperties; until then it is 0, and addNewAddress would send
     * that.
     */
    private int memberId;
    /**
     * The lists last given to the view; the getSelected* lookups answer from them.
     */
    private ArrayList<AddressType> addressTypes = new ArrayList<>();
    /**
     * Both lists start empty so the getSelected* lookups find nothing, instead of failing, before
     * getAddressTypes has answered.
     */
    private ArrayList<Country> countries = new ArrayList<>();

    /**
     * The context is not kept; only the view and the two managers are stored.
     */
    public AddressPImpl(Activity context, AddressesVOperations view, MemberManager memberManager, LookUpManager lookUpManager) {
        this.view = view;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }

    /**
     * Loads the properties, then the addresses, and gives the view both before the headers: one
     * header per address, in the same order, named by the address's type. fromRoster does not
     * change the request.
     */
    public void getAddressDetailProperties(final int memberId, boolean fromRoster) {
        this.memberId = memberId;
        // One loader covers both requests. It is hidden after the second succeeds, or by Failing
        // when either request is refused.
        view.showLoaders();
        memberManager.getAddressDetailProperties(memberId, new Failing<AddressDetailProperties>() {
            @Override
            public void onSuccess(final AddressDetailProperties properties) {
                // The addresses are requested only after the properties arrive, so the view always
                // gets the properties before the list. If the first request is refused, the second
                // never starts.
                memberManager.getAddresses(memberId, new Failing<ArrayList<Address>>() {
                    @Override
                    public void onSuccess(ArrayList<Address> addresses) {
                        view.loadMemberAddressProperties(properties);
                        view.loadAddresses(addresses);
                        ArrayList<AddressHolder> headers = new ArrayList<>();
                        // For example, two addresses typed "Home" and "Office" give the headers
                        // "Home" then "Office"; an empty list gives an empty header list.
                        for (Address address : addresses) {
                            headers.add(new AddressHolder(address.getAddressTypeName()));
                        }
                        view.showHeaderAddresses(headers);
                        view.hideLoaders();
                    }
                });
            }
        });
    }

    /**
     * Loads the address types and the countries, gives them to the view, then opens the add form
     * (ADD_ADDRESS) or the edit form (any other mode) for the address.
     */
    public void getAddressTypes(final int mode, final Address address) {
        // The types and countries requests run one after the other, and nothing reaches the view
        // until both succeed. A refusal of either leaves both stored lists as they were.
        lookUpManager.getAddressTypes(new Failing<ArrayList<AddressType>>() {
            @Override
            public void onSuccess(final ArrayList<AddressType> types) {
                lookUpManager.getCountries(new Failing<ArrayList<Country>>() {
                    @Override
                    public void onSuccess(ArrayList<Country> result) {
                        // These fields are replaced only here, so the getSelected* lookups always
                        // answer from the latest load in which both requests succeeded.
                        addressTypes = types;
                        countries = result;
                        view.loadAddressTypes(types);
                        view.loadCountries(result);
                        if (mode == AddressesFragment.ADD_ADDRESS) {
                            view.addNewAddress(address);
                        } else {
                            view.showEditAddress(address);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds an address without an id and updates one with an id, then takes the view back to the
     * reloaded list. The address already carries the chosen country, so selectedCountry is not
     * read.
     */
    public void addNewAddress(Address address, Country selectedCountry) {
        // One callback serves both add and update, since either way the view just goes back to the
        // list.
        Failing<Address> callback = new Failing<Address>() {
            @Override
            public void onSuccess(Address saved) {
                view.showAddress();
            }
        };
        // A null id marks an address never saved; Address has no setter for the id, so only one
        // parsed from server JSON carries it.
        if (address.getAddressId() == null) {
            memberManager.addAddress(memberId, address, callback);
        } else {
            memberManager.updateAddress(memberId, address, callback);
        }
    }

    /**
     * Answers before returning, from the loaded types; an unknown id gives no call.
     */
    public void getSelectedAddressType(int addressTypeId) {
        // Linear search in which the first match wins if ids repeat. For example, with type ids
        // [3, 5, 9], asking for 5 calls loadSelectedAddressType with the second type and index 1.
        for (int i = 0; i < addressTypes.size(); i++) {
            if (addressTypes.get(i).getAddressTypeId() == addressTypeId) {
                view.loadSelectedAddressType(addressTypes.get(i), i);
                return;
            }
        }
    }

    /**
     * Answers before returning, from the loaded countries; an unknown id gives no call.
     */
    public void getSelectedCountry(int countryId) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryId() == countryId) {
                view.loadSelectedCountry(countries.get(i), i);
                return;
            }
        }
    }

    /**
     * Answers before returning, from the country's states; an unknown id gives no call.
     */
    public void getSelectedState(Country country, int stateId) {
        // Searches only the given country's states, so the state must belong to that country to be
        // found.
        ArrayList<State> states = country.getStates();
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getStateId() == stateId) {
                view.loadSelectedState(states.get(i), i);
                return;
            }
        }
    }

    /**
     * A server call whose refusal goes to the view's message.
     */
    private abstract class Failing<T> implements WebClient.Callback<T> {
        /**
         * Each use supplies only onSuccess; refusals are handled the same way everywhere through
         * this shared onFailure.
         */
        @Override
        public void onFailure(String message) {
            view.hideLoaders();
            view.showMessage(message);
        }
    }
}
