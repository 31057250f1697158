/*
 * An abstract ImageSpan that passes each constructor's arguments unchanged to ImageSpan and adds
 * an abstract onClick(View) for subclasses to implement. The class itself never calls onClick, so
 * whatever detects a tap on the span has to invoke it.
 */
package com.smart.system.infostream.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {
    public static final String TAG = "ClickableImageSpan";

    /**
     * Constructors without a verticalAlignment argument keep ImageSpan's default ALIGN_BOTTOM
     * alignment.
     */
    public ClickableImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public ClickableImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public ClickableImageSpan(Drawable d) {
        super(d);
    }

    public ClickableImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public ClickableImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public ClickableImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public ClickableImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public ClickableImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public ClickableImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ClickableImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Returns ImageSpan's stored source. That is the string passed to the Drawable-and-String
     * constructors, or the Uri's string form for the Uri constructors, and null for the others.
     */
    @Override
    public String getSource() {
        return super.getSource();
    }

    public abstract void onClick(View widget);
}
