/*
 * Static entry points that forward image loads and clears to the GlideManager singleton, passing
 * no request id so each load gets a generated one.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

public class GlideAgent {

    static final String TAG = "InfoGlideUtils";

    @MainThread
    public static void clear(Context context, ImageView imageView) {
        GlideManager.getInstance().clear(context, imageView);
    }

    /**
     * retryCount is how many extra attempts follow a failed load; null or zero means one attempt
     * only.
     */
    @MainThread
    public static void load(Context context, String url, ImageView imageView, Integer retryCount) {
        GlideManager.getInstance().load(context, null, url, imageView, retryCount);
    }

    @MainThread
    public static void load(Context context, String url, ImageView imageView, ImageView imageViewBlur, @Nullable float[] scaleParams, Integer retryCount) {
        GlideManager.getInstance().load(context, null, url, imageView, imageViewBlur, scaleParams, retryCount);
    }


}
