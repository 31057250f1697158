/*
 * Binds one video card of the feed list to an embedded player and manages the ads shown around
 * that player. initWidgetWithData picks padding, title placement, direct-play mode and fullscreen
 * handling from the channel's video layout style and widget params, then hands a data source to
 * the player. setNewsBean tags the player with the bound bean, and the ad load callbacks compare
 * against that tag before filling anything. Player events drive the ad flow: the first real frame
 * may schedule a bottom ad under the player, pause and completion remove it and may request an
 * interstitial over the player, and reset or recycling tears both down. Bottom ads reload and
 * shake on configured intervals, and the last position that showed one is kept per channel in a
 * shared static map to space out later ones.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.db.DbUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.infostream.newscard.ClickableTipsUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.newscard.FullscreenTipsUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemVideoHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.IVideoViewHolder;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamPresenterImpl;
import app.smart.info.stream.sdk.infostream.newscard.presenter.MonitorReportManager;
import app.smart.info.stream.sdk.infostream.newscard.presenter.SmartVideoViewAdPlace;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PrireRaRecyclerView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.infostream.ui.OnCustomClickListener;
import gg.gg.gg.lflw.gg.infostream.widget.ImageViewWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts at once as the card holder, the player's event listener and the callback target of the
 * interstitial ad place, so the player reports clicks and state changes straight back into this
 * object.
 */
public class  CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {
    private String TAG;
    /**
     * Identity hash of this holder, also used in TAG; it keys this card's entry in the shared
     * clickable-tips helper, so show, hide and click handling all find the same tips view.
     */
    private final int mViewHolderId;
    private final SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;
    private InfoStreamNewsBean mInfoStreamNewsBean;

    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * True only when the card has a non-empty video URL and direct play is allowed; when false,
     * play clicks are turned into an item click instead of starting the player in place.
     */
    private boolean mDirectPlay;
    /**
     * Set per bind from the card item; ads use their first image as cover and never get the
     * fullscreen button, the related-article link or the fullscreen extras in the item click map.
     */
    private boolean mIsAd;
    /**
     * Owns the interstitial overlay placed inside the player; its ad view is non-null only while
     * an interstitial is attached, which removeInterstitialAd checks first.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * True while a bottom ad expand or collapse animation runs; the periodic shake is skipped
     * during that time so two translation effects never overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Duration in milliseconds shared by the bottom ad expand animation in fillBottomAd and the
     * collapse animation in removeBottomAd.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * Container under the player that holds at most one bottom ad; it is GONE when empty and
     * INVISIBLE with zero alpha while a new ad waits for its first layout.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * The bottom ad currently shown, or null; removeBottomAd clears it before its collapse
     * animation, so a second call during that animation finds null and returns at once.
     */
    private AdBaseView mBottomAdView;
    /**
     * Read once from the config response; in this mode interstitial and bottom ads are never
     * requested, the title click is disabled and direct play is forced on for cards with a URL.
     */
    private boolean mIsAppMarketAuditMode = false;
    private FrameLayout mFlTitleView;

    /**
     * Looks up the title frame, player and bottom ad container from the item layout, fixes the
     * player to a 16:9 ratio with the shared corner radius, and sizes the cover wrapper to the
     * list child width and the player's layout height so the cover image loads at that size.
     */
    public CpuVideoViewHolder(Context context, View view, BitmapDisplayManager imageManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, view, imageManager, darkMode, prireRaPage);
        // The assignment inside the expression stores the hash in the final field and reuses it as
        // the hex suffix of the log tag.
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId = (hashCode()));
        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        final ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        // The ad place gets this holder as its callback so interstitial start and close clicks
        // come back to onClickAdStart and onClickAdClose.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The title inside the player is a separate text view, so it needs the same title size as
        // the outer title set by the parent class.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }
    @Override
    public void initWidgetWithData(final CpuNativeCardItem nrAd, final int position) {
        super.initWidgetWithData(nrAd, position);
        boolean showTitleInVideoPlayer = false;
        boolean titleInternal = mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 3;
        if (titleInternal) {
            //视频播放器内标题，外面title不用显示
            titleView.setVisibility(View.GONE);
            showTitleInVideoPlayer = true;
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // For full-width styles the padding moves from the item to each inner row so the player
        // itself reaches the screen edges; for example style 4 gives the item zero top padding and
        // only bottom padding, since there is no outer title above the player.
        boolean widthMatchScreen = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;
        if (widthMatchScreen) {
            itemView.setPadding(0, titleInternal ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            // Only the outer title needs horizontal padding here; with style 4 it is hidden
            // anyway.
            if (!titleInternal) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            // Inset styles pad the whole item instead, so the inner rows drop their padding to
            // avoid doubling it.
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
        final String playUrl = nrAd.getVUrl();

        mIsAd = nrAd.isAd();

        // Direct play needs a non-empty URL plus one of channel direct play, audit mode or a
        // stream-wide forced list play; for example a card with a URL in a normal channel becomes
        // direct only if the stream forces list playback.
        mDirectPlay = !TextUtils.isEmpty(playUrl) && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // In audit mode with direct play the item gets no click listener at all, so tapping the
        // card never leaves the list.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        // Delayed title hiding applies only when the title is drawn inside the player and the
        // video will start by itself, requiring channel autoplay, global autoplay and direct play
        // together.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && titleInternal);

        // Ads carry their cover in the image list, so the first entry is used;
        // CommonUtils.getListIndex is used for the lookup, and regular videos use their thumbnail
        // URL.
        final String coverUrl = mIsAd ? CommonUtils.getListIndex(nrAd.getImageUrlList(), 0) : nrAd.getThumbUrl();

        //标题文字区域点击事件
        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            // Opens the item through the adapter listener with the extras for an unspecified area,
            // and marks the item read the first time so the title color is refreshed only once.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener l = CpuVideoViewHolder.this.getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + l);
                    if (l != null) {
                        l.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        }

        // Style 0 hides the fullscreen button; any other style shows it only for directly playable
        // non-ad videos.
        boolean showFullBtn = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(showFullBtn);
        // Only style 2 routes the fullscreen button to this holder's onClick, which opens the
        // detail page in fullscreen instead.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // The related-article entry in the player is offered only for non-ad items that have a
        // click URL for onClickRelation to open.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(nrAd.getClickUrl());

        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), showTitleInVideoPlayer, nrAd.getVideoDuration()).setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        // The tag marks which item this player is bound to; isBind compares it by reference when
        // ad results arrive later.
        mSmartVideoView.setTag(nrAd);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(coverUrl);
        setImageViews();
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        mInfoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(newsCardItem, position);

        // Removes and destroys a leftover ad view inside the container so a reused holder never
        // shows the previous card's bottom ad.
        resetVpBottomAd();

    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> extra = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", true);
            extra.put("ItemClickArea", itemClickArea != null ? itemClickArea : "Others");
        }
        return extra;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                // Records the fullscreen button click and removes the in-player tips so they do
                // not show again over the player.
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem nrAd = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                if (l != null) {
                    l.onItemClick(itemView, mPosition, nrAd, false, getItemClickExtraMap("FullscreenBtn"));
                }
                // Counts the fullscreen button click together with the channel position and id for
                // statistics.
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            //先移除插屏广告，再播放视频
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        return curFocusView != null && mSmartVideoView == curFocusView && curFocusView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        return curFocusView != null && mSmartVideoView == curFocusView && (curFocusView.getState() == 4 || curFocusView.getState() == 1);
    }

    @Override
    public void showClickableTips() {
        // Ads that do not play directly get no clickable tips; regular cards and directly playable
        // ads do.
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
        // The tips helper remembers which holder id owns the tips view, so matching ids means this
        // card's tips are showing.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        super.addImageViews(imageViewList);
        imageViewList.add(mImageViewWrapper);
    }

    @Override
    public int getType() {
        return 1003;
    }

    /**
     * 播放暂停按钮点击事件
     */
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        } else {
            if (mMultiChannel != null && mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

                //启动播放时，若尚未上报点击则上报一次
                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean()
                            .setPosition(String.valueOf(mPosition))
                            .setReferPage("list"));
                }

                //如果开启历史记录，保存播放记录到历史记录
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            // Fullscreen tips appear only under style 2 and when the tips helper allows it;
            // tapping them removes them and records that dismissal.
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                //展示全屏提示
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

    /**
     * 点击“关联文章”事件
     */
    @Override
    public boolean onClickRelation() {
        // 触发列表item点击事件，跳转文章页
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
        if (l != null) {
            l.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    /**
     * 点击返回事件
     */
    @Override
    public boolean backPress() {
        return false;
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
        //暂停时尝试展示一次插屏广告
        if (mMultiChannel != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
        }
        int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, contentType);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), contentType);
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());

            //上报视频停止
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                //视频播放状态：0-正常播放到结束; 1-播放非正常结束
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(duration))
                        .setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, contentType);
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            //上报视频停止
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                //视频播放状态：0-正常播放到结束; 1-播放非正常结束
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(duration))
                        .setVideoState("1"));
            }
        }
    }

    @Override
    public void onProgressChanged(int progress, long position, long duration) {

    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isPanelShowing) {
        if (isPanelShowing && mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override
    public void onPlayerWindowChanged(int playerWindow) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlowPlay) {

    }

    /**
     * True only when the view's tag is this exact bean and the bean is non-null, so a recycled
     * holder (tag null) or one rebound to another item rejects late ad results.
     */
    private static boolean isBind(View videoContainer, InfoStreamNewsBean infoStreamNewsBean) {
        Object object = videoContainer.getTag();
        return object == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    /**
     * 暂停或播放完成后，填充插屏广告
     */
    private void fillInterstitialAd(@NonNull AdBaseView adBaseView, MultiChannel channel, InfoStreamNewsBean infoStreamNewsBean, int adScene) {
        boolean isBind = isBind(mSmartVideoView, infoStreamNewsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adBaseView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adBaseView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME")
                        .append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("adScene", adScene)
                        .append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Checks the ad place for an attached view first so removal runs only when an interstitial is
     * actually present.
     */
    private void removeInterstitialAd() {
        AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adBaseView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Requests one interstitial sized to the player's measured pixel size converted to dp, for the
     * given scene (1 on pause, 2 on completion). Without an ad place id for the channel nothing is
     * requested.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean infoStreamNewsBean, final int scene) {
        final String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The ad request needs the activity behind the context, which
        // SmartVideoUtils.scanForActivity looks up from the holder's context.
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + list);
                if (!CommonUtils.isEmpty(list)) {
                    fillInterstitialAd(list.get(0), channel, infoStreamNewsBean, scene);
                } else {
                    // When no ad comes back, a placeholder view is shown instead only if logcat
                    // debugging is enabled, so the overlay path can be checked without real ads.
                    if (DebugLogUtil.isLogcatEnable()) {
                        AdBaseView adBaseView = createInterstitialAd();
                        fillInterstitialAd(adBaseView, channel, infoStreamNewsBean, scene);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView removeView) {
            }
        }, (new AdPosition.Builder()).setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(DeviceUtils.px2dp(mContext, height)).build());
    }

    private void loadBottomAdWhenVideoStart() {
        //视频播放第一帧，尝试去加载底部广告
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) && !mInfoStreamNewsBean.isAd() && mPosition != 0 && !mIsAppMarketAuditMode) {
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            // adInsertRule：0不限制，大于0为与上次底部广告之间最少间隔的非广告视频数
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            if (insertRule == 0) {
                // setArg(0) marks this as the first load; the same runnable is reused, so
                // removeAndPostDelayed drops any earlier pending post before queuing it after the
                // configured first-show delay.
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {
                    //该频道尚未插入过底部广告
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else if (lastPosition == mPosition) {
                    //上次底部广告就插在当前位置
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {
                    List<NewsCardItem> data = mAdapter.getData();
                    boolean checkResult = false;
                    int count = 0;
                    // Only positions strictly between the two are scanned, in either direction;
                    // for example with rule 2, last ad at 3 and this card at 7, positions 4, 5 and
                    // 6 are checked and two non-ad video cards among them are enough. Adjacent
                    // positions such as 3 and 4 scan nothing and never schedule.
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    if (!CommonUtils.isEmpty(data)) {
                        for (int i = start + 1; i < end; i++) {
                            NewsCardItem cardItem = CommonUtils.getListIndex(data, i);
                            if (cardItem instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
                                if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9) && !bean.isAd()) {
                                    count++;
                                }
                            }
                            // Checked after each index so the scan stops as soon as the count
                            // reaches the rule.
                            if (count >= insertRule) {
                                checkResult = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                            + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                    if (checkResult) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    }
                }
            }
        }
    }

    /**
     * 加载视频底部广告
     *
     * @param repeat  0:为第一次加载底部广告
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean infoStreamNewsBean, final int repeat) {
        // Requests one bottom ad matching the player's measured width with height 0. On success,
        // and only while still bound, it collapses any current bottom ad and fills the new one
        // once the collapse ends, then starts the shake timer; with a positive repeat interval it
        // schedules the next load with repeat increased by one, whether or not an ad arrived.
        final String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(final List<AdBaseView> list) {
                boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + list + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                if (isBinding) {
                    AdBaseView adBaseView = CommonUtils.getListIndex(list, 0);
                    if (adBaseView == null && DebugLogUtil.isLogcatEnable()) {
                        adBaseView = createBottomAd();
                    }
                    final AdBaseView finalAdView = adBaseView;
                    if (finalAdView != null) {
                        // Filling happens in the collapse callback so the old ad is fully removed
                        // from the container before the new one is added; with no current ad the
                        // callback runs at once.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalAdView, channel, infoStreamNewsBean, repeat);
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
            public void removeView(AdBaseView removeView) {
                // When the ad SDK asks to remove its view, the bottom ad is collapsed with
                // animation.
                removeBottomAd(true, false);
            }
        }, (new AdPosition.Builder()).setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    /**
     * Shared delayed loader for bottom ads; the value set through setArg is the repeat count
     * passed to loadBottomAd, and it always reads the holder's current channel and bean when it
     * runs.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Posted by startBottomAdAnimator after each interval; it calls back with force true, so the
     * shake repeats until removeBottomAd or recycling removes this callback.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Does nothing when the configured shake interval is 0 or below or no bottom ad is shown. A
     * forced call shakes the container unless a show or hide animation is running; every call then
     * re-posts the shake runnable, so the call with force false from loadBottomAd only arms the
     * first shake one interval later.
     */
    private void startBottomAdAnimator(boolean force) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + force + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }
        if (force && !mIsShowOrHideAnimRunning) {
            View bottomAdParent = mBottomAdParent;
            final int tx = ViewUtils.dp2px(getContext(), 3);
            // Moves 0, -3dp, 0, +3dp, 0 in 200 ms; a repeat count of 2 runs it three times, about
            // 600 ms in all.
            ObjectAnimator oa = ObjectAnimator.ofFloat(bottomAdParent, "translationX", 0f, -tx, 0f, tx, 0f).setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ObjectAnimator.RESTART);
            oa.start();
        }
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    /**
     * Debug placeholder used only when logcat debugging is enabled and no bottom ad was returned;
     * the 100 px vertical padding gives it a non-zero laid-out height, which fillBottomAd needs
     * before it expands the container.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(0xffffffff);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    /**
     * Debug placeholder for the interstitial, filling its parent in both directions so it covers
     * the whole player overlay.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(0xffffffff);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    /**
     * Adds the ad hidden and waits for its first layout with a non-zero height, then 500 ms later
     * expands the container from 0 to that height while fading it in. Heights below 93dp are
     * raised to 93dp, so an ad laid out at 60dp still opens to 93dp. It also records this position
     * as the channel's last bottom ad position used for spacing.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, MultiChannel channel, InfoStreamNewsBean bean, int repeatNumber) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the animation runnable remove the listener that is only
        // assigned later in this method.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // The listener is removed when the expand starts so later layout passes of the ad
                // do not restart the animation.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                final ValueAnimator anim = ValueAnimator.ofInt(0, height);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (Integer) animator.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animator.getAnimatedFraction());
                    }
                });
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ViewGroup.LayoutParams vlp = mBottomAdParent.getLayoutParams();
                        // After expanding, the container goes back to wrap content so later size
                        // changes of the ad are followed.
                        vlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(vlp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // The ad starts 200dp above its place, keeping it out of the way while the
                        // container is still collapsed, and its top margin is reset to 0 once the
                        // expand begins.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }
                });
                anim.setDuration(BOTTOM_AD_ANIM_DURATION).start();
            }
        };
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    height = Math.max(minHeight, height);
                    // Repeated layout passes within 500 ms replace the pending expand, so only the
                    // height from the last pass is used.
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the container in layout so the ad gets measured and
        // fires the layout listener.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lpAd = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lpAd.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lpAd);
        mBottomAdParent.setAlpha(0);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeatNumber);
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    @Override
    public void removeBottomAd(boolean withTranslationAnim, boolean adjustRecyclerViewPosition) {
        removeBottomAd(withTranslationAnim, adjustRecyclerViewPosition, null);
    }

    /**
     * Always cancels the shake timer first. With no bottom ad the end callback runs immediately;
     * otherwise the container is collapsed (animated or at once), the ad is destroyed and the
     * callback runs after removal, which loadBottomAd relies on to fill the next ad.
     */
    private void removeBottomAd(final boolean withTranslationAnim, final boolean adjustRecyclerViewPosition, @Nullable final FnRunnable<Void> posAnimEnd) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        if (mBottomAdView == null) {
            if (posAnimEnd != null) {
                posAnimEnd.run();
            }
            return;
        }
        final AdBaseView adView = mBottomAdView;
        // Cleared before the animation starts so the shake and later removal calls treat the ad as
        // gone right away.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withTranslationAnim + ", holdRvPosition:" + adjustRecyclerViewPosition);
        if (withTranslationAnim) {
            // Touch on the list is disabled and scrolling marked passive during the collapse so
            // the user cannot scroll while the item height changes; both are restored when the
            // animation ends.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            final ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int viewHeight = (Integer) animation.getAnimatedValue();
                    final float f = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = viewHeight;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1 - f);
                    // Scrolls the list by each height step so content below stays in place; for
                    // example shrinking from 300 px to 280 px scrolls by -20.
                    if (adjustRecyclerViewPosition) {
                        int d = viewHeight - last;
                        last = viewHeight;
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
                public void onAnimationEnd(Animator animator) {
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (posAnimEnd != null) {
                        posAnimEnd.run();
                    }
                }
            });
            animator.setDuration(BOTTOM_AD_ANIM_DURATION).start();
        } else {
            // Without animation the container is emptied and hidden at once, as used on recycling.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (posAnimEnd != null) {
                posAnimEnd.run();
            }
        }
    }

    /**
     * Only looks at the first child, since the container holds at most one ad, then empties and
     * hides it; it does not touch mBottomAdView.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View view = mBottomAdParent.getChildAt(0);
            if (view instanceof AdBaseView) {
                AdBaseView child = (AdBaseView) view;
                child.onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }
}
