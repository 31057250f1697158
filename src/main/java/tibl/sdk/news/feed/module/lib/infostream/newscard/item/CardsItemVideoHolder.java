/*
 * Binds one feed news item to an inline video card: it decides whether the video plays in place or
 * a tap opens the item, and it runs two kinds of ads around playback. setNewsBean sets up the
 * layout, padding, click handlers, fullscreen support, the player's data source and an optional
 * app-download bar. The player then reports back through the OnSmartVideoEventListener methods.
 * When playback really starts, a bottom ad may be scheduled under the video, gated by a
 * per-channel last-ad position in InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION; pausing or
 * finishing removes it and may load an interstitial over the player through SmartVideoViewAdPlace.
 * Posted runnables and ad views hang off itemView and mBottomAdParent, so onViewRecycled cancels
 * and tears them down before reuse, and ad callbacks compare the player's tag with the bean they
 * were requested for.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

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

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadController;
import tibl.repack.sdk.smart.info.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FontCacheUtil;
import tibl.sdk.core.lib.module.app.infostream.db.DbUtils;
import tibl.repack.sdk.smart.info.core.infostream.download.DownloadLayout;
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
import tibl.repack.sdk.smart.info.infostream.R;

/**
 * The three roles let the list drive playback (IVideoViewHolder), let the player report state
 * changes (OnSmartVideoEventListener), and let the interstitial placement call back into this
 * holder, which is passed to it as the callback.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {
    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private AppDownloadController mController;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * True for ad items and app-download items. It disables fullscreen and the relation link, and
     * keeps clickable tips off unless the item also plays directly.
     */
    private boolean mIsAd;
    /**
     * Needs a non-empty video URL plus audit mode, a direct-play channel or forced list playback;
     * when false, a tap on start is turned into an item click by onClickStart.
     */
    private boolean mDirectPlay;// 是否需要直接播放视频
    /**
     * Read once from dimens. setNewsBean applies these either to itemView or to the inner title
     * and info views, depending on the channel's video layout style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Set during the show and hide height animations and read by startBottomAdAnimator, so the
     * periodic shake never starts while the slot is growing or shrinking.
     */
    private boolean mIsShowOrHideAnimRunning = false;//列表广告显示隐藏动画是否在运行
    private MultiChannel mChannelBean;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    /**
     * Assigned in fillBottomAd and set back to null at the start of removeBottomAd; null means no
     * bottom ad, which also stops the shake loop.
     */
    private AdBaseView mBottomAdView; //当前底部广告view
    private boolean mIsAppMarketAuditMode = false;// 应用市场审核模式，所有视频都直接播放，并且屏蔽掉底部广告和插屏
    /**
     * Its Integer argument becomes the repeat count passed to loadBottomAd. The channel and bean
     * are read from the fields when it runs, not when it is posted. It is posted on itemView so
     * onViewRecycled can cancel it.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, arg);
        }
    };
    /**
     * Re-entry point of the periodic shake: startBottomAdAnimator(true) reposts this same runnable
     * while a bottom ad exists.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };
    /**
     * Fixed identity of this holder, used as the key for ClickableTipsUtils and in the log TAG, so
     * tips added and removed across binds refer to the same holder.
     */
    private final int mViewHolderId = hashCode();
    // 日志TAG
    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

    /**
     * initImages must run after mImageViewWrapper exists, because it sizes that wrapper from
     * mLayoutChildsWidth and the player's layout height. The player is forced to a 16:9
     * width-to-height ratio before that.
     */
    public CardsItemVideoHolder(@NonNull Context context, View view, @NonNull BitmapDisplayManager bitmapDisplayManager, boolean cardItemFillScreen, PrireRaPage prireRaPage) {
        super(context, view, bitmapDisplayManager, cardItemFillScreen, prireRaPage);
        mFlTitleView = view.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) view.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) view.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = view.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        // Wrapping the player's thumbnail view lets the base class image pipeline load the cover
        // through addImageViews.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;
        mDownloadLayoutParent = (RelativeLayout) view.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) view.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) view.findViewById(R.id.cards_video_app_name);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        initImages();
        Resources res = context.getResources();
        mPaddingStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Audit mode is read only here, so an existing holder keeps the value it was created with
        // even if the config response later changes.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * The channel is kept because setNewsBean and every ad and stats path read its layout style,
     * ad ids and position id; it has to be set before setNewsBean, which dereferences it.
     */
    @Override
    public void setInfoStreamChannelBean(MultiChannel bean) {
        super.setInfoStreamChannelBean(bean);
        mChannelBean = bean;
    }

    public void setTitleTextView(String str) {
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast requires every item bound here to be an InfoStreamNewsBean. The bean is stored
        // for later player callbacks and set as the player's tag, so isBind can later tell whether
        // the holder was rebound while an ad request was in flight.
        final InfoStreamNewsBean infoStreamNews = (InfoStreamNewsBean) newsBean;
        mInfoStreamNewsBean = infoStreamNews;
        mSmartVideoView.setTag(infoStreamNews);
        mTitleTextView.setText(infoStreamNews.getTitle());
        fillComBoxView(infoStreamNews);
        // Layout styles 3 and 4 hide the card title; styles 2 and 4 move padding from the item to
        // the inner views and turn off rounded corners.
        final boolean hideTitle = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3;
        if (hideTitle) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        // For example, style 4 gives a hidden title, top padding 0 on itemView and side padding on
        // the info rows only, so the video spans the full width. Style 1 pads itemView on all
        // sides and keeps the player's rounded corners.
        final boolean modifyPadding = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2;
        if (modifyPadding) {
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
        // Only the first image is used as the cover; setImageViews then hands it to the loader
        // through addImageViews.
        final String thumbnail = infoStreamNews.getImages().get(0);
        mImageViewWrapper.setImagePath(thumbnail);
        setImageViews();
        final String videoUrl = infoStreamNews.getVideo();
        mIsAd = infoStreamNews.isAd() || infoStreamNews.isAppDownload();
        // Example: a non-empty URL in an ordinary channel with forced list play off and audit mode
        // off gives false, so the video never starts in place from this card.
        mDirectPlay = (!TextUtils.isEmpty(videoUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()));
        // The player hides its own title after a delay only when autoplay is on for both the
        // channel and globally, the item plays directly and the card title is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
        // In audit mode a direct-play item gets no item click at all, so taps reach only the
        // player.
        if (mIsAppMarketAuditMode && mDirectPlay) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(this);
        }
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                infoStreamNews.getTitle(), infoStreamNews.getDirectPlay(), videoUrl, infoStreamNews.getClickUrl()));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            // The title tap always opens the item through the adapter's listener, even for
            // direct-play items. The title is recolored as read only the first time, and only when
            // a listener exists.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + itemClickListener);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, mPosition, infoStreamNews, false, getItemClickExtraMap(null));
                        if (!infoStreamNews.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            infoStreamNews.setRead(true);
                        }
                    }
                }
            });
        }
        // Fullscreen needs a non-zero VFullScreenStyle, direct play and a non-ad item. Style 2
        // also routes the fullscreen button to this holder's onClick, which opens the detail page
        // instead.
        boolean allowFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(allowFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // The relation link is offered only for non-ad items that have a click URL;
        // onClickRelation opens the item when it is used.
        boolean supportRelation = !mIsAd && (!TextUtils.isEmpty(infoStreamNews.getClickUrl()));
        SmartDataSource dataSource = new SmartDataSource(videoUrl, infoStreamNews.getTitle(), hideTitle, infoStreamNews.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(infoStreamNews);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        //处理下载类
        if (infoStreamNews.getAppDownloadUrl() != null && infoStreamNews.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNews.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext)
                    .buildController(infoStreamNews, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        // Clears any ad view left in the bottom slot from a previous bind, without animation.
        resetVpBottomAd();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        // Also applies the configured title size to the title shown inside the player.
        super.setViewTextSize(params);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    /**
     * Empty override, so title colour requests from outside have no effect on this card.
     */
    @Override
    public void setTitleColor(int color) {
    }

    /**
     * The width comes from the base class's child width. The height is the raw layout-params
     * value, so it is a pixel size only when the layout gives the player a fixed height.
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
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageViewWrapper);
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
        // Tips anchor on the title frame and are shown for non-ad items, or for ad items that play
        // directly.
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
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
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
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        final SmartAbsVideoView currentVideoPlayerView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentVideoPlayerView != null && mSmartVideoView == currentVideoPlayerView && currentVideoPlayerView.getState() != 6;
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean isVideoPlaying() {
        // True only when this player is the global current player and its state is 4 or 1.
        final SmartAbsVideoView currentVideoPlayerView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentVideoPlayerView != null && mSmartVideoView == currentVideoPlayerView &&
                (currentVideoPlayerView.getState() == 4 || currentVideoPlayerView.getState() == 1);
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
            // The click monitor fires only if it has not been reported yet and the list is
            // non-empty. Its macros carry the adapter position and the refer page "list".
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }
            // History is written only when the config supports a history list, and never for ad
            // items.
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // The fullscreen tip appears in style 2 when FullscreenTipsUtils allows it. Tapping the
        // tip removes it and records the dismissal through setClickDateInVideoPlayer(false, true).
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 &&
                FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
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
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (view == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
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
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        // Content type is 2 for non-ad items and 1 for ads, the same mapping the completion and
        // reset stats use.
        int contentType = (mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()) ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onProgressChanged(int progress, long position, long duration) {
        // no op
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
            int contentType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, contentType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            // The video-end report goes out only once per bean, and only if the bean has end URLs;
            // here the video state macro is "0".
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int contentType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, contentType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onSlowPlayStatusChanged(final boolean on) {
        // no op
    }

    @Override
    public void onPlayerWindowChanged(final int currentWindow) {
        // no op
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    // 视频播放完成通知
    public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String newsId, long duration, long realPlayDuration) {
        // Sends the notice to the global listener and to the page's event callback; any that is
        // null is skipped. Callers pass the bean's identity hash in hex as the id, so the same
        // bean object gives the same id within the process.
        PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(newsId, duration, realPlayDuration);
        }
        if (params != null) {
            PrireRaEventCallback eventCallback = params.getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onVideoPlayComplete(newsId, duration, realPlayDuration);
            }
        }
    }

    /**
     * Skipped when the channel has no bottom-ad id, the item is an ad, it sits at position 0, or
     * audit mode is on.
     */
    private void loadBottomAdWhenVideoStart() {
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0 || mIsAppMarketAuditMode) {
            return;
        }
        // Drops any earlier pending load so a restart posts at most one.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        final int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        final long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);

        // Rule 0 loads on every real start, after the configured first-show delay.
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            return;
        }
        // A positive rule loads when the channel has not shown a bottom ad yet, or when this item
        // is the one that last showed it; otherwise it needs enough videos in between. A negative
        // rule never loads.
        if (insertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                return;
            }
            if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                return;
            }

            // Worked example: with lastPosition 2, mPosition 7 and rule 2, indices 3 to 6 are
            // checked. If 4 and 6 are non-ad videos, the count reaches 2 at index 6 and the load
            // is posted; with only one, nothing is posted. Neither end position is counted.
            List<NewsCardItem> data = mAdapter.getData();
            int start = Math.min(mPosition, lastPosition);
            int end = Math.max(mPosition, lastPosition);
            boolean load = false;
            int count = 0;
            if (!CommonUtils.isEmpty(data)) {
                // count the non-ad video items between the last ad position and this one
                for (int i = start + 1; i < end; i++) {
                    NewsCardItem item = CommonUtils.getListIndex(data, i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        // Display values 1003 and 9 are the ones counted as video; any other
                        // display value, and any item that is not an InfoStreamNewsBean, is
                        // skipped.
                        boolean video = bean.getDisplay() == 1003 || bean.getDisplay() == 9;
                        if (video && !bean.isAd()) {
                            count++;
                        }
                    }
                    if (count >= insertRule) {
                        load = true;
                        break;
                    }
                }
            }
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
            if (load) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            }
        }
    }

    /**
     * The width sent to the ad SDK is the player's measured width in dp, and the height is 0. The
     * callback acts only if the player still shows the requested bean.
     */
    private void loadBottomAd(MultiChannel channelBean, final InfoStreamNewsBean bean, final int repeat) {
        final String adPositionId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adPositionId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adPositionId)) {
            return;
        }
        final int parentWidth = mSmartVideoView.getMeasuredWidth();
        final int parentHeight = 0;
        final AdSdKWrapper.ListAdCallback adCallback = new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                boolean isBinding = isBind(mSmartVideoView, bean);
                long adRepeatDelay = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + adRepeatDelay);
                if (isBinding) {
                    // Only the first returned ad is used. With logcat enabled, a placeholder view
                    // stands in when none came back.
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    // try to create ad for debug
                    if (adView == null && DebugLogUtil.isLogcatEnable()) {
                        adView = createBottomAd();
                    }
                    if (adView != null) {
                        final AdBaseView finalAdView = adView;
                        // The old ad animates out first, and the new one is filled and its first
                        // shake scheduled only in the completion. When no old ad exists, that
                        // completion runs at once.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalAdView, channelBean, bean, repeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // The next load is scheduled with repeat + 1 whenever the repeat delay is
                    // positive, even if this round returned no ad. For example, repeats go 0, 1,
                    // 2, each one delay apart, until a pause, completion, reset or recycle cancels
                    // the runnable.
                    if (adRepeatDelay > 0) {
                        final long delayInterval = adRepeatDelay;
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), delayInterval);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView view) {
                removeBottomAd(true, false);
            }
        };
        // The SDK may ask to remove its view through removeView; that animates the slot away the
        // same way a pause does.
        AdPosition position = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, parentWidth))
                .setHeight(parentHeight)
                .build();
        AdSdKWrapper.getInstance().loadListAd(mContext, channelBean.getPositionId(), adPositionId, 1, false, adCallback, position);
    }

    /**
     * The ad is added with a −200 dp top margin, zero alpha and an invisible parent, so it can lay
     * out and report a height without being seen before the grow animation.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel channelBean, final InfoStreamNewsBean bean, int repeat) {
        final int DEFAULT_AD_HEIGHT_DP = 93;
        // The height is floored at 93 dp. For example, an ad that lays out at 60 dp animates to 93
        // dp, while one at 120 dp animates to 120 dp.
        final int targetHeight = DeviceUtils.dp2px(mContext, DEFAULT_AD_HEIGHT_DP);
        // A one-element array lets the runnable, built before the listener exists, remove that
        // listener once the animation starts.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        FnRunnable runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                // Over 340 ms the parent's height grows from 0 to the target while its alpha
                // follows the animated fraction from 0 to 1. At the end the height returns to
                // WRAP_CONTENT so later content changes can resize it.
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        float value = animation.getAnimatedFraction();
                        mBottomAdParent.setAlpha(value);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The parent becomes visible and the ad's negative top margin is reset to
                        // 0 only when the animation begins, so nothing shows during the 500 ms
                        // wait.
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    // Each positive-height layout reposts the animation 500 ms later, so a burst
                    // of layouts leads to one animation with the last measured height.
                    height = Math.max(targetHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        });
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;

        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, marginParams);
        mBottomAdParent.setAlpha(0);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean, repeat);
        // The impression stat and the channel's last bottom-ad position are recorded at fill time,
        // before the animation. The position is what loadBottomAdWhenVideoStart later compares
        // against.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(), mPosition);
    }

    /**
     * Placeholder ad used only when logcat is enabled and the SDK returned no bottom ad.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * Runs only while the shake interval is positive and a bottom ad exists. With onlyCheckShow
     * false, as after a fill, it only schedules the first shake; each later run shakes and reposts
     * itself, looping until the ad is removed.
     */
    private  void startBottomAdAnimator(boolean onlyCheckShow) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + onlyCheckShow + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            if (onlyCheckShow && !mIsShowOrHideAnimRunning) {
                final int animDistance = 3;
                // The shake moves the slot 3 dp left, then right, and back over 200 ms. With a
                // repeat count of 2 it plays three times, about 600 ms in all.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
                        0f, -DensityUtils.dp2px(getContext(), animDistance), 0, DensityUtils.dp2px(getContext(), animDistance), 0).setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition1) {
       removeBottomAd(withAnim, holdRvPosition1, null);
    }

    /**
     * The shake is cancelled first. Taking the ad and clearing the field at once means a second
     * call, during the animation, finds nothing to remove and just runs its completion.
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition1, @Nullable FnRunnable<Void> animEnd) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        // With no ad present, animEnd still runs immediately, so the fill path in loadBottomAd
        // continues either way.
        if (mBottomAdView == null) {
            if (animEnd != null) {
                animEnd.run();
            }
            return;
        }
        final AdBaseView adView = mBottomAdView;
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        final boolean holdRvPosition = holdRvPosition1;
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        // The animated path blocks touches and marks scrolling as passive on the list until the
        // end listener turns both back off.
        if (withAnim) {
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    float valF = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = value;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1.0f - valF);
                    // With holdRvPosition, the list is scrolled by each frame's height change. For
                    // example, shrinking from 300 to 280 px gives d = −20, passed to
                    // doScrollByPassive(0, −20).
                    if (holdRvPosition) {
                        int d = value - last;
                        last = value;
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
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (animEnd != null) {
                        animEnd.run();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }
            });
            valueAnimator.setDuration(340);
            valueAnimator.start();
        } else {
            // The path without animation tears down at once and changes nothing on the list.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (animEnd != null) {
                animEnd.run();
            }
        }
    }

    /**
     * Destroys only a first child that is an AdBaseView, and hides the slot only when it had
     * children.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View v = mBottomAdParent.getChildAt(0);
            if (v instanceof AdBaseView) {
                ((AdBaseView) v).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * Reference equality: true only when the view's tag is this exact bean object, and false for a
     * null bean.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        return view.getTag() == bean && bean != null;
    }

    /**
     * The request uses the Activity found from the context and the player's measured size in dp.
     * No request is made without an interstitial place id.
     */
    private void loadInterstitialAd(MultiChannel channelBean, final InfoStreamNewsBean bean, final int scene) {
        final String adPositionId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adPositionId);
        if (TextUtils.isEmpty(adPositionId)) {
            return;
        }
        final Activity activity =  SmartVideoUtils.scanForActivity(mContext);
        final int parentWidth = mSmartVideoView.getMeasuredWidth();
        final int parentHeight = mSmartVideoView.getMeasuredHeight();
        final AdSdKWrapper.ListAdCallback adCallback = new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                // The first returned ad is used. With logcat enabled, a placeholder stands in when
                // the list is empty; otherwise nothing is shown.
                if (!CommonUtils.isEmpty(reqAdNum)) {
                    fillInterstitialAd(reqAdNum.get(0), channelBean, bean, scene);
                } else if(DebugLogUtil.isLogcatEnable()) { // try to create ad for debug
                    AdBaseView adView = createInterstitialAd();
                    fillInterstitialAd(adView, channelBean, bean, scene);
                }
            }

            @Override
            public void removeView(AdBaseView view) {
                // no op
            }
        };
        AdPosition position = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, parentWidth))
                .setHeight(DeviceUtils.px2dp(mContext, parentHeight))
                .build();
        AdSdKWrapper.getInstance().loadListAd(activity, channelBean.getPositionId(), adPositionId, 1, false, adCallback, position);
    }

    /**
     * Shown only if the player still shows the requested bean and the placement accepts the view.
     * Only then is the ad marked shown and an exposure event logged with the scene.
     */
    private void fillInterstitialAd(@NonNull final AdBaseView adView, final MultiChannel channelBean, final InfoStreamNewsBean bean, int scene) {
        boolean isBinding = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
        if (isBinding) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channelBean.getPositionId())
                        .append("cid", channelBean.getId())
                        .append("adScene", scene)
                        .append("adId", channelBean.getInterstitialADPlaceId()));
            }
        }
    }

    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * Removes the view only when the placement currently holds one.
     */
    private void removeInterstitialAd() {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            Map<String, Object> ret = new HashMap<>();
            ret.put("DetailFullscreen", true);
            ret.put("ItemClickArea", itemClickArea != null ? itemClickArea : "Others");
            return ret;
        }
        return null;
    }

}
