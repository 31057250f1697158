/*
 * Binds a video card of the feed list, either a news item or an ad, to an inline player and
 * decides whether a tap plays the clip in place or opens a detail page. initWidgetWithData sets
 * padding, click handlers and the player's data source. After that, player callbacks (real start,
 * pause, reset, auto-complete) send statistics and drive two ad slots: a banner that grows in
 * under the player, and an interstitial placed over the player by SmartVideoViewAdPlace. Bottom-ad
 * loads and shakes run as runnables posted on itemView, so pause, reset and recycle cancel them.
 * Ad callbacks first check that the player's tag still points to the bean they were requested for,
 * because the holder can be rebound while a load is in flight.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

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

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.feed.module.infostream.db.DbUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.lib.news.core.impl.infostream.newscard.ClickableTipsUtils;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FullscreenTipsUtils;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.IVideoViewHolder;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.MonitorReportManager;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.newscard.view2.RecyclerViewBaseAdapter;
import com.smart.system.infostream.newscard.view2.PrireRaRecyclerView;
import com.smart.system.infostream.newscard.view2.VideoBottomAdFrameLayout;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;
import tibl.d.d.d.d.a.infostream.ui.OnCustomClickListener;
import app.feed.news.core.lib.ui.infostream.widget.ImageViewWrapper;
import tibl.d.d.d.d.infostream.R;

/**
 * Acts as the player's event listener, as the list's video-holder hook and as the callback of the
 * interstitial ad place, so events from all three arrive on this one object.
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder
        , SmartVideoViewAdPlace.Callback {

    /**
     * Milliseconds for both the grow animation in fillBottomAd and the shrink animation in
     * removeBottomAd, since both pass it to ValueAnimator.setDuration.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;
    private final SmartVideoView mSmartVideoView;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Set while the bottom ad container's height is animating, in either direction, and cleared
     * when that animation ends; startBottomAdAnimator skips the shake while it is set so the two
     * animations don't overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Key under which ClickableTipsUtils tracks this holder's tip view; it is also part of TAG.
     */
    private final int mViewHolderId;
    private String TAG;

    private InfoStreamNewsBean mInfoStreamNewsBean;
    //是否是广告
    private boolean mIsAd;
    /**
     * Whether a tap on the player starts inline playback; it is recomputed on every bind in
     * initWidgetWithData and read by the click, tips and play methods.
     */
    private boolean mDirectPlay;

    private FrameLayout mFlTitleView;
    private ImageViewWrapper mImageViewWrapper;

    //当前是否是AppMarket审核模式(开启该模式后所有视频直接播放)
    private boolean mIsAppMarketAuditMode = false;

    //视频底部广告
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * The bottom ad currently shown, or null. removeBottomAd clears it before its animation
     * starts, so a second removal during that animation returns at once.
     */
    private AdBaseView mBottomAdView;
    /**
     * A single reusable runnable whose argument is the repeat counter handed to loadBottomAd. It
     * reads mMultiChannel and mInfoStreamNewsBean when it runs, not when it is posted, so a
     * delayed load uses whatever bean is bound at that moment.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
        }
    };
    /**
     * Shake tick: each run calls startBottomAdAnimator(true), which posts this runnable again, so
     * the shakes form a loop that only stops when the runnable is removed or no ad is shown.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            startBottomAdAnimator(true);
        }
    };
    //视频插屏广告
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    public CpuVideoViewHolder(Context context, @NonNull View itemView, BitmapDisplayManager displayManager
            , boolean hasCategory, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, hasCategory, prireRaPage);
        mViewHolderId = hashCode();
        // Log tag made unique per holder by its hex id, so log lines from several recycled holders
        // can be told apart.
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        //视频相关
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // 9 over 16 gives the player a 16:9 frame.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        // The thumbnail wrapper gets a fixed size: the shared child width, plus the height the
        // layout declared for the player. That height may be a negative MATCH_PARENT or
        // WRAP_CONTENT constant rather than pixels.
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);
        // The interstitial ad place draws over this player and reports back through this holder's
        // Callback methods.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        //设置左右内边距
        Resources res = context.getResources();
        mPaddingStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        //AppMarket审核模式(开启该模式后所有视频直接播放)
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData()
                .isAppMarketAuditMode();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> lst) {
        super.addImageViews(lst);
        // Adds the player's thumbnail to the list of images, so setImageViews loads it along with
        // the base class's images.
        lst.add(mImageViewWrapper);
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        Map<String, Object> extraMap = null;
        // Extras exist only for non-ad items when the full-screen style is 2; otherwise null is
        // returned and the listener gets no map. Example: clickArea null gives ItemClickArea
        // "Others", and the full-screen button passes "FullscreenBtn".
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extraMap = new HashMap<>();
            extraMap.put("DetailFullscreen", true);
            extraMap.put("ItemClickArea", clickArea == null ? "Others" : clickArea);
        }
        return extraMap;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView absVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // Counts as focused only when this holder's player is the global current player and its
        // state is not 6.
        return absVideoView != null && mSmartVideoView == absVideoView && absVideoView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        boolean isVideoPlaying = false;
        SmartAbsVideoView absVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if (absVideoView != null && mSmartVideoView == absVideoView) {
            int state = absVideoView.getState();
            // Only states 4 and 1 count as playing; every other state, or another player being
            // current, gives false.
            isVideoPlaying = state == 4
                    || state == 1;
        }
        return isVideoPlaying;
    }

    @Override
    public boolean backPress() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public int getType() {
        // The same 1003 is one of the two display values that loadBottomAdWhenVideoStart counts as
        // a video card.
        return 1003;
    }

    @Override
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);

        // Layout styles 3 and 4 are the small layouts. In them the separate title view is hidden,
        // and needHideTitle is passed on to the player's data source and to its delay-hide
        // setting.
        boolean needSmallLayout = (mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3);
        boolean needHideTitle = false;
        if (needSmallLayout) {
            titleView.setVisibility(View.GONE);
            needHideTitle = true;
        } else {
            titleView.setVisibility(View.VISIBLE);
            needHideTitle = false;
        }


        //气泡+列表图标满铺(无圆角)
        boolean isSameRoute = (mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2);
        // Styles 2 and 4 are full-bleed: the item loses horizontal padding, the inner boxes get it
        // instead, and the player's rounded corners are switched off. Style 4 is also small, so
        // its top padding is 0 and the hidden title keeps its padding.
        if (isSameRoute) {
            itemView.setPadding(0,
                    needSmallLayout ? 0 : mPaddingTopOrBottom,
                    0,
                    mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);

            if (mComBoxTop != null) mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxDownload != null) mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            mSmartVideoView.setRoundShapeEnable(false);
            if (!needSmallLayout) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        }
        //气泡+列表图标不满铺(带圆角)
        else {
            // Every padding is set in both branches, so a recycled holder never keeps the padding
            // of the style it was last bound with.
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);

            if (mComBoxTop != null) mComBoxTop.setPadding(0, 0, 0, 0);
            if (mComBoxDownload != null) mComBoxDownload.setPadding(0, 0, 0, 0);
            mSmartVideoView.setRoundShapeEnable(true);
        }

        String vUrl = nrAd.getVUrl();
        // mDirectPlay below needs a non-empty video URL plus one of three things: a direct-play
        // channel, audit mode, or the list-wide force-play flag.
        mIsAd = nrAd.isAd();

        //个性化频道或者AppMarketAuditMode模式直接播放
        mDirectPlay = !TextUtils.isEmpty(vUrl)
                && (mMultiChannel.isDirPlayChannel()
                || mIsAppMarketAuditMode
                || PrireRaStream.getInstance().isListPageForcePlayVideo());

        //AppMarketAuditMode模式不能点击拉添加到详情页
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        // The player hides its title after a delay only when auto-play is on for both the channel
        // and globally, the clip plays directly, and the layout is small.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo()
                && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay && needHideTitle);
        // Ads use the first entry of their image list as the thumbnail; news items use their thumb
        // URL.
        String imageUrl = mIsAd ? CommonUtils.getListIndex(nrAd.getImageUrlList(), 0) : nrAd.getThumbUrl();
        if (!mIsAppMarketAuditMode) {
            // A title tap opens the detail page through the adapter's listener. Only the first tap
            // recolors the title and marks the item read, because the read flag is checked before
            // it is set.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    //播放时点击标题，进入新闻详情
                    RecyclerViewBaseAdapter.OnItemClickListener clickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + clickListener);
                    if (clickListener != null) {
                        clickListener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        } else {
            // Audit mode clears the title listener, so a listener from an earlier bind can't
            // linger.
            titleView.setOnClickListener(null);
        }

        //广告不显示全屏按钮
        boolean fullscreenEnable =  mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(fullscreenEnable);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        
        // Related content is offered only for non-ad items that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(nrAd.getClickUrl());

        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle()
                , needHideTitle,nrAd.getVideoDuration())
                .setSupportRelation(supportRelation);

        mSmartVideoView.setUp(dataSource);
        // The tag must be the very bean object later passed to the ad loads, because isBind
        // compares references; setNewsBean sets the same tag.
        mSmartVideoView.setTag(nrAd);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        //buind thumb start
        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();
        //buind thumb end
    }

    @Override
    public boolean onClickStart() {
        // Returning false lets the player go on and start; returning true after the forwarded item
        // click stops the player from starting.
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:"+mDirectPlay);
        // 运营配置了直接发起播放需求直接发起视频播放功能
        if (mDirectPlay) {
            // Direct play logs the play and, once per bean, the click monitors, because a tap that
            // starts playback never reaches the item click path that would report it.
            if (mMultiChannel != null && mInfoStreamNewsBean != null){
                //运营配置直接播放上报
                PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
                //同时上报点击
                if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean()
                            .setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                //资讯流历史推荐
                if(PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()){
                    if(mInfoStreamNewsBean != null)
                    {
                        if(!mInfoStreamNewsBean.isAd())
                        {
                            DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                        }
                    }
                }

            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            // With style 2, a full-screen hint may appear in the player; tapping it removes the
            // hint and records that it was clicked.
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
        } else {
            // Without direct play, the tap is turned into an item click, which goes through
            // onClick to the adapter.
            itemView.performClick();
            return true;
        }

        return false;
    }

    @Override
    public void onProgressChanged(int percent, long position, long duration) {

    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {
        // Full-screen button exposure is logged each time the control panel becomes visible under
        // style 2, so one play can log it several times.
        if (visibility && mMultiChannel != null
                && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override
    public void onSlowPlayStatusChanged(boolean showSlowView) {

    }

    @Override
    public void onPlayerWindowChanged(int windowMode) {
    }

    @Override
    public boolean onClickRelation() {
        // Opens the detail page like a title tap, but passes true as the fourth argument, and
        // returns false.
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        //播放时点击标题，进入新闻详情
        RecyclerViewBaseAdapter.OnItemClickListener clickListener = getAdapter().getOnItemClickListener();
        if (clickListener != null) {
            clickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        // Requires the bound item to be an InfoStreamNewsBean, because of the cast.
        mInfoStreamNewsBean = (InfoStreamNewsBean) bean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(bean, position);
        //清理底部广告
        resetVpBottomAd();
    }

    /**
     * Clears the container at once, without animation, and destroys the child if it is an
     * AdBaseView; it does nothing when the container is already empty.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView) child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        //广告不显示
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }
    
    @Override
    public boolean isClickableTipsShowing() {
        // True only while the shared tip view belongs to this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        // The player's own title view gets the same title size as the card title, since the player
        // shows its title in the small layouts.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), widgetParams.getTextSizeTitle());
    }

    @Override
    public void onClick(View view) {
        // The base class handles the item click first; the tip is then cleared for any click,
        // including the full-screen button.
        super.onClick(view);
        //清理浮出的小手
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        //点击全屏按钮
        if (view == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                //点击后直接进入详情页
                CpuNativeCardItem currentInfoStreamNewsBean = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener clickListener = getAdapter().getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.onItemClick(itemView, mPosition, currentInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                // The click is logged under style 2 even when no item listener is set.
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public void onVideoPlayerRealStart() {
        //加载底部广告
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        // Bottom-ad scheduling waits for real playback, not for the tap, so a clip that never
        // starts never loads a bottom ad.
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        // Pausing cancels a pending bottom-ad load and slides out the current ad, then may place
        // an interstitial with scene 1; auto-complete uses scene 2.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        //插屏广告
        if (mMultiChannel != null) {
            if (mInfoStreamNewsBean != null) {
                if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                    loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
                }
            }
        }
        //视频暂停统计
        int adType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        // adType is 1 for an ad item and 2 for news, the same coding used by the reset and
        // complete handlers.
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), adType);

    }

    @Override
    public void onVideoPlayerReset(boolean isFullScreen, long videoPlayTimes) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullScreen, videoPlayTimes));
        // Reset cancels pending bottom-ad loads and drops the interstitial, but leaves the bottom
        // ad itself in place.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        // Ad items are reported with adType 1 and news with adType 2.
        boolean isReal = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? true : false;
        int adType = isReal ? 1 : 2;
        if (mMultiChannel != null) {
            if (mInfoStreamNewsBean != null) {
                PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp()
                        , mInfoStreamNewsBean.getCpKey(), isFullScreen, videoPlayTimes, adType);

                //reportVEnd
                if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                    // The video-end monitors fire once per bean and only when the bean has their
                    // URLs; a reset reports state "1" with the time played, and auto-complete
                    // reports "0" with the duration.
                    MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                            .setVideoEnd(String.valueOf(videoPlayTimes)).setVideoState("1"));
                }
            }
        }
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean isFullScreen, final long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, duration));
        //插屏广告
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null) {
            if (mInfoStreamNewsBean != null) {
                if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                    loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
                }
                // Auto-complete first logs the play with the full duration, then a separate
                // completion event.
                boolean isReal = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? true : false;
                int adType = isReal ? 1 : 2;
                PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(),
                        isFullScreen, duration, adType);
                //视频播放完成统计
                PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), adType);

                //reportVEnd
                if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                    MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean()
                            .setVideoEnd(String.valueOf(duration)).setVideoState("0"));
                }
            }
        }
    }


    /**
     * 加载底部广告
     */
    private void loadBottomAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int repeat) {
        // Does nothing when the channel has no bottom ad id. The request width is the player's
        // measured width in dp, and the height is 0.
        final String adId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (!TextUtils.isEmpty(adId)) {
            int w = mSmartVideoView.getMeasuredWidth();
            AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    // Drops the result if the player's tag is no longer the bean this load was
                    // made for, for example after a rebind or after recycling cleared the tag.
                    boolean isBinding = isBind(mSmartVideoView, bean);
                    long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                    DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                    if (isBinding) {
                        // Only the first returned ad is used; when none came back and logcat
                        // logging is on, a placeholder ad is shown instead.
                        AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                        //Debug用的
                        if (adView == null && DebugLogUtil.isLogcatEnable()) {
                            adView = createBottomAd();
                        }

                        if (adView != null) {
                            final AdBaseView finalAdView = adView;
                            // Any current ad is slid out first; only when that finishes is the new
                            // one filled in and its shake loop started, so two ads are never in
                            // the container together.
                            removeBottomAd(true, false, new FnRunnable<Void>() {
                                @Override
                                protected void call(@NonNull Void arg) {
                                    fillBottomAd(finalAdView, multiChannel, bean, repeat);
                                    startBottomAdAnimator(false);
                                }
                            });
                        }

                        //循环展示
                        if (repeatInterval > 0) {
                            // Schedules the next load with repeat + 1 whenever the holder is still
                            // bound, even if this load gave no ad. Example: loads run with repeat
                            // 0, 1, 2… each repeatInterval apart until pause, reset or recycle
                            // removes the runnable.
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {
                    // The ad SDK's request to remove a view always triggers an animated removal of
                    // the current bottom ad.
                    removeBottomAd(true, false);
                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, w)).setHeight(0).build());
        }
    }

    @Override
    public void removeBottomAd(boolean withAnimation, boolean saveScrollPositionUntilEnd) {
        // Runs with no end action.
        removeBottomAd(withAnimation, saveScrollPositionUntilEnd, null);
    }

    private void removeBottomAd(boolean withAnimation, boolean saveScrollPositionUntilEnd, @Nullable FnRunnable<Void> endAction) {
        // The pending shake is cancelled first. When no ad is shown, endAction still runs at once,
        // so loadBottomAd's fill step goes ahead right away.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        if (mBottomAdView == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        final AdBaseView adView = mBottomAdView;
        // The field is cleared before animating, so the shake loop and any further removal calls
        // see no ad from this point on.
        mBottomAdView = null;
        final int fromHeight = mBottomAdParent.getMeasuredHeight();
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnimation + ", holdRvPosition:" + saveScrollPositionUntilEnd);
        if (withAnimation) {
            // The list ignores touch and is marked as scrolling passively while the height
            // shrinks; both are restored in onAnimationEnd under the same "removeBottomAd" key.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            ValueAnimator va = ValueAnimator.ofInt(fromHeight, 0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator va) {
                    int value = (Integer) va.getAnimatedValue();
                    float fraction = va.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = value;
                    mBottomAdParent.setLayoutParams(lp);
                    // The container fades from fully opaque to fully transparent as its height
                    // falls to 0.
                    mBottomAdParent.setAlpha(1 - fraction);
                    if (saveScrollPositionUntilEnd) {
                        // The list is scrolled by each frame's height change. Example: fromHeight
                        // 300 and frames 300, 220, 90, 0 give d = -80, -130, -90, which add up to
                        // -300, exactly the height removed.
                        int d = value - last;
                        last = value;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Teardown waits for the animation to end, and only then does endAction run,
                    // so a following fill starts with an empty container.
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
            va.setDuration(BOTTOM_AD_ANIM_DURATION);
            va.start();
        } else {
            // Without animation, everything is torn down at once; the touch lock and the animation
            // flag are never touched on this path.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    /**
     * Does nothing when the shake interval is 0 or less, or when no ad is shown. Otherwise it
     * reposts itself, and each later tick passes true. loadBottomAd passes false, so the first
     * shake waits one full interval.
     */
    private void startBottomAdAnimator(boolean immediately) {
        long shakeDelay = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:" + shakeDelay
                + ", mBottomAdView:" + mBottomAdView);
        if (shakeDelay > 0 && mBottomAdView != null) {
            if (immediately && !mIsShowOrHideAnimRunning) {
                // One shake moves the container 0, -3dp, 0, +3dp, 0 in 200 ms; a repeat count of 2
                // makes three runs, about 600 ms in all.
                ObjectAnimator mShakeAnimator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
                        new float[]{0, -DensityUtils.dp2px(getContext(), 3), 0, DensityUtils.dp2px(getContext(), 3), 0}).setDuration(200);
                mShakeAnimator.setRepeatCount(2);
                mShakeAnimator.setRepeatMode(ValueAnimator.RESTART);
                mShakeAnimator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, shakeDelay);
        }
    }

    private void fillBottomAd(@NonNull final AdBaseView adView, final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int repeat) {
        // 93dp is the floor for the container's final height. Example: at 3x density the floor is
        // 279 px, so an ad that lays out at 200 px still grows the container to 279 px.
        final int minAdHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable below remove the listener that is only created
        // afterwards, since a local captured by an inner class must be effectively final.
        View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // Grows the container from 0 to h while fading it in. On start it shows the container and
        // resets the ad's negative top margin; on end the height goes back to WRAP_CONTENT so
        // later size changes of the ad still apply.
        final FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer h) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + h);
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                ValueAnimator va = ValueAnimator.ofInt(0, h);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        int value = (Integer) animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        lp.height = value;
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(fraction);
                    }
                });
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                va.setDuration(BOTTOM_AD_ANIM_DURATION);
                va.start();
            }
        };

        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Each layout with a positive height restarts a 500 ms wait, so only the last
                // height within that window is animated to. Example: layouts at 250 px and then
                // 300 px 100 ms apart give a single grow to 300 px.
                if (height > 0) {
                    int h = Math.max(minAdHeight, height);
                    mBottomAdParent.removeCallbacks(runnable);
                    mBottomAdParent.postDelayed(runnable.setArg(h), 500);
                }
            }
        });

        // INVISIBLE still lays the ad out, and the -200dp top margin plus alpha 0 keep it out of
        // sight, so its height can be measured before the grow animation.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        //impression
        adView.setShowedOnScreen(true);
        // Stored before the ad is shown, so a removal or shake that comes during the grow already
        // sees it.
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lp);
        mBottomAdParent.setAlpha(0);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, repeat);
        // Records this position per channel; loadBottomAdWhenVideoStart counts the video cards
        // between it and the next playing card.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    //Debug用的
    private AdBaseView createBottomAd() {
        // Placeholder bottom ad used only when logcat logging is on and the SDK returned nothing;
        // its text has 100 px of vertical padding to give it height.
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        adBaseView.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setText("这是一个广告");
        tv.setPadding(0, 100, 0, 100);
        return adBaseView;
    }

    //在onVideoPlayerRealStart回调中调用此方法
    private void loadBottomAdWhenVideoStart() {
        // No bottom ad is scheduled for ad items, for the first list position, in audit mode, or
        // when the channel has no bottom ad id.
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId())
                && !mInfoStreamNewsBean.isAd()
                && mPosition != 0
                && !mIsAppMarketAuditMode) {
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                    .getAdInsertRule();
            long delay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg()
                    .getAdFirstShowDelay();
            // Last position in this channel that showed a bottom ad, or null when none has been
            // shown yet.
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition
                    + ", insertRule:" + insertRule);
            // A rule of 0 always schedules a load; a negative rule never does. A positive rule
            // also schedules when there is no previous position, or when it is this same position;
            // otherwise it needs at least insertRule non-ad cards with display 1003 or 9 strictly
            // between the two positions.
            if (insertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else if (lastPosition == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                } else {
                    boolean shouldShow = false;
                    List<NewsCardItem> dataList = mAdapter.getData();
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    int count = 0;
                    if (!CommonUtils.isEmpty(dataList)) {
                        // Example: last 3, current 10, rule 2 checks indexes 4 to 9; if 5 and 8
                        // qualify, count reaches 2 at 8 and the loop stops with shouldShow true.
                        for (int i = start + 1; i < end; i++) {
                            NewsCardItem item = CommonUtils.getListIndex(dataList, i);
                            if (item instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) item;
                                if ((newsCardItem.getDisplay() == 1003
                                        || newsCardItem.getDisplay() == 9)
                                        && !newsCardItem.isAd()) {
                                    count++;
                                }
                            }
                            if (count >= insertRule) {
                                shouldShow = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:"
                            + mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                    if (shouldShow) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), delay);
                    }
                }
            }
        }
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int scene) {
        // Does nothing without an interstitial place id. The request uses the Activity behind the
        // context and the player's measured size in dp; an empty result shows a placeholder only
        // when logcat logging is on.
        final String adId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);
        if (!TextUtils.isEmpty(adId)) {
            Activity activity = SmartVideoUtils.scanForActivity(mContext);
            int w = mSmartVideoView.getMeasuredWidth();
            int h = mSmartVideoView.getMeasuredHeight();
            AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                    if (!CommonUtils.isEmpty(reqAdNum)) {
                        AdBaseView adView = reqAdNum.get(0);
                        fillInterstitialAd(adView, multiChannel, bean, scene);
                    } else {
                        //Debug用的
                        if (DebugLogUtil.isLogcatEnable()) {
                            AdBaseView adView = createInterstitialAd();
                            fillInterstitialAd(adView, multiChannel, bean, scene);
                        }
                    }
                }

                // Removal requests for the interstitial are ignored here; it is removed by reset,
                // playIfNeed and recycling.
                @Override
                public void removeView(AdBaseView adView) {

                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, w)).setHeight(DeviceUtils.px2dp(mContext, h)).build());
        }
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView, final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int scene) {
        // Places the ad only while the player is still bound to the bean, and counts an exposure
        // only when the ad place accepts the view for this scene.
        boolean isBinding = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBinding);
        if (isBinding) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("adScene", scene)
                        .append("adId", multiChannel.getInterstitialADPlaceId())
                );
            }
        }
    }

    private static boolean isBind(@NonNull View videoView, InfoStreamNewsBean bean) {
        // Reference equality: false when the bean is null, when the tag was cleared on recycle, or
        // when the holder now shows another bean.
        return videoView.getTag() == bean && bean != null;
    }

    //Debug用的
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        adBaseView.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setText("这是一个广告");
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    private void removeInterstitialAd() {
        // Removes the interstitial only when one is present.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // The tag is cleared first, so ad loads still in flight fail isBind and add nothing to a
        // recycled holder. The bottom ad is then removed without animation, since the view is
        // leaving the screen.
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public boolean canPlayDirectly() {
        // True when this card plays inline on tap, as decided at bind time.
        return mDirectPlay;
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState()
                + ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            // Any interstitial left from a pause or finish is removed before the player resumes;
            // cards that don't play directly are never auto-played.
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        // Releases this holder's player, which also fires the reset callback path when it was
        // active.
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }
}
