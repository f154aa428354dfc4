// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo:android-image-cropper).
// It holds only the members the app calls: the app uses CropImageView only for
// CropImageView.Guidelines.ON, passed to CropImage.ActivityBuilder.setGuidelines.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** How crop guidelines are shown. The app only passes ON. */
    public enum Guidelines {
        ON
    }
}
