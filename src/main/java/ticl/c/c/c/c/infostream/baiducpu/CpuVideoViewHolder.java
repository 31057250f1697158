/*
 * Binds a video news or ad card in an information-stream list to an embedded SmartVideoView and
 * reacts to the player's events. initWidgetWithData sets padding and title visibility from the
 * channel's video layout style. It also decides whether the item plays in place (mDirectPlay) and
 * hands the player its data source. When playback really starts, loadBottomAdWhenVideoStart may
 * post mLoadBottomAdRunnable, which loads a bottom ad, animates it into mBottomAdParent, and can
 * repeat loading and shaking on configured intervals. Pause and completion load an interstitial ad
 * over the video through SmartVideoViewAdPlace. The player's tag holds the bound bean, so
 * asynchronous ad callbacks can check that the holder still shows the same item.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.sdk.app.core.module.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.sdk.app.core.module.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.sdk.smart.news.lib.infostream.db.DbUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.lib.smart.system.sdk.infostream.newscard.ClickableTipsUtils;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.lib.smart.system.sdk.infostream.newscard.FullscreenTipsUtils;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemVideoHolder;
import ticl.c.c.c.c.infostream.newscard.item.IVideoViewHolder;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.c.c.c.c.infostream.newscard.presenter.MonitorReportManager;
import ticl.c.c.c.c.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.c.c.c.c.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;
import ticl.c.c.c.c.infostream.stats.StatsAgent;
import ticl.sdk.core.lib.base.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.core.lib.infostream.widget.ImageViewWrapper;

/**
 * 视频
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder,
        SmartVideoViewAdPlace.Callback {

    /**
     * vpBottomAd动画时长
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * True when the bound item has a non-empty video URL and the channel is direct-play, the app
     * is in market audit mode, or the stream forces list playback; onClickStart and playIfNeed
     * only play in place when it is set.
     */
    private boolean mDirectPlay;
    /**
     * Bean bound in setNewsBean; the ad loaders, stats callbacks and the two runnables read it at
     * the moment they run, not when they are posted.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;

    /**
     * The player's tag is set to the bound bean on bind and cleared on recycle; isBind compares
     * against it to drop stale ad results.
     */
    private final SmartVideoView mSmartVideoView;
    private FrameLayout mFlTitleView;
    /**
     * Host for the bottom ad, whose height and alpha are animated when an ad is shown or removed.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * Wraps the player's thumbnail so the list image loader (through addImageViews) can load the
     * cover into it at a fixed size.
     */
    private ImageViewWrapper mImageViewWrapper;
    /**
     * Horizontal padding moved between itemView and its inner boxes depending on the video layout
     * style.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * Set while a bottom-ad show or hide height animation runs; startBottomAdAnimator skips the
     * shake while it is true so the two animations do not overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Taken from data.isAd() on bind; for ads, clickable tips show only when directly playable,
     * fullscreen is off, there is no relation entry and getItemClickExtraMap returns null.
     */
    private boolean mIsAd;

    /**
     * Bottom ad currently attached, or null; removeBottomAd nulls it before its animation starts,
     * so a second call during that animation only runs its done action.
     */
    private AdBaseView mBottomAdView;
    /**
     * Places interstitial ads over the player area; created with this holder as its callback.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    /**
     * Read once in the constructor from the config response; when true, no interstitial or bottom
     * ads are loaded, direct play is forced whenever a URL exists, and the title click listener is
     * dropped.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Posted on itemView with a delay; its argument is the repeat count, which is passed to
     * loadBottomAd and then to the impression stats, and which loadBottomAd increments when it
     * reposts this runnable.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, arg);
        }
    };

    /**
     * Each run calls startBottomAdAnimator(true), which reposts this runnable, forming a shake
     * loop that only removeBottomAd, onViewRecycled or a non-positive interval ends.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Returns the flag computed during the last initWidgetWithData.
     */
    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    /**
     * Finds the title, player and bottom-ad views and fixes the player's aspect at 16:9
     * (widthRatio 16, heightRatio 9). It sizes the thumbnail wrapper from the list child width and
     * the player's layout height, then reads the audit-mode flag.
     */
    public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                              boolean isSupportDownLoad, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isSupportDownLoad, prireRaPage);

        mFlTitleView = itemView.findViewById(R.id.flTitle);

        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();

        int fixderwidth = mLayoutChildsWidth;
        int fixderheight = layoutParams.height;

        mImageViewWrapper.setFixdWidth(fixderwidth);
        mImageViewWrapper.setFixdHeight(fixderheight);

        //广告占位区
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        // Padding dimensions are read here once and reused on every bind in initWidgetWithData.
        Resources res = context.getResources();
        mPaddingStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        //获取是否是应用市场审核模式
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Identity hash of this holder; ClickableTipsUtils keys its tips view by it, and TAG embeds it
     * in hex so log lines from different holders can be told apart.
     */
    private final int mViewHolderId = this.hashCode();
    private String TAG = CpuVideoViewHolder.class.getSimpleName() + "-" + Integer.toHexString(mViewHolderId);

    @Override
    public void showClickableTips() {
        // Tips are shown for every non-ad item, and for an ad only when it can play directly.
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
        // True only when the tips view currently registered with ClickableTipsUtils belongs to
        // this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public boolean isVideoPlaying() {
        // True only when the process-wide current player is this holder's own view and its state
        // is 4 or 1.
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return videoView != null && mSmartVideoView == videoView && (videoView.getState() == 4
                || videoView.getState() == 1);
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // Focus means the process-wide current player is this view in any state other than 6.
        return videoView != null && mSmartVideoView == videoView && (videoView.getState() != 6);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The title inside the player follows the same title size as the card's text views.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        super.addImageViews(views);
        // Adding the wrapper lets the cover be loaded together with the base class's images.
        views.add(mImageViewWrapper);
    }

    @Override
    public void setNewsBean(NewsCardItem card, int replacePos) {
        super.setNewsBean(card, replacePos);
        // The player is tagged with the new bean before the final super call; isBind relies on
        // this tag. Because holders are reused, resetVpBottomAd then destroys and hides any bottom
        // ad left over from the previous item.
        mInfoStreamNewsBean = (InfoStreamNewsBean) card;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(card, replacePos);
        //发现底部可能会有广告，重置广告frameLayout
        resetVpBottomAd();
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem data, int position) {
        super.initWidgetWithData(data, position);

        //样式3或4时去除padding，达到封面满屏效果，视频播放UI为无标题效果
        boolean clearPaddingMode = mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 3;

        // The same flag feeds the data source's title behaviour and the autoPlay condition below.
        boolean delayHideTitle = clearPaddingMode;
        boolean autoPlay = false;
        // Styles 3 and 4 hide the list title; the player presents the video without it.
        if (clearPaddingMode) {
            titleView.setVisibility(View.GONE);

        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        //样式4或2时itemView左右无padding，由内部各区域自行设置左右padding
        boolean paddingZeroMode = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;
        // Resulting layouts by style. For 2, itemView has no side padding but has top and bottom
        // padding; inner boxes and the title get side padding and corners are square. For 4, the
        // top padding is also 0 and the title stays hidden. For 3 and any other style, itemView
        // gets full padding, inner boxes none, and corners are rounded.
        if (paddingZeroMode) {
            itemView.setPadding(0,
                    clearPaddingMode ? 0 : mPaddingTopOrBottom
                    , 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if(mComBoxDownload != null){
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }

            mSmartVideoView.setRoundShapeEnable(false);
            if (!clearPaddingMode) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            if(mComBoxDownload != null){
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }

            mSmartVideoView.setRoundShapeEnable(true);
        }

        // Ad status and URL are taken from the card data rather than from the bean set in
        // setNewsBean.
        mIsAd = data.isAd();
        String url = data.getVUrl();
        // For example, an empty URL gives false whatever the flags; a non-empty URL with any one
        // of the three conditions gives true.
        mDirectPlay = !TextUtils.isEmpty(url) && (mMultiChannel.isDirPlayChannel()||mIsAppMarketAuditMode
                || PrireRaStream.getInstance().isListPageForcePlayVideo());

        // In audit mode a directly playable card gets no item click listener, so tapping the card
        // area does not open it; otherwise this holder's onClick handles the tap.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        // autoPlay needs channel auto-play, global auto-play, direct play and style 3 or 4; here
        // it only decides whether the player delays hiding its title.
        autoPlay = mMultiChannel.isAutoPlayVideo()
                && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay
                && delayHideTitle;

        mSmartVideoView.setDelayHideTitle(autoPlay);

        // Ads take their cover from the first entry of the image list, while news uses the
        // thumbnail URL.
        String coverUrl = mIsAd ? CommonUtils.getListIndex(data.getImageUrlList(), 0) : data.getThumbUrl();

        // Outside audit mode, a title tap opens the item through the adapter's listener with the
        // extra map. On the first open it also recolours the title and marks the data read, so
        // later taps skip the recolour.
        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题" + " directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题" + " getContentClickUrl：" + data.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题" + " directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, data, false, getItemClickExtraMap(null));
                        if (!data.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            data.setRead(true);
                        }
                    }
                }
            });
        }
        // Fullscreen is offered only when the fullscreen style is non-zero and the item is a
        // directly playable non-ad.
        boolean isSupportFullscreen = false;
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0) {
            isSupportFullscreen = mDirectPlay && !mIsAd;
        }

        mSmartVideoView.setSupportFullscreen(isSupportFullscreen);

        // With style 2 the fullscreen button is routed to onClick, which opens the detail page
        // instead of switching the player to fullscreen in the list.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // The data source carries the URL, title, the title-hiding flag and the duration the
        // player shows before playback.
        SmartDataSource dataSource = new SmartDataSource(data.getVUrl(), data.getTitle(), delayHideTitle, data
                .getVideoDuration());

        //广告没有相关推荐入口
        boolean isSupportRelation = !mIsAd && !TextUtils.isEmpty(data.getClickUrl());


        // Ads get no related-content entry, and neither does news without a click URL.
        dataSource.setSupportRelation(isSupportRelation);
        // The player is set up before it is re-tagged and given this listener, so events and
        // isBind refer to this data.
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(data);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(coverUrl);

        setImageViews();

    }

    @Override
    public boolean backPress() {
        return false;
    }

    /**
     * The base class handles the general click first; this override only adds the tips click and
     * the style-2 fullscreen button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        // The button click records the tip as used, removes the bubble, and opens the detail page
        // with area "FullscreenBtn". It then reports the list fullscreen-button click.
        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();//移除教育气泡
                CpuNativeCardItem data = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                //进入视频详情
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, data, false, getItemClickExtraMap("FullscreenBtn"));
                }

                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel
                        .getId());
            }

        }
    }

    /*进入详情click监听*/
    @Override
    public boolean onClickRelation() {
        // Opens the item with the relation flag set to true, so the listener can tell this entry
        // from a normal card tap.
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public boolean onClickStart() {
        // Without direct play the start tap is turned into a card click and true is returned. In
        // the direct-play path it reports the play, reports the click monitor once, and stores
        // history for non-ads when supported. It may show the fullscreen bubble and returns false.
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(),
              mInfoStreamNewsBean.getAccessCp());
            // The click monitor is reported only when it has not been reported yet and the bean
            // has monitor URLs.
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,
                        new MacroReplaceBean()
                                .setPosition(String.valueOf(mPosition))
                                .setReferPage("list"));
            }
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        //点击播放
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        // The fullscreen bubble appears only for style 2 when FullscreenTipsUtils allows it;
        // tapping it removes it and records that the tip was seen.
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmartVideoView.removeFullscreenTips();//移除教育气泡
                    FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                }
            });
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
     * 控制面板显示时，若为进入详情的全屏样式，上报列表全屏按钮曝光
     */
    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {
        // Exposure of the list fullscreen button is counted each time the control panel becomes
        // visible under style 2.
        if (visibility) {
            if (mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId
                        ());
            }
        }
    }

    @Override
    public void onVideoPlayerRealStart() {
        // Bottom-ad scheduling starts only once the player reports real playback, not on the start
        // tap.
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onPlayerWindowChanged(int windowState) {

    }

    @Override
    public void onProgressChanged(int percent, long currentPosition, long duration) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlow) {

    }

    /**
     * Does nothing when the channel has no interstitial placement id. Otherwise it requests one ad
     * sized in dp to the player's measured size. An empty result falls back to a placeholder view
     * only when logcat debugging is enabled, and a removeView request is ignored.
     */
    private void loadInterstitialAd(final MultiChannel multiChannel, final InfoStreamNewsBean infoStreamNewsBean, final int adScene) {
        final String adId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The ad SDK receives the Activity found from the holder's context, not the raw context.
        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int widthPixel = mSmartVideoView.getMeasuredWidth();
        int heightPixel = mSmartVideoView.getMeasuredHeight();
        AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel
                .getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                if (!CommonUtils.isEmpty(reqAdNum)) {
                    AdBaseView adView = reqAdNum.get(0);
                    fillInterstitialAd(adView, multiChannel, infoStreamNewsBean, adScene);
                } else if (DebugLogUtil.isLogcatEnable()) {
                    AdBaseView dummyAdView = createInterstitialAd();
                    fillInterstitialAd(dummyAdView, multiChannel, infoStreamNewsBean, adScene);
                }
            }

            @Override
            public void removeView(AdBaseView view) {
            }

        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, widthPixel)).setHeight(DeviceUtils.px2dp
                (mContext, heightPixel)).build());
    }

    /**
     * 插屏广告，显示在视频区域
     *
     * @param adView           广告View
     * @param multiChannel     频道
     * @param infoStreamNewsBean  infoStreamNewsBean
     * @param adScene         广告场景
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, MultiChannel multiChannel, InfoStreamNewsBean
            infoStreamNewsBean, final int adScene) {
        // The ad is placed only if the player is still tagged with the same bean; a recycled
        // holder now showing another item drops it. Exposure is counted only when the ad place
        // accepts the view.
        boolean isBind = isBind(mSmartVideoView, infoStreamNewsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean add = mSmartVideoViewAdPlace.addAdPlace(adView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + add);
            if (add) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get().append("sv",
                        "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME") //统计版本
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())//频道id
                        .append("adScene", adScene)//广告场景
                        .append("adId", multiChannel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Placeholder used only when logcat debugging is on and the SDK returned no ad: a white view
     * with centred text that fills its parent.
     */
    private AdBaseView createInterstitialAd() {
        final AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * 移除插屏广告
     */
    private void removeInterstitialAd() {
        // Only removes when an ad view is currently placed.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    /**
     * Matches by reference, so an equal but different bean object does not count, and a null bean
     * never matches.
     */
    private static boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
        final Object tag = view.getTag();
        return tag == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    /**
     * Cancels a pending bottom-ad load and hides any bottom ad with animation, without holding the
     * list position. Non-ad items outside audit mode then load an interstitial for scene 1.
     */
    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        //暂停马上隐藏底部广告
        removeBottomAd(true, false);

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                //加载视频插屏广告
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
            }
        }
        // newsType is 1 for an ad bean and 2 for non-ad or missing beans.
        int newsType = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), newsType);
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean isFullscreen, long duration) {
        // Handles the end of playback like a pause, with interstitial scene 2. It also reports
        // play time and completion and notifies CardsItemVideoHolder. The video-end monitor is
        // reported with state "0".
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d",
                isFullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        //播放结束马上隐藏底部广告
        removeBottomAd(true, false);

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }

            final int newsType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            //退栈上报 playtime
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullscreen, duration, newsType);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(),
                    newsType);

            // The bean's identity hash in hex is the key given for this play; the real play
            // duration comes from the player, separate from the reported duration.
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            // The video-end monitor fires only when not yet reported and the bean has end-report
            // URLs.
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean
                    .getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState
                                ("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerReset(boolean isFullscreen, long duration) {
        // Unlike pause and completion, a reset removes the interstitial instead of loading one,
        // and reports the video end with state "1".
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d",
                isFullscreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        //重置插屏广告
        removeInterstitialAd();

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            final int newsType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            //退栈上报 playtime
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), isFullscreen, duration, newsType);
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean
                    .getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,
                        new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState
                                ("1"));
            }
        }
    }


    /**
     * Clearing the tag first makes in-flight ad callbacks fail isBind. It then releases the
     * player, cancels both posted runnables, removes the bottom ad at once without animation, and
     * clears the interstitial and tips.
     */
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
    public void releaseVideoIfPlaying() {
        // Releases this holder's player; the release call receives the view to release.
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public void playIfNeed() {
        // Only directly playable items auto-play, and a visible interstitial is removed first so
        // it does not cover the video.
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:"
                + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    /**
     * 非广告且全屏样式为2时，携带进入详情全屏及点击区域参数
     */
    @Override
    protected Map<String, Object> getItemClickExtraMap(String targetArea) {
        // Returns null for ads or for styles other than 2. Otherwise it marks the click as a
        // fullscreen detail entry, with the click area defaulting to "Others". For example, a
        // title tap gives Others, and the fullscreen button gives FullscreenBtn.
        Map<String, Object> map = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            map = new HashMap<>();
            map.put("DetailFullscreen", true);
            if (targetArea == null) {
                targetArea = "Others";
            }
            map.put("ItemClickArea", targetArea);
        }
        return map;
    }

    /**
     * Debug-only placeholder bottom ad, given 100px of vertical text padding so it has a visible
     * height.
     */
    private AdBaseView createBottomAd() {
        final AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return adView;
    }

    /**
     * Without a bottom-ad id it returns and schedules no repeat. Otherwise it requests one ad with
     * the player's width in dp and height 0. On success, and only while still bound, it removes
     * the current ad with animation and then fills the new one.
     */
    private void loadBottomAd(final MultiChannel multiChannel, final InfoStreamNewsBean initBean, int
            repeatCount) {
        final String adId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", " +
                "repeat:" + repeatCount);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        final int widthPixel = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), multiChannel
                .getVideoBottomAdId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                // Uses the first returned ad, or the debug placeholder when none came back.
                final AdBaseView adView;
                final boolean isBinding = isBind(mSmartVideoView, initBean);
                final long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", " +
                        "isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                if (isBinding) {
                    adView = CommonUtils.getListIndex(reqAdNum, 0);
                    final AdBaseView dummyAdView = adView != null ? adView : DebugLogUtil.isLogcatEnable() ?
                            createBottomAd() : null;
                    if (dummyAdView != null) {
                        // Filling waits for the removal callback, so the old ad's collapse
                        // finishes before the new one is attached; with no current ad the callback
                        // runs immediately.
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(dummyAdView, multiChannel, initBean, repeatCount);
                                //填充后不立即抖动，按间隔延迟执行抖动动画
                                startBottomAdAnimator(false);
                            }
                        });
                    }

                    // The reload is rescheduled whenever bound and the interval is positive, even
                    // with no ad. For example, with an interval of 30000 ms, loads run with repeat
                    // counts 0, 1, 2 and so on every 30 s until cancelled.
                    if (repeatInterval > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeatCount + 1),
                                repeatInterval);
                    }
                }
            }

            // When the SDK asks to remove its view, the bottom ad collapses with animation.
            @Override
            public void removeView(AdBaseView adBaseView) {
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, widthPixel)).setHeight(0).build());
    }

    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel multiChannel, final
    InfoStreamNewsBean initBean, final int repeatCount) {
        // Minimum target height of the reveal animation.
        final int maxHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable, created first, remove the layout listener that is
        // created after it.
        final View.OnLayoutChangeListener[] listenerHolder = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer maxHeight) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + maxHeight);
                adView.removeOnLayoutChangeListener(listenerHolder[0]);
                final ValueAnimator animator = ValueAnimator.ofInt(0, maxHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomAdParent
                                .getLayoutParams();
                        params.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(params);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        //向上滚动广告直至完全露出
                        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        params.topMargin = 0;
                        adView.setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        final ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                animator.setDuration(BOTTOM_AD_ANIM_DURATION);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(listenerHolder[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Only a positive laid-out height schedules the reveal.
                final int newHeight = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + newHeight);
                // Each qualifying layout cancels and reposts the runnable, so only the last layout
                // within 500 ms starts the animation. The target is at least 93dp: for example, an
                // ad 60dp tall animates to 93dp, while one 120dp tall animates to 120dp.
                if (newHeight > 0) {//onLayoutChange会被通知多次，需避免重复启动动画
                    int realHeight = Math.max(maxHeight, newHeight);
                    mBottomAdParent.removeCallbacks(runnable);
                    mBottomAdParent.postDelayed(runnable.setArg(realHeight), 500);
                }
            }
        });

        // The parent stays invisible until the animation starts, and the ad is attached with a
        // 200dp negative top margin that the animation start resets to 0.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        // Recording the ad here is what lets removeBottomAd and startBottomAdAnimator act on it
        // later.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, params);
        // 初始值，避免第一次淡入淡出from上一次的变化开始
        mBottomAdParent.setAlpha(0f);
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, repeatCount);

        // Stores this position per channel id; loadBottomAdWhenVideoStart measures the gap from it
        // for the insert rule.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    /**
     * Destroys the first child when it is an AdBaseView, then empties and hides the parent; an
     * empty parent is left as it is.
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
     * Only non-ad items with a bottom-ad id, outside position 0 and outside audit mode, schedule a
     * load. Rule 0 always schedules after the first-show delay. A positive rule schedules on the
     * channel's first ad, on a replay at the same position, or when enough qualifying cards lie
     * between. A negative rule schedules nothing.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) &&
                !mInfoStreamNewsBean.isAd() &&
                mPosition != 0 &&//第一条rv回顶也预加载了，所以这里排除
                !mIsAppMarketAuditMode) {//应用市场审核模式不加载自广告
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                    .getAdInsertRule();
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                    .getAdFirstShowDelay();
            final Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());

            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", " +
                    "mPosition:" + mPosition + ", insertRule:" + insertRule);

            if (insertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {//播放频道第一条视频
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else if (lastPosition == mPosition) {//重放同一条视频
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {

                    // Counts non-ad cards with display 1003 or 9 strictly between the two
                    // positions. For example, with last ad at 3, current 8 and rule 2, positions 4
                    // to 7 are checked; if 5 and 6 qualify, the count reaches 2 at 6 and the load
                    // is scheduled.
                    boolean canDisplay = false;
                    final List<NewsCardItem> data = mAdapter.getData();
                    int start = Math.min(mPosition, lastPosition);
                    int count = 0;
                    int end = Math.max(mPosition, lastPosition);
                    if (!CommonUtils.isEmpty(data)) {
                        for (int i = start + 1; i < end; i++) {
                            NewsCardItem card = CommonUtils.getListIndex(data, i);
                            if (card instanceof InfoStreamNewsBean &&
                                    (((InfoStreamNewsBean) card).getDisplay() == 1003
                                            || ((InfoStreamNewsBean) card).getDisplay() == 9) &&
                                    !((InfoStreamNewsBean) card).isAd()) {
                                count += 1;
                            }
                            if (count >= insertRule) {
                                canDisplay = true;
                                break;
                            }
                        }
                    }

                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", " +
                            "" + "mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count
                            + ", start:" + start + ", end:" + end);

                    if (canDisplay) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    }

                }
            }
        }
    }


    /**
     * Stops the loop when the shake interval is not positive or no bottom ad is attached. With
     * autoFlip and no height animation running, it shakes the parent: translationX goes 0, -3dp,
     * 0, 3dp, 0 over 200 ms, played three times for 600 ms. In every other case it reposts itself
     * one interval later; fillBottomAd passes false so the first shake waits one interval.
     */
    private void startBottomAdAnimator(final boolean autoFlip) {
        long intervalTime = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + autoFlip + ", animInterval:" +
                intervalTime + ", mBottomAdView:" + mBottomAdView);
        if (intervalTime <= 0 || mBottomAdView == null) {
            return;
        }

        if (autoFlip && !mIsShowOrHideAnimRunning) {
            float offsetDistance = DensityUtils.dp2px(getContext(), 3);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -offsetDistance,
                    0, offsetDistance, 0).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
        CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, intervalTime);

    }

    /**
     * @param withAnim       是否以动画方式移除
     * @param holdRvPosition 移除过程中是否保持列表位置
     */
    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        // Public entry with no completion action.
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * Always cancels the shake loop first. With no ad, it runs the done action at once so a
     * pending fill still happens. The animated path blocks touch and lets the list scroll
     * passively while the height shrinks from the measured height to 0 and the alpha fades.
     */
    private void removeBottomAd(boolean withAnim, final boolean holdRvPosition,
                                @Nullable final FnRunnable<Void> removeDoneAction) {

        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

        final AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (removeDoneAction != null) {
                removeDoneAction.run();
            }
            return;
        }

        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();

        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            final int fromHeight = mBottomAdParent.getMeasuredHeight();

            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int value = (int) animator.getAnimatedValue();
                    float percent = animator.getAnimatedFraction();
                    ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                    params.height = value;
                    mBottomAdParent.setLayoutParams(params);
                    mBottomAdParent.setAlpha(1 - percent);

                    // To hold the list position, the list scrolls by each frame's height change.
                    // For example, going from 300 to 250 scrolls by -50, so content below the ad
                    // does not jump.
                    if (holdRvPosition) {
                        int diff = value - last;
                        last = value;
                        rv.doScrollByPassive(0, diff);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + diff);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }

                // After collapsing, it detaches and destroys the ad, restores touch and scrolling,
                // clears the running flag and only then runs the done action.
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if (removeDoneAction != null) {
                        removeDoneAction.run();
                    }
                }
            });
            animator.setDuration(BOTTOM_AD_ANIM_DURATION);
            animator.start();
        } else {
            // The non-animated path does the same teardown at once, for recycling where no
            // animation should outlive the binding.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (removeDoneAction != null) {
                removeDoneAction.run();
            }
        }
    }

    @Override
    public int getType() {
        // Matches one of the two display values loadBottomAdWhenVideoStart counts as qualifying
        // cards.
        return 1003;
    }
}
