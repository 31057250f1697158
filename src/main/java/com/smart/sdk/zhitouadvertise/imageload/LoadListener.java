package com.smart.sdk.zhitouadvertise.imageload;

/** Outcome of one image load of the ad media cache (on the loader's thread). */
public interface LoadListener {
    /**
     * The holder's getBitmap holds the loaded image.
     */
    void onLoadSuccess(BitmapLoadHolder holder);

    /**
     * The holder's bitmap is still the placeholder it was built with.
     */
    void onLoadFailed(BitmapLoadHolder holder);
}
