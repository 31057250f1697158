/*
 * Binds one video card in an info-stream list: it fills the title, cover image, padding and click
 * handling from the bound news bean and channel, configures the embedded player, and shows an
 * app-download strip for download items. The holder is its own player event listener, so playback
 * drives the ads: a real start may schedule a bottom ad under the player, while pause or
 * completion removes it and may load an ad into the player area. Completion and reset report
 * statistics and notify registered video listeners. Bottom-ad loading, its show and hide
 * animations and a periodic shake share mBottomAdView, mIsShowOrHideAnimRunning and two runnables
 * posted on itemView. setInfoStreamChannelBean must run before setNewsBean, which reads
 * mChannelBean without a null check.
 */
package tibl.f.f.f.f.infostream.newscard.item;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadControlManager;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadController;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.newscard.ClickableTipsUtils;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.FullscreenTipsUtils;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view.PrireRaRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.f.f.f.f.infostream.stats.StatsAgent;
import tibl.f.f.f.f.infostream.ui.OnCustomClickListener;
import tibl.app.news.feed.sdk.infostream.widget.ImageViewWrapper;

/**
 * Implements the player event, in-player ad place and video holder callbacks itself, so all
 * playback events of mSmartVideoView come back to this instance.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {

    /*子view*/
    private ImageViewWrapper mImageViewWrapper;
    /**
     * Its tag holds the currently bound bean, and isBind compares against that tag to drop ad
     * results that arrive after the holder was rebound or recycled.
     */
    private SmartVideoView mSmartVideoView;
    private FrameLayout mFlTitleView;
    /**
     * Hosts ads shown inside the player area after a pause or completion; it is emptied by
     * removeInterstitialAd before playback resumes and on recycle.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;

    /**
     * Assigned in setInfoStreamChannelBean and read by binding, click, stats and ad code alike.
     */
    private MultiChannel mChannelBean;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private AppDownloadController mController;
    /**
     * True only when the bean has a non-empty video URL and audit mode, a direct-play channel or
     * forced list playback allows it; when false, a tap on the player is turned into an item click
     * by onClickStart.
     */
    private boolean mDirectPlay;

    /**
     * Set for both ad and app-download items; it disables fullscreen, relation clicks and the
     * detail-fullscreen extras for the card.
     */
    private boolean mIsAd;

    /**
     * Container under the player that holds at most one bottom ad at a time, since every fill and
     * removal calls removeAllViews.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * Bottom ad currently shown, or null when none; removeBottomAd clears it before animating, so
     * a second removal during the hide animation finds null and does not destroy the view twice.
     */
    private AdBaseView mBottomAdView;
    /**
     * True while a show or hide height animation runs; the shake in startBottomAdAnimator is
     * skipped while it is set.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * Read once from the config response in the constructor; when true, title clicks, both ad
     * kinds and, with direct play, the item click are switched off.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Single reusable task that loads a bottom ad with the repeat count given through setArg; it
     * is reposted after each successful load while the repeat delay is positive, and cancelled on
     * pause, completion, reset and recycle.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeatCount) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeatCount);
        }
    };

    /**
     * Shake task whose argument is ignored; each run shakes the bottom ad and
     * startBottomAdAnimator reposts it, so it keeps cycling until removeBottomAd or recycle
     * removes it.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeatCount) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Identity hash of the holder, used as the key under which ClickableTipsUtils tracks this
     * card's tips.
     */
    private final int mViewHolderId;
    private String TAG;

    public CardsItemVideoHolder(Context context, View itemView
            , BitmapDisplayManager bitmapDisplayManager
            , boolean fromCache, PrireRaPage prireRaPage) {

        super(context, itemView, bitmapDisplayManager, fromCache, prireRaPage);

        // The tag includes the hex id so log lines from different holders in the same list can be
        // told apart.
        mViewHolderId = hashCode();
        TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        // The player's thumbnail is wrapped at 134 so the base class image loading, via
        // addImageViews, draws the cover into it.
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());

        // Fixed card type for this holder.
        this.mType = 9;

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);

        // Passing this as callback lets the ad place report back to the holder.
        mSmartVideoViewAdPlace= new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        //设置字体
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        // Needs mImageViewWrapper created above, and reads the player's layout params as inflated.
        initImages();

        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Dereferences the config response chain directly, so the configuration must already be
        // loaded when holders are created.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * The cover wrapper is the only view this holder hands to the shared image loading.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        views.add(mImageViewWrapper);
    }

    public void setTitleTextView(String title) {
    }

    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Binds a bean: title visibility and padding by layout style, cover URL, direct-play and
     * fullscreen flags, player data source, download strip, then clears any bottom ad left from
     * the previous bean.
     */
    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem, position);
        final InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
        this.mInfoStreamNewsBean = bean;

        // Setting the tag here makes isBind fail at once for ad callbacks still pending for the
        // previously bound bean.
        mSmartVideoView.setTag(bean);

        mTitleTextView.setText(bean.getTitle());

        fillComBoxView(bean);

        boolean isTitleHidden = false;
        // Layout styles 3 and 4 hide the card's title; that flag is also passed to the player data
        // source.
        if (mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 3) {
            isTitleHidden = true;
        }

        if (isTitleHidden) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        //是否统一使用列表图片样式（视频不使用圆角）
        boolean useInfostreamItemImgStyle = mChannelBean.getVideoLayoutStyle() == 2
                || mChannelBean.getVideoLayoutStyle() == 4;

        // Styles 2 and 4 make the player span the full item width without rounded corners and move
        // the side padding onto the text rows; with style 4 the title is hidden too, so the top
        // padding drops to 0.
        if (useInfostreamItemImgStyle) {
            itemView.setPadding(0, isTitleHidden ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!isTitleHidden) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            // Other styles pad the whole item on all sides, so the inner rows need no padding of
            // their own and the player keeps rounded corners.
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        List<String> images = bean.getImages();
        // Takes the first image as the cover, so the bean must carry at least one image or this
        // call throws.
        String imageUrl = images.get(0);
        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();

        final String playUrl = bean.getVideo();

        mIsAd = bean.isAd() || bean.isAppDownload();

        // An empty video URL always yields false, whatever the channel or config says.
        mDirectPlay = !TextUtils.isEmpty(playUrl)
                && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());

        // The player delays hiding its title only when the channel auto-plays, autoplay is on
        // globally, the card can play directly and the card's own title is hidden.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo()
                && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay
                && isTitleHidden);

        // In audit mode a directly playable card has no item click, so taps reach only the player.
        itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault()
                , "title:%s directPlay:%d, playUrl:%s, clickUrl:%s"
                , bean.getTitle(), bean.getDirectPlay(), playUrl, bean.getClickUrl()));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            // Title clicks clear the tips, open the item through the adapter listener as a
            // non-relation click and, on first read, mark the bean read and recolor the title.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    final RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + listener);
                    if (listener != null) {
                        listener.onItemClick(itemView, mPosition, bean, false, getItemClickExtraMap(null));
                        if (!bean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            bean.setRead(true);
                        }
                    }
                }
            });
        }

        //是否允许全屏
        boolean supportFullscreen = (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0)
                && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);

        // With style 2 the fullscreen button is routed to onClick, which opens the detail page
        // instead of entering player fullscreen.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        //是否支持相关点击
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(bean.getClickUrl());

        SmartDataSource dataSource = new SmartDataSource(playUrl, bean.getTitle(), isTitleHidden, bean.getVideoDuration());
        dataSource.setSupportRelation(supportRelation);

        // The data source carries the title-hidden flag and duration to the player.
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(bean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // 多样式视频
        if (bean.getAppDownloadUrl() != null && bean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(bean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(bean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }

        // Removes any leftover bottom ad view from the previous bean immediately, without
        // animation.
        resetVpBottomAd();
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        this.mChannelBean = channelBean;
    }

    /**
     * Non-ad items with fullscreen style 2 get a map asking for a fullscreen detail page plus the
     * click area; a null area becomes "Others", so a title click yields Others and the fullscreen
     * button yields FullscreenBtn.
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        if (!mIsAd
                && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            HashMap<String, Object> ret = new HashMap<>();
            ret.put("DetailFullscreen", true);
            ret.put("ItemClickArea", itemClickArea == null ? "Others" : itemClickArea);
            return ret;
        }
        // Any other item gets no extras.
        return null;
    }

    /**
     * After the base click handling, only the fullscreen button is handled specially, and only
     * under style 2.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                final RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                if (listener != null) {
                    // Opens the item as a non-relation click, tagged with the FullscreenBtn area.
                    listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    /**
     * 不能直接播放时，触发点击ITEM事件并返回true
     */
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }

        // From here on the video will play in place, so the direct-play statistic, click monitor,
        // history and tips are handled here rather than by an item click.
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

            // Click monitor URLs are reported only when the bean has not reported a click yet and
            // the list is non-empty.
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean
                        , new MacroReplaceBean()
                                .setPosition(String.valueOf(mPosition))
                                .setReferPage("list"));
            }
            //保存历史记录
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        //已开始播放视频，显示全屏提示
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

        // False lets the player go on with playback.
        return false;
    }

    /**
     * 相关点击
     */
    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        final RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    /**
     * Completion first cancels a pending bottom-ad load so it cannot show after the removal, hides
     * the bottom ad with animation, may load an in-player ad with scene 2, then reports statistics
     * and notifies listeners.
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            // adType is 1 for ad items and 2 otherwise; the same mapping is used in reset and
            // pause.
            int adType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, adType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), adType);
            // The message id is the bean's identity hash in hex, so completion and reset for the
            // same bean send the same id.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams()
                    , Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean))
                    , duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                // End report URLs are sent once per bean, with video state 0 on completion and 1
                // on reset.
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    /**
     * Notifies the global video listener first and then the page's event callback; either may be
     * absent, and null params skip only the second.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String msgId, long duration, long surplusVideoPlayTime) {
        PrireRaStream.OnVideoEventListener listener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (listener != null) {
            listener.onVideoPlayComplete(msgId, duration, surplusVideoPlayTime);
        }

        if (params != null) {
            PrireRaEventCallback prireRaEventCallback = params.getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onVideoPlayComplete(msgId, duration, surplusVideoPlayTime);
            }
        }
    }

    /**
     * Reset cancels the pending bottom-ad load and removes the in-player ad but leaves the bottom
     * ad in place; it sends the playing statistic but no completion statistic.
     */
    @Override
    public void onVideoPlayerReset(boolean fullscreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", fullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int adType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreen, duration, adType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams()
                    , Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean))
                    , duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    /**
     * Pause hides the bottom ad with animation and, for non-ad items outside audit mode, loads an
     * in-player ad with scene 1.
     */
    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        int adType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), adType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom ads are scheduled only once playback has really started.
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean shown) {
        // Counts a fullscreen-button exposure each time the control panel appears, only under
        // style 2.
        if (shown && mChannelBean != null) {
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    @Override
    public void onPlayerWindowChanged(int window) {

    }

    @Override
    public void onProgressChanged(int progress, long position, long duration) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean slowPlay) {

    }

    /**
     * Fixes the cover size so images load at the player size: width comes from the base class's
     * child width, height from the player's layout params.
     */
    private void initImages() {
        final ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        final int imageWidth = mLayoutChildsWidth;
        final int imageHeight = layoutParams.height;

        mImageViewWrapper.setFixdWidth(imageWidth);
        mImageViewWrapper.setFixdHeight(imageHeight);

        DebugLogUtil.d(TAG, "initImages video_height =  " + imageHeight);
        DebugLogUtil.d(TAG, "initImages video_width =  " + imageWidth);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // Also resizes the title text that the player itself draws.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    @Override
    public void showClickableTips() {
        // Tips are shown for non-ad cards and for ad cards that can play in place, anchored on the
        // title frame.
        if (!mIsAd || mDirectPlay) { //非广告，或者有可直接播放中视频的广告
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True when the tips currently shown belong to this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // True when this holder's player is the global current player and its state is not 6.
        final SmartAbsVideoView absSmartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return absSmartVideoView != null && mSmartVideoView == absSmartVideoView
                && absSmartVideoView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        final SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // Playing means this player is the current one and its state is 4 or 1.
        return videoView != null && mSmartVideoView == videoView
                && (videoView.getState() == 4
                || videoView.getState() == 1);
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        // The in-player ad is removed first so it does not stay over the video once playback
        // resumes.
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
     * Recycling clears the tag first so late ad callbacks fail isBind, releases the player,
     * cancels both posted tasks, removes the bottom ad without animation and drops the in-player
     * ad and tips.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        DebugLogUtil.d(TAG,"onViewRecycled");

        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void removeBottomAd(boolean withAmin, boolean keepAnimPlace) {
        // Public entry without an end action.
        removeBottomAd(withAmin, keepAnimPlace, null);
    }

    // 视频控件当前是否仍绑定着该条数据
    private static boolean isBind(View view, InfoStreamNewsBean newsBean) {
        return view.getTag() == newsBean && newsBean != null;
    }

    /**
     * Loads one bottom ad for the bean; on success, if still bound, it swaps out the current ad
     * with animation, fills the new one and schedules the next load with repeatCount plus one.
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int repeatCount) {
        final String bottomAdId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + bottomAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeatCount);
        // Channels without a bottom ad id never request one.
        if (TextUtils.isEmpty(bottomAdId)) {
            return;
        }
        // Width is measured now and passed to the ad request in dp with height 0.
        final int videoPlayerWidth = mSmartVideoView.getMeasuredWidth();
        final AdSdKWrapper adSdKWrapper = AdSdKWrapper.getInstance();
        adSdKWrapper.loadListAd(mContext, channel.getPositionId(), bottomAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                final boolean isBind = isBind(mSmartVideoView, newsBean);
                final long interval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + adBaseViewList + ", isBinding:" + isBind + ", repeatInterval:" + interval);
                if (isBind) {
                    AdBaseView adBaseView = CommonUtils.getListIndex(adBaseViewList, 0);
                    // When the list returns nothing and logcat logging is enabled, a locally built
                    // view from createBottomAd is shown instead.
                    if (adBaseView == null && DebugLogUtil.isLogcatEnable()) {
                        adBaseView = createBottomAd();
                    }
                    if (adBaseView != null) {
                        final AdBaseView finalAdBaseView = adBaseView;
                        // The new ad is filled only after the old one has finished its hide
                        // animation, and the shake cycle is then only scheduled, since firstShow
                        // is false.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void o) {
                                fillBottomAd(finalAdBaseView, channel, newsBean, repeatCount);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // Repeats while the delay is positive even if no ad view came back; for
                    // example a delay of 30000 ms after load 0 reruns the task with count 1 half a
                    // minute later.
                    if (interval > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeatCount + 1), interval);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoPlayerWidth)).setHeight(0).build());
    }

    /**
     * Puts the ad into the player area only if the player is still bound to the bean, and records
     * an exposure with the scene only when the ad place accepts the view.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adBaseView, final MultiChannel channel, final InfoStreamNewsBean newsBean, int adScene) {
        final boolean isBind = isBind(mSmartVideoView, newsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            final boolean ret = mSmartVideoViewAdPlace.addAdPlace(adBaseView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adBaseView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get().append("sv", "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME")
                                .append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", adScene)
                                .append("adId", channel.getInterstitialADPlaceId())
                );
            }
        }
    }

    /**
     * Adds the ad off-position, invisible and fully transparent, then waits for its first positive
     * layout height to animate the container open.
     */
    private void fillBottomAd(@NonNull final AdBaseView adBaseView, final MultiChannel channel, final InfoStreamNewsBean newsBean, int repeatCount) {
        // Minimum open height; an ad that lays out 60 dp tall still opens to 93 dp.
        final int minAdHeightWhenGone = DeviceUtils.dp2px(mContext, 93);
        // A one-slot array lets the animation task unregister the layout listener that is created
        // after it.
        final View.OnLayoutChangeListener[] selfRef = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                adBaseView.removeOnLayoutChangeListener(selfRef[0]);
                // Grows the container from 0 to the target height over 340 ms while fading it in.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        layoutParams.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // At start the container becomes visible and the ad's negative top margin
                        // is reset to 0 so it sits inside the growing container.
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adBaseView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        adBaseView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        // After opening, the height goes back to wrap content so later ad size
                        // changes are followed.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                valueAnimator.setDuration(340);
                valueAnimator.start();
            }
        };
        adBaseView.addOnLayoutChangeListener(selfRef[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Each new positive layout reposts the task with a 500 ms delay, so the animation
                // starts 500 ms after the last size change.
                if (height > 0) {
                    final int adHeight = Math.max(minAdHeightWhenGone, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(adHeight), 500);
                }
            }
        });
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adBaseView.setShowedOnScreen(true);
        mBottomAdView = adBaseView;
        mBottomAdParent.removeAllViews();
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The minus 200 dp top margin keeps the ad outside the container's visible area until the
        // open animation starts.
        layoutParams.topMargin = -DeviceUtils.dp2px(mContext, 200); //先外置再动画显示
        mBottomAdParent.addView(adBaseView, layoutParams);
        mBottomAdParent.setAlpha(0.0f);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeatCount);
        // Stores this position per channel; loadBottomAdWhenVideoStart counts cards from it for
        // the insert rule.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    /**
     * Builds a white view with centered text that fills the player area, used when no in-player ad
     * is returned and logcat logging is enabled.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        final TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Same kind of view for the bottom slot, with 100 px vertical text padding so it gets a
     * nonzero height and the open animation can start.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        final TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Does nothing when the shake interval is not positive or no bottom ad is shown, which also
     * ends the cycle.
     */
    private void startBottomAdAnimator(boolean firstShow) {
        final long interval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + firstShow + ", animInterval:" + interval + ", mBottomAdView:" + mBottomAdView);
        if (interval > 0 && mBottomAdView != null) {
            // Shake runs only when asked and no show or hide animation is running: translationX 0,
            // -3 dp, 0, 3 dp, 0 over 200 ms, repeated twice more for 600 ms in all.
            if (firstShow && !mIsShowOrHideAnimRunning) {
                final float dx = DensityUtils.dp2px(getContext(), 3);
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -dx, 0, dx, 0).setDuration(200);
                objectAnimator.setRepeatCount(2);
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.start();
            }
            // Each call reposts the shake task, which calls back here with firstShow true.
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, interval); //一次结束，发起下一次
        }
    }

    /**
     * Hides the current bottom ad, with or without animation, and runs actionWhenEnd in every
     * branch, including when no ad is shown.
     */
    private void removeBottomAd(boolean withAmin, boolean keepAnimPlace, @Nullable FnRunnable<Void> actionWhenEnd) {
        //停止动画循环
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adBaseView = mBottomAdView;
        if (adBaseView != null) {
            // Cleared before the animation so new fills and repeated removals see no ad while the
            // old view is still collapsing.
            mBottomAdView = null;
            final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
            DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAmin + ", holdRvPosition:" + keepAnimPlace);
            if (withAmin) {
                // List touch is blocked and scrolling marked passive during the collapse; both are
                // restored in onAnimationEnd.
                rv.setDisableTouch("removeBottomAd", true);
                rv.setScrollingPassive(true);
                final int fromHeight = mBottomAdParent.getMeasuredHeight();
                ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, 0);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private int last = fromHeight;
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (int) animation.getAnimatedValue();
                        final float fraction = animation.getAnimatedFraction();
                        final ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        layoutParams.height = value;
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mBottomAdParent.setAlpha(1f - fraction);
                        // With keepAnimPlace the list scrolls by each frame's height change; a
                        // step from 300 to 250 px scrolls by -50.
                        if (keepAnimPlace) {
                            final int d = value - last;
                            last = value;
                            rv.doScrollByPassive(0, d);
                            DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                        }
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only after the collapse is the view detached and destroyed, and then the
                        // queued action runs, such as filling the next ad.
                        mBottomAdParent.removeAllViews();
                        mBottomAdParent.setVisibility(View.GONE);
                        adBaseView.onDestroy();
                        rv.setDisableTouch("removeBottomAd", false);
                        rv.setScrollingPassive(false);
                        mIsShowOrHideAnimRunning = false;
                        if (actionWhenEnd != null) {
                            actionWhenEnd.run();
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
                // Immediate path: detach, hide and destroy at once with no list scrolling.
                mBottomAdParent.removeAllViews();
                mBottomAdParent.setVisibility(View.GONE);
                adBaseView.onDestroy();
                if (actionWhenEnd != null) {
                    actionWhenEnd.run();
                }
            }
        } else {
            if (actionWhenEnd != null) {
                actionWhenEnd.run();
            }
        }
    }

    /**
     * Schedules the first bottom-ad load after the configured delay, only for a configured ad id,
     * a non-ad item, a position other than 0 and outside audit mode.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
                && !mInfoStreamNewsBean.isAd()
                && mPosition != 0
                && !mIsAppMarketAuditMode
        ) {
            // Cancels a pending load first so only one is queued per holder.
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            final int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            final long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            final Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            // Rule 0 always schedules; a negative rule never does.
            if (insertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                } else if (lastPosition == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                } else {
                    final List<NewsCardItem> data = mAdapter.getData();
                    boolean enableShaked = false;
                    int count = 0;
                    final int start = Math.min(mPosition, lastPosition);
                    final int end = Math.max(mPosition, lastPosition);
                    if (!CommonUtils.isEmpty(data)) {
                        // Otherwise counts non-ad cards with display 1003 or 9 strictly between
                        // the two positions; with last 3, current 8 and rule 2, indices 4 to 7 are
                        // checked and scheduling happens once two qualify.
                        for (int i = start + 1; i < end; i++) {
                            final NewsCardItem newsCardItem = CommonUtils.getListIndex(data, i);
                            if (newsCardItem instanceof InfoStreamNewsBean) {
                                final InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                                if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9)
                                        && !bean.isAd()
                                ) {
                                    count++;
                                }
                            }
                            if (count >= insertRule) {
                                enableShaked = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                            + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                    if (enableShaked) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                    }
                }
            }
        }
    }

    /**
     * Requests one in-player ad sized to the player in dp, using the hosting activity, and skips
     * channels without an id.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int adScene) {
        final String interstitialADPlaceId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + interstitialADPlaceId);
        if (TextUtils.isEmpty(interstitialADPlaceId)) {
            return;
        }
        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        final int videoPlayerWidth = mSmartVideoView.getMeasuredWidth();
        final int videoPlayerHeight = mSmartVideoView.getMeasuredHeight();
        final AdSdKWrapper adSdKWrapper = AdSdKWrapper.getInstance();

        adSdKWrapper.loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + adBaseViewList);
                if (!CommonUtils.isEmpty(adBaseViewList)) {
                    final AdBaseView adBaseView = adBaseViewList.get(0);
                    fillInterstitialAd(adBaseView, channel, newsBean, adScene);
                } else {
                    // Empty results are ignored unless logcat logging is enabled.
                    if (DebugLogUtil.isLogcatEnable()) { //TEST
                        AdBaseView adBaseView = createInterstitialAd();
                        fillInterstitialAd(adBaseView, channel, newsBean, adScene);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, videoPlayerWidth))
                .setHeight(DeviceUtils.px2dp(mContext, videoPlayerHeight))
                .build()
        );
    }

    private void removeInterstitialAd() {
        // Calls removeAdPlace only when the ad place holds a view.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Used on rebind: destroys the first child if it is an ad view and empties the container,
     * without animation and without cancelling posted tasks or clearing mBottomAdView.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            final View childAt = mBottomAdParent.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                ((AdBaseView) childAt).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }
}
