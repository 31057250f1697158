package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Overlay of the gesture controls. The controller handles the touches; this view stays hidden
 * unless playing in full screen.
 */
public class GestureView extends BaseControlComponent {

    public GestureView(@NonNull Context context) {
        super(context);
        // This class only ever hides itself. Idle, error and completion hide it, and other states
        // leave it as it is.
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_ERROR
                || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }
}
