package com.smart.sdk.zhitouadvertise.image;

/** Outcome of one image load of ImageLoader3 (on the loader's thread). */
public interface LoadCallback {
    /**
     * getBitmap of the task holds the loaded image.
     */
    void onLoadSucceeded(LoadTask task);

    /**
     * The task's bitmap is still the placeholder it was built with.
     */
    void onLoadFailed(LoadTask task);
}
