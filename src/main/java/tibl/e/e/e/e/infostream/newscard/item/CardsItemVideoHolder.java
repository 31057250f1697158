/*
 * Binds one feed item to an inline video player card and manages the ads shown around that player.
 * setNewsBean lays the card out from the channel's video layout style and decides direct play,
 * fullscreen and relation support. After that, the player's callbacks (real start, pause, reset,
 * completion) drive the rest. Real start may schedule a bottom banner ad, spaced from the previous
 * one through a per-channel position map shared across holders; once filled it grows in, may be
 * refreshed on a timer and shaken periodically, and is removed on pause, completion or recycle.
 * Pause and completion may load an interstitial ad into the player's ad place. Both ad success
 * paths check that the player's tag still holds the same bean, which setNewsBean sets and
 * onViewRecycled clears, so results arriving for a recycled holder are dropped.
 */
package tibl.e.e.e.e.infostream.newscard.item;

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

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadControlManager;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadController;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.FontCacheUtil;
import tibl.sdk.news.feed.core.infostream.db.DbUtils;
import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.newscard.ClickableTipsUtils;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.FullscreenTipsUtils;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;
import tibl.e.e.e.e.infostream.ui.OnCustomClickListener;
import tibl.sdk.lib.app.core.infostream.widget.ImageViewWrapper;

/**
 * video viewholder
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {

    /**
     * Inline player; its tag holds the currently bound bean and is what isBind compares against.
     */
    private SmartVideoView mSmartVideoView;
    /**
     * Wraps the player's thumbnail so the base class's image loading fills it through
     * addImageViews.
     */
    private ImageViewWrapper mImageViewWrapper;
    private RelativeLayout mDownloadLayoutParent;//下载布局的父视图
    private DownloadLayout mDownloadLayout;//下载布局,控制状态 进度条
    private TextView mAppName;
    private FrameLayout mFlTitleView;
    /**
     * True when the bound item has a video URL and direct play is enabled by audit mode, the
     * channel or the forced-play switch; decides whether a start tap plays inline or opens the
     * item.
     */
    private boolean mDirectPlay;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    /**
     * True for ads and for app-download items alike, unlike mInfoStreamNewsBean.isAd(), which the
     * bottom and interstitial ad rules use.
     */
    private boolean mIsAd;
    private AppDownloadController mController;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Bottom ad currently attached; set by fillBottomAd and set to null as soon as removal begins,
     * so a second removal call does nothing.
     */
    private AdBaseView mBottomAdView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private MultiChannel mChannelBean;
    /**
     * True while the bottom ad's grow-in or shrink-out animation runs; the shake in
     * startBottomAdAnimator is skipped during that time.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once in the constructor. When set, no bottom or interstitial ads load, and title clicks
     * are disabled.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Identity hash of this holder, used as the key for this card's clickable tips in
     * ClickableTipsUtils and as the log tag suffix.
     */
    private final int mViewHolderId;//该ViewHolder的id
    private String TAG;//log tag

    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager imageLoader,
                                boolean isFirstTittleFromLeftSlideDislike, PrireRaPage prireRaPage) {
        super(context, itemView, imageLoader, isFirstTittleFromLeftSlideDislike, prireRaPage);

        // Derive the id before building TAG, which embeds it in hex.
        this.mViewHolderId = hashCode();
        TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mTitleTextView = itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // The 16:9 ratio is set before the thumbnail wrapper is sized in initImages.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;
        mDownloadLayoutParent = itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = itemView.findViewById(R.id.cards_video_app_name);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        initImages();
        this.mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        this.mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Fetched at construction, so a later change in the config response does not reach a
        // holder that already exists.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageViewWrapper);
    }

    /**
     * Fixes the thumbnail's decode size: width comes from the base class's child layout width, and
     * height is the player's layout params height as it stands at construction.
     */
    private void initImages() {
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + width);
    }

    /**
     * Runs loadBottomAd with the bound channel and bean read when it runs, not when it was posted.
     * The Integer argument is the repeat count: 0 for the first load, raised by one for each
     * polled refresh.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Periodic shake tick; startBottomAdAnimator(true) posts this runnable again, so it keeps
     * repeating until removeBottomAd or onViewRecycled cancels it.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Decides whether a bottom ad should load after playback really starts. It never loads for an
     * empty bottom ad id, an ad item, position 0 or audit mode. With an insert rule of 0, with no
     * earlier bottom ad in this channel, or when the earlier one sat at this same position, the
     * load is posted after the first-show delay. With a positive rule, the non-ad items of display
     * 1003 or 9 lying strictly between the two positions must reach the rule. A negative rule
     * posts nothing.
     */
    private void loadBottomAdWhenVideoStart() {
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode)
            return;
        // Drops a load still pending from an earlier start so that at most one is queued.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        int adInsertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        // Position where fillBottomAd last showed a bottom ad in this channel; the map is static,
        // so it is shared by every holder.
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + adInsertRule);
        if (adInsertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
        } else if (adInsertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else {
                // Example: lastPosition 3, mPosition 8, rule 2. Indices 4 to 7 are scanned; if
                // items 5 and 7 are non-ad display-9 items, count reaches 2 at index 7 and the
                // load is posted. With only one such item, nothing is scheduled.
                boolean satisfy = false;
                int count = 0;
                List<NewsCardItem> data = mAdapter.getData();
                // Taking min and max makes the count work whether the user scrolled down or up
                // since the last bottom ad.
                int start = Math.min(mPosition, lastPosition);
                int end = Math.max(mPosition, lastPosition);
                if (!CommonUtils.isEmpty(data)) {
                    //统计一下lastPosition 与当前position之间的横图文新闻个数或者视频个数
                    for (int i = start + 1; i < end; i++) {
                        // getListIndex is used instead of get, so an index past the end of the
                        // data does not need a bounds check here.
                        NewsCardItem item = CommonUtils.getListIndex(data, i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean news = (InfoStreamNewsBean) item;
                            if (news.getDisplay() == 1003 ||
                                    news.getDisplay() == 9) {
                                if (!news.isAd()) {
                                    satisfy = (++count) >= adInsertRule;
                                }
                            }
                        }
                        //如果当前 count 以及大于 adInsertRule了，直接终止
                        if (satisfy) {
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                        + ", insertRule:" + adInsertRule
                        + ", count:" + count + ", start:" + start + ", end:" + end);
                if (satisfy) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                }
            }
        }
    }

    /**
     * Requests one list ad sized to the player's current width in dp. On success it checks that
     * the same bean is still bound, animates any existing bottom ad away, then fills the new one
     * and starts the shake timer. While still bound and with a positive repeat delay, it schedules
     * the next refresh with repeatCount + 1, even when no ad came back. A bean rebound in the
     * meantime makes the result be ignored and stops the polling.
     */
    private void loadBottomAd(MultiChannel channelBean, InfoStreamNewsBean infoStreamNewsBean, int repeatCount) {
        String adId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeatCount);
        if (TextUtils.isEmpty(adId)) return;
        //为了充满全屏，加载广告传入的宽高需要dp
        int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext,
                channelBean.getPositionId(),
                adId,
                1, false, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
                        // This reads the repeat delay from getConfig(), while
                        // loadBottomAdWhenVideoStart reads its delays through
                        // getConfigResponse().getData().
                        long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                        if (isBinding) {
                            AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                            // With logcat logging on, an empty result still gets a generated local
                            // view, so the show and removal path can run without a served ad.
                            if (adView == null && DebugLogUtil.isLogcatEnable()) adView = createBottomAd();
                            if (adView != null) {
                                AdBaseView finalAdView = adView;
                                // The new ad is filled only in the end callback, after the old one
                                // has fully shrunk away; with no old ad, removeBottomAd runs the
                                // callback at once.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void arg) {
                                        fillBottomAd(finalAdView, channelBean, infoStreamNewsBean, repeatCount);
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }
                            //允许轮询
                            if (repeatInterval > 0) {
                                // Polling reuses the same runnable, so the post replaces any
                                // pending load; example: repeat delay 30000 turns counts 0, 1, 2
                                // into loads about 30 seconds apart while the item stays bound.
                                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeatCount + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        // Removal asked for by the ad SDK uses the animated path without keeping
                        // the list position.
                        removeBottomAd(true, false);
                    }
                },
                new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, width))
                        .setHeight(0)//高度随着广告
                        .build());
    }

    /**
     * Builds a white AdBaseView holding a centered text label with 100px vertical padding; used
     * only for the logcat fallback in loadBottomAd.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return adBaseView;
    }

    /**
     * Attaches the ad hidden and then reveals it once its real height is known. Until then the
     * parent is invisible with alpha 0, and the ad has a -200dp top margin. The layout listener
     * takes the measured height, raises it to at least 93dp, and posts the grow animation 500ms
     * later, reposting on each further layout. The animation moves the parent height from 0 to
     * that value and the alpha from 0 to 1 over 340ms, then switches the height to WRAP_CONTENT.
     * It also records this position as the channel's last bottom ad position for the spacing rule.
     */
    private void fillBottomAd(@NonNull AdBaseView adView,  //
                              MultiChannel channelBean, InfoStreamNewsBean infoStreamNewsBean, int repeatCount) {
        int minHeight = DeviceUtils.dp2px(mContext, 93);
        //持有监听器引用，以便动画开始前移除
        View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                // Removing the listener here means layout passes caused by the animation itself do
                // not schedule another grow animation.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, arg);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        // WRAP_CONTENT after the animation lets the parent follow later size
                        // changes of the ad instead of keeping the animated pixel height.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        // The negative margin set in fillBottomAd is cleared only now, so the ad
                        // stays out of view until the parent begins to grow.
                        layoutParams.topMargin = 0;
                        adView.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.setDuration(340);
                valueAnimator.start();
            }
        };
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    // Example: at 3x density the minimum is 279px, so an ad laid out at 150px
                    // animates to 279px, while one at 400px animates to 400px.
                    height = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    // Each layout change cancels the pending animation and posts it again, so only
                    // a layout that stays stable for 500ms starts it.
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0]);
        // INVISIBLE, unlike GONE, still lets the ad be measured and laid out, which the listener
        // above relies on to get a height.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        //让没布置好之前在可见区域 完全不可见，布局渲染好了，做缓慢出现的动画
        layoutParams.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, layoutParams);
        mBottomAdParent.setAlpha(0);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean, repeatCount);
        // This runs when the ad is attached, before it is revealed, and the stored position is the
        // holder's adapter position when filling.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(), mPosition);
    }

    /**
     * Shakes the bottom ad sideways and schedules the next shake. Nothing happens when the shake
     * interval is 0 or less, or when no bottom ad is attached. With forceAnim false (right after
     * filling) it only schedules, so the first shake comes one interval later. Each shake moves
     * translationX through 0, -3dp, 0, 3dp, 0 in 200ms, played three times in all (repeat count
     * 2), for about 600ms.
     */
    private void startBottomAdAnimator(boolean forceAnim) {
        long adShakeInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + forceAnim + ", animInterval:" + adShakeInterval + ", mBottomAdView:" + mBottomAdView);
        if (adShakeInterval <= 0) return;
        if (mBottomAdView == null) return;
        if (forceAnim && !mIsShowOrHideAnimRunning) {
            int amplitude = DisplayUtils.dp2px(getContext(), 3);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -amplitude, 0, amplitude, 0).
                    setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
        // Reposting through removeAndPostDelayed keeps exactly one shake tick pending per holder.
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, adShakeInterval);
    }

    /**
     * Removes the current bottom ad and cancels its shake. removeRv picks the animated shrink over
     * immediate removal. checkRvTop scrolls the list alongside the shrink. endRunnable runs after
     * removal completes, or at once when there is no ad. The animated path blocks touch on the
     * RecyclerView and marks its scrolling as passive until the animation ends, then restores
     * both.
     */
    private void removeBottomAd(boolean removeRv, boolean checkRvTop, @Nullable FnRunnable<Void> endRunnable) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (endRunnable != null) endRunnable.run();
            return;
        }
        //将引用置空，此时未完全真正移除，但是不影响判断是否加载过
        mBottomAdView = null;
        PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + removeRv + ", holdRvPosition:" + checkRvTop);
        if (removeRv) {
            rv.setDisableTouch("removeBottomAd", true);//保证下移过程中不能滑动
            rv.setScrollingPassive(true);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mBottomAdParent.getMeasuredHeight(), 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the previous frame's height, starting from the measured height, so each
                // frame scrolls only by the change.
                private int last = mBottomAdParent.getMeasuredHeight();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (Integer) animation.getAnimatedValue();
                    float animatedFraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = animatedValue;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1 - animatedFraction);
                    //高度变化时同步滚动rv，保持列表位置
                    if (checkRvTop) {
                        // Example: measured 300px and next frame 240px gives d = -60, so the list
                        // scrolls by -60 and the content above stays put while the ad shrinks.
                        int d = animatedValue - last;
                        last = animatedValue;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    // The ad is destroyed only after it has left the hierarchy, and the end
                    // callback runs last, so a replacement ad is added to an empty parent.
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (endRunnable != null) endRunnable.run();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }
            });
            valueAnimator.setDuration(340);
            valueAnimator.start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endRunnable != null) endRunnable.run();
        }
    }

    @Override
    public boolean backPress() {
        return false;
    }

    /**
     * Builds extra click data only for non-ad items when the widget's fullscreen style is 2. It
     * marks the detail as fullscreen and records the click area, with null becoming "Others".
     * Every other case returns null.
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickType) {
        if (mIsAd == false && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                == 2) {
            HashMap<String, Object> clickExtraMap = new HashMap<>();
            clickExtraMap.put("DetailFullscreen", Boolean.TRUE);
            clickExtraMap.put("ItemClickArea",
                    clickType == null ? "Others" : clickType);
            return clickExtraMap;
        }
        return null;
    }

    @Override
    public void onProgressChanged(int curProgress, long curPosition, long duration) {

    }

    @Override
    public void setTitleColor(int blue) {

    }

    public void setTitleTextView(String color) {

    }

    /**
     * Interface entry point; same as the three-argument form with no completion callback.
     */
    @Override
    public void removeBottomAd(boolean removeRv, boolean checkRvTop) {
        removeBottomAd(removeRv, checkRvTop, null);
    }

    /**
     * True when this holder's player is the globally current one and its state is not 6.
     */
    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView focusSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return focusSmartVideoView != null && mSmartVideoView == focusSmartVideoView
                && focusSmartVideoView.getState() != 6;
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    /**
     * Tips are shown for non-ad items, and for ad items only when they can play directly.
     */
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

    /**
     * Asks the shared tips helper whether the tips now showing belong to this holder's id.
     */
    @Override
    public boolean isClickableTipsShowing() {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    /**
     * Keeps its own channel reference because the bottom ad, interstitial and layout logic here
     * read it directly.
     */
    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        this.mChannelBean = channelBean;
    }

    /**
     * True only when this holder's player is the globally current one and its state is 4 or 1.
     */
    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView focusSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return focusSmartVideoView != null && //当前有SmartAbsVideoView获取焦点
                mSmartVideoView == focusSmartVideoView &&//同时当前正在播放的SmartAbsVideoView就是本AbsVideoView
                (focusSmartVideoView.getState() == 4
                        || focusSmartVideoView.getState() == 1);
    }

    /**
     * On pause: cancels a pending bottom ad load, animates the current bottom ad away, and for
     * non-ad items outside audit mode loads an interstitial with scene 1. It then reports the
     * pause, with status 1 for ad items and 2 otherwise.
     */
    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        //非广告内容才加载插屏广告
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode)
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        int playStatus = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()
                ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), playStatus);
    }

    /**
     * On reset: cancels a pending bottom ad load and removes any interstitial. With both channel
     * and bean bound, it then reports playback, tells the video listeners, and sends the video-end
     * monitor with state "1". It returns early when either is unbound. The bean id passed to
     * listeners is the hex identity hash of the bean instance.
     */
    @Override
    public void onVideoPlayerReset(boolean fromUserClick, long position) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fromUserClick, position));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean == null || mInfoStreamNewsBean == null) return;
        int adStatus = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(),
                fromUserClick, position, adStatus);
        notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                position, mSmartVideoView.getRealPlayDuration());
        // Skipped when the bean already reports video end as sent or has no video-end URLs.
        if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
            MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                    .setVideoEnd(String.valueOf(position))
                    .setVideoState("1");
            MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
        }
    }

    /**
     * Handles a tap on the player's start control. Without direct play, the tap is turned into a
     * click on the whole card and true is returned. With direct play it records direct-play stats
     * and sends the click monitor if not yet sent. For non-ad items it also updates history when
     * history is supported, marks the clickable tips as handled, may show fullscreen tips, and
     * returns false.
     */
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        } else {
            if (mChannelBean != null && mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean,
                        mInfoStreamNewsBean.getCpChannelId(),
                        mInfoStreamNewsBean.getAccessCp());
                if (!mInfoStreamNewsBean.hasReportClick()
                        && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                            .setPosition(String.valueOf(mPosition))
                            .setReferPage("list");
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, macroReplaceBean);
                }
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
                        && mInfoStreamNewsBean.isAd() == false) {
                    //更新历史记录数据库数据
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                    == 2
                    && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                // Shown only when the fullscreen style is 2 and the tips helper still allows it;
                // tapping the tips removes them and records the click with the flags false, true.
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

    /**
     * Identity check: an equal but different bean instance, or a null bean, counts as not bound.
     */
    private static boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
        return view.getTag() == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    /**
     * Opens the related content through the adapter's item click listener, with the fourth
     * argument true, unlike title and fullscreen clicks, which pass false.
     */
    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.
                    onItemClick(itemView, mPosition, mInfoStreamNewsBean,
                            true, getItemClickExtraMap(null));
        }
        ;
        return false;
    }

    /**
     * Every click first runs the base handler and marks this holder's tips as handled. For the
     * fullscreen button with style 2 it also records the tips click with the flags true, false and
     * removes the tips. It then opens the item with click area "FullscreenBtn" and logs the
     * fullscreen button click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                    == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener =
                        getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition,
                            mInfoStreamNewsBean, false,
                            getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    /**
     * Logs a fullscreen button exposure each time the control panel becomes visible, when a
     * channel is bound and the fullscreen style is 2.
     */
    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(),
                    mChannelBean.getId());
        }
    }

    /**
     * Only direct-play items auto play; any interstitial is removed first so it does not cover the
     * starting video.
     */
    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    /**
     * Binds a bean and configures the whole card. setInfoStreamChannelBean must have run before,
     * since mChannelBean is read without a null check. Layout styles 3 and 4 hide the title, and
     * styles 2 and 4 are full-bleed: example, style 4 is full-bleed with no title, style 3 keeps
     * insets and rounded corners but hides the title. It ends by clearing any bottom ad left from
     * the previous binding.
     */
    @Override
    public void setNewsBean(final NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        mInfoStreamNewsBean = newsBean;
        // Setting the tag here is what later makes isBind succeed for ad callbacks aimed at this
        // bean.
        mSmartVideoView.setTag(newsBean);
        mTitleTextView.setText(newsBean.getTitle());
        //公共信息处理
        fillComBoxView(newsBean);
        boolean titleHidden = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3;
        if (titleHidden) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        boolean isFullScreen = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2;
        //是否是沉浸式视频 （无左右内边距，无圆角）
        if (isFullScreen) {
            // Full-bleed moves the horizontal padding from the item onto the info box and title so
            // only the video spans the full width; top padding drops to 0 when the title is
            // hidden.
            itemView.setPadding(0, titleHidden ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null)
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            mSmartVideoView.setRoundShapeEnable(false);
            if (!titleHidden)
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
        } else {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null)
                mComBoxTop.setPadding(0, 0, 0, 0);
            mSmartVideoView.setRoundShapeEnable(true);
        }
        // The first image is the player's thumbnail; this cast and index assume the bean has at
        // least one image.
        String url = (String) newsBean.getImages().get(0);
        mImageViewWrapper.setImagePath(url);
        setImageViews();
        String videoUrl = newsBean.getVideo();
        boolean isAd = newsBean.isAd() || newsBean.isAppDownload();
        mIsAd = isAd;
        // Example: a non-empty video URL in a direct-play channel gives true; an empty URL gives
        // false whatever the flags say.
        mDirectPlay = !TextUtils.isEmpty(videoUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && titleHidden);
        // In audit mode with direct play the card itself is not clickable, so taps reach only the
        // player.
        itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                newsBean.getTitle(), newsBean.getDirectPlay(), videoUrl, newsBean.getClickUrl()));
        if (mIsAppMarketAuditMode) {
            this.mTitleTextView.setOnClickListener(null);
        } else {
            this.mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //在点击事件中干掉
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        // Item opening goes through the adapter's listener; the title is recolored
                        // as read only when a listener exists and the bean was unread.
                        onItemClickListener.onItemClick(itemView, mPosition, newsBean, false, getItemClickExtraMap(null));
                        //标题灰色设置放到此处
                        if (!newsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            newsBean.setRead(true);
                        }
                    }
                }
            });
        }
        // Example: style 1, direct play and a non-ad item allow fullscreen; the same item as an
        // ad, or without direct play, does not.
        boolean allowFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                != 0
                //允许直接播放
                && mDirectPlay
                //投流广告不允许全屏
                && !isAd;
        mSmartVideoView.setSupportFullscreen(allowFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle()
                == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        //投流广告不允许跳转 且 必须有clickUrl
        boolean supportRelation = !isAd && !TextUtils.isEmpty(newsBean.getClickUrl());
        // Relation is supported only for non-ad items that have a click URL; the title is passed
        // with the hidden flag so the player knows whether the title is shown.
        SmartDataSource smartDataSource = new SmartDataSource(videoUrl, newsBean.getTitle(), titleHidden, newsBean.getVideoDuration()).setSupportRelation(supportRelation);
        mSmartVideoView.setUp(smartDataSource);

        mSmartVideoView.setTag(newsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        // The download bar shows only when the item has a download URL and is marked as an app
        // download; the controller then draws its current state and handles taps on the layout.
        if (newsBean.getAppDownloadUrl() == null
                || newsBean.isAppDownload() == false) {
            mDownloadLayoutParent.setVisibility(View.GONE);
        } else {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext)
                    .buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(),
                    mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        }
        resetVpBottomAd();
    }

    /**
     * Destroys and detaches a bottom ad still in the parent without animation; unlike
     * removeBottomAd, it neither reads nor clears mBottomAdView.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View childAt = mBottomAdParent.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                AdBaseView adBaseView = (AdBaseView) childAt;
                adBaseView.onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * Releases this holder's player through the player library's static release call.
     */
    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    /**
     * On recycle, clearing the tag comes first so any ad callback still in flight fails isBind.
     * The video is then released, pending load and shake runnables are cancelled, and the bottom
     * ad is removed without animation. The interstitial and this holder's clickable tips are
     * removed as well.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        //在这里也需要release
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    /**
     * On natural completion: cancels a pending bottom ad load, animates the bottom ad away, and
     * for non-ad items outside audit mode loads an interstitial with scene 2. With channel and
     * bean bound it reports playback and completion, notifies listeners, and sends the video-end
     * monitor with state "0" instead of the "1" used on reset.
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean fromUserClick, long position) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fromUserClick, position));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        //播放结束，尝试加载插屏广告
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode)
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
        }
        if (mChannelBean == null || mInfoStreamNewsBean == null) return;
        int adStatus = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_playing(mChannelBean,
                mInfoStreamNewsBean.getAccessCp(),
                mInfoStreamNewsBean.getCpKey(),
                fromUserClick, position, adStatus);
        PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), adStatus);
        notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                position, mSmartVideoView.getRealPlayDuration());
        if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
            MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                    .setVideoEnd(String.valueOf(position))
                    .setVideoState("0");
            MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
        }
    }

    /**
     * Bottom ads are tied to real playback start rather than to binding, so cards that never play
     * do not request them.
     */
    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    /**
     * Notifies the stream-wide video listener and the widget's event callback, each only when
     * present. newsId and both durations are passed through as given.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams prireRaWidgetParams, String newsId, long duration, long playDuration) {
        PrireRaStream.OnVideoEventListener listener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (listener != null) {
            listener.onVideoPlayComplete(newsId, duration, playDuration);
        }
        if (prireRaWidgetParams != null) {
            PrireRaEventCallback callback = prireRaWidgetParams.getPrireRaEventCallback();
            if (callback != null) {
                callback.onVideoPlayComplete(newsId, duration, playDuration);
            }
        }
    }

    @Override
    public void onPlayerWindowChanged(int videoPlayerWindowState) {
        //暂不关心
    }

    @Override
    public void onSlowPlayStatusChanged(boolean showing) {
    }

    /**
     * Requests one ad from the channel's interstitial place id. The request is sized in dp to the
     * player's current measured size and uses the Activity found from the context. The first
     * returned ad is filled; with no ad and logcat enabled, a generated full-size view is filled
     * instead. adScene is 1 from pause and 2 from completion, and it is passed through to the ad
     * place and the exposure event.
     */
    private void loadInterstitialAd(MultiChannel channelBean, InfoStreamNewsBean infoStreamNewsBean, int adScene) {
        String adId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) return;
        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, channelBean.getPositionId(),
                channelBean.getInterstitialADPlaceId(),
                1, false, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                        if (!CommonUtils.isEmpty(reqAdNum)) {
                            AdBaseView adBaseView = reqAdNum.get(0);
                            fillInterstitialAd(adBaseView, channelBean, infoStreamNewsBean, adScene);
                        } else if (DebugLogUtil.isLogcatEnable()) {
                            AdBaseView adBaseView = CardsItemVideoHolder.this.createInterstitialAd();
                            fillInterstitialAd(adBaseView, channelBean, infoStreamNewsBean, adScene);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {

                    }
                },
                new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, width))
                        .setHeight(DeviceUtils.px2dp(mContext, height))
                        .build());
    }

    /**
     * Builds a white, match-parent AdBaseView with a centered text label; used only for the logcat
     * fallback in loadInterstitialAd.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return adBaseView;
    }

    /**
     * Adds the ad to the player's ad place only while the same bean is still bound. The ad is
     * marked as shown, and the exposure event is logged, only when the ad place reports success.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView,  //
                                    MultiChannel channelBean, InfoStreamNewsBean infoStreamNewsBean, int adScene) {
        boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
        if (isBinding) {
            boolean addResult = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + addResult);
            if (addResult) {
                //只要添加成功，那么这个拿来展示的具体广告就已经展示过了
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get()
                                .append("sv", "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME")
                                .append("pid", channelBean.getPositionId())
                                .append("cid", channelBean.getId())
                                .append("adScene", adScene)
                                .append("adId", channelBean.getInterstitialADPlaceId())
                );
            }
        }
    }

    /**
     * Removes the ad place's content only when it currently holds an ad view.
     */
    private void removeInterstitialAd() {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }
}
