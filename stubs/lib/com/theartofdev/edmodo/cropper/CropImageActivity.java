// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo:android-image-cropper).
// The crop step that CropImage.ActivityBuilder.start starts; it holds only what that step needs.
// It shows no crop window: it decodes the source image, centre-crops it to the requested aspect
// ratio (the whole image when none), writes it as a JPEG to the cache dir and finishes with
// RESULT_OK, or with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error. The work is done in
// onCreate, so the Activity finishes before it shows a window.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /** The source is decoded with a power-of-two sample size so neither side exceeds this. */
    private static final int MAX_DECODE_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent result = new Intent();
        try {
            Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE_URI);
            if (source == null) {
                throw new IOException("No image to crop");
            }
            int sampleSize = sampleSizeFor(source);
            Bitmap bitmap = decode(source, sampleSize);
            Bitmap cropped = centreCrop(bitmap,
                    in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            int minWidth = in.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 0);
            int minHeight = in.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 0);
            if (cropped.getWidth() * sampleSize < minWidth
                    || cropped.getHeight() * sampleSize < minHeight) {
                throw new IOException("Image is smaller than the minimum crop size "
                        + minWidth + "x" + minHeight);
            }
            File file = new File(getCacheDir(), "cropped.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Could not write the cropped image");
                }
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            result.putExtra(CropImage.EXTRA_RESULT_SAMPLE_SIZE, sampleSize);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            // A plain Exception with the message, so the extra always serialises.
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, new Exception(String.valueOf(e.getMessage())));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private int sampleSizeFor(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = open(source)) {
            BitmapFactory.decodeStream(stream, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a readable image: " + source);
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private Bitmap decode(Uri source, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream stream = open(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            if (bitmap == null) {
                throw new IOException("Not a readable image: " + source);
            }
            return bitmap;
        }
    }

    private InputStream open(Uri source) throws IOException {
        InputStream stream = getContentResolver().openInputStream(source);
        if (stream == null) {
            throw new IOException("Cannot open " + source);
        }
        return stream;
    }

    /** The largest centred area with ratio aspectX:aspectY; the whole image if either is 0. */
    private static Bitmap centreCrop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }
}
