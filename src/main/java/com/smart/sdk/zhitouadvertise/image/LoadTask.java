package com.smart.sdk.zhitouadvertise.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One image load of ImageLoader3: target (null for a preload), url, whether the result goes to the
 * memory cache, wanted size, and whether the url is on the new image server; once loaded, the
 * bitmap.
 */
public class LoadTask {
    @Nullable
    private final DisplayTarget target;
    private final String url;
    private final boolean memoryCacheEnabled;
    private final int width;
    private final int height;
    private final boolean newServer;
    /**
     * volatile because it is set on one thread and read on the loader's pool thread.
     */
    private volatile LoadCallback callback;
    private volatile Bitmap bitmap;
    /**
     * volatile because it is written and read on different threads.
     */
    private volatile boolean displayed;

    /**
     * A width or height of 0 or below decodes at full size (see ImageFetch.sampleSize).
     */
    public LoadTask(@Nullable DisplayTarget target, @Nullable Bitmap placeholder, String url, LoadCallback callback,
                    boolean memoryCacheEnabled, int width, int height, boolean newServer) {
        this.target = target;
        // The placeholder stands as the bitmap until a successful load replaces it.
        this.bitmap = placeholder;
        this.url = url;
        this.callback = callback;
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.width = width;
        this.height = height;
        this.newServer = newServer;
    }

    @Nullable
    public DisplayTarget getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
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

    public LoadCallback getCallback() {
        return callback;
    }

    /**
     * Replacing the callback before the load ends changes who is told. Null means no one is told.
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }
}
