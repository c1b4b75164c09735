/*
 * Listener that a NextGenPicker owner implements; every method gets the picker's type, so one
 * listener can serve several fields.
 */
package com.normevo.kenwood.customviews.nextgenpicker;

/**
 * What NextGenPicker tells its owner. pickerId is the picker's type at the time.
 */
public interface CallbackNextGenPicker {
    /**
     * A value was picked with the done control.
     */
    void onClickListener(int index, String value, int pickerId);

    /**
     * The shown value changed while scrolling.
     */
    void onValueChangedListener(int index, String value, int pickerId);

    /**
     * Called by showPicker after the picker becomes visible.
     */
    void onShowPicker(int pickerId);

    void onHidePicker(int pickerId);
}
