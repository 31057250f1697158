package com.smart.system.infostream.module.draw.helper;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.render.IRenderView;

/**
 * Render view of the draw widget: wraps another render view and fills the screen with portrait
 * videos (center crop) while landscape videos keep their whole picture.
 */
public class DrawVideoPlayerRenderView implements IRenderView {
    private final IRenderView mRenderView;

    public DrawVideoPlayerRenderView(@NonNull IRenderView renderView) {
        mRenderView = renderView;
    }

    @Override
    public void attachToPlayer(@NonNull MediaPlayer player) {
        mRenderView.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A size of 0 means the size is not known yet, and the current scale type is kept. A
        // square video (equal sides) counts as landscape and keeps its whole picture.
        if (videoWidth > 0 && videoHeight > 0) {
            // This goes straight to the wrapped view, because this class's own setScaleType drops
            // every call.
            mRenderView.setScaleType(videoHeight > videoWidth
                    ? BaseVideoView.SCREEN_SCALE_CENTER_CROP : BaseVideoView.SCREEN_SCALE_DEFAULT);
        }
        // The size is passed on even when it is 0, so the wrapped view always gets the latest
        // size.
        mRenderView.setVideoSize(videoWidth, videoHeight);
    }

    @Override
    public void setVideoRotation(int degree) {
        mRenderView.setVideoRotation(degree);
    }

    /**
     * Scale requests from the player are dropped so they can't override the orientation-based
     * choice.
     */
    @Override
    public void setScaleType(int scaleType) {
        // The scale follows the video's orientation (see setVideoSize).
    }

    @Override
    public View getView() {
        return mRenderView.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return mRenderView.doScreenShot();
    }

    @Override
    public void release() {
        mRenderView.release();
    }
}
