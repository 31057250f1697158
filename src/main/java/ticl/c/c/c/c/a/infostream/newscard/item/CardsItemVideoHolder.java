/*
 * Binds one news or ad item to a list card that plays video inline, and turns the player's events
 * into ad loading around the video. setNewsBean sets padding and title visibility from the
 * channel's video layout style, decides whether the video plays in the card (mDirectPlay), and
 * sets up the player, the click listeners and an optional app-download row. When playback really
 * starts, a bottom banner load is scheduled through mLoadBottomAdRunnable. A pause or completion
 * removes the banner and requests an interstitial over the player; reset removes the interstitial,
 * and recycling tears both down. setInfoStreamChannelBean must run before setNewsBean, which reads
 * mChannelBean without a null check.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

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

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadController;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.FontCacheUtil;
import ticl.c.c.c.c.a.infostream.db.DbUtils;
import ticl.c.c.c.c.a.infostream.download.DownloadLayout;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.ClickableTipsUtils;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FullscreenTipsUtils;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.MonitorReportManager;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.PrireRaRecyclerView;
import ticl.c.c.c.c.a.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;
import ticl.c.c.c.c.a.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.lib.core.base.infostream.widget.ImageViewWrapper;
import ticl.c.c.c.c.infostream.R;

/**
 * Card holder that also acts as the player's event listener and as the callback for the ad place
 * laid over the player.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder
        implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    /**
     * Key under which ClickableTipsUtils tracks this holder's tips view; its hex form also tags
     * this holder's log lines.
     */
    private final int mViewHolderId = this.hashCode();

    private FrameLayout mFlTitleView;
    private SmartVideoView mSmartVideoView;

    private AdBaseView mBottomAdView;
    private VideoBottomAdFrameLayout mBottomAdParent;

    private MultiChannel mChannelBean;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    private ImageViewWrapper mImageViewWrapper;

    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private AppDownloadController mController;
    private InfoStreamNewsBean mInfoStreamNewsBean;

    /**
     * True when the item has a play URL and the card may play it in place: audit mode, a
     * direct-play channel, or forced list play. When false, player taps fall back to a normal card
     * click.
     */
    private boolean mDirectPlay;
    /**
     * Ad or app-download items; these get no fullscreen and no relation support.
     */
    private boolean mIsAd;

    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Set for the length of a banner expand or collapse animation so the periodic shake does not
     * run over it.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once at construction. In audit mode the title is not clickable, a direct-play card has
     * no card click, and no bottom banner or interstitial is loaded.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Posted on itemView with a delay. Its argument is the ad scene: 0 for the first load, and
     * each successful load re-posts it with scene + 1 when a repeat delay is set. It reads
     * mChannelBean and mInfoStreamNewsBean when it runs, not when it is posted.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer integerRef) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, integerRef);
        }
    };
    /**
     * Shakes the banner, then re-posts itself through startBottomAdAnimator, so shaking repeats
     * every configured interval until removeBottomAd cancels it.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

    /**
     * Looks up the views, fixes the player's aspect fields, wraps the player's thumbnail so the
     * base class can load the cover into it, and caches the padding sizes and the audit flag.
     */
    public CardsItemVideoHolder(Context context, View itemView,
                                BitmapDisplayManager bdm, boolean horizontal, PrireRaPage rvHolder) {
        super(context, itemView, bdm, horizontal, rvHolder);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // The player's size ratio is set to 16 wide by 9 high.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        // 将视频小卡片封面页类型设置为9
        mType = 9;
        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);
        // Hosts the interstitial ad shown over the player; this holder is its callback.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        // Uses mLayoutChildsWidth, so it must run after the base constructor has set that width.
        initImages();

        // Cached once; setNewsBean moves these paddings between the item and its inner rows
        // depending on the layout style.
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Read through the config response chain; no null check is made on any step of it.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Registering the wrapper makes the base class's image loading include the video cover.
        imageViews.add(mImageViewWrapper);
    }

    @Override
    public void setNewsBean(NewsCardItem newsComBean, int position) {
        // The base binding runs first and sets mPosition and the shared views used below.
        super.setNewsBean(newsComBean, position);
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) newsComBean;
        mInfoStreamNewsBean = bean;
        // The tag is the bean that isBind compares against when asynchronous ad callbacks return.
        mSmartVideoView.setTag(bean);
        mTitleTextView.setText(bean.getTitle());
        fillComBoxView(bean);

        // Styles 3 and 4 are full-image layouts. The card's own title is hidden, and
        // fullImageLayout is passed to the data source so the player shows the title over the
        // cover instead.
        boolean fullImageLayout = mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 3;
        boolean fullCoverTitle = false;
        if (fullImageLayout) {
            mTitleTextView.setVisibility(View.GONE);
            fullCoverTitle = true;
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        // Styles 2 and 4 run edge to edge: horizontal padding moves from the item to the inner
        // rows and the player's corners stay square. For example, style 4 gets top padding 0 and
        // no title row; style 2 keeps top padding and pads the title; style 3 is padded on all
        // sides with rounded corners but has no title row.
        boolean isMultiImageLayout = mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 2;
        if (isMultiImageLayout) {
            itemView.setPadding(0,
                    fullCoverTitle ? 0 : mPaddingTopOrBottom,
                    0,
                    mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!fullCoverTitle) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            itemView.setPadding(mPaddingStartOrEnd,
                    mPaddingTopOrBottom,
                    mPaddingStartOrEnd,
                    mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        // The first image is the cover, so the bean must have at least one image.
        String imagePath = (String) bean.getImages().get(0);
        mImageViewWrapper.setImagePath(imagePath);
        setImageViews();
        String playUrl = bean.getVideo();

        mIsAd = bean.isAd() || bean.isAppDownload();
        // For example, an empty play URL never plays directly. A URL on a channel that is not a
        // direct-play channel plays directly only in audit mode or when list play is forced.
        mDirectPlay = !TextUtils.isEmpty(playUrl)
                && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() ||
                    PrireRaStream.getInstance().isListPageForcePlayVideo());

        // The title overlay hides after a delay only when channel and global auto-play are both
        // on, the video plays directly, and the layout covers the title.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && fullCoverTitle);

        // In audit mode a direct-play card has no card click, so taps reach only the player.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                bean.getTitle(), bean.getDirectPlay(), playUrl, bean.getClickUrl()));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            // A title tap marks the tips as clicked and opens the item through the adapter's
            // listener with the relation flag false. On the first open it recolours the title as
            // read.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + itemClickListener);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, mPosition, bean, false, getItemClickExtraMap(null));
                        if (!bean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            bean.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen is offered only for direct-play non-ad items when the page's fullscreen style
        // is non-zero. Style 2 additionally routes the button to onClick, which opens the detail
        // page instead.
        boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);
        // 全屏按钮单独处理
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // The relation entry needs a click URL and is never offered for ads.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(bean.getClickUrl());
        final SmartDataSource dataSource = new SmartDataSource(playUrl, bean.getTitle(), fullImageLayout, bean.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        // The tag is set again after setUp so the bound bean is on the player when listeners fire.
        mSmartVideoView.setTag(bean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // The download row appears only for app-download items that carry a download URL.
        if (bean.getAppDownloadUrl() != null && bean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(bean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext)
                    .buildController(bean, mChannelBean.getPositionId(), mDownloadLayout);
            // Pushes the controller's current state onto the layout so a reused layout shows this
            // app's state, not a previous one.
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        // Clears any banner left in the parent from an earlier binding, without animation.
        resetVpBottomAd();
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean isVideoPlaying() {
        // This card is playing only if it owns the process-wide current player and that player
        // reports state 4 or 1.
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return smartAbsVideoView != null
                && mSmartVideoView == smartAbsVideoView
                && (smartAbsVideoView.getState() == 4 || smartAbsVideoView.getState() == 1);
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() +
                ", mDirectPlay:" + mDirectPlay);
        // The interstitial is removed before auto-play so it does not cover the restarted video.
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

    @Override
    public void removeBottomAd(boolean hasAnim, boolean fixRvPosition) {
        // Convenience form with no end action.
        removeBottomAd(hasAnim, fixRvPosition, null);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for every non-ad card and for ad cards that play directly, anchored on
        // the title frame.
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
    public void setTitleColor(int color) {
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // This card has focus while it owns the current player and that player is not in state 6.
        SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return smartVideoView != null
                && mSmartVideoView == smartVideoView
                && smartVideoView.getState() != 6;
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        // Returns null for ads and for any fullscreen style other than 2. Otherwise it returns a
        // map asking for a fullscreen detail page and naming the click area, "Others" when none is
        // given. For example, the fullscreen button passes "FullscreenBtn".
        Map<String, Object> extra = null;
        if (!mIsAd) {
            int vFullScreenStyle = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
            if (vFullScreenStyle == 2) {
                extra = new HashMap<>();
                extra.put("DetailFullscreen", Boolean.TRUE);
                extra.put("ItemClickArea", clickArea == null ? "Others" : clickArea);
            }
        }
        return extra;
    }

    /**
     * 直接播放点击事件回调
     * @return 返回false, 播放器组件执行播放操作
     */
    @Override
    public boolean onClickStart() {
        // The return value decides who acts: false lets the player start, true means the card
        // click has already been handled.
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            if (mChannelBean != null && mInfoStreamNewsBean != null) {
                // The direct-play path counts the play, reports click monitors once, and stores
                // non-ad items in history when the history list is supported.
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
                // Click monitors are reported only when the bean has not reported yet and has
                // monitor URLs; the macro carries the list position and the "list" refer page.
                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,
                            new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                    // 保存历史数据
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            int vFullScreenStyle = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
            // In fullscreen style 2 a tip may appear inside the player; tapping it removes the tip
            // and records the click with the tips utility.
            if (vFullScreenStyle == 2 &&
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
        } else {
            // A card that does not play directly treats the player tap as a card click.
            itemView.performClick();
            return true;
        }
    }

    @Override
    public void onClickAdClose() {
    }

    @Override
    public void onClickAdStart() {
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        // Opens the item with the relation flag true and the same extras as a card click;
        // returning false leaves the player's default handling in place.
        RecyclerViewBaseAdapter.OnItemClickListener itemClickListener = getAdapter().getOnItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        // Each time the controls appear in style 2, the fullscreen button's exposure is counted.
        if (visible && mChannelBean != null
                && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles ordinary card clicks first; only the fullscreen button gets extra
        // handling here.
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            int vFullScreenStyle = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle();
            // In style 2 the button records its click, drops the in-player tip, and opens the
            // detail page with "FullscreenBtn" extras.
            if (vFullScreenStyle == 2) {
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
    public void onProgressChanged(int duration, long position, long allDuration) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean slow) {

    }

    @Override
    public void onPlayerWindowChanged(int smallWindow) {

    }

    /**
     * @param fullscreen 全屏播放与否标识
     * @param duration 播放时长
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, duration));
        // The pending banner load is cancelled before the banner is removed, so a banner is not
        // loaded again after playback ends.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            // Completion requests the interstitial with scene 2; a pause uses scene 1.
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                // 视频播放完后再加载广告
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }

            // Play type is 1 for ad items and 2 for everything else.
            int playType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, playType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), playType);
            // The news key is the bean's identity hash in hex, so completion and reset report the
            // same key for the same bean object.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());

            // The end monitor fires once per bean, with the played duration and state "0"; a reset
            // reports state "1".
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        // Same teardown as completion: no pending banner load and no visible banner while paused.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if (mChannelBean != null && mInfoStreamNewsBean != null
                && !mInfoStreamNewsBean.isAd()
                && !mIsAppMarketAuditMode) {
            // Scene 1 marks an interstitial requested on pause.
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }

        int playType = ((mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd()) ? 2 : 1);
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), playType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Banner scheduling starts only once frames really play, not when play is requested.
        loadBottomAdWhenVideoStart();
    }

    /**
     * @param fullscreen 全屏播放与否标识
     * @param duration 播放时长
     */
    @Override
    public void onVideoPlayerReset(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, duration));
        // Reset cancels the pending banner load and removes the interstitial, but leaves any
        // visible banner to the next removal.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int playType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, playType);
            // Playing stats and the completion notice are also sent on reset, using the duration
            // reached so far.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());

            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState(String.valueOf(1)));
            }
        }
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        // Must be called before setNewsBean, which reads this channel directly.
        this.mChannelBean = channelBean;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // Clearing the tag first makes any in-flight ad callback fail isBind, so late ads are not
        // attached to a reused card.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        // Removed without animation because the view is leaving the list.
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    private void initImages() {
        // The cover's decode size is fixed to the card's content width and the player's layout
        // height.
        ViewGroup.LayoutParams linearParams = mSmartVideoView.getLayoutParams();
        int video_width = mLayoutChildsWidth;
        int video_height = linearParams.height;
        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The player's own title overlay follows the page's title text size too.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    private static boolean isBind(View view, InfoStreamNewsBean data) {
        // Compares by identity; a null bean is never bound.
        Object viewTag = view.getTag();
        return viewTag == data && data != null;
    }

    private void loadBottomAdWhenVideoStart() {
        // No banner for channels without a bottom ad ID, for ad items, for the first list
        // position, or in audit mode.
        if (TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd()
                || mPosition == 0 || mIsAppMarketAuditMode) {
            return;
        }
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        // The insert rule is how many non-ad video items must lie between this card and the last
        // card that showed a banner. 0 schedules on every start, and a negative value never
        // schedules.
        int adInsertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        // Per-channel position of the last banner, written by fillBottomAd.
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        boolean hasVideoItem = false;
        int count = 0;
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + adInsertRule);
        if (adInsertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
        } else if (adInsertRule > 0) {
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            } else {
                // For example, with rule 2, a last banner at position 3 and this card at 8, items
                // 4 to 7 are scanned. Two non-ad items with display 1003 or 9 among them schedule
                // the load; one does not.
                List<NewsCardItem> dataSet = mAdapter.getData();
                int start = Math.min(mPosition, lastPosition);
                int end = Math.max(mPosition, lastPosition);
                if (!CommonUtils.isEmpty(dataSet)) {
                    // Both ends are excluded, so the two banner cards themselves are not counted.
                    for (int i = start + 1; i < end; i++) {
                        NewsCardItem newsCarItem = CommonUtils.getListIndex(dataSet, i);
                        if (newsCarItem instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCarItem;
                            if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9)
                                    && !bean.isAd()) {
                                count++;
                            }
                        }
                        if (count >= adInsertRule) {
                            hasVideoItem = true;
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + adInsertRule + ", count:" + count
                        + ", start:" + start + ", end:" + end);
                if (hasVideoItem) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                }
            }
        }
    }

    private void startBottomAdAnimator(boolean once) {
        // A non-positive shake interval or no banner turns shaking off entirely.
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + once + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }
        // The first call, from fillBottomAd with once false, only schedules; later calls shake,
        // unless a show or hide animation is running.
        if (once && !mIsShowOrHideAnimRunning) {
            int range = DensityUtils.dp2px(getContext(), 3);
            // One shake moves 0, -3dp, 0, +3dp, 0 over 200 ms; repeat count 2 plays it three
            // times, 600 ms in total.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -range, 0, range, 0).setDuration(200);
            animator1.setRepeatCount(2);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.start();
        }
        // Re-posting here keeps the shake repeating every interval while the banner exists.
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    private void removeBottomAd(boolean withAnim, final boolean fixRvPosition, @Nullable final FnRunnable<Void> endAction) {
        // The shake loop is stopped before the banner goes.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        // With no banner the end action runs at once, so callers can always chain on it.
        if (adView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // Cleared before animating so a second call during the collapse finds nothing to remove.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + fixRvPosition);

        if (withAnim) {
            // Touch is blocked and scrolling marked passive while heights change under the list.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            // Collapses the parent from its measured height to 0 over 340 ms while fading it out.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Starts from the full height so the first frame's delta is measured from the
                // starting size.
                private int last = fromHeight; //使用前一次的高度
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    float floatValue = animation.getAnimatedFraction();

                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = value;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1 - floatValue);
                    if (fixRvPosition) {
                        // Scrolling by the height change keeps the list's content in place. For
                        // example, a frame going from 300 to 250 px scrolls by -50.
                        int d = value - last;
                        last = value;
                        rv.doScrollByPassive(0, d);   // 固定住列表位置
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only at the end are the views detached and the ad destroyed, then touch and
                    // scrolling are restored and the end action runs.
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

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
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

    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int scene) {
        // The scene counts loads in this play: 0 first, then one more for each repeat.
        String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView
                + ", repeat:" + scene);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        // The ad width follows the player's measured width in dp; height 0 leaves the size to the
        // ad's layout.
        final int adWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext,
                channel.getPositionId(),
                adId,
                1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        // The result is used only if the player still holds the same bean that
                        // asked for it.
                        boolean isBinding = isBind(mSmartVideoView, bean);
                        long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                        if (isBinding) {
                            // Takes the first returned ad; when none comes back and logcat is
                            // enabled, a local placeholder is used instead.
                            AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                            if (adView == null) {
                                if (DebugLogUtil.isLogcatEnable()) {
                                    adView = createBottomAd();
                                }
                            }
                            if (adView != null) {
                                final AdBaseView finalAdView = adView;
                                // The old banner collapses first, and the new one is filled and
                                // its shake scheduled only once the collapse ends.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void entity) {
                                        fillBottomAd(finalAdView, channel, bean, scene);
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }
                            if (repeatInterval > 0) {   //设置了重复间隔
                                // For example, scene 0 schedules scene 1, then 2; the reload is
                                // scheduled even when no ad came back.
                                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(scene + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        // When the SDK asks to remove its view, the banner collapses with
                        // animation.
                        removeBottomAd(true, false);
                    }
                },
                new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mContext, adWidth))
                        .setHeight(0)   //根据AdView的onLayoutChanged事件来调整
                        .build()
        );
    }

    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int scene) {
        final String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        // Channels without an interstitial place ID load nothing.
        if (!TextUtils.isEmpty(adId)) {
            // Loads through the hosting activity, sized to the player's measured size in dp.
            Activity activity = SmartVideoUtils.scanForActivity(mContext);
            int adWidth = mSmartVideoView.getMeasuredWidth();
            int adHeight = mSmartVideoView.getMeasuredHeight();
            AdSdKWrapper.getInstance().loadListAd(activity,
                    channel.getPositionId(),
                    channel.getInterstitialADPlaceId(),
                    1, false,
                    new AdSdKWrapper.ListAdCallback() {
                        @Override
                        public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                            DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                            // Fills with the first ad; an empty result fills a placeholder only
                            // when logcat is enabled.
                            if (!CommonUtils.isEmpty(reqAdNum)) {
                                fillInterstitialAd(reqAdNum.get(0), channel, bean, scene);
                            } else {
                                if (DebugLogUtil.isLogcatEnable()) {
                                    AdBaseView adView = createInterstitialAd();
                                    fillInterstitialAd(adView, channel, bean, scene);
                                }
                            }
                        }

                        @Override
                        public void removeView(AdBaseView adBaseView) {

                        }
                    },
                    new AdPosition.Builder()
                            .setWidth(DeviceUtils.px2dp(mContext, adWidth))
                            .setHeight(DeviceUtils.px2dp(mContext, adHeight))
                            .build()
            );
        }
    }

    private AdBaseView createBottomAd() {
        // Placeholder banner used only when logcat is enabled; its 100 px vertical padding gives
        // it a visible height.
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
        // Full-size placeholder for the interstitial, used under the same logcat condition.
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    private void fillBottomAd(@NonNull final AdBaseView adView,
                              final MultiChannel channel,
                              final InfoStreamNewsBean bean, int scene) {
        // Floor for the expanded banner height: a 60dp layout opens to 93dp, a 120dp layout opens
        // to 120dp.
        final int defaultHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-slot array lets the runnable remove the very listener that posts it.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // Once the height is known the listener is removed, so later layouts do not start
                // the animation again.
                adView.removeOnLayoutChangeListener(listener[0]);
                // Expands the parent from 0 to the chosen height over 340 ms while fading it in.
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // At the end the height returns to WRAP_CONTENT so the ad can resize
                        // itself later.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // The margin that hid the ad during measurement is dropped when the
                        // expansion starts.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int h = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + h);
                // Each positive layout height restarts a 500 ms timer, so only the height that
                // holds steady for 500 ms is animated to.
                if (h > 0) {
                    int height = Math.max(defaultHeight, h);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        });

        // INVISIBLE rather than GONE so the ad is still laid out and reports its height.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The -200dp top margin keeps the ad out of view while it lays out; alpha 0 hides the
        // parent as well.
        params.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, params);
        mBottomAdParent.setAlpha(0);

        // The impression is counted when the ad is added, before it expands.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, scene);
        // Records this position as the channel's last banner card for the insert rule.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView,
                                    final MultiChannel channel,
                                    final InfoStreamNewsBean bean, int scene) {
        // Late results for a card that has since been rebound or recycled are dropped.
        boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            // The ad place may refuse the view; exposure is counted only when it was added.
            boolean isAdd = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + isAdd);
            if (isAdd) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext,
                        "info_video_interstitial_ad_exp",
                        DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", scene)
                                .append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    private void resetVpBottomAd() {
        // Destroys a leftover ad child and hides the parent; mBottomAdView itself is left
        // unchanged.
        if (mBottomAdParent.getChildCount() > 0) {
            View childAt = mBottomAdParent.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                ((AdBaseView) childAt).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    private void removeInterstitialAd() {
        // Only acts when the ad place currently holds an ad.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    public void setTitleTextView(String titleText) {

    }

    public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String newsKey, long videoDuration, long realPlayDuration) {
        // Notifies the global video listener first, then the page's event callback; either may be
        // absent, and params may be null.
        PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(newsKey, videoDuration, realPlayDuration);
        }
        if (params != null) {
            PrireRaEventCallback eventCallback = params.getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onVideoPlayComplete(newsKey, videoDuration, realPlayDuration);
            }
        }
    }

}
