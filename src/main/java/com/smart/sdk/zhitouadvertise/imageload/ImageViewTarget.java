package com.smart.sdk.zhitouadvertise.imageload;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The image view an image load shows into, with the url it was asked for; the view is held
 * weakly so a load never keeps a screen alive.
 */
public class ImageViewTarget {
    /**
     * A collected view is skipped by every method below.
     */
    private final WeakReference<ImageView> view;
    private final String url;

    public ImageViewTarget(ImageView view, String url) {
        this.view = new WeakReference<>(view);
        this.url = url;
    }

    public String getUrl() {
        // Never null, so callers can compare or hash it without a check.
        return url == null ? "" : url;
    }

    /** Loading starts: the view is cleared. */
    public void onStart() {
        ImageView v = view.get();
        if (v != null) {
            v.setImageDrawable(null);
        }
    }

    /** Loading failed: the view stays empty. */
    public void onFailed() {
        onStart();
    }

    /**
     * Sets the view directly, so this must run on the main thread like any view change.
     */
    public void setBitmap(Bitmap bitmap) {
        ImageView v = view.get();
        if (v != null) {
            v.setImageBitmap(bitmap);
        }
    }
}
