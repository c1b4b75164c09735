/*
 * A Button that adds nothing to the platform class; the two constructors let it be built in code
 * or inflated from layout XML.
 */
package com.normevo.kenwood.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AnyButtonView extends Button {

    public AnyButtonView(Context context) {
        super(context);
    }

    public AnyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
