/*
 * Builds a video player view whose controller is assembled in the constructor from gesture,
 * on-demand control, error, prepare, pause and complete components, and hands those components out
 * through getters. Callers pass content and ad settings through bindBaseNews and
 * setDrawWidgetConfigBean, which forward them to the pause and complete views. Further components
 * can be added, removed, or swapped under a string key, and a map remembers which component each
 * key currently holds. A fast-forward indicator is created on first use and is attached to or
 * removed from the player container. When the play state turns to error, a network toast may be
 * posted to the main thread.
 */
package com.smart.system.infostream.module.draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.NetworkMonitorManager;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.helper.ComponentCompleteView2;
import com.smart.system.infostream.module.draw.helper.ComponentPauseView2;
import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.infostream.ui.videoDetail.view.ComponentVodControlView;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.videocontroller.StandardVideoController;
import com.smart.system.videoplayer.videocontroller.component.ErrorView;
import com.smart.system.videoplayer.videocontroller.component.GestureView;
import com.smart.system.videoplayer.videocontroller.component.PrepareView;
import com.smart.system.videoplayer.videocontroller.component.TitleView;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;
import com.smart.system.videoplayer.videoplayer.player.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 专门提供视频播放的view
 */
public class VideoPlayerView extends VideoView {

    // 弹幕广告view，暂停view，播放完成view 的 index
    public static final int EXPECTED_INDEX_BARRAGE_AD_VIEW = 100;
    /**
     * These values are passed to the pause and complete views through setViewExpectedIndex in the
     * constructor.
     */
    public static final int EXPECTED_INDEX_PAUSE_VIEW = 101;
    public static final int EXPECTED_INDEX_COMPLETE_VIEW = 102;


    /**
     * Holds only components registered through replaceControlComponent. A later replacement under
     * the same key looks up the old component here so it can take it off the controller first.
     * Components added through addControlComponent are not recorded here.
     */
    private final HashMap<String, IControlComponent> mReplaceAbleComponents = new HashMap<>();
    private final ComponentPauseView2 mPauseView;
    private final ComponentCompleteView2 mCompleteView;
    private final StandardVideoController mStandardVideoController;
    private final TitleView mTitleView;
    private final PrepareView mPrepareView;
    private final ComponentVodControlView mVodControlView;
    private boolean mIsEnterVideoPlayer = false;
    /**
     * Stays null until getFastForwardView first runs. After that the same instance is reused by
     * the add and remove methods.
     */
    private FastForwardView mFastForwardView;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A player view with its controller and components preset. The pause and complete views are
     * created here and kept, so bindBaseNews and setDrawWidgetConfigBean can reach them later.
     */
    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Components are registered in this order: gesture, on-demand control, error, prepare,
        // pause, complete.
        StandardVideoController controller = new StandardVideoController(context);

        GestureView gestureView = new GestureView(context);
        controller.addControlComponent(gestureView);

        mVodControlView = new ComponentVodControlView(context);
        controller.addControlComponent(mVodControlView);

        controller.addControlComponent(new ErrorView(context));

        mPrepareView = new PrepareView(context);
        mPrepareView.setClickStart();
        controller.addControlComponent(mPrepareView);

        mPauseView = new ComponentPauseView2(context);
        mPauseView.setViewExpectedIndex(EXPECTED_INDEX_PAUSE_VIEW);
        controller.addControlComponent(mPauseView);

        mCompleteView = new ComponentCompleteView2(context);
        mCompleteView.setViewExpectedIndex(EXPECTED_INDEX_COMPLETE_VIEW);
        controller.addControlComponent(mCompleteView);

        // TitleView 只创建，不添加到控制器
        mTitleView = new TitleView(context);
        // Called only after every component above has been registered, so the controller already
        // carries them when it is set on the player.
        setVideoController(controller);

        // Kept so that every later add, remove and replace call goes to this same controller.
        mStandardVideoController = controller;
    }

    private void showNetworkErrorToast() {
        // The check runs when the posted task executes on the main thread, not when the error
        // state is set. So it reflects the network state at that later moment.
        if (!com.smart.system.commonlib.util.NetWorkUtils.isNetworkAvailable(getContext())) {
            SmartAbsVideoView.showToast(getContext(), "网络错误");
        }
    }

    /**
     * 添加控制组件，{@link IControlComponent}
     */
    public void addControlComponent(boolean dispatchNow, IControlComponent... component) {
        mStandardVideoController.addControlComponent(dispatchNow, component);
    }

    /**
     * 显示视频加载快进视图
     */
    public void addFastForwardView() {
        // getFastForwardView creates the indicator on the first call, so this method needs no
        // earlier setup.
        FastForwardView fastForwardView = getFastForwardView();
        // The instance is created once and reused, and a view can have only one parent. It must be
        // detached before addView, or addView throws.
        ViewUtils3.removeFromParent(fastForwardView);

        // The indicator wraps its content and sits 20 dp below the top of the player container,
        // centred horizontally.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ViewUtils3.dp2px(getContext(), 20);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // It is added to the player container returned by getPlayerContainer, not to this view
        // directly.
        getPlayerContainer().addView(fastForwardView, lp);

        // Made visible after it is added, so FastForwardView sees itself attached and starts its
        // animation.
        fastForwardView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定信息
     */
    public void bindBaseNews(IBaseNews baseNews) {
        mCompleteView.bindBaseNews(baseNews);
        mPauseView.bindBaseNews(baseNews);
    }

    public ComponentCompleteView2 getCompleteView() {
        return mCompleteView;
    }

    @NonNull
    public FastForwardView getFastForwardView() {
        // Created on first use and kept for the life of this view.
        if (mFastForwardView == null) {
            // Uses this view's context, so the indicator shares the same context as the player.
            mFastForwardView = new FastForwardView(getContext());
        }
        return mFastForwardView;
    }

    public ComponentPauseView2 getPauseView() {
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

    public boolean isEnterVideoPlayer() {
        return mIsEnterVideoPlayer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 移除uniqueKey的映射以及对应的控制组件
     */
    public void removeControlComponent(String uniqueKey, IControlComponent component) {
        // The key mapping and the controller entry are removed independently. The component passed
        // in is removed even if it is not the one mapped to uniqueKey. If the key is unknown, the
        // map is left unchanged.
        mReplaceAbleComponents.remove(uniqueKey);
        mStandardVideoController.removeControlComponent(component);
    }

    public void removeControlComponents(IControlComponent... components) {
        mStandardVideoController.removeControlComponents(components);
    }

    /**
     * 移除视频加载快进视图
     */
    public void removeFastForwardView() {
        // If the indicator has not been created yet, this call creates it only to detach and hide
        // it.
        FastForwardView fastForwardView = getFastForwardView();
        // Detaching and hiding both cancel the FastForwardView animation. The instance is kept for
        // the next addFastForwardView.
        ViewUtils3.removeFromParent(fastForwardView);

        fastForwardView.setVisibility(View.GONE);
    }

    /**
     * 用newComponent替换uniqueKey对应的控制组件
     */
    public void replaceControlComponent(String uniqueKey, IControlComponent newComponent, boolean dispatchNow, boolean immediate) {
        // Example: replaceControlComponent("ad", A, …) and then replaceControlComponent("ad", B,
        // …) first removes A from the controller, then maps "ad" to B and adds B. With an unmapped
        // key, nothing is removed and the new component is simply added.
        IControlComponent curComponent = mReplaceAbleComponents.get(uniqueKey);
        if (curComponent != null) {
            mStandardVideoController.removeControlComponent(curComponent);
        }

        // The map is updated before the add, so the key points to newComponent even when it is the
        // same object that was just removed.
        mReplaceAbleComponents.put(uniqueKey, newComponent);
        mStandardVideoController.addControlComponent(newComponent, dispatchNow, immediate);
    }

    public void setDrawWidgetConfigBean(@NonNull DrawWidgetConfigBean configBean) {
        // The pause and complete views always get the same roll ad id and the same ad position
        // taken from getFrom().
        mPauseView.setRollAdId(configBean.getRollAdId()).setAdPosIdFromString(configBean.getFrom());
        mCompleteView.setRollAdId(configBean.getRollAdId()).setAdPosIdFromString(configBean.getFrom());
    }

    public void setIsEnterVideoPlayer(boolean enterVideoPlayer) {
        mIsEnterVideoPlayer = enterVideoPlayer;
    }

    /**
     * The same listener goes to the on-demand control view and the complete view. The pause view
     * is not given it here.
     */
    public void setOnCustomEventListener(OnCustomEventListener onCustomEventListener) {
        mVodControlView.setOnCustomEventListener(onCustomEventListener);
        mCompleteView.setOnCustomEventListener(onCustomEventListener);
    }

    @Override
    protected void setPlayState(int playState, Map<String, Object> extraMap) {
        // The base class handles the state first. The error check below only adds a side effect on
        // top of it and does not change the state passed in.
        super.setPlayState(playState, extraMap);
        // 播放出错
        if (playState == STATE_ERROR) {
            // Posted to the main handler so the toast is shown on the main thread whatever thread
            // reports the state. A toast appears only when the network is disconnected, so other
            // play errors show nothing.
            ThreadUtils2.getMainHandler().post(() -> showNetworkErrorToast());
        }
    }
}
