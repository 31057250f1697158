package com.smart.system.videoplayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamConfigBean;

/**
 * List video player: one view plays at a time (the "current" one). It plays its SmartDataSource
 * through a SmartMediaInterface into a TextureView; the engine is the platform MediaPlayer or
 * ijkplayer, as the feed config's videoPlayerImpl says.
 */
public abstract class SmartAbsVideoView extends FrameLayout {
    public static final String TAG = "SmartVideoPlayer";

    /**
     * IDLE means before setUp; setUp and reset leave the view in NORMAL.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /** closeType of onVideoPlayerReset. */
    public static final int CLOSE_TYPE_RELEASE = 0;
    public static final int CLOSE_TYPE_COMPLETE = 1;

    private static boolean sDebugLog;
    /**
     * At most one view plays at a time. Any other view is reset before it gives up this place.
     */
    @Nullable
    private static SmartAbsVideoView sCurrentVideoView;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    @Nullable
    public SmartDataSource smartDataSource;
    @Nullable
    public SmartMediaInterface mediaInterface;
    @Nullable
    public TextureView textureView;
    public FrameLayout textureViewContainer;
    public int widthRatio = 0;
    public int heightRatio = 0;
    public int videoRotation = 0;
    protected int mBufferProgress;
    protected long mSeekToInAdvance;
    @Nullable
    protected OnSmartVideoEventListener mOnSmartVideoEventListener;
    /**
     * -1 while the play clock is stopped; otherwise the elapsedRealtime at which playing started.
     * Finished spans add up in mRealPlayDuration.
     */
    private long mPlayStartAt = -1;
    private long mRealPlayDuration;

    public SmartAbsVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SmartAbsVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        // Black shows around the video wherever the texture does not fill the view.
        textureViewContainer.setBackgroundColor(0xFF000000);
        addView(textureViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---------------------------------------------------------------- statics

    public static void setDebugLog(boolean debug) {
        sDebugLog = debug;
    }

    public static boolean isDebugLog() {
        return sDebugLog;
    }

    @Nullable
    public static SmartAbsVideoView getCurrentSmartAbsVideoView() {
        return sCurrentVideoView;
    }

    public static void setCurrentSmartAbsVideoView(@Nullable SmartAbsVideoView videoView) {
        // Setting the same view again does not reset it; setting null resets and forgets the old
        // one.
        if (sCurrentVideoView != null && sCurrentVideoView != videoView) {
            sCurrentVideoView.reset();
        }
        sCurrentVideoView = videoView;
    }

    /** Releases the playing video, wherever it is. */
    public static void releaseAllVideos() {
        if (sCurrentVideoView != null) {
            // reset also clears sCurrentVideoView when it is the current view.
            sCurrentVideoView.reset();
            sCurrentVideoView = null;
        }
    }

    /** Releases the given view if it is the one playing. */
    public static void releaseVideo(@Nullable SmartAbsVideoView videoView) {
        // Any other view is left playing.
        if (videoView != null && videoView == sCurrentVideoView) {
            releaseAllVideos();
        }
    }

    /** Back key: leaves full screen of the playing video; true when consumed. */
    public static boolean backPress() {
        SmartAbsVideoView current = sCurrentVideoView;
        if (current == null) {
            return false;
        }
        // The listener can consume the key first.
        if (current.mOnSmartVideoEventListener != null && current.mOnSmartVideoEventListener.backPress(current)) {
            return true;
        }
        if (current.screen == SCREEN_FULLSCREEN) {
            current.gotoNormalScreen();
            return true;
        }
        return false;
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // The application context keeps the toast from holding an activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static String stateToString(int state) {
        switch (state) {
            case STATE_IDLE:
                return "STATE_IDLE";
            case STATE_NORMAL:
                return "STATE_NORMAL";
            case STATE_PREPARING:
                return "STATE_PREPARING";
            case STATE_PREPARING_CHANGING_URL:
                return "STATE_PREPARING_CHANGING_URL";
            case STATE_PREPARED:
                return "STATE_PREPARED";
            case STATE_PLAYING:
                return "STATE_PLAYING";
            case STATE_PAUSE:
                return "STATE_PAUSE";
            case STATE_AUTO_COMPLETE:
                return "STATE_AUTO_COMPLETE";
            case STATE_ERROR:
                return "STATE_ERROR";
            default:
                return "STATE_UNKNOWN(" + state + ")";
        }
    }

    // ---------------------------------------------------------------- setup

    public void setUp(SmartDataSource dataSource) {
        // Same url on the current view: playback goes on untouched, for example when a list row is
        // bound again.
        if (smartDataSource != null && sCurrentVideoView == this && dataSource != null
                && dataSource.containsTheUrl(smartDataSource.getCurrentUrl())) {
            return;
        }
        // A different source on the playing view stops it first.
        if (sCurrentVideoView == this) {
            releaseAllVideos();
        }
        smartDataSource = dataSource;
        // The play clock starts over for each source.
        mRealPlayDuration = 0;
        mPlayStartAt = -1;
        onStateNormal();
    }

    public int getState() {
        return state;
    }

    public void setOnSmartVideoEventListener(@Nullable OnSmartVideoEventListener listener) {
        mOnSmartVideoEventListener = listener;
    }

    public boolean isFullscreen() {
        return screen == SCREEN_FULLSCREEN;
    }

    /** Time spent actually playing since setUp, in ms. */
    public long getRealPlayDuration() {
        // A clock still running counts up to now. For example, 3000 ms from earlier spans plus a
        // current span started 500 ms ago gives 3500.
        long running = mPlayStartAt >= 0 ? SystemClock.elapsedRealtime() - mPlayStartAt : 0;
        return mRealPlayDuration + running;
    }

    protected SmartMediaInterface createMediaInterface() {
        String impl = null;
        InfoStreamConfigBean config = InfoStreamManager.getConfig();
        if (config != null) {
            impl = config.getVideoPlayerImpl();
        }
        // A missing config or any other value uses the platform MediaPlayer.
        if (InfoStreamConfigBean.IJK_PLAYER.equals(impl)) {
            return new SmartIjkPlayer(this);
        }
        return new SmartMediaSystem(this);
    }

    // ---------------------------------------------------------------- playback

    /** Starts playing this view's data source, stopping any other playing view. */
    public void startVideo() {
        // Without a url nothing happens and the state is unchanged.
        if (smartDataSource == null || smartDataSource.getCurrentUrl() == null) {
            return;
        }
        if (sDebugLog) {
            Log.d(TAG, "startVideo " + smartDataSource.getCurrentUrl());
        }
        // Done first, so another playing view is reset before this one builds its engine.
        setCurrentSmartAbsVideoView(this);
        // This view's earlier engine is released before a new one replaces it.
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        mediaInterface = createMediaInterface();
        addTextureView();
        onStatePreparing();
    }

    protected void addTextureView() {
        textureViewContainer.removeAllViews();
        // The surface of the previous texture is dropped before a new texture is made.
        SmartMediaInterface.SAVED_SURFACE = null;
        textureView = new TextureView(getContext().getApplicationContext());
        // The new engine listens for the new texture's surface.
        textureView.setSurfaceTextureListener(mediaInterface);
        textureViewContainer.addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void pauseVideo() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    public void resumeVideo() {
        if (state == STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    public long getCurrentPositionWhenPlaying() {
        // Only PLAYING and PAUSE report a position; an IllegalStateException from the engine gives
        // 0.
        if ((state == STATE_PLAYING || state == STATE_PAUSE) && mediaInterface != null) {
            try {
                return mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        if (mediaInterface == null) {
            return 0;
        }
        try {
            return mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Stops playback and frees the engine; the view goes back to its cover. */
    public void reset() {
        // Completion, position and duration are read before the engine is released and the state
        // changes.
        boolean completed = state == STATE_AUTO_COMPLETE;
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        stopPlayClock();
        // Progress is saved only from PLAYING or PAUSE. After completion, onAutoCompletion has
        // already saved 0.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            PlayHistoryManager.getInstance().saveProgress(smartDataSource != null ? smartDataSource.getCurrentUrl() : null, position);
        }
        // The listener is not told about a view that never started.
        if (mOnSmartVideoEventListener != null && state != STATE_NORMAL && state != STATE_IDLE) {
            mOnSmartVideoEventListener.onVideoPlayerReset(this, CLOSE_TYPE_RELEASE, completed, position, duration,
                    System.currentTimeMillis(), SystemClock.elapsedRealtime());
        }
        textureViewContainer.removeAllViews();
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen();
        }
        onStateNormal();
        // Clears the shared current view only if it is this one.
        if (sCurrentVideoView == this) {
            sCurrentVideoView = null;
        }
    }

    private void stopPlayClock() {
        if (mPlayStartAt >= 0) {
            mRealPlayDuration += SystemClock.elapsedRealtime() - mPlayStartAt;
            mPlayStartAt = -1;
        }
    }

    // ---------------------------------------------------------------- engine callbacks

    public void onPrepared() {
        state = STATE_PREPARED;
        if (mediaInterface == null) {
            return;
        }
        // A pending seek comes before the saved history. The engine starts first and then seeks;
        // the pending seek is cleared once it is used.
        long saved = mSeekToInAdvance > 0 ? mSeekToInAdvance
                : PlayHistoryManager.getInstance().getSavedProgress(smartDataSource != null ? smartDataSource.getCurrentUrl() : null);
        mediaInterface.start();
        if (saved > 0) {
            mediaInterface.seekTo(saved);
            mSeekToInAdvance = 0;
        }
        onStatePlaying();
        if (mOnSmartVideoEventListener != null) {
            mOnSmartVideoEventListener.onVideoPlayerRealStart(this);
        }
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        // These codes are ignored: the state stays and the engine is kept.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
            return;
        }
        stopPlayClock();
        onStateError();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
    }

    public void onAutoCompletion() {
        long duration = getDuration();
        stopPlayClock();
        // Progress 0, so the next play starts from the beginning.
        PlayHistoryManager.getInstance().saveProgress(smartDataSource != null ? smartDataSource.getCurrentUrl() : null, 0);
        onStateAutoComplete();
        if (mOnSmartVideoEventListener != null) {
            // At completion the position passed equals the duration.
            mOnSmartVideoEventListener.onVideoPlayerAutoComplete(this, true, duration, duration);
        }
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
        // Relayout only for a real size; zero or negative sizes are ignored.
        if (textureView != null && width > 0 && height > 0) {
            textureView.requestLayout();
        }
    }

    public void setBufferProgress(int bufferProgress) {
        mBufferProgress = bufferProgress;
    }

    // ---------------------------------------------------------------- state hooks (UI in subclasses)

    public void onStateNormal() {
        state = STATE_NORMAL;
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        // A clock already running is not restarted, so repeated PLAYING calls do not lose time.
        if (mPlayStartAt < 0) {
            mPlayStartAt = SystemClock.elapsedRealtime();
        }
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        stopPlayClock();
        if (mOnSmartVideoEventListener != null) {
            mOnSmartVideoEventListener.onVideoPlayerPaused(this);
        }
    }

    public void onStateError() {
        state = STATE_ERROR;
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
    }

    // ---------------------------------------------------------------- screen

    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;

    public void gotoFullscreen() {
        android.app.Activity activity = SmartVideoUtils.scanForActivity(getContext());
        if (activity == null || screen == SCREEN_FULLSCREEN) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) getParent();
        // Recorded even when null; then gotoNormalScreen does not re-add the view anywhere.
        mNormalParent = parent;
        if (parent != null) {
            mNormalIndex = parent.indexOfChild(this);
            mNormalParams = getLayoutParams();
            parent.removeView(this);
        }
        // The view fills the activity's content view.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen = SCREEN_FULLSCREEN;
        if (mOnSmartVideoEventListener != null) {
            mOnSmartVideoEventListener.onPlayerWindowChanged(this, screen);
        }
    }

    public void gotoNormalScreen() {
        if (screen != SCREEN_FULLSCREEN) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mNormalParent != null) {
            // Clamped in case the parent lost children. A saved index of 5 with 3 children left
            // adds the view at 3, the end.
            int index = Math.min(mNormalIndex, mNormalParent.getChildCount());
            if (mNormalParams != null) {
                mNormalParent.addView(this, index, mNormalParams);
            } else {
                mNormalParent.addView(this, index);
            }
        }
        mNormalParent = null;
        mNormalParams = null;
        screen = SCREEN_NORMAL;
        if (mOnSmartVideoEventListener != null) {
            mOnSmartVideoEventListener.onPlayerWindowChanged(this, screen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only in normal screen with both ratios set. Height is width × heightRatio / widthRatio,
        // truncated: 1080 wide at 16:9 gives 607.
        if (screen == SCREEN_NORMAL && widthRatio > 0 && heightRatio > 0) {
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = (int) ((specWidth * (float) heightRatio) / widthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
