/*
 * Binds a video card in the feed list. It sets up an inline player from the card item, decides
 * whether the video plays in the list or opens a detail page, and reacts to player events. Player
 * callbacks drive two ad slots: a pause or a natural finish requests an interstitial ad inside the
 * player, and a real start schedules a bottom ad under the player that can reload and shake on
 * timers. Async ad callbacks compare the player's tag with the bean they were requested for, so
 * results that arrive after recycling or rebinding are dropped. State shared across callbacks
 * includes the current bottom ad view, an animation-running flag and a per-channel record of the
 * last position that showed a bottom ad.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.ClickableTipsUtils;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FullscreenTipsUtils;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.IVideoViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.MonitorReportManager;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.PrireRaRecyclerView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.VideoBottomAdFrameLayout;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.a.infostream.ui.OnCustomClickListener;
import gg.gg.gg.lflw.gg.a.infostream.widget.ImageViewWrapper;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {

    /**
     * Includes the hex hash of this holder, so log lines from different recycled holders can be
     * told apart.
     */
    private String TAG;
    /**
     * Duration in milliseconds of both the bottom ad grow animation in fillBottomAd and the
     * collapse animation in removeBottomAd.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * This holder's identity hash, used as the key under which ClickableTipsUtils tracks the guide
     * tips attached to this card.
     */
    private final int mViewHolderId;
    private final SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;

    /**
     * True while the bottom ad container is growing or collapsing; startBottomAdAnimator skips its
     * shake while this is set, so the two animations never overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    /**
     * Cached from the bound item in initWidgetWithData; getItemClickExtraMap reads it so ads never
     * get the fullscreen detail extras.
     */
    private boolean mIsAd;

    /**
     * Whether the video plays inline instead of opening a detail page; recomputed on every bind
     * and read by the click, play and tips paths.
     */
    private boolean mDirectPlay;
    private InfoStreamNewsBean mInfoStreamNewsBean;

    private VideoBottomAdFrameLayout mBottomAdParent;
    private AdBaseView mBottomAdView;

    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * Read once per holder at construction; while it is set, bottom ads and interstitial ads are
     * never loaded and direct-play items lose their item click.
     */
    private boolean mIsAppMarketAuditMode = false;

    // 视频点击引导框
    private FrameLayout mFlTitleView;

    public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mViewHolderId = hashCode();
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = itemView.findViewById(R.id.flTitle);

        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        // The player keeps a 16:9 aspect ratio, and its thumbnail wrapper is pinned to the child
        // width and the layout's declared height, so thumbnails are decoded at a fixed size.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams videoLp = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = videoLp.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        // The ad place hosts interstitial ads inside the player and calls back into this holder
        // through onClickAdStart and onClickAdClose.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        Resources resources = context.getResources();
        mPaddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The title drawn inside the player is a separate view from the base title, so it has to
        // be resized here as well.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // Layout styles 3 and 4 draw the title inside the player, so the outer title view is
        // hidden; any other style keeps it visible above the video.
        boolean titleInternal = mMultiChannel.getVideoLayoutStyle() == 4 ||
                mMultiChannel.getVideoLayoutStyle() == 3;
        if (titleInternal) {
            titleView.setVisibility(View.GONE);
        }
        else {
            titleView.setVisibility(View.VISIBLE);
        }

        // Styles 2 and 4 stretch the video to the full item width: horizontal padding moves from
        // the item to the inner boxes and rounded corners are turned off. For example, style 4
        // also has an internal title, so the top padding drops to 0; style 3 keeps side padding
        // with rounded corners and an internal title.
        boolean widthMatchScreen = mMultiChannel.getVideoLayoutStyle() == 4 ||
                mMultiChannel.getVideoLayoutStyle() == 2;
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
            if (!titleInternal) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        }
        else {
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

        // The play decision below needs a non-empty video URL; after that, a direct-play channel,
        // the audit mode or a global force-play switch is enough to play inline.
        String vurl = nrAd.getVUrl();
        String imageUrl;
        boolean isAd = mIsAd = nrAd.isAd();
        mDirectPlay = !TextUtils.isEmpty(vurl) && (mMultiChannel.isDirPlayChannel() ||
                mIsAppMarketAuditMode ||
                PrireRaStream.getInstance().isListPageForcePlayVideo());
        // app 市场审核模式，当允许直接播放时，不可以响应 click 方式进入详情页。
        itemView.setOnClickListener(!mIsAppMarketAuditMode || !mDirectPlay ? this : null);
        // The in-player title hides after a delay only when the video will autoplay inline with an
        // internal title, combining the channel flag, the global flag and direct play.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && titleInternal);
        // Ads take their thumbnail from the first entry of their image list, while ordinary videos
        // use their own thumb URL.
        if (isAd) {
            imageUrl = CommonUtils.getListIndex(nrAd.getImageUrlList(), 0);
        }
        else {
            imageUrl = nrAd.getThumbUrl();
        }

        if(mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        }else {
            // A title tap first clears this holder's guide tip, then forwards the item to the
            // adapter's listener. Only the first tap marks it read and recolors the title.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    // 处理引导点击
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);

                    RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + l);
                    if (l != null) {
                        l.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            // 文章点击标记为已读
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        }

        // 当前是否允许视频详情页全屏
        boolean allowShowFullButton = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay;
        mSmartVideoView.setSupportFullscreen(allowShowFullButton && !isAd);
        // Only style 2 routes fullscreen taps to this holder, where onClick opens the detail page
        // in fullscreen instead of letting the player go fullscreen itself.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // The data source enables related content only for non-ads that have a click URL;
        // onClickRelation handles that tap.
        SmartDataSource mSmartDataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), titleInternal, nrAd.getVideoDuration())
                .setSupportRelation(!isAd && !TextUtils.isEmpty(nrAd.getClickUrl()));
        mSmartVideoView.setUp(mSmartDataSource);
        // The player's tag is the binding marker that isBind compares against when async ad
        // results come back.
        mSmartVideoView.setTag(nrAd);

        mSmartVideoView.setOnSmartVideoEventListener(this);

        mImageViewWrapper.setImagePath(imageUrl);

        // 开始显示页面加载图片
        setImageViews();
    }


    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        // The tag is replaced by the bean and any leftover bottom ad is cleared, so a recycled
        // holder never shows the previous item's ad.
        mInfoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(newsCardItem, position);

        resetVpBottomAd();
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        // Returns null for ads or when the fullscreen style is not 2. Otherwise the map asks for a
        // fullscreen detail page and names the tapped area, falling back to "Others" when the
        // caller gives null.
        Map<String, Object> extMap = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extMap = new HashMap<>();
            extMap.put("DetailFullscreen", true);
            extMap.put("ItemClickArea", itemClickArea != null ? itemClickArea : "Others");
        }
        return extMap;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click on the card also consumes this holder's guide tip.
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            // With style 2, the fullscreen button opens the detail page in fullscreen. The
            // fullscreen tip is marked clicked and removed, the item goes to the listener tagged
            // "FullscreenBtn", and a click stat is logged.
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem nrAd = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                if (l != null) {
                    l.onItemClick(itemView, mPosition, nrAd, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" +
                mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // Only direct-play cards autoplay; any interstitial ad left from a pause is removed first
        // so it does not cover the video.
        if (mDirectPlay) {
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
        // The player keeps a single current view; this holder has focus only when that view is its
        // own player and its state code is not 6.
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        return curFocusView != null &&
                mSmartVideoView == curFocusView && curFocusView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        // Counts as playing only when this player is the current view and its state code is 4 or
        // 1.
        return (curFocusView != null && mSmartVideoView == curFocusView) &&
                (curFocusView.getState() == 4 ||
                        curFocusView.getState() == 1);
    }

    @Override
    public void showClickableTips() {
        // The tip is shown for every non-ad card, and for an ad card only when it plays inline.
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
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // Clearing the tag first makes any ad callback still in flight fail isBind. The pending ad
        // load and shake runnables are then cancelled, and both ad slots are removed without
        // animation.
        mSmartVideoView.setTag(null);
        SmartVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageViewWrapper);
    }

    @Override
    public int getType() {
        // This card type value is also one of the display values that the bottom ad insert rule
        // counts as a video item.
        return 1003;
    }

    /**
     * Called before the player starts. Returning true blocks inline playback: without direct play
     * the tap is turned into an item click that opens the detail page.
     */
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true; // 拦截，因为 itemView 有设置点击事件
        }

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(
                    mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

            // The click monitor URLs are reported once per item, with the list position and a
            // "list" refer page as macro values.
            if (!mInfoStreamNewsBean.hasReportClick() &&
                    !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,
                        new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }

            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                // 存入数据库
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        // With style 2, the player may show a fullscreen tip; tapping it removes the tip and
        // records that it was dismissed.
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

        // Returning false lets the player go on and start playback.
        return false;
    }

    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
        if(l != null) {
            // Opens the item through the listener with the relation flag set to true, for the
            // related-content entry in the player.
            l.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    public boolean backPress() {
        return false;
    }

    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom ads are scheduled only after playback has really begun, not when the tap is first
        // handled.
        loadBottomAdWhenVideoStart();
    }

    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        // A pause cancels any pending bottom ad load and collapses the visible one. Non-ad items
        // outside the audit mode then request an interstitial ad with scene 1.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null &&
                !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
        }

        // The content type reported in stats is 1 for ads and 2 for ordinary videos.
        int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    public void onVideoPlayerAutoComplete(boolean landscape, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", landscape, duration));
        // A natural finish clears the bottom ad and, for non-ads outside the audit mode, loads an
        // interstitial ad with scene 2. It also logs playing and complete stats.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }

            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), landscape, duration, contentType);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), contentType);

            // The video-end report is sent once per item, with the played duration and a state
            // value of "0"; onVideoPlayerReset sends "1" for the same report.
            if (!mInfoStreamNewsBean.hasReportVEnd() &&
                    !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    public void onVideoPlayerReset(boolean landscape, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "onVideoPlayerReset fullscreen:%s, duration:%d", landscape, duration));
        // A reset stops any pending bottom ad load and removes the interstitial ad, but leaves the
        // bottom ad view in place; it logs playing stats and may send the end report.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), landscape, duration, contentType);

            if (!mInfoStreamNewsBean.hasReportVEnd() &&
                    !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    public void onProgressChanged(int playerState, long duration, long totalDuration) {

    }

    /**
     * Each time the control panel appears under style 2, an exposure of the fullscreen button is
     * logged.
     */
    public void onControlPanelVisibilityChanged(boolean visible) {
        if (visible && mMultiChannel != null &&
                mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    public void onPlayerWindowChanged(int state) {

    }

    public void onSlowPlayStatusChanged(boolean slowPlay) {

    }

    /**
     * True only when the view's tag is this exact bean instance and that bean is not null. This
     * lets late ad callbacks detect that the holder was recycled or rebound.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        Object tag = view.getTag();
        return tag == bean && bean != null;
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    /**
     * Ignores the ad when the holder no longer shows this bean. Otherwise it adds the ad to the
     * player's ad place and, only if that succeeds, marks it shown and logs an exposure event that
     * carries the scene.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView,
                                    MultiChannel channel, InfoStreamNewsBean bean, int adScene) {
        final boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get()
                                .append("sv", "1.34.18")
                                .append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", adScene) // 1代表暂停，2代表自动播完
                                .append("adId", channel.getInterstitialADPlaceId())
                                );
            }
        }
    }

    private void removeInterstitialAd() {
        // Removes the ad place only when an ad is present; calling this when no ad is shown does
        // nothing.
        AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adBaseView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    private void loadInterstitialAd(MultiChannel channel, InfoStreamNewsBean bean, int scene) {
        String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        // A channel without an interstitial slot id gets no request at all.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        // The request size is the player's current measured size converted to dp, so the ad is
        // fitted to the visible video area.
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, channel.getPositionId(),
                channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                // Only the first returned ad is used. An empty result with the logcat switch on
                // falls back to a locally built view so the slot can still be seen.
                if (!CommonUtils.isEmpty(reqAdNum)) {
                    fillInterstitialAd(reqAdNum.get(0), channel, bean, scene);
                } else if (DebugLogUtil.isLogcatEnable()) {
                    AdBaseView adBaseView = createInterstitialAd();
                    fillInterstitialAd(adBaseView, channel, bean, scene);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, width))
                .setHeight(DeviceUtils.px2dp(mContext, height))
                .build());
    }

    private void loadBottomAdWhenVideoStart() {
        // Bottom ads need a slot id for the channel, a non-ad item, a position other than 0 and no
        // audit mode; any pending load is cancelled before a new one is scheduled.
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) &&
                !mInfoStreamNewsBean.isAd() &&
                mPosition != 0 &&
                !mIsAppMarketAuditMode) {
            // 第0个位置不加载底部广告
            itemView.removeCallbacks(mLoadBottomAdRunnable);

            // The insert rule sets how many video items must lie between two bottom ads, and the
            // first load waits for the configured delay.
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();

            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            // A rule of 0 always schedules a load, and a negative rule never does. A positive rule
            // schedules when the channel has no recorded position yet, or when the recorded
            // position is this same card.
            if (insertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else if (lastPosition == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {
                    List<NewsCardItem> data = mAdapter.getData();
                    boolean checkResult = false;
                    int count = 0;
                    // Counts non-ad items with display 1003 or 9 strictly between the two
                    // positions, stopping once the rule is met. For example, with a last position
                    // of 3, a current position of 8 and a rule of 2, indices 4 to 7 are checked;
                    // qualifying items at 5 and 7 reach the count of 2 and a load is scheduled.
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    if (!CommonUtils.isEmpty(data)) {
                        for (int i = start + 1; i < end; i++) {
                            NewsCardItem cardItem = CommonUtils.getListIndex(data, i);
                            if (cardItem instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
                                if ((bean.getDisplay() == 1003 ||
                                        bean.getDisplay() == 9) && !bean.isAd()) {
                                    count++;
                                }
                            }
                            if (count >= insertRule) {
                                checkResult = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition +
                            ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count +
                            ", start:" + start + ", end:" + end);
                    if (checkResult) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    }
                }
            }
        }
    }

    private void loadBottomAd(MultiChannel channel, InfoStreamNewsBean bean, int repeat) {
        // The repeat argument counts reloads for this playback; the first load passes 0 and it
        // goes into the impression stat.
        final String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The ad is requested at the player's width in dp with height 0.
        final int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(),
                adId, 1, false, new AdSdKWrapper.ListAdCallback() {

            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                // The repeat interval is read on every callback. The next reload is scheduled
                // whenever the holder is still bound and the interval is positive, even when this
                // attempt returned no ad.
                boolean isBinding = isBind(mSmartVideoView, bean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum +
                        ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                if (isBinding) {
                    AdBaseView adBaseView = CommonUtils.getListIndex(reqAdNum, 0);
                    if (adBaseView == null && DebugLogUtil.isLogcatEnable()) {
                        adBaseView = createBottomAd();
                    }
                    AdBaseView finalAdView = adBaseView;
                    if (finalAdView != null) {
                        // The old ad collapses with animation first; the new one is filled and its
                        // shake timer started only in the end action, so both never share the
                        // container.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(finalAdView, channel, bean, repeat);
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
            public void removeView(AdBaseView adBaseView) {
                // When the ad tells the holder to remove it, the bottom slot collapses with
                // animation.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, width))
                .setHeight(0)
                .build());
    }

    /**
     * Runs when a new ad is filled (immediately false, timer only) and again from
     * mRunnableBottomAdAnim (immediately true). Each call re-posts that runnable, so the shake
     * repeats every interval until removeBottomAd cancels it; an interval of 0 or less, or no ad,
     * stops it.
     */
    private void startBottomAdAnimator(boolean immediately) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }
        if (immediately && !mIsShowOrHideAnimRunning) {
            final int dis = ViewUtils.dp2px(getContext(), 3);
            final View view = mBottomAdParent;
            // Shakes the container 3dp left and right over 200 ms; a repeat count of 2 plays the
            // shake three times, about 600 ms in total.
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", 0, -dis, 0, dis, 0)
                    .setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ValueAnimator.RESTART);
            oa.start();
        }
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    private AdBaseView createBottomAd() {
        // Used only when an ad request comes back empty and the logcat switch is on: a white view
        // with centered text that fills the slot.
        final AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return adView;
    }

    private AdBaseView createInterstitialAd() {
        final AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return adView;
    }

    private void fillBottomAd(@NonNull final AdBaseView adView,
                              final MultiChannel channel, final InfoStreamNewsBean bean, final int repeatCount) {
        // The container grows to at least 93dp, whatever smaller height the ad reports.
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable, created first, remove the listener that is
        // assigned to it afterwards.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                // The layout listener is dropped once the grow animation is about to start, so
                // later relayouts of the ad do not animate again.
                adView.removeOnLayoutChangeListener(listener[0]);
                ValueAnimator anim = ValueAnimator.ofInt(0, arg);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame sets the container height to the animated value and its alpha
                        // to the animation fraction, so the ad slides open while fading in.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                anim.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // After the animation the height goes back to wrap content, so later size
                        // changes of the ad are followed without another animation.
                        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // The ad was parked 200dp above its slot while it measured; the margin
                        // goes back to 0 when the reveal begins.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }
                });
                anim.setDuration(BOTTOM_AD_ANIM_DURATION);
                anim.start();
            }
        };
        adView.addOnLayoutChangeListener(listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Every layout with a positive height reposts the grow runnable, 500 ms later,
                // with the latest height clamped to the minimum. Only the last layout in a burst
                // starts the animation: an ad reporting 60dp grows to 93dp, one reporting 150dp
                // grows to 150dp.
                if (height > 0) {
                    height = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(runnable);
                    mBottomAdParent.postDelayed(runnable.setArg(height), 500);
                }
            }
        });
        // The container is invisible and at alpha 0 while the new ad lays out off its slot, so
        // nothing shows until the grow animation starts.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);

        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();

        ViewGroup.MarginLayoutParams lpAd =
                new ViewGroup.MarginLayoutParams(MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpAd.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lpAd);
        mBottomAdParent.setAlpha(0);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeatCount);

        // Records this position for the channel; later insert rule checks count video items from
        // here.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {
        // The shake timer is always cancelled, even when no ad is showing.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        if (mBottomAdView == null) {
            // With no ad present, the end action still runs at once, so a fill queued by
            // loadBottomAd is not lost.
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        final AdBaseView adView = mBottomAdView;
        // The field is cleared before the view is torn down, so a second call while the collapse
        // is running finds no ad and only runs its end action.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {
            // During the collapse the list ignores touches and is marked as scrolling passively;
            // both are restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int viewHeight = (int) animation.getAnimatedValue();
                    float f = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = viewHeight;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1 - f);
                    // When the position is held, the list is scrolled by each frame's height
                    // change; shrinking from 120 to 100 pixels scrolls it by -20.
                    if (holdRvPosition) {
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
                public void onAnimationEnd(Animator animation) {
                    // Once fully collapsed, the container is emptied and hidden, the ad is
                    // destroyed, list touches come back and only then does the end action run.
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
            // Without animation the ad goes away at once, and the list's touch and scroll state
            // are left untouched.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    private void resetVpBottomAd() {
        // On rebind, any ad view left in the container is destroyed and the container hidden. This
        // works only on the views, not on the mBottomAdView field.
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

    /**
     * The integer argument is the repeat count passed to loadBottomAd; the runnable reads the
     * holder's current channel and bean when it runs, not when it was posted.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Its argument is ignored; each run shakes right away and schedules the next shake.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };
}
