// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo:android-image-cropper).
// It holds only the members the app calls. The crop step is CropImageActivity in this package,
// which crops without user interaction: a centre crop to the requested aspect ratio, or the
// whole image when no ratio is set.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    // Extras of the intent that starts CropImageActivity.
    static final String EXTRA_SOURCE_URI = "com.theartofdev.edmodo.cropper.SOURCE_URI";
    static final String EXTRA_ASPECT_X = "com.theartofdev.edmodo.cropper.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.theartofdev.edmodo.cropper.ASPECT_Y";
    static final String EXTRA_MIN_WIDTH = "com.theartofdev.edmodo.cropper.MIN_WIDTH";
    static final String EXTRA_MIN_HEIGHT = "com.theartofdev.edmodo.cropper.MIN_HEIGHT";
    // Extras of the result intent that CropImageActivity returns.
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";
    static final String EXTRA_RESULT_SAMPLE_SIZE = "com.theartofdev.edmodo.cropper.RESULT_SAMPLE_SIZE";
    static final String EXTRA_RESULT_ERROR = "com.theartofdev.edmodo.cropper.RESULT_ERROR";

    private CropImage() {
    }

    /** Returns a builder for a crop of the image at {@code uri}. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Opens a chooser for an image; the result arrives with PICK_IMAGE_CHOOSER_REQUEST_CODE. */
    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"),
                PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Returns the image Uri of a pick or camera result: the Intent's data Uri, or, for a camera
     * result that only carries a thumbnail Bitmap in the "data" extra, a cache file holding that
     * thumbnail. Returns null when the Intent holds neither.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            File file = new File(context.getCacheDir(), "pickImageResult.jpeg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
                return Uri.fromFile(file);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * True when the image at {@code uri} cannot be read without READ_EXTERNAL_STORAGE and that
     * permission is not granted.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (uri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (SecurityException e) {
            return true;
        } catch (Exception e) {
            // Unreadable for another reason: the crop step reports it.
            return false;
        }
    }

    /** Reads the result that CropImageActivity returned; null when there is no result Intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                data.getIntExtra(EXTRA_RESULT_SAMPLE_SIZE, 1),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    /** Collects the crop options and starts CropImageActivity. */
    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;
        private boolean fixAspectRatio;
        private int minWidth;
        private int minHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Guidelines belong to an on-screen crop window, which this crop step does not show. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Multi-touch belongs to an on-screen crop window, which this crop step does not show. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        /** The crop fails when the cropped area would be smaller than this, in image pixels. */
        public ActivityBuilder setMinCropWindowSize(int minWidth, int minHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            return this;
        }

        /** Sets the aspect ratio and fixes it. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectX = aspectRatioX;
            this.aspectY = aspectRatioY;
            this.fixAspectRatio = true;
            return this;
        }

        /** When false, the whole image is kept whatever ratio was set. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Starts the crop; the result arrives with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE_URI, source);
            boolean fixed = fixAspectRatio && aspectX > 0 && aspectY > 0;
            intent.putExtra(EXTRA_ASPECT_X, fixed ? aspectX : 0);
            intent.putExtra(EXTRA_ASPECT_Y, fixed ? aspectY : 0);
            intent.putExtra(EXTRA_MIN_WIDTH, minWidth);
            intent.putExtra(EXTRA_MIN_HEIGHT, minHeight);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The outcome of a crop: the cropped image's Uri, or the error. */
    public static final class ActivityResult {
        private final Uri uri;
        private final int sampleSize;
        private final Exception error;

        ActivityResult(Uri uri, int sampleSize, Exception error) {
            this.uri = uri;
            this.sampleSize = sampleSize;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        /** The inSampleSize the source image was decoded with (1 = full size). */
        public int getSampleSize() {
            return sampleSize;
        }

        public Exception getError() {
            return error;
        }
    }
}
