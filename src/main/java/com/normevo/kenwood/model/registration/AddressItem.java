/*
 * Holds two display flags for one registration form field, whether it is shown and whether it has
 * priority, and both start true.
 */
package com.normevo.kenwood.model.registration;

public class AddressItem {

    private boolean showField = true;
    private boolean priority =true;

    public boolean isPriority() {
        return priority;
    }

    public boolean isShowField() {
        return showField;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public void setShowField(boolean showField) {
        this.showField = showField;
    }
}
