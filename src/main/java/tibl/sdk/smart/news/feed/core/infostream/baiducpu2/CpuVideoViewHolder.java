/*
 * A list view holder for a video card in an info stream feed. It binds a card item to an embedded
 * SmartVideoView and decides whether the video plays in place or a start tap becomes an item
 * click. It then reacts to the player's events. A real start schedules a bottom ad under the
 * player, subject to a configured spacing rule across list positions; pause and completion remove
 * that bottom ad and load an interstitial ad laid over the player, while reset removes the
 * interstitial. Ad loads are asynchronous, so their callbacks first check that the video view's
 * tag is still the bean the load was made for; setNewsBean sets that tag and onViewRecycled clears
 * it. Delayed work is posted as reusable FnRunnable instances, and mBottomAdView with
 * mIsShowOrHideAnimRunning tracks the attached bottom ad and its show or hide animation.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.db.DbUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.app.sdk.news.feed.core.infostream.newscard.FullscreenTipsUtils;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.IVideoViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.f.f.f.f.a.infostream.newscard.view.PrireRaRecyclerView;
import tibl.f.f.f.f.a.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;
import tibl.f.f.f.f.a.infostream.ui.OnCustomClickListener;
import tibl.f.f.f.f.a.infostream.widget.ImageViewWrapper;
import tibl.sdk.smart.news.feed.infostream.R;

/**
 * The same instance is registered as the player's event listener in initWidgetWithData and passed
 * as the callback of the ad place that lays interstitial ads over the player.
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder,
        SmartVideoViewAdPlace.Callback {

    /**
     * True when the bound item has a video URL and the channel allows direct play, or audit mode
     * or list-page forced play is on; canPlayDirectly, playIfNeed, onClickStart and
     * showClickableTips read it.
     */
    private boolean mDirectPlay;
    /**
     * Whether the bound item is an ad, set in initWidgetWithData; ads get no fullscreen support,
     * no related content and no DetailFullscreen click extras.
     */
    private boolean mIsAd;

    /**
     * The bottom ad currently attached under the player, or null. removeBottomAd clears it before
     * teardown, so a second removal only runs its end action, and startBottomAdAnimator stops
     * reposting once it is null.
     */
    private AdBaseView mBottomAdView;

    /**
     * True while a bottom ad show or hide height animation runs; a scheduled shake is skipped
     * during that time so it never starts while the container's height and alpha are changing.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    /**
     * Read once at construction from the config response. When true, no bottom or interstitial ads
     * are loaded, title taps do nothing, and any item with a video URL plays directly.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Reusable runnable that loads a bottom ad for the current channel and bean; its argument is
     * the repeat count, 0 for the first load after a start and one higher for each configured
     * repeat.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Posted every getAdShakeInterval milliseconds by startBottomAdAnimator; it passes true so the
     * shake runs only when no show or hide animation is active.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Identity hash of this holder, used as the key with ClickableTipsUtils so tips are added,
     * checked and removed per holder, and also shown in the log tag in hex.
     */
    private final int mViewHolderId = hashCode();

    private String TAG = "CpuVideoViewHolder" + "-" + Integer.toHexString(mViewHolderId);
    /**
     * Duration in milliseconds of both the bottom ad reveal animation and its collapse animation.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * Wraps the player's thumbnail so the base class image loading fills it once addImageViews has
     * added it.
     */
    private ImageViewWrapper mImageViewWrapper;
    private FrameLayout mFlTitleView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private final SmartVideoView mSmartVideoView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * This padding and the next are swapped between the item view and its inner boxes depending on
     * the channel's video layout style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    private InfoStreamNewsBean mInfoStreamNewsBean;

    /**
     * Looks up the child views and gives the player the shared corner radius and a 9 by 16 ratio.
     * The thumbnail wrapper gets a fixed size: the list child width by the player's layout-param
     * height.
     */
    public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                              boolean isInfoStreamAutoPlay, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isInfoStreamAutoPlay, prireRaPage);

        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);

        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        final ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        final int width = mLayoutChildsWidth;
        final int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        // The ad place overlays interstitial ads on the player and reports back through the
        // Callback this class implements.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen
                .smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen
                .smart_info_card_item_paddingTopOrBottom);

        // Fixed for the life of this holder; a later config change does not reach an existing
        // holder.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Builds a local AdBaseView with a white background and centered text padded 100 px top and
     * bottom. It is used only when a bottom ad load returns no view and logcat debugging is
     * enabled.
     */
    private AdBaseView createBottomAd() {
        AdBaseView bottomAdView = new AdBaseView(mContext);
        bottomAdView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        bottomAdView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return bottomAdView;
    }

    /**
     * Like createBottomAd but for the interstitial slot: the text fills the view, and the view
     * itself is MATCH_PARENT in both directions so it covers the player.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        adBaseView.setLayoutParams(layoutParams);
        return adBaseView;
    }

    /**
     * Attaches the ad while hidden and pushed up by a negative top margin, then waits for the ad
     * to lay out with a nonzero height before animating the container open. Each layout change
     * with a positive height re-posts the reveal 500 ms later, so a burst of layout passes yields
     * one reveal with the last height, raised to at least 93 dp. Example: a 60 dp ad opens the
     * container to 93 dp, and a 150 dp ad opens it to 150 dp.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel channel, final InfoStreamNewsBean
            newsBean, final int repeatTime) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93); //最小高度
        // One-element array so the runnable, created before the listener exists, can still reach
        // and remove it.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> fnRunnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                adView.removeOnLayoutChangeListener(layoutListener[0]);//因为已经到了目标高度，不需要继续监听
                // Height goes from 0 to the target and alpha from 0 to 1 by the same fraction; at
                // start the ad's top margin is reset to 0 so it sits inside the growing container.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, arg);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mBottomAdParent
                                .getLayoutParams();
                        mlp.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(mlp);

                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Set at start so a shake posted during the reveal is skipped.
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) adView
                                .getLayoutParams();
                        mlp.topMargin = 0;//显示广告，通过动画调整到0
                        adView.setLayoutParams(mlp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//动画过程中改变了高度要恢复
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mIsShowOrHideAnimRunning = false;
                    }
                });

                valueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
                valueAnimator.start();
            }
        };

        // The assignment inside the call stores the listener in the array before any layout pass
        // can fire it.
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    height = Math.max(minHeight, height);
                    // Removing first keeps only the latest reveal pending, so the height used is
                    // the one from the last layout pass.
                    mBottomAdParent.removeCallbacks(fnRunnable);
                    mBottomAdParent.postDelayed(fnRunnable.setArg(height), 500);//500毫秒后再展示出来
                }
            }
        });

        // INVISIBLE rather than GONE keeps the container in layout, so the ad can measure and
        // report a height while nothing is shown.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        // The ad is marked as on screen when it is attached, before the delayed reveal runs.
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        // Drops any previous child; the new ad is laid out with WRAP_CONTENT height so its own
        // height drives the reveal.
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = -DeviceUtils.dp2px(mContext, 200);//先划出界外
        mBottomAdParent.addView(adView, marginLayoutParams);
        mBottomAdParent.setAlpha(0);//透明度先置为0
        // The impression is counted at attach time, with the repeat count of this load.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeatTime);

        // Stored per channel id in a static map; loadBottomAdWhenVideoStart reads it to space
        // later bottom ads.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    /**
     * Adds the interstitial over the player only while the player's tag is still this bean. The
     * impression event is sent only when addAdPlace reports success; callers pass scene 1 on pause
     * and 2 on completion.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel channel, InfoStreamNewsBean newsBean,
                                    final int scene) {
        boolean isBinding = isBind(mSmartVideoView, newsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
        if (isBinding) {
            boolean result = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + result);
            if (result) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get().append("sv", "1.34.18")
                        .append("pid", channel.getPositionId()).append("cid", channel.getId()).append
                        ("adScene", scene).append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Reference comparison: true only when the tag is the very same bean object. A null bean is
     * rejected even when the tag is also null, so a recycled holder whose tag was cleared, or one
     * rebound to another item, rejects late ad results.
     */
    private static boolean isBind(View view, InfoStreamNewsBean newsBean) {
        return view.getTag() == newsBean && newsBean != null;
    }

    /**
     * Requests one list ad sized to the player's measured width in dp with height 0, and does
     * nothing when the channel has no bottom ad id. On success, if the holder is still bound to
     * the bean, any current bottom ad is collapsed and the new one is filled and begins its shake
     * schedule. When a positive repeat delay is configured, the next load is scheduled with
     * repeatTime + 1, even if no ad view came back.
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int repeatTime) {
        final String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" +
                repeatTime);
        if (!TextUtils.isEmpty(adId)) {
            int width = mSmartVideoView.getMeasuredWidth();
            AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), adId, 1,
                    false, new AdSdKWrapper.ListAdCallback() {
                        @Override
                        public void removeView(AdBaseView view) {
                            // The SDK's removal request collapses the current bottom ad with
                            // animation and without moving the list.
                            removeBottomAd(true, false);
                        }

                        @Override
                        public void loadAdSuccess(final List<AdBaseView> reqAdNum) {
                            final boolean isBinding = isBind(mSmartVideoView, newsBean);
                            final long repeatInterval = InfoStreamManager.getInstance().getConfig()
                                    .getVBottomAdCfg().getAdRepeatDelay();
                            DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" +
                                    isBinding + ", repeatInterval:" + repeatInterval);
                            if (isBinding) {
                                AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                                if (adView == null && DebugLogUtil.isLogcatEnable()) {
                                    adView = createBottomAd();//如果广告加载失败，开启开关后，展示假的广告
                                }
                                if (adView != null) {
                                    final AdBaseView finalAdView = adView;
                                    // The new ad is filled only from the end action, after the old
                                    // one has finished collapsing, so the container never holds
                                    // two ads and mBottomAdView is not overwritten mid-animation.
                                    removeBottomAd(true, false, new FnRunnable<Void>() {
                                        @Override
                                        protected void call(@NonNull Void arg) {
                                            fillBottomAd(finalAdView, channel, newsBean, repeatTime);
                                            // false skips an immediate shake; the first shake runs
                                            // only after the configured interval.
                                            startBottomAdAnimator(false);
                                        }
                                    });
                                }
                                // A repeat delay of 0 or less ends the cycle after this load; a
                                // start, pause, completion, reset or recycle also cancels a
                                // pending repeat.
                                if (repeatInterval > 0) {
                                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeatTime +
                                            1), repeatInterval);
                                }
                            }
                        }
                    }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
        }
    }

    /**
     * 视频播放触发加载底部广告
     */
    private void loadBottomAdWhenVideoStart() {
        // Skipped for channels without a bottom ad id, for ad items, for the item at position 0
        // and in audit mode.
        if (TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0 ||
                mIsAppMarketAuditMode) {
            return;
        }
        // Cancels a pending first load or repeat from an earlier start before deciding again.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                .getAdInsertRule();
        long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                .getAdFirstShowDelay();
        //以下情况都需要考虑
        //1：第一次 lastPositionNull insertRule 0
        //2：第一次 lastPositionNull insertRule 1
        //3：第二次 lastPositionNotNull insertRule 1 deltaPositionLessThanRule
        //4：第三次 lastPositionNotNull insertRule 1 deltaPositionGreaterThanRule

        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                + ", insertRule:" + insertRule);

        // A rule of 0 loads on every start. A positive rule loads when no bottom ad has been
        // recorded for the channel, when the last one was at this same position, or when at least
        // insertRule non-ad items with display 1003 or 9 lie strictly between the last position
        // and this one. A negative rule loads nothing.
        if (insertRule == 0) {//每触发一次都播放广告
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
        } else if (insertRule > 0) {//配制次数大于0
            if (lastPosition == null) {//从来没有展示过，则可以展示
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            } else {
                // Comparing the Integer with an int unboxes lastPosition, so this is a value
                // comparison.
                if (lastPosition == mPosition) {//是同一个item,每次都加载
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                } else {//是不同的item
                    boolean tf = false;
                    int count = 0;
                    // Example with insertRule 2, last ad at 3 and this item at 8: indices 4 to 7
                    // are scanned, and the load is scheduled only if two of them qualify.
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    List<NewsCardItem> lists = mAdapter.getData();
                    if (!CommonUtils.isEmpty(lists)) {
                        for (int i = start + 1; i < end; i++) {
                            // Items that are not InfoStreamNewsBean, ads and other display values
                            // are passed over without counting.
                            NewsCardItem item = CommonUtils.getListIndex(lists, i);
                            if (item instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                                if (bean.getDisplay() == 1003 || bean.getDisplay() == 9) {
                                    if (!bean.isAd()) {
                                        count++;
                                    }
                                }
                            }
                            // Checked after every index, so the scan stops as soon as the count
                            // reaches the rule.
                            if (count >= insertRule) {
                                tf = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" +
                            mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start +
                            ", end:" + end);
                    if (tf) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0),
                                adFirstShowDelay);
                    }
                }
            }
        }
    }

    /**
     * Requests one list ad sized to the player's measured width and height in dp, using the
     * Activity found from the context. The first returned view is laid over the player for the
     * given scene. When none comes back and logcat debugging is on, a locally built view is used.
     * The SDK's removeView request is not acted on for this slot.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int
            adScene) {
        final String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (!TextUtils.isEmpty(adId)) {
            Activity activity = SmartVideoUtils.scanForActivity(mContext);
            int width = mSmartVideoView.getMeasuredWidth();
            int height = mSmartVideoView.getMeasuredHeight();
            AdSdKWrapper.getInstance().loadListAd(activity, channel.getPositionId(),
                    channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
                        @Override
                        public void removeView(AdBaseView view) {

                        }

                        @Override
                        public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                            DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                            if (!CommonUtils.isEmpty(reqAdNum)) {
                                AdBaseView adBaseView = reqAdNum.get(0);
                                fillInterstitialAd(adBaseView, channel, newsBean, adScene);
                            } else {
                                if (DebugLogUtil.isLogcatEnable()) {//如果广告加载失败，开启开关后，展示假的广告
                                    AdBaseView adBaseView = createInterstitialAd();
                                    fillInterstitialAd(adBaseView, channel, newsBean, adScene);
                                }
                            }
                        }
                    }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(DeviceUtils
                    .px2dp(mContext, height)).build());
        }
    }

    /**
     * Asks the ad place to remove its overlay only when it currently holds an ad view, so repeated
     * calls are harmless.
     */
    private void removeInterstitialAd() {
        AdBaseView adView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Runs on every rebind. If the container has children, it destroys a leftover first child that
     * is an AdBaseView, clears the container and hides it. mBottomAdView and any running animation
     * are left as they are.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View childAt = mBottomAdParent.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                ((AdBaseView) childAt).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * Shakes the container sideways (0, -3 dp, 0, +3 dp, 0) over 200 ms, played three times since
     * the repeat count is 2, and reposts itself every getAdShakeInterval ms while a bottom ad is
     * attached. With an interval of 0 or less, or no bottom ad, nothing runs and nothing is
     * posted, which ends the loop after a removal clears mBottomAdView.
     */
    private void startBottomAdAnimator(boolean checkRunningCondition) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + checkRunningCondition + ", animInterval:" +
                animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            // false comes from the first call after a fill, so that call only schedules the loop.
            boolean tf = checkRunningCondition && !mIsShowOrHideAnimRunning;
            if (tf) {
                int disT = DensityUtils.dp2px(getContext(), 3);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0.0f,
                        -disT, 0.0f, disT, 0.0f).setDuration(200);
                objectAnimator.setRepeatCount(2);
                objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator.start();
            }

            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    /**
     * Cancels the shake loop, then detaches and destroys the current bottom ad. With animation,
     * list touch is disabled and the container shrinks from its measured height to 0 while fading
     * out. The end action runs only after teardown, or at once when there is no ad. With
     * holdRvPosition, each frame's height change is passed to the list's doScrollByPassive.
     */
    private void removeBottomAd(boolean isWithAnim, boolean holdRvPosition,
                                @Nullable final FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        } else {
            // Cleared before the animation, so a repeated call during the collapse only runs its
            // end action, and the shake loop stops reposting.
            mBottomAdView = null;
        }

        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + isWithAnim + ", holdRvPosition:" + holdRvPosition);
        if (isWithAnim) {
            // The same key is used when re-enabling touch at the end of the animation.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the previous frame's height so only the change is passed on; going from
                // 300 to 280 px passes -20.
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    // The fraction runs from 0 to 1, so alpha falls from 1 to 0 as the height
                    // falls to 0.
                    float alpha = animation.getAnimatedFraction();//0-1

                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = height;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1.0f - alpha);
                    if (holdRvPosition) {
                        int dH = height - last;
                        last = height;
                        rv.doScrollByPassive(0, dH);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + dH);
                    }
                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Teardown happens only at the end so the ad stays visible while it shrinks.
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

            valueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
            valueAnimator.start();
        } else {
            // Without animation the same teardown runs at once, and the end action follows at
            // once.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    /**
     * Adds the thumbnail wrapper so the base class image loading also covers the player's cover
     * image.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageBitmapWrapperList) {
        super.addImageViews(imageBitmapWrapperList);
        imageBitmapWrapperList.add(mImageViewWrapper);
    }

    /**
     * Never consumes a back press.
     */
    @Override
    public boolean backPress() {
        return false;
    }


    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    /**
     * Item type 1003; loadBottomAdWhenVideoStart counts items whose display is 1003 or 9 when
     * spacing bottom ads.
     */
    @Override
    public int getType() {
        return 1003;
    }

    /**
     * Returns null for ads and for any fullscreen style other than 2. Otherwise it returns a map
     * that sets DetailFullscreen and records the click area, with "Others" when none is given.
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        Map<String, Object> extra = null;
        if (!mIsAd) {
            int fullscreenState = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
            if (fullscreenState == 2) {
                extra = new HashMap<>();
                extra.put("DetailFullscreen", true);
                extra.put("ItemClickArea", clickArea == null ? "Others" : clickArea);
            }
        }
        return extra;
    }

    /**
     * True only when this holder's player is the current global player and its state is not 6.
     */
    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoView != null && mSmartVideoView == videoView && videoView.getState() != 6;
    }

    /**
     * Removes the tips view keyed by this holder's id.
     */
    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    /**
     * Lays out the card from the channel's video layout style, then decides direct play, click
     * handling, fullscreen support and the data source, and finally sets the cover and loads
     * images. Styles 3 and 4 hide the title; styles 2 and 4 put the title below the video, so the
     * item loses side padding, the inner boxes gain it, and the player loses rounded corners.
     * Example: style 4 gives the item top padding 0 and bottom padding mPaddingTopOrBottom.
     */
    @Override
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        final boolean isDelayHideVideoTitle = mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 3;
        boolean isVideoTitleHid = isDelayHideVideoTitle;
        if (isVideoTitleHid) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        final boolean isVideoTitleBottom = mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 2;
        if (isVideoTitleBottom) {
            itemView.setPadding(0, isVideoTitleHid ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);

            if (!isVideoTitleHid) {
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
        // An empty video URL always turns off direct play, whatever the channel, audit mode or
        // forced-play settings.
        mIsAd = nrAd.isAd();
        /* 判断是否直接播放，如果不是就跳转到详情播放 */
        mDirectPlay = !TextUtils.isEmpty(videoUrl) && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode
                || PrireRaStream.getInstance().isListPageForcePlayVideo());

        // In audit mode with direct play the whole item ignores taps; otherwise taps reach this
        // holder's onClick.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        boolean isAutoPlayVideo = mMultiChannel.isAutoPlayVideo();
        boolean isGlobalAutoPlay = PrireRaStream.isGlobalAutoPlay();
        // The title is hidden after a delay only when channel and global auto play are both on,
        // the item plays directly, and the layout style is 3 or 4.
        mSmartVideoView.setDelayHideTitle(isAutoPlayVideo && isGlobalAutoPlay && mDirectPlay &&
                isDelayHideVideoTitle);

        String imageUrl = null;
        // Ads take their cover from the first image URL, other items from the thumbnail URL.
        if (mIsAd) {
            imageUrl = CommonUtils.getListIndex(nrAd.getImageUrlList(), 0);
        } else {
            imageUrl = nrAd.getThumbUrl();
        }

        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            // A title tap notifies the tips helper and reports an item click with no click area.
            // On the first tap it recolors the title for the dark mode state and then marks the
            // item read.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter()
                            .getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, nrAd, false,
                                getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen needs a nonzero fullscreen style, direct play and a non-ad item.
        boolean isSupportFullscreen = mPrireRaPage.getPrireRaWidgetParams()
                .getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;

        mSmartVideoView.setSupportFullscreen(isSupportFullscreen);

        int fullscreenState = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
        // Style 2 sends fullscreen button taps to onClick, which reports an item click with the
        // FullscreenBtn click area.
        if (fullscreenState == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        /* 广告不显示相关推荐 */
        boolean isSupportRelation = !mIsAd && !TextUtils.isEmpty(nrAd.getClickUrl());
        // Related content also needs a click URL; the title-hidden flag is passed so the player
        // knows about it.
        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(),
                isVideoTitleHid, nrAd.getVideoDuration()).setSupportRelation(isSupportRelation);
        mSmartVideoView.setUp(dataSource);
        // The tag is the identity isBind checks in asynchronous ad callbacks.
        mSmartVideoView.setTag(nrAd);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();
    }

    /**
     * True when the tips helper currently holds the tips of this holder's id.
     */
    @Override
    public boolean isClickableTipsShowing() {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    /**
     * Playing means this holder's player is the current global one and its state is 4 or 1.
     */
    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoView != null && mSmartVideoView == videoView && (videoView.getState() ==
                4 || videoView.getState() == 1);
    }

    /**
     * Runs the base handling first, then tells the tips helper of a non-title click. Only a
     * fullscreen button tap under style 2 also records the tap with FullscreenTipsUtils, removes
     * the tip from the player, reports an item click with the FullscreenBtn area, and logs the
     * button click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            int fullscreenState = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
            if (fullscreenState == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem nrAd = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter()
                        .getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, nrAd, false,
                            getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    /**
     * Reports an item click for the bound bean with the fourth argument true, unlike title and
     * fullscreen clicks, and always returns false.
     */
    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap
                    (null));
        }
        return false;
    }

    @Override
    public void onClickAdClose() {
    }

    @Override
    public void onClickAdStart() {
    }

    /**
     * Logs a fullscreen button exposure each time the controls appear under style 2.
     */
    @Override
    public void onControlPanelVisibilityChanged(boolean shown) {
        if (shown) {
            if (mMultiChannel != null) {
                int fullScreenStyle = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
                if (fullScreenStyle == 2) {
                    InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
                }
            }
        }
    }

    /**
     * When the item cannot play in place, the tap becomes an item click and true is returned.
     * Otherwise it logs direct play, sends the click monitor if it has not been sent and URLs
     * exist, saves history for non-ads when supported, may show the fullscreen tip, and returns
     * false.
     */
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(),
                    mInfoStreamNewsBean.getAccessCp());

            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition
                        (String.valueOf(mPosition)).setReferPage("list"));
            }

            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean
                    .isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // The tip is shown only under style 2 and when FullscreenTipsUtils allows it; tapping the
        // tip removes it and records that tap.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            if (FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSmartVideoView.removeFullscreenTips();
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                    }
                });
            }
        }

        return false;
    }

    @Override
    public void onPlayerWindowChanged(int windowId) {

    }

    @Override
    public void onProgressChanged(int bufferProgress, long position, long duration) {
    }

    @Override
    public void onSlowPlayStatusChanged(boolean slowPlay) {

    }

    /**
     * Stops bottom ad loading and collapses the current bottom ad. For non-ad items outside audit
     * mode it loads the completion interstitial (scene 2) at once. It then reports play time and
     * completion, and sends the video end monitor with state 0 if it has not been sent and URLs
     * exist.
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean isFullscreenVideo, long playDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, " +
                "duration:%d", isFullscreenVideo, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            //播放完毕，直接加载插屏，不需要延迟
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }

            // type is 1 for ads and 2 otherwise, as in the other stats calls of this class.
            int type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullscreenVideo, playDuration, type);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), type);
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(playDuration)).setVideoState(String.valueOf(0)));//0，视频完成
            }
        }
    }

    /**
     * Same teardown as completion, but it loads the pause interstitial (scene 1) and reports a
     * pause instead.
     */
    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
            }
        }

        int type = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), type);
    }

    /**
     * The only entry point that starts the bottom ad flow.
     */
    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    /**
     * Cancels a pending bottom ad load and removes the interstitial; an attached bottom ad is left
     * in place. It reports play time and sends the video end monitor with state 1 if it has not
     * been sent.
     */
    @Override
    public void onVideoPlayerReset(boolean isFullscreenVideo, long playDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, " +
                "duration:%d", isFullscreenVideo, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            int type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullscreenVideo, playDuration, type);
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(playDuration)).setVideoState(String.valueOf(1)));//1，中断
            }
        }
    }

    /**
     * Clearing the tag first makes any ad result still in flight fail isBind. The player is then
     * released, all posted work is cancelled, both ads are torn down without animation, and this
     * holder's tips are removed.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);//回收时不需要动画
        removeInterstitialAd();

        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    /**
     * 播放视频
     */
    @Override
    public void playIfNeed() {
        // Only a direct-play item auto-plays; any interstitial is removed first so it is not left
        // over the playing video.
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() +
                ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    /**
     * Releases this holder's player; ads and posted work are not touched here.
     */
    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * Public form with no end action, used by the SDK's removal request and by player events.
     */
    @Override
    public void removeBottomAd(boolean isWithAnim, boolean holdRvPosition) {
        removeBottomAd(isWithAnim, holdRvPosition, null);
    }

    /**
     * Tags the player with the new bean so results of earlier ad loads fail isBind, and drops any
     * bottom ad view left from the previous item.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(newsBean, position);
        resetVpBottomAd();
    }

    /**
     * Also applies the title size to the player's own title view.
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    /**
     * Tips are anchored to the title frame unless the item is an ad that cannot play in place.
     */
    @Override
    public void showClickableTips() {
        if (mIsAd && !mDirectPlay) {
            //如果是视频广告，但是不是直接播放，则不显示tips
        } else {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(),
                    mViewHolderId, mFlTitleView);
        }
    }
}
