package com.smart.sdk.zhitouadvertise.imageload;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One image load of the ad media cache: where it shows (target, may be null for a preload), the
 * url, whether the bytes are kept on disk, the wanted size, and, once loaded, the bitmap.
 */
public class BitmapLoadHolder {
    @Nullable
    private final ImageViewTarget target;
    private final String url;
    /**
     * When false, ImageFetch neither reads nor writes the disk file, so every load goes to the
     * network.
     */
    private final boolean saveToDisk;
    private final int width;
    private final int height;
    private final boolean addFactor;
    private volatile LoadListener listener;
    private volatile Bitmap bitmap;
    /**
     * volatile because it is set and read on different threads.
     */
    private volatile boolean cancelled;

    /**
     * A width or height of 0 or below decodes at full size (see ImageFetch.sampleSize).
     */
    public BitmapLoadHolder(@Nullable ImageViewTarget target, @Nullable Bitmap placeholder, String url, LoadListener listener,
                            boolean saveToDisk, int width, int height, boolean addFactor) {
        this.target = target;
        // The placeholder stands as the bitmap until a successful load replaces it.
        this.bitmap = placeholder;
        this.url = url;
        this.listener = listener;
        this.saveToDisk = saveToDisk;
        this.width = width;
        this.height = height;
        this.addFactor = addFactor;
    }

    @Nullable
    public ImageViewTarget getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSaveToDisk() {
        return saveToDisk;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public LoadListener getListener() {
        return listener;
    }

    public void setListener(LoadListener listener) {
        // Swapping the listener before the load ends redirects the outcome. Null drops it.
        this.listener = listener;
    }

    /** A cancelled load is not shown (a preload is made cancelled: it only fills the caches). */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
