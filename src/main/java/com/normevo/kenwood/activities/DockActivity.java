/*
 * Holds the top bar that BaseFragment reaches by casting its activity to this class.
 */
package com.normevo.kenwood.activities;

import android.app.Activity;

import com.normevo.kenwood.customviews.CustomTopBar;

/**
 * Base of the screens that host fragments; it hands them the top bar.
 */
public class DockActivity extends Activity {
    /**
     * Left null here; subclasses assign it.
     */
    protected CustomTopBar customTopBar;

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }
}
