/*
 * Player control component that fills itself with a lane view and passes it to a barrage-ad
 * helper, which receives all its setters and lifecycle calls. Play-state changes drive it: allowed
 * states make it visible and start the helper, while paused, completed and error hide it and stop
 * the helper. The wrapper given by attach is stored but not otherwise used here, and the remaining
 * player callbacks are empty or only log.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.Map;

/**
 * 弹幕广告播放器控件
 */
public class ComponentBarrageAdView2 extends BaseControlComponent implements View.OnClickListener {
    /**
     * The hex hash code in the tag keeps log lines from several components apart.
     */
    private final String TAG = "ComponentBarrageAdView-" + Integer.toHexString(hashCode());
    private ControlWrapper mControlWrapper;
    private final BarrageAdHelper2 mBarrageAdHelper;

    /**
     * The helper is created once here and keeps the lane view for the component's whole lifetime.
     */
    public ComponentBarrageAdView2(@NonNull Context context, DrawWidgetConfigBean drawWidgetConfigBean) {
        super(context);
        LaneView laneView = new LaneView(getContext());
        // Lanes span the whole component.
        addView(laneView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBarrageAdHelper = new BarrageAdHelper2(getContext(), laneView,drawWidgetConfigBean);
    }
    public void bindBaseNews(IBaseNews news){
        mBarrageAdHelper.bindBaseNews(news);
    }
    public void setLandscapeScreenMode(boolean landscapeScreenMode) {
        mBarrageAdHelper.setLandscapeScreenMode(landscapeScreenMode);
    }

    public void setLaneViewPadding(int left, int top, int right, int bottom) {
        mBarrageAdHelper.setLaneViewPadding(left, top, right, bottom);
    }

    public void setLaneNum(int laneNum) {
        mBarrageAdHelper.setLaneNum(laneNum);
    }

    public void setLayoutStyle(int layoutStyle) {
        mBarrageAdHelper.setLayoutStyle(layoutStyle);
    }

    /**
     * Clears the helper's counters and lanes; the next start begins with the first delay again.
     */
    public void reset() {
        mBarrageAdHelper.reset();
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        DebugLogUtil.d(TAG, "setVisibility %s", UiUtils.toVisibilityString(visibility));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    @Nullable
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        DebugLogUtil.d(TAG, "onPlayStateChanged playState[%s]", Utils.playState2str(playState));
        // Repeated start or stop calls are ignored by the helper's started check, so every state
        // change can pass them on.
        if (canStartInPlayStates(playState)) {
            setVisibility(VISIBLE);
            mBarrageAdHelper.start("resumePlay");
        } else {
            setVisibility(GONE);
            mBarrageAdHelper.stop();
        }
    }

    /**
     * Every play state other than paused, playback completed and error allows barrage ads.
     */
    public static boolean canStartInPlayStates(int playState) {
        if (playState == BaseVideoView.STATE_PAUSED
                || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED
                || playState == BaseVideoView.STATE_ERROR) {
            return false;
        }
        return true;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extra) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts the helper directly, apart from play-state changes; the from text is only logged.
     */
    public void start(String from) {
        DebugLogUtil.d(TAG, "start[%s]", from);
        mBarrageAdHelper.start(from);
    }

    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mBarrageAdHelper.stop();
    }
    /**
     * After this, ticks posted by a later start exit at the helper's destroyed check, so no more
     * ads appear.
     */
    public void destroy() {
        mBarrageAdHelper.destroy();
    }
}
