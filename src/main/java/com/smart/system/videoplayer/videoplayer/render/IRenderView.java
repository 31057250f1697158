package com.smart.system.videoplayer.videoplayer.render;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view a player draws its frames into.
 */
public interface IRenderView {

    /** Hands the player the surface of this view, now or as soon as it exists. */
    void attachToPlayer(@NonNull MediaPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * At 90 or 270 degrees, width and height swap when measuring.
     */
    void setVideoRotation(int degree);

    /**
     * Takes BaseVideoView's SCREEN_SCALE_ constants.
     */
    void setScaleType(int scaleType);

    View getView();

    Bitmap doScreenShot();

    void release();
}
