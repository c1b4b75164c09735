/*
 * Immutable holder of one image-info string, returned as given.
 */
package com.normevo.kenwood.coredata;

/**
 * A member's picture; the image info is its address.
 */
public class PictureImage {
    private final String imageInfo;

    public PictureImage(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getImageInfo() {
        return imageInfo;
    }
}
