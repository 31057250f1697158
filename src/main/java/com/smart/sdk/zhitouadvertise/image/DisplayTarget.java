package com.smart.sdk.zhitouadvertise.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** The image view an ImageLoader3 load shows into, with the url it was asked for (held weakly). */
public class DisplayTarget {
    /**
     * Held weakly so a pending load never keeps the view or its screen alive.
     */
    private final WeakReference<ImageView> view;
    private final String url;

    public DisplayTarget(ImageView view, String url) {
        this.view = new WeakReference<>(view);
        this.url = url;
    }

    public String getUrl() {
        // Never null, so callers can compare or hash it without a check.
        return url == null ? "" : url;
    }

    /** Loading starts: the view is cleared. */
    public void onStart() {
        // A null view has been collected, and nothing happens then.
        ImageView v = view.get();
        if (v != null) {
            v.setImageDrawable(null);
        }
    }

    /** Loading failed: the view stays empty. */
    public void onEnd() {
        onStart();
    }

    /**
     * Sets the view directly, so this must run on the main thread like any view change.
     */
    public void displayBitmap(Bitmap bitmap) {
        ImageView v = view.get();
        if (v != null) {
            v.setImageBitmap(bitmap);
        }
    }
}
