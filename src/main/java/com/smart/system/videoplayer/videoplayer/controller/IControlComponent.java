package com.smart.system.videoplayer.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A part of the controller (control bar, error view, ad overlay, ...). The controller passes each
 * one the states of the player and its own visibility.
 */
public interface IControlComponent {

    /**
     * Gives the component the wrapper through which it acts on the player and controller.
     */
    void attach(@NonNull ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    /**
     * playState takes BaseVideoView STATE_* values.
     */
    void onPlayStateChanged(int playState, Map<String, Object> extras);

    /**
     * playerState takes BaseVideoView PLAYER_* values.
     */
    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    /** A message sent by another component through ControlWrapper.sendMessage. */
    void onControlComponentMessage(String action, Map<String, Object> extras);

    /** Long-press fast forward started (true) or ended. */
    default void onFastForwardChanged(boolean fastForward, float speed) {
    }
}
