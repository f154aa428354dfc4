/*
 * Holds two strings for one gallery image, a trimmed URL and the full image URL. Both are passed
 * together to the constructor and each can be replaced by its setter.
 */
package com.torralor.matrimonial.Modal;

public class GalleryImagesList {

    String trimmedUrl;
    String galleryImageUrl;

    /**
     * The trimmed URL comes first. Both are Strings, so swapped arguments still compile.
     */
    public GalleryImagesList(String trimmedUrl, String galleryImageUrl) {
        this.trimmedUrl = trimmedUrl;
        this.galleryImageUrl = galleryImageUrl;
    }

    public String getGalleryImageUrl() {
        return galleryImageUrl;
    }

    public void setGalleryImageUrl(String galleryImageUrl) {
        this.galleryImageUrl = galleryImageUrl;
    }

    public String getTrimmedUrl() {
        return trimmedUrl;
    }

    public void setTrimmedUrl(String trimmedUrl) {
        this.trimmedUrl = trimmedUrl;
    }
}
