/*
 * Shows a rotating feed ad in the bottom area of a video item, sliding it in over the title panel
 * and back out again. Requests go through a handler-posted runnable whose extras carry the scene,
 * force flag and retry delay; when it fires, refreshAdIfNeed asks FeedAdWrapper for one ad, wraps
 * it in a ResponseAdObject and hands its view to addAdView, which animates it in. When the
 * slide-in ends, resetPostRefreshAdRunnable schedules the next request from the configured repeat
 * delay minus the time the current ad has already been on screen, until the shown count reaches
 * the configured maximum. Playback, full-screen, visibility, pause and reset events stop or resume
 * that schedule and the on-screen timer, and start(...) must be called before canRefreshAd lets
 * any request through.
 */
package com.smart.system.infostream.module.draw.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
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
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.view.DrawVideoItemControllerView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView2;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.util.Utils;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;

/**
 * 视频播放页面下方广告
 * <p>
 * 根据广告id是否有值，决定是否加载广告
 */
public class DrawVideoItemBottomAdHelper2 {
    static final String TAG = "_BottomAdHelper";

    /**
     * Extras handed from postRefreshAdRunnable to refreshAdIfNeed through the refresh runnable;
     * each post builds a fresh instance.
     */
    private static class RefreshAdMessageParams {
        /**
         * When true, a new ad is requested even though one is already held in mAdObject.
         */
        boolean forceRefresh;
        /**
         * Used only in log lines, naming what triggered the request.
         */
        String callScene;
        /**
         * Milliseconds after which a load that returned nothing is requested again; zero or less
         * means no retry.
         */
        long retryDelay;

        /**
         * The setters return this so postRefreshAdRunnable can build the extras in one chain.
         */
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
            final StringBuilder sb = new StringBuilder("RefreshAdMessageParams{");
            sb.append("forceRefresh=").append(forceRefresh);
            sb.append(", callScene='").append(callScene).append('\'');
            sb.append(", retryDelay=").append(retryDelay);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Set by destroy(); only the refresh runnable reads it, so a request that fires after
     * destruction returns early.
     */
    private boolean mIsDestroyed;
    private final Handler mHandler;
    private DrawVideoItemControllerView mLayerView;
    private IBaseNews mBaseNews;  //由于是loadBottomAd在该类实现,故需要知道cpSource
    private Context mContext;
    /**
     * Guards against overlapping requests: set when a load starts, cleared when its callback
     * arrives or when releaseAdIfNeed runs.
     */
    private boolean mIsRefreshingAd = false;
    /**
     * Loads since the last (re)start that produced ad data or a view; zero means the first ad is
     * still pending, and the value is compared with the configured maximum to stop rotation.
     */
    private int mAdShownCount = 0;
    /**
     * Milliseconds the current ad has been on screen, summed over closed segments; releaseAdIfNeed
     * zeroes it so each new ad is timed from 0.
     */
    private long mBottomAdShowedDuration = 0;
    /**
     * elapsedRealtime when the current on-screen segment began, or 0 while no segment is open;
     * computeAdShowedDuration adds time only when it is positive.
     */
    private long mBottomAdShowedStartTime = 0;
    /**
     * True from start() until reset(); canRefreshAd refuses requests while it is false.
     */
    private boolean mIsStarted = false;
    private boolean mIsPaused = false;
    @Nullable
    private ResponseAdObject mAdObject;
    /**
     * One runnable reused for every scheduled request; setExtras replaces its extras on each post,
     * and remove(...) is called to drop a pending run.
     */
    private final CustomFnRunnable<RefreshAdMessageParams> mRefreshAdRunnable;
    /**
     * The show or hide AnimatorSet that ran last, kept so a new toggle can cancel it first.
     */
    private Animator mToggleAdAnimator;
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;
    private final DrawVideoRulesConfigBean mDrawVideoRulesConfigBean;

    /**
     * The handler serves only the refresh runnable; the rules bean, read once from the widget
     * config, supplies the start delay, repeat delay and repeat maximum.
     */
    public DrawVideoItemBottomAdHelper2(Context context, DrawVideoItemControllerView layerView, Handler handler, DrawWidgetConfigBean drawWidgetConfigBean) {
        mLayerView = layerView;
        mDrawWidgetConfigBean = drawWidgetConfigBean;
        mDrawVideoRulesConfigBean = drawWidgetConfigBean.getDrawVideoRulesConfigBean();
        mContext = context;
        mHandler = handler;
        // When the queued request fires it does nothing after destroy() or while canRefreshAd()
        // fails (not started, no control wrapper, or full screen); otherwise its extras go to
        // refreshAdIfNeed.
        mRefreshAdRunnable = new CustomFnRunnable<RefreshAdMessageParams>(handler) {
            @Override
            public void call(Void unused) {
                super.call(unused);
                if (mIsDestroyed) {
                    return;
                }
                if (canRefreshAd()) {
                    RefreshAdMessageParams extras = getExtras();
                    refreshAdIfNeed(extras.callScene, extras.forceRefresh, extras.retryDelay);
                }
            }
        };
    }

    /**
     * Log tag is the layer view's tag followed by this helper's suffix.
     */
    private String TAG() {
        return mLayerView.TAG() + TAG;
    }

    /**
     * With an empty container the view is added at once and the title slides out before the ad
     * slides in; with content already present, startAdShowAnimation2 slides the old content out,
     * swaps in adView and slides back. In both cases the animation is skipped while the controls
     * are showing or after playback completed, and the on-screen timer opens only when the
     * animation ends.
     */
    private void addAdView(View adView) {
        View titleView = mLayerView.getTitleView();
        FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        boolean adViewAdded = adViewContainer.getChildCount() > 0;
        if (!adViewAdded) {
            ViewUtils3.removeAllViews(adViewContainer);
            adViewContainer.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            DebugLogUtil.d(TAG(), "addAdView %s", adView);

            ControlWrapper controlWrapper = mLayerView.getControlWrapper();
            if (controlWrapper != null) {
                // No slide-in happens while the controls are showing or after playback completed.
                if (!controlWrapper.isShowing() && controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    startAdShowAnimation("addAdView", new ArgRunnable<Void>() {
                        @Override
                        public void call(Void unused) {
                            // The on-screen segment opens when the ad is fully in view, not when
                            // it is added.
                            mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        } else {
            DebugLogUtil.d(TAG(), "addAdView %s", adView);

            ControlWrapper controlWrapper = mLayerView.getControlWrapper();
            if (controlWrapper != null) {
                if (!controlWrapper.isShowing() && controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    startAdShowAnimation2("addAdView", adView, new ArgRunnable<Void>() {
                        @Override
                        public void call(Void unused) {
                            mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
                        }
                    });
                }
            }
        }
    }

    /**
     * Requests pass only after start(), with a control wrapper present and not in full screen;
     * isFullScreen is called only after the wrapper is checked for null.
     */
    private boolean canRefreshAd() {
        boolean isFullScreen = mLayerView.getControlWrapper() != null && mLayerView.getControlWrapper().isFullScreen();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "canRefreshAd mIsStarted[%s],   isFullScreen[%s]", mIsStarted, isFullScreen);
        }
        return mIsStarted && mLayerView.getControlWrapper() != null && !isFullScreen;
    }

    /**
     * Cancelling a running Animator also delivers onAnimationEnd to its listeners, so the end
     * actions of an interrupted show or hide still run before the field is cleared.
     */
    private void cancelToggleAdAnimator() {
        if (mToggleAdAnimator != null) {
            mToggleAdAnimator.cancel();
            mToggleAdAnimator = null;
        }
    }

    /**
     * Closes the open segment and adds it to the total; e.g. a segment opened at elapsedRealtime
     * 10000 and closed at 13500 adds 3500 ms, and the start time returns to 0 so a second call
     * adds nothing until a new segment opens.
     */
    private void computeAdShowedDuration(final String callScene) {
        if (mBottomAdShowedStartTime > 0) {
            long timeDiff = SystemClock.elapsedRealtime() - mBottomAdShowedStartTime;
            mBottomAdShowedDuration += timeDiff;
            mBottomAdShowedStartTime = 0;
            DebugLogUtil.d(TAG(), "computeAdShowedDuration[%s] 累计展示时间:%d, 本段展示时间:%d", callScene, mBottomAdShowedDuration, timeDiff);
        }
    }

    /**
     * Shared by every close path (SDK removeView, the native view's remove button, the
     * placeholder's close button): the ad slides out and the title back in, and only after that
     * animation ends are the view removed and the ad destroyed.
     */
    private void handleClickRemove() {
        DebugLogUtil.d(TAG(), "handleClickRemove <start>");
        startAdHideAnimation("handleClickRemove", new ArgRunnable<Void>() {
            @Override
            public void call(Void unused) {
                DebugLogUtil.d(TAG(), "handleClickRemove <end>");
                removeAdView();
                releaseAdIfNeed("handleClickRemove");
            }
        });
    }

    /**
     * retryDelay travels in the extras for a failed load to re-post itself, while postDelay is how
     * long until this run fires.
     */
    private void postRefreshAdRunnable(boolean forceRefresh, final String callScene, final long retryDelay, long postDelay) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "postRefreshAdRunnable callScene[%s], forceRefresh[%s], retryDelay[%d], delay[%d]",
                    callScene, forceRefresh, retryDelay, postDelay);
        }
        mRefreshAdRunnable
                .setExtras(new RefreshAdMessageParams()
                        .setForceRefresh(forceRefresh)
                        .setCallScene(callScene)
                        .setRetryDelay(retryDelay))
                .post(postDelay);
    }

    /**
     * Requests one ad unless the widget has no bottom ad id, audit or forced debug mode is on, an
     * ad is held and forceRefresh is false, or a request is in flight. The listener drops the
     * result if the context is dead or the layer no longer shows, retries after retryDelay when
     * nothing came back, and otherwise releases the old ad, stores the new one and animates it in.
     * Native ad data is preferred over an SDK view when both are returned.
     */
    private void refreshAdIfNeed(final String callScene, boolean forceRefresh, final long retryDelay) {
        final String adId = mDrawWidgetConfigBean.getBottomAdId();
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (InfoStreamManager.isAppMarketAuditMode() || CommonLibManager.isForceDebug()) { //审核模式不需要加载广告
            DebugLogUtil.d(TAG(), "refreshAdIfNeed 审核模式for免广告");
            return;
        }

        if (mAdObject != null && !forceRefresh) {
            return;
        }
        if (mIsRefreshingAd) {
            DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] 正在刷新广告... return", callScene);
            return;
        }
        // Stays true until loadAdSuccess or releaseAdIfNeed clears it.
        mIsRefreshingAd = true;

        DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] [从广告SDK获取]<START> adId:%s", callScene, adId);

        // The ad is sized to the screen width in dp; the height passed is 0.
        int width = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        final long startTime = SystemClock.elapsedRealtime();
        String mBaseNewsCpSrc = mBaseNews != null ? mBaseNews.getCpSrc() : "null";

        String mBaseNewsFrom = mDrawWidgetConfigBean.getFrom();
        // E.g. cp source "x" with from "y" gives "bottomAd_port_x_y"; the cp part is "null" when
        // no news is bound.
        String mAdType = String.format("bottomAd_port_%s_%s", mBaseNewsCpSrc, mBaseNewsFrom);
        FeedAdWrapper.loadFeedAd(getContext(), mAdType, adId, new AdPosition.Builder().setWidth(width).setHeight(0).build(),
                new FeedAdWrapper.FeedAdListener() {

                    @Override
                    public void removeView(AdBaseView adView) {
                        super.removeView(adView);
                        // The SDK asking to remove its view runs the same slide-out and release as
                        // the close button.
                        handleClickRemove();
                    }

                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDataList) {
                        super.loadAdSuccess(adViews, adDataList);

                        // Request latency in ms, stored on native ads through setReqElapsedTime.
                        long elapsedTime = SystemClock.elapsedRealtime() - startTime; //请求广告消耗时间

                        // Cleared before the early returns below, so a response arriving after the
                        // activity or page is gone still lets later requests through.
                        mIsRefreshingAd = false;
                        DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] [从广告SDK获取]<END> data:%s, adViews:%s", callScene, adDataList, adViews);

                        // Only the first entry of each list is used.
                        AdBaseData adData = CommonUtils2.getListItem(adDataList, 0);
                        AdBaseView adView = CommonUtils2.getListItem(adViews, 0);
                        Context context = getContext();
                        if (!CommonUtils2.isContextAlive(context)) {
                            DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] activity 退出了", callScene);
                            return;
                        }
                        if (!mLayerView.isShowing()) {
                            DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] 视频页面已经退出了", callScene);
                            return;
                        }

                        // With logcat enabled and nothing returned, a 90dp labelled placeholder
                        // view with a close button is built, so the rest of this method takes the
                        // view branch; its label counts up from the next ad number.
                        if (DebugLogUtil.isLogcatEnable() && adData == null && adView == null) {
                            // 测试Banner广告显示
                            adView = FeedAdWrapper.createPlaceholderView(getContext(), "广告" + (mAdShownCount + 1),
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils3.dp2px(getContext(), 90));
                            Button button = new Button(getContext());
                            button.setText("关闭");
                            adView.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handleClickRemove();
                                }
                            });
                        }

                        // With nothing to show, a forced request is re-posted after retryDelay
                        // with the same retryDelay, so failures keep retrying at that interval
                        // until one succeeds, the runnable is removed or canRefreshAd fails; a
                        // retryDelay of 0 stops here.
                        if (adData == null && adView == null) {
                            DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] [从广告SDK获取]<END> 无广告数据", callScene);

                            // 加载失败
                            if (retryDelay > 0) {
                                postRefreshAdRunnable(true, "retry", retryDelay, retryDelay);
                            }
                            return;
                        }

                        // Counts toward the repeat maximum checked in resetPostRefreshAdRunnable.
                        if (adData != null) {
                            mAdShownCount++;

                            // Destroys the previous ad and empties the container before the new
                            // one is built; it also zeroes the timing fields, so this ad's
                            // rotation delay is measured from 0.
                            releaseAdIfNeed("loadAdSuccess");

                            final AdSdkNativeAd nativeAd = new AdSdkNativeAd(adData);
                            mAdObject = new ResponseAdObject(nativeAd);

                            nativeAd.setShowedOnScreen(true);
                            nativeAd.setReqElapsedTime(elapsedTime);

                            DebugLogUtil.d(TAG(), "refreshAdIfNeed[%s] [从广告SDK获取]<END> nativeAd:%s", callScene, nativeAd);
                            ImgTxtAdView2 imgTxtView = new ImgTxtAdView2(context);
                            Resources resources = getContext().getResources();
                            // Vertical padding is 10dp and horizontal padding comes from the card
                            // dimension resource; the title is drawn white over the video.
                            int adViewPaddingTopOrBottom = ViewUtils.dip2px(context, 10);
                            int adViewPaddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                            imgTxtView.setNewsCardParams(NewsCardParams.obtain()
                                    .setImageCornerRadius(10)
                                    .setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setListPageVoiceEnabled(false))
                                    .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                                    .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_video_detail_title_textSize))
                                    .setTitleTextColor(0xffffffff)
                                    .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                                    .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                                    .setNewsLayoutPadding(new Rect(adViewPaddingStartOrEnd, adViewPaddingTopOrBottom, adViewPaddingStartOrEnd, adViewPaddingTopOrBottom)));
                            imgTxtView.fillAdData(nativeAd);
                            // Clicks need no handling here; the remove callback runs the usual
                            // animated close.
                            imgTxtView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                                @Override
                                public void onAdClick() {

                                }

                                @Override
                                public void onClickRemoved() {
                                    handleClickRemove();
                                }
                            });
                            addAdView(imgTxtView);

                            String sourceScene = "feed";
                            // Exposure is reported once per loaded ad when it is handed to
                            // addAdView, not when the slide-in finishes.
                            PrireRaStatsUtils.full2_ad_exp(null, null, "bottom", adId, sourceScene, 1);
                        } else if (adView != null) {
                            mAdShownCount++;

                            mBottomAdShowedDuration = 0;
                            mBottomAdShowedStartTime = 0;

                            releaseAdIfNeed("loadAdSuccess");

                            mAdObject = new ResponseAdObject(adView);

                            addAdView(adView);
                            // This view is marked shown after it joins the container, while the
                            // native path marks its ad before building the view.
                            adView.setShowedOnScreen(true);

                            String sourceScene = "feed";
                            PrireRaStatsUtils.full2_ad_exp(null, null, "bottom", adId, sourceScene, 1);
                        }
                    }
                });
    }

    /**
     * Clears the in-flight flag, zeroes both timing fields, empties the ad container and destroys
     * the held ad. Since the flag is cleared, a request still pending in the SDK no longer blocks
     * a new one.
     */
    private void releaseAdIfNeed(final String callScene) {
        DebugLogUtil.d(TAG(), "releaseAdIfNeed callScene[%s]", callScene);

        mIsRefreshingAd = false;
        mBottomAdShowedDuration = 0;
        mBottomAdShowedStartTime = 0;
        ViewUtils3.removeAllViews(mLayerView.getAdViewContainer());
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
    }

    /**
     * If an ad is in the container, the open segment is closed and a new one opened at once, so
     * the total covers time up to now while timing continues. Then: with no ad shown since start,
     * the first request is posted after the start delay; with a repeat delay of 0 or less, or the
     * shown count at the maximum, nothing is posted; otherwise the next ad is requested after the
     * repeat delay minus the time already shown.
     */
    private void resetPostRefreshAdRunnable(final String callScene) {
        boolean adViewAdded = mLayerView.getAdViewContainer().getChildCount() > 0;

        if (adViewAdded) {
            computeAdShowedDuration(callScene + "_resetPostRefreshAdRunnable");
            mBottomAdShowedStartTime = SystemClock.elapsedRealtime();
        }

        long bottomAdRepeatDelay = mDrawVideoRulesConfigBean.getBottomAdRepeatDelay();
        int bottomAdRepeatMaxCount = mDrawVideoRulesConfigBean.getBottomAdRepeatMaxCount();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "resetPostRefreshAdRunnable[%s], adViewAdded[%s], 底部广告总展示时长:%d, " +
                            "单个轮播时长:%d, 广告累计展示条数:%d, 最大展示条数:%d",
                    callScene, adViewAdded,
                    mBottomAdShowedDuration,
                    bottomAdRepeatDelay, mAdShownCount,
                    bottomAdRepeatMaxCount);
        }

        if (mAdShownCount == 0) { //首次加载,不在轮播流程
            long startDelay = mDrawVideoRulesConfigBean.getBottomAdStartDelay(); //准备加载首个广告时间
            // The repeat delay also serves as the retry interval if the first load returns
            // nothing.
            postRefreshAdRunnable(true, "加载首个广告", bottomAdRepeatDelay, startDelay);

        } else if (bottomAdRepeatDelay <= 0 || mAdShownCount >= bottomAdRepeatMaxCount) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG(), "resetPostRefreshAdRunnable[%s] 不需要轮播", callScene);
            }
        } else {
            // E.g. repeat delay 30000 ms with 12000 ms already shown gives 18000; with 35000 ms
            // shown the result clamps to 0 and the request fires at once.
            long delay = Math.max(bottomAdRepeatDelay - mBottomAdShowedDuration, 0);
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG(), "resetPostRefreshAdRunnable[%s] 延时%d请求新广告", callScene, delay);
            }
            postRefreshAdRunnable(true, "轮播结束", bottomAdRepeatDelay, delay);
        }
    }

    /**
     * Cancels any running toggle, parks the title off-screen left, then slides the ad container
     * out to the left over 300 ms and the title in over another 300 ms. On end the container is
     * set GONE, the on-screen segment is closed and endAction runs last.
     */
    private void startAdHideAnimation(final String callScene, final ArgRunnable<Void> endAction) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "startAdHideAnimation callScene[%s] <start>", callScene);
        }

        final View titleView = mLayerView.getTitleView();
        final FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());
        cancelToggleAdAnimator();
        UiUtils.resetViewProperties(adViewContainer, 0, 1f, 0f, 0f);
        UiUtils.resetViewProperties(titleView, 0, 1f, -screenWidth, 0f);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(adViewContainer, "translationX", 0, -screenWidth).setDuration(300);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(titleView, "translationX", -screenWidth, 0).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(hideAnimator, showAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                DebugLogUtil.d(TAG(), "startAdHideAnimation <end>");

                // 将广告内容隐藏
                adViewContainer.setVisibility(View.GONE);
                // No new ad arrives while hidden; rotation resumes only when a later show
                // animation or resetPostRefreshAdRunnable posts again.
                mRefreshAdRunnable.remove("startAdHideAnimation");
                computeAdShowedDuration(callScene + "_隐藏广告动画结束");

                DebugLogUtil.d(TAG(), "隐藏动画执行完成, 底部广告总展示时长:%d", mBottomAdShowedDuration);

                ArgRunnable.call(endAction, null);
            }
        });
        animatorSet.start();
        mToggleAdAnimator = animatorSet;
    }

    /**
     * The reverse of the hide: the title slides out first, then the container slides in from the
     * left, each over 300 ms. On end the title is hidden, endAction runs (possibly opening the
     * timing segment), and only then is the next request scheduled, so the rotation delay counts
     * from the ad being fully in view.
     */
    private void startAdShowAnimation(final String callScene, final ArgRunnable<Void> endAction) {
        DebugLogUtil.d(TAG(), "startAdShowAnimation callScene[%s]", callScene);

        final View titlePanel = mLayerView.getTitleView();
        // CardView extends FrameLayout, so this is the same container the other methods read as a
        // FrameLayout.
        final CardView adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());

        cancelToggleAdAnimator();
        UiUtils.resetViewProperties(adViewContainer, 0, 1f, -screenWidth, 0f);
        UiUtils.resetViewProperties(titlePanel, 0, 1f, 0f, 0f);
        ObjectAnimator showAdAnimator = ObjectAnimator.ofFloat(adViewContainer, "translationX", -screenWidth, 0).setDuration(300);
        ObjectAnimator hideTitleAnimator = ObjectAnimator.ofFloat(titlePanel, "translationX", 0, -screenWidth).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(hideTitleAnimator, showAdAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 将标题隐藏
                titlePanel.setVisibility(View.GONE);
                ArgRunnable.call(endAction, null);
                resetPostRefreshAdRunnable(callScene + "_展示广告动画结束");
            }
        });
        animatorSet.start();
        mToggleAdAnimator = animatorSet;
    }

    /**
     * For a container that already holds content: it slides out, its children are replaced by
     * adView while off-screen, and it slides back in, each half taking 300 ms. The title is not
     * moved, but it is still set GONE at the end, and the next request is scheduled as in
     * startAdShowAnimation.
     */
    private void startAdShowAnimation2(final String callScene, final View adView, final ArgRunnable<Void> endAction) {
        DebugLogUtil.d(TAG(), "startAdShowAnimation2 callScene[%s]", callScene);

        final View titlePanel = mLayerView.getTitleView();
        final FrameLayout adViewContainer = mLayerView.getAdViewContainer();
        float screenWidth = DataCache.getScreenWidth(getContext());

        cancelToggleAdAnimator();
        UiUtils.resetViewProperties(adViewContainer, 0, 1f, 0f, 0f);
        ObjectAnimator hideAdAnimatior = ObjectAnimator.ofFloat(adViewContainer, "translationX", 0, -screenWidth).setDuration(300);
        ObjectAnimator showAdAnimator = ObjectAnimator.ofFloat(adViewContainer, "translationX", -screenWidth, 0).setDuration(300);

        // 执行动画完成后，移除所有其他子View，再把参数 adView 添加到 adViewContainer
        // （显示一个广告之后，再重新 loadAd，请求新的广告来显示的情况）
        hideAdAnimatior.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils3.removeAllViews(adViewContainer); //此时还没有展示,先移除所有的View
                adViewContainer.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(hideAdAnimatior, showAdAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 将标题隐藏
                titlePanel.setVisibility(View.GONE);
                ArgRunnable.call(endAction, null);
                resetPostRefreshAdRunnable(callScene + "_展示广告动画结束");
            }
        });
        animatorSet.start();
        mToggleAdAnimator = animatorSet;
    }

    /**
     * The bound news only supplies its cp source to the ad type string in refreshAdIfNeed.
     */
    public void bindBaseNews(IBaseNews data) {
        mBaseNews = data;
    }

    /**
     * Only sets the flag; queued work and running animations are left alone, and the refresh
     * runnable returns early once it sees the flag.
     */
    public void destroy() {
        mIsDestroyed = true;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only playback completion is handled: a present ad slides out and is then removed and
     * destroyed. With an empty container nothing happens, and rotation is not rescheduled here.
     */
    public void handleOnPlayStateChanged(int playState) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "onPlayStateChanged [%s]", Utils.playState2str(playState));
        }
        switch (playState) {
            case BaseVideoView.STATE_PLAYBACK_COMPLETED: { // 播放完成
                boolean adViewAdded = mLayerView.getAdViewContainer().getChildCount() > 0;
                if (adViewAdded) {
                    startAdHideAnimation("playback_completed", new ArgRunnable<Void>() {
                        @Override
                        public void call(Void v) {
                            removeAdView();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Leaving full screen reschedules the next request from the remaining time; entering full
     * screen drops the queued request and closes the on-screen segment, in line with canRefreshAd
     * refusing requests in full screen.
     */
    public void handleOnPlayerStateChanged(int playerState) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "onPlayerStateChanged [%s]", Utils.playerState2str(playerState));
        }
        switch (playerState) {
            case BaseVideoView.PLAYER_NORMAL: // 退出全屏
                resetPostRefreshAdRunnable("退出全屏");
                break;
            case BaseVideoView.PLAYER_FULL_SCREEN: // 进入全屏
                mRefreshAdRunnable.remove("进入全屏播放");
                computeAdShowedDuration("进入全屏播放");
                break;
        }
    }

    /**
     * When isVisible is true a present ad slides out and the title returns; when false the ad
     * slides back. Neither passes an endAction, so the ad is kept rather than destroyed, and the
     * show path reschedules rotation when it ends.
     */
    public void handleOnVisibilityChanged(boolean isVisible, Animation anim) {
        boolean adViewAdded = mLayerView.getAdViewContainer().getChildCount() > 0;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "handleOnVisibilityChanged isVisible[%s], adViewAdded[%s]", isVisible, adViewAdded);
        }
        if (isVisible) {
            if (adViewAdded) {
                startAdHideAnimation("handleOnVisibilityChanged", null);
            }
        } else {
            if (adViewAdded) {
                startAdShowAnimation("handleOnVisibilityChanged", null);
            }
        }
    }

    /**
     * Stops the on-screen clock and drops any queued request; a later start() without forceRestart
     * resumes with the remaining delay.
     */
    public void pause(String callScene) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "pause, callScene[%s]", callScene);
        }
        mIsPaused = true;
        computeAdShowedDuration("pause");
        mRefreshAdRunnable.remove("pause");
    }

    /**
     * Empties the container and releases the held ad with no animation; callers wanting one run
     * the hide animation first.
     */
    public void removeAdView() {
        DebugLogUtil.d(TAG(), "removeAdView");
        ViewUtils3.removeAllViews(mLayerView.getAdViewContainer());
        releaseAdIfNeed("removeAdView");
    }

    /**
     * Returns to the idle layout: not started, nothing queued, ad destroyed, title shown in place
     * and container hidden. The view properties are set after the animator is cancelled because
     * cancelling runs its end listener, which could otherwise leave the title GONE or the
     * container shifted.
     */
    public void reset(String callScene) {
        DebugLogUtil.d(TAG(), "reset callScene[%s]", callScene);

        mIsStarted = false;
        mRefreshAdRunnable.remove("reset");
        releaseAdIfNeed("reset");
        cancelToggleAdAnimator();

        View titlePanel = mLayerView.getTitleView();
        View adViewContainer = mLayerView.getAdViewContainer();

        titlePanel.setTranslationX(0);
        titlePanel.setVisibility(View.VISIBLE);
        adViewContainer.setTranslationX(0);
        adViewContainer.setVisibility(View.GONE);
    }

    /**
     * A first start or a forced one counts ads from 0 and posts the first request after the start
     * delay, retrying at the repeat delay; a start while already started only resumes rotation
     * from the remaining time and keeps the shown count.
     */
    public void start(String callScene, boolean forceRestart) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "start callScene[%s], forceRestart[%s], mIsStarted[%s], mIsPaused[%s]", callScene, forceRestart, mIsStarted, mIsPaused);
        }
        mIsPaused = false;
        if (forceRestart || !mIsStarted) {
            mIsStarted = true;
            mAdShownCount = 0;

            //重新开启,从头播放
            long repeatDelay = mDrawVideoRulesConfigBean.getBottomAdRepeatDelay();
            postRefreshAdRunnable(true, callScene, repeatDelay, mDrawVideoRulesConfigBean.getBottomAdStartDelay());
        } else {
            resetPostRefreshAdRunnable("start");
        }
    }
}
