/*
 * Subclass of the zoomable PhotoView from the PhotoView library that changes no behaviour. The
 * one- and two-argument constructors pass null attributes and a default style of 0 down to the
 * three-argument one.
 */
package com.smart.system.infostream.ui.imageviewer.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoView2 extends PhotoView {

    public PhotoView2(Context context) {
        this(context,null);
    }

    public PhotoView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhotoView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
