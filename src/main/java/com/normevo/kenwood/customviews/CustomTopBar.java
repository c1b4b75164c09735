/*
 * Builds its own children in code: a title TextView with one ImageView to its right. Fragments
 * call setTitle, then either setRightMenuClickListener to show the icon with a handler or
 * hideRightIcons to remove it. Each fragment therefore sets the bar afresh when it appears.
 */
package com.normevo.kenwood.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screen's top bar: a title and one right icon, which the current fragment sets.
 */
public class CustomTopBar extends LinearLayout {
    private final TextView txtTitle;
    private final ImageView rightIcon;

    public CustomTopBar(Context context) {
        this(context, null);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1e3a8a"));
        // Twelve density-independent pixels, e.g. 24 px on a screen with density 2.0; the cast
        // drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.setTextSize(18);
        // Width 0 with weight 1 gives the title all the space the icon leaves, which keeps the
        // icon at the right edge.
        addView(txtTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void hideRightIcons() {
        rightIcon.setVisibility(GONE);
        // Clearing the listener too means a hidden icon keeps no handler from an earlier fragment.
        rightIcon.setOnClickListener(null);
    }

    public void setRightMenuClickListener(int iconDrawableRes, View.OnClickListener listener) {
        rightIcon.setImageResource(iconDrawableRes);
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(VISIBLE);
    }

    public View getRightIcon() {
        return rightIcon;
    }
}
