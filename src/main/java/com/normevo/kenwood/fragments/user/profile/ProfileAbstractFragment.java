/*
 * Order of calls matters here: onCreate reads the member and builds both managers, onCreateView
 * finds the picker container, and onViewCreated starts the properties request whose success adds
 * the child. The top bar is titled with the member's display name. Either callback hides the
 * loader, and only a success leaves properties non-null.
 */
package com.normevo.kenwood.fragments.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.normevo.kenwood.R;
import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.customviews.CustomTopBar;
import com.normevo.kenwood.customviews.nextgenpicker.NextGenPicker;
import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.dao.lookup.LookUpManager;
import com.normevo.kenwood.dao.member.MemberManager;
import com.normevo.kenwood.fragments.abstracts.BaseFragment;
import com.normevo.kenwood.fragments.user.profile.address.AddressesFragment;
import com.normevo.kenwood.model.MemberProfileProperties;

/**
 * The signed-in member's profile. It loads the member's profile properties from the club server,
 * then shows the addresses screen as its child, which takes the managers, the picker container,
 * the member and the properties from here.
 */
public class ProfileAbstractFragment extends BaseFragment {
    public MemberManager memberManager;
    public LookUpManager lookUpManager;
    /**
     * Null here: the child makes its own picker and adds it to pickerGeneral.
     */
    public NextGenPicker nextGenPicker;
    /**
     * Below the child's screen, where the picker shows.
     */
    public LinearLayout pickerGeneral;
    private MemberDetails member;
    private MemberProfileProperties properties;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, before any view exists; onViewCreated and setCustomTopBar both use it,
        // so it must be set by the time the view is created.
        member = prefHelper.getMember();
        // The managers are built in onCreate so they exist before onViewCreated's request and
        // before the child reads them from this fragment.
        initPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Kept in a public field so the child can reach this container and attach its picker below
        // its own screen.
        pickerGeneral = view.findViewById(R.id.pickerGeneral);
        return view;
    }

    /**
     * The child is added once the properties have arrived, because it reads them when it is
     * created. A refusal is shown instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown once before the request; each callback hides it, so it never stays up after an
        // answer.
        showLoader();
        memberManager.getProfileProperties(member.getMemberId(), new WebClient.Callback<MemberProfileProperties>() {
            @Override
            public void onSuccess(MemberProfileProperties result) {
                hideLoader();
                // Stored before the child is added, so getProperties is already non-null when the
                // child reads it.
                properties = result;
                // isAdded stops the callback from touching the child fragment manager after this
                // fragment has been detached. The null check keeps a second AddressesFragment from
                // being stacked when a child is already in the container, for example after the
                // view is recreated and the request runs again.
                if (isAdded() && getChildFragmentManager().findFragmentById(R.id.profileContainer) == null) {
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.profileContainer, AddressesFragment.newInstance())
                            .commit();
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoader();
                // The dialog is shown only while attached; a refusal that arrives after detaching
                // is dropped.
                if (isAdded()) {
                    showInfoDialog(message);
                }
            }
        });
    }

    @Override
    public void initPresenters() {
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());
    }

    /**
     * No arguments: the member comes from the preferences.
     */
    @Override
    public void getArgumentsData() {
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.setTitle(member.getDisplayName());
    }

    public MemberDetails getMember() {
        return member;
    }

    /**
     * The member's profile properties from the club server; null until they have arrived.
     */
    public MemberProfileProperties getProperties() {
        return properties;
    }

    /**
     * False: this profile is the signed-in member's own, not one opened from the roster.
     */
    public boolean isFromRoaster() {
        return false;
    }
}
