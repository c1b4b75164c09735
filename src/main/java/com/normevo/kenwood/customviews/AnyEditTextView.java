/*
 * An EditText that adds nothing to the platform class; the two constructors let it be built in
 * code or inflated from layout XML.
 */
package com.normevo.kenwood.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AnyEditTextView extends EditText {

    public AnyEditTextView(Context context) {
        super(context);
    }

    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
