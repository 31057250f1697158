package com.smart.system.infostream.baiducpu;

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
import com.smart.system.commonlib.DimenUtils;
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

import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.ClickableTipsUtils;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.FullscreenTipsUtils;
import com.smart.system.infostream.newscard.item.CardsItemVideoHolder;
import com.smart.system.infostream.newscard.item.IVideoViewHolder;
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.newscard.view.VideoBottomAdFrameLayout;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.stats.StatsAgent;
import com.smart.system.infostream.ui2.OnCustomClickListener;
import com.smart.system.infostream.widget.ImageViewWrapper;

/**
 * 视频卡片
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder
        implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {
    public static final int BOTTOM_AD_ANIM_DURATION = 340;
    private FrameLayout mFlTitleView;
    private final SmartVideoView mSmartVideoView;
    private boolean mDirectPlay;
    private final int mViewHolderId;
    private ImageViewWrapper mImageViewWrapper;
    private boolean mIsAd;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private AdBaseView mBottomAdView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private boolean mIsShowOrHideAnimRunning = false;
    private boolean mIsAppMarketAuditMode = false;


    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>(){
        @Override protected void call(@NonNull Integer repeat) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
        }
    };

    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>(){
        @Override protected void call(@NonNull Integer o) {
            startBottomAdAnimator(true);
        }
    };
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    private String TAG;
    public CpuVideoViewHolder(@NonNull Context context, @NonNull View itemView, BitmapDisplayManager ballDisplayManager, boolean largeImageMode, PrireRaPage pageInfo) {
        super(context, itemView, ballDisplayManager, largeImageMode, pageInfo);
        mViewHolderId = hashCode();
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = ((FrameLayout) itemView.findViewById(R.id.flTitle));
        mSmartVideoView = (SmartVideoView)itemView.findViewById(R.id.cards_item_videoplayer);
        mSmartVideoView.setCornerRadius(mImageCornerRadius); //圆角
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);

        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int fixdWidth = mLayoutChildsWidth;
        int fixdHeight = layoutParams.height;
        mImageViewWrapper.setFixdWidth(fixdWidth);
        mImageViewWrapper.setFixdHeight(fixdHeight);

        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);

        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @NonNull private AdBaseView createBottomAd() {
        AdBaseView adBaseBaseView = new AdBaseView(mContext);
        adBaseBaseView.setBackgroundColor(Color.WHITE);

        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText("这是一个广告");
        view.setPadding(0, 100, 0, 100);
        adBaseBaseView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseBaseView;
    }

    @NonNull private AdBaseView createInterstitialAd() {
        AdBaseView adBaseBaseView = new AdBaseView(mContext);
        adBaseBaseView.setBackgroundColor(Color.WHITE);

        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText("这是一个广告");
        adBaseBaseView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adBaseBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseBaseView;
    }

    public int getType() {
        return 1003;
    }

    @Override protected void addImageViews(List<BitmapDisplayView> list) {
        super.addImageViews(list);
        list.add(mImageViewWrapper);
    }

    @Override public boolean canPlayDirectly() {
        // 可以在没有详情页的情况下播放
        return mDirectPlay;
    }

    @Override protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        HashMap<String, Object> extra = null;
        // Extra click data is only added for non-ad cards under fullscreen style 2. In every other
        // case null is returned.
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", true);
            extra.put("ItemClickArea", clickArea != null ? clickArea : "Others");
        }
        return extra;
    }
    
    @Override public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // Focus means this view is the global current player and it has not auto-completed. Playing
        // means playing or preparing.
        return smartAbsVideoView != null
                && smartAbsVideoView == mSmartVideoView
                && smartAbsVideoView.getState() != SmartAbsVideoView.STATE_AUTO_COMPLETE;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView smartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return smartAbsVideoView != null
                && smartAbsVideoView == mSmartVideoView
                && (smartAbsVideoView.getState() == SmartAbsVideoView.STATE_PLAYING || smartAbsVideoView.getState() == SmartAbsVideoView.STATE_PREPARING);
    }

    @Override public void hideClickableTips() {
        // 移除本holder的可点击提示
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override public void initWidgetWithData(CpuNativeCardItem bean, final int position) {
        super.initWidgetWithData(bean, position);

        //部分视频样式下隐藏标题
        boolean isHidden = false;
        // Layout styles 3 and 4 hide the title. Styles 2 and 4 count as short video, drawing the
        // player edge to edge without rounded corners and padding the inner boxes instead.
        if (mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 3) {

            isHidden = true;
            this.mTitleTextView.setVisibility(View.GONE);
        } else {
            isHidden = false;
            this.mTitleTextView.setVisibility(View.VISIBLE);
        }

        boolean isShortVideo = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;
        if (isShortVideo) {
            itemView.setPadding(0, isHidden ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            if (!isHidden) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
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

        final String vUrl = bean.getVUrl();
        mIsAd = bean.isAd();
        // Direct play needs a video URL plus one of these: a direct-play channel, audit mode, or
        // list-page forced play.
        boolean localSdkExist = mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo();
        mDirectPlay = !TextUtils.isEmpty(vUrl) && localSdkExist;
        //审核模式下可直接播放时，不设置外层点击
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        //是否自动播放，显示标题
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && isHidden);

        // Ad cards take their thumbnail from the first image URL, and other cards use getThumbUrl.
        // The ad path assumes the bean is an InfoStreamNewsBean.
        String url = mIsAd
                ? CommonUtils.getListIndex(((InfoStreamNewsBean)bean).getImageUrlList(), 0)
                : bean.getThumbUrl();

        // 标题点击事件
        if (mIsAppMarketAuditMode) { // 应用市场审核模式下标题不可点击
            mTitleTextView.setOnClickListener(null);
        } else {
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + bean.getContentClickUrl());

                    // 本holder的可点击提示需要隐藏
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);

                    // 点击事件触发
                    RecyclerViewBaseAdapter.OnItemClickListener itemListner = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + itemListner);
                    if (itemListner != null) {
                        itemListner.onItemClick(itemView, position, bean, false, getItemClickExtraMap(null));
                        // 设置标题颜色
                        if (!bean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            bean.setRead(true);
                        }
                    }
                }
            });
        }

        // 广告不支持全屏展示
        boolean enableFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0
                && mDirectPlay
                && !mIsAd;
        mSmartVideoView.setSupportFullscreen(enableFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // 广告不支持看详情
        boolean showVContinue = !mIsAd
                && !TextUtils.isEmpty(bean.getClickUrl());
        SmartDataSource uri = new SmartDataSource(bean.getVUrl(), bean.getTitle(), isHidden, bean.getVideoDuration())
                .setSupportRelation(showVContinue); // 是否支持看详情
        mSmartVideoView.setUp(uri);
        mSmartVideoView.setTag(bean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        mImageViewWrapper.setImagePath(url);
        setImageViews();
    }

    @Override public boolean isClickableTipsShowing() {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        // 本holder的可点击提示需要隐藏
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        if (v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem bean = (CpuNativeCardItem) mInfoStreamNewsBean;

                RecyclerViewBaseAdapter.OnItemClickListener itemListner = getAdapter().getOnItemClickListener();
                if (itemListner != null) {
                    itemListner.onItemClick(itemView, mPosition, bean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override public boolean onClickRelation(Object videoView) {
        DebugLogUtil.d(TAG, "onClickRelation：" + this.mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener itemListner = getAdapter().getOnItemClickListener();
        if (itemListner != null) {
            itemListner.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override public boolean onClickStart(Object videoView, boolean intercept) {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        // A card that cannot play directly falls back to the item click, and returning true
        // reports the start as handled.
        if (!mDirectPlay) { // 不能直接播放则走条目点击
            itemView.performClick();
            return true;
        }
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());

            // 上报click
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.reportClick(mInfoStreamNewsBean, MacroReplaceBean.obtain(System.currentTimeMillis()).setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }
            // 写入到历史缓冲
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }

        // 可点击提示需要隐藏
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        // 播放器内全屏Btn遮罩提示
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            mSmartVideoView.showFullscreenTips(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    // 隐藏
                    mSmartVideoView.removeFullscreenTips();
                    // 再也不显示
                    FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                }
            });
        }
        return false;
    }

    @Override public void onClickAdStart() {

    }

    @Override public void onClickAdClose() {

    }

    @Override public void onProgressChanged(Object videoView, int progress, long currentPosition, long duration) {}

    @Override public void onSlowPlayStatusChanged(Object videoView, boolean startNoSetUrl) {

    }

    @Override public void onControlPanelVisibilityChanged(Object videoView, boolean show) {
        if (show && mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override public boolean backPress(Object videoView) {
        return false;
    }

    @Override public void onPlayerWindowChanged(Object videoView, int mode) {
    }

    @Override public void onCustomEvent(Object videoView, String event, Map<String, Object> data) {
    }

    /**
     * A reset is reported with video state "1", and an automatic completion with "0". The VEnd
     * report is sent only if it has not been sent before and report URLs exist.
     */
    @Override public void onVideoPlayerReset(Object videoView, int reason, boolean released, long realPlayDuration, long addedPlayDuration,
                                   long addedPlayPosition, long playPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", released, realPlayDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();

        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            // The null check here repeats the outer one. A value of 1 means the card is an ad and
            // 2 means normal content.
            int adScene = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), released, realPlayDuration, String.valueOf(adScene));
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), realPlayDuration, mSmartVideoView.getRealPlayDuration());
            if(!mInfoStreamNewsBean.hasReportVEnd()
                   && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())){
                MonitorReportManager.reportVEnd(mInfoStreamNewsBean , MacroReplaceBean.obtain(System.currentTimeMillis())
                        .setVideoPlayDuration(realPlayDuration)
                        .setVideoEndReason("1"));
            }
        }
    }

    @Override public void onVideoPlayerAutoComplete(Object videoView, boolean released, long realPlayDuration, long addedPlayDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", released, realPlayDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        // An interstitial ad is requested on completion (scene 2) and on pause (scene 1) only for
        // non-ad cards outside audit mode.
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                //加载插屏广告
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }

            int adScene = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(),
                    mInfoStreamNewsBean.getCpKey(), released, realPlayDuration, String.valueOf(adScene));
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), String.valueOf(adScene));
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), realPlayDuration, mSmartVideoView.getRealPlayDuration());

            if(!mInfoStreamNewsBean.hasReportVEnd()
                    && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())){
                MonitorReportManager.reportVEnd(mInfoStreamNewsBean , MacroReplaceBean.obtain(System.currentTimeMillis())
                        .setVideoPlayDuration(realPlayDuration)
                        .setVideoEndReason("0"));
            }
        }

    }

    @Override public void onVideoPlayerRealStart(Object videoView) {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);

        loadBottomAdWhenVideoStart();
    }

    @Override public void onVideoPlayerPaused(Object videoView) {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);

        if( mMultiChannel != null && mInfoStreamNewsBean != null
                && !mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode){
            loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
        }

        // This is null-safe, but the next line dereferences mInfoStreamNewsBean anyway, so a null
        // bean throws here.
        int adScene = mInfoStreamNewsBean == null || !mInfoStreamNewsBean.isAd() ? 2 : 1;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), String.valueOf(adScene));
    }

    /**
     * Release and cancellation happen on recycle so that delayed loads, shakes and ad views do not
     * carry over to the next bound item. The bottom ad is removed without animation here.
     */
    @Override public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG,"onViewRecycled");
        mSmartVideoView.setTag(null);
        // 如果正在播放，则释放
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();

        // 本holder的可点击提示需要隐藏
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        if(mDirectPlay){
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG,"releaseVideoIfPlaying");
        // 如果正在播放，则释放
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * The tag is set to the new bean so isBind rejects ad callbacks issued for the previous bean.
     * Any leftover bottom-ad view is destroyed and hidden.
     */
    @Override public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        mInfoStreamNewsBean = (InfoStreamNewsBean) bean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(bean, position);
        resetVpBottomAd();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override public void showClickableTips() {
        // Tips are shown for non-ad cards, or for ads that can play directly.
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    /**
     * Only the first child is destroyed, because fillBottomAd clears the parent before adding, so
     * at most one ad child is kept.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View childAt = mBottomAdParent.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                ((AdBaseView) childAt).onDestroy();
            }

            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    private void loadInterstitialAd(
            @NonNull final MultiChannel channel, final InfoStreamNewsBean bean, int scene) {

        String interstitialAdID = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + interstitialAdID);
        if(TextUtils.isEmpty(interstitialAdID)){ return; }
        
        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        // The interstitial ad size is the player's measured size converted to dp. Before the first
        // layout it can be 0.
        int width = DeviceUtils.px2dp(mContext, mSmartVideoView.getMeasuredWidth());
        int height = DeviceUtils.px2dp(mContext, mSmartVideoView.getMeasuredHeight());
        AdSdKWrapper.getInstance().loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                        DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);

                        if(!CommonUtils.isEmpty(reqAdNum)){
                            AdBaseView view = reqAdNum.get(0);
                            fillInterstitialAd(view, channel, bean, scene);
                        } else if(DebugLogUtil.isLogcatEnable()){
                            AdBaseView view = createInterstitialAd();
                            fillInterstitialAd(view, channel, bean, scene);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView view) {
                        
                    }
                },
                new AdPosition.Builder().setWidth(width).setHeight(height).build()
        );
    }

    private void fillInterstitialAd(@NonNull AdBaseView adView, final MultiChannel channel, final InfoStreamNewsBean bean, int scene) {

        // 中间位置填充广告
        boolean isBind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean success = mSmartVideoViewAdPlace.addAdPlace(adView, scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + success);
            if (success) {
                adView.setShowedOnScreen(true);

                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get()
                                .append("sv", "2.66.6")
                                .append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", scene)
                                .append("adId", channel.getInterstitialADPlaceId()));
            }
        }
    }

    private void removeInterstitialAd(){
        if(mSmartVideoViewAdPlace.getAdBaseView() != null){
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int repeat){

        final String adId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        
        if(TextUtils.isEmpty(adId)){ return; }

        int width = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {

                // The callback can arrive after the holder has been rebound to another item. The
                // tag identity check makes sure the ad is placed only for the bean that requested
                // it.
                boolean isBinding = isBind(mSmartVideoView, bean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding
                        + ", repeatInterval:" + repeatInterval);

                // An unbound result also stops the repeat chain below, so reloading ends once the
                // holder shows something else.
                if(!isBinding){ return; }

                AdBaseView view = CommonUtils.getListIndex(reqAdNum, 0);
                // A placeholder ad view is only made when logcat debugging is on and the SDK
                // returned nothing.
                if(view == null && DebugLogUtil.isLogcatEnable()){ view = createBottomAd(); }
                if(view != null){
                    final AdBaseView finalView = view;
                    // The old bottom ad is collapsed first, and the new one is filled only in the
                    // end action. This stops two ad views from sharing mBottomAdParent during the
                    // animation.
                    removeBottomAd(true, false, new FnRunnable<Void>(){
                        @Override protected void call(@NonNull Void arg) {
                            fillBottomAd(finalView, channel, bean, repeat);
                            startBottomAdAnimator(false);
                        }
                    });
                }

                // A positive repeat delay reloads the ad, with the repeat counter incremented each
                // round. The counter goes on to the impression stats.
                if (repeatInterval > 0) {
                    // 定时重复加载底部广告
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                }
            }

            @Override
            public void removeView(AdBaseView view) {
                // The SDK asking to remove its view collapses the current bottom ad with
                // animation.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(mContext, width))
                .setHeight(0)
                .build());
    }

    /**
     * The ad is added invisible with a -200dp top margin and alpha 0. Once layout reports a real
     * height, the parent expands from 0 to max(93dp, ad height) and fades in.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, MultiChannel channel, final InfoStreamNewsBean bean, final int repeat) {

        // 布局完成后延迟获取高度，再执行展开动画
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the animation runnable, created before the listener, unregister
        // that same listener.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];

        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                
                // The listener is removed once the animation fires, so later relayouts of the ad
                // do not restart the expand animation.
                adView.removeOnLayoutChangeListener(layoutListener[0]);
                
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mBottomAdParent.getLayoutParams();
                        layoutParams.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        mIsShowOrHideAnimRunning = true;

                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // Clears the -200dp offset set in fillBottomAd so the ad sits in place
                        // while the parent grows.
                        ViewGroup.MarginLayoutParams impLayoutParams = (ViewGroup.MarginLayoutParams)adView.getLayoutParams();
                        impLayoutParams.topMargin = 0;
                        adView.setLayoutParams(impLayoutParams);
                    }
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        ViewGroup.LayoutParams vp = mBottomAdParent.getLayoutParams();
                        // After the expand, the height goes back to WRAP_CONTENT so later size
                        // changes of the ad are followed, rather than the height staying fixed at
                        // the animated value.
                        vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(vp);

                        mIsShowOrHideAnimRunning = false;
                    }
                });
                animator.setDuration(BOTTOM_AD_ANIM_DURATION);
                animator.start();
            }
        };

        // 监听广告布局变化，按最终高度执行展开动画
        adView.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int adHeight = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + adHeight);

                // Zero-height layout passes are ignored. Each positive pass reschedules the 500ms
                // delay, so the animation uses the height after layout settles.
                if (adHeight > 0) {
                    int animHeight = Math.max(minHeight, adHeight);

                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(animHeight), 500);
                }
            }
        });

        mBottomAdParent.setVisibility(View.INVISIBLE);

        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams vp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        vp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, vp);
        mBottomAdParent.setAlpha(0f);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeat);
        // The position is recorded per channel id. loadBottomAdWhenVideoStart measures the gap
        // from it to the next card.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);

    }

    /**
     * isImmediately false only schedules the periodic shake. true shakes now, unless a show or
     * hide animation is running. Either way it reposts itself every animInterval, so it keeps
     * going until a removeBottomAd call cancels it. A non-positive interval or no ad view stops
     * the cycle.
     */
    private void startBottomAdAnimator(boolean isImmediately) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + isImmediately + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            // 晃动动画重复2次
            if (isImmediately && !mIsShowOrHideAnimRunning) { // 动画正在执行时不重复执行
                // The shift is 3dp despite the variable name.
                int dp200 = DimenUtils.dp2px(getContext(), 3);

                ObjectAnimator ojcAnim = ObjectAnimator.ofFloat(
                        mBottomAdParent, "translationX",
                        0f, -dp200, 0f, dp200, 0f
                ).setDuration(200);
                // With repeat count 2 the 200ms shake plays three times in all.
                ojcAnim.setRepeatCount(2);
                ojcAnim.setRepeatMode(ValueAnimator.RESTART);
                ojcAnim.start();
            }

            // 循环执行无限次
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition) {
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * endAction always runs once: straight away if there is no ad, after the collapse animation,
     * or right after synchronous removal.
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {

        // Removal stops the periodic shake first, so it cannot target a parent that is collapsing.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);

        final AdBaseView adView = mBottomAdView;
        if(adView == null){
            if(endAction != null){
                endAction.run();
            }
            return;
        }

        // The field is cleared before the animation, so a second removal during the collapse is a
        // no-op apart from running its endAction.
        mBottomAdView = null;
        final PrireRaRecyclerView rv = (PrireRaRecyclerView)mAdapter.getRecyclerView();

        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if(withAnim){
            // Touch is blocked and scrolling is marked passive for the whole collapse. They are
            // restored only in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);

            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                
                private int last = fromHeight;

                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    
                    Integer value = (Integer) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = value;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1 - fraction);

                    // When holdRvPosition is true, the list is scrolled by each height change,
                    // which is negative while shrinking, so content below does not appear to jump.
                    // last tracks the previous animated value.
                    if(holdRvPosition){
                        int delta = value - last;
                        last = value;
                        rv.doScrollByPassive(0, delta);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + delta);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    mIsShowOrHideAnimRunning = true;
                }
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();

                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);

                    mIsShowOrHideAnimRunning = false;
                    if(endAction != null){
                        endAction.run();
                    }
                }
            });
            animator.setDuration(BOTTOM_AD_ANIM_DURATION);
            animator.start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if(endAction != null){
                endAction.run();
            }
        }
        
    }

    /**
     * The bean is compared by identity, and a null bean never matches.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean){
        return view.getTag() == bean && null != bean;
    }

    private void loadBottomAdWhenVideoStart() {
        // The bottom ad is skipped when the channel has no bottom-ad id, the card is itself an ad,
        // the card is at position 0, or audit mode is on. This reads mInfoStreamNewsBean without a
        // null check, so setNewsBean must have run first.
        if (TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition == 0
                || mIsAppMarketAuditMode) {
            return;
        }

        // Drops any pending load from an earlier start, so only one delayed load chain per holder
        // exists.
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());

        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
                + ", mPosition:" + mPosition
                + ", insertRule:" + insertRule);
        // Rule 0 schedules a bottom-ad load on every video start, with no spacing check. A
        // negative rule schedules nothing.
        if (insertRule == 0) {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            return;
        }

        // A positive rule needs at least that many non-ad video cards strictly between this
        // position and the last card that showed a bottom ad. Example: last = 3, current = 8, rule
        // = 2. Positions 4 to 7 are scanned, and a load is scheduled once two cards with display
        // 1003 or 9 that are not ads are found.
        if (insertRule > 0) {
            // No bottom ad has been recorded for this channel yet, so the first one is allowed
            // straight away.
            if (lastPosition == null) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                return;
            } else if (lastPosition == mPosition) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                return;
            }

            List<NewsCardItem> data = mAdapter.getData();

            boolean shouldLoad = false;
            int count = 0;
            int start = Math.min(mPosition, lastPosition);
            int end = Math.max(mPosition, lastPosition);
            if (!CommonUtils.isEmpty(data)) {
                // Both ends are excluded. A neighbour (end - start == 1) never qualifies, and an
                // index past the data list goes through getListIndex rather than a direct get.
                for (int i = start + 1; i < end; i++) {
                    NewsCardItem item = CommonUtils.getListIndex(data, i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9)
                                && !bean.isAd()) {
                            count += 1;
                        }
                    }

                    if (count >= insertRule) {
                        shouldLoad = true;
                        break;
                    }
                }
            }

            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
                    + ", mPosition:" + mPosition
                    + ", insertRule:" + insertRule
                    + ", count:" + count
                    + ", start:" + start
                    + ", end:" + end
            );
            if (shouldLoad) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            }
        }

    }
}
