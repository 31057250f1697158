/*
 * Binds one news item to a list row that holds an inline video player, a title, an optional
 * app-download strip and a slot under the player for a bottom ad. setNewsBean fills the row and
 * decides whether the video plays in place (mDirectPlay). The player then calls back through the
 * OnSmartVideoEventListener methods, and these drive the ad work: real playback start schedules a
 * bottom-ad load, and pause or completion collapses that ad and requests an ad laid over the
 * player. Ad loads finish asynchronously, so each result is checked against the player's tag to
 * make sure the row still shows the same bean. Delayed work is posted on itemView through reusable
 * FnRunnable fields and is cancelled on pause, completion, reset and recycle.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaEventCallback;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadControlManager;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadController;
import ticl.host.sdk.lib.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.a.infostream.db.DbUtils;
import ticl.host.sdk.lib.feed.app.infostream.download.DownloadLayout;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceBean;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.ClickableTipsUtils;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FullscreenTipsUtils;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.a.infostream.newscard.presenter.MonitorReportManager;
import ticl.h.h.h.h.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.a.infostream.newscard.view.PrireRaRecyclerView;
import ticl.h.h.h.h.a.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;
import ticl.h.h.h.h.a.infostream.ui.OnCustomClickListener;
import ticl.h.h.h.h.a.infostream.widget.ImageViewWrapper;
import ticl.host.sdk.lib.feed.infostream.R;

/**
 * Acts as the player's event listener and as the callback of the overlay ad place, so most of its
 * behaviour runs from player events rather than from the adapter.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener,
        IVideoViewHolder, SmartVideoViewAdPlace.Callback {
    private FrameLayout mFlTitleView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;
    private RelativeLayout mDownloadLayoutParent;//播放区替换下载标题部分
    private DownloadLayout mDownloadLayout;//播放区替换下载ScrollView部分
    private TextView mAppName;//播放区替换下载APPName

    /**
     * Read from dimensions once in the constructor. setNewsBean puts them either on the whole item
     * or on the inner title and combo views, depending on the channel's layout style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    private AppDownloadController mController;//播放区替换下载
    /**
     * True only when the item has a video URL and at least one of these holds: audit mode, a
     * direct-play channel, or forced list play. When false, onClickStart turns a tap on the start
     * button into an item click.
     */
    private boolean mDirectPlay;
    /**
     * True for ad items and app-download items. It turns off fullscreen support, related-video
     * support and the extra click map.
     */
    private boolean mIsAd;
    /**
     * The bottom ad now shown, or null if there is none. removeBottomAd clears it before any
     * animation, so a second call finds nothing to remove. startBottomAdAnimator stops its loop
     * when it is null.
     */
    private AdBaseView mBottomAdView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private MultiChannel mChannelBean;
    /**
     * Set while the bottom ad's expand or collapse animator runs. A shake is skipped while it is
     * set, so it never fights the height animation.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    private boolean mIsAppMarketAuditMode = false;//是否是应用商店审核版本

    /**
     * One runnable is reused for every scheduled load, and its argument is the repeat count. It
     * reads mChannelBean and mInfoStreamNewsBean when it runs, not when it is posted, so it always
     * loads for the row's current binding.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Ignores its argument and calls startBottomAdAnimator(true), which posts this same runnable
     * again. The result is a shake loop that stops only when the runnable is removed, the interval
     * is not positive, or no bottom ad is shown.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * The identity hash works as this holder's key in ClickableTipsUtils and tags the log output.
     */
    private final int mViewHolderId = this.hashCode();
    private String TAG = "CardsItemVideoHolder-"+ Integer.toHexString(mViewHolderId);

    /**
     * Requires the config response to be loaded already, because the audit-mode flag is read from
     * it here. A later change to that flag affects only holders created afterwards.
     */
    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isCharging, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isCharging, prireRaPage);
        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mTitleTextView = itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);//设置圆角
        // Fixes the player to a 16:9 shape whatever the width of the row.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        // Wraps the player's thumbnail so that the base class's bitmap loading can fill it like
        // any other card image.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());

        mType = 9;
        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);

        // The ad place lays interstitial ads over mSmartVideoView and reports back through this
        // holder as its Callback.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();

        Resources resources = context.getResources();
        mPaddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        views.add(mImageViewWrapper);
    }

    /**
     * Gives the thumbnail a fixed target size before any bitmap loads. The width is the base
     * class's child width and the height is the player's layout-param height from the layout.
     */
    private void initImages() {
        ViewGroup.LayoutParams lp = mSmartVideoView.getLayoutParams();
        final int video_width = mLayoutChildsWidth;
        final int video_height = lp.height;

        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);


        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    /**
     * Builds a plain placeholder bottom ad. loadBottomAd uses it only when no real ad came back
     * and logcat logging is on. The 100px top and bottom padding give it a positive height, so the
     * layout listener in fillBottomAd still starts the expansion.
     */
    private AdBaseView createBottomAd() {
        AdBaseView result = new AdBaseView(mContext);
        result.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);

        result.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return result;
    }

    /**
     * Builds a placeholder that fills the player area. loadInterstitialAd uses it only when the ad
     * list is empty and logcat logging is on.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView result = new AdBaseView(mContext);
        result.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");

        result.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return result;
    }

    /**
     * Puts the ad into the slot while it is hidden: the slot is INVISIBLE with alpha 0 and the ad
     * has a -200dp top margin. It then waits for the ad's first layout with a positive height and
     * expands the slot from 0 to that height over 340ms. The target height is never below 93dp: an
     * ad laid out at 60dp grows to 93dp, and one at 150dp grows to 150dp.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel bean, InfoStreamNewsBean infoStreamNewsBean, final int repeat) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93);

        // A one-element array lets the animation runnable, built before the listener exists,
        // unregister that listener. Once the expansion starts, later relayouts cannot schedule it
        // again.
        final View.OnLayoutChangeListener[] layoutChangeListener = new View.OnLayoutChangeListener[1];

        final FnRunnable<Integer> anim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                adView.removeOnLayoutChangeListener(layoutChangeListener[0]);
                final ValueAnimator animator = ValueAnimator.ofInt(0, arg);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Grows the slot height and fades it in together. Halfway through, an
                        // expansion to 200px gives height 100 and alpha 0.5.
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(layoutParams);

                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        // Switches back to WRAP_CONTENT after the expansion, so that later size
                        // changes of the ad are followed.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(layoutParams);

                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // Drops the off-screen margin as the expansion begins, so the ad sits at
                        // the top of the slot while the slot grows.
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        adView.setLayoutParams(layoutParams);
                    }
                });
                animator.setDuration(300 + 40);
                animator.start();
            }
        };

        //先通过OnLayoutChangeListener监听被填充的广告视图的大小，高度有效后延迟执行展开动画
        layoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Layout passes with zero height are ignored. Each pass with a positive height
                // cancels the pending expansion and posts it again 500ms later with the new
                // height, so only the last size within a burst of layouts is used.
                if (height > 0) {
                    //自身高度可能会不够，至少取最小高度
                    final int width = minHeight;
                    final int newHeight = Math.max(width, height);

                    mBottomAdParent.removeCallbacks(anim);
                    mBottomAdParent.postDelayed(anim.setArg(newHeight), 500);
                }
            }
        };
        adView.addOnLayoutChangeListener(layoutChangeListener[0]);
        // INVISIBLE rather than GONE keeps the slot in layout, so the ad gets measured and fires
        // the listener while it is hidden.
        mBottomAdParent.setVisibility(View.INVISIBLE);


        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = -DeviceUtils.dp2px(mContext, 200);//先在屏幕外加入广告，之后再滑进来
        mBottomAdParent.addView(mBottomAdView, layoutParams);
        mBottomAdParent.setAlpha(0);

        // The impression is reported when the ad is inserted, before it expands, together with how
        // many repeat loads came before it.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(bean, repeat);

        // Records this row as the channel's last row with a bottom ad. loadBottomAdWhenVideoStart
        // measures the spacing between ads from this value.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(bean.getId(), mPosition);
    }


    /**
     * Shows the overlay only if the player still shows the bean the ad was loaded for. The
     * exposure event is sent only when addAdPlace reports that the ad was added. scene is 1 when
     * the call comes from pause and 2 when it comes from completion.
     */
    private void fillInterstitialAd(@NonNull final AdBaseView adView, final MultiChannel bean, InfoStreamNewsBean infoStreamNewsBean, int scene) {
        final boolean isBind = isBind(mSmartVideoView, infoStreamNewsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            final boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get().append("sv", "1.34.18").append("pid", bean.getPositionId())
                        .append("cid", bean.getId()).append("adScene", scene).append("adId", bean.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Compares references, not contents, and is false for a null bean. setNewsBean sets the tag
     * and onViewRecycled clears it, so ad results that arrive late for a rebound or recycled row
     * are dropped.
     */
    private static boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
        return view.getTag() == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    /**
     * Does nothing when the channel has no bottom-ad id. Otherwise it requests one ad as wide as
     * the player in dp, with height 0. The success path acts only while the row is still bound. A
     * positive repeat delay schedules the next load with repeat+1 whether or not an ad arrived: a
     * 30000ms delay gives loads with repeat 0, 1, 2… every 30s until the runnable is removed.
     */
    private void loadBottomAd(final MultiChannel bean, final InfoStreamNewsBean infoStreamNewsBean, final int repeat) {
        final String adId = bean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);

        if (TextUtils.isEmpty(adId)) {
            return;
        }

        final int viewWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance()
                .loadListAd(mContext, bean.getPositionId(), adId, 1, false,
                        new AdSdKWrapper.ListAdCallback() {
                            @Override
                            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                                final boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
                                final long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();

                                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                                if (isBinding) {
                                    // If no ad came back and logcat logging is on, a placeholder
                                    // stands in for it, so the expansion path can be checked
                                    // without real ads.
                                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                                    if (adView == null && DebugLogUtil.isLogcatEnable()) {
                                        adView = createBottomAd();
                                    }

                                    if (adView != null) {
                                        final AdBaseView finalAdView = adView;
                                        // The end runnable runs at once when no ad is shown, or
                                        // after the old ad has collapsed. So the new ad is filled
                                        // only once the slot is empty, and its shake loop starts
                                        // right after.
                                        removeBottomAd(true, false, new FnRunnable<Void>() {
                                            @Override
                                            protected void call(@NonNull Void arg) {
                                                fillBottomAd(finalAdView, bean, infoStreamNewsBean, repeat);
                                                startBottomAdAnimator(false);
                                            }
                                        });
                                    }

                                    if (repeatInterval > 0) {
                                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                                    }
                                }
                            }

                            @Override
                            public void removeView(AdBaseView adView) {
                                removeBottomAd(true, false);
                            }
                        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, viewWidth)).setHeight(0).build());
    }


    /**
     * 广告被动请求机制
     */
    private void loadBottomAdWhenVideoStart() {
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
                || mInfoStreamNewsBean.isAd()
                || mPosition == 0
                || mIsAppMarketAuditMode) {
            return;
        }

        // Cancels any pending load first, so that replaying a row restarts the sequence at repeat
        // 0 instead of running two repeat chains at once.
        itemView.removeCallbacks(mLoadBottomAdRunnable);

        final int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        final long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        final Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());

        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);

        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
        } else if (insertRule > 0) {
            if (lastPosition == null) { //第一次播放
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else {
                final List<NewsCardItem> newsCardItems = mAdapter.getData();
                boolean canRequest = false;
                int count = 0;

                // Counts only rows strictly between the two positions. Say the last ad row is 3,
                // this row is 8 and the rule is 2: rows 4 to 7 are checked, and if rows 5 and 6
                // are counted, count reaches 2 at row 6 and a load is allowed.
                final int start = Math.min(mPosition, lastPosition);
                final int end = Math.max(mPosition, lastPosition);

                if (!CommonUtils.isEmpty(newsCardItems)) {
                    for (int i = start + 1; i < end; i++) {
                        NewsCardItem item = CommonUtils.getListIndex(newsCardItems, i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                            // A row is counted only if it is a non-ad InfoStreamNewsBean whose
                            // display value is 1003 or 9. Cards of any other kind do not add to
                            // the spacing.
                            if ((infoStreamNewsBean.getDisplay() == 1003 || infoStreamNewsBean.getDisplay() == 9) && !infoStreamNewsBean.isAd()) {
                                count++;
                            }
                        }

                        if (count >= insertRule) {
                            canRequest = true;
                            break;
                        }
                    }
                }

                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:"+lastPosition+", mPosition:"+mPosition+", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                if (canRequest) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                }
            }
        }
    }

    /**
     * Stops when the configured shake interval is not positive or no bottom ad is shown. With
     * isRepeat false, as after a fresh fill, it only schedules the first shake. With isRepeat true
     * and no expand or collapse running, it shakes the slot sideways through 0, -3dp, 0, +3dp, 0
     * in 200ms and plays that three times, because the repeat count is 2. It then posts itself
     * again.
     */
    private void startBottomAdAnimator(boolean isRepeat) {
        final long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + isRepeat + ", animInterval:" + animInterval
                +", mBottomAdView:"+mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }

        if (isRepeat && !mIsShowOrHideAnimRunning) {
            final ViewGroup theView = mBottomAdParent;
            final int theDimension = DensityUtils.dp2px(getContext(), 3);

            ObjectAnimator animator = ObjectAnimator.ofFloat(theView, "translationX", 0, -theDimension,
                    0, theDimension, 0)
                    .setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }

        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * Finds the Activity behind mContext for the ad request. The ad is sized to the player's
     * measured width and height in dp, so it can cover the video. fillInterstitialAd checks the
     * binding again when the result arrives. This request gives no response when the SDK asks for
     * the view to be removed.
     */
    private void loadInterstitialAd(final MultiChannel bean, final InfoStreamNewsBean infoStreamNewsBean, final int scene) {
        final String adId = bean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        final int viewWidth = mSmartVideoView.getMeasuredWidth();
        final int viewHeight = mSmartVideoView.getMeasuredHeight();

        AdSdKWrapper.getInstance()
                .loadListAd(activity/*活动生命周期*/, bean.getPositionId()/*推荐位*/, bean.getInterstitialADPlaceId()/*广告ID*/
                        , 1/*请求广告个数*/, false/*是否有关闭按钮*/
                        , new AdSdKWrapper.ListAdCallback() {
                            @Override
                            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                                if (!CommonUtils.isEmpty(reqAdNum)) {
                                    fillInterstitialAd(reqAdNum.get(0), bean, infoStreamNewsBean, scene);
                                } else if (DebugLogUtil.isLogcatEnable()) {
                                    final AdBaseView adView = createInterstitialAd();
                                    fillInterstitialAd(adView, bean, infoStreamNewsBean, scene);
                                }
                            }

                            @Override
                            public void removeView(AdBaseView adView) {
                            }
                        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, viewWidth)).setHeight(DeviceUtils.px2dp(mContext, viewHeight)).build());
    }

    /**
     * Calls removeAdPlace only when an overlay ad is attached, so calling this with nothing shown
     * does nothing.
     */
    private void removeInterstitialAd() {
        final AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adBaseView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition/*是否保持recycler view的位置，即内容是收拢还是展开*/) {
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * Stops the shake loop before anything else. With animation, list touch is turned off and
     * passive scrolling is set while the slot shrinks from its measured height to 0 and fades out
     * over 340ms. Without animation, the same cleanup happens at once. Either way the ad is
     * destroyed and endRunnable runs last.
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition/*是否保持recycler view的位置，即内容是收拢还是展开*/, @Nullable FnRunnable<Void> endRunnable/*动画回调*/) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (endRunnable != null) {
                endRunnable.run();
            }

            return;
        }

        mBottomAdView = null;
        // The adapter's RecyclerView must be a PrireRaRecyclerView, because the animated path uses
        // its touch lock and passive scrolling.
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim+", holdRvPosition:"+holdRvPosition);
        if (withAnim) {
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);

            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            final ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int height = (Integer) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    final ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = height;
                    mBottomAdParent.setLayoutParams(layoutParams);

                    mBottomAdParent.setAlpha(1.0f - fraction);
                    // When the list position is to be kept, the list is scrolled by each frame's
                    // change in height. Going from 300px to 280px gives d = -20, and the deltas
                    // add up to -fromHeight.
                    if (holdRvPosition) {
                        final int d = height - last;
                        last = height;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The cleanup comes before endRunnable, so a fill run from endRunnable finds
                    // an empty, GONE slot with touch turned back on.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();

                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;

                    if (endRunnable != null) {
                        endRunnable.run();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }
            });
            animator.setDuration(300 + 40);
            animator.start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();

            if (endRunnable != null) {
                endRunnable.run();
            }
        }
    }

    /**
     * Runs when the row is rebound. It destroys a leftover ad only if the first child is an
     * AdBaseView, removes all children and hides the slot. It neither reads nor clears
     * mBottomAdView.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            final View view = mBottomAdParent.getChildAt(0);
            if (view instanceof AdBaseView) {
                final AdBaseView adBaseView = (AdBaseView) view;
                adBaseView.onDestroy();
            }

            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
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
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        this.mInfoStreamNewsBean = infoStreamNewsBean;

        // isBind compares this tag with the bean when ad results arrive, so it has to be set
        // before anything that might start a load.
        mSmartVideoView.setTag(infoStreamNewsBean);//为了判断复用问题

        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);
        // Styles 3 and 4 hide the title. Styles 2 and 4 run the item edge to edge: the item gets
        // no side padding, the inner views take it instead, and the player drops its rounded
        // corners. With style 4 the item's top padding is also 0, because there is no title above
        // the player.
        final boolean hideTitle = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3;
        if (hideTitle) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        //视频样式自己加的
        final boolean largeFont = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2;
        if (largeFont) {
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

        // Only the first image path is used, as the video thumbnail.
        String imagePath0 = (String) infoStreamNewsBean.getImages().get(0);
        mImageViewWrapper.setImagePath(imagePath0);
        setImageViews();

        final String videoUrl = infoStreamNewsBean.getVideo();
        mIsAd = infoStreamNewsBean.isAd() || infoStreamNewsBean.isAppDownload();
        // Audit mode, a direct-play channel or forced list play make the row play in place, but
        // only when a video URL is present.
        mDirectPlay = !TextUtils.isEmpty(videoUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());

        // The player delays hiding its title only when autoplay is on for both the channel and the
        // whole app, the row plays in place, and the card title is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
        // An audit-mode row that plays in place gets no item click, so taps reach only the player.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                infoStreamNewsBean.getTitle(), infoStreamNewsBean.getDirectPlay(), videoUrl, infoStreamNewsBean.getClickUrl()));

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
                        // The listener is rebuilt on every bind, so the captured bean is the one
                        // bound now. The title is recoloured and marked as read only the first
                        // time it is opened.
                        onItemClickListener.onItemClick(itemView, mPosition, infoStreamNewsBean/*!!!取动态newsBean*/, false, getItemClickExtraMap(null));

                        if (!infoStreamNewsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            infoStreamNewsBean.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen needs a non-zero fullscreen style, a row that plays in place and a non-ad
        // item. Under style 2 the fullscreen button is sent to onClick, which opens the detail
        // page instead.
        final boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // Related videos are offered only for non-ad items that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(infoStreamNewsBean.getClickUrl());
        final SmartDataSource dataSource = new SmartDataSource(videoUrl, infoStreamNewsBean.getTitle(), hideTitle, infoStreamNewsBean.getVideoDuration()).setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(infoStreamNewsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // 内容下载布局
        if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {//是下载类型
            mDownloadLayoutParent.setVisibility(View.VISIBLE);//需要show
            mAppName.setText(infoStreamNewsBean.getAppName());
            // A controller is built for each bind, its current state is pushed into the download
            // layout, and taps on that layout go to the controller.
            mController = AppDownloadControlManager
                    .getInstance(mContext)
                    .buildController(infoStreamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {//不是下载类型
            mDownloadLayoutParent.setVisibility(View.GONE);//需要gone
        }

        // Clears any bottom ad left in the slot from the row's previous bind.
        resetVpBottomAd();
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            final Map<String, Object> map = new HashMap<>();
            map.put("DetailFullscreen", true);
            map.put("ItemClickArea", clickArea == null ? "Others" : clickArea);//打点统计用
            return map;
        }

        return null;
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        this.mChannelBean = bean;
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onPlayerWindowChanged(int fullscreen) {

    }

    @Override
    public void onProgressChanged(int percent, long position, long duration) {
    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long position) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, position));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            final int adPlayType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()
                    ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(),
                    fullscreen, position, adPlayType);

            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    position,mSmartVideoView.getRealPlayDuration());

            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // 第三方监播-播放监测
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(position)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }

        final int adPlayType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()
                ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean,
                mInfoStreamNewsBean.getCpKey(), adPlayType);
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }

            final int adPlayType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()
                    ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(),
                    fullscreen, duration, adPlayType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean,
                    mInfoStreamNewsBean.getCpKey(), adPlayType);

            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    duration,mSmartVideoView.getRealPlayDuration());

            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // 第三方监播-播放监测
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean/*!!!取动态newsBean*/, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onSlowPlayStatusChanged(boolean slow) {
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        final SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoView != null && mSmartVideoView == videoView && videoView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        final SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoView != null && mSmartVideoView == videoView && (videoView.getState() == 4 || videoView.getState() == 1);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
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
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean/*!!!取动态newsBean*/, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        if (visible) {
            if (mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        } else {
            if (mChannelBean != null && mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    // 第三方监测 - 点击监测
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                // 历史列表记录当前点击
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
                        && !mInfoStreamNewsBean.isAd()) {
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }

            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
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
        }

        return false;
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

    @Override
    public void showClickableTips() {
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
        // True when ClickableTipsUtils holds this holder's id as the one showing a tip.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public boolean backPress() {
        return false;
    }

    public void setTitleTextView(String content) {
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    /**
     * Sends the play-complete event to the app-wide video listener and to the widget's event
     * callback. Each one is called only if it is set.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams prireRaWidgetParams, String id, long duration,long realPlayTIme) {
        final PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(id, duration,realPlayTIme);
        }

        if (prireRaWidgetParams != null) {
            final PrireRaEventCallback prireRaEventCallback = prireRaWidgetParams.getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onVideoPlayComplete(id, duration,realPlayTIme);
            }
        }
    }
}
