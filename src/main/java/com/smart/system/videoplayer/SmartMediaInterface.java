package com.smart.system.videoplayer;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

/**
 * A playback engine behind a SmartAbsVideoView (SmartMediaSystem: platform MediaPlayer;
 * SmartIjkPlayer: ijkplayer). It receives the texture of the view and answers through the view's
 * on* methods.
 */
public abstract class SmartMediaInterface implements TextureView.SurfaceTextureListener {
    /** The texture the video is drawn into, kept across view re-creation. */
    public static SurfaceTexture SAVED_SURFACE;
    public HandlerThread mMediaHandlerThread;
    public Handler mMediaHandler;
    public Handler handler;
    /**
     * The view whose on* methods receive the engine's results.
     */
    public SmartAbsVideoView smartAbsVideoView;

    public SmartMediaInterface(SmartAbsVideoView smartAbsVideoView) {
        this.smartAbsVideoView = smartAbsVideoView;
    }

    /**
     * Called after prepare completes (onPrepared) and to resume from pause.
     */
    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    /**
     * The view calls this on reset, before a new start and on an error it does not ignore.
     */
    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);
}
