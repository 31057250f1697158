/*
 * Provides the on-demand playback control bar: play/pause, seek bar with current and total time, a
 * thin bottom progress bar, and optional fullscreen and sticky-on-top buttons. The player
 * controller feeds it play state, player mode, visibility, lock and periodic progress callbacks,
 * and it drives the controller back through the attached ControlWrapper. Either the full bottom
 * container or the thin bottom progress bar is shown, depending on whether the controller's
 * controls are currently showing. While the user drags the seek bar, automatic progress updates
 * and fade-out are paused, and the seek is applied on release. The sticky-on-top button depends on
 * the enable flag, the selected flag and the controls' visibility, and it is redrawn whenever any
 * of these changes.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaVpComponentVodControlViewBinding;
import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;
import com.smart.system.videoplayer.videoplayer.util.PlayerUtils;
import com.smart.system.videoplayer.videoplayer.util.Utils;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Used as a controller component; it needs attach() before any callback, because most handlers
 * call mControlWrapper without a null check.
 */
public class ComponentVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    static final String TAG = "ComponentVodControlView";
    protected ControlWrapper mControlWrapper;
    private final PrireRaVpComponentVodControlViewBinding mBinding;
    /**
     * When false, the thin bottom bar is never shown by this class and the bottom container
     * appears only with the controls.
     */
    private boolean mIsShowBottomProgress = true;
    /**
     * Only when set does onPlayerStateChanged update the fullscreen button's selected state.
     */
    private boolean mIsShowFullScreen = false;
    private boolean mStickyOnTopEnable = true;
    private boolean mStickyOnTopSelected = false;
    /**
     * Mirrors the last onVisibilityChanged value; the sticky-on-top button is shown only while
     * this and the enable flag are both true.
     */
    private boolean mIsControlViewShowing = false;

    private LinearLayout mBottomContainer;
    private SeekBar mVideoProgress;
    private TextView mTotalTime, mCurrTime;
    private ImageView mPlayButton;
    private ProgressBar mBottomProgress;
    /**
     * True from touch start to touch stop on the seek bar; it blocks setProgress so the thumb does
     * not jump back under the finger.
     */
    private boolean mIsDragging;

    private OnCustomEventListener mOnCustomEventListener;

    public ComponentVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public ComponentVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden until a playing state makes it visible.
        setVisibility(GONE);

        mBinding = PrireRaVpComponentVodControlViewBinding.inflate(LayoutInflater.from(getContext()), this);
        mBinding.btnStickyOnTop.setOnClickListener(this);
        mBinding.btnFullscreen.setOnClickListener(this);

        // Bottom-bar widgets are looked up by id from the inflated layout, while the fullscreen
        // and sticky buttons are reached through the binding.
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);

        // 低版本系统上进度条高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Changes the existing params object in place before the first layout, so it takes
            // effect without calling setLayoutParams. This runs on API 22 and below.
            ViewGroup.LayoutParams layoutParams = mVideoProgress.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void refreshButtonStickyOnTop() {
        if (mStickyOnTopEnable) {
            // The background is refreshed only while enabled; when disabled the button is just
            // hidden and keeps its last background.
            mBinding.btnStickyOnTop.setBackgroundResource(mStickyOnTopSelected ? R.drawable.smart_info_videoplayer_btn_zt_selected : R.drawable.smart_info_videoplayer_btn_zt);
        }
        mBinding.btnStickyOnTop.setVisibility((mStickyOnTopEnable && mIsControlViewShowing) ? View.VISIBLE : View.GONE);
    }

    private void toggleFullScreen() {
        // Activity may be null if the context does not lead to one; the controller receives it as
        // is.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Play is matched by view id, the fullscreen and sticky buttons by instance.
        if (v == mBinding.btnFullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            mControlWrapper.togglePlay();
        } else if(v == mBinding.btnStickyOnTop){
            // Sends a named event with no payload; the listener may be null and is passed as is to
            // send().
            OnCustomEventListener.send(mOnCustomEventListener, "click_sticky_on_top", null);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        DebugLogUtil.d(TAG, "onLockStateChanged isLocked[%s]", isLocked);
        // Locking hides the bar like a controls-hidden event; unlocking copies the controller's
        // current showing state.
        if (isLocked) {
            onVisibilityChanged(false, null);
        } else {
            onVisibilityChanged(mControlWrapper.isShowing(), null);
        }
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        DebugLogUtil.d(TAG, "onPlayStateChanged playState[%s]", Utils.playState2str(playState));
        switch (playState) {
            case BaseVideoView.STATE_ERROR:
            case BaseVideoView.STATE_PREPARING:
            case BaseVideoView.STATE_PREPARED:
            case BaseVideoView.STATE_START_ABORT:
                // Hidden during load, error and aborted starts, while the progress values are
                // kept.
                setVisibility(GONE);
                break;
            case BaseVideoView.STATE_IDLE:
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                // On idle or completion, all progress values are reset so a replay starts from an
                // empty bar.
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case BaseVideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                if (mIsShowBottomProgress) {
                    // Chooses between the full bottom container and the thin progress bar based on
                    // whether controls are showing now.
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.setVisibility(GONE);
                        mBottomContainer.setVisibility(VISIBLE);
                    } else {
                        mBottomContainer.setVisibility(GONE);
                        mBottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    mBottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                //开始刷新进度
                mControlWrapper.startProgress();
                break;
            case BaseVideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            case BaseVideoView.STATE_BUFFERING:
                // While buffering the play icon follows the real playing flag, and progress
                // polling pauses until STATE_BUFFERED restarts it.
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.stopProgress();
                break;
            case BaseVideoView.STATE_BUFFERED:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mControlWrapper.startProgress();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        DebugLogUtil.d(TAG, "onPlayerStateChanged playerState[%s]", Utils.playerState2str(playerState));
        // Button highlight reflects normal or fullscreen mode only when the fullscreen button is
        // enabled.
        if(mIsShowFullScreen) {
            switch (playerState) {
                case BaseVideoView.PLAYER_NORMAL:
                    mBinding.btnFullscreen.setSelected(false);
                    break;
                case BaseVideoView.PLAYER_FULL_SCREEN:
                    mBinding.btnFullscreen.setSelected(true);
                    break;
            }
        }

        //处理刘海屏边距，如果刘海屏内的navigation bar是隐藏的
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On cutout screens, the bottom widgets are padded on the side next to the cutout: none in
        // portrait, left in landscape and right in reverse landscape. Other requested orientations
        // keep the earlier padding.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mBottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mBottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        DebugLogUtil.d(TAG, "setProgress duration[%d] position[%d], mIsDragging[%s]", duration, position, mIsDragging);
        if (mIsDragging) {
            return;
        }

        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Maps position onto the seek bar's range, for example 30000 of 120000 with max
                // 1000 gives 250. The thin bar is given the same value.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                // With no known duration the seek bar cannot be dragged, but its previous progress
                // is kept.
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // Buffered percent goes into secondary progress as percent times 10, so 50 gives 500.
            // From 95 up, both bars are set to their own max.
            if (percent >= 95) { // 缓冲接近完成时直接显示满格
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        // Time labels are updated even when the duration is unknown, using whatever values were
        // passed in.
        if (mTotalTime != null) {
            mTotalTime.setText(PlayerUtils.stringForTime(duration));
        }
        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        DebugLogUtil.d(TAG, "onVisibilityChanged isVisible[%s]", isVisible);
        // Stored before refreshing the sticky button, which reads it.
        mIsControlViewShowing = isVisible;
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }
        } else {
            mBottomContainer.setVisibility(GONE);
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(VISIBLE);
            }
        }
        refreshButtonStickyOnTop();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Stops progress polling and auto-hide so neither overwrites the drag nor hides the bar
        // mid-gesture.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut("VodControlView_onStartTrackingTouch");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates from setProgress are ignored; only user drags preview the target
        // time.
        if (!fromUser) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // Scales the thumb position back to a time, for example duration 120000, progress 250, max
        // 1000 gives 30000. The multiply is done in long before dividing.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // The same scaling as the drag preview, so the seek lands on the time that was shown.
        // Polling and fade-out resume only after the seek is issued.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut("VodControlView_onStopTrackingTouch");
    }

    /**
     * 是否显示底部进度条，默认显示
     */
    public void showBottomProgress(boolean isShow) {
        // Stored only; it takes effect at the next playing-state or visibility callback.
        mIsShowBottomProgress = isShow;
    }

    public void setShowFullScreen(boolean showFullScreen) {
        mIsShowFullScreen = showFullScreen;
        // Also hides the button when disabled, and from then on onPlayerStateChanged leaves its
        // selected state alone.
        mBinding.btnFullscreen.setVisibility(showFullScreen ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this for chaining and redraws the button at once.
     */
    public ComponentVodControlView setStickyOnTopEnable(boolean enable){ // 是否支持显示按钮
        mStickyOnTopEnable = enable;
        refreshButtonStickyOnTop();
        return this;
    }

    /**
     * Redraws immediately; the highlight applies only while the button is enabled.
     */
    public void setStickyOnTopSelected(boolean selected){ // 播放器是否处于置顶状态
        mStickyOnTopSelected = selected;
        refreshButtonStickyOnTop();
    }

    public void setOnCustomEventListener(OnCustomEventListener onCustomEventListener) {
        mOnCustomEventListener = onCustomEventListener;
    }
}
