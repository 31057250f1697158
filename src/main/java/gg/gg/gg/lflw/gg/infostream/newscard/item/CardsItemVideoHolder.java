/*
 * Binds one video news item to a feed row and reacts to the player's events. setNewsBean
 * configures the row from the channel's video layout style, decides whether the video plays
 * directly in the list, wires title, item and fullscreen clicks, and sets up the player and an
 * optional app-download button. setInfoStreamChannelBean must run before setNewsBean, because
 * setNewsBean reads mChannelBean without a null check. Player callbacks drive stats, monitor
 * reports and ads: an interstitial overlay loads on pause or completion, and a bottom ad loads
 * when real playback starts. The bottom ad is then refreshed, shaken on a timer and animated in
 * and out. The player's tag holds the bound bean so that late ad callbacks can tell whether the
 * row still shows the same item, and onViewRecycled tears all of this down.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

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
import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadController;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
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
 * 视频控件Viewholder类 (用于显示视频控件，视频播放，全屏等功能）
 * <p>
 * 视频布局样式：
 * 2.占满左右边缘，左右padding 0dp，无圆角
 * 3.播放器的title直接内嵌到播放器上
 * 4.占满左右边缘，播放器的title直接内嵌到播放器上
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener,
        SmartVideoViewAdPlace.Callback, IVideoViewHolder {

    /**
     * Log tag; the constructor appends this holder's hash code in hex, so log lines from different
     * rows can be told apart.
     */
    private String TAG;

    private SmartVideoView mSmartVideoView;//简单视频播放控件
    /**
     * Recomputed on every bind. It is true only when the item has a play URL and audit mode, a
     * direct-play channel or forced list play applies. It gates playIfNeed, onClickStart, the
     * fullscreen button and the clickable tips.
     */
    private boolean mDirectPlay;//是否在列表中直接播放视频
    /**
     * The currently bound item. setNewsBean also stores it as the player's tag, and isBind
     * compares against that tag to drop ad results that arrive after the row was rebound or
     * recycled.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;//新闻的bean


    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    //管理下载按钮的总管理类
    private AppDownloadController mController;
    /**
     * Set through setInfoStreamChannelBean; it supplies the layout style, play flags, ad place ids
     * and the stats ids used throughout.
     */
    private MultiChannel mChannelBean;
    //端内视频首图
    private ImageViewWrapper mImageViewWrapper;
    /**
     * Hosts the interstitial ad over the player; this holder is its callback, and
     * removeInterstitialAd goes through it.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    //调整Item左右边界的距离的差值
    private final int mPaddingStartOrEnd;
    /**
     * Vertical item padding read from resources; setNewsBean drops the top part when the title
     * sits inside a full-width player.
     */
    private final int mPaddingTopOrBottom;
    //底部广告动画是否正在进行中
    private boolean mIsShowOrHideAnimRunning = false;
    //底部广告父容器
    private VideoBottomAdFrameLayout mBottomAdParent;
    //底部广告View
    private AdBaseView mBottomAdView;
    /**
     * Read once in the constructor. When true it removes title clicks, removes the item click
     * while playing directly, and blocks interstitial and bottom ads.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Equal to this holder's hashCode, captured in the constructor; it is the key under which
     * ClickableTipsUtils tracks this row's tips view.
     */
    private final int mViewHolderId;
    /**
     * Container that the clickable tips view is attached to by showClickableTips.
     */
    private FrameLayout mFlTitleView;
    /**
     * True for ads and app-download items; such items get no fullscreen button, no related-video
     * support and no detail-fullscreen click extras.
     */
    private boolean mIsAd;

    /**
     * 在构造函数里进行各种初始换，设置各个widget的属性等，方便后续进行动态刷新操作
     */
    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        // The base constructor runs first so that inherited fields such as mImageCornerRadius and
        // mLayoutChildsWidth are available to the setup below.
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        // The assignment inside the expression stores hashCode in mViewHolderId and uses the same
        // value for the tag.
        TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId = hashCode());

        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);

        // The radius only takes visible effect when setNewsBean enables round shapes, which it
        // does only for layouts that are not full width.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        //播放控件按照16：9显示
        mSmartVideoView.heightRatio = 9;
        // Together with the height ratio of 9, this makes the player size itself at a 16:9 aspect.
        mSmartVideoView.widthRatio = 16;
        // Wraps the player's thumbnail view so the shared bitmap loader can fill it; initImages
        // gives it a fixed size and addImageViews hands it to the base class.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;

        mDownloadLayoutParent = itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = itemView.findViewById(R.id.cards_video_app_name);
        // Created once per holder and reused across binds, so interstitial ads always attach to
        // this same player.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        //初始化视频首图的尺寸
        initImages();


        // Horizontal padding that setNewsBean moves between the item view and its inner views,
        // depending on whether the video spans the full width.
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Read only here, so holders that already exist keep the audit mode value they were built
        // with.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }


    /**
     * Besides the base text sizes, the title drawn inside the player gets the same title size,
     * because it is a separate view from mTitleTextView.
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        TextView titleTextView = mSmartVideoView.getTitleTextView();
        CommonUtils.setTextSize(titleTextView, params.getTextSizeTitle());
    }

    /**
     * 列表部分调用的设置新闻Bean类 会给UI View设置数据
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast below requires every item bound to this holder to be an InfoStreamNewsBean.
        super.setNewsBean(newsBean, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        mInfoStreamNewsBean = infoStreamNewsBean;
        // The tag is set again after setUp further down; isBind depends on it for ad callbacks.
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        mTitleTextView.setText(infoStreamNewsBean.getTitle());
        fillComBoxView(infoStreamNewsBean);

        boolean showTitleInVideoPlayer = false;
        // 标题是否显示在播放器内
        boolean titleInternal = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3;
        if (titleInternal) {
            // 播放器内显示标题
            mTitleTextView.setVisibility(View.GONE);
            showTitleInVideoPlayer = true;
        } else {
            // 播放器外显示标题
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        // 视频宽度是否占满Item区域
        boolean widthMatchScreen = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2;
        // Styles 2 and 4 span the full width. Style 4 gives item padding (0, 0, 0, bottom). Style
        // 2 gives (0, top, 0, bottom) and pads the outer title horizontally. Either way the combo
        // views take the horizontal padding instead and corners are square.
        if (widthMatchScreen) {
            itemView.setPadding(0, titleInternal ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!titleInternal) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            // Styles other than 2 and 4 inset the whole item, for example style 3 with padding on
            // all four sides. The inner views get no padding and the player keeps rounded corners.
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        // Requires the item's image list to hold at least one entry; the first one becomes the
        // player thumbnail.
        String thumbImagePath = infoStreamNewsBean.getImages().get(0);
        mImageViewWrapper.setImagePath(thumbImagePath);
        setImageViews();

        //视频播放地址
        String playUrl = infoStreamNewsBean.getVideo();
        // Ads and app-download items count as ads here. For example, a non-ad with a play URL in a
        // direct-play channel plays in the list, while the same item without a URL never does,
        // whatever the flags.
        mIsAd = infoStreamNewsBean.isAd() || infoStreamNewsBean.isAppDownload();
        //是否直接播放视频
        mDirectPlay = !TextUtils.isEmpty(playUrl) && (this.mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        //自动播放且标题在播放器内时，延迟隐藏标题
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && titleInternal);

        //应用市场审核模式且直接播放时，取消Item点击事件
        itemView.setOnClickListener((this.mIsAppMarketAuditMode && this.mDirectPlay) ? null : this);
        // Debug log of the bind decision; it prints the bean's own direct-play value next to the
        // URLs.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "title:%s directPlay:%d, playUrl:%s, clickUrl:%s",
                infoStreamNewsBean.getTitle(), infoStreamNewsBean.getDirectPlay(),
                playUrl, infoStreamNewsBean.getClickUrl()));
        //应用市场审核模式，标题点击取消
        if (this.mIsAppMarketAuditMode) {
            // In audit mode the title is not clickable at all, so no detail page opens from it.
            mTitleTextView.setOnClickListener(null);
        } else {
            // A title tap hides the tips and opens the item through the adapter listener. The
            // first tap also recolors the title and marks the bean read, so later taps skip both
            // steps.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {

                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + l);
                    if (l != null) {
                        // The fourth argument is false here, while onClickRelation passes true for
                        // the same listener.
                        l.onItemClick(itemView, mPosition, infoStreamNewsBean, false, getItemClickExtraMap(null));
                        if (!infoStreamNewsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            infoStreamNewsBean.setRead(true);
                        }
                    }
                }
            });
        }

        // 全屏按钮显示策略
        boolean showFullBtn = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        // The fullscreen button is shown only when the style value is not 0, the item plays
        // directly and it is not an ad. For example, style 2 with a direct-play ad gives no
        // button.
        mSmartVideoView.setSupportFullscreen(showFullBtn);
        // Only with style 2 does the fullscreen button route to this holder's onClick, which opens
        // the detail page instead of leaving the click to the player.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        //支持相关视频，广告不支持，不存在点击链接时，不支持
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(infoStreamNewsBean.getClickUrl());
        // Related videos are offered after playback only for non-ads with a click URL; the title
        // flag decides whether the player draws the title itself.
        SmartDataSource dataSource = new SmartDataSource(playUrl,
                infoStreamNewsBean.getTitle(), showTitleInVideoPlayer, infoStreamNewsBean.getVideoDuration())
                .setSupportRelation(supportRelation);
        // The data source is applied before the tag and listener are reattached, so that later
        // player events refer to this bean.
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        //AppDownload begin/////////////////////////////////
        //应用下载控制按钮的初始化。
        if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {
            // The download bar appears only for app-download items that have a download URL; all
            // other items hide it.
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(infoStreamNewsBean.getAppName());
            // A controller is built on every bind. setState pushes its current state to the layout
            // so a reused row shows the right progress, and the layout's clicks go to the
            // controller.
            mController = AppDownloadControlManager.getInstance(mContext).buildController(infoStreamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);

        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        //AppDownload end/////////////////////////////////
        resetVpBottomAd();
    }

    /**
     * Returns null unless the item is not an ad and the fullscreen style is 2. In that case the
     * map asks for a fullscreen detail page and names the click area, defaulting to "Others"; the
     * fullscreen button passes "FullscreenBtn".
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> extra = null;
        if (!this.mIsAd && this.mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", (Object) true);
            if (itemClickArea == null) {
                itemClickArea = "Others";
            }
            extra.put("ItemClickArea", itemClickArea);
        }
        return extra;
    }

    /**
     * Item clicks always arrive here, and fullscreen-button clicks arrive too when the style is 2,
     * because setNewsBean registers this holder for them.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click on the row dismisses the clickable tips for this holder.
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                // The fullscreen tip inside the player is dismissed and recorded before the detail
                // page opens.
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                // Counts a fullscreen-button click for this channel's position and id.
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // Only direct-play rows auto play. Any interstitial overlay is removed first so it does
        // not cover the video that starts.
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        // Released through the static helper on SmartVideoView rather than on the instance.
        SmartVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // True only when this player is the globally current player and its state is not 6.
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        return curFocusView != null && mSmartVideoView == curFocusView && curFocusView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView curFocusView = SmartVideoView.getCurrentSmartAbsVideoView();
        // True only when this player is the globally current player and its state is 4 or 1.
        return curFocusView != null && mSmartVideoView == curFocusView && (curFocusView.getState() == 4 || curFocusView.getState() == 1);
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for every non-ad item, and for ad items only when they play directly.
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
        // True when the tips view currently tracked by ClickableTipsUtils belongs to this holder's
        // id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Teardown order matters. The tag is cleared first so that ad loads still in flight fail
        // isBind. Then the video is released, pending bottom-ad load and shake tasks are
        // cancelled, and the ads and tips are removed without animation.
        DebugLogUtil.d(TAG, "onViewRecycled");
        //底部广告 释放
        mSmartVideoView.setTag(null);
        SmartVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    public void setTitleTextView(String str) {

    }

    /**
     * Registers the thumbnail wrapper as this row's only bitmap target with the base class's image
     * loading.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> httpcontainerviews) {
        //添加首图容器帮助类到首图容器
        httpcontainerviews.add(mImageViewWrapper);
    }

    @Override
    public void setTitleColor(int color) {

    }

    //初始化首图容器帮助类
    private void initImages() {
        // The wrapper gets a fixed size: the width is the base class's child width and the height
        // is the player's layout-params height as inflated.
        ViewGroup.LayoutParams videoLayoutParams = mSmartVideoView.getLayoutParams();

        int video_width = mLayoutChildsWidth;
        int video_height = videoLayoutParams.height;

        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }


    @Override
    public void setInfoStreamChannelBean(MultiChannel infoStreamChannelBean) {
        super.setInfoStreamChannelBean(infoStreamChannelBean);
        // Kept locally as well as in the base class because this holder reads channel-specific
        // video fields from it.
        this.mChannelBean = infoStreamChannelBean;
    }


    // 插屏广告位回调
    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    /**
     * 视频播放开始按钮点击回调
     *
     * @return true-拦截此次点击播放操作
     */
    public boolean onClickStart() {
        // Returning true stops the player from starting; returning false lets playback go ahead.
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        // A row that does not play directly turns the play tap into an ordinary item click and
        // blocks playback.
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }

        // Stats, the click monitor and history need both the channel and the item. The click
        // monitor is reported at most once per bean, and only when it has monitor URLs.
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }

            // History is written only when the config enables it, and never for ads.
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()) {
                //历史记录
                if (!mInfoStreamNewsBean.isAd()) {
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }

        }


        // Starting playback counts as a click for the tips logic, just as in onClick.
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        //在播放器内显示全屏按钮的提示
        if (this.mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            // With style 2, and when FullscreenTipsUtils allows it, a tip is shown in the player;
            // tapping the tip removes it and records the dismissal.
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

    /**
     * 播放完成后，点击相关视频
     */
    public boolean onClickRelation() {
        // After playback ends, tapping a related video opens the item through the adapter listener
        // with true as the fourth argument; playback is never blocked.
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    // 视频播放器 物理返回按钮回调
    public boolean backPress() {
        // Returning false leaves back presses to the player or activity.
        return false;
    }

    // 视频播放器 实际播放时回调
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom ads are tied to actual playback starting, not to the play tap.
        loadBottomAdWhenVideoStart();
    }

    // 视频播放器 暂停回调
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        //底部广告 删除
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        //视频广告暂停时，不加载视频暂停场景的广告
        if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        // The content type is 1 for ads and 2 for everything else; the same rule is used in the
        // completion and reset callbacks.
        int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    // 视频播放器 自动播放完成回调
    public void onVideoPlayerAutoComplete(boolean fullScreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullScreen, duration));
        //底部广告 删除
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                // Completion requests the interstitial with scene 2, under the same non-ad and
                // non-audit rule as pause.
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            //结束播放
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullScreen, duration, contentType);
            //完成播放
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
            // The video id given to listeners is the bean's identity hash in hex, so it is unique
            // per bean object, not per URL.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            // The video-end monitor is sent at most once per bean and only when it has URLs;
            // completion passes state "0" with the full duration.
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }

    }

    // 视频播放器 重置回调
    public void onVideoPlayerReset(boolean fullScreen, long duration) {
        // Unlike pause and completion, a reset removes the interstitial but leaves a bottom ad
        // that is already shown in place.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullScreen, duration));
        //取消底部广告加载，删除插屏广告
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            //结束播放
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullScreen, duration, contentType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // A reset passes video state "1" to the video-end monitor, while completion passes
                // "0".
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    // 视频播放控制面板可见性发生变化
    public void onControlPanelVisibilityChanged(boolean visible) {
        // Each time the control panel becomes visible with style 2, an exposure of the fullscreen
        // button is counted.
        if (visible && mChannelBean != null && this.mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2)
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
    }

    // 视频播放进度变化回调
    public void onProgressChanged(int progress, long position, long duration) {

    }

    // 播放窗口变化回调
    public void onPlayerWindowChanged(int window) {

    }

    // 慢速播放状态变化回调
    public void onSlowPlayStatusChanged(boolean isSlowPlaying) {

    }

    /**
     * Compares by identity with the view's tag; a null bean never counts as bound, so a cleared
     * tag rejects every late callback.
     */
    private static boolean isBind(View adcontainer, InfoStreamNewsBean newsBean) {
        Object object = adcontainer.getTag();
        return object == newsBean && newsBean != null;
    }

    /**
     * The ad is attached only if the player still shows the bean the request was made for.
     * Exposure is marked and logged only when the ad place accepted the view.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel infoStreamChannelBean, InfoStreamNewsBean bean, int scene) {
        boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get().append("sv", "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME").append("pid", infoStreamChannelBean.getPositionId())
                        .append("cid", infoStreamChannelBean.getId()).append("adScene", scene)
                        .append("adId", infoStreamChannelBean.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Removal is skipped when no ad view is attached.
     */
    private void removeInterstitialAd() {
        AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adBaseView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Requests one ad sized to the player's current measured size in dp. Nothing is requested when
     * the channel has no interstitial place id.
     */
    private void loadInterstitialAd(MultiChannel infoStreamChannelBean, InfoStreamNewsBean bean, int scene) {
        String adId = infoStreamChannelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int w = mSmartVideoView.getMeasuredWidth();
        int h = mSmartVideoView.getMeasuredHeight();

        AdSdKWrapper.getInstance().loadListAd(activity, infoStreamChannelBean.getPositionId(), infoStreamChannelBean.getInterstitialADPlaceId(), 1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                        if (!CommonUtils.isEmpty(reqAdNum)) {
                            // Only the first returned ad is used; fillInterstitialAd then checks
                            // that the row is still bound.
                            fillInterstitialAd(reqAdNum.get(0), infoStreamChannelBean, bean, scene);
                        } else {
                            // When nothing is returned and logcat logging is enabled, a
                            // placeholder view is shown so the overlay can be seen during
                            // development.
                            if (DebugLogUtil.isLogcatEnable()) {
                                AdBaseView mockAdView = createInterstitialAd();
                                fillInterstitialAd(mockAdView, infoStreamChannelBean, bean, scene);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adView) {

                    }
                }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, w)).setHeight(DeviceUtils.px2dp(mContext, h)).build());
    }

    //视频开始播放时，加载底部广告
    private void loadBottomAdWhenVideoStart() {
        //底部广告位Id
        if (!TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) && !mInfoStreamNewsBean.isAd() && mPosition != 0 && !this.mIsAppMarketAuditMode) {
            // A bottom ad needs a channel bottom-ad id, a non-ad item, a position other than 0 and
            // audit mode off. Any load already pending for this row is cancelled first.
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            //底部广告位加载规则
            //0：直接加载
            //N：间隔N个资讯位加载
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            // The first load is delayed by this many milliseconds from config, whichever branch
            // below posts it.
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            // Shared across holders through a static map keyed by channel id; fillBottomAd writes
            // the position where the last bottom ad was shown.
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            // Rule 0 loads on every qualifying start, a negative rule never loads, and a positive
            // rule N needs N qualifying items between this row and the last bottom ad.
            if (insertRule == 0) {
                //直接加载
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (insertRule > 0) {
                // With no earlier bottom ad in this channel, the first qualifying start loads one.
                if (lastPosition == null) {
                    //无上次加载底部广告位置记录，直接加载
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {
                    // Replaying at the row that last showed a bottom ad loads again without
                    // counting.
                    if (lastPosition == mPosition) {
                        //同一位置播放视频，直接加载
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    } else {
                        // Only rows strictly between the two positions are scanned. For example,
                        // last 2, current 7 and rule 2 scan rows 3 to 6 and stop as soon as two
                        // non-ad items with display 1003 or 9 are found.
                        List<NewsCardItem> data = mAdapter.getData();
                        boolean checkResult = false;
                        int count = 0;
                        int start = Math.min(mPosition, lastPosition);
                        int end = Math.max(mPosition, lastPosition);
                        //统计两次位置之间非广告的视频类型数据，达到N个时加载底部广告
                        if (!CommonUtils.isEmpty(data)) {
                            for (int i = start + 1; i < end; i++) {
                                NewsCardItem cardItem = CommonUtils.getListIndex(data, i);
                                if (cardItem instanceof InfoStreamNewsBean) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
                                    if ((bean.getDisplay() == 1003 ||
                                            bean.getDisplay() == 9)
                                            && !bean.isAd()) {
                                        count++;
                                    }
                                }
                                // The check runs after every scanned index, so the loop ends at
                                // the first index where the count reaches the rule. Adjacent
                                // positions such as 3 and 4 scan nothing and never load.
                                if (count >= insertRule) {
                                    checkResult = true;
                                    break;
                                }
                            }
                        }
                        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count
                                + ", start:" + start + ", end:" + end);
                        if (checkResult) {
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                        }
                    }
                }
            }
        }
    }

    //加载视频底部广告
    private void loadBottomAd(MultiChannel infoStreamChannelBean, InfoStreamNewsBean bean, int repeat) {
        // Repeat is 0 for the first load and rises by one on each refresh. Nothing loads without a
        // bottom-ad id.
        String adId = infoStreamChannelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        int w = mSmartVideoView.getMeasuredWidth();

        // Only the width is given, in dp; a height of 0 leaves the height to the ad.
        AdSdKWrapper.getInstance().loadListAd(mContext, infoStreamChannelBean.getPositionId(), adId, 1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        // Results for a row that was rebound or recycled are dropped, and no
                        // refresh is scheduled for it.
                        boolean isBinding = isBind(mSmartVideoView, bean);
                        long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                        DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                        if (isBinding) {
                            AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                            if (adView == null && DebugLogUtil.isLogcatEnable()) {
                                adView = createBottomAd();
                            }
                            if (adView != null) {
                                AdBaseView finalAdView = adView;
                                // The new ad is filled only in the end action of the old ad's
                                // removal. Filling earlier would let the removal's removeAllViews
                                // wipe the new ad as well.
                                removeBottomAd(true, false, new FnRunnable<Void>() {
                                    @Override
                                    protected void call(@NonNull Void unused) {
                                        fillBottomAd(finalAdView, infoStreamChannelBean, bean, repeat);
                                        startBottomAdAnimator(false);
                                    }
                                });
                            }
                            // The next refresh is scheduled whenever the row is still bound, even
                            // if this load produced no ad, as long as the configured interval is
                            // positive.
                            if (repeatInterval > 0) {
                                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                            }
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adView) {
                        // When the SDK asks for an ad view to be removed, the whole bottom ad is
                        // animated away.
                        removeBottomAd(true, false);
                    }
                }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, w)).setHeight(0).build());
    }

    //启动底部广告动画
    private void startBottomAdAnimator(boolean immediately) {
        // With a non-positive interval or no bottom ad, nothing is shaken or scheduled.
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }
        // Only the timer's calls shake the ad, and never while the show or hide animation runs.
        // The shake moves 0, -3dp, 0, 3dp, 0 in 200 ms and plays three times in total.
        if (immediately && !mIsShowOrHideAnimRunning) {
            View bottomAdParent = mBottomAdParent;
            int tx = ViewUtils.dp2px(getContext(), 3);
            ObjectAnimator oa = ObjectAnimator.ofFloat(bottomAdParent, "translationX", 0, -tx, 0, tx, 0).setDuration(200);
            oa.setRepeatCount(2);
            oa.setRepeatMode(ObjectAnimator.RESTART);
            oa.start();
        }

        // Each call reschedules the timer, so the shake repeats every interval until
        // removeBottomAd cancels it.
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    /**
     * Placeholder bottom ad used only when logcat logging is on and the SDK returned nothing; its
     * vertical padding gives it a visible height.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    /**
     * Placeholder interstitial that fills its parent, used under the same debug condition as the
     * bottom placeholder.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    //填充底部广告
    private void fillBottomAd(@NonNull AdBaseView adView, MultiChannel infoStreamChannelBean, InfoStreamNewsBean bean, int repeatCount) {
        // The reveal height is at least 93dp. For example, an ad that lays out 60dp tall opens to
        // 93dp, and a 120dp ad opens to 120dp.
        int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the reveal task unregister the layout listener that is created
        // after it.
        View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // The listener is removed first, so later layout passes of the ad do not trigger
                // the reveal again.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator va = ValueAnimator.ofInt(0, height);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame grows the parent's height toward the target and fades it in
                        // by the animated fraction.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the reveal the parent returns to wrap_content so the ad can resize
                        // itself.
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // The ad starts offset by -200dp; resetting the margin to 0 as the reveal
                        // begins shows the whole ad while the parent grows.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }
                });
                // 340 ms, the same length as the hide animation in removeBottomAd.
                va.setDuration(340);
                va.start();
            }
        };
        // Every layout pass of the ad with a positive height restarts a 500 ms wait, so the reveal
        // runs once the ad's height has stopped changing.
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    height = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the parent in layout, so the ad is measured and the
        // listener above fires while nothing shows yet.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        // Set before the reveal runs, so startBottomAdAnimator and removeBottomAd can already see
        // the new ad.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        // Full width and wrap-content height, with a negative top margin that keeps the ad hidden
        // until the reveal starts.
        ViewGroup.MarginLayoutParams lpAd = new ViewGroup.MarginLayoutParams(-1, -2);
        lpAd.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lpAd);
        mBottomAdParent.setAlpha(0);

        // The impression and the position record happen at fill time, before the reveal animation
        // has run.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(infoStreamChannelBean, repeatCount);
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(infoStreamChannelBean.getId(), mPosition);
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        // Public form with no follow-up action.
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable FnRunnable<Void> endAction) {
        // The shake timer is cancelled first so it cannot run against an ad that is being removed.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        if (mBottomAdView == null) {
            // With no ad shown, the follow-up runs at once, which is how the first bottom ad gets
            // filled.
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        //底部广告 删除
        final AdBaseView adView = mBottomAdView;
        // The field is cleared before animating, so repeated calls during the animation return
        // early instead of removing the ad twice.
        mBottomAdView = null;
        // The cast requires the adapter's RecyclerView to be a PrireRaRecyclerView, even when no
        // animation runs.
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {
            // Touch is disabled and scrolling set passive for the length of the collapse; both are
            // restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator va = ValueAnimator.ofInt(fromHeight, 0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // When holdRvPosition is set, each frame scrolls the list by the change in
                    // height. For example, 300 down to 180 scrolls by -120, keeping the rows below
                    // in place while the ad shrinks.
                    int viewHeight = (int) animation.getAnimatedValue();
                    float f = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = viewHeight;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1 - f);
                    if (holdRvPosition) {
                        int d = viewHeight - last;
                        last = viewHeight;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Views are removed and the ad destroyed only after the collapse, then touch
                    // is restored and any follow-up, such as filling the next ad, runs.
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
            va.setDuration(340);
            va.start();
        } else {
            // Without animation the ad is removed and destroyed immediately and the follow-up runs
            // synchronously.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    //已加载过底部广告的时候，再次重新加载，需要重置
    private void resetVpBottomAd() {
        // Called on every bind to clear an ad view left in the container from an earlier item;
        // only an AdBaseView child is destroyed.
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

    //开始加载视频底部广告 - 任务
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            // Uses the channel and bean bound when the task runs; the argument is the refresh
            // count passed on to loadBottomAd.
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
        }
    };

    //底部广告动画 - 任务
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer unused) {
            // Runs the shake and schedules the next one by calling startBottomAdAnimator with
            // true.
            startBottomAdAnimator(true);
        }
    };

    /**
     * 视频播放完成回调
     *
     * @param widgetParams  widget接口参数
     * @param videoId       新闻对象的hash值
     * @param duration      视频时长
     * @param realPlayDuration 真实播放时长
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams widgetParams, String videoId, long duration, long realPlayDuration) {
        // Both the global video listener and the widget's event callback are told; either one may
        // be absent and is then skipped.
        PrireRaStream.OnVideoEventListener vl = PrireRaStream.getInstance().getOnVideoEventListener();
        if (vl != null) {
            vl.onVideoPlayComplete(videoId, duration, realPlayDuration);
        }
        if (widgetParams != null) {
            PrireRaEventCallback cb = widgetParams.getPrireRaEventCallback();
            if (cb != null) {
                cb.onVideoPlayComplete(videoId, duration, realPlayDuration);
            }
        }
    }
}
