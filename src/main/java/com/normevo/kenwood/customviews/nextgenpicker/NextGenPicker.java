/*
 * A LinearLayout of a done label over a NumberPicker, starting hidden. Its owner sets a type,
 * fills values with setValues or setValuesWithIndex and calls showPicker. Scrolling reports each
 * shown value through onValueChangedListener. The done label reports the chosen value through
 * onClickListener and then hides the picker. Both listeners read the shared values array and type,
 * so they report whatever was set last.
 */
package com.normevo.kenwood.customviews.nextgenpicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.normevo.kenwood.R;

/**
 * A one-column value picker with a done control, hidden until showPicker. Its type says which
 * field it serves; TYPE_NONE means none, so hiding it lets any field open it again.
 */
public class NextGenPicker extends LinearLayout {
    /**
     * The type after construction and after every hidePicker.
     */
    public static final int TYPE_NONE = 0;

    private final CallbackNextGenPicker callback;
    private final NumberPicker numberPicker;
    /**
     * Starts empty rather than null, so the done listener's length check works before any values
     * are set.
     */
    private String[] values = new String[0];
    private int type = TYPE_NONE;

    /**
     * The caller adds the picker to container, where it shows.
     */
    public NextGenPicker(Activity activity, CallbackNextGenPicker callback, LinearLayout container) {
        super(activity);
        this.callback = callback;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);

        TextView done = new TextView(activity);
        done.setId(R.id.pickerDone);
        done.setText(R.string.picker_done);
        done.setTextColor(Color.parseColor("#1e3a8a"));
        done.setTextSize(16);
        done.setGravity(Gravity.END);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(padding, padding, padding, padding);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = numberPicker.getValue();
                // With no values the range is still 0 to 0, so index 0 can come back; the check
                // then skips the callback but still hides the picker.
                if (index < values.length) {
                    // The current type is passed before hidePicker resets it to TYPE_NONE.
                    NextGenPicker.this.callback.onClickListener(index, values[index], type);
                }
                hidePicker();
            }
        });
        addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        numberPicker = new NumberPicker(activity);
        // Keeps focus off the picker's inner views, so its value is chosen by scrolling rather
        // than typing.
        numberPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last value instead of wrapping round.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                NextGenPicker.this.callback.onValueChangedListener(newValue, values[newValue], type);
            }
        });
        addView(numberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Shows the values with the first one selected.
     */
    public void setValues(String[] values) {
        setValuesWithIndex(values, 0);
    }

    public void setValuesWithIndex(String[] values, int index) {
        this.values = values;
        // The old labels go first, since they must always cover the value range.
        numberPicker.setDisplayedValues(null);
        // E.g. when going from three labels to five, the maximum becomes 4, while only the three
        // old labels would otherwise still be set.
        numberPicker.setMinValue(0);
        // E.g. three values give the range 0 to 2; no values give 0 to 0 with no labels.
        numberPicker.setMaxValue(Math.max(values.length - 1, 0));
        numberPicker.setDisplayedValues(values.length == 0 ? null : values);
        numberPicker.setValue(index);
    }

    public void showPicker() {
        setVisibility(VISIBLE);
        // Set the type before calling this, since onShowPicker receives it.
        callback.onShowPicker(type);
    }

    /**
     * Hides the picker and resets its type. onHidePicker is called only if it was showing.
     */
    public void hidePicker() {
        // The type is saved before the reset so onHidePicker still gets the field that was shown.
        int shownType = type;
        // The reset happens even when the picker is already hidden, so a later field can claim it.
        type = TYPE_NONE;
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            callback.onHidePicker(shownType);
        }
    }
}
