/*
 * Binds a video feed item to a SmartVideoView inside a RecyclerView row and places two kinds of
 * ads around its playback. initWidgetWithData and setNewsBean set the layout, direct-play and
 * fullscreen rules, and tag the player with the bound item; the player then reports back through
 * the OnSmartVideoEventListener methods. A real start schedules a delayed bottom-ad load through
 * mLoadBottomAdRunnable, gated by a spacing rule that counts video items since the channel's last
 * bottom ad. A pause or completion removes that ad and requests an interstitial ad over the
 * player. Async ad callbacks use isBind to drop results once the row holds another item, and
 * onViewRecycled cancels posted runnables and tears both ads down.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.app.lib.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.app.lib.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.db.DbUtils;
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
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemVideoHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.IVideoViewHolder;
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
import tibl.app.lib.sdk.core.infostream.widget.ImageViewWrapper;

public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder,
        SmartVideoViewAdPlace.Callback {
    /**
     * Built per instance from the identity-based hash, so log lines from different rows can be
     * told apart.
     */
    private String TAG;
    private FrameLayout mFlTitleView;
    /**
     * The player's tag holds the currently bound bean. It doubles as the binding check that isBind
     * runs when an ad request returns.
     */
    private final SmartVideoView mSmartVideoView;
    /**
     * Holds at most one bottom ad view below the player, because every fill and removal calls
     * removeAllViews first; it is GONE whenever no ad is shown.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * Adds and removes interstitial ads over the player; it is created with this holder as its
     * callback.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Set by setNewsBean and read later by the player callbacks and by the delayed bottom-ad
     * loader.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;
    /**
     * Wraps the player's thumbnail view so the base image loading, through addImageViews, fills it
     * with the cover image at a fixed size.
     */
    private ImageViewWrapper mImageViewWrapper;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * True only when the item has a video URL and the channel, audit mode or the global list-play
     * flag allows playing in the list. When false, the start button acts like a row click.
     */
    private boolean mDirectPlay;
    /**
     * When true, fullscreen, the relation link and the extra click params are all turned off.
     */
    private boolean mIsAd;
    /**
     * The bottom ad currently attached, or null. removeBottomAd nulls it before animating, so a
     * second removal during the animation finds nothing and only runs its callback.
     */
    private AdBaseView mBottomAdView;
    /**  底部广告显示或隐藏动画是否正在执行 */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once in the constructor. When true, bottom and interstitial ads are skipped, the title
     * ignores clicks, and direct-play rows get no row click listener.
     */
    private boolean mIsAppMarketAuditMode = false;
    /**
     * Key into the shared ClickableTipsUtils, so this holder shows, checks and removes only its
     * own tips.
     */
    private final int mViewHolderId;
    /**
     * 底部广告显示/隐藏动画时长
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;
    /**
     * 延迟加载底部广告，参数为重复加载的次数
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer adRepeat) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, adRepeat);
        }
    };
    /**
     * startBottomAdAnimator posts this runnable, and the runnable calls it again. Once started, a
     * shake repeats every configured interval until removeBottomAd, a reset or recycling removes
     * the callback, or the ad is gone.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
        super.addImageViews(bitmapDisplayViews);
        // Adds the thumbnail wrapper to the list the base class loads images into, so the cover
        // image loads the same way as the card's other images.
        bitmapDisplayViews.add(mImageViewWrapper);
    }

    public CpuVideoViewHolder(Context context, View view, BitmapDisplayManager displayManager, boolean autoChangeHeight, PrireRaPage prireRaPage) {
        super(context, view, displayManager, autoChangeHeight, prireRaPage);
        mViewHolderId = hashCode();
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        // The player keeps a 16:9 shape and the same corner radius as the other card images.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.widthRatio = 16;
        mSmartVideoView.heightRatio = 9;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        // The cover image gets a fixed target size: the base class's child width, and the player's
        // layout-params height taken exactly as it is in the layout.
        ViewGroup.LayoutParams params = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = params.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Read at construction only, so a later config change is not seen by holders that already
        // exist.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 如果正在显示点击的提示信息
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            // Only in fullscreen style 2 does the fullscreen button go to the item-click listener,
            // with the "FullscreenBtn" area. Other styles leave the button to the player.
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);// in videoplayer
                mSmartVideoView.removeFullscreenTips();
                // Relies on the bound bean being a CpuNativeCardItem, which is the type
                // initWidgetWithData receives; any other type would throw ClassCastException here.
                CpuNativeCardItem adNews = (CpuNativeCardItem) mInfoStreamNewsBean;
                final RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, adNews, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        // Returns null for ad items or for any fullscreen style other than 2; callers pass the
        // result straight to onItemClick. Example: a title click passes null and gets
        // {DetailFullscreen=true, ItemClickArea=Others}.
        Map<String, Object> appendParams = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            appendParams = new HashMap<>();
            appendParams.put("DetailFullscreen", true);
            if (itemClickArea == null) {
                itemClickArea = "Others";
            }
            appendParams.put("ItemClickArea", itemClickArea);
        }
        return appendParams;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreen, long position) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, position));
        // Cancels a pending bottom-ad load and removes any interstitial, so a reset player picks
        // up no ad later.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            // Stats type is 1 for ad items and 2 for content items, the same mapping used in
            // onVideoPlayerAutoComplete.
            int type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, position, type);
            // 通知视频播放结束
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    position, mSmartVideoView.getRealPlayDuration());
            // The video-end report goes out at most once per bean: it is skipped if already
            // reported or if there are no URLs. This path sends state "1"; natural completion
            // sends "0".
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                final MonitorReportManager monitorManager = MonitorReportManager.getInstance();
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(position)).setVideoState("1");
                monitorManager.reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
            }
        }
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // 当播放开始时，加载底部广告
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long position) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, position));
        // Cancels the pending load and animates the current bottom ad away, without scroll
        // compensation.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        // 播放完成后移除底部广告
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            // An interstitial is requested with scene 2 for completion (pause uses 1), never for
            // ad items or in audit mode.
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }
            int type = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, position, type);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), type);
            // 通知视频播放结束
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)),
                    position, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                final MonitorReportManager monitorManager = MonitorReportManager.getInstance();
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                        .setVideoEnd(String.valueOf(position)).setVideoState("0");
                monitorManager.reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
            }
        }
    }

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
        // Pause stats use 2 for a null or content bean and 1 for an ad item.
        int pausedType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), pausedType);
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // Only direct-play items resume here. The interstitial is cleared first so it does not
        // cover the video, and then the player decides whether to start.
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void onClickAdStart() {
    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public boolean onClickRelation() {
        //进详情页
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        // Opens the item through the adapter's listener, passing true as the fourth argument where
        // the other click paths pass false.
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        // Items that cannot play in the list are forwarded to the row's own click handling, and
        // only this path returns true.
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
            // The click monitor report is sent at most once per bean, with the list position and
            // refer page "list".
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager monitorManager = MonitorReportManager.getInstance();
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean()
                        .setPosition(String.valueOf(mPosition))
                        .setReferPage("list");
                monitorManager.reportClick(mInfoStreamNewsBean, macroReplaceBean);
            }
            // 记录历史
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }
        // if click start button, then cancel the close tip window
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // The fullscreen tip appears over the player only in style 2, and only when the helper
        // allows it at that moment.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            if (FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSmartVideoView.removeFullscreenTips();
                        // 点击了提示以后，就不进行显示了
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);// don't show tip
                    }
                });
            }
        }
        return false;
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        if (visible) {
            // Counts a fullscreen-button exposure each time the control panel becomes visible in
            // style 2.
            if (mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public void onPlayerWindowChanged(int mode) {

    }

    @Override
    public void onProgressChanged(int percent, long position, long duration) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean slowPlay) {

    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position) {
        super.initWidgetWithData(item, position);
        boolean isNoTitle = false;
        // Styles 3 and 4 hide the title. Style 4 also falls into the edge-to-edge branch below,
        // giving a full-width video with no title.
        if (mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3) {//布局样式3、4不显示标题
            isNoTitle = true;
        }
        boolean smartVideoViewHideTitle = isNoTitle;
        if (smartVideoViewHideTitle) {//隐藏标题
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        boolean isRoundCorner = false;
        // The flag is true for styles 2 and 4. In that branch the player spans the row width with
        // its round shape turned off, and horizontal padding moves to the inner boxes. Any other
        // style pads the whole row and rounds the player.
        if (mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2) {//布局样式2、4视频通栏显示，不使用圆角
            isRoundCorner = true;
        }
        if (isRoundCorner) {
            // With the title hidden, the top padding is 0 so the video sits at the row's top edge.
            itemView.setPadding(0, smartVideoViewHideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!smartVideoViewHideTitle) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            int padding = mPaddingStartOrEnd;
            int paddingVertical = mPaddingTopOrBottom;
            itemView.setPadding(padding, paddingVertical, padding, paddingVertical);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);

            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        mIsAd = item.isAd();
        // Example: an item with an empty video URL is never direct play, even on a direct-play
        // channel. With a URL, any one of the three flags is enough.
        mDirectPlay = !TextUtils.isEmpty(item.getVUrl()) && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // In audit mode a direct-play row has no row click listener, so only the player responds
        // to touches.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        // The title hides with a delay only when channel autoplay, global autoplay and direct play
        // are all on and the title is already hidden.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && smartVideoViewHideTitle);
        // Ads use the first entry of their image list; other items use the thumbnail URL.
        String imageUrl = mIsAd ? CommonUtils.getListIndex(item.getImageUrlList(), 0) : item.getThumbUrl();
        // 审核模式下标题不响应点击
        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            // The listener captures this bind's item and position, and marks the item read only on
            // its first click, recoloring the title through DarkModeHelper.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + item.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    final RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, item, false, getItemClickExtraMap(null));
                        if (!item.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            item.setRead(true);
                        }
                    }
                }
            });
        }
        // 是否支持全屏
        boolean enableFullScreen =
                (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0)
                        && mDirectPlay && !mIsAd;
        // Fullscreen needs a non-zero fullscreen style, direct play and a non-ad item.
        mSmartVideoView.setSupportFullscreen(enableFullScreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            // In style 2 the fullscreen button's clicks are routed to this holder's onClick.
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // The relation link is offered only for non-ad items that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(item.getClickUrl());
        SmartDataSource smartDataSource = new SmartDataSource(item.getVUrl(), item.getTitle(),
                smartVideoViewHideTitle, item.getVideoDuration()).setSupportRelation(supportRelation);

        mSmartVideoView.setUp(smartDataSource);
        mSmartVideoView.setTag(item);
        // Player events reach this holder only after this call.
        mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // Stores the bean, tags the player with it so isBind matches it, then clears any bottom ad
        // left in the recycled container from the previous item, without animation.
        super.setNewsBean(newsBean, position);
        mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(newsBean, position);
        resetVpBottomAd();
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // True only when this player is the global current one and its state is 4 or 1.
        return smartAbsVideoView != null
                && mSmartVideoView == smartAbsVideoView
                && (smartAbsVideoView.getState() == 4
                || smartAbsVideoView.getState() == 1);
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // True when this player is the global current one and its state is anything but 6.
        return smartAbsVideoView != null
                && mSmartVideoView == smartAbsVideoView
                && smartAbsVideoView.getState() != 6;
    }

    @Override
    public boolean isClickableTipsShowing() {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for content items, and for ads only when they play in the list.
        if (!mIsAd || mDirectPlay) {// 如果不是广告，或者是广告，那么可以直接点击播放的才显示
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // Clearing the tag first makes any ad request still in flight fail isBind and drop its
        // result.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        // Both posted runnables are removed before the ad is torn down, so no reload or shake
        // fires on a recycled row.
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public int getType() {
        // 1003 is also one of the display values that the bottom-ad spacing rule counts as a video
        // item.
        return 1003;
    }

    /**
     * 创建底部广告(测试用)
     */
    private AdBaseView createBottomAd() {
        // Used only when the SDK returns no bottom ad and logcat logging is enabled. The 100px
        // vertical padding gives it a non-zero height, so the layout listener in fillBottomAd
        // fires.
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    private AdBaseView createInterstitialAd() {
        // The fallback interstitial, used under the same logging condition; it fills its parent.
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    private static boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
        // Binding is reference equality between the view's tag and the given bean; a null bean
        // never counts as bound.
        return (view.getTag() == infoStreamNewsBean) && (infoStreamNewsBean != null);
    }

    @Override
    public void removeBottomAd(boolean animation, boolean fixScrollSpace) {
        removeBottomAd(animation, fixScrollSpace, null);
    }

    /**
     * 隐藏底部广告
     *
     * @param fixScrollSpace 隐藏时保持RecyclerView的滚动位置
     * @param animEnd 移除完成后执行
     */
    private void removeBottomAd(boolean animation, final boolean fixScrollSpace, final @Nullable FnRunnable<Void> animEnd) {
        // Stops scheduled shakes first, so no shake runs on a view being removed.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (animEnd != null) {
                animEnd.run();
            }
            return;
        }
        // The field is cleared before the animation, so a concurrent call only runs its own
        // callback, and a new fill can set the field again right away.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + animation + ", holdRvPosition:" + fixScrollSpace);
        if (animation) {
            // During the animation the list ignores touch and is marked as passively scrolling;
            // both are restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            // Animates the container height from its measured height down to 0 while alpha fades
            // from 1 to 0.
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int current = (int) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();//获取当前动画执行的事件，取值范围0~1
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = current;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1F - fraction);
                    if (fixScrollSpace) {
                        // Each frame scrolls the list by the height change since the last frame.
                        // Example: 300 to 0 in steps like 300→280 (d=-20) adds up to a total of
                        // -300, matching the space removed.
                        int d = current - last;
                        last = current;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Teardown on end clears and hides the container, destroys the ad, restores
                    // touch, clears the running flag, then runs animEnd.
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
            animator.setDuration(BOTTOM_AD_ANIM_DURATION);
            animator.start();
        } else {
            // The immediate path does the same teardown but never touches the list's touch state
            // or the running flag.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (animEnd != null) {
                animEnd.run();
            }
        }
    }

    /**
     * 加载底部广告，并将adView 添加到容器中
     */
    private void loadBottomAd(final MultiChannel multiChannel, final InfoStreamNewsBean infoStreamNewsBean, final int adRepeat) {
        final String bottomAdId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + bottomAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + adRepeat);
        // Nothing loads when the channel has no bottom-ad id.
        if (TextUtils.isEmpty(bottomAdId)) {
            return;
        }
        // The request width is the player's current measured width in dp; the height is passed as
        // 0.
        final int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), bottomAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                // Reads the binding and repeat interval when the result arrives, so a rebound row
                // drops the ad and schedules no repeat.
                boolean isBinding = isBind(mSmartVideoView, infoStreamNewsBean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                if (isBinding) {
                    // Only the first returned ad is used.
                    AdBaseView bottomAdView = CommonUtils.getListIndex(reqAdNum, 0);
                    if (bottomAdView == null) {
                        if (DebugLogUtil.isLogcatEnable()) {// 测试环境创建广告view
                            bottomAdView = createBottomAd();
                        }
                    }
                    if (bottomAdView != null) {
                        final AdBaseView finalBottomAdView = bottomAdView;
                        // Chains the steps: the old ad animates out, then the new ad is filled,
                        // and shaking is scheduled without an immediate shake.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalBottomAdView, multiChannel, infoStreamNewsBean, adRepeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // 按配置的间隔重复加载
                    if (repeatInterval > 0) {
                        // The reload is scheduled even when no ad view was obtained, with the
                        // count raised by one, so the counts go 0, 1, 2 across repeats.
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(adRepeat + 1), repeatInterval);
                    }

                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                // When the SDK asks for removal, the ad animates out with no scroll compensation.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    private void resetVpBottomAd() {
        // Destroys the first child if it is an ad view and hides the container at once; used when
        // the row is rebound.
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
     * 在视频开始播放时，加载底部广告
     */
    private void loadBottomAdWhenVideoStart() {
        // No load happens when no ad id is set, for ad items, for the first row, or in audit mode.
        if (TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId())//未配置底部广告位
                || mInfoStreamNewsBean.isAd()//广告不支持
                || mPosition == 0//第一个item不进行加载
				|| mIsAppMarketAuditMode//应用商店审核模式
		) {
            return;
        }

        itemView.removeCallbacks(mLoadBottomAdRunnable);

        // The insert rule is the minimum number of content video items required between this row
        // and the channel's last bottom ad. 0 means no spacing, and a negative value posts
        // nothing. showDelay postpones the first load.
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long showDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        // Map by channel id, shared across holders and written by fillBottomAd.
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());

        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), showDelay);
        } else if (insertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), showDelay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), showDelay);
            } else {
                List<NewsCardItem> newsCardItems = mAdapter.getData();
                boolean insert = false;
                int count = 0;
                // Only rows strictly between the two positions count. Example: rule 2, last ad at
                // 3, now at 8: indexes 4 to 7 are checked. If items 5 and 7 have display 1003 or 9
                // and are not ads, the count reaches 2 at index 7 and a load is posted; with only
                // one such item, nothing is posted.
                int start = Math.min(mPosition, lastPosition.intValue());
                int end = Math.max(mPosition, lastPosition.intValue());
                if (!CommonUtils.isEmpty(newsCardItems)) {
                    // 统计两个位置之间的非广告视频数量
                    for (int i = start + 1; i < end; i++) {
                        NewsCardItem newsCardItem = CommonUtils.getListIndex(newsCardItems, i);
                        if (newsCardItem instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
							if ((infoStreamNewsBean.getDisplay() == 1003 || infoStreamNewsBean.getDisplay() == 9)
                                    && !infoStreamNewsBean.isAd()) {
                                count++;
                            }
                        }
                        // Checked after each index, so the scan stops as soon as the rule is met.
                        if (count >= insertRule) {
                            insert = true;
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:"
                        + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                if (insert) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), showDelay);
                }
            }
        }
    }


    /**
     * 加载穿插广告
     *
     * @param autoComplete 广告场景
     */
    private void loadInterstitialAd(final MultiChannel multiChannel, final InfoStreamNewsBean newsBean, final int autoComplete) {
        // The autoComplete argument is the ad scene: 1 after a pause and 2 after completion.
        // Nothing loads without a placement id.
        String interstitialADPlaceId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + autoComplete + ", adId:" + interstitialADPlaceId);
        if (TextUtils.isEmpty(interstitialADPlaceId)) {
            return;
        }
        // The request uses the hosting activity found from the context, sized in dp to the player
        // so the ad fits over it.
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        final int width = mSmartVideoView.getMeasuredWidth();
        final int height = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                // On an empty result, a fallback view appears only with logging on; otherwise the
                // first ad is used.
                if (CommonUtils.isEmpty(reqAdNum)) {
                    if (DebugLogUtil.isLogcatEnable()) {// 测试环境一定展示view，在暂停或播放完后才调用
                        AdBaseView adView = createInterstitialAd();
                        fillInterstitialAd(adView, multiChannel, newsBean, autoComplete);
                    }
                } else {
                    fillInterstitialAd(reqAdNum.get(0), multiChannel, newsBean, autoComplete);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width))
                .setHeight(DeviceUtils.px2dp(mContext, height))
                .build());
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel multiChannel, InfoStreamNewsBean newsBean, int autoComplete) {
        // The ad is dropped if the player now shows another item.
        boolean isBinding = isBind(mSmartVideoView, newsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
        if (!isBinding) {
            return;
        }
        // The ad is marked shown, and its exposure counted, only when the ad place accepted it.
        boolean isAdd = mSmartVideoViewAdPlace.addAdPlace(adView, autoComplete);
        DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + isAdd);
        if (isAdd) {
            adView.setShowedOnScreen(true);
            // 统计穿插广告曝光
            StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap
                    .get()
                    .append("sv", "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME")
                    .append("pid", multiChannel.getPositionId())
                    .append("cid", multiChannel.getId())
                    .append("adScene", autoComplete)
                    .append("adId", multiChannel.getInterstitialADPlaceId())
            );
        }
    }

    /**
     * 移除穿插广告
     */
    private void removeInterstitialAd() {
        // Removal is requested only when an interstitial is present.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * 填充 底部广告
     *
     * @param adView 底部广告view
     * @param adRepeat 重复加载的次数
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel multiChannel, InfoStreamNewsBean newsBean, int adRepeat) {
        // Minimum expanded height of 93dp. Example: an ad that lays out 60dp tall expands to 93dp,
        // while a 120dp ad expands to 120dp.
        final int badContainerHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable remove a listener that is created after it.
        final View.OnLayoutChangeListener[] inLayoutListener = new View.OnLayoutChangeListener[1];
        /*
         * 底部广告动画(以展开的方式进行显示)
         */
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {

            @Override
            protected void call(@NonNull final Integer adBadHeight) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + adBadHeight);
                // The listener is removed first, so later layout passes of the ad do not restart
                // the expansion.
                adView.removeOnLayoutChangeListener(inLayoutListener[0]);
                // Height grows from 0 to the target while alpha follows the animated fraction from
                // 0 to 1.
                ValueAnimator animator = ValueAnimator.ofInt(0, adBadHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        params.height = (int) animator.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(params);
                        float animatedFraction = animator.getAnimatedFraction();//获取当前动画执行的事件，取值范围0~1
                        mBottomAdParent.setAlpha(animatedFraction);

                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                        // After expanding, the container goes back to WRAP_CONTENT so it follows
                        // the ad's own size.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        // At start the container becomes visible and the ad's -200dp top margin is
                        // reset to 0.
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        params.topMargin = 0;
                        adView.setLayoutParams(params);
                    }
                });
                animator.setDuration(BOTTOM_AD_ANIM_DURATION);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(inLayoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Each layout with a positive height reposts the animation 500ms later, so a burst
                // of layout passes leads to one expansion using the last height.
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    height = Math.max(badContainerHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 1 * 500);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the ad measured and laid out, so the layout listener
        // fires. Alpha 0 and the negative top margin keep it unseen until the expansion starts.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        // Set before the expansion, so removeBottomAd can tear the ad down even while it is still
        // waiting to expand.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, params);
        mBottomAdParent.setAlpha(0F);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, adRepeat);
        // 记录最近展示底部广告的位置
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    /**
     * 启动 广告抖动动画，并按配置间隔重复
     */
    private void startBottomAdAnimator(boolean shake) {
        long shakeInterval = 0L;
        // An interval of 0 or less turns shaking and its rescheduling off.
        shakeInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + shake + ", animInterval:" + shakeInterval + ", mBottomAdView:" + mBottomAdView);
        if (shakeInterval > 0 && mBottomAdView != null) {
            // While a show or hide animation runs, the shake is skipped but still rescheduled.
            if (shake && !mIsShowOrHideAnimRunning) {
                // Moves 0, -3dp, 0, 3dp, 0 over 200ms; repeat count 2 plays it three times, 600ms
                // in all.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
                        0, -DensityUtils.dp2px(getContext(), 3), 0, DensityUtils.dp2px(getContext(), 3), 0).setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, shakeInterval);
        }
    }

}
