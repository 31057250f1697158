/*
 * Shows one feed ad at a time in the portrait player's ad container and rotates it on a timer. The
 * ad takes turns with the title panel, sliding in from the left whenever the player controller is
 * hidden. Lifecycle, play-state, player-state and visibility callbacks from the player feed into
 * mRefreshAdRunnable, which is posted on the shared Handler. When it fires, refreshAdIfNeed loads
 * an ad through FeedAdWrapper and hands the resulting view to addAdView. After each show
 * animation, resetPostRefreshAdRunnable schedules the next load from the configured repeat delay,
 * less the time the current ad has already been on screen. The shown count, the accumulated
 * on-screen time and the in-flight flag are shared by these paths and reset by releaseAdIfNeed.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.CustomFnRunnable;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView2;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.util.Utils;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.List;

/**
 * 视频控制层广告逻辑
 */
public class FullVLayerAdHelper {

    static final String TAG = "FullVLayerAdHelper";

    // 是否正在刷新广告
    private boolean mIsRefreshingAd = false;
    // 存放广告数据
    @Nullable
    private ResponseAdObject mAdObject;
    /**
     * Single reusable task carrying a RefreshAdMessageParams; each post replaces its extras, and
     * remove() takes the pending run off the handler when paused, in fullscreen or hidden.
     */
    private final CustomFnRunnable<RefreshAdMessageParams> mRefreshAdRunnable;
    private PortraitPlayerView mLayerView;
    private Context mContext;
    private final FullscreenVideoConfigBean mAdConfigBean;
    /**
     * The running show, hide or swap animation, kept so a new toggle can cancel it before
     * resetting view positions.
     */
    private Animator mToggleAdAnimator;
    // 已展示广告条数
    private int mAdShownCount = 0;
    private final Handler mHandler;
    /**
     * Ad id checked by refreshAdIfNeed; an empty value turns all loading off.
     */
    private String mBottomAdId;
    /**
     * Position id passed to FeedAdWrapper; it is only set through setBottomAdId, so it stays null
     * until that is called.
     */
    private String mBottomAdPosId;

    public FullVLayerAdHelper(Context context, PortraitPlayerView player, Handler handler, String bottomAdId, FullscreenVideoConfigBean adConfigBean) {
        mLayerView = player;
        mContext = context;
        mAdConfigBean = adConfigBean;
        mHandler = handler;
        mBottomAdId = bottomAdId;
        // The runnable re-checks the destroyed flag and canRefreshAd at fire time, because the
        // delay may span a pause, fullscreen or teardown.
        mRefreshAdRunnable = new CustomFnRunnable<RefreshAdMessageParams>(handler){
            @Override
            public void call(Void unused) {
                super.call(unused);
                if (mIsDestroyed) {
                    return;
                }
                boolean canRefreshAd = canRefreshAd();
                if (canRefreshAd) {
                    // Extras are those of the latest postRefreshAdRunnable call, so a later post
                    // replaces the scene, force flag and retry delay.
                    RefreshAdMessageParams extras = getExtras();
                    refreshAdIfNeed(extras.callScene, extras.forceRefresh, extras.retryDelay);
                }
            }
        };

    }

    /**
     * An empty container gets the view at once and slides it in. An occupied container swaps it in
     * during startAdShowAnimation2. When the controller is showing or playback has completed
     * (state 5), no animation runs, and in the occupied case the new view replaces the old one at once.
     */
    private void addAdView(View adView) {
        View titlePanel = mLayerView.getTitleView();
        FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        // Any child counts as a displayed ad; removeAdView and the swap animation are what empty
        // or refill the container.
        boolean hasAd = adViewContainer.getChildCount() > 0;
        if (!hasAd) {
            ViewUtils3.removeAllViews(adViewContainer);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adViewContainer.addView(adView, lp);
            DebugLogUtil.d(TAG, "addAdView %s", adView);
            ControlWrapper controlWrapper = mLayerView.getControlWrapper();
            // 5: 播放完成
            boolean isVisible = controlWrapper != null && !controlWrapper.isShowing() && controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED;
            // When the ad is added but not animated here, it stays with no timing start and no
            // rotation scheduled until the controller hides and handleOnVisibilityChanged runs
            // startAdShowAnimation.
            if (isVisible) {
                // 开始展示动画
                startAdShowAnimation("addAdView", new ArgRunnable<Void>() {
                    @Override
                    public void call(Void unused) {
                        // Starts the on-screen segment that computeAdShowedDuration later adds to
                        // the running total.
                        mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
                    }
                });
            }
        } else {
            DebugLogUtil.d(TAG, "addAdView %s", adView);
            ControlWrapper controlWrapper = mLayerView.getControlWrapper();
            boolean isVisible = controlWrapper != null && !controlWrapper.isShowing() && controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED;
            if (isVisible) {
                // 开始切换广告动画
                startAdShowAnimation2("addAdView", adView, new ArgRunnable<Void>() {
                    @Override
                    public void call(Void unused) {
                        mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
                    }
                });
            } else {
                // With the controller showing, the old ad is swapped out at once; no timing
                // restarts until the next show animation.
                ViewUtils3.removeAllViews(adViewContainer);
                adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Loading is allowed only while the host is resumed, the layer is showing, a controller is
     * attached and playback is not fullscreen; every condition must hold.
     */
    private boolean canRefreshAd() {
        ControlWrapper controlWrapper = mLayerView.getControlWrapper();
        boolean isFullScreen = controlWrapper != null && mLayerView.getControlWrapper().isFullScreen();
        DebugLogUtil.d(TAG, "canRefreshAd getLifecycleState[%s], mLayerView.isShowing[%s], mLayerView.getControlWrapper() != null[%s], isFullScreen[%s]", mLayerView.getLifecycleState(), mLayerView.isShowing(), mLayerView.getControlWrapper() != null, isFullScreen);
        if (mLayerView.getLifecycleState() == Lifecycle.Event.ON_RESUME
                && mLayerView.isShowing() && mLayerView.getControlWrapper() != null
                && !isFullScreen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On Android, cancelling a running AnimatorSet still calls its onAnimationEnd, so the end
     * actions of the interrupted animation (GONE states, callbacks, rescheduling) run before the
     * new animation resets the views.
     */
    private void cancelToggleAdAnimator() {
        if (mToggleAdAnimator != null) {
            mToggleAdAnimator.cancel();
            mToggleAdAnimator = null;
        }
    }

    // 计算底部广告的总展示时长
    private long mBottomAdShowedDuration = 0;
    /**
     * Zero means no segment is being timed; non-zero is the elapsedRealtime at which the current
     * ad became visible.
     */
    private long mBottomAdShowedStartTime = 0;
    /**
     * Closes the open segment. For example, start 10000 and now 13500 add 3500 ms to the total and
     * set the start back to 0, so a second call adds nothing.
     */
    private void computeAdShowedDuration(String callScene) {
        if (mBottomAdShowedStartTime > 0) {
            long curAdShowedDuration = SystemClock.elapsedRealtime() - mBottomAdShowedStartTime;
            mBottomAdShowedDuration += curAdShowedDuration;
            mBottomAdShowedStartTime = 0;
            DebugLogUtil.d(TAG, "computeAdShowedDuration[%s] \u7d2f\u8ba1\u5c55\u793a\u65f6\u95f4:%d, \u672c\u6bb5\u5c55\u793a\u65f6\u95f4:%d", callScene, mBottomAdShowedDuration, curAdShowedDuration);
        }
    }

    /**
     * Used by the ad view's remove button, the debug close button and the SDK's removeView
     * callback: it slides the ad out first, then drops the view and destroys the ad object.
     */
    private void handleClickRemove() {
        DebugLogUtil.d(TAG, "handleClickRemove <start>");
        startAdHideAnimation("handleClickRemove", new ArgRunnable<Void>() {
            @Override
            public void call(Void unused) {
                DebugLogUtil.d(TAG, "handleClickRemove <end>");
                removeAdView();
                releaseAdIfNeed();
            }
        });
    }

    /**
     * Checked only inside mRefreshAdRunnable; runs already posted still fire but return at once.
     */
    private boolean mIsDestroyed;

    public void destroy() {
        mIsDestroyed = true;
    }

    /**
     * Pausing closes the timing segment so background time does not count toward the repeat delay,
     * and it cancels any pending load.
     */
    private void onActivityPause() {
        DebugLogUtil.d(TAG, "onActivityPause");
        computeAdShowedDuration("onActivityPause");
        mRefreshAdRunnable.remove("onActivityPause");
    }

    private void onActivityResume() {
        boolean isFullScreen = mLayerView.getControlWrapper() != null && mLayerView.getControlWrapper().isFullScreen();
        // Rescheduling on resume happens only if the layer is showing and not fullscreen;
        // otherwise the fullscreen-exit or start path is left to do it.
        boolean isVisible = mLayerView.isShowing() && !isFullScreen;
        if (isVisible) {
            resetPostRefreshAdRunnable("onActivityResume");
        }
    }

    private void postRefreshAdRunnable(final boolean forceRefresh, final String callScene, final long retryDelay, long delayMillis) {
        DebugLogUtil.d(TAG, "postRefreshAdRunnable callScene[%s], forceRefresh[%s], retryDelay[%d], delay[%d]", callScene, forceRefresh, retryDelay, delayMillis);
        // Extras are set before the post, so the runnable reads this call's values when it fires.
        mRefreshAdRunnable.setExtras(new RefreshAdMessageParams().setForceRefresh(forceRefresh).setCallScene(callScene).setRetryDelay(retryDelay)).post(delayMillis);
    }

    /**
     * Guards run in order: missing id, audit or forced-debug mode, an existing ad when not forced,
     * then a load already in flight. Only a forced call replaces a shown ad.
     */
    private void refreshAdIfNeed(final String callScene, final boolean forceRefresh, final long retryDelay) {
        String adId = mBottomAdId;
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (InfoStreamManager.isAppMarketAuditMode() || CommonLibManager.isForceDebug()) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed \u5ba1\u6838\u6a21\u5f0for\u514d\u5e7f\u544a");
            return;
        }
        if (mAdObject != null && !forceRefresh) {
            return;
        }
        if (mIsRefreshingAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] \u6b63\u5728\u5237\u65b0\u5e7f\u544a... return", callScene);
            return;
        }
        // Set before the async load so overlapping triggers return early; it is cleared in
        // loadAdSuccess or by releaseAdIfNeed.
        mIsRefreshingAd = true;
        DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] [\u4ece\u5e7f\u544aSDK\u83b7\u53d6]<START> adId:%s", callScene, adId);

        // Width is the screen width in dp; height 0 is passed as the requested height.
        int screenWidthDp = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        final long startTime = SystemClock.elapsedRealtime();
        FeedAdWrapper.loadFeedAd(getContext(), mBottomAdPosId, adId, new AdPosition.Builder()
                .setWidth(screenWidthDp)
                .setHeight(0)
                .build(), new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adList) {
                super.loadAdSuccess(adViews, adList);
                // Round-trip time of this request, stored on the native ad below.
                long reqElapsedTime = SystemClock.elapsedRealtime() - startTime;
                mIsRefreshingAd = false;
                DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] [\u4ece\u5e7f\u544aSDK\u83b7\u53d6]<END> data:%s, adViews:%s", callScene, adList, adViews);

                // Only the first element of each list is used; either may be null.
                AdBaseData data = CommonUtils2.getListItem(adList, 0);
                AdBaseView adView = CommonUtils2.getListItem(adViews, 0);
                // Results that arrive after the activity or the video layer has gone are dropped
                // without creating a view, and no retry is scheduled.
                if (!CommonUtils2.isContextAlive(getContext())) {
                    DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] activity \u9000\u51fa\u4e86", callScene);
                    return;
                }
                boolean isVisible = mLayerView.isShowing();
                if (!isVisible) {
                    DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] \u89c6\u9891\u9875\u9762\u5df2\u7ecf\u9000\u51fa\u4e86", callScene);
                    return;
                }

                // When logcat logging is on and nothing came back, a 90dp placeholder labelled
                // with the next ad number, plus a close button, is shown instead.
                if (DebugLogUtil.isLogcatEnable() && data == null && adView == null) {
                    adView = FeedAdWrapper.createPlaceholderView(getContext(), "\u5e7f\u544a" + (mAdShownCount + 1), ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils3.dp2px(FullVLayerAdHelper.this.getContext(), 90));
                    Button button = new Button(getContext());
                    button.setText("\u5173\u95ed");
                    adView.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleClickRemove();
                        }
                    });
                }

                if (data == null && adView == null) {
                    DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] [\u4ece\u5e7f\u544aSDK\u83b7\u53d6]<END> \u65e0\u5e7f\u544a\u6570\u636e", callScene);
                    // An empty result retries as a forced load after retryDelay and passes the
                    // same delay on, so retries repeat while loads stay empty and canRefreshAd
                    // passes.
                    if (retryDelay > 0) {
                        postRefreshAdRunnable(true, "retry", retryDelay, retryDelay);
                    }
                    return;
                }

                // Data takes precedence over a ready-made view; the data is rendered with this
                // module's own ImgTxtAdView2.
                if (data != null) {
                    mAdShownCount++;
                    // The previous ad is released before mAdObject is reassigned, so the new
                    // object is not destroyed; this also zeroes the duration totals for the new
                    // ad.
                    releaseAdIfNeed();
                    AdSdkNativeAd nativeAd = new AdSdkNativeAd(data);
                    mAdObject = new ResponseAdObject(nativeAd);
                    nativeAd.setShowedOnScreen(true);
                    nativeAd.setReqElapsedTime(reqElapsedTime);
                    DebugLogUtil.d(TAG, "refreshAdIfNeed[%s] [\u4ece\u5e7f\u544aSDK\u83b7\u53d6]<END> nativeAd:%s", callScene, nativeAd);
                    final ImgTxtAdView2 imgTxtAdView = new ImgTxtAdView2(getContext());

                    Resources res = getContext().getResources();
                    // The 10dp bottom margin is used as the top and bottom padding of the card,
                    // with the start/end padding taken from resources.
                    final int relMarginBottom = ViewUtils.dip2px(getContext(), 10.0F);
                    int relMarginStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                    NewsCardParams cardParams = NewsCardParams.obtain()
                            .setImageCornerRadius(10)
                            .setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setListPageVoiceEnabled(false))
                            .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                            .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_video_detail_title_textSize))
                            .setTitleTextColor(Color.WHITE)
                            .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                            .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                            .setNewsLayoutPadding(new Rect(relMarginStartOrEnd, relMarginBottom, relMarginStartOrEnd, relMarginBottom));

                    imgTxtAdView.setNewsCardParams(cardParams);
                    imgTxtAdView.fillAdData(nativeAd);
                    imgTxtAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onClickRemoved() {
                            handleClickRemove();
                        }
                    });
                    // Adding the view triggers the show or swap animation, whose end schedules the
                    // next rotation through resetPostRefreshAdRunnable.
                    addAdView(imgTxtAdView);
                    PrireRaStatsUtils.full2_ad_exp(null, null, "bottom", adId, "feed", 1);
                } else if (adView != null) {
                        mAdShownCount++;
                        mBottomAdShowedDuration = 0;
                        mBottomAdShowedStartTime = 0;
                        releaseAdIfNeed();
                        ResponseAdObject adObject = new ResponseAdObject(adView);
                        mAdObject = adObject;
                        addAdView(adView);
                        adView.setShowedOnScreen(true);
                        PrireRaStatsUtils.full2_ad_exp(null, null, "bottom", adId, "feed", 1);
                    }
            }

            @Override
            public void removeView(AdBaseView adView) {
                super.removeView(adView);
                handleClickRemove();
            }
        });
    }

    /**
     * Clears the in-flight flag, the duration totals and the held ad object; the views in the
     * container are left for the caller to remove.
     */
    private void releaseAdIfNeed() {
        mIsRefreshingAd = false;
        mBottomAdShowedDuration = 0;
        mBottomAdShowedStartTime = 0;
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
    }

    /**
     * Restarts timing for a visible ad (it closes any open segment, then opens a new one) and then
     * decides when the next load runs.
     */
    private void resetPostRefreshAdRunnable(String callScene) {
        boolean hasAd = mLayerView.getAdViewContainer().getChildCount() > 0;
        if (hasAd) {
            computeAdShowedDuration(callScene + "_resetPostRefreshAdRunnable");
            mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
        }
        long bottomAdRepeatDelay = mAdConfigBean.getBottomAdRepeatDelay();
        int maxBottomAdShowCount = mAdConfigBean.getBottomAdRepeatMaxCount();
        DebugLogUtil.d(TAG, "resetPostRefreshAdRunnable[%s], hasAd[%s], \u5e95\u90e8\u5e7f\u544a\u603b\u5c55\u793a\u65f6\u957f:%d, \u5355\u4e2a\u8f6e\u64ad\u65f6\u957f:%d, \u5e7f\u544a\u7d2f\u8ba1\u5c55\u793a\u6761\u6570:%d, \u6700\u5927\u5c55\u793a\u6761\u6570:%d", callScene, hasAd, mBottomAdShowedDuration,
                bottomAdRepeatDelay, mAdShownCount, maxBottomAdShowCount);

        // No ad shown yet: the first load waits the start delay, and the repeat delay becomes its
        // retry interval.
        if (mAdShownCount == 0) {
            // 首次加载广告
            postRefreshAdRunnable(true, "\u52a0\u8f7d\u9996\u4e2a\u5e7f\u544a", mAdConfigBean.getBottomAdRepeatDelay(), mAdConfigBean.getBottomAdStartDelay());
        } else if (bottomAdRepeatDelay > 0 && mAdShownCount < maxBottomAdShowCount) {
            // The time already shown counts toward the repeat delay. For example, a repeat delay
            // of 15000 with 6000 ms shown gives a 9000 ms wait; 20000 ms shown gives 0, so the
            // load runs at once.
            long delay = Math.max(bottomAdRepeatDelay - mBottomAdShowedDuration, 0);
            DebugLogUtil.d(TAG, "resetPostRefreshAdRunnable[%s] \u5ef6\u65f6%d\u8bf7\u6c42\u65b0\u5e7f\u544a", callScene, delay);
            postRefreshAdRunnable(true, "\u8f6e\u64ad\u7ed3\u675f", mAdConfigBean.getBottomAdRepeatDelay(), delay);
        } else {
            DebugLogUtil.d(TAG, "resetPostRefreshAdRunnable[%s] \u4e0d\u9700\u8981\u8f6e\u64ad", callScene);
        }
    }

    /**
     * Reverse of the show animation: the ad slides out left for 300 ms, then the title slides in
     * from the left for 300 ms, one after the other.
     */
    private void startAdHideAnimation(final String callScene, final ArgRunnable<Void> endArg) {
        DebugLogUtil.d(TAG, "startAdHideAnimation callScene[%s] <start>", callScene);
        final View titlePanel = mLayerView.getTitleView();
        final FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());
        // 广告View向左移出, 顶部标题View从左侧移入
        cancelToggleAdAnimator();
        // Start positions are set explicitly so a cancelled animation mid-flight does not leave
        // either view offset.
        UiUtils.resetViewProperties(adViewContainer, View.VISIBLE, 1.0F, 0.0F, 0.0F);
        UiUtils.resetViewProperties(titlePanel, View.VISIBLE, 1.0F, -screenWidth, 0.0F);
        ObjectAnimator adViewAnimator = ObjectAnimator.ofFloat(adViewContainer, "translationX", 0, -screenWidth).setDuration(300);
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titlePanel, "translationX", -screenWidth, 0).setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(adViewAnimator, titleAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                DebugLogUtil.d(TAG, "startAdHideAnimation <end>");
                // The container is hidden but its child is kept, so a later startAdShowAnimation
                // can reveal the same ad.
                adViewContainer.setVisibility(View.GONE);
                // While the ad is hidden no rotation runs; the next show animation schedules one
                // again.
                mRefreshAdRunnable.remove("startAdHideAnimation");
                computeAdShowedDuration(callScene + "_\u9690\u85cf\u5e7f\u544a\u52a8\u753b\u7ed3\u675f");
                DebugLogUtil.d(TAG, "\u9690\u85cf\u52a8\u753b\u6267\u884c\u5b8c\u6210, \u5e95\u90e8\u5e7f\u544a\u603b\u5c55\u793a\u65f6\u957f:%d", mBottomAdShowedDuration);
                // endArg may be null; callers use it to remove the ad after the slide-out.
                ArgRunnable.call(endArg, null);
            }
        });
        set.start();
        mToggleAdAnimator = set;
    }

    // 在底部广告出现的时候执行
    private void startAdShowAnimation(String callScene, ArgRunnable<Void> endArg) {
        // The title slides out left for 300 ms, then the ad container slides in from the left for
        // 300 ms.
        DebugLogUtil.d(TAG, "startAdShowAnimation callScene[%s]", callScene);
        final View titlePanel = mLayerView.getTitleView();
        final CardView adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());
        // 顶部标题View向左移出, 广告View从左侧移入
        cancelToggleAdAnimator();
        UiUtils.resetViewProperties(adViewContainer, View.VISIBLE, 1.0F, -screenWidth, 0.0F);
        UiUtils.resetViewProperties(titlePanel, View.VISIBLE, 1.0F, 0.0F, 0.0F);
        ObjectAnimator titlePanelAnim = ObjectAnimator.ofFloat(titlePanel, "translationX", 0, -screenWidth).setDuration(300);
        ObjectAnimator adViewAnim = ObjectAnimator.ofFloat(adViewContainer, "translationX", -screenWidth, 0).setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(titlePanelAnim, adViewAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The title is hidden only after both legs finish, so it stays on screen while it
                // slides out.
                titlePanel.setVisibility(View.GONE);
                ArgRunnable.call(endArg, null);
                // Runs after endArg, so a start time set there is the one restarted here before
                // the next rotation is scheduled.
                resetPostRefreshAdRunnable(callScene + "_\u5c55\u793a\u5e7f\u544a\u52a8\u753b\u7ed3\u675f");
            }
        });
        set.start();
        mToggleAdAnimator = set;
    }

    /**
     * 启动切换广告的动画
     */
    private void startAdShowAnimation2(String callScene, View newAdView, ArgRunnable<Void> endArg) {
        // Used when an ad is already shown: the container slides out, the child is swapped while
        // off screen, then the container slides back in.
        DebugLogUtil.d(TAG, "startAdShowAnimation2 callScene[%s]", callScene);
        final View titlePanel = mLayerView.getTitleView();
        final FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());
        // 旧广告View向左移出, 换上新广告View后从左侧移入
        cancelToggleAdAnimator();
        UiUtils.resetViewProperties(adViewContainer, View.VISIBLE, 1.0F, 0.0F, 0.0F);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(adViewContainer, "translationX", 0, -screenWidth).setDuration(300);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(adViewContainer, "translationX", -screenWidth, 0).setDuration(300);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The swap happens at the end of the first leg, so the old ad is never seen
                // sliding back in.
                ViewUtils3.removeAllViews(adViewContainer);
                adViewContainer.addView(newAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim1, anim2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The title may already be gone; it is hidden again in case the container was
                // shown without it being hidden.
                titlePanel.setVisibility(View.GONE);
                ArgRunnable.call(endArg, null);
                resetPostRefreshAdRunnable(callScene + "_\u5c55\u793a\u5e7f\u544a\u52a8\u753b\u7ed3\u675f");
            }
        });
        set.start();
        mToggleAdAnimator = set;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only playback completion is handled; other play states only log.
     */
    void handleOnPlayStateChanged(int playState) {
        DebugLogUtil.d(TAG, "onPlayStateChanged [%s]", Utils.playState2str(playState));
        // 5: 播放完成
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            boolean hasAd = mLayerView.getAdViewContainer().getChildCount() > 0;
            if (hasAd) {
                // The ad slides out before it is removed, and removal also destroys the ad object
                // through releaseAdIfNeed.
                startAdHideAnimation("playback_completed", new ArgRunnable<Void>() {
                    @Override
                    public void call(Void unused) {
                        // 播放完成的时候移除广告
                        removeAdView();
                    }
                });
            }
        }
    }

    /**
     * Leaving fullscreen reschedules rotation; entering it cancels the pending load and closes the
     * timing segment, matching canRefreshAd's fullscreen check.
     */
    public void handleOnPlayerStateChanged(int playerState) {
        DebugLogUtil.d(TAG, "onPlayerStateChanged [%s]", Utils.playerState2str(playerState));
        if (playerState == BaseVideoView.PLAYER_NORMAL) {
            resetPostRefreshAdRunnable("\u9000\u51fa\u5168\u5c4f");
        } else if (playerState == BaseVideoView.PLAYER_FULL_SCREEN) {
            mRefreshAdRunnable.remove("\u8fdb\u5165\u5168\u5c4f\u64ad\u653e");
            computeAdShowedDuration("\u8fdb\u5165\u5168\u5c4f\u64ad\u653e");
        }
    }

    /**
     * isVisible refers to the player's controller: the ad gives way to the controller and returns
     * when it hides. With no ad in the container nothing happens.
     */
    void handleOnVisibilityChanged(boolean isVisible, Animation anim) {
        boolean hasAd = mLayerView.getAdViewContainer().getChildCount() > 0;
        DebugLogUtil.d(TAG, "onVisibilityChanged isVisible[%s], hasAd[%s]", isVisible, hasAd);
        if (isVisible) {
            // 底部控制栏出现, 需要将广告View移开
            if (hasAd) {
                // A hide here leaves the ad attached, so it can be shown again.
                startAdHideAnimation("onVisibilityChanged", null);
            }
        } else {
            // 底部控制栏消失, 将广告View展示出来
            if (hasAd) {
                // The show animation's end also restarts timing and reschedules rotation.
                startAdShowAnimation("onVisibilityChanged", null);
            }
        }
    }

    /**
     * Resets the shown count so the rotation cap starts over, then schedules a forced first load
     * after the start delay.
     */
    void handleReplay() {
        mAdShownCount = 0;
        postRefreshAdRunnable(true, "handleReplay", mAdConfigBean.getBottomAdRepeatDelay(), mAdConfigBean.getBottomAdStartDelay());
    }

    /**
     * Same reset and schedule as handleReplay, for the start of playback.
     */
    void handleStart() {
        mAdShownCount = 0;
        postRefreshAdRunnable(true, "handleStart", mAdConfigBean.getBottomAdRepeatDelay(), mAdConfigBean.getBottomAdStartDelay());
    }

    /**
     * Empties the container and releases the ad; the title panel's visibility is not changed here.
     */
    void removeAdView() {
        DebugLogUtil.d(TAG, "removeAdView");
        ViewUtils3.removeAllViews(mLayerView.getAdViewContainer());
        releaseAdIfNeed();
    }

    /**
     * Both ids are replaced together; a null or empty adId stops later loads in refreshAdIfNeed.
     */
    public void setBottomAdId(String adId, String posId) {
        mBottomAdId = adId;
        mBottomAdPosId = posId;
    }

    /**
     * Only resume and pause are acted on; other lifecycle events are ignored.
     */
    public void setLifecycleStateChanged(Lifecycle.Event ev) {
        if (ev == Lifecycle.Event.ON_RESUME) {
            onActivityResume();
        } else if (ev == Lifecycle.Event.ON_PAUSE) {
            onActivityPause();
        }
    }

    /**
     * Arguments for one run of mRefreshAdRunnable, built with chained setters.
     */
    private static class RefreshAdMessageParams {
        boolean forceRefresh;
        String callScene;
        long retryDelay;

        public RefreshAdMessageParams setCallScene(String callScene) {
            this.callScene = callScene;
            return this;
        }

        public RefreshAdMessageParams setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public RefreshAdMessageParams setRetryDelay(long retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }

        @Override
        public String toString() {
            // Used when the params are logged.
            final StringBuilder sb = new StringBuilder("RefreshAdMessageParams{");
            sb.append("forceRefresh=").append(forceRefresh);
            sb.append(", callScene='").append(callScene).append('\'');
            sb.append(", retryDelay=").append(retryDelay);
            sb.append('}');
            return sb.toString();
        }
    }
}
