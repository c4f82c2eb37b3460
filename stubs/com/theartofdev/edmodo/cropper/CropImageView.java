// Replacement for Android-Image-Cropper's CropImageView (the library is not served): only the
// size option NewPlayerDialog names. See CropImage.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum RequestSizeOptions {
        /** Scale the cropped image down, keeping its shape, until it fits the requested size. */
        RESIZE_FIT
    }
}
