/*
 * Binds one video news card in a feed list to a SmartVideoView player and manages the ads shown
 * around it. setNewsBean lays out the card from its channel's video layout style, decides whether
 * the video plays in place, and sets up the player. The player then calls back into the holder on
 * start, pause, completion and reset, and those callbacks drive statistics, end-of-play reports
 * and ad loading. Once real playback starts, a bottom ad may be requested, slid open under the
 * player, shaken on a timer and reloaded on a timer. On pause or completion an interstitial ad may
 * be placed over the player. Ad responses are checked against the player's tag so results for a
 * card that has since been rebound are dropped, and onViewRecycled cancels pending work and
 * removes both ads.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.sdk.news.feed.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadControlManager;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadController;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.FontCacheUtil;
import tibl.g.g.g.g.infostream.db.DbUtils;
import tibl.sdk.news.feed.core.infostream.download.DownloadLayout;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.app.sdk.lib.core.infostream.newscard.FullscreenTipsUtils;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.infostream.newscard.presenter.MonitorReportManager;
import tibl.g.g.g.g.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewBaseAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.VideoBottomAdFrameLayout;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;
import tibl.g.g.g.g.infostream.stats.StatsAgent;
import tibl.g.g.g.g.infostream.ui.OnCustomClickListener;
import tibl.sdk.news.feed.core.infostream.widget.ImageViewWrapper;

/**
 * Serves as the adapter's view holder, the player's event listener and the interstitial ad place's
 * callback, so list binding, player events and ad placement all meet in this one object.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements
                OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {

    /**
     * Container of the title area, used as the anchor view when the clickable tips bubble is shown
     * for this holder.
     */
    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;
    /**
     * Holds at most one bottom ad view below the player; its height and alpha are animated when
     * the ad is shown or removed.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;

    /**
     * Wraps the player's thumbnail image view so the base class's image loading fills the video
     * cover like any other card image.
     */
    private ImageViewWrapper mImageViewWrapper;
    /**
     * True when the bound card has a video URL and in-place playback is allowed; recomputed on
     * every setNewsBean.
     */
    private boolean mDirectPlay;
    /**
     * True while a bottom ad show or hide animation runs; the periodic shake is skipped during
     * that time so the two animations do not overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once in the constructor, so a later change to the config response is not seen by
     * existing holders.
     */
    private boolean mIsAppMarketAuditMode = false;
    /**
     * Horizontal and vertical card paddings, applied to different views in setNewsBean depending
     * on the channel's layout style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private AppDownloadController mController;

    /**
     * Channel of the list this holder belongs to; it must be set through setInfoStreamChannelBean
     * before setNewsBean, which reads it without a null check.
     */
    private MultiChannel mChannelBean;

    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager displayManager,
                                boolean imagesFixWidthAndHeight, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, imagesFixWidthAndHeight, prireRaPage);

        mFlTitleView = itemView.findViewById(R.id.flTitle);
        // Assigns the title view field declared in the base class.
        mTitleTextView = itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // Fixes the player to a 16:9 aspect ratio (heightRatio 9, widthRatio 16).
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        // Must be created before initImages runs, because that method sizes this wrapper.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);
        // The ad place is given this holder as its callback and is later used to add and remove
        // interstitial ads over mSmartVideoView.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        // Gives the cover image a fixed size: the player's layout height and the base class's
        // child width.
        initImages();

        Resources res = context.getResources();
        mPaddingStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Assumes the config response and its data are present when the holder is built.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channel) {
        super.setInfoStreamChannelBean(channel);
        mChannelBean = channel;
    }

    @Override
    public void setTitleColor(int color) {
    }

    public void setTitleTextView(String text) {
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplays) {
        bitmapDisplays.add(mImageViewWrapper);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params){
        // Applies the configured title size to the player's own title view as well as the base
        // class views.
        super.setViewTextSize(params);

        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView videoPlayer = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoPlayer != null && mSmartVideoView == videoPlayer && videoPlayer.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView videoPlayer = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoPlayer != null &&
                mSmartVideoView == videoPlayer &&
                (videoPlayer.getState() == 4 ||
                        videoPlayer.getState() == 1);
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
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * Reports a finished or stopped video first to the global stream listener and then to the
     * page's event callback; either may be absent, and a null params skips the second one.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String cardId, long duration, long realPlayDuration){
        PrireRaStream.OnVideoEventListener videoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (videoEventListener != null){
            videoEventListener.onVideoPlayComplete(cardId, duration, realPlayDuration);
        }
        if (params != null){
            PrireRaEventCallback prireRaEventCallback = params.getPrireRaEventCallback();
            if (prireRaEventCallback != null){
                prireRaEventCallback.onVideoPlayComplete(cardId, duration, realPlayDuration);
            }
        }
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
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
    public void setNewsBean(NewsCardItem newsCardItem, int showPraiclickPosition) {
        super.setNewsBean(newsCardItem, showPraiclickPosition);
        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        mInfoStreamNewsBean = infoStreamNewsBean;
        mSmartVideoView.setTag(infoStreamNewsBean);

        mTitleTextView.setText(infoStreamNewsBean.getTitle());

        fillComBoxView(infoStreamNewsBean);

        // Style 3 or 4 selects the big-picture look, where the card title is hidden; the player
        // shows its own title unless titleHidden is passed to the data source.
        boolean bigPic = false;
        if (mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3) {
            bigPic = true;
        }

        if (bigPic) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        final boolean titleHidden = (bigPic);

        // Style 2 or 4 lays the card out edge to edge; the other styles pad the whole card. For
        // example, style 4 gives top padding 0, a hidden title and square player corners, style 2
        // keeps the title with side padding, and style 3 pads the whole card, hides the title and
        // keeps rounded corners.
        boolean singleType = (mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2);
        if (singleType) {
            // In edge-to-edge mode only the bottom is always padded; the top is padded only when
            // the title is shown above the player.
            itemView.setPadding(0, bigPic ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!bigPic) {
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

        // The first image is used as the video cover.
        String firstImage = infoStreamNewsBean.getImages().get(0);

        mImageViewWrapper.setImagePath(firstImage);
        setImageViews();

        String video = infoStreamNewsBean.getVideo();

        // App download cards count as ads here, which turns off fullscreen, related-video support
        // and bottom ads tied to non-ad cards.
        final boolean isAd = infoStreamNewsBean.isAd() || infoStreamNewsBean.isAppDownload();
        mIsAd = isAd;

        // In-place playback needs a video URL plus one of audit mode, a direct-play channel or the
        // stream forcing video play on list pages.
        mDirectPlay = !TextUtils.isEmpty(video)
                && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // Delayed title hiding needs channel auto-play, global auto-play and direct play, and is
        // applied only to big-picture cards.
        boolean delayHideTitle = mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay;
        mSmartVideoView.setDelayHideTitle(delayHideTitle && bigPic);

        // In audit mode with direct play the card itself is not clickable, so taps reach only the
        // player.
        itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                infoStreamNewsBean.getTitle(), infoStreamNewsBean.getDirectPlay(), video, infoStreamNewsBean.getClickUrl()));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            // Title taps open the item through the adapter's listener with false as the fourth
            // argument, while onClickRelation passes true; the read state and title color change
            // only the first time, and only when a listener exists.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //告诉前台，此条目的点击关联提示气泡可以关闭啦
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + itemClickListener);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, mPosition, infoStreamNewsBean, false, getItemClickExtraMap(null));
                        if (!infoStreamNewsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            infoStreamNewsBean.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen is offered only when the page's fullscreen style is nonzero, the card plays
        // in place and it is not an ad; style 2 also routes the fullscreen button to onClick.
        boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 &&
                mDirectPlay && !isAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // Related videos are supported only for non-ad cards that have a click URL.
        boolean supportRelation = !isAd && !TextUtils.isEmpty(infoStreamNewsBean.getClickUrl());
        SmartDataSource smartDataSource = new SmartDataSource(video, infoStreamNewsBean.getTitle(), titleHidden, infoStreamNewsBean.getVideoDuration())
                .setSupportRelation(supportRelation);
        // The player is set up with the new source and then tagged with the bean, which is the tag
        // isBind compares against.
        mSmartVideoView.setUp(smartDataSource);
        mSmartVideoView.setTag(infoStreamNewsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // Both a download URL and the app download flag are needed to show the download bar; the
        // controller is rebuilt for each binding and its current state applied to the layout.
        if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNewsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext)
                    .buildController(infoStreamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }

        // Clears any bottom ad left from a previous binding without animation.
        resetVpBottomAd();
    }

    private void initImages() {
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        // The height comes from the player's layout params, so this is whatever height the layout
        // declares, not a measured value.
        int height = layoutParams.height;
        int width = mLayoutChildsWidth;

        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        DebugLogUtil.d(TAG, "initImages video_height =  " + height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + width);
    }

    @Override
    public void onClick(View v) {
        // Runs the base class click handling for every view first; only the fullscreen button gets
        // extra work here.
        super.onClick(v);
        //告诉前台，此条目的点击关联提示气泡可以关闭啦
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if(v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            // Only fullscreen style 2 turns the button into an item open, flagged with the
            // "FullscreenBtn" click area, after recording the tap and removing the fullscreen
            // tips.
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> ret = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            ret = new HashMap<>();
            ret.put("DetailFullscreen", true);
            ret.put("ItemClickArea", (itemClickArea == null ? "Others" : itemClickArea));
        }

        return ret;
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isShowing) {
        if (isShowing && mChannelBean != null) {
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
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
        }

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }

            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
                    && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        //点击播放按钮后，关联提示气泡可以关闭啦
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        // With fullscreen style 2 the fullscreen tips may appear over the player; tapping them
        // removes them and records the dismissal.
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            if(FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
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
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);

        RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }

        return false;
    }

    /** ad view **/

    private AdBaseView mBottomAdView;
    /**
     * Owns the interstitial ad shown over the player.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    /**
     * Set in setNewsBean from the ad and app download flags.
     */
    private boolean mIsAd;

    /**
     * The argument is the repeat count passed to loadBottomAd; one instance is reused, so setArg
     * plus removeAndPostDelayed replaces any pending load instead of queuing a second one.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
        }
    };

    /**
     * Each run shakes the bottom ad and, through startBottomAdAnimator, posts itself again.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer integer) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Identity-based id of this holder, used as the key for the clickable tips bubble and in the
     * log tag.
     */
    private final int mViewHolderId = hashCode();
    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

    @Override
    public void onVideoPlayerAutoComplete(boolean isFullScreen, long playDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if ((mChannelBean != null) && (mInfoStreamNewsBean != null)) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
        }

        int videoType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;

        if (null != mChannelBean && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullScreen, playDuration, videoType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoType);
            // The card id passed on is the hexadecimal identity hash of the bean.
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), playDuration,
                    mSmartVideoView.getRealPlayDuration());

            // The video-end monitor is reported only once per bean and only if it has report URLs;
            // state "0" marks natural completion.
            if ((!mInfoStreamNewsBean.hasReportVEnd()) && (!CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd()))) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(playDuration)).setVideoState("0"));
            }
        }


    }

    @Override
    public void onVideoPlayerReset(boolean isFullScreen, long playDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullScreen, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();

        if ((mChannelBean != null) && (mInfoStreamNewsBean != null)) {
            int videoType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullScreen, playDuration, videoType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    playDuration, mSmartVideoView.getRealPlayDuration());
            if ((!mInfoStreamNewsBean.hasReportVEnd()) && (!CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd()))) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(playDuration)).setVideoState("1"));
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

        int videoType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;

        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), videoType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // 视频播放后，根据配置来申请底部广告
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onProgressChanged(int duration, long position, long current) {}

    @Override
    public void onSlowPlayStatusChanged(boolean slowPlay) {
    }

    @Override
    public void onPlayerWindowChanged(int windowState) {
    }

    @Override
    public void onClickAdStart() {
    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public boolean isClickableTipsShowing(){
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for any non-ad card and for ad cards that play in place.
        if(!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    /**
     * Does nothing when the channel has no interstitial ad id. The request is sized in dp from the
     * player's current measured size, so a player that has not been measured yet asks for a zero
     * size.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int scene) {
        final String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        Activity scanForActivity = SmartVideoUtils.scanForActivity(mContext);
        final int videoWidth = mSmartVideoView.getMeasuredWidth();
        final int videoHeight = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(scanForActivity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> result) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + result);
                // Only the first ad of the result is used; an empty result falls back to a
                // placeholder view only when logcat logging is on.
                if (!CommonUtils.isEmpty(result)) {
                    fillInterstitialAd(result.get(0), channel, bean, scene);
                } else if (DebugLogUtil.isLogcatEnable()) {
                    AdBaseView view = createInterstitialAd();
                    fillInterstitialAd(view, channel, bean, scene);
                }
            }

            @Override
            public void removeView(AdBaseView ad) {

            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(DeviceUtils.px2dp(mContext, videoHeight)).build());
    }

    /**
     * Removes the ad place only when it holds an ad view.
     */
    private void removeInterstitialAd() {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        // Public form without a follow-up action.
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * Compares by identity and is false for a null tag, so an ad result is used only while the
     * same bean is still bound to the view.
     */
    private static boolean isBind(View v, InfoStreamNewsBean tag) {
        return v.getTag() == tag && tag != null;
    }

    /**
     * mBottomAdView is cleared before any animation, so a second call while this one animates
     * finds nothing to remove. endAction runs even when there was no ad, which lets loadBottomAd
     * chain its fill step after this call either way.
     */
    private void removeBottomAd(boolean withAnim, final boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        mBottomAdView = null;

        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {
            // Touch is blocked and scrolling marked passive so the user cannot scroll the list
            // while the ad's height shrinks.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    float fraction = valueAnimator.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = animatedValue;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1.0f - fraction);
                    // When the list position is held, each frame scrolls by the height change. For
                    // example, a 300 px ad stepping from 300 to 250 gives d = -50, so the list
                    // scrolls by -50 px.
                    if (holdRvPosition) {
                        int d = animatedValue - last;
                        last = animatedValue;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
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
                    // The ad is destroyed and the list touch state restored only after the 340 ms
                    // animation ends.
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
            valueAnimator.setDuration(340).start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    private void resetVpBottomAd() {
        // Only the first child is destroyed as an ad before all children are removed.
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView) child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder bottom ad used when no real ad comes back and logcat logging is on; the padding
     * is in raw pixels.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView<>(mContext);
        adView.setBackgroundColor(0xFFFFFFFF);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));

        return adView;
    }

    /**
     * Placeholder interstitial filling its parent, used under the same logging condition.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView<>(mContext);
        adView.setBackgroundColor(0xFFFFFFFF);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));

        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel channel, final InfoStreamNewsBean bean, final int repeat) {
        // The ad's height is raised to at least 93 dp before it is revealed.
        final int defHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets showViewAnim remove the layout listener that is created after
        // it.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        // Grows the container height from 0 to the ad's height with a fade-in over 340 ms, then
        // switches the height to wrap content so later ad layout changes are followed.
        FnRunnable showViewAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull final Integer realHeight) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + realHeight);
                adView.removeOnLayoutChangeListener(listener[0]);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, realHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) valueAnimator.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(valueAnimator.getAnimatedFraction());
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // The negative top margin used while measuring is reset to 0 as the reveal
                        // starts.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        lp.height = -2;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                valueAnimator.setDuration(340).start();
            }
        };

        listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                int h = b - t;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + h);
                // Each positive layout restarts a 500 ms delay before the reveal, so the animation
                // uses the height the ad settles on. For example, a 60 px layout on a 3x screen is
                // raised to 279 px.
                if (h > 0) {
                    h = Math.max(defHeight, h);

                    mBottomAdParent.removeCallbacks(showViewAnim);
                    mBottomAdParent.postDelayed(showViewAnim.setArg(h), 500);
                }
            }
        };
        adView.addOnLayoutChangeListener(listener[0]);

        // The container stays invisible with alpha 0, and the ad sits 200 dp above its slot, until
        // the layout listener starts the reveal.
        mBottomAdParent.setVisibility(View.INVISIBLE);

        adView.setShowedOnScreen(true);
        // The ad becomes the current bottom ad before it is visible, so removeBottomAd and the
        // shake timer already see it.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
        lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lp);
        mBottomAdParent.setAlpha(0f);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeat);
        // 记录上次的 position
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel channel, InfoStreamNewsBean bean, int scene) {
        // The ad is dropped unless the bean it was requested for is still bound.
        boolean isBindView = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBindView);
        if (isBindView) {
            // Exposure is marked and counted only when the ad place accepts the view.
            boolean b = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + b);
            if (b) {
                adView.setShowedOnScreen(true);

                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                                .append("sv", "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME")
                                .append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", scene)
                                .append("adId", channel.getInterstitialADPlaceId())
                );
            }
        }
    }

    /**
     * Does nothing when the channel has no bottom ad id. The request gives the player's width in
     * dp and a height of 0.
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int repeat) {
        final String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        final int videoWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> result) {
                // A result for a bean no longer bound is ignored, and the repeat timer is not
                // rescheduled.
                boolean isBindView = isBind(mSmartVideoView, bean);
                long delay = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + result + ", isBinding:" + isBindView + ", repeatInterval:" + delay);
                if (isBindView) {
                    AdBaseView adView = CommonUtils.getListIndex(result, 0);
                    if (adView == null && DebugLogUtil.isLogcatEnable()) {
                        adView = createBottomAd();
                    }
                    if (adView != null) {
                        final AdBaseView finalAdView = adView;
                        // Any current bottom ad is slid away first; the new one is filled and its
                        // shake timer scheduled without an immediate shake.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalAdView, channel, bean, repeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // A positive repeat delay schedules the next load with the count raised by
                    // one, whether or not this load produced an ad.
                    if (delay > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), delay);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView ad) {
                // When the SDK withdraws its ad, the bottom ad is slid away.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(0).build());
    }

    private void loadBottomAdWhenVideoStart() {
        // No bottom ad is requested without an ad id, for ad cards, at list position 0, or in
        // audit mode.
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode) {
            return;
        }

        itemView.removeCallbacks(mLoadBottomAdRunnable);
        // insertRule 0: load right away; N > 0: load when this is the first bottom ad, the same position as
        // the last one, or at least N non-ad video cards lie between this position and the last bottom ad
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());

        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
        // A negative insertRule schedules nothing.
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
        } else if (insertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else {
                List<NewsCardItem> data = mAdapter.getData();
                boolean b = false;
                int adCount = 0;

                // 计算两次视频播放之间共有多少个短视频
                int start = Math.min(mPosition, lastPosition);
                int end = Math.max(mPosition, lastPosition);
                if (!CommonUtils.isEmpty(data)) {
                    // Only cards strictly between the two positions are counted, and the loop
                    // stops once the count reaches insertRule. For example, with insertRule 2,
                    // last position 3 and current position 8, items 4 to 7 are checked; if items 5
                    // and 6 are non-ad cards of display type 1003 or 9, the count reaches 2 at
                    // item 6 and the load is scheduled.
                    for (int i = start + 1; i < end; i++) {
                        NewsCardItem cardItem = CommonUtils.getListIndex(data, i);
                        if (cardItem instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
                            if ((bean.getDisplay() == 1003
                                    || bean.getDisplay() == 9)
                                    && !bean.isAd()) {
                                adCount++;
                            }
                        }

                        if (adCount >= insertRule) {
                            b = true;
                            break;
                        }
                    }

                } else {
                    // Without adapter data the load is skipped.
                    b = false;
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + adCount + ", start:" + start + ", end:" + end);
                if (b) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                }
            }
        }
    }

    /**
     * Does nothing without a positive shake interval or a current bottom ad, which also stops the
     * cycle once the ad is removed. When first is true and no show or hide animation runs, it
     * shakes the container horizontally by 3 dp, 200 ms per run, repeated twice for 600 ms in
     * total.
     */
    private void startBottomAdAnimator(boolean first) {
        long interval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + first + ", animInterval:" + interval + ", mBottomAdView:" + mBottomAdView);
        if (interval > 0 && mBottomAdView != null) {
            if (first && !mIsShowOrHideAnimRunning) {
                int translationOffset = DensityUtils.dp2px(getContext(), 3);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
                        0, -translationOffset, 0, translationOffset, 0
                ).setDuration(200);
                anim.setRepeatCount(2);
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.start();
            }
            // Re-posts the shake runnable, which calls back with first set to true, so the shake
            // repeats every interval until the ad goes away.
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, interval);
        }
    }
}
