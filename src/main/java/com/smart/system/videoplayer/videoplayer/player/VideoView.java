package com.smart.system.videoplayer.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The video view apps extend: a BaseVideoView with the platform MediaPlayer.
 */
public class VideoView extends BaseVideoView {

    /**
     * The constructors only pass through, so any setup lives in BaseVideoView and is shared by
     * code and XML creation.
     */
    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
