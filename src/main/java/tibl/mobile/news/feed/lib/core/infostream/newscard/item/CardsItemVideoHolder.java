/*
 * Binds one video news card in a RecyclerView feed to an inline SmartVideoView, and arranges two
 * kinds of ads around its playback. setNewsBean lays out the card from the channel's video layout
 * style, decides whether the video plays in place, and sets up fullscreen support, the player data
 * source and an optional app-download row; it reads mChannelBean, so setInfoStreamChannelBean has
 * to be called first. Player callbacks then send statistics and monitor reports. When playback
 * really starts, a bottom ad may be loaded under the player, spaced by a per-channel static map of
 * the last position that showed one. On pause or completion an interstitial ad is placed over the
 * player. The bound bean is kept as the player's tag, and asynchronous ad results are dropped once
 * that tag no longer matches.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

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

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaEventCallback;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadControlManager;
import tibl.d.d.d.d.a.infostream.appdownload.AppDownloadController;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.FontCacheUtil;
import tibl.sdk.lib.core.feed.module.infostream.db.DbUtils;
import tibl.d.d.d.d.a.infostream.download.DownloadLayout;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.lib.news.core.impl.infostream.newscard.ClickableTipsUtils;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FullscreenTipsUtils;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.MonitorReportManager;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.newscard.view2.RecyclerViewBaseAdapter;
import com.smart.system.infostream.newscard.view2.PrireRaRecyclerView;
import com.smart.system.infostream.newscard.view2.VideoBottomAdFrameLayout;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;
import tibl.d.d.d.d.a.infostream.ui.OnCustomClickListener;
import app.feed.news.core.lib.ui.infostream.widget.ImageViewWrapper;
import tibl.d.d.d.d.infostream.R;

public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener,
        SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    /**
     * Frame around the title, used as the anchor view when clickable tips are added for this
     * holder.
     */
    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;
    /**
     * Set in setNewsBean for ads and app-download items; when true it blocks fullscreen support,
     * related-video support and the fullscreen extras in the item-click map.
     */
    private boolean mIsAd;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private AppDownloadController mController;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private RelativeLayout mDownloadLayoutParent;
    /**
     * Set in setNewsBean; when false, a tap on the player's start control is routed to the item
     * click instead (see onClickStart), and playIfNeed does nothing.
     */
    private boolean mDirectPlay;
    /**
     * Holder identity used as the key for ClickableTipsUtils and in the log tag; it is final, so
     * each holder keeps one id across rebinds.
     */
    private final int mViewHolderId = hashCode();
    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
    /**
     * Hosts the interstitial ad on top of the player; it is created with this holder as its
     * callback and is checked before removal in removeInterstitialAd.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private MultiChannel mChannelBean;
    /**
     * Both paddings are read once from dimension resources in the constructor and applied per
     * binding in setNewsBean, depending on the layout style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * The bottom ad currently attached to mBottomAdParent, or null if there is none. fillBottomAd
     * sets it, and removeBottomAd clears it before any animation runs, so a second removal finds
     * null and does not animate the same view again.
     */
    private AdBaseView mBottomAdView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * True while the bottom ad's show or hide height animation runs; the periodic shake is skipped
     * during that time so the two animations do not overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once at construction. It stops bottom and interstitial ads from loading, and in
     * setNewsBean it removes the title click listener and, for direct-play items, the item click
     * listener.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Posted on itemView with a repeat count as its argument. It reads mChannelBean and
     * mInfoStreamNewsBean when it runs, not when it is posted, so it is cancelled on recycle,
     * reset, pause and completion to keep it from acting on a different binding.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Ignores its argument; each run shakes the ad and reposts itself through
     * startBottomAdAnimator, forming a loop that ends when the ad is removed or the interval is
     * not positive.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer integer) {
            startBottomAdAnimator(true);
        }
    };

    public CardsItemVideoHolder(Context context, View root, BitmapDisplayManager imageManager, boolean enableStartAnimation, PrireRaPage prireRaPage) {
        super(context, root, imageManager, enableStartAnimation, prireRaPage);
        mFlTitleView = (FrameLayout) root.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) root.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) root.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) root.findViewById(R.id.vpBottomAd);
        // The player's corner radius matches the card images; setNewsBean later turns the round
        // shape off for full-width layout styles.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.widthRatio = 16;
        mSmartVideoView.heightRatio = 9;
        // The wrapper around the player's thumbnail is what addImageViews hands to the base class,
        // so the cover image loads through the shared BitmapDisplayManager.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;
        mDownloadLayoutParent = (RelativeLayout) root.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) root.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) root.findViewById(R.id.cards_video_app_name);
        // Passing this as the callback is why the class implements SmartVideoViewAdPlace.Callback.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        // This must run after mSmartVideoView is found, because it reads the player's layout
        // params to fix the thumbnail size.
        initImages();
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // The audit flag is taken from the config response data at construction, so a config
        // change reaches only holders created afterwards.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * 创建调试用的视频底部占位广告
     */
    private AdBaseView createBottomAd() {
        // Only used when the SDK returns no view and logcat logging is enabled; the 100px vertical
        // padding gives the placeholder a height above zero, so fillBottomAd's layout listener has
        // something to animate to.
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView advert = new TextView(mContext);
        advert.setGravity(Gravity.CENTER);
        advert.setText("这是一个广告");
        advert.setPadding(0, 100, 0, 100);
        adBaseView.addView(advert, new ViewGroup.LayoutParams(-1, -1));
        return adBaseView;
    }

    /**
     * Debug-only placeholder for the interstitial slot; the match_parent params on both the text
     * and the container let it cover the whole ad area over the player.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView advert = new TextView(mContext);
        advert.setGravity(Gravity.CENTER);
        advert.setText("这是一个广告");
        adBaseView.addView(advert, new ViewGroup.LayoutParams(-1, -1));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return adBaseView;
    }

    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel channel, final InfoStreamNewsBean news, final int adScene) {
        // Lower bound for the animated height: an ad that lays out at 60px is still revealed to
        // the 93dp floor in pixels, while a taller ad keeps its own height.
        final int mMinVpAdHeight = DeviceUtils.dp2px(mContext, 47 + 46);
        // One-element array, so the animation runnable, which is created before the listener, can
        // still reach that listener and remove it.
        final View.OnLayoutChangeListener[] currenListener = new View.OnLayoutChangeListener[1];
        final FnRunnable runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                // The listener is removed before animating, so the layout passes caused by the
                // growing parent height do not post the animation again.
                adView.removeOnLayoutChangeListener(currenListener[0]);
                // Height goes from 0 to the target while alpha follows the animated fraction, so
                // the ad fades in as it expands.
                ValueAnimator animator = ValueAnimator.ofInt(0, arg);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams adLp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        int height = (int) animation.getAnimatedValue();
                        adLp.height = height;
                        mBottomAdParent.setLayoutParams(adLp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        // Clears the -200dp top margin set when the ad was added; until now the ad
                        // was laid out, but shifted and hidden inside an invisible, transparent
                        // parent.
                        params.topMargin = 0;
                        adView.setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // Back to WRAP_CONTENT after the reveal, so later size changes of the ad
                        // content resize the parent without another animation.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }
                });

                animator.setDuration(340);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(currenListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Zero-height layouts, such as those before the ad has content, are ignored; only
                // a real height starts the reveal.
                if (height > 0) {
                    int h = Math.max(mMinVpAdHeight, height);
                    // Debounce: each layout with a height cancels the pending reveal and reposts
                    // it with the latest height, so the animation starts 500 ms after the last
                    // layout change.
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(h), 500);
                }
            }
        });

        // INVISIBLE rather than GONE, so the ad still gets measured and laid out, which is what
        // fires the layout listener above.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        // Recording the view here makes removeBottomAd and the shake loop act on it from now on.
        mBottomAdView = adView;

        mBottomAdParent.removeAllViews();

        ViewGroup.MarginLayoutParams adLp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The negative margin keeps the freshly added ad out of the visible area while it lays
        // out; onAnimationStart resets it to zero.
        adLp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, adLp);
        mBottomAdParent.setAlpha(0);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, adScene);
        // The static map keeps the last bottom-ad position per channel id across holders;
        // loadBottomAdWhenVideoStart uses it to space later bottom ads.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel channel, InfoStreamNewsBean news, int adScene) {
        // The ad arrived asynchronously, so it is placed only if the player's tag is still this
        // bean; otherwise the holder has been rebound or recycled.
        boolean isBind = isBind(mSmartVideoView, news);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean success = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + success);
            // The view is marked as shown and the exposure event is sent only when the ad place
            // accepted it.
            if (success) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("adScene", adScene)
                        .append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> viewList) {
        viewList.add(mImageViewWrapper);
    }

    private void initImages() {
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int w = mLayoutChildsWidth;
        int h = layoutParams.height;
        mImageViewWrapper.setFixdWidth(w);
        mImageViewWrapper.setFixdHeight(h);
        DebugLogUtil.d(TAG, "initImages video_height =  " + h);
        DebugLogUtil.d(TAG, "initImages video_width =  " + w);
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemArea) {
        Map<String, Object> extraMap = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extraMap = new HashMap<>();
            extraMap.put("DetailFullscreen", true);
            extraMap.put("ItemClickArea", itemArea == null ? "Others" : itemArea);
        }
        return extraMap;
    }

    private static boolean isBind(View view, InfoStreamNewsBean news) {
        // Reference comparison with the tag set in setNewsBean and cleared in onViewRecycled; a
        // null bean never counts as bound.
        return view.getTag() == news && news != null;
    }

    /**
     * 加载视频底部广告
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean news, final int repeatCount) {
        // The channel's bottom-ad id decides whether anything loads; the repeat count arrives
        // through mLoadBottomAdRunnable and is passed on as the ad scene for impression stats.
        String adSdkAdId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adSdkAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeatCount);
        // Without an id nothing is requested and no repeat is scheduled, so the chain stops here.
        if (TextUtils.isEmpty(adSdkAdId)) {
            return;
        }
        // The measured player width in pixels is converted to dp for the ad request; height 0 is
        // passed as the requested height.
        int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper
                .getInstance()
                .loadListAd(mContext, channel.getPositionId(), adSdkAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adSdkViews) {
                        boolean isBind = isBind(mSmartVideoView, news);
                        long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + adSdkViews + ", isBinding:" + isBind + ", repeatInterval:" + repeatInterval);
                        // A result for an older binding is dropped entirely, and no repeat is
                        // scheduled for it either.
                        if (isBind) {
                            AdBaseView result = CommonUtils.getListIndex(adSdkViews, 0);
                            if (result == null && DebugLogUtil.isLogcatEnable()) {
                                result = createBottomAd();
                            }
                            if (result != null) {
                                final AdBaseView finalResult = result;
                                // Any existing bottom ad is first collapsed with animation. The
                                // new ad is filled, and its shake loop started, only in the
                                // completion action, so the old and new ads never share the
                                // parent.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void arg) {
                                        fillBottomAd(finalResult, channel, news, repeatCount);
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }

                            // Repeats while playback continues: the same runnable is reposted with
                            // count+1, so successive loads report scenes 0, 1, 2, … until a pause,
                            // reset, completion or recycle cancels it.
                            if (repeatInterval > 0) {
                                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeatCount + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        // When the SDK asks to remove its view, the current bottom ad is collapsed
                        // with animation, without a follow-up action.
                        removeBottomAd(true, false);
                    }
                }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    private void loadBottomAdWhenVideoStart() {
        // No bottom ad for channels without an id, for ad items, for the item at position 0, or in
        // audit mode.
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
                || mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode) {
            return;
        }
        // Any pending load from an earlier start is cancelled before the insertion rule is
        // checked.
        itemView.removeCallbacks(mLoadBottomAdRunnable);

        /**
         * 广告插入规则， 0 每次都插入， 大于零 间隔多少个视频后插入
         */
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
       long duration = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        /**
         *　上次展示底部广告的位置
         */
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
        // Rule 0 schedules a load after the configured first-show delay on every start; a negative
        // rule schedules nothing.
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), duration);
        } else if (insertRule > 0) {
            // No bottom ad has been shown yet in this channel, so the first one is allowed.
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), duration);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), duration);
            } else {
                // Counts qualifying items strictly between the two positions: non-ad news beans
                // with display 1003 or 9. For example, with rule 2, last 3 and current 7, indices
                // 4–6 are scanned, and the load happens only if two of them qualify. With adjacent
                // positions the loop does not run, so no load follows.
                List<NewsCardItem> list = mAdapter.getData();
                int count = 0;
                int start = Math.min(mPosition, lastPosition);
                int end = Math.max(mPosition, lastPosition);
                boolean isInsert = false;
                if (!CommonUtils.isEmpty(list)) {
                    for (int i = start + 1; i < end; i++) {/*只统计中间间隔的条目*/
                        NewsCardItem item = CommonUtils.getListIndex(list, i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean news = (InfoStreamNewsBean) item;
                            if ((news.getDisplay() == 1003 || news.getDisplay() == 9) && !news.isAd()) {
                                count++;
                            }
                        }
                        // The scan stops as soon as the count reaches the rule, so count in the
                        // log below is capped at insertRule.
                        if (count >= insertRule) {
                            isInsert = true;
                            break;
                        }
                    }
                }

                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                        + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                if (isInsert) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), duration);
                }
            }
        }
    }

    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean news, final int adScene) {
        // Scene 1 comes from pause and scene 2 from completion; the scene is forwarded to the ad
        // place and the exposure event.
        String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The ad request uses the Activity found from the holder's context rather than mContext
        // itself.
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        // Measured player size in pixels, converted to dp, so the requested ad matches the area it
        // will cover.
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();

        AdSdKWrapper
                .getInstance()
                .loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + adViews);
                        // The first returned view is used; with an empty result, a placeholder is
                        // placed only when logcat logging is enabled.
                        if (!CommonUtils.isEmpty(adViews)) {
                            AdBaseView view = adViews.get(0);
                            fillInterstitialAd(view, channel, news, adScene);
                        } else if (DebugLogUtil.isLogcatEnable()) {
                            AdBaseView view = createInterstitialAd();
                            fillInterstitialAd(view, channel, news, adScene);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adView) {
                    }
                }, new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, width))
                        .setHeight(DeviceUtils.px2dp(mContext, height))
                        .build());
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView videoPlayer = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // True only when the globally current player is this holder's view and its state differs
        // from 6.
        return videoPlayer != null && mSmartVideoView == videoPlayer && videoPlayer.getState() != 6;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the general item click first; the fullscreen-button branch below
        // is reached only because that button gets this listener when the style is 2.
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) { // 全屏模式
                // Pressing the button counts as a tips interaction, so the in-player fullscreen
                // tip is recorded as clicked and removed before the detail page opens.
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();

                RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                if (itemClickListener != null) {
                    // Opens the item with the "FullscreenBtn" click area, which
                    // getItemClickExtraMap puts into the extras.
                    itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }

                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView currentSmartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        boolean isPlaying = false;
        if (currentSmartAbsVideoView != null && mSmartVideoView == currentSmartAbsVideoView) {
            // Playing means this holder owns the current player and its state is 4 or 1; any other
            // holder gets false.
            isPlaying = (currentSmartAbsVideoView.getState() == 4
                    || currentSmartAbsVideoView.getState() == 1);
        }
        return isPlaying;
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // Only direct-play items auto-play; any interstitial is removed first so it does not stay
        // over the video.
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // The tag is cleared first, so ad callbacks still in flight see isBind return false and
        // discard their results.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        // Removed without animation, since a recycled view is off screen and the RecyclerView must
        // not be touch-locked or scrolled.
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        // Stored here because setNewsBean and the player callbacks read the channel from this
        // field.
        this.mChannelBean = channelBean;
    }

    @Override
    public void setNewsBean(NewsCardItem cardItem, int position) {
        super.setNewsBean(cardItem, position);
        // Unchecked cast: this holder expects an InfoStreamNewsBean item.
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
        mInfoStreamNewsBean = newsBean;
        mSmartVideoView.setTag(newsBean);
        this.mTitleTextView.setText(newsBean.getTitle());
        fillComBoxView(newsBean);

        // Styles 3 and 4 hide the title, and styles 2 and 4 are full width. Style 2 shows the
        // title, has no side padding on the item, pads the title and combo boxes instead, and
        // draws square corners. Style 4 also drops the top padding and the title. Any other style
        // pads the item on all sides and keeps rounded corners.
        boolean hideTitle = mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 3;
        if (hideTitle) {
            this.mTitleTextView.setVisibility(View.GONE);
        } else {
            this.mTitleTextView.setVisibility(View.VISIBLE);
        }

        boolean videoFull = mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 2;
        if (videoFull) {
            this.itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            this.mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!hideTitle) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            this.itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            this.mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        // Expects at least one image URL; the first one becomes the player's thumbnail.
        String imgUrl = newsBean.getImages().get(0);

        mImageViewWrapper.setImagePath(imgUrl);
        setImageViews();
        String playUrl = newsBean.getVideo();
        String clickUrl = newsBean.getClickUrl();

        mIsAd = false;
        if (newsBean.isAd() || newsBean.isAppDownload()) {
            mIsAd = true;
        }

        // Plays in place only with a non-empty video URL and at least one of: audit mode, a
        // direct-play channel, or forced video play on the list page.
        mDirectPlay = !TextUtils.isEmpty(playUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // The player delays hiding its title only when the channel and global auto-play are on,
        // the item plays directly and the card's own title is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
        // In audit mode with direct play, the item listener is removed so taps only reach the
        // player.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                newsBean.getTitle(), newsBean.getDirectPlay(), playUrl, clickUrl));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + itemClickListener);
                    if (itemClickListener != null) {
                        // A title tap opens the item through the adapter listener; the first such
                        // tap also marks it read and recolors the title for the current dark-mode
                        // setting.
                        itemClickListener.onItemClick(itemView, mPosition, newsBean, false, getItemClickExtraMap(null));

                        if (!newsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            newsBean.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen needs a nonzero fullscreen style, direct play and a non-ad item.
        boolean allowFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(allowFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // Related videos are offered only for non-ads that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(newsBean.getClickUrl());
        SmartDataSource source = new SmartDataSource(
                playUrl, newsBean.getTitle(), hideTitle, newsBean.getVideoDuration()).setSupportRelation(supportRelation);

        mSmartVideoView.setUp(source);
        // The tag is applied again after setUp, since isBind in the ad callbacks depends on it
        // holding this bean.
        mSmartVideoView.setTag(newsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // The download row appears only for app-download items with a download URL. Applying the
        // controller's current state right away shows any download already in progress.
        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext)
                    .buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }

        // Drops any bottom ad left over from the previous binding of this recycled holder.
        resetVpBottomAd();
    }

    private void resetVpBottomAd() {
        // Destroys the first child if it is an ad view, then empties and hides the parent; with no
        // children nothing is changed.
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView) child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    public void setTitleTextView(String picUrl) {
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for non-ads and for ads that play directly, anchored on the title frame
        // with the application context.
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public boolean isClickableTipsShowing() {
        // Tips count as showing for this holder when the shared tips helper currently holds this
        // holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        SmartVideoView videoPlayer = this.mSmartVideoView;
        // The player has its own title text view, so the configured title size is applied there
        // too.
        CommonUtils.setTextSize(videoPlayer.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        // Items that do not play directly turn the start tap into an item click and return true;
        // direct-play items fall through and return false.
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
            // The click monitor is reported only if it has not been reported yet and monitor URLs
            // exist, with this position and the "list" refer page filled into the macros.
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }

            // Non-ad items go into the history database when the stream config supports a history
            // list.
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // In fullscreen style 2, a fullscreen tip is shown inside the player if the tips helper
        // allows it; tapping it removes the tip and records the click.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) { // 全屏模式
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
    public void onProgressChanged(int duration, long position, long bufferPosition) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlow) {

    }

    @Override
    public void onPlayerWindowChanged(int state) {

    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        // The fullscreen-button exposure is counted each time the control panel becomes visible in
        // style 2.
        if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) { // 全屏模式
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
        if (itemClickListener != null) {
            // Same click path as a title tap, but with the flag set to true.
            itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    /**
     * 视频播放重置时上报播放数据
     */
    @Override
    public void onVideoPlayerReset(boolean isFirstFullscreen, long currentPosition) {
        // Reset cancels a pending bottom-ad load and removes the interstitial, but leaves a bottom
        // ad that is already shown.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFirstFullscreen, currentPosition));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            // Video type 2 is reported for non-ads and 1 for ads.
            int videoType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFirstFullscreen, currentPosition, videoType);
            // The id passed to listeners is the hex identity hash of the bean object, so it stays
            // the same for as long as this bean instance is in use.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), currentPosition, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // The video-end monitor is sent with state "1" here and "0" on completion, each
                // only if not already reported and end URLs exist.
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(currentPosition)).setVideoState("1"));
            }
        }
    }

    /**
     * 自动状态播放完成
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean isFirstFullscreen, long currentPosition) {
        // On completion the bottom ad is collapsed with animation, and for non-ads outside audit
        // mode an interstitial with scene 2 is loaded over the finished video.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFirstFullscreen, currentPosition));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            int videoType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFirstFullscreen, currentPosition, videoType);
            // Completion adds a complete event on top of the playing event that reset also sends.
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), currentPosition, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(currentPosition)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom-ad scheduling starts only when playback has really begun, not when the play
        // control is pressed.
        loadBottomAdWhenVideoStart();
    }

    /**
     * 暂停播放
     */
    @Override
    public void onVideoPlayerPaused() {
        // Pausing cancels a pending bottom-ad load, collapses the bottom ad and, for non-ads
        // outside audit mode, requests an interstitial with scene 1.
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null
                && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
            }
        }
        int videoType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoType);
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public boolean canPlayDirectly() {
        // Exposes the direct-play decision made in setNewsBean.
        return mDirectPlay;
    }

    /**
     * Sends the completion to the stream-wide video listener and to the page's event callback,
     * each only when it is present.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams param, String id, long duration, long realPlayDuration) {
        PrireRaStream.OnVideoEventListener l = PrireRaStream.getInstance().getOnVideoEventListener();
        if (l != null) {
            l.onVideoPlayComplete(id, duration, realPlayDuration);
        }

        if (param != null) {
            PrireRaEventCallback callback = param.getPrireRaEventCallback();
            if (callback != null) {
                callback.onVideoPlayComplete(id, duration, realPlayDuration);
            }
        }
    }

    private void removeInterstitialAd() {
        // Removal is attempted only when an interstitial view is currently placed.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvpos) {
        // Public entry with no follow-up action.
        removeBottomAd(withAnim, holdRvpos, null);
    }

    private void removeBottomAd(boolean withAnim, boolean holdRvpos, @Nullable FnRunnable<Void> action) {
        // The shake loop is cancelled before anything else, so it cannot fire on a view that is
        // being removed.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        // With no bottom ad the action runs at once and synchronously; this is how loadBottomAd
        // fills the first ad without waiting.
        if (mBottomAdView == null) {
            if (action != null) {
                action.run();
            }
            return;
        }
        final AdBaseView adBaseView = mBottomAdView;
        // Cleared before the animation, so a second call during it runs its action immediately,
        // and the shake loop stops because startBottomAdAnimator finds no ad.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvpos);
        if (withAnim) {
            // For the 340 ms collapse, list touch is disabled and scrolling is marked passive;
            // both are restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams adLp = mBottomAdParent.getLayoutParams();
                    adLp.height = height;
                    mBottomAdParent.setLayoutParams(adLp);
                    mBottomAdParent.setAlpha(1 - fraction);

                    // With holdRvpos the list is scrolled by each frame's height change: going
                    // from 300px to 280px scrolls by -20, so the total scroll equals the collapsed
                    // height.
                    if (holdRvpos) {
                        int dy = height - last;
                        last = height;
                        rv.doScrollByPassive(0, dy);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + dy);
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
                    // The old view is detached and destroyed before touch is re-enabled and the
                    // action runs, so a new ad is filled into an empty parent.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adBaseView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (action != null) {
                        action.run();
                    }
                }
            });
            animator.setDuration(340);
            animator.start();
        } else {
            // Immediate path: the same cleanup as the animation end, but there is no touch lock to
            // undo.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adBaseView.onDestroy();
            if (action != null) {
                action.run();
            }
        }
    }

    /**
     * 底部广告抖动动画
     */
    private void startBottomAdAnimator(boolean immediaLY) {
        /**
         * 从配置获取抖动间隔
         */
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        // When called with false right after fill, it only schedules the first shake one interval
        // later. When called with true from the runnable, it shakes, then schedules the next
        // shake. The loop ends when the interval is not positive or the ad has been removed.
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediaLY + ", animInterval:" + animInterval
                + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0) {
            return;
        }
        // 间隔小于等于0 停止循环,或者已移除 view
        if (mBottomAdView == null) {
            return;
        }
        if (immediaLY) {
            // A shake that falls during a show or hide animation is skipped, but the next one is
            // still scheduled below.
            if(!mIsShowOrHideAnimRunning){
                int shake = DensityUtils.dp2px(getContext(), 3);
                // Moves 3dp left and right through 0, −3dp, 0, 3dp, 0 in 200 ms, restarting twice,
                // so each shake lasts about 600 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -shake, 0, shake, 0);
                animator.setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
        }

        // removeAndPostDelayed replaces any pending shake, so only one runnable is ever queued.
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }
}
