/*
 * Binds one video news card, which may also be a video ad or an app-download item, into a list
 * row. It sets padding, title visibility and the rules for tapping versus playing in place, then
 * hands a data source to the embedded SmartVideoView. When playback really starts, the card may
 * schedule a bottom banner ad under the player. Whether it does depends on the configured
 * insertion rule, counted from the last row in the channel that showed one. Pause and completion
 * animate that banner away, may lay an interstitial over the player, and report statistics and
 * completion callbacks. setInfoStreamChannelBean must run before setNewsBean. Ad callbacks compare
 * the player's tag with the bean they were loaded for, so a rebound or recycled row ignores stale
 * results.
 */
package ticl.h.h.h.h.infostream.newscard.item;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadControlManager;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadController;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.FontCacheUtil;
import ticl.h.h.h.h.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.newscard.ClickableTipsUtils;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.FullscreenTipsUtils;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.infostream.newscard.presenter.MonitorReportManager;
import ticl.h.h.h.h.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.infostream.stats.StatsAgent;
import ticl.h.h.h.h.infostream.ui.OnCustomClickListener;
import ticl.h.h.h.h.infostream.widget.ImageViewWrapper;

/**
 * Serves as the row's view holder, as the listener for the player's events, and as the callback
 * target of the ad place that overlays interstitials on the player.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder
        implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private ImageViewWrapper mImageViewWrapper;
    private AdBaseView mBottomAdView;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private MultiChannel mChannelBean;
    /**
     * True only when the bean has a play URL and one of these holds: audit mode, a direct-play
     * channel, or list-page forced play. It decides whether a tap plays in place or opens the
     * item.
     */
    private boolean mDirectPlay;
    private boolean mIsAd;
    /**
     * Set for the duration of the bottom-ad grow and collapse animations. startBottomAdAnimator
     * skips the shake while it is true, so the two animations never overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once at construction from the loaded config. While true, title clicks, bottom ads and
     * interstitials are all suppressed.
     */
    private boolean mIsAppMarketAuditMode = false;
    /**
     * A single reusable instance, so itemView.removeCallbacks can cancel any pending load. setArg
     * stores the repeat count that loadBottomAd receives before the runnable is posted.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };
    /**
     * Posted every shake interval by startBottomAdAnimator, which it calls with true. That shakes
     * the ad and reposts this runnable, forming a loop that ends when mBottomAdView is null or
     * removeBottomAd cancels it.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * Identity hash of this holder. It keys the shared clickable-tips helper and also names the
     * log tag.
     */
    private final int mViewHolderId;
    private String TAG;

    private RelativeLayout mDownloadLayoutParent ;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private AppDownloadController mController;


    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean needSetSelected,
                                PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, needSetSelected, prireRaPage);
        // Computed once, so the tips helper and the log tag keep the same id for the holder's
        // whole life.
        mViewHolderId = hashCode();
        TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mTitleTextView = itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        // Corners use the shared image radius, and 9/16 fixes the player at a 16:9 aspect.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        // The player's thumbnail is wrapped so the base class's bitmap loading can fill it like
        // any other card image.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;

        mDownloadLayoutParent = itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = itemView.findViewById(R.id.cards_video_app_name);

        // The ad place attaches interstitial ads on top of this player and reports back through
        // this holder's Callback methods.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName,"fonts/Roboto-Light.ttf", context);
        initImages();

        final Resources resources = context.getResources();
        mPaddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        // The two paddings are applied at bind time, either on itemView or on its inner views,
        // depending on the layout style.
        mPaddingTopOrBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Requires the config response and its data to be loaded before any holder is constructed.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Left empty, so title colour changes through this hook don't touch this card.
     */
    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Left empty; the title text is set directly in setNewsBean instead.
     */
    public void setTitleTextView(String title) {
    }

    /**
     * 设置文章标题大小
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // Also sizes the title overlay drawn inside the player, alongside the card title handled
        // by the base call.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        // Public form with no completion action.
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * Detaches the current bottom ad and cancels its shake loop first. endAction runs once removal
     * is finished: at once when no ad is attached or without animation, and after the 340 ms
     * collapse otherwise.
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if(endAction != null){
                endAction.run();
            }
            return;
        }
        // Cleared before the animation starts, so a second call during the collapse finds no ad
        // and just runs its own endAction, and the shake loop stops.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {
            // Touch is blocked and the list is marked as scrolling passively for the collapse.
            // Both flags are restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int selfHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(selfHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Height at the previous frame, used to compute per-frame deltas.
                private int last = selfHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = value;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1 - fraction);
                    if (holdRvPosition) {
                        // d is the shrink since the last frame and is zero or negative. For
                        // example, going from 300 px to 280 px gives d = -20, and the list is
                        // scrolled by that amount so the collapse is offset when holdRvPosition is
                        // set.
                        int d = value - last;
                        last = value;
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
                    // Teardown happens only at the end, so the ad stays visible while it fades and
                    // shrinks. The ad view is then destroyed and the list restored.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();

                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if(endAction != null){
                        endAction.run();
                    }
                }
            });
            animator.setDuration(340);
            animator.start();
        } else {
            // Immediate path, used on recycle, where no animation is wanted.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if(endAction != null){
                endAction.run();
            }
        }
    }

    /**
     * Clears any ad view that a previous binding left in the bottom container. Only the first
     * child is destroyed, and only if it is an AdBaseView; then the container is emptied and
     * hidden.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View view = mBottomAdParent.getChildAt(0);
            if (view instanceof AdBaseView) {
                ((AdBaseView) view).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图文混排数据
     */
    @Override
    public void setNewsBean(NewsCardItem newsItemBean, int position) {
        super.setNewsBean(newsItemBean, position);
        // Callers must pass an InfoStreamNewsBean; any other NewsCardItem throws
        // ClassCastException here.
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsItemBean;
        mInfoStreamNewsBean = newsBean;
        mSmartVideoView.setTag(newsBean);
        mTitleTextView.setText(newsBean.getTitle());
        fillComBoxView(newsBean);
        // Style 3 or 4 hides the title, and style 2 or 4 removes the border. So style 4 does both,
        // 3 hides only the title, 2 removes only the border, and any other style does neither.
        final int videoLayoutStyle = mChannelBean.getVideoLayoutStyle();
        final boolean hideTitle = videoLayoutStyle == 4 || videoLayoutStyle == 3;
        final boolean hideTitleBar;
        if (hideTitle) {
            mTitleTextView.setVisibility(View.GONE);
            hideTitleBar = true;
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
            hideTitleBar = false;
        }
        final boolean hideVideoBorder = videoLayoutStyle == 4 || videoLayoutStyle == 2;
        if (hideVideoBorder) {
            // Borderless: itemView gets no side padding, so the video spans the full width, and
            // the side padding moves onto the info box and the title. Top padding is dropped when
            // the title is hidden.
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
            // Bordered: padding goes on itemView, and the inner views are reset to zero because a
            // recycled holder may still carry the borderless padding from an earlier bind.
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        final List<String> images = newsBean.getImages();
        // The bean must carry at least one image; an empty list throws here.
        final String imagePath = images.get(0);

        mImageViewWrapper.setImagePath(imagePath);

        setImageViews();

        final String playUrl = newsBean.getVideo();
        // App-download items count as ads for fullscreen support, relation links and clickable
        // tips.
        mIsAd = newsBean.isAd() || newsBean.isAppDownload();

        // For example, a bean with a URL on a non-direct-play channel, outside audit mode and
        // without forced list play, gets false, and taps go to item click instead.
        mDirectPlay = !TextUtils.isEmpty(playUrl)
                && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // The title is hidden with a delay only when all four hold: the channel autoplays, global
        // autoplay is on, the item plays directly, and the title is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);

        //设置整个item总监听事件
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        // Logs the raw direct-play value from the bean, which is separate from the computed
        // mDirectPlay.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                newsBean.getTitle(), newsBean.getDirectPlay(), playUrl, newsBean.getClickUrl()));


        //设置文章标题点击事件
        if (mIsAppMarketAuditMode) {
            // In audit mode, tapping the title does nothing.
            mTitleTextView.setOnClickListener(null);
        } else {
            // A title tap dismisses this holder's tips and opens the item through the adapter's
            // listener. Only the first open marks the bean read and recolours the title.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, mPosition, newsBean, false, getItemClickExtraMap(null));
                        if (!newsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            newsBean.setRead(true);
                        }
                    }
                }
            });
        }


        // Fullscreen needs a non-zero fullscreen style, in-place play, and a non-ad item.
        final boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0
                && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);

        // Only style 2 routes the fullscreen button to this holder's onClick, which opens the item
        // with the fullscreen extras.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // Related-content links are offered only for non-ad items that have a click URL.
        final boolean supportRelation = !mIsAd && !TextUtils.isEmpty(newsBean.getClickUrl());
        SmartDataSource dataSource = new SmartDataSource(playUrl, newsBean.getTitle(), hideTitleBar, newsBean.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);

        // The tag is the bean itself; isBind compares it by identity to drop ad results for a
        // different binding.
        mSmartVideoView.setTag(newsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // The download bar needs both a non-null download URL and the app-download flag. Otherwise
        // it is hidden, so a reused row doesn't keep another item's bar.
        if(newsBean.getAppDownloadUrl()!=null&&newsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());

            AppDownloadControlManager controllerManager = AppDownloadControlManager.getInstance(mContext);
            AppDownloadController controller = controllerManager.buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController = controller;
            // Re-applies the controller's current state to the layout, so the button reflects the
            // download as it stands now, not a default state.
            controller.setState(controller.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        }else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        // Removes any bottom ad left from this row's previous binding.
        resetVpBottomAd();
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        mChannelBean = channelBean;
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> dataMap = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            dataMap = new HashMap<>();
            dataMap.put("DetailFullscreen", true);
            if (itemClickArea == null) {
                itemClickArea = "Others";
            }
            dataMap.put("ItemClickArea", itemClickArea);
        }
        return dataMap;
    }

    /**
     * @return 当前播放器是否为本viewHolder里的SmartVideoView且未播放完成
     */
    @Override
    public boolean hasSmartVideoViewFocus() {
        // Compares the process-wide current player by identity with this holder's player, and
        // excludes state 6.
        final SmartAbsVideoView currentSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartVideoView != null
                && mSmartVideoView == currentSmartVideoView
                && currentSmartVideoView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        // Counts as playing only when this holder owns the current player and its state is 4 or 1.
        final SmartAbsVideoView currentSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartVideoView != null
                && mSmartVideoView == currentSmartVideoView
                && (currentSmartVideoView.getState() == 4
                || currentSmartVideoView.getState() == 1);
    }

    /**
     * Whether the video of this item plays in place in the list.
     */
    @Override
    public boolean canPlayDirectly() {
        // Value computed at the last setNewsBean.
        return mDirectPlay;
    }

    @Override
    public void playIfNeed() {
        final int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + state + ", mDirectPlay:" + mDirectPlay);
        // Only in-place items autoplay. Any interstitial left from a pause is removed first so it
        // doesn't cover the video.
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public boolean backPress() {
        // Never consumes the back key.
        return false;
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        // Releases the player only if it is this one; the static helper receives this holder's
        // view.
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the item click first; after that, any tap on the row dismisses
        // this holder's tips.
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            // Re-checks the style before acting on the fullscreen button, because the button
            // listener may still be attached from an earlier bind.
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                final RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                // Counts the fullscreen-button click for this channel.
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    /**
     * Called when the player's start control is tapped. Without in-place play, the tap is
     * forwarded to itemView as an item click and true is returned. Otherwise it reports the
     * direct-play stat, sends the click monitor once, records history for non-ads, may show
     * fullscreen tips, and returns false.
     */
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        } else {
            if (mChannelBean != null && mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

                // 上报点击
                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    // The click monitor is reported only once per bean, and only when it has
                    // monitor URLs.
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean()
                            .setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }

                // History is stored only when the host supports a history list and the bean isn't
                // an ad.
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                    // 历史记录
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            final boolean isVideoFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2;
            // In-player fullscreen tips appear only under style 2 and when the tips helper allows
            // it. Tapping them removes them and records the dismissal.
            if (isVideoFullscreen && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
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
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom-ad scheduling waits for real playback, not for the start tap.
        loadBottomAdWhenVideoStart();
    }

    /**
     * Schedules a bottom-ad load after the configured first-show delay. It skips channels without
     * a bottom ad id, ad beans, row 0 and audit mode. A rule of 0 always loads; a negative rule
     * never does. A positive rule loads when the channel has no previous bottom-ad row, when the
     * previous row is this one, or when at least that many non-ad video items lie strictly between
     * the two rows.
     */
    private void loadBottomAdWhenVideoStart() {
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
                || mInfoStreamNewsBean.isAd()
                || mPosition == 0
                || mIsAppMarketAuditMode) {
            return;
        }
        // Drops a pending load from an earlier start, so only one delayed load is queued.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        final int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        final long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        // Keyed by channel id and written by fillBottomAd; it is null until the channel shows its
        // first bottom ad.
        final Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
        } else if (insertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else {
                int count = 0;
                final List<NewsCardItem> items = mAdapter.getData();
                final int start = Math.min(mPosition, lastPosition);
                final int end = Math.max(mPosition, lastPosition);
                boolean needLoadAd = false;
                if (!CommonUtils.isEmpty(items)) {
                    // Bounds are exclusive, so neither endpoint row is counted. For example, last
                    // = 2, current = 7 and rule = 2 scan indexes 3 to 6.
                    for (int i = start + 1; i < end; i++) {
                        final NewsCardItem tmp = CommonUtils.getListIndex(items, i);
                        if (tmp instanceof InfoStreamNewsBean) {
                            final InfoStreamNewsBean bean = (InfoStreamNewsBean) tmp;
                            final int display = bean.getDisplay();
                            // Only items whose display is 1003 or 9 count as videos here.
                            final boolean isVideo = display == 1003
                                    || display == 9;
                            if (isVideo && !bean.isAd()) {
                                count++;
                            }
                        }
                        // Checked after every index, so the scan stops as soon as the count
                        // reaches the rule. In the example above, qualifying items at 4 and 6 stop
                        // the scan at 6 with count 2.
                        if (count >= insertRule) {
                            needLoadAd = true;
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart "
                        + "lastPosition:" + lastPosition
                        + ", mPosition:" + mPosition
                        + ", insertRule:" + insertRule
                        + ", count:" + count
                        + ", start:" + start
                        + ", end:" + end);
                // When too few videos lie in between, nothing is scheduled for this start.
                if (needLoadAd) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                }
            }
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {
        // Logs a fullscreen-button exposure each time the control panel appears under style 2.
        if (visibility && mChannelBean != null) {
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    /**
     * Player events this card doesn't use; left empty.
     */
    @Override
    public void onSlowPlayStatusChanged(boolean slow) {
    }

    @Override
    public void onClickAdStart() {
    }

    @Override
    public void onClickAdClose() {
    }

    @Override
    public void onPlayerWindowChanged(int state) {
    }

    @Override
    public void onProgressChanged(int percent, long currentProgress, long videoDuration) {
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long videoDuration) {
        // On natural completion, the pending bottom-ad load is cancelled, the bottom ad collapses,
        // and for non-ads outside audit mode an interstitial is requested with scene 2.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, videoDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            // Content type is 1 for ads and 2 otherwise; the pause and reset handlers use the same
            // rule.
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean,
                    mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(),
                    fullscreen,
                    videoDuration,
                    contentType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean,
                    mInfoStreamNewsBean.getCpKey(),
                    contentType);

            // The trace id is the hex identity hash of the bean. Reset derives it the same way, so
            // listeners receive one id per bean.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    videoDuration,
                    mSmartVideoView.getRealPlayDuration());

            // 上报视频播放完成
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // The video-end monitor is reported once per bean, with video state "0" for
                // completion; reset sends "1".
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(videoDuration))
                        .setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        // Pausing cancels the pending load and collapses the bottom ad, like completion, and
        // requests an interstitial with scene 1.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null
                && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    /**
     * Sends completion to the stream-wide video listener and then to the page's event callback.
     * Each one is skipped when absent.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams prireRaWidgetParams, String traceId, long videoDuration, long watchDuration) {
        final PrireRaStream.OnVideoEventListener videoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (videoEventListener != null) {
            videoEventListener.onVideoPlayComplete(traceId, videoDuration, watchDuration);
        }
        if (prireRaWidgetParams != null) {
            final PrireRaEventCallback callback = prireRaWidgetParams.getPrireRaEventCallback();
            if (callback != null) {
                callback.onVideoPlayComplete(traceId, videoDuration, watchDuration);
            }
        }
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long videoDuration) {
        // On reset, the pending bottom-ad load and the interstitial are removed, but the bottom ad
        // is left in place. Playing stats and the completion notification are still sent, with the
        // real watch duration.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, videoDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean,
                    mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(),
                    fullscreen,
                    videoDuration,
                    contentType);

            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    videoDuration,
                    mSmartVideoView.getRealPlayDuration());

            // 上报视频播放完成
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(videoDuration))
                        .setVideoState("1"));
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");

        // The tag is cleared before anything else, so ad callbacks still in flight fail isBind and
        // don't fill a recycled row.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);

        // Both posted runnables are cancelled, and the bottom ad is dropped without animation
        // because the row is leaving the screen.
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    //设置图片View
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Registers the thumbnail wrapper as this card's only image view for bitmap loading.
        imageViews.add(mImageViewWrapper);
    }

    /**
     * Fixes the thumbnail decode size at construction, using the base class's child width and the
     * player's layout-param height.
     */
    private void initImages() {
        final ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        final int video_width = mLayoutChildsWidth;
        final int video_height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True only when the single tips view held by the helper belongs to this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for non-ads, and for ads that play in place, anchored in the title frame.
        if (!mIsAd || canPlayDirectly()) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        final RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    /**
     * Requests one list ad sized to the player's measured width in dp, with height 0. Results are
     * used only if the player is still bound to the same bean.
     */
    private void loadBottomAd(MultiChannel channelBean, InfoStreamNewsBean bean, int repeatTimes) {
        final String adId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeatTimes);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        final int adWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext,
                channelBean.getPositionId(), adId, 1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(final List<AdBaseView> reqAdNum) {
                        // A scroll or rebind during the request changes the tag, which discards
                        // the result and also stops the repeat loop.
                        final boolean isBinding = isBind(mSmartVideoView, bean);
                        final long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum
                                + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                        if (isBinding) {
                            AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                            // With no ad returned, a local placeholder is used only when logcat
                            // debugging is on.
                            if (adView == null && DebugLogUtil.isLogcatEnable()) {
                                adView = createBottomAd();
                            }
                            if (adView != null) {
                                final AdBaseView finalAdView = adView;
                                // The new ad is filled only after the old one has collapsed; when
                                // no ad is attached, the end action runs at once.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void v) {
                                        fillBottomAd(finalAdView, channelBean, bean, repeatTimes);
                                        // Passing false starts the shake timer without shaking
                                        // immediately, since the ad is still growing in.
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }
                            // Reloads after the repeat delay with repeatTimes + 1, even when no ad
                            // came back, as long as the row is still bound.
                            if (repeatInterval > 0) {
                                CommonUtils.removeAndPostDelayed(itemView,
                                        mLoadBottomAdRunnable.setArg(repeatTimes + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        // When the SDK asks to remove the ad, it is collapsed with animation.
                        CardsItemVideoHolder.this.removeBottomAd(true, false);
                    }
                }, new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, adWidth))
                        .setHeight(0)
                        .build());
    }

    /**
     * Placeholder bottom ad, created only when logcat debugging is on and the SDK returned
     * nothing.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Runs only while an ad is attached and the shake interval is positive. On the true path, and
     * only when no show or hide animation is running, it shakes the container sideways by 3 dp. In
     * every case it then reposts the shake runnable after the interval.
     */
    private void startBottomAdAnimator(boolean isDirectlyFromRecyclerView) {
        long interval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + isDirectlyFromRecyclerView + ", animInterval:" + interval + ", mBottomAdView:" + mBottomAdView);
        if (interval > 0 && mBottomAdView != null) {
            if (isDirectlyFromRecyclerView && !mIsShowOrHideAnimRunning) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0,
                        -DensityUtils.dp2px(getContext(), 3),
                        0,
                        DensityUtils.dp2px(getContext(), 3),
                        0)
                        .setDuration(200);
                // A repeat count of 2 plays the 200 ms shake three times, about 600 ms in all.
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, interval);
        }
    }

    /**
     * Identity comparison against the view's tag; a null bean always gives false.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        return view.getTag() == bean && bean != null;
    }

    /**
     * Requests one ad sized to the player's measured width and height in dp. The context is
     * resolved to its Activity for the request. The SDK's remove callback is ignored here.
     */
    private void loadInterstitialAd(MultiChannel channelBean, InfoStreamNewsBean bean, int scene) {
        final String adId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        final int adWidth = mSmartVideoView.getMeasuredWidth();
        final int adHeight = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity,
                channelBean.getPositionId(), channelBean.getInterstitialADPlaceId(), 1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(final List<AdBaseView> reqAdNum) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                        // Uses the first returned ad, or the local placeholder when the list is
                        // empty and logcat debugging is on.
                        if (!CommonUtils.isEmpty(reqAdNum)) {
                            fillInterstitialAd(reqAdNum.get(0), channelBean, bean, scene);
                        } else if (DebugLogUtil.isLogcatEnable()){
                            AdBaseView adView = createInterstitialAd();
                            fillInterstitialAd(adView, channelBean, bean, scene);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                    }
                }, new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, adWidth))
                        .setHeight(DeviceUtils.px2dp(mContext, adHeight))
                        .build());
    }

    private void removeInterstitialAd() {
        // Removes the overlay only when one is attached.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * The overlay is added only if the player is still bound to the same bean. addAdPlace may
     * refuse, and only an accepted ad is marked shown and logged with its scene.
     */
    private void fillInterstitialAd(@NonNull final AdBaseView adView, MultiChannel channel, InfoStreamNewsBean bean, int scene) {
        final boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME")
                        .append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("adScene", scene)
                        .append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Full-size placeholder interstitial, used only for debugging when the SDK returns nothing.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Adds the ad to an invisible, transparent container, shifted up by 200 dp. It waits for the
     * ad's layout to settle and then grows the container from 0 to the measured height. It also
     * records the impression and this row as the channel's last bottom-ad row.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel channel,
                              final InfoStreamNewsBean bean, int repeatTimes) {

        // Smallest height the grow animation targets.
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable remove a listener that is created after it.
        final View.OnLayoutChangeListener[] laySelf = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> animRunnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull final Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // Measurement stops once the animation begins, so later layouts don't restart it.
                adView.removeOnLayoutChangeListener(laySelf[0]);
                final ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        params.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(params);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                        // After the grow, the container returns to WRAP_CONTENT, so a later size
                        // change in the ad isn't clipped by a fixed height.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // Clears the -200 dp offset set on add; the ad is added below with
                        // MarginLayoutParams, which this cast relies on.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        params.topMargin = 0;
                        adView.setLayoutParams(params);
                    }
                });
                animator.setDuration(340);
                animator.start();

            }
        };

        //当广告填充后，获取当前view内容的真实高度 + minHeight的最大值，作为显示动画的高度
        laySelf[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only positive heights schedule the animation; an empty first layout is ignored.
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    // For example, an ad laid out at 150 px on a density-3 screen animates to 279
                    // px, which is 93 dp.
                    final int lastHeight = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(animRunnable);
                    // Each new layout restarts the 500 ms wait, so the animation starts only once
                    // the ad has stopped resizing.
                    mBottomAdParent.postDelayed(animRunnable.setArg(lastHeight), 500);
                }
            }
        };
        adView.addOnLayoutChangeListener(laySelf[0]);

        // Invisible rather than gone, so the ad still lays out and fires the listener above.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        // Set here, after removeBottomAd has cleared it, which makes this the ad that later
        // removal and shaking act on.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, params);
        mBottomAdParent.setAlpha(0f);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeatTimes);
        // Becomes the reference row for the insertion rule on later video starts in this channel.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }
}
