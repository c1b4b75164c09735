/*
 * Snaps a scrolling RecyclerView strip to the item nearest a fixed x position whenever scrolling
 * stops. onScrollStateChanged runs on each state change but acts only on idle. It then measures
 * every attached child's centre against centerX and starts a smooth scroll by the smallest offset.
 */
package com.normevo.kenwood.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When a horizontal strip stops scrolling, scrolls it so that the item nearest the centre
 * indicator is centred on it, as far as the strip can scroll.
 */
public class CenterLockListener extends RecyclerView.OnScrollListener {
    private final int centerX;
    private final int itemCount;

    /**
     * centerX is the indicator's centre in the strip's coordinates. The activity is not needed.
     */
    public CenterLockListener(int centerX, Activity activity, int itemCount) {
        this.centerX = centerX;
        this.itemCount = itemCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Nothing is done during a drag or a fling; itemCount is fixed when the listener is built.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || itemCount == 0) {
            return;
        }
        Integer offset = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // A positive offset means the child lies right of the indicator. A child from 100 to
            // 300 px with centerX 180 gives 200 - 180 = 20, and scrolling by 20 moves it left onto
            // the indicator.
            int childOffset = (child.getLeft() + child.getRight()) / 2 - centerX;
            // The strict comparison keeps the first child on a tie; offset stays null when no
            // child is attached.
            if (offset == null || Math.abs(childOffset) < Math.abs(offset)) {
                offset = childOffset;
            }
        }
        // At either end the strip may not be able to move the item all the way; it then stays.
        if (offset != null && offset != 0 && recyclerView.canScrollHorizontally(offset)) {
            // When this scroll runs its full distance and the strip goes idle again, the same
            // child now gives 0, so nothing more happens.
            recyclerView.smoothScrollBy(offset, 0);
        }
    }
}
