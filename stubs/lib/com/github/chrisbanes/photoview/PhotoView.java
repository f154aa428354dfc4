// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView).
// It holds only the members the app calls: the two constructors. It shows its image as an
// ordinary ImageView does (setImageResource, Picasso's into(...)); it does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
