/*
 * Immutable member entry built from a display name, a PictureImage and a selection flag. None of
 * the three can change after construction, so a changed selection means a new Member.
 */
package com.normevo.kenwood.coredata;

/**
 * A member as listed among dependants, with whether it is selected.
 */
public class Member {
    private final String displayName;
    private final PictureImage pictureImage;
    private final boolean selected;

    public Member(String displayName, PictureImage pictureImage, boolean selected) {
        this.displayName = displayName;
        this.pictureImage = pictureImage;
        this.selected = selected;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PictureImage getPictureImage() {
        return pictureImage;
    }

    public boolean isSelected() {
        return selected;
    }
}
