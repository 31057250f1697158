/*
 * Drives an IjkMediaPlayer as the playback engine behind a SmartAbsVideoView. prepare() builds a
 * fresh native player, configures it, starts asynchronous preparation of the view's current URL
 * and attaches the texture saved in SAVED_SURFACE. The player's callbacks are reposted through
 * handler, so the view hears about them on the thread that called prepare(). Control methods
 * forward to the player and do nothing, or return 0 or false, while no player exists. Most
 * lifecycle events are also reported to PrireRaStatsUtils, tagged with the domain of the URL being
 * played.
 */
package com.smart.system.videoplayer;

import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CAT_CODEC;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CAT_FORMAT;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CAT_PLAYER;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.UrlUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class SmartIjkPlayer extends SmartMediaInterface implements
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnTimedTextListener {

    /**
     * The instance hash in the tag tells apart log lines from several players that are alive at
     * once.
     */
    private final String TAG = "SmartIjkPlayer-" + Integer.toHexString(hashCode());

    @Nullable
    private IjkMediaPlayer ijkMediaPlayer;
    /**
     * Last buffering percentage; it is sent with error statistics to show how far buffering had
     * got.
     */
    private int mBufferProgress = 0;
    /**
     * elapsedRealtime() at prepare; the clock is monotonic, so the elapsed time measured in
     * onPrepared is unaffected by wall-clock changes.
     */
    private long mPrepareTime;
    private String mDomainFromUrl;

    public SmartIjkPlayer(SmartAbsVideoView videoView) {
        super(videoView);
    }

    @Override
    public long getCurrentPosition() {
        if (ijkMediaPlayer != null) {
            return ijkMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (ijkMediaPlayer != null) {
            return ijkMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (ijkMediaPlayer != null) {
            return ijkMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        DebugLogUtil.d(TAG, "==onBufferingUpdate== percent[%d]", percent);
        mBufferProgress = percent;
        // Each callback forwards to the view through handler instead of calling it directly, so
        // the view code runs on handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        DebugLogUtil.d(TAG, "==onCompletion==");
        PrireRaStatsUtils.video_player_event("ijk_player", "onCompletion", mDomainFromUrl, null, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        DebugLogUtil.d(TAG, "==onError== what[%d], extra[%d]", what, extra);
        PrireRaStatsUtils.video_player_event("ijk_player", "onError", mDomainFromUrl, null, null);
        PrireRaStatsUtils.video_player_error("ijk_player", what, extra, mBufferProgress, mDomainFromUrl, null, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onError(what, extra);
            }
        });
        // True reports the error as handled; under the MediaPlayer-style contract that
        // IjkMediaPlayer follows, this keeps onCompletion from also firing for the same failure.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        DebugLogUtil.d(TAG, "==onInfo== what[%d], extra[%d]", what, extra);
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onInfo(what, extra);
            }
        });
        // False leaves the info event unhandled from the player's point of view; the view still
        // receives it.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Example: prepare() at 10000 ms of elapsedRealtime and onPrepared at 10350 ms give 350
        // ms, which is logged and reported.
        long elapsed = SystemClock.elapsedRealtime() - mPrepareTime;
        DebugLogUtil.d(TAG, "==onPrepared== 耗时:%d", elapsed);
        PrireRaStatsUtils.video_player_event("ijk_player", "onPrepared", mDomainFromUrl, elapsed, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onPrepared();
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        PrireRaStatsUtils.video_player_event("ijk_player", "onSeekComplete", mDomainFromUrl, null, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onSeekComplete();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        DebugLogUtil.d(TAG, "==onSurfaceTextureAvailable== width[%d], height[%d]", width, height);
        // The first available texture is kept in SAVED_SURFACE and starts preparation; when a
        // texture is already saved, the view's TextureView is pointed back at it instead, and no
        // new player is prepared.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            smartAbsVideoView.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        // Timed text is only counted in statistics; its content is not shown.
        PrireRaStatsUtils.video_player_event("ijk_player", "onTimedText", mDomainFromUrl, null, null);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, int sar_num, int sar_den) {
        DebugLogUtil.d(TAG, "==onVideoSizeChanged== width[%d], height[%d]", width, height);

        handler.post(new Runnable() {
            @Override
            public void run() {
                smartAbsVideoView.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "==pause==");
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();

            PrireRaStatsUtils.video_player_event("ijk_player", "pause", mDomainFromUrl, null, null);
        }
    }

    @Override
    public void prepare() {
        // Calls release() first so an instance never holds two native players; when a previous
        // player existed, this also clears SAVED_SURFACE.
        release();
        // A new Handler binds to the looper of the calling thread, so prepare() must run on a
        // thread that has one, and all later callbacks reach the view there.
        handler = new Handler();

        DebugLogUtil.d(TAG, "==prepare==");
        ijkMediaPlayer = new IjkMediaPlayer();

        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // mediacodec 0 keeps decoding in software, and start-on-prepared 0 means preparation does
        // not start playback, so start() must be called separately.
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "mediacodec", 0);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "mediacodec-auto-rotate", 1);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "mediacodec-handle-resolution-change", 1);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "opensles", 0);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(OPT_CAT_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(OPT_CAT_CODEC, "skip_loop_filter", 48);
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "max-buffer-size", 1048576L);//1m

        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "enable-accurate-seek", 1);
        ijkMediaPlayer.setOption(OPT_CAT_FORMAT, "reconnect", 1);
        ijkMediaPlayer.setOption(OPT_CAT_FORMAT, "dns_cache_clear", 1);
        ijkMediaPlayer.setOption(OPT_CAT_FORMAT, "fflags", "fastseek");
        // probesize limits how many bytes are read to detect the stream format, here 10240.
        ijkMediaPlayer.setOption(OPT_CAT_FORMAT, "probesize", 10240);
        // soundtouch enables the audio time-stretching used when setSpeed changes the playback
        // rate.
        ijkMediaPlayer.setOption(OPT_CAT_PLAYER, "soundtouch", 1);

        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);
        ijkMediaPlayer.setOnSeekCompleteListener(this);
        ijkMediaPlayer.setOnTimedTextListener(this);

        // Taken before the data source is set, so the measured time covers everything from here
        // until onPrepared.
        mPrepareTime = SystemClock.elapsedRealtime();

        try {
            String url = smartAbsVideoView.smartDataSource.getCurrentUrl();
            ijkMediaPlayer.setDataSource(url);
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once and completion arrives in onPrepared; the surface is
            // attached right after the call.
            ijkMediaPlayer.prepareAsync();
            ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));

            // Stored only after the calls above succeed; on IOException the player stays allocated
            // but unprepared, and mDomainFromUrl keeps the previous URL's domain.
            mDomainFromUrl = UrlUtils.getDomain(url);
            PrireRaStatsUtils.video_player_event("ijk_player", "prepare", mDomainFromUrl, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        DebugLogUtil.d(TAG, "==release==");
        if (ijkMediaPlayer != null) {
            // Clearing SAVED_SURFACE makes the next onSurfaceTextureAvailable save its texture and
            // prepare again.
            SAVED_SURFACE = null;

            // The surface is detached before the native player is released; afterwards
            // ijkMediaPlayer is null, so control calls become no-ops.
            ijkMediaPlayer.setSurface(null);

            ijkMediaPlayer.release();
            ijkMediaPlayer = null;

            PrireRaStatsUtils.video_player_event("ijk_player", "release", mDomainFromUrl, null, null);
        }
    }

    @Override
    public void seekTo(long duration) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.seekTo(duration);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void start() {
        DebugLogUtil.d(TAG, "==start==");
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.start();

            PrireRaStatsUtils.video_player_event("ijk_player", "start", mDomainFromUrl, null, null);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture, so the texture kept
        // in SAVED_SURFACE stays usable for reattachment.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
