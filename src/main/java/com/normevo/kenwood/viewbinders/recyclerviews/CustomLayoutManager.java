/*
 * Linear layout manager whose smooth scrolls move at a slower, density-scaled speed toward the
 * target row. Each call builds a fresh smooth scroller that times each pixel from the screen
 * density and takes its direction from this manager.
 */
package com.normevo.kenwood.viewbinders.recyclerviews;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.normevo.kenwood.utils.Utilities;

public class CustomLayoutManager extends LinearLayoutManager {

    private Context mContext;
    /**
     * Time in milliseconds to scroll one inch; a larger value means a slower scroll.
     */
    private static final float MILLISECONDS_PER_INCH = 300f;

    public CustomLayoutManager(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 420 dpi, 300 / 420 is about 0.714, so a 1000 pixel
                // scroll takes about 714 ms. The value is logged on each call.
                float calcSpeed = MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                Utilities.log("Speed MS", "" + calcSpeed);
                return calcSpeed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the enclosing manager's vector, which points toward the target along the
                // list's orientation.
                return CustomLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
