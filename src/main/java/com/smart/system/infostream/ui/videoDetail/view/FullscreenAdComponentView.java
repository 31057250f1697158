/*
 * A video player control component held in a FrameLayout. attach keeps the ControlWrapper it is
 * given, and getView hands this same view to the controller to host. Every player-state,
 * play-state, progress, lock, visibility, message and click callback has an empty body, so the
 * component reacts to nothing beyond being attached.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;

import java.util.Map;

public class FullscreenAdComponentView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private ControlWrapper mControlWrapper;

    public FullscreenAdComponentView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // The wrapper is stored here; no method in this class reads it afterwards.
        this.mControlWrapper = controlWrapper;
    }

    @Override
    @Nullable
    public View getView() {
        // Returning this makes the component itself the view the controller adds to its layout.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> args) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onControlComponentMessage(final String message, final Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {
    }
}
