package com.smart.system.videoplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.GestureVideoController;

/**
 * The controller the players of the feed use; its look comes from the components added to it.
 */
public class StandardVideoController extends GestureVideoController {

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back only re-shows the controls and is consumed, so back cannot leave full
        // screen.
        if (isLocked()) {
            show();
            return true;
        }
        // In full screen, back returns to normal size instead of going on to the default handling.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            mControlWrapper.toggleFullScreen(mActivity);
            return true;
        }
        return super.onBackPressed();
    }
}
