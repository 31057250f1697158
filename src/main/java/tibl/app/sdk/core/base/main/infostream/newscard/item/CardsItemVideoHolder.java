/*
 * Shows a feed news item as an inline video card, with an optional app-download bar, a bottom ad
 * strip under the player and an interstitial ad placed over the player. setNewsBean binds an item:
 * it sets the layout, decides direct play and fullscreen support, and registers this holder as the
 * player's event listener. Player callbacks then drive the ads. A real start schedules a bottom-ad
 * load, pause and auto-complete collapse the bottom ad and request an interstitial, and reset and
 * complete report play statistics. The async ad results are matched against the video view's tag
 * (the bound bean) so that stale results are dropped. onViewRecycled clears that tag, releases the
 * player and cancels every pending runnable.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadController;
import sdk.smart.news.feed.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FontCacheUtil;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import sdk.smart.news.feed.core.impl.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import app.news.feed.sdk.lib.core.infostream.newscard.ClickableTipsUtils;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import app.news.feed.sdk.lib.core.infostream.newscard.FullscreenTipsUtils;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.PrireRaRecyclerView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.VideoBottomAdFrameLayout;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;
import tibl.e.e.e.e.a.infostream.ui.OnCustomClickListener;
import tibl.e.e.e.e.a.infostream.widget.ImageViewWrapper;
import sdk.smart.news.feed.core.infostream.R;

/**
 * Implements three interfaces. Player events arrive through OnSmartVideoEventListener, the
 * interstitial container reports through SmartVideoViewAdPlace.Callback, and IVideoViewHolder
 * methods such as playIfNeed, canPlayDirectly and isVideoPlaying let callers outside the holder
 * steer playback.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    /**
     * Built anew on each bind, and only for app-download items; it is also the click listener of
     * mDownloadLayout.
     */
    private AppDownloadController mController;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * The ad currently inside mBottomAdParent, or null. removeBottomAd nulls it before any
     * animation starts, so a second removal call just runs its callback and returns.
     */
    private AdBaseView mBottomAdView;
    /**
     * The bound item. It is also stored as the video view's tag so that isBind can recognise late
     * ad callbacks.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;
    /**
     * One reusable runnable posted on itemView, whose argument is the repeat count of the
     * bottom-ad load. Because it is a single instance, removeCallbacks with it cancels any pending
     * load.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };
    /**
     * Periodic shake trigger for the bottom ad; startBottomAdAnimator reposts it after each run.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };
    private MultiChannel mChannelBean;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Identity of this holder, used as the key for ClickableTipsUtils and in the log tag.
     */
    private final int mViewHolderId = hashCode();
    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
    private TextView mAppName;
    /**
     * True when the bound item may play inline; computed in setNewsBean from the video URL and the
     * channel and stream settings.
     */
    private boolean mDirectPlay;
    /**
     * True for ad items and app-download items; it disables fullscreen support and related-video
     * support.
     */
    private boolean mIsAd;
    /**
     * Read once from resources; setNewsBean uses them either on itemView or on its children,
     * depending on the layout style.
     */
    private final int mPaddingStartOrEnd, mPaddingTopOrBottom;
    /**
     * Set while the bottom ad is growing or collapsing, so that the shake animation is not started
     * on top of a height animation.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once at construction. When true it suppresses bottom and interstitial ads and title
     * clicks, and removes the item click listener for direct-play items.
     */
    private boolean mIsAppMarketAuditMode = false;

    public CardsItemVideoHolder(Context mContext, View itemView, BitmapDisplayManager bitmapManager, boolean isDarkMode, PrireRaPage prireraPage) {
        // The base constructor has to run first because the fields used below, such as
        // mImageCornerRadius and mLayoutChildsWidth, come from it.
        super(mContext, itemView, bitmapManager, isDarkMode, prireraPage);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // Gives the player a 16:9 frame through its ratio fields.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        // The player's thumbnail wrapped as the only image this holder reports in addImageViews,
        // so the base class's image loading fills the thumbnail.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        this.mType = 9;
        this.mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        this.mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        this.mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);
        // The ad place is bound to this player and reports back to this holder as its callback.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(mContext, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", mContext);
        // Runs after mImageViewWrapper exists, because it sizes that wrapper.
        initImages();
        mPaddingStartOrEnd = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Requires the config response and its data to be present when the holder is created.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Fixes the thumbnail decode size: the width is the base class's child width and the height is
     * the player's layout-params height from the inflated layout.
     */
    private void initImages() {
        int video_height = mSmartVideoView.getLayoutParams().height;
        int video_width = mLayoutChildsWidth;
        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        list.add(mImageViewWrapper);
    }

    /**
     * Requests one list ad for the bottom strip, with the player's width converted to dp and a
     * height of 0. On success it only acts if the player is still tagged with the same bean. It
     * then collapses any existing ad, fills the new one and arms the shake timer. A follow-up load
     * is chained with repeat + 1; for example, with a repeat delay of 30000 ms, load 0 runs and
     * load 1 is posted 30 s later.
     */
    private void loadBottomAd(MultiChannel channelBean, InfoStreamNewsBean bean, int repeat) {
        String adId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId
                + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        // With no bottom-ad id the method returns before requesting, and no further repeat is
        // scheduled.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The width is measured before the async request and is 0 if the player has not been laid
        // out yet.
        int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channelBean.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                // Drops the result if the holder was rebound or recycled while the request was in
                // flight.
                boolean isBind = isBind(mSmartVideoView, bean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBind
                        + ", repeatInterval:" + repeatInterval);
                if (isBind) {
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    // In logcat-debug builds a placeholder replaces an empty result so the strip
                    // can still be exercised.
                    if (adView == null && DebugLogUtil.isLogcatEnable()) {
                        adView = createBottomAd();
                    }
                    if (adView != null) {
                        AdBaseView finalAdView = adView;
                        // Fills the new ad only after the old one has finished collapsing; if no
                        // ad is shown, the callback runs at once.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalAdView, channelBean, bean, repeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // The next load is posted whenever the delay is positive, even when this
                    // result held no ad.
                    if (repeatInterval > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                    }

                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                // An SDK-initiated removal collapses the strip without scrolling the list.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    /**
     * Placeholder bottom ad used only in logcat-debug mode when no real ad arrived; its 100 px
     * vertical padding gives it a visible height.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adBaseView.addView(textView, params);
        return adBaseView;
    }

    /**
     * Adds the ad hidden and shifted so it can lay out and report its height unseen. The layout
     * listener then waits 500 ms and animates the parent's height from 0 to at least 93 dp over
     * 340 ms while fading it in. For example, an ad that lays out at 60 dp grows to 93 dp, and one
     * at 150 dp grows to 150 dp.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean bean, int repeat) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable below refer to the listener that is assigned
        // later, since captured locals must be effectively final.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull final Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // Detaches the listener so that later relayouts of the ad do not restart the grow
                // animation.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The parent's layout params must be MarginLayoutParams for this cast.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        int val = (int) animation.getAnimatedValue();
                        params.height = val;
                        mBottomAdParent.setLayoutParams(params);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // Clears the negative top margin applied when the ad was added, now that
                        // the strip is becoming visible.
                        ViewGroup.MarginLayoutParams adLayoutParams1 = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        adLayoutParams1.topMargin = 0;
                        adView.setLayoutParams(adLayoutParams1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams params1 = mBottomAdParent.getLayoutParams();
                        // After growing, the strip switches to WRAP_CONTENT so it can follow later
                        // size changes of the ad.
                        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params1);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Each positive-height layout cancels the pending run and reposts it, so the last
                // height within 500 ms wins; zero-height layouts are ignored.
                if (height > 0) {
                    int target = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(target), 500);
                }
            }
        });
        // INVISIBLE rather than GONE, so the parent still lays the ad out and the listener fires.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);

        mBottomAdView = adView;
        // Keeps a single child, which resetVpBottomAd relies on when it inspects child 0.
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 200 dp negative top margin keeps the not-yet-shown ad out of the strip's visible area
        // until the grow animation starts.
        mlp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, mlp);
        mBottomAdParent.setAlpha(0);
        //上报广告曝光
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean, repeat);
        // Records this position per channel; loadBottomAdWhenVideoStart uses it to space bottom
        // ads across items.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(), mPosition);
    }

    /**
     * Places the interstitial over the player only while the holder still shows the same bean. The
     * exposure event is sent only if the ad place accepted the view.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean bean, int adScene) {
        boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get().append("sv", "1.34.18")
                        .append("pid", channelBean.getPositionId()).append("cid", channelBean.getId()).append("adScene", adScene)
                        .append("adId", channelBean.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Compares the tag and the bean by reference; a null bean never counts as bound, including
     * after onViewRecycled clears the tag.
     */
    private static boolean isBind(@NonNull View videoView, InfoStreamNewsBean bean) {
        return videoView.getTag() == bean && bean != null;
    }

    /**
     * Requests one interstitial sized to the player's measured width and height in dp, using the
     * Activity found from the context. The scene is 1 from a pause and 2 from auto-complete, and
     * it is passed through to the ad place and the statistics. SDK removal callbacks are ignored
     * here.
     */
    private void loadInterstitialAd(final MultiChannel channelBean, final InfoStreamNewsBean bean, final int scene) {
        String adId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, channelBean.getPositionId(), channelBean.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                if (!CommonUtils.isEmpty(reqAdNum)) {
                    fillInterstitialAd(reqAdNum.get(0), channelBean, bean, scene);
                } else if (DebugLogUtil.isLogcatEnable()) {
                    AdBaseView adBaseView = createInterstitialAd();
                    fillInterstitialAd(adBaseView, channelBean, bean, scene);
                }
            }

            @Override
            public void removeView(AdBaseView adView) {
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(DeviceUtils.px2dp(mContext, height)).build());
    }

    /**
     * Placeholder interstitial used only in logcat-debug mode; it gets match-parent params for
     * both its text and itself so it fills the player.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adBaseView.addView(textView, params);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adBaseView.setLayoutParams(params);
        return adBaseView;
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }
        if (null != mChannelBean && null != mInfoStreamNewsBean) {
            PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(),
                    mInfoStreamNewsBean.getAccessCp());
            //上报点击
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,
                        new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }
            // History is saved only for non-ad items and only when the stream supports a history
            // list.
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // Fullscreen tips appear only for fullscreen style 2 and only when the tips helper allows
        // it; tapping them removes them and records the tap.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmartVideoView.removeFullscreenTips();
                    FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                }
            });
        }
        return false;
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public void onPlayerWindowChanged(int target) {
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d"
                , fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (null != mChannelBean && null != mInfoStreamNewsBean) {
            int videoPlayType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), fullscreen, duration, videoPlayType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,
                    mSmartVideoView.getRealPlayDuration());
            //上报视频播放结束打点
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
            }
        }
        int videoPlayType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoPlayType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    /**
     * Schedules load 0 after the first-show delay. This happens when the item has a bottom-ad id,
     * is not an ad, is not at position 0 and audit mode is off. Rule 0 schedules without
     * condition. A positive rule schedules when the channel has no last ad position, when the last
     * position equals this one, or when enough qualifying items lie strictly between the two
     * positions. A negative rule schedules nothing. The channel and bean must already be bound.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) && !mInfoStreamNewsBean.isAd() && mPosition != 0
                && !mIsAppMarketAuditMode) {
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            int adInsertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
                    + ", mPosition:" + mPosition
                    + ", insertRule:" + adInsertRule);
            if (adInsertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            } else if (adInsertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                } else {
                    if (lastPosition.intValue() == mPosition) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                    } else {
                        // For example, with last = 3, current = 8 and rule = 2, indices 4 to 7 are
                        // scanned. If non-ad items with display 1003 or 9 sit at 5 and 7, the
                        // count reaches 2 at index 7 and a load is scheduled.
                        int count = 0;
                        boolean result = false;
                        List<NewsCardItem> currentNewList = mAdapter.getData();
                        int min = Math.min(mPosition, lastPosition);
                        int max = Math.max(mPosition, lastPosition);
                        // An empty adapter list leaves result false, so no load is scheduled.
                        if (!CommonUtils.isEmpty(currentNewList)) {
                            for (int i = min + 1; i < max; ++i) {
                                NewsCardItem itemBean = CommonUtils.getListIndex(currentNewList, i);
                                if (itemBean instanceof InfoStreamNewsBean) {
                                    InfoStreamNewsBean tempBean = (InfoStreamNewsBean) itemBean;
                                    if ((tempBean.getDisplay() == 1003 || tempBean.getDisplay() == 9) &&
                                            !tempBean.isAd()) {
                                        ++count;
                                    }
                                }
                                if (count >= adInsertRule) {
                                    result = true;
                                    break;
                                }
                            }
                        }

                        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
                                + ", mPosition:" + mPosition
                                + ", insertRule:" + adInsertRule
                                + ", count:" + count
                                + ", start:" + min
                                + ", end:" + max);

                        if (result) {
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                        }
                    }

                }
            }
        }
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True only when the shared tips view currently belongs to this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for non-ad items, or for ad items that can play inline; they are anchored
        // on the title frame and use the application context.
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean,
                            false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {

        if (visibility && mChannelBean != null &&
                mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        mChannelBean = channelBean;
    }

    public void setTitleTextView(String title) {
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override
    public void onClickAdStart() {
    }

    @Override
    public void onClickAdClose() {
    }

    @Override
    public void setNewsBean(NewsCardItem newscard, int position) {
        super.setNewsBean(newscard, position);
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) newscard;
        mInfoStreamNewsBean = bean;
        mSmartVideoView.setTag(bean);

        mTitleTextView.setText(bean.getTitle());

        fillComBoxView(bean);

        boolean hideTitle = false;
        // The title is hidden for layout styles 3 and 4, and the player's data source is told
        // about this later.
        if (mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 3) {
            hideTitle = true;
        }

        if (hideTitle == true) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }


        // Styles 2 and 4 go edge to edge: itemView has no side padding, the children are inset
        // instead, and the player's rounded corners are turned off. Other styles pad itemView on
        // all sides and round the player.
        boolean paddingUpdateEnable = mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 2;
        if (paddingUpdateEnable) {
            // With the title hidden, the top padding is dropped so the video starts at the card's
            // top.
            itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!hideTitle) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        // Only the first image is used, as the player thumbnail.
        String imageUrl = bean.getImages().get(0);
        mImageViewWrapper.setImagePath(imageUrl);

        setImageViews();

        String videoPath = bean.getVideo();
        mIsAd = bean.isAd() || bean.isAppDownload();
        // Inline play needs a non-empty video URL plus audit mode, a direct-play channel, or the
        // stream forcing list-page playback.
        mDirectPlay = !TextUtils.isEmpty(videoPath) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // Delayed title hiding applies only when the channel and the global setting both
        // auto-play, the item plays inline, and the title row is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
        // In audit mode a direct-play card has no item click listener, so taps reach only the
        // player.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s"
                , bean.getTitle(), bean.getDirectPlay(), videoPath, bean.getClickUrl()));
        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, mPosition, bean, false, getItemClickExtraMap(null));
                        // Marks the item read once and recolors the title through the dark-mode
                        // helper.
                        if (!bean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            bean.setRead(true);
                        }
                    }
                }
            });
        }
        // Fullscreen needs a nonzero fullscreen style, inline play and a non-ad item.
        boolean isSupportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0
                && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(isSupportFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // Related-video support is offered only for non-ad items that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(bean.getClickUrl());
        SmartDataSource mDataSource = new SmartDataSource(videoPath, bean.getTitle(), hideTitle, bean.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(mDataSource);
        // The tag is applied again after setUp; isBind compares against it when ad results arrive.
        mSmartVideoView.setTag(bean);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        if (bean.getAppDownloadUrl() != null && bean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(bean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(bean, mChannelBean.getPositionId(), mDownloadLayout);
            // Brings the download button in line with the controller's current state before the
            // first tap.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        // Destroys any bottom ad left over from the previous bind, without animation.
        resetVpBottomAd();
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        // Releases the player through the shared video view helper; it is also used on recycle.
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean isVideoPlaying() {
        // True only when this holder's player is the global current player and its state is 4 or
        // 1.
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if (smartAbsVideoView != null && mSmartVideoView == smartAbsVideoView && (smartAbsVideoView.getState()
                == 4 || smartAbsVideoView.getState()
                == 1)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // True when this holder's player is the global current player in any state other than 6.
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if (smartAbsVideoView != null && mSmartVideoView == smartAbsVideoView && smartAbsVideoView.getState()
                != 6) {
            return true;
        }
        return false;
    }

    /**
     * Destroys the first child if it is an ad, empties the strip and hides it; with no children
     * nothing changes.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView) child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeBottomAd(boolean anim, boolean shouldPosition) {
        removeBottomAd(anim, shouldPosition, null);
    }

    /**
     * Cancels the shake first. With no ad shown it only runs the callback. With animation it
     * blocks touch on the list and collapses the strip from its measured height to 0 over 340 ms
     * while fading it out. At the end it detaches and destroys the ad, restores touch and runs the
     * callback. Without animation the same cleanup happens immediately.
     */
    private void removeBottomAd(boolean anim, boolean retainRecyclerViewHeightStatus, @Nullable FnRunnable<Void> onAnimEnd) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView oldView = mBottomAdView;
        if (mBottomAdView == null) {
            if (onAnimEnd != null) {
                onAnimEnd.run();
            }
            return;
        }
        mBottomAdView = null;
        // The adapter's RecyclerView must be a PrireRaRecyclerView for the touch and
        // passive-scroll calls.
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd " + "withAnim:" + anim + ", holdRvPosition:" + retainRecyclerViewHeightStatus);

        if (anim) {
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Height of the previous frame, used to compute the per-frame change.
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    float fr = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp1 = mBottomAdParent.getLayoutParams();
                    lp1.height = val;
                    mBottomAdParent.setLayoutParams(lp1);
                    mBottomAdParent.setAlpha(1 - fr);
                    // When set, the list is scrolled by each frame's height change; for example,
                    // going from 300 to 280 px scrolls by -20.
                    if (retainRecyclerViewHeightStatus) {
                        int d = val - last;
                        last = val;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    oldView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (onAnimEnd != null) {
                        onAnimEnd.run();
                    }
                }
            });
            animator.setDuration(340);
            animator.start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            oldView.onDestroy();

            if (onAnimEnd != null) {
                onAnimEnd.run();
            }
        }
    }

    /**
     * Shakes the strip 3 dp left and right for 200 ms per cycle, repeated twice, so 600 ms in all.
     * It then reposts itself after the configured interval, which makes the shake periodic. After
     * a fill it is called with false, so only the first timer is armed. The cycle stops once the
     * ad is gone or the interval is not positive.
     */
    private void startBottomAdAnimator(boolean immediate) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediate
                + ", animInterval:" + animInterval
                + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            // Skips the shake while a grow or collapse animation is running, but still schedules
            // the next attempt.
            if (immediate && !mIsShowOrHideAnimRunning) {
                VideoBottomAdFrameLayout v = mBottomAdParent;
                int offset = DisplayUtils.dp2px(getContext(), 3);
                ObjectAnimator anim = ObjectAnimator
                        .ofFloat(v, "translationX", new float[]{0, -offset, 0, offset, 0})
                        .setDuration(200);
                anim.setRepeatCount(2);//duration*(repeat+1)
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d"
                , fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (null != mChannelBean && null != mInfoStreamNewsBean) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            int videoPlayType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), fullscreen, duration, videoPlayType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoPlayType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,
                    mSmartVideoView.getRealPlayDuration());
            //上报视频播放结束打点（视频播放到结尾）
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onProgressChanged(int progress, long currentPosition, long duration) {
    }

    @Override
    public void onSlowPlayStatusChanged(boolean slow) {

    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        Map<String, Object> extra = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", true);
            extra.put("ItemClickArea", clickArea == null ? "Others" : clickArea);
        }
        return extra;
    }

    /**
     * Notifies the stream-wide video listener first and then the widget's event callback; either
     * may be absent and is then skipped.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams prireRaWidgetParams, String id, long duration, long realDuration) {
        PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(id, duration, realDuration);
        }
        if (prireRaWidgetParams != null) {
            PrireRaEventCallback prireRaEventCallback = prireRaWidgetParams.getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onVideoPlayComplete(id, duration, realDuration);
            }
        }
    }

    /**
     * Asks the ad place to remove its ad only when it currently holds one.
     */
    private void removeInterstitialAd() {
        AdBaseView oldView = mSmartVideoViewAdPlace.getAdBaseView();
        if (oldView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

}
