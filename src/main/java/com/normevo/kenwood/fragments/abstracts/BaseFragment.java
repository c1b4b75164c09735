/*
 * In onCreate each fragment copies the theme objects that BaseApplication loaded and makes its own
 * preferences helper. In onViewCreated it runs three hooks in a fixed order: applyFragmentTheme,
 * setEventListeners, then setCustomTopBar with the activity's bar. Subclasses override these hooks
 * and implement initPresenters and getArgumentsData, which nothing here calls. The rest are
 * helpers for subclasses: a reusable loader, an info dialog, mail and dial intents, and the arrow
 * at the right of picker fields.
 */
package com.normevo.kenwood.fragments.abstracts;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normevo.kenwood.BaseApplication;
import com.normevo.kenwood.R;
import com.normevo.kenwood.activities.DockActivity;
import com.normevo.kenwood.customviews.CustomTopBar;
import com.normevo.kenwood.theme.Theme;
import com.normevo.kenwood.theme.ThemeManager;
import com.normevo.kenwood.utils.BasePreferenceHelper;
import com.normevo.kenwood.utils.Utilities;

/**
 * Base of the app's fragments, which live in a DockActivity. Once the view is created it applies
 * the fragment's theme, sets its listeners and lets it set up the top bar, in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected ThemeManager themeManager;
    protected Theme theme;
    protected BasePreferenceHelper prefHelper;
    private ProgressBar loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These static fields are set in BaseApplication.onCreate, which runs before any fragment
        // is created, so they are already filled here.
        themeManager = BaseApplication.themeManager;
        theme = BaseApplication.theme;
        prefHelper = new BasePreferenceHelper(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyFragmentTheme();
        setEventListeners();
        // Runs each time a view is created, so every fragment resets the shared bar; the default
        // hides any icon a previous fragment showed.
        setCustomTopBar(getCustomTopBar());
    }

    /**
     * Creates the fragment's presenters.
     */
    public abstract void initPresenters();

    /**
     * Reads the fragment's arguments.
     */
    public abstract void getArgumentsData();

    /**
     * Puts the theme on the fragment's views; nothing by default.
     */
    protected void applyFragmentTheme() {
    }

    /**
     * Sets the listeners of the fragment's views; nothing by default.
     */
    protected void setEventListeners() {
    }

    /**
     * Sets up the top bar for this fragment. By default it offers no right icon.
     */
    public void setCustomTopBar(CustomTopBar topBar) {
        // A subclass that overrides this and wants no icon must hide it itself; otherwise an
        // earlier fragment's icon and handler stay.
        topBar.hideRightIcons();
    }

    public CustomTopBar getCustomTopBar() {
        // Throws ClassCastException if the fragment is hosted by an activity that is not a
        // DockActivity.
        return ((DockActivity) getActivity()).getCustomTopBar();
    }

    /**
     * The signed-in member's id.
     */
    public int getMemberId() {
        // Assumes a member is stored in the preferences; the result of getMember is used without a
        // null check.
        return prefHelper.getMember().getMemberId();
    }

    /**
     * A progress indicator over the middle of the screen.
     */
    public void showLoader() {
        // One ProgressBar per fragment, made on first use and reused after that.
        if (loader == null) {
            loader = new ProgressBar(getActivity());
            // The activity's content frame is a FrameLayout, so the centered gravity in the layout
            // params places the loader mid-screen.
            ViewGroup content = getActivity().findViewById(android.R.id.content);
            content.addView(loader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        // Before the first showLoader there is nothing to hide, so the call does nothing.
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog has a single OK button that only closes it.
     */
    public void showInfoDialog(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void openEmailApp(String email) {
        // The address is appended as given after "mailto:", without encoding.
        startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public void dialPhone(String phone) {
        startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * When no installed app handles the intent, the error is only logged and the user sees
     * nothing.
     */
    private void startIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utilities.log(e);
        }
    }

    /**
     * Puts the up arrow at the field's right, where a picker field shows whether its picker is
     * open. A null field is ignored.
     */
    public void showUpArrow(TextView field) {
        setRightDrawable(field, R.drawable.ic_up_arrow);
    }

    /**
     * Counterpart of showUpArrow with the down arrow; a null field is ignored here too.
     */
    public void showDownArrow(TextView field) {
        setRightDrawable(field, R.drawable.ic_down_arrow);
    }

    private void setRightDrawable(TextView field, int drawableRes) {
        if (field != null) {
            // getCompoundDrawables returns left, top, right and bottom in that order, so indexes
            // 0, 1 and 3 keep the other three sides.
            Drawable[] drawables = field.getCompoundDrawables();
            setViewDrawablesLTRB(field, drawables[0], drawables[1], getDrawable(drawableRes), drawables[3]);
        }
    }

    public Drawable getDrawable(int drawableRes) {
        return Utilities.getDrawableForViews(getActivity(), drawableRes);
    }

    public void setViewDrawablesLTRB(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Sizes each drawable by its intrinsic size; a null side gets no drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
