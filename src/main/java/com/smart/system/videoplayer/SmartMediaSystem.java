/*
 * Adapts Android's MediaPlayer to the SmartMediaInterface contract used by SmartAbsVideoView.
 * Control calls such as start, pause, seekTo and setVolume are queued onto a dedicated
 * HandlerThread that prepare creates, so player work runs off the calling thread. Each MediaPlayer
 * callback is reposted through handler to the thread that ran prepare before it reaches the view.
 * Preparation starts the first time a SurfaceTexture becomes available and is stored in
 * SAVED_SURFACE. prepare calls release first and then builds a new player on the worker thread;
 * release hands the old player and thread to a queued task and clears the shared fields at once.
 */
package com.smart.system.videoplayer;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

public class SmartMediaSystem extends SmartMediaInterface implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    public SmartMediaSystem(SmartAbsVideoView smartAbsVideoView) {
        super(smartAbsVideoView);
    }

    /**
     * Created and used on mMediaHandler's thread; stays null until the queued prepare task runs
     * and is set back to null by release.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public long getCurrentPosition() {
        // Returns 0 both before the worker has created the player and after release has cleared
        // it.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        // The player may deliver callbacks on another thread; posting to handler, which prepare
        // created on the calling thread's looper, moves the view update onto that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also invoke
        // onCompletion for it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onInfo(what, extra);
            }
        });
        // Returning false reports the info event as unhandled to MediaPlayer; the view still
        // receives it through the posted task.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onPrepared();
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onSeekComplete();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture to become available is kept and starts preparation; when a texture
        // becomes available again, the kept one is reattached to the textureView instead of
        // preparing a second time.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            smartAbsVideoView.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, which keeps
        // SAVED_SURFACE usable for that reattachment.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void pause() {
        // Before prepare has run there is no worker thread, so the call is dropped.
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.pause();
            }
        });
    }

    @Override
    public void prepare() {
        // Queues teardown of any previous player on its own thread before the new thread and
        // player replace it.
        release();
        mMediaHandlerThread = new HandlerThread("SmartVideoView");
        mMediaHandlerThread.start();
        // mMediaHandler runs player work on the new worker thread; handler is bound here to the
        // calling thread's looper, so prepare must be called on a thread that has a Looper.
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper()); // 中间层
        handler = new Handler();

        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every listener is this object, so each player event passes through the
                    // repost methods above.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(smartAbsVideoView.smartDataSource.looping);
                    mediaPlayer.setOnPreparedListener(SmartMediaSystem.this);
                    mediaPlayer.setOnCompletionListener(SmartMediaSystem.this);
                    mediaPlayer.setOnBufferingUpdateListener(SmartMediaSystem.this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(SmartMediaSystem.this);
                    mediaPlayer.setOnErrorListener(SmartMediaSystem.this);
                    mediaPlayer.setOnInfoListener(SmartMediaSystem.this);
                    mediaPlayer.setOnVideoSizeChangedListener(SmartMediaSystem.this);
                    String playUri = smartAbsVideoView.smartDataSource.getCurrentUrl();
                    Log.d("SmartVideoPlayer", "SmartMediaSystem prepare playUri:" + playUri);
                    Log.d("SmartVideoPlayer", "SmartMediaSystem prepare headerMap:" + smartAbsVideoView.smartDataSource.headerMap);
                    // The URL and header map come from the view's data source; prepareAsync
                    // returns at once and onPrepared fires later, once the player is ready.
                    mediaPlayer.setDataSource(smartAbsVideoView.getContext(), Uri.parse(playUri), smartAbsVideoView.smartDataSource.headerMap);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setSurface(new Surface(SAVED_SURFACE));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during setup is reported to the view as MEDIA_ERROR_UNKNOWN with
                    // extra 0, taking the same route as player errors.
                    onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });

    }


    @Override
    public void release() {
        // Does nothing until prepare() has run. Without a player, only its thread is quit. The
        // player and thread are captured first because mediaPlayer is nulled at once while the
        // queued release still needs them. The thread quits only after the player is released.
        if (mMediaHandler != null) {
            final MediaPlayer tmpMediaPlayer = mediaPlayer;
            final HandlerThread tmpHandlerThread = mMediaHandlerThread;
            if (tmpHandlerThread == null)
                return;
            if (tmpMediaPlayer == null) {
                tmpHandlerThread.quit();
                return;
            }
            // Clearing the saved texture means the next onSurfaceTextureAvailable stores a fresh
            // one and calls prepare again.
            SAVED_SURFACE = null;
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    tmpMediaPlayer.setSurface(null);
                    tmpMediaPlayer.release();
                    tmpHandlerThread.quit();
                }
            });
            // Cleared synchronously so calls made right after release see no player (getDuration
            // returns 0), while the queued task keeps its own reference.
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(final long time) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // MediaPlayer takes an int millisecond position, so the long is narrowed; an
                    // IllegalStateException from seeking in a disallowed player state is only
                    // printed.
                    mediaPlayer.seekTo((int) time);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 播放速度调整
     */
    @Override
    public void setSpeed(float speed_) {
        Log.d("SmartVideoPlayer", "SmartMediaSystem setSpeed speed:" + speed_);
        // PlaybackParams requires API 23 (M); on older devices the request is ignored. Unlike the
        // queued controls, this runs on the calling thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        if (mediaPlayer != null) {
            try {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();//获取当前
                float lastSpeed = playbackParams.getSpeed();
                Log.d("SmartVideoPlayer", "SmartMediaSystem setSpeed speed:" + speed_+", lastSpeed:"+lastSpeed);
                // Skips the call when nothing changes, e.g. requesting 1.0 while already at 1.0.
                if (speed_ != lastSpeed) {//值改变才设置
                    playbackParams.setSpeed(speed_);
                    mediaPlayer.setPlaybackParams(playbackParams);//播放速率改变
                }
            } catch (Exception e) {
                // Failures such as a rejected speed are logged and not rethrown.
                Log.d("SmartVideoPlayer", "SmartMediaSystem  setSpeed", e);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Runs directly on the calling thread rather than through mMediaHandler, and requires the
        // player to exist.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task because release may clear mediaPlayer between posting
                // and running.
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(leftVolume, rightVolume);
                }

            }
        });

    }

    @Override
    public void start() {
        // Only queues the start; the worker runs posts in order, so it takes effect after earlier
        // queued work such as the prepare task.
        if (mMediaHandler == null) return;
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.start();
            }
        });

    }
}
