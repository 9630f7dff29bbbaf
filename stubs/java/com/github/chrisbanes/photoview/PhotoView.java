/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by the registry): the size-chart
 * dialog only inflates it and loads an image into it, so a plain image view does that work.
 */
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
