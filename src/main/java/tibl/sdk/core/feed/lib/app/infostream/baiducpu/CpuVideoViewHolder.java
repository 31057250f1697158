/*
 * Binds one feed card to an inline video player and runs two kinds of ads around playback. A
 * bottom ad slides open under the player while a video plays, and an interstitial ad is laid over
 * the player when playback pauses or completes. The OnSmartVideoEventListener callbacks drive the
 * flow: a real start schedules a bottom-ad load according to the configured insert rule, pause and
 * completion collapse the bottom ad and request an interstitial, and reset and recycle clear
 * pending work. The player's view tag holds the currently bound bean, and each asynchronous ad
 * callback checks it so results for an item that is no longer bound are dropped. mBottomAdView and
 * mIsShowOrHideAnimRunning are shared by the expand, collapse and shake animations on
 * mBottomAdParent.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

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
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.DensityUtils;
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

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import host.app.module.sdk.news.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.module.app.infostream.db.DbUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.impl.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FullscreenTipsUtils;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.IVideoViewHolder;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.g.g.g.g.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.PrireRaRecyclerView;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.VideoBottomAdFrameLayout;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;
import tibl.vendor.sdk.lib.module.core.infostream.ui.OnCustomClickListener;
import tibl.news.feed.sdk.core.base.infostream.widget.ImageViewWrapper;
import host.app.module.sdk.news.infostream.R;

/**
 * 视频横版/竖版 类型的viewholder
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {

    /**
     * Duration in milliseconds of both the bottom ad's expand animation in fillBottomAd and its
     * collapse animation in removeBottomAd.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;
    private final SmartVideoView mSmartVideoView;
    /**
     * Identity hash captured once at construction and used as the key for every ClickableTipsUtils
     * call, so tip add, remove and click handling from this holder only match its own tip view.
     */
    private final int mViewHolderId;
    /**
     * Set in setNewsBean and also stored as the player's tag, which isBind compares by reference
     * to tell whether an asynchronous ad result still belongs to this item.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private ImageViewWrapper mImageViewWrapper;
    private FrameLayout mFlTitleView;
    /**
     * True only when the item has a video URL and inline play is allowed; it decides whether a tap
     * on start plays in place or becomes an ordinary item click.
     */
    private boolean mDirectPlay;
    private boolean mIsAd;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * Bottom ad currently attached to mBottomAdParent, or null. fillBottomAd sets it,
     * removeBottomAd clears it before tearing down, and startBottomAdAnimator keeps shaking only
     * while it is non-null.
     */
    private AdBaseView mBottomAdView;
    /**
     * True while the bottom ad is expanding or collapsing, so the periodic shake skips that cycle
     * instead of overlapping a size change.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Read once at construction. When true, no bottom or interstitial ads are loaded, and the
     * title click is removed; the item click is also removed whenever the item plays inline.
     */
    private boolean mIsAppMarketAuditMode = false;


    /**
     * 插入底部广告 runnable
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {

        @Override
        protected void call(@NonNull Integer repeat) {
            // The Integer argument is the repeat count attached with setArg before posting: 0 for
            // the first load after a start, then one higher for each reload. The same instance is
            // reused each time, so removeCallbacks on itemView cancels whichever load is pending.
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
        }

    };

    /**
     * Periodic shake of the bottom ad. startBottomAdAnimator(true) posts this same runnable again,
     * so it repeats every shake interval until removeBottomAd or onViewRecycled removes it.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Per-instance log tag carrying the hex identity hash, so log lines from different holders can
     * be told apart.
     */
    private String TAG = "CpuVideoViewHolder-" + Integer.toHexString(hashCode());

    public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                              boolean checkImageNetworkWhenBind, PrireRaPage infoPage) {
        super(context, itemView, bitmapManager, checkImageNetworkWhenBind, infoPage);
        mViewHolderId = hashCode();

        mFlTitleView = itemView.findViewById(R.id.flTitle);

        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;//设置16:9的宽高比
        mSmartVideoView.widthRatio = 16;
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        // Wraps the player's thumbnail so the shared bitmap loader can fill the poster. The
        // wrapper's fixed width is the item's child layout width, and its fixed height is the
        // player's layout-param height.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams lpSmartVideoView = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = lpSmartVideoView.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        // The ad place lays interstitial ads over the player and reports back to this holder
        // through SmartVideoViewAdPlace.Callback.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Placeholder bottom ad used only when the SDK returns no ad and debug logcat is enabled. The
     * 100 px top and bottom padding gives it a real height, so the layout listener in fillBottomAd
     * fires.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * Debug placeholder for the interstitial slot, built under the same condition. It matches its
     * parent in both directions because it is laid over the player.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * 填充底部广告
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int repeat) {
        // Floor for the expanded height: content that lays out shorter than 93 dp still opens to
        // 93 dp.
        final int minBottomAdHeight = DeviceUtils.dp2px(mContext, 93);
        // One-element array so the animation runnable, declared before the listener exists, can
        // still reach and remove that listener.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];

        // Runs once the ad's height has settled. It detaches the layout listener so later
        // relayouts do not restart the expansion, then grows mBottomAdParent from 0 to the target
        // height.
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {

            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        // Alpha follows the animated fraction, so the parent fades from the 0
                        // alpha set during filling to fully opaque at the end.
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Reveals the parent and drops the negative top margin applied while
                        // measuring, so the ad sits inside the growing parent from the first
                        // frame.
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        //改变 bottomAd margin
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                                adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // After expanding, the height goes back to WRAP_CONTENT so later size
                        // changes of the ad are followed instead of staying pinned at the last
                        // animated pixel value.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }
                });

                animator.setDuration(BOTTOM_AD_ANIM_DURATION);
                animator.start();
            }
        };

        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Each positive layout height cancels and reposts the expansion 500 ms later, so
                // it starts only after the ad stops resizing, and the latest height wins. Example:
                // layouts of 150 px and then 240 px within 500 ms give one expansion to 240 px. A
                // 100 px layout on a screen where 93 dp is 279 px expands to 279 px.
                int h = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + h);
                if (h > 0) {
                    h = Math.max(minBottomAdHeight, h);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(h), 500);
                }
            }
        });
        // Invisible rather than gone, so the parent still lays out and the ad gets measured, which
        // is what fires the listener above.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        // The ad is added with a -200 dp top margin, pulling it up out of the still-invisible
        // parent while it measures. onAnimationStart resets the margin to 0.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置 bottomAd margin
        lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lp);
        mBottomAdParent.setAlpha(0.0f);
        // The impression is counted here, when the ad is attached and before it expands; repeat
        // tells which reload produced it. The next line records this holder's adapter position
        // under the channel id, which loadBottomAdWhenVideoStart reads as the last insertion
        // point.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, repeat);
        //保存最近1次插入 胶囊广告 的position
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    /**
     * Attaches a loaded interstitial only if the player is still bound to the bean it was
     * requested for. The exposure event is sent only when the ad place accepts the view.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel multiChannel, final InfoStreamNewsBean bean, int adScene) {
        boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                // The exposure event carries a fixed sv string, the position id, the channel id,
                // the scene (1 from pause, 2 from completion) and the interstitial placement id.
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("adScene", adScene)
                        .append("adId", multiChannel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * The tag must be the same instance as the bean, and the bean must be non-null. After
     * recycling the tag is null, and after rebinding it is the new bean, so a late callback for
     * the old bean fails here.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        return (view.getTag() == bean) && (bean != null);
    }

    /**
     * 加载视频广告胶囊
     */
    private void loadBottomAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int repeat) {
        // Nothing is requested when the channel has no bottom ad id, and no reload is scheduled
        // either.
        String adId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The requested width is the player's measured width converted to dp, and the builder is
        // given a height of 0.
        int windowWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext,
                multiChannel.getPositionId(), adId, 1, false,
                new AdSdKWrapper.ListAdCallback() {

                    @Override
                    public void loadAdSuccess(List<AdBaseView> ad) {
                        // The callback can arrive after the holder was rebound or recycled.
                        // Nothing is shown or rescheduled unless the player is still bound to the
                        // same bean.
                        boolean isBinding = isBind(mSmartVideoView, bean);
                        long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + ad + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                        if (isBinding) {
                            // Only the first returned ad is used. When none comes back, a
                            // placeholder is built only with logcat debugging on.
                            AdBaseView adView = CommonUtils.getListIndex(ad, 0);
                            if (adView == null && DebugLogUtil.isLogcatEnable()) {
                                adView = createBottomAd();
                            }
                            if (adView != null) {
                                final AdBaseView finalAdView = adView;
                                // Any current bottom ad collapses first, with animation. The new
                                // ad is filled and the shake timer armed only in the end action,
                                // after the old ad is destroyed, so two ads never share the
                                // parent. With no current ad the end action runs at once.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void arg) {
                                        fillBottomAd(finalAdView, multiChannel, bean, repeat);
                                        // false only arms the shake timer, so the first shake
                                        // comes one interval after the ad is filled.
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }
                            // A positive repeat delay keeps reloading, even when this load
                            // returned no ad. Each bound success reposts the load with repeat + 1
                            // (0, 1, 2…) until pause, completion, reset or recycle removes it.
                            if (repeatInterval > 0) {
                                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adView) {
                        // When the SDK asks for its ad to be removed, the current bottom ad
                        // collapses with animation.
                        removeBottomAd(true, false);
                    }
                }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, windowWidth)).setHeight(0).build());
    }

    /**
     * Runs on real video start. It is skipped when the channel has no bottom ad id, the item is
     * itself an ad, the item is at adapter position 0, or audit mode is on.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) &&
                !mInfoStreamNewsBean.isAd() && mPosition != 0 && !mIsAppMarketAuditMode) {
            // Cancel a load still pending from an earlier start before deciding again.
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long firstShowDelayMills = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            // Rule 0 schedules a load for every started video. A positive rule N requires at least
            // N qualifying videos between this item and the channel's last insertion. A negative
            // rule schedules nothing.
            if (insertRule == 0) {
                //每new一个视频就强插一个
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelayMills);
            } else if (insertRule > 0){
                // No insertion has been recorded for this channel yet, so the first one is always
                // allowed.
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelayMills);
                } else {
                    // lastPosition is unboxed for this comparison. When it equals this item's
                    // position, this item held the last ad and may load again.
                    if (lastPosition == mPosition) {
                        //当前视频插入过，尝试去填充一个
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelayMills);
                    } else {
                        //需要判断这2个videoItem之间，有无其他视频（广告不计算在内）
                        List<NewsCardItem> datas = mAdapter.getData();
                        boolean insert = false;
                        // Only items strictly between the two positions are scanned, whichever one
                        // comes first. Example: with rule 2, last insertion at 3 and this item at
                        // 8, indexes 4 to 7 are scanned, and the loop stops once two qualifying
                        // items have been counted.
                        int start = Math.min(mPosition, lastPosition);
                        int end = Math.max(mPosition, lastPosition);
                        int count = 0;
                        if (!CommonUtils.isEmpty(datas)) {
                            for (int i = start + 1; i < end; i++) {
                                NewsCardItem newsCardItem = CommonUtils.getListIndex(datas, i);
                                if (newsCardItem instanceof InfoStreamNewsBean) {
                                    InfoStreamNewsBean tempBean = (InfoStreamNewsBean) newsCardItem;
                                    // A qualifying item is a non-ad bean whose display is 1003
                                    // (the value getType returns) or 9.
                                    if ((tempBean.getDisplay() == 1003 ||
                                            tempBean.getDisplay() == 9) && !tempBean.isAd()) {
                                        count++;
                                    }
                                }
                                // The count is checked after every index, so the scan stops at the
                                // first index where it reaches the rule.
                                if (count >= insertRule) {
                                    insert = true;
                                    break;
                                }
                            }
                        }
                        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule
                                + ", count:" + count + ", start:" + start + ", end:" + end);
                        // When too few videos lie in between, nothing is scheduled, and this start
                        // gets no bottom ad.
                        if (insert) {
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelayMills);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests one interstitial for the given scene, sized to the player's measured width and
     * height in dp, using the Activity found from the context. It returns early when no placement
     * id is set.
     */
    private void loadInterstitialAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int adScene) {
        String adId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int windowWidth = mSmartVideoView.getMeasuredWidth();
        int windowHeight = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity,
                multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1,
                false, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> list) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + list);
                        // Only the first ad is used. On an empty result a placeholder is shown
                        // only with logcat enabled. fillInterstitialAd re-checks the binding,
                        // because this may arrive after a rebind.
                        if (!CommonUtils.isEmpty(list)) {
                            AdBaseView adView = list.get(0);
                            fillInterstitialAd(adView, multiChannel, bean, adScene);
                        } else if (DebugLogUtil.isLogcatEnable()) {
                            AdBaseView adView = createInterstitialAd();
                            fillInterstitialAd(adView, multiChannel, bean, adScene);
                        }

                    }

                    // Removal requests for interstitials are ignored here.
                    @Override
                    public void removeView(AdBaseView adView) {

                    }
                }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, windowWidth)).setHeight(DeviceUtils.px2dp(mContext, windowHeight)).build());
    }

    /**
     * Removes the overlay only when the ad place currently holds one.
     */
    private void removeInterstitialAd() {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Called on rebind so a reused item view does not keep showing the previous item's ad. It acts
     * only when the parent has a child, destroying that child if it is an ad view.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView)child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * With checkAnimRunning true, which comes from the periodic runnable, it shakes the parent
     * unless an expand or collapse is running; with false it only arms the timer. Either way it
     * reposts the shake runnable. A non-positive interval, or no current bottom ad, ends the
     * cycle.
     */
    private void startBottomAdAnimator(boolean checkAnimRunning) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + checkAnimRunning + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            if (checkAnimRunning && !mIsShowOrHideAnimRunning) {
                // One pass moves 0, -3 dp, 0, +3 dp, 0 over 200 ms. A repeat count of 2 gives
                // three passes, 600 ms in all.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent,
                        "translationX", 0f, -DensityUtils.dp2px(getContext(), 3), 0f,
                        DensityUtils.dp2px(getContext(), 3), 0f).setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);

        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageViewWrapper);
    }

    @Override
    public boolean backPress() {
        // Back presses are never consumed by this holder.
        return false;
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    /**
     * Extra data goes only with non-ad items under full-screen style 2: it asks for a full-screen
     * detail and names the click area, or "Others" when none is given. Otherwise it returns null.
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String videoFullscreenBtnClickArea) {
        Map<String, Object> extraMap = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extraMap = new HashMap<>();
            extraMap.put("DetailFullscreen", true);
            extraMap.put("ItemClickArea", videoFullscreenBtnClickArea == null ? "Others" : videoFullscreenBtnClickArea);
        }
        return extraMap;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // Has focus when this player is the globally current one and its state is not 6.
        SmartAbsVideoView currentSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartVideoView != null && mSmartVideoView == currentSmartVideoView
                && currentSmartVideoView.getState() != 6;
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void initWidgetWithData(final CpuNativeCardItem nrAd, final int position) {
        super.initWidgetWithData(nrAd, position);
        // Styles 3 and 4 are immersive, which hides the title. Styles 2 and 4 take the custom
        // layout: the item view loses its side padding and the inner boxes carry it, so the player
        // runs edge to edge without rounded corners. Other styles pad the whole item and keep the
        // corners rounded.
        final boolean immerse = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3;
        final boolean customLayout = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;
        //沉浸模式下 标题不显示
        if (immerse) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        //视频布局特殊处理
        if (customLayout) {
            // In the immersive custom layout the top padding is dropped as well.
            itemView.setPadding(0, immerse ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!immerse) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }
        String videoUrl = nrAd.getVUrl();
        boolean isAd = nrAd.isAd();
        mIsAd = isAd;
        // Inline play needs a video URL plus at least one of: a direct-play channel, audit mode,
        // or the global force-play flag.
        mDirectPlay = !TextUtils.isEmpty(videoUrl) && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());
        //若是应用商店审核模式，视频直播下关闭整个item点击
        itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);
        //如果标题默认隐藏，则视频渠道视频自动播放时，自动隐藏标题
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && immerse);
        // The poster is the first image URL for ads and the thumbnail URL for other items.
        String posterImage = "";
        if (isAd) {
            posterImage = CommonUtils.getListIndex(nrAd.getImageUrlList(), 0);
        } else {
            posterImage = nrAd.getThumbUrl();//网络图封面
        }

        // In audit mode the title is not clickable. Otherwise a title tap is forwarded as an item
        // click without the relation flag and marks the item read, recoloring the title only the
        // first time.
        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + listener);
                    if (listener != null) {
                        listener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        }
        // The full-screen button appears only for inline-playable non-ad items when the style is
        // not 0. Under style 2 its clicks are routed to onClick here.
        boolean allowFullscreenBtn = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !isAd;
        mSmartVideoView.setSupportFullscreen(allowFullscreenBtn);
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // Related-video suggestions are enabled only for non-ad items that have a click URL. The
        // immersive flag is also passed into the data source.
        boolean supportRelationVideo = !isAd && !TextUtils.isEmpty(nrAd.getClickUrl());//只在非广告条目上支持相关推荐
        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), immerse, nrAd.getVideoDuration())
                .setSupportRelation(supportRelationVideo);
        mSmartVideoView.setUp(dataSource);
        // This tag is what isBind checks against the bean.
        mSmartVideoView.setTag(nrAd);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // The poster path must be set before setImageViews starts loading.
        mImageViewWrapper.setImagePath(posterImage);
        setImageViews();
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True when the tip currently shown belongs to this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public boolean isVideoPlaying() {
        // Counts as playing when this is the current player and its state is 4 or 1.
        SmartAbsVideoView currentSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartVideoView != null && mSmartVideoView == currentSmartVideoView
                && (currentSmartVideoView.getState() == 4
                    || currentSmartVideoView.getState() == 1);
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first for every click. The full-screen branch applies only to
        // the player's full-screen button under style 2, where it opens the detail as an item
        // click with area "FullscreenBtn" and records the click.
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem bean = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(itemView, mPosition, bean, false,
                            getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2,
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId());
            }
        }
    }

    @Override
    public boolean onClickRelation() {
        // Forwards a related-video tap as an item click with the relation flag set, and always
        // returns false.
        DebugLogUtil.d(TAG, "onClickRelation："+mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        // Without inline play, a start tap becomes an item click and returns true. Otherwise it
        // records stats, reports click monitoring once, adds history, may show the full-screen
        // tip, and returns false.
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
            // 上报点击通知
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                // Click monitoring is sent only when it has not been reported yet and monitor URLs
                // exist, with this position and the refer page "list" as macro values.
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }
            // 点击记录到数据库
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // Under style 2 the full-screen tip is shown when allowed. Tapping it removes the tip and
        // records the dismissal.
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

    /**
     * Ad close and ad start events from the player need no handling in this holder.
     */
    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onControlPanelVisibilityChanged(boolean showing) {
        // Counts a full-screen button exposure each time the controls appear under style 2.
        if (showing) {
            if(mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2,
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId());
            }
        }
    }

    /**
     * The remaining player callbacks need no handling here.
     */
    @Override
    public void onPlayerWindowChanged(int window) { }

    @Override
    public void onProgressChanged(int progress, long currentPosition, long duration) { }

    @Override
    public void onSlowPlayStatusChanged(boolean slow) {}

    @Override
    public void onVideoPlayerAutoComplete(boolean isFullScreen, long currentPosition) {
        // On completion it cancels any pending bottom-ad load, collapses the current bottom ad,
        // and requests a scene-2 interstitial for non-ads outside audit mode. It then reports play
        // and completion stats, plus the video-end monitor with state "0" when not yet reported.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, currentPosition));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {//当前条目不是广告时自动加载插屏广告
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }
            // adType is 1 for ad items and 2 otherwise, in this and the following handlers.
            final int adType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullScreen, currentPosition, adType);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), adType);
            if (!mInfoStreamNewsBean.hasReportVEnd()) {
                if (!CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                    MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                            new MacroReplaceBean().setVideoEnd(String.valueOf(currentPosition)).setVideoState("0"));
                }
            }
        }
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        // Pause mirrors completion: the load is cancelled and the bottom ad collapsed, but the
        // interstitial uses scene 1 and only the pause stat is sent.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {//当前条目不是广告时自动加载插屏广告
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
            }
        }
        // 2 when there is no bean or it is not an ad, otherwise 1.
        final int adType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel,
                mInfoStreamNewsBean.getCpKey(), adType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        // The real start is the only point where bottom-ad loading begins.
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onVideoPlayerReset(boolean isFullscreen, long currentPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullscreen, currentPosition));
        // Reset cancels the pending load and removes the interstitial, but leaves any bottom ad in
        // place. The video-end monitor goes out with state "1".
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            final int adType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullscreen, currentPosition, adType);
            // 上报视频结束监测
            if (!mInfoStreamNewsBean.hasReportVEnd()) {
                if (!CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                    MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                            new MacroReplaceBean().setVideoEnd(String.valueOf(currentPosition)).setVideoState("1"));
                }
            }
        }
    }

    @Override
    public int getType() {
        // 1003 is also the display value the insert-rule scan counts as a video.
        return 1003;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // Clearing the tag first makes any ad callback still in flight fail isBind. Then the
        // player is released, both runnables cancelled, the bottom ad removed without animation,
        // and the interstitial and tip removed.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // Only inline-playable items auto-play, and any interstitial overlay is removed first.
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * Public entry point with no end action.
     */
    @Override
    public void removeBottomAd(boolean anim, boolean restoreRvPosition) {
        removeBottomAd(anim, restoreRvPosition, null);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // Storing the bean as the player's tag invalidates callbacks pending for the previous
        // item. resetVpBottomAd then clears the bottom-ad parent for the new binding.
        mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(newsBean, position);
        resetVpBottomAd();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        // The title shown inside the player follows the same title size setting.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), widgetParams.getTextSizeTitle());
    }

    @Override
    public void showClickableTips() {
        // Tips appear for non-ad videos, or for ads that play inline. They are anchored on the
        // title container and built with the application context.
        if (!mIsAd || mDirectPlay) {//仅在非广告视频或直播的广告视频中显示
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    /**
     * Collapses or removes the bottom ad, always cancelling the shake first. With no current ad it
     * just runs endAction. Otherwise mBottomAdView is cleared at once, so calls made during the
     * animation see no ad and do not start a second collapse.
     */
    private void removeBottomAd(boolean anim, boolean restoreRvPosition, @Nullable FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView =  mBottomAdView;
        if (adView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + anim + ", holdRvPosition:" + restoreRvPosition);
        if (anim) {
            // While the animated collapse runs, list touches are disabled and scrolling is marked
            // passive. onAnimationEnd restores both.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            // Collapses from the parent's current measured height down to 0, fading out as it
            // goes.
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            final ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private int last = fromHeight;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    final ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = value;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1.0f - fraction);
                    // With restoreRvPosition, each frame scrolls the list by the height change
                    // since the last frame. Example: going from 300 to 240 gives d = -60, so the
                    // list scrolls by -60 to offset the shrink.
                    if (restoreRvPosition) {
                        int d = value - last;
                        last = value;
                        //动画时，摆正recyclerView的位置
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
                    // Teardown happens only when the animation ends and before endAction, so an ad
                    // filled from endAction lands in an empty parent.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (endAction != null) {
                        endAction.run();
                    }
                }

            });

            animator.setDuration(BOTTOM_AD_ANIM_DURATION);
            animator.start();
        } else {
            // The immediate path does the same teardown without touching list touch or scroll
            // state.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }
}
