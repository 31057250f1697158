/*
 * Hosts a LaneView that fills this player control component and hands all barrage ad work to a
 * BarrageAdHelper built over that lane. Play-state callbacks drive it. In any state that
 * canStartInPlayStates accepts, the component becomes visible and the helper starts with reason
 * "resumePlay". In the other states it is hidden and the helper stops. The setters and start,
 * stop, reset and destroy pass straight to the same helper, so lane count, padding, layout style
 * and orientation take effect only through it.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.infostream.ui.videoDetail.BarrageAdHelper;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.util.Utils;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * 弹幕广告布局
 */
public class ComponentBarrageAdView extends BaseControlComponent implements View.OnClickListener {

    /**
     * The hex identity hash makes each instance's tag distinct, so log lines from several players
     * open at once can be told apart.
     */
    private final String TAG = "ComponentBarrageAdView-" + Integer.toHexString(hashCode());

    private final BarrageAdHelper mBarrageAdHelper;
    private ControlWrapper mControlWrapper;

    public ComponentBarrageAdView(@NonNull Context context, FullscreenVideoConfigBean config) {
        super(context);

        // The lane is built before the helper because the helper takes it in its constructor; it
        // fills the whole component, so the component's visibility also controls the lane.
        LaneView laneView = new LaneView(getContext());
        addView(laneView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The helper is final and created once per view, and every public setter forwards to it,
        // so this view keeps no ad state of its own.
        mBarrageAdHelper = new BarrageAdHelper(getContext(), laneView, config);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    public void destroy() {
        mBarrageAdHelper.destroy();
    }

    @Override
    public void onClick(View v) {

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
    public void onControlComponentMessage(String action, Map<String, Object> args) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {}

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> args) {
        DebugLogUtil.d(TAG, "onPlayStateChanged playState[%s]", Utils.playState2str(playState));

        // Every state is startable except the three excluded ones. For example, STATE_PAUSED hides
        // the component and stops the helper, while a state the check does not list shows it and
        // starts the helper.
        if (canStartInPlayStates(playState)) {
            setVisibility(VISIBLE);
            mBarrageAdHelper.start("resumePlay");
        } else {
            // The component is hidden before the helper stops, so a lane stopped mid-animation is
            // not left on screen.
            setVisibility(GONE);
            mBarrageAdHelper.stop();
        }
    }

    public void reset() {
        mBarrageAdHelper.reset();
    }


    public void setIntentBarrageAdId(String intentId, String barrageAdId) {
        mBarrageAdHelper.setIntentBarrageAdId(intentId, barrageAdId);
    }

    public void setLandscapeScreenMode(boolean isLandscapeScreenMode) {
        mBarrageAdHelper.setLandscapeScreenMode(isLandscapeScreenMode);
    }

    public void setLaneNum(int laneNum) {
        mBarrageAdHelper.setLaneNum(laneNum);
    }

    public void setLaneViewPadding(int l, int t, int r, int b) {
        mBarrageAdHelper.setLaneViewPadding(l, t, r, b);
    }

    public void setLayoutStyle(int layoutStyle) {
        mBarrageAdHelper.setLayoutStyle(layoutStyle);
    }

    public void setLifecycleStateChanged(Lifecycle.Event event) {
        mBarrageAdHelper.setLifecycleStateChanged(event);
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setVisibility(int visibility) {
        // This only adds a log line after the normal visibility change; onPlayStateChanged routes
        // its show and hide through here.
        super.setVisibility(visibility);
        DebugLogUtil.d(TAG, "setVisibility %s", UiUtils.toVisibilityString(visibility));
    }

    public void start(String reason) {
        mBarrageAdHelper.start(reason);
    }

    public void stop() {
        mBarrageAdHelper.stop();
    }

    /**
     * Static so callers can test a state without an instance; it returns false only for paused,
     * playback completed and error.
     */
    public static boolean canStartInPlayStates(int state) {
        return state != BaseVideoView.STATE_PAUSED
                && state != BaseVideoView.STATE_PLAYBACK_COMPLETED
                && state != BaseVideoView.STATE_ERROR;
    }

    @Override
    @Nullable
    public View getView() {
        // The component is its own view, so the controller places this frame, with its lane,
        // directly.
        return this;
    }
}
