/*
 * A RecyclerView view holder that binds a video news card: it fills a player view with the item's
 * video, title and thumbnail, and lays out padding and title placement by the channel's video
 * layout style. It decides whether the video plays inline or the tap opens the item, and routes
 * taps to the adapter's item click listener. Player callbacks drive the ad flow: a real start may
 * schedule a bottom ad under the player, and a pause or completion may load an interstitial ad
 * into the player. Stats and monitor URLs are reported along the way, and shared static state
 * records the last bottom-ad position per channel. setInfoStreamChannelBean must run before
 * setNewsBean, and onViewRecycled cancels the posted runnables and ads.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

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
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaEventCallback;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadController;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FontCacheUtil;
import gg.gg.gg.lflw.gg.a.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.a.infostream.download.DownloadLayout;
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

/*
    视频新闻
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    /**
     * Carries the hex form of mViewHolderId, so log lines from different holder instances can be
     * told apart.
     */
    private String TAG;
    private SmartVideoView mSmartVideoView;
    private ImageViewWrapper mImageViewWrapper;

    /**
     * Set on each bind in setNewsBean. When true, a tap starts the video inline; when false,
     * onClickStart hands the tap to the item click instead.
     */
    private boolean mDirectPlay;
    private MultiChannel mChannelBean;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private TextView mAppName;
    private AppDownloadController mController;

    /**
     * True while a show or hide height animation of the bottom ad runs. It stops the periodic
     * shake from starting during that time.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private AdBaseView mBottomAdView;
    /**
     * Read once when the holder is built. When set, inline play is forced for any item with a
     * video URL, title clicks are disabled, and neither interstitial nor bottom ads are loaded.
     */
    private boolean mIsAppMarketAuditMode = false;
    private FrameLayout mFlTitleView;

    /**
     * Identity hash of this holder. It is the key under which ClickableTipsUtils tracks which
     * holder owns the tips view.
     */
    private final int mViewHolderId;
    /**
     * Set on each bind. Ad and app-download items get no fullscreen button, no related-content
     * entry and no extra click map.
     */
    private boolean mIsAd;

    /**
     * Looks up every child view once, fixes the player to a 16:9 ratio, wraps its thumbnail for
     * the shared bitmap loader, and reads the two padding dimensions used later when binding.
     */
    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mViewHolderId = hashCode();
        TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        // The value 9 matches the display type that loadBottomAdWhenVideoStart counts as a video
        // card, alongside 1003.
        mType = 9;

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);
        // The ad place keeps the player reference and reports back through this holder's
        // SmartVideoViewAdPlace.Callback methods.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);
        // Must run after mImageViewWrapper exists, since it sets the wrapper's fixed size.
        initImages();
        Resources resources = context.getResources();
        mPaddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Chained getters with no null checks, so the config response and its data must already be
        // loaded when any holder is created.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), widgetParams.getTextSizeTitle());
    }

    @Override
    public void setNewsBean(NewsCardItem baseBean, int position) {
        super.setNewsBean(baseBean, position);
        final InfoStreamNewsBean newsBean = mInfoStreamNewsBean = (InfoStreamNewsBean) baseBean;
        // The player's tag marks which news item is bound. isBind compares it by identity before
        // an async ad result is applied.
        mSmartVideoView.setTag(newsBean);
        mTitleTextView.setText(newsBean.getTitle());


        fillComBoxView(newsBean);

        boolean titleInternal = false;
        // Layout styles 3 and 4 put the title inside the player, so the card's own title view is
        // hidden.
        if (mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 3) {
            titleInternal = true;
        }

        if (titleInternal) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        // padding
        boolean widthMatchScreen = mChannelBean.getVideoLayoutStyle() == 4 || mChannelBean.getVideoLayoutStyle() == 2;
        // Styles 2 and 4 run the player edge to edge. Horizontal padding moves from the item onto
        // the combo box and title rows, and rounded corners are turned off. When the title is
        // internal, the top padding is also dropped to 0.
        if (widthMatchScreen) {
            itemView.setPadding(
                    0, titleInternal ? 0 : mPaddingTopOrBottom,
                    0, mPaddingTopOrBottom
            );
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!titleInternal) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            // Other styles pad the whole item on all sides and clear the inner row padding left
            // over from an earlier edge-to-edge bind.
            itemView.setPadding(
                    mPaddingStartOrEnd, mPaddingTopOrBottom,
                    mPaddingStartOrEnd, mPaddingTopOrBottom
            );
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        // Only the first image is used as the player's thumbnail, and then it is queued for
        // loading.
        String imagePath = newsBean.getImages().get(0);
        mImageViewWrapper.setImagePath(imagePath);
        setImageViews();

        String videoPlayUrl = newsBean.getVideo();
        // App-download items count as ads here, even when isAd() is false.
        mIsAd = newsBean.isAd() || newsBean.isAppDownload();
        // Inline play needs a non-empty video URL plus one of three switches. For example, an
        // empty URL gives false even in audit mode, while a URL on a channel marked for direct
        // play gives true.
        mDirectPlay = !TextUtils.isEmpty(videoPlayUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());
        // Delayed title hiding applies only when auto play is on for both the channel and
        // globally, play is inline, and the title sits inside the player.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && titleInternal);
        // In audit mode with inline play, the card itself is not clickable, so only the player
        // reacts to taps.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s", newsBean.getTitle(), newsBean.getDirectPlay(), videoPlayUrl, newsBean.getClickUrl()));
        // In audit mode, the title does nothing when tapped. Otherwise, it always opens the item
        // through the adapter listener, even for direct-play videos.
        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题" + " directPlay：" + mDirectPlay + " OnItemClickListener=" + l);
                    if (l != null) {
                        l.onItemClick(itemView, mPosition, newsBean, false, getItemClickExtraMap(null));
                        // Marks the item read only after a listener actually received the click,
                        // and recolours the title for the read state.
                        if (!newsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            newsBean.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen style 0 hides the button. It only shows for inline-playing, non-ad items.
        boolean showFullBtn = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(showFullBtn);
        // With style 2, the fullscreen button is routed to this holder's onClick, which opens the
        // detail page instead of the player's own fullscreen.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // The related-content entry needs a non-ad item with a click URL. onClickRelation opens
        // that URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(newsBean.getClickUrl());
        // A new data source is built on every bind, so a recycled holder never keeps the previous
        // item's URL.
        final SmartDataSource dataSource = new SmartDataSource(videoPlayUrl, newsBean.getTitle(), titleInternal, newsBean.getVideoDuration()).setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(newsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        //广告
        if (null != newsBean.getAppDownloadUrl() && newsBean.isAppDownload()) {
            // The download row shows only for app-download items that carry a download URL. Its
            // controller is built per item and initialised with the current download state.
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(newsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(newsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        } else {
            mDownloadLayoutParent.setVisibility(View.GONE);
        }
        // Clears any bottom-ad view left in the container from an earlier binding.
        resetVpBottomAd();
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> map = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            map = new HashMap<>();
            map.put("DetailFullscreen", true);
            map.put("ItemClickArea", itemClickArea != null ? itemClickArea : "Others");
        }
        return map;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any tap dismisses the clickable tips for this holder.
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            // Records that the fullscreen tip was acted on and removes it before opening the
            // detail page, then logs a button click stat.
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
                if (l != null) {
                    l.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }

                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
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
        // Releases through the player class's static helper with this holder's player.
        SmartVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView curmSmartAbsVideoView = SmartVideoView.getCurrentSmartAbsVideoView();
        boolean foucs = curmSmartAbsVideoView != null && mSmartVideoView == curmSmartAbsVideoView && curmSmartAbsVideoView.getState() != 6;
        return foucs;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView curmSmartAbsVideoView = SmartVideoView.getCurrentSmartAbsVideoView();
        boolean playing = curmSmartAbsVideoView != null && mSmartVideoView == curmSmartAbsVideoView && (curmSmartAbsVideoView.getState() == 4 || curmSmartAbsVideoView.getState() == 1);
        return playing;
    }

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

    @Override
    public boolean isClickableTipsShowing() {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartVideoView.releaseVideo(mSmartVideoView);
        // Both runnables are posted on itemView, so they are removed from itemView too.
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }



    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageViewWrapper);
    }

    public void setTitleTextView(String txt) {
    }

    @Override
    public void setTitleColor(int titleColor) {
    }

    private void initImages() {
        // Runs in the constructor, before layout, so the height comes from the player's layout
        // params rather than a measured size. The width is the base class's child width.
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int video_width = mLayoutChildsWidth;
        int video_height = layoutParams.height;

        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel multiChannelBean) {
        // Keeps a typed copy, because setNewsBean and the ad code read the channel's layout, play
        // and ad settings from it.
        super.setInfoStreamChannelBean(multiChannelBean);
        mChannelBean = multiChannelBean;
    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        } else {
            if (mChannelBean != null && mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
                // The click monitor report is sent only when the item has monitor URLs and has not
                // reported a click yet.
                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                // Inline plays count as visits in the history list, if the config supports one,
                // but never for ads.
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }
        }
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        //全屏提示弹窗
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            // Shown only with fullscreen style 2 and while the tips manager allows it. Tapping the
            // tip removes it and records the dismissal.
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
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener l = getAdapter().getOnItemClickListener();
        if (l != null) {
            l.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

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
        if (mChannelBean != null && mInfoStreamNewsBean != null && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
            loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
        }
        // Content type is 1 for ads and 2 otherwise. The same mapping is used in the completion
        // and reset handlers.
        int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreenState, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"onVideoPlayerAutoComplete fullscreen:%s, duration:%d", fullscreenState, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreenState, duration, contentType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), contentType);

            // The video id passed to listeners is the hex identity hash of the news bean object,
            // not a field of the item.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            // The video-end monitor URLs are fired at most once per item. Video state "0" marks a
            // natural completion here, and "1" marks a reset in onVideoPlayerReset.
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreenState, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"onVideoPlayerReset fullscreen:%s, duration:%d", fullscreenState, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            int contentType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), fullscreenState, duration, contentType);
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        // Counts a fullscreen-button exposure each time the control panel appears, with style 2.
        if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    @Override
    public void onProgressChanged(int progress, long curPosition, long duraton) {
    }

    @Override
    public void onPlayerWindowChanged(int state) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean success) {
    }

    /**
     * True only when the view's tag is this exact bean object. A null bean never counts as bound.
     */
    private static boolean isBind(View view, InfoStreamNewsBean news) {
        Object tag = view.getTag();
        return tag == news && news != null;
    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onClickAdStart() {

    }

    //===========插屏广告======================
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    /**
     * Used as the interstitial load callback. The ad is applied only if the player still shows the
     * item it was requested for, since the holder may have been rebound while loading. The
     * exposure event is sent only when the ad place accepted the view.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean news, int adScene) {
        boolean isBind = isBind(mSmartVideoView, news);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get().append("sv", "1.34.18")
                                .append("pid", channelBean.getPositionId())
                                .append("cid", channelBean.getId())
                                .append("adScene", adScene)
                                .append("adId", channelBean.getInterstitialADPlaceId())
                );
            }

        }
    }

    private void removeInterstitialAd() {
        // Checks that an ad view is present before asking the ad place to remove it.
        AdBaseView adBaseView = mSmartVideoViewAdPlace.getAdBaseView();
        if (adBaseView != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Requests one ad for the channel's interstitial slot, sized to the player's current measured
     * size in dp. Without a slot id, nothing is requested.
     */
    private void loadInterstitialAd(MultiChannel channelBean, InfoStreamNewsBean news, int adScene) {
        final String adId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        // Measured sizes are 0 if the player has not been laid out yet.
        int videoWidth = mSmartVideoView.getMeasuredWidth();
        int videoHeight = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, channelBean.getPositionId(), channelBean.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void removeView(AdBaseView adView) {
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                // Takes the first returned ad. With an empty result, a locally built view is shown
                // only while debug logcat output is enabled.
                if (!CommonUtils.isEmpty(reqAdNum)) {
                    fillInterstitialAd(reqAdNum.get(0), channelBean, news, adScene);
                } else if (DebugLogUtil.isLogcatEnable()){
                    AdBaseView adBaseView = createInterstitialAd();
                    fillInterstitialAd(adBaseView, channelBean, news, adScene);
                }
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(DeviceUtils.px2dp(mContext, videoHeight)).build());
    }

    //===========视频底部广告========================
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        // Reused posted task that loads a bottom ad for the current channel and item. Its argument
        // is the repeat count reported in impression stats.
        @Override
        protected void call(@NonNull Integer repeat) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
        }
    };

    /**
     * Decides whether this card should get a bottom ad when its video starts, using the config's
     * insert rule and the last position that showed one in this channel.
     */
    private void loadBottomAdWhenVideoStart() {
        // Needs a bottom-ad slot id, a non-ad item, a position other than 0, and no audit mode.
        if (!TextUtils.isEmpty(mChannelBean.getVideoBottomAdId())
                && !mInfoStreamNewsBean.isAd() && mPosition != 0 && !mIsAppMarketAuditMode) {
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            int adRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            // Static map shared by all holders, keyed by channel id. fillBottomAd writes the
            // position of each card that shows a bottom ad.
            Integer lastPos = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPos + ", mPosition:" + mPosition + ", insertRule:" + adRule);
            // Rule 0 always schedules after the first-show delay. A negative rule never schedules.
            if (adRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (adRule > 0){
                if (lastPos == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else if (lastPos == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {
                    List<NewsCardItem> newsCardItemList = mAdapter.getData();
                    boolean result = false;
                    int count = 0;
                    int minPos = Math.min(mPosition, lastPos);
                    int maxPos = Math.max(mPosition, lastPos);
                    if (!CommonUtils.isEmpty(newsCardItemList)) {
                        // Counts non-ad video cards (display 9 or 1003) strictly between the two
                        // positions. For example, with lastPos 3, mPosition 8 and rule 2, indexes
                        // 4 to 7 are checked; if 5 and 7 qualify, the count reaches 2 and the ad
                        // is scheduled.
                        for (int i = minPos + 1; i < maxPos; i++) {
                            NewsCardItem cardItem = CommonUtils.getListIndex(newsCardItemList, i);
                            if (cardItem instanceof  InfoStreamNewsBean) {
                                InfoStreamNewsBean fsNewsBean = (InfoStreamNewsBean) cardItem;
                                if ((fsNewsBean.getDisplay() == 1003 || fsNewsBean.getDisplay() == 9) && !fsNewsBean.isAd()) {
                                    count++;
                                }
                            }
                            // Stops early once enough cards are found. If the loop ends short, no
                            // ad is scheduled for this start.
                            if (count >= adRule) {
                                result = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPos + ", mPosition:" + mPosition
                            + ", insertRule:" + adRule + ", count:" + count
                            + ", start:" + minPos + ", end:" + maxPos);
                    if (result) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    }
                }
            }
        }
    }


    /**
     * Requests one bottom ad at the player's width with height 0 in the ad position. On success
     * for a still-bound item, it swaps any shown ad for the new one and starts the shake timer.
     */
    private void loadBottomAd(MultiChannel channelBean, InfoStreamNewsBean news, int repeat) {
        final String adId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        int videoWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channelBean.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void removeView(AdBaseView adView) {
                removeBottomAd(true, false);
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                // Results for an item that is no longer bound are dropped, and no further refresh
                // is scheduled.
                boolean isBind = isBind(mSmartVideoView, news);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBind + ", repeatInterval:" + repeatInterval);
                if (isBind) {
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    // A missing ad is replaced by a locally built view only while debug logcat
                    // output is enabled.
                    if (adView == null && DebugLogUtil.isLogcatEnable()) {
                        adView = createBottomAd();
                    }
                    final AdBaseView finalAdView = adView;
                    if (finalAdView != null) {
                        // The new ad is filled only after the old one has finished its hide
                        // animation. With no old ad, this callback runs at once.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void v) {
                                fillBottomAd(finalAdView, channelBean, news, repeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // A positive repeat delay keeps refreshing the ad. Each reload passes repeat
                    // plus one, so impressions count 0, 1, 2 and so on.
                    if (repeatInterval > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                    }
                }
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(0).build());
    }

    /**
     * Runs the periodic shake of the bottom ad. A non-positive interval or a missing ad stops the
     * cycle, because nothing is reposted.
     */
    private void startBottomAdAnimator(boolean immediate) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediate+ ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval <= 0 || mBottomAdView == null) {
            return;
        }
        // The first call, with immediate set to false, only arms the timer. Later timer calls
        // shake, unless a show or hide animation is running.
        if (immediate && !mIsShowOrHideAnimRunning) {
            View anchor = mBottomAdParent;
            int distance = ViewUtils.dp2px(getContext(), 3);
            // Moves 3dp left and right and back to centre in 200ms. A repeat count of 2 plays it
            // three times in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(anchor, "translationX", 0f, -distance, 0f, distance, 0f).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
        // Reposting itself makes the shake periodic. removeBottomAd and onViewRecycled cancel it.
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
    }

    /**
     * Timer task that calls startBottomAdAnimator with immediate set, which shakes and reposts.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer v) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Builds a white view with centred text and 100px vertical padding, used when debug logging is
     * on and no bottom ad was returned.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * Same kind of view for the interstitial, but filling its parent, with layout params set on
     * the ad view itself.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }


    /**
     * Puts the ad into the bottom container hidden, waits for it to lay out to learn its height,
     * then grows the container from 0 to that height while fading it in. It also logs the
     * impression and records this position for the channel.
     */
    private void fillBottomAd(@NonNull AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean news, int repeat) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable below refer to the listener, which is only created
        // after it.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer targetHeight) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + targetHeight);
                // Stops listening once the animation starts, so later layout passes don't start it
                // again.
                adView.removeOnLayoutChangeListener(listener[0]);

                // Animates the container's height from 0 to the measured ad height over 340ms,
                // with alpha following the animated fraction.
                ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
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
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // The ad's negative top margin used while measuring is cleared, so the ad
                        // sits normally as the container grows.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // After growing, the height goes back to WRAP_CONTENT, so later size
                        // changes of the ad are followed.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        // Each layout with a positive height restarts a 500ms wait, so only the last height of a
        // burst of layouts is animated to.
        adView.addOnLayoutChangeListener(listener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int adHeight = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + adHeight);
                if (adHeight > 0) {
                    // Heights are raised to at least 93dp. For example, a measured 60dp ad
                    // animates to 93dp.
                    adHeight = Math.max(minHeight, adHeight);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(adHeight), 500);
                }
            }
        });
        // The container is invisible and fully transparent while the ad lays out. The 200dp
        // negative top margin keeps the ad out of view until the grow animation starts.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lpAd = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpAd.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lpAd);
        mBottomAdParent.setAlpha(0);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean, repeat);
        // Later cards in this channel measure their distance from this position in
        // loadBottomAdWhenVideoStart.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(), mPosition);
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean keepRecyclerViewPosition) {
        removeBottomAd(withAnim, keepRecyclerViewPosition, null);
    }

    /**
     * Always cancels the shake timer. When there is no ad, it runs whenFinished at once, so
     * callers can rely on it running exactly once.
     */
    private void removeBottomAd(boolean withAnim, boolean keepRecyclerViewPosition, @Nullable FnRunnable<Void> whenFinished) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        if (mBottomAdView == null) {
            if (whenFinished != null) {
                whenFinished.run();
            }
            return;
        }
        // The field is cleared before any animation, so repeated calls during a hide do nothing
        // more.
        final AdBaseView adView = mBottomAdView;
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();

        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + keepRecyclerViewPosition);
        if (withAnim) {
            // While shrinking, the list ignores touches and scrolls only passively. Both are
            // restored when the animation ends.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = value;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1 - fraction);

                    // When asked to keep the list position, each step scrolls the list by that
                    // step's height change. For example, going from 300 to 280 scrolls by -20.
                    if (keepRecyclerViewPosition) {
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
                    // Only after the shrink does the container empty and hide, and the ad get
                    // destroyed, before whenFinished runs.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();

                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;

                    if (whenFinished != null) {
                        whenFinished.run();
                    }
                }
            });
            animator.setDuration(340);
            animator.start();
        } else {
            // Without animation, the ad is removed, hidden and destroyed at once.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();

            if (whenFinished != null) {
                whenFinished.run();
            }
        }
    }

    /**
     * Runs on each bind and clears a child ad view still in the container, destroying it if it is
     * an AdBaseView. The mBottomAdView field is left unchanged.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                AdBaseView adView = (AdBaseView) child;
                adView.onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }


    /**
     * Forwards a finished or reset play to the stream's global video listener and to the page's
     * event callback. Each one is skipped when it is absent.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams widgetParams, String videoId, long duration, long realPlayTime) {
        PrireRaStream.OnVideoEventListener l = PrireRaStream.getInstance().getOnVideoEventListener();
        if (l != null) {
            l.onVideoPlayComplete(videoId, duration, realPlayTime);
        }
        if (widgetParams != null) {
            PrireRaEventCallback callback = widgetParams.getPrireRaEventCallback();
            if (callback != null) {
                callback.onVideoPlayComplete(videoId, duration, realPlayTime);
            }
        }
    }
}
