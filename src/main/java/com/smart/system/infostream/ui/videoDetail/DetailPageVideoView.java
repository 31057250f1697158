/*
 * A VideoView that builds its own StandardVideoController in the constructor, attaching gesture,
 * on-demand control, error, prepare, pause and complete components, and keeps references to the
 * ones callers need. The setters pass the activity source, cp source, mid-roll ad id and event
 * listener on to the components that use them. Extra components can later be added to or removed
 * from the same controller instance through the forwarding methods.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.infostream.ui.videoDetail.view.ComponentCompleteView;
import com.smart.system.infostream.ui.videoDetail.view.ComponentPauseView;
import com.smart.system.infostream.ui.videoDetail.view.ComponentVodControlView;
import com.smart.system.videoplayer.videocontroller.StandardVideoController;
import com.smart.system.videoplayer.videocontroller.component.ErrorView;
import com.smart.system.videoplayer.videocontroller.component.GestureView;
import com.smart.system.videoplayer.videocontroller.component.PrepareView;
import com.smart.system.videoplayer.videocontroller.component.TitleView;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;
import com.smart.system.videoplayer.videoplayer.player.VideoView;

public class DetailPageVideoView extends VideoView {

    /**
     * Three expected indices in a row: 100, 101 and 102; pause and complete views are given 101
     * and 102 below, and 100 is assigned to no component in this class.
     */
    public static final int EXPECTED_INDEX_BARRAGE_AD_VIEW = 100;
    public static final int EXPECTED_INDEX_PAUSE_VIEW = EXPECTED_INDEX_BARRAGE_AD_VIEW + 1;
    public static final int EXPECTED_INDEX_COMPLETE_VIEW = EXPECTED_INDEX_PAUSE_VIEW + 1;

    private final ComponentVodControlView mVodControlView;
    private final PrepareView mPrepareView;
    private final ComponentPauseView mPauseView;
    private final ComponentCompleteView mCompleteView;
    private final TitleView mTitleView;
    private final StandardVideoController mStandardVideoController;

    public DetailPageVideoView(@NonNull Context context) {
        // Both shorter constructors lead to the three-argument one with null attrs and a default
        // style of 0.
        this(context, null);
    }

    public DetailPageVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailPageVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Components are added in this order: gesture, vod control, error, prepare, pause and
        // complete; only the last two also get explicit expected indices.
        StandardVideoController controller = new StandardVideoController(context);
        //滑动控制视图
        GestureView gestureControlView = new GestureView(context);
        controller.addControlComponent(gestureControlView);
        mVodControlView = new ComponentVodControlView(context);
        controller.addControlComponent(mVodControlView);
        //错误界面
        ErrorView errorView = new ErrorView(context);
        controller.addControlComponent(errorView);
        //准备播放界面
        mPrepareView = new PrepareView(context);
        mPrepareView.setClickStart();
        controller.addControlComponent(mPrepareView);
        //暂停广告
        mPauseView = new ComponentPauseView(context);
        mPauseView.setViewExpectedIndex(EXPECTED_INDEX_PAUSE_VIEW);
        controller.addControlComponent(mPauseView);
        //播放完成广告
        mCompleteView = new ComponentCompleteView(context);
        mCompleteView.setViewExpectedIndex(EXPECTED_INDEX_COMPLETE_VIEW);
        controller.addControlComponent(mCompleteView);
        // Title view is created but not added to the controller
        mTitleView = new TitleView(context);


        // The controller is installed only after all components are attached, and it is kept in a
        // field so that later add and remove calls reach this same instance.
        setVideoController(controller);

        mStandardVideoController = controller;
    }

    /**
     * The click-intercept flag and all given components are handed straight to the stored
     * controller.
     */
    public void addControlComponent(boolean shouldInterceptClick, IControlComponent... component) {
        mStandardVideoController.addControlComponent(shouldInterceptClick, component);
    }

    public ComponentCompleteView getCompleteView() {
        return mCompleteView;
    }

    public ComponentPauseView getPauseView() {
        return mPauseView;
    }

    public PrepareView getPrepareView() {
        return mPrepareView;
    }

    public StandardVideoController getStandardVideoController() {
        return mStandardVideoController;
    }

    public TitleView getTitleView() {
        return mTitleView;
    }

    public ComponentVodControlView getVodControlView() {
        return mVodControlView;
    }

    public void removeControlComponents(IControlComponent... component) {
        mStandardVideoController.removeControlComponents(component);
    }

    /**
     * Both the pause view and the complete view get the same value; the same holds for setCpSrc
     * and setMidRollAdId.
     */
    public void setActivityFrom(String activityFrom) {
        mPauseView.setActivityFrom(activityFrom);
        mCompleteView.setActivityFrom(activityFrom);
    }

    public void setCpSrc(String cpSrc) {
        mPauseView.setCpSrc(cpSrc);
        mCompleteView.setCpSrc(cpSrc);
    }

    public void setMidRollAdId(String adId) {
        mPauseView.setMidRollAdId(adId);
        mCompleteView.setMidRollAdId(adId);
    }

    /**
     * The listener goes to the vod control view and the complete view only; the pause view does
     * not receive it.
     */
    public void setOnCustomEventListener(OnCustomEventListener listener) {
        mVodControlView.setOnCustomEventListener(listener);
        mCompleteView.setOnCustomEventListener(listener);
    }
}
