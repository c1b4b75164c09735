/*
 * Halves both fling velocities before the platform fling runs, e.g. 3001 px/s becomes 1500 because
 * integer division drops the remainder.
 */
package com.normevo.kenwood.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose flings travel half as fast, so a header strip stops near its items.
 */
public class SlowRecyclerView extends RecyclerView {

    public SlowRecyclerView(Context context) {
        super(context);
    }

    public SlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // RecyclerView still applies its own minimum and maximum fling speeds to the halved
        // values.
        return super.fling(velocityX / 2, velocityY / 2);
    }
}
