package com.smart.system.videoplayer.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.BaseVideoController;
import com.smart.system.videoplayer.videoplayer.render.IRenderView;
import com.smart.system.videoplayer.videoplayer.render.RenderViewFactory;
import com.smart.system.videoplayer.videoplayer.util.PlayerUtils;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video view playing a DataSource through the platform MediaPlayer into a render view, with a
 * controller on top. Play states and player (window) states are told to the controller and to the
 * OnStateChangeListeners.
 */
public class BaseVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * isInPlaybackState treats every state except ERROR, IDLE, PREPARING, START_ABORT and
     * PLAYBACK_COMPLETED as playback.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    /**
     * Player (window) states use 10 to 12, so they never overlap the play state values.
     */
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    private static final String TAG = "BaseVideoView";

    /**
     * Told of every play state change (with the data source it concerns) and player state change.
     */
    public interface OnStateChangeListener {
        default void onPlayerStateChanged(int playerState) {
        }

        void onPlayStateChanged(DataSource dataSource, int oldState, int newState);
    }

    @Nullable
    protected MediaPlayer mMediaPlayer;
    @Nullable
    protected BaseVideoController mVideoController;
    protected final FrameLayout mPlayerContainer;
    @Nullable
    protected IRenderView mRenderView;
    protected RenderViewFactory mRenderViewFactory = RenderViewFactory.create();
    protected int mCurrentScreenScaleType = SCREEN_SCALE_DEFAULT;
    /**
     * Width and height from the last onVideoSizeChanged, or {0, 0} before it. getVideoSize hands
     * out this same array, so callers see later updates.
     */
    protected int[] mVideoSize = {0, 0};
    @Nullable
    protected DataSource mDataSource;
    /**
     * Last known position in milliseconds and the resume point for the next prepare.
     * setDataSource, release and completion reset it to 0.
     */
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;
    protected boolean mIsTinyScreen;
    protected boolean mIsLooping;
    protected boolean mIsMute;
    protected float mSpeed = 1.0f;
    protected int mBufferedPercentage;
    @Nullable
    protected ProgressManager mProgressManager;
    protected final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();
    protected final Map<String, Object> mExtras = new HashMap<>();
    private String mId;
    /**
     * Where this view sat before full screen, so stopFullScreen can put it back in the same slot.
     */
    private ViewGroup mFullScreenOriginParent;
    private int mFullScreenOriginIndex;
    private ViewGroup.LayoutParams mFullScreenOriginParams;

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Black container: the render view always goes in at index 0, below the controller.
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(0xFF000000);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A name for log lines. */
    public void setId(String id) {
        mId = id;
    }

    public String getIdName() {
        return mId;
    }

    public FrameLayout getPlayerContainer() {
        return mPlayerContainer;
    }

    /**
     * The current player is not stopped here. The position resets so the new source starts from 0
     * unless a ProgressManager has saved progress for its URL.
     */
    public void setDataSource(@Nullable DataSource dataSource) {
        mDataSource = dataSource;
        mCurrentPosition = 0;
    }

    @Nullable
    public DataSource getDataSource() {
        return mDataSource;
    }

    public void setUrl(String url) {
        setDataSource(DataSource.obtain().setUrl(url));
    }

    public void putExtras(String key, Object value) {
        mExtras.put(key, value);
    }

    @Nullable
    public Object getExtras(String key) {
        return mExtras.get(key);
    }

    /**
     * Returns the live map; changes made by callers are seen by this view.
     */
    public Map<String, Object> getExtras() {
        return mExtras;
    }

    /**
     * The flag is stored so initPlayer applies it to every new MediaPlayer, not only the current
     * one.
     */
    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * The flag is stored so initPlayer reapplies the volume (0 or 1) to each new MediaPlayer.
     */
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        if (mMediaPlayer != null) {
            float volume = isMute ? 0.0f : 1.0f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        if (renderViewFactory == null) {
            throw new IllegalArgumentException("RenderViewFactory can not be null!");
        }
        mRenderViewFactory = renderViewFactory;
    }

    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
        if (mRenderView != null) {
            mRenderView.setScaleType(screenScaleType);
        }
    }

    public void setProgressManager(@Nullable ProgressManager progressManager) {
        mProgressManager = progressManager;
    }

    /**
     * Only the previous controller is removed. The render view is inserted at index 0, so it stays
     * below whatever controller is added here.
     */
    public void setVideoController(@Nullable BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPlayerContainer.addView(controller, params);
        }
    }

    @Nullable
    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        // Adding a listener twice has no effect.
        if (!mOnStateChangeListeners.contains(listener)) {
            mOnStateChangeListeners.add(listener);
        }
    }

    public void removeOnStateChangeListener(@Nullable OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    public void clearOnStateChangeListeners() {
        mOnStateChangeListeners.clear();
    }

    // ---------------------------------------------------------------- playback

    public void start() {
        // From idle or START_ABORT a new player is built. In a playback state playback just
        // resumes. While preparing, after an error, or after completion, nothing happens.
        if (isInIdleState() || mCurrentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState()) {
            startInPlaybackState();
        }
    }

    protected boolean startPlay() {
        // A missing or empty URL goes straight to STATE_ERROR without building a player.
        if (mDataSource == null || TextUtils.isEmpty(mDataSource.getUrl())) {
            setPlayState(STATE_ERROR, null);
            return false;
        }
        if (mProgressManager != null) {
            // Saved progress replaces the current position. onPrepared seeks there when it is
            // above 0.
            mCurrentPosition = mProgressManager.getSavedProgress(mDataSource.getUrl());
        }
        // The order matters: the player must exist for the render view to attach to, and both must
        // exist before prepare.
        initPlayer();
        addDisplay();
        prepareDataSource();
        return true;
    }

    protected void initPlayer() {
        // Any previous player is released first, so at most one MediaPlayer exists.
        releasePlayerOnly();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setLooping(mIsLooping);
        float volume = mIsMute ? 0.0f : 1.0f;
        mMediaPlayer.setVolume(volume, volume);
    }

    protected void addDisplay() {
        if (mRenderView != null) {
            // The old render view is removed and released before a fresh one is created.
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }
        mRenderView = mRenderViewFactory.createRenderView(getContext());
        if (mMediaPlayer != null) {
            mRenderView.attachToPlayer(mMediaPlayer);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mPlayerContainer.addView(mRenderView.getView(), 0, params);
    }

    protected void prepareDataSource() {
        if (mMediaPlayer == null || mDataSource == null) {
            return;
        }
        try {
            Map<String, String> headers = mDataSource.getHeaders();
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mDataSource.getUrl()), headers);
            // prepareAsync returns at once and onPrepared carries on. PREPARING is set only after
            // both calls succeed, so a throwing setDataSource leaves only STATE_ERROR.
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING, null);
            // The window state is re-sent on every prepare, so the controller and listeners match
            // the current full-screen or tiny flags.
            setPlayerState(isFullScreen() ? PLAYER_FULL_SCREEN : isTinyScreen() ? PLAYER_TINY_SCREEN : PLAYER_NORMAL);
        } catch (Exception e) {
            Log.w(TAG, "prepareDataSource " + mDataSource, e);
            setPlayState(STATE_ERROR, null);
        }
    }

    protected void startInPlaybackState() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING, null);
        setKeepScreenOn(true);
    }

    public void pause() {
        pause(null);
    }

    /**
     * Pauses; extras (such as the reason) travel with the STATE_PAUSED change to the components.
     */
    public void pause(@Nullable Map<String, Object> extras) {
        // Only a player that is actually running is paused. Otherwise no state change is sent and
        // the extras are dropped.
        if (isInPlaybackState() && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED, extras);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING, null);
            setKeepScreenOn(true);
        }
    }

    public void release() {
        // Releasing from idle does nothing.
        if (!isInIdleState()) {
            // This saves the position last read by getCurrentPosition, not a fresh reading from
            // the player, and it must happen before the position is zeroed.
            saveProgress();
            releasePlayerOnly();
            if (mRenderView != null) {
                mPlayerContainer.removeView(mRenderView.getView());
                mRenderView.release();
                mRenderView = null;
            }
            setKeepScreenOn(false);
            mCurrentPosition = 0;
            setPlayState(STATE_IDLE, null);
        }
    }

    private void releasePlayerOnly() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
    }

    protected void saveProgress() {
        // A position of 0 is not saved here, so earlier saved progress survives. onCompletion
        // writes 0 itself.
        if (mProgressManager != null && mDataSource != null && mCurrentPosition > 0) {
            mProgressManager.saveProgress(mDataSource.getUrl(), mCurrentPosition);
        }
    }

    /**
     * The player is rebuilt whatever the current state. Without a reset, onPrepared seeks back to
     * mCurrentPosition; the ProgressManager is not consulted.
     */
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        initPlayer();
        addDisplay();
        prepareDataSource();
        mPlayerContainer.setKeepScreenOn(true);
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    protected boolean isInIdleState() {
        return mCurrentPlayState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public long getDuration() {
        if (isInPlaybackState() && mMediaPlayer != null) {
            // Duration in milliseconds from MediaPlayer, or 0 outside a playback state.
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState() && mMediaPlayer != null) {
            // Reading the position also refreshes the cached value used by saveProgress and
            // reports progress to the analysis object.
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            if (mDataSource != null) {
                mDataSource.getPlayerBehaviorAnalysis().onProgress(getDuration(), mCurrentPosition);
            }
            return mCurrentPosition;
        }
        return 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState() && mMediaPlayer != null) {
            // MediaPlayer takes int milliseconds, so only positions up to Integer.MAX_VALUE (about
            // 24.8 days) survive the cast.
            mMediaPlayer.seekTo((int) pos);
        }
    }

    public int getBufferedPercentage() {
        // Last percent reported by onBufferingUpdate (0 to 100), or 0 with no player.
        return mMediaPlayer != null ? mBufferedPercentage : 0;
    }

    public void setSpeed(float speed) {
        // The speed is stored even when it cannot be applied now, and onPrepared applies it later.
        // PlaybackParams needs API 23; below that the value is only stored.
        mSpeed = speed;
        if (isInPlaybackState() && mMediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mMediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                // If the player rejects the speed, the error is logged and getSpeed still reports
                // the requested value.
                mMediaPlayer.setPlaybackParams(params);
            } catch (Exception e) {
                Log.w(TAG, "setSpeed", e);
            }
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int[] getVideoSize() {
        return mVideoSize;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    // ---------------------------------------------------------------- player callbacks

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PREPARED must be set first: seekTo and setSpeed check isInPlaybackState and would
        // otherwise do nothing.
        setPlayState(STATE_PREPARED, null);
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition);
        }
        if (mRenderView != null) {
            mRenderView.setScaleType(mCurrentScreenScaleType);
        }
        setSpeed(mSpeed);
        // Playback always starts on its own once the player is prepared.
        startInPlaybackState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setKeepScreenOn(false);
        // The saved progress is reset to 0, so the next start of this URL begins at the beginning.
        mCurrentPosition = 0;
        if (mProgressManager != null && mDataSource != null) {
            mProgressManager.saveProgress(mDataSource.getUrl(), 0);
        }
        setPlayState(STATE_PLAYBACK_COMPLETED, null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR, null);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING, null);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED, null);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayState(STATE_PLAYING, null);
                // If the window is not visible when the first frame renders, playback is paused at
                // once.
                if (mPlayerContainer.getWindowVisibility() != VISIBLE) {
                    pause();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferedPercentage = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored even with no render view. The scale type is applied again before the
        // new size.
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        if (mRenderView != null) {
            mRenderView.setScaleType(mCurrentScreenScaleType);
            mRenderView.setVideoSize(width, height);
        }
    }

    // ---------------------------------------------------------------- states

    protected void setPlayState(int playState, @Nullable Map<String, Object> extraMap) {
        int oldState = mCurrentPlayState;
        mCurrentPlayState = playState;
        if (mDataSource != null) {
            // Entering PLAYING calls onPlayStart every time, including PLAYING to PLAYING after
            // the first frame. Leaving playing, buffering or buffered for any other state calls
            // onPlayStop.
            if (playState == STATE_PLAYING) {
                mDataSource.getPlayerBehaviorAnalysis().onPlayStart();
            } else if (oldState == STATE_PLAYING || oldState == STATE_BUFFERING || oldState == STATE_BUFFERED) {
                mDataSource.getPlayerBehaviorAnalysis().onPlayStop();
            }
        }
        // The controller hears of the change before the listeners do.
        if (mVideoController != null) {
            mVideoController.setPlayState(playState, extraMap);
        }
        if (DebugLog.enabled) {
            Log.d(TAG, "setPlayState[" + mId + "] " + Utils.playState2str(oldState) + " --> " + Utils.playState2str(playState));
        }
        // The loop runs over a copy, so a listener may remove itself during the callback. Null
        // entries are skipped.
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayStateChanged(mDataSource, oldState, playState);
            }
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayerStateChanged(playerState);
            }
        }
    }

    // ---------------------------------------------------------------- full screen

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isTinyScreen() {
        return mIsTinyScreen;
    }

    /**
     * Moves this view into the activity's content view, full size, and back on stopFullScreen.
     */
    public void startFullScreen() {
        // Repeat calls are ignored. Without an activity or content view, the view stays where it
        // is.
        if (mIsFullScreen) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        if (decorView == null) {
            return;
        }
        // The flag is set only once the move into the content view is certain.
        mIsFullScreen = true;
        ViewGroup parent = (ViewGroup) getParent();
        mFullScreenOriginParent = parent;
        if (parent != null) {
            // The index and layout params are saved so the view returns to the same slot and size.
            mFullScreenOriginIndex = parent.indexOfChild(this);
            mFullScreenOriginParams = getLayoutParams();
            parent.removeView(this);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Added as the last child of the content view, so it covers the page.
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mIsFullScreen = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decor = activity.getWindow().getDecorView();
            // This clears the hide-navigation and immersive flags that onWindowFocusChanged sets
            // while in full screen.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
        if (mFullScreenOriginParent != null) {
            // The index is clamped because the old parent may have lost children meanwhile. For
            // example, index 3 with 2 children left is added at 2.
            int index = Math.min(mFullScreenOriginIndex, mFullScreenOriginParent.getChildCount());
            if (mFullScreenOriginParams != null) {
                mFullScreenOriginParent.addView(this, index, mFullScreenOriginParams);
            } else {
                mFullScreenOriginParent.addView(this, index);
            }
        }
        mFullScreenOriginParent = null;
        mFullScreenOriginParams = null;
        setPlayerState(PLAYER_NORMAL);
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            stopFullScreen();
        } else {
            startFullScreen();
        }
    }

    public boolean onBackPressed() {
        // The controller gets the back press first; only then does the press leave full screen.
        if (mVideoController != null && mVideoController.onBackPressed()) {
            return true;
        }
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching saves progress but does not release the player.
        saveProgress();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Immersive mode is applied again every time the window regains focus while in full
        // screen.
        if (hasWindowFocus && mIsFullScreen) {
            View decor = PlayerUtils.scanForActivity(getContext()) != null
                    ? PlayerUtils.scanForActivity(getContext()).getWindow().getDecorView() : null;
            if (decor != null) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /** Switch for this player's own debug log lines. */
    public static final class DebugLog {
        /**
         * Static and mutable, so one switch covers every instance.
         */
        public static boolean enabled = false;
    }
}
