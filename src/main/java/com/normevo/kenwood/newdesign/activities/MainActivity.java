/*
 * Builds the main screen from activity_main, binds its views and finds the top bar inside
 * relativeMain. On a fresh start with a member stored in preferences, it adds the profile fragment
 * to the frame. onDestroy releases the bindings.
 */
package com.normevo.kenwood.newdesign.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.kenwood.R;
import com.normevo.kenwood.activities.DockActivity;
import com.normevo.kenwood.customviews.CustomTopBar;
import com.normevo.kenwood.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.kenwood.utils.BasePreferenceHelper;

/**
 * The main screen: the top bar over a container. With a member signed in, the container shows
 * the member's profile; without one it stays empty. relativeMain is bound by the checked-in
 * MainActivity_ViewBinding.
 */
public class MainActivity extends DockActivity {
    RelativeLayout relativeMain;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout must be set before binding, because ButterKnife looks views up in the content
        // already set; relativeMain is null until this call.
        unbinder = ButterKnife.bind(this);
        // customTopBar is not declared here, so it is inherited, and it is searched for only under
        // relativeMain.
        customTopBar = relativeMain.findViewById(R.id.customTopBar);
        // When savedInstanceState is present, the fragment manager restores the fragment itself,
        // so adding it again would stack a second copy.
        if (savedInstanceState == null && new BasePreferenceHelper(this).getMember() != null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.mainFrameLayout, new ProfileAbstractFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super drops the bound view references while the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
