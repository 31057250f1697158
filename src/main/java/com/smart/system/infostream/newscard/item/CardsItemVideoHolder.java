/*
 * Binds one video news item into a list card and drives the ads shown around its player.
 * setInfoStreamChannelBean must run before setNewsBean, because setNewsBean reads mChannelBean
 * without a null check to pick the title placement, padding, direct-play mode, download bar and
 * player data source. Player callbacks then drive the ads. A real start may schedule a bottom ad
 * under the video, gated by a per-channel spacing rule. That ad is faded in, shaken on a timer,
 * reloaded on a repeat interval, and shrunk away on pause, completion or recycle. Pause and
 * completion also request an interstitial into the player's ad place. Async ad results are dropped
 * unless the player's tag still holds the same bean (isBind), which is why the tag is set on bind
 * and cleared on recycle.
 */
package com.smart.system.infostream.newscard.item;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.DensityUtil;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.appdownload.AppDownloadControlManager;
import com.smart.system.infostream.appdownload.AppDownloadController;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.FontCacheUtil;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.download.DownloadLayout;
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
import com.smart.system.infostream.newscard.presenter.InfoStreamPresenterImpl;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.presenter.SmartVideoViewAdPlace;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.newscard.view.VideoBottomAdFrameLayout;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.widget.ImageViewWrapper;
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

public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener,
        SmartVideoViewAdPlace.Callback, IVideoViewHolder {
    private SmartVideoView mSmartVideoView;
    private FrameLayout mFlTitleView;
    private ImageViewWrapper mImageViewWrapper;
    /**
     * True only when the item has a video URL and either audit mode is on or the channel is a
     * direct-play channel; decides whether tapping play starts playback in place or redirects to
     * an item click.
     */
    private boolean mDirectPlay;
    private TextView mAppName;
    private RelativeLayout mDownloadLayoutParent;
    private DownloadLayout mDownloadLayout;
    private AppDownloadController mController;
    /**
     * Read once in the constructor from the config response; it disables title clicks,
     * interstitials and bottom ads, and makes the whole item ignore clicks when direct play is
     * possible.
     */
    private boolean mIsAppMarketAuditMode = false;//是否是应用商店审核

    /**
     * Set on every bind: true for ad items and app-download items; it hides the fullscreen button,
     * disables relation links, and limits clickable tips and the click extra map.
     */
    private boolean mIsAd;

    private InfoStreamNewsBean mInfoStreamNewsBean;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;//视频暂停、播放完成时的插屏广告位
    private MultiChannel mChannelBean;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * The bottom ad currently attached; non-null from fillBottomAd until removeBottomAd clears it,
     * and the shake timer only runs while it is non-null.
     */
    private AdBaseView mBottomAdView;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    /**
     * Posted on itemView to load the bottom ad for the current channel and bean, taking the repeat
     * count handed over through setArg.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            loadBottomAd(mChannelBean, mInfoStreamNewsBean, repeat);
        }
    };

    /**
     * Each run shakes the ad and, through startBottomAdAnimator, posts itself again, so it loops
     * every shake interval until the callbacks are removed or no ad remains.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer o) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * True while the bottom ad's show or hide height animation runs; the shake is skipped then so
     * the two translations don't overlap.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    /**
     * Identity of this holder, used as the key for the clickable tips view and in the log tag.
     */
    private final int mViewHolderId = hashCode();

    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);

    /**
     * Wires the card's views and makes this holder the callback of the player's ad place. It needs
     * the config response to be loaded, because audit mode is read here.
     */
    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager recycleBinHelper, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, recycleBinHelper, darkMode, prireRaPage);
        mFlTitleView = itemView.findViewById(R.id.flTitle);
        mTitleTextView = itemView.findViewById(R.id.tvTitle);
        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);

        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // Fixes the player to a 16:9 aspect.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_VIDEO;
        mDownloadLayoutParent = itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = itemView.findViewById(R.id.cards_video_app_name);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf",context);
        initImages();

        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * Builds a white ad view with centred text, used by loadBottomAd only when the list ad result
     * is empty and logcat is enabled.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(0xffffffff);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);

        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Same as createBottomAd but sized to match its parent, so it fills the player area when
     * handed to the ad place.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(0xffffffff);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");

        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Shows the ad in two stages. First it attaches the ad invisible, transparent and shifted up
     * by 200 dp so it can be measured. When a layout reports a positive height, a debounced
     * runnable grows the container from 0 to max(93 dp, height) over 340 ms while fading it in.
     * For example, a 150 px ad at density 3 animates to 279 px (93 dp). The impression is counted
     * and this position is recorded for the channel before any animation runs.
     */
    private void fillBottomAd(@NonNull AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean newsBean, int repeat) {
        final int minHeight = DeviceUtils.dp2px(mContext,93);
        // One-element array so the runnable, built before the listener exists, can still reach it
        // to unregister it.
        final View.OnLayoutChangeListener[] layoutChangeListener = new View.OnLayoutChangeListener[1];
        FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull final Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // Unregisters first so later layout passes of the ad cannot start another grow
                // animation.
                adView.removeOnLayoutChangeListener(layoutChangeListener[0]);
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        FrameLayout.MarginLayoutParams params = ((FrameLayout.MarginLayoutParams) mBottomAdParent.getLayoutParams());
                        int h = (int) animation.getAnimatedValue();
                        params.height = h;
                        mBottomAdParent.setLayoutParams(params);
                        // Opacity follows the fraction, so halfway through the container is at 0.5
                        // alpha and half the target height.
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                        // After the animation the height returns to WRAP_CONTENT so the container
                        // can follow later size changes of the ad.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // The negative top margin used for measuring is cleared only when growth
                        // starts, so the ad slides into place as the container opens.
                        ViewGroup.MarginLayoutParams adViewParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        adViewParams.topMargin = 0;
                        adView.setLayoutParams(adViewParams);
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        adView.addOnLayoutChangeListener(layoutChangeListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = (bottom - top);
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    height = Math.max(minHeight,height);
                    // Debounce: each layout with a positive height cancels the pending start and
                    // reposts it 500 ms later, so only the last height in a burst of layouts is
                    // animated to.
                    mBottomAdParent.removeCallbacks(runnable);
                    mBottomAdParent.postDelayed(runnable.setArg(height), 500);
                }
            }
        });
        // INVISIBLE rather than GONE keeps the container in layout so the ad actually gets
        // measured.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lp);
        mBottomAdParent.setAlpha(0f);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean, repeat);
        // Remembers this adapter position per channel id; loadBottomAdWhenVideoStart uses it to
        // space later bottom ads.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(), mPosition);
    }

    /**
     * Adds the interstitial only if the player is still bound to the same bean. The ad is marked
     * as shown and its exposure is logged only when the ad place accepts it.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adBaseView, MultiChannel channelBean, InfoStreamNewsBean item, int adScene) {
        boolean bind = isBind(mSmartVideoView, item);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + bind);
        if (bind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adBaseView,adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adBaseView.setShowedOnScreen(true);
                StatsAgent2.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv","1.45.21")
                        .append("pid",channelBean.getPositionId())
                        .append("cid", channelBean.getId())
                        .append("adScene", adScene)
                        .append("adId", channelBean.getInterstitialADPlaceId())
                );
            }
        }
    }

    /**
     * Gives the thumbnail wrapper a fixed size from the base class's child width and the player's
     * layout height, so the image loader decodes to that size.
     */
    private void initImages() {
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + width);
    }

    /**
     * Reads the shake interval from config; when it is not positive or no bottom ad exists,
     * nothing runs and the loop ends. With animate true and no show or hide animation running, it
     * shakes the container 3 dp left and right (0, -3, 0, 3, 0) over 200 ms, played three times in
     * all. In every enabled case it reposts mRunnableBottomAdAnim after the interval. For example,
     * with a 5000 ms interval the first shake comes 5 s after the ad is filled, since
     * fillBottomAd's path calls this with false.
     */
    private void startBottomAdAnimator(boolean animate) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + animate + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            if (animate && !mIsShowOrHideAnimRunning) {
                ObjectAnimator anim[] = new ObjectAnimator[1];
                VideoBottomAdFrameLayout view = mBottomAdParent;
                int x = DensityUtil.dp2px(getContext(), 3);
                anim[0] = ObjectAnimator.ofFloat(view,"translationX",0,-x,0,x,0)
                        .setDuration(200);
                anim[0].setRepeatCount(2);
                anim[0].setRepeatMode(ObjectAnimator.RESTART);
                anim[0].start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    /**
     * Registers the player's thumbnail with the base class's image loading list.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        imageViews.add(mImageViewWrapper);
    }

    /**
     * Binding order matters: the bean is stored and set as the player's tag before anything async
     * starts, and resetVpBottomAd runs last to clear any ad left from the holder's previous item.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        final InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) newsBean;
        mInfoStreamNewsBean = streamNewsBean;
        mSmartVideoView.setTag(streamNewsBean);
        setupTitleView(mTitleTextView, streamNewsBean.getTitle(), mTitleSpanClickListener);
        fillComBoxView(streamNewsBean);
        // Styles with the title drawn inside the player hide the external title view.
        boolean hideTitle = (mChannelBean.getVideoLayoutStyle() == MultiChannel.VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN
                || mChannelBean.getVideoLayoutStyle() == MultiChannel.VIDEO_TITLE_INTERNAL_WIDTH_WRAP_CONTENT);
        if (hideTitle) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }
        // Full-width styles lay the video edge to edge: vertical padding stays on the item,
        // horizontal padding moves to the inner views, and rounded corners are turned off. Other
        // styles pad the whole item and keep the video rounded.
        boolean applyFlowConfig = (mChannelBean.getVideoLayoutStyle() == MultiChannel.VIDEO_TITLE_INTERNAL_WIDTH_MATCH_SCREEN
                || mChannelBean.getVideoLayoutStyle() == MultiChannel.VIDEO_TITLE_EXTERNAL_WIDTH_MATCH_SCREEN);
        if (applyFlowConfig) {
            // With the title hidden, the top padding is dropped so the video starts at the card's
            // edge.
            itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mComBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (!hideTitle) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
        } else {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mComBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        List<String> images = streamNewsBean.getImages();
        // The first image becomes the player's thumbnail; this needs a list with at least one
        // entry.
        mImageViewWrapper.setImagePath(images.get(0));
        setImageViews();
          // 初始化视频数据

        String videoUrl = streamNewsBean.getVideo();
        if(streamNewsBean.isAd() || streamNewsBean.isAppDownload()) {
            mIsAd = true;
        } else {
            mIsAd = false;
        }
        // For example, an item with a video URL in a non-direct-play channel, outside audit mode,
        // gets false, so tapping play opens the item instead.
        mDirectPlay = !TextUtils.isEmpty(videoUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel());
        // The in-player title hides after a delay only when autoplay is on for both the channel
        // and globally, the item plays directly, and the title sits inside the player.
        mSmartVideoView.setDelayHideTitle(mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && mDirectPlay && hideTitle);
        // 审核模式下可直接播放时，条目本身不响应点击

        itemView.setOnClickListener((mIsAppMarketAuditMode && mDirectPlay) ? null : this);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "title:%s directPlay:%d, playUrl:%s, clickUrl:%s", streamNewsBean.getTitle(), streamNewsBean.getDirectPlay(), videoUrl, streamNewsBean.getClickUrl()));


        // 标题点击
        if(mIsAppMarketAuditMode){
            // In audit mode the title does nothing when tapped.
            mTitleTextView.setOnClickListener(null);
        } else {
            // A title tap clears the clickable tips, forwards to the adapter's item listener with
            // the relation flag false, and recolors the title as read the first time.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {

                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay："+mDirectPlay+" OnItemClickListener="+onItemClickListener);
                    if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, streamNewsBean, false, getItemClickExtraMap(null));
                        if (!streamNewsBean.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CardsItemVideoHolder.this, mDarkMode);
                            streamNewsBean.setRead(true);
                        }
                    }
                }
            });
        }
        //全屏按钮是否显示
        mSmartVideoView.setSupportFullscreen(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != PrireRaWidgetParams.V_FULL_SCREEN_STYLE_NONE && mDirectPlay && !mIsAd);
        // In detail style the fullscreen button is routed to onClick, which opens the item rather
        // than the player's fullscreen.
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL){
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // The relation entry is offered only for non-ad items with a click URL; tapping it reaches
        // onClickRelation.
        boolean supportRelation = (!mIsAd && !TextUtils.isEmpty(streamNewsBean.getClickUrl()));
        SmartDataSource dataSource = new SmartDataSource(videoUrl, streamNewsBean.getTitle(), hideTitle, streamNewsBean.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);

        // The tag is the identity that isBind compares against when ad results arrive later.
        mSmartVideoView.setTag(streamNewsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        //设置应用下载控制器
        if (streamNewsBean.getAppDownloadUrl() == null || !streamNewsBean.isAppDownload()) {
            mDownloadLayoutParent.setVisibility(View.GONE);
        } else {
            // The download bar appears only for app-download items with a download URL; its
            // controller is rebuilt per bind and given its current state so the button shows
            // progress at once.
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(streamNewsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(streamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(), mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        }
        // A recycled holder may still hold the previous item's bottom ad view; it is destroyed
        // here so it never shows under a new item.
        resetVpBottomAd();
    }

    /**
     * Returns without a request when the channel has no bottom ad id. Otherwise it asks for one
     * list ad at the video's width in dp, with height 0. On success and while still bound, it
     * removes any current ad with animation and only then fills the new one, so the two never
     * stack. The next reload is scheduled with repeat + 1 whether or not an ad came back.
     */
    private void loadBottomAd(MultiChannel channelBean, InfoStreamNewsBean newsBean, final int repeat) {
        String adId = channelBean.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        int videoWidth = mSmartVideoView.getMeasuredWidth();
        AdSdKWrapper adWrapper = AdSdKWrapper.getInstance();
        adWrapper.loadListAd(mContext, channelBean.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(final List<AdBaseView> reqAdNum) {
                final boolean isBinding = isBind(mSmartVideoView, newsBean);
                final long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum + ", isBinding:" + isBinding + ", repeatInterval:" + repeatInterval);
                if (isBinding) {
                    AdBaseView adBaseView = CommonUtils.getListIndex(reqAdNum, 0);
                    if (adBaseView == null && DebugLogUtil.isLogcatEnable()) {
                        adBaseView = createBottomAd();
                    }
                    if (adBaseView != null) {
                        final AdBaseView adView = adBaseView;
                        removeBottomAd(true, false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void o) {
                                fillBottomAd(adView, channelBean, newsBean, repeat);
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // The reload chain continues every repeatInterval for as long as the bean
                    // stays bound; pause, completion, reset and recycle cancel it by removing
                    // mLoadBottomAdRunnable.
                    if (repeatInterval > 0) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                    }
                }
            }

            @Override
            public void removeView(AdBaseView adView) {
                // When the SDK withdraws the ad, it is shrunk away with animation.
                removeBottomAd(true, false);
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(0).build());
    }

    /**
     * Schedules the first bottom ad load after the configured first delay, but only for non-ad
     * items with an ad id, outside position 0 and audit mode. Insert rule 0 always schedules it; a
     * negative rule never does. A positive rule schedules when the channel has no previous ad,
     * when the previous ad was at this same position, or when at least that many non-ad video
     * items lie strictly between the two positions. For example, with rule 2, last ad at 3 and
     * current 8, indexes 4 to 7 are scanned; if 5 and 7 are non-ad videos, count reaches 2 and the
     * load is posted.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) && !mInfoStreamNewsBean.isAd()&&mPosition!=0&&!mIsAppMarketAuditMode) {
            // Drops any load still pending from an earlier start so only one chain runs.
            itemView.removeCallbacks(mLoadBottomAdRunnable);

            final int adInsertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            final long adFirstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + adInsertRule);
            if (adInsertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
            } else if (adInsertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                } else if (lastPosition == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                } else {
                    List<NewsCardItem> listData = mAdapter.getData();
                    boolean token = false;
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    int count = 0;
                    if (!CommonUtils.isEmpty(listData)) {
                        for (int i = start + 1; i < end; i++) {
                            NewsCardItem newsCardItem = CommonUtils.getListIndex(listData, i);
                            if (newsCardItem instanceof InfoStreamNewsBean) {
                                final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
                                if ((newsBean.getDisplay() == RecyclerViewBaseAdapter.ITEM_TYPE_CPU_VIDEO ||
                                        newsBean.getDisplay() == RecyclerViewBaseAdapter.ITEM_TYPE_VIDEO) && !newsBean.isAd()) {
                                    count += 1;
                                }
                            }
                            // Checked after every index so the scan stops as soon as the rule is
                            // met.
                            if (count >= adInsertRule) {
                                token = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + adInsertRule + ", count:" + count+ ", start:" + start + ", end:" + end);
                    if(token){
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), adFirstShowDelay);
                    }
                }
            }
        }
    }

    /**
     * Requests one ad sized to the player's measured width and height in dp, using the activity
     * found from the context. adScene is 1 from pause and 2 from completion, and it is passed
     * through to the ad place and the stats.
     */
    private void loadInterstitialAd(final MultiChannel channelBean, final InfoStreamNewsBean newsBean, final int adScene) {
        String adId = channelBean.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (!TextUtils.isEmpty(adId)) {
            Activity fromContext = SmartVideoUtils.scanForActivity(mContext);
            int videoWidth = mSmartVideoView.getMeasuredWidth();
            int videoHeight = mSmartVideoView.getMeasuredHeight();
            AdSdKWrapper adWrapper = AdSdKWrapper.getInstance();
            adWrapper.loadListAd(fromContext, channelBean.getPositionId(), channelBean.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                    if (!CommonUtils.isEmpty(reqAdNum)) {
                        fillInterstitialAd(reqAdNum.get(0), channelBean, newsBean, adScene);
                    } else if (DebugLogUtil.isLogcatEnable()) {
                        AdBaseView view = createInterstitialAd();
                        fillInterstitialAd(view, channelBean, newsBean,  adScene);
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {
                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, videoWidth)).setHeight(DeviceUtils.px2dp(mContext, videoHeight)).build());
        }
    }

    /**
     * Clears the player's ad place only when it holds an ad.
     */
    private void removeInterstitialAd() {
        // 移除插屏广告
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    public void setTitleTextView(String title) {
    }

    @Override
    public void setTitleColor(int titleTextColor) {
    }

    /**
     * The base click handling runs first, then the clickable tips are dismissed. In detail style a
     * fullscreen button tap records the tips click, removes the fullscreen tips, opens the item
     * with click area "FullscreenBtn", and logs the click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if(view == mSmartVideoView.getFullscreenButton()){
            DebugLogUtil.d(TAG,"fullscreen Button click");
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL){
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true,false);
                mSmartVideoView.removeFullscreenTips();
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(), mChannelBean.getId());
            }
        }
    }

    /**
     * Reports a completed play to the global video listener and to the page's event callback,
     * skipping either one when it is null.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams params, String newsContentHexId, long duration, long playDuration) {
        com.smart.system.infostream.OnVideoEventListener videoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if (videoEventListener != null) {
            videoEventListener.onVideoPlayComplete(newsContentHexId, duration, playDuration);
        }
        if (params != null) {
            PrireRaEventCallback callback = params.getPrireRaEventCallback();
            if (callback != null) {
                callback.onVideoPlayComplete(newsContentHexId, duration, playDuration);
            }
        }
    }

    @Override
    public void onSlowPlayStatusChanged(Object videoView, boolean isSlowPlay) {
    }

    @Override
    public void onProgressChanged(Object videoView, int progress, long currentPosition, long duration) {
    }

    /**
     * Without direct play the tap is turned into an item click and the method returns true. With
     * direct play it logs the play, reports the click monitor once if there are monitor URLs,
     * stores history for non-ad items when supported, and may show fullscreen tips before
     * returning false.
     */
    @Override
    public boolean onClickStart(Object videoView, boolean intercept) {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            //点击播放按钮,直接跳转落地页
            itemView.performClick();
            return true;
        } else {
            final MultiChannel channelBean = mChannelBean;
            final InfoStreamNewsBean newsBean = mInfoStreamNewsBean;
            if (channelBean != null && newsBean != null) {
                PrireRaStatsUtils.smart_info_video_direct_play(channelBean, newsBean.getCpChannelId(), newsBean.getAccessCp());
                //尚未上报点击且有点击监测地址时上报点击
                if (!newsBean.hasReportClick() && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                    MonitorReportManager.reportClick(newsBean, MacroReplaceBean.obtain(System.currentTimeMillis()).setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !newsBean.isAd()) {
                    DbUtils.insertOrUpdateHistory(newsBean);
                }
            }
            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()){
                mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing the tips records that they were closed in the player, so
                        // FullscreenTipsUtils can decide whether to show them again.
                        mSmartVideoView.removeFullscreenTips();
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false,true);
                    }
                });
            }
            return false;
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(Object videoView, boolean visible) {
        // Counts a fullscreen button exposure each time the control panel becomes visible in
        // detail style.
        if (visible && mChannelBean != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    /**
     * Opens the item through the adapter listener with the relation flag true.
     */
    @Override
    public boolean onClickRelation(Object videoView) {
        DebugLogUtil.d(TAG, "onClickRelation："+mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public boolean backPress(Object videoView) {
        return false;
    }

    /**
     * Pausing cancels the pending bottom ad load and shrinks the current ad away. It then requests
     * a pause interstitial (scene 1) for non-ad items outside audit mode. The stats scene is 1 for
     * ads and 2 otherwise.
     */
    @Override
    public void onVideoPlayerPaused(Object videoView) {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 1);
            }
        }
        final int sceneType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean, mInfoStreamNewsBean.getCpKey(), String.valueOf(sceneType));
    }

    /**
     * Only a real start, not a tap, triggers bottom ad scheduling.
     */
    @Override
    public void onVideoPlayerRealStart(Object videoView) {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    /**
     * Completion mirrors pause but requests a completion interstitial (scene 2) and logs play and
     * completion stats. It notifies listeners using the bean's identity hash in hex as the id, and
     * sends the VEnd report with end reason "0" only when it hasn't been sent and URLs exist.
     */
    @Override
    public void onVideoPlayerAutoComplete(Object videoView, boolean needAdReq, long duration, long addedPlayDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", needAdReq, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mChannelBean, mInfoStreamNewsBean, 2);
            }
            final int sceneType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), needAdReq, duration, String.valueOf(sceneType));
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean, mInfoStreamNewsBean.getCpKey(), String.valueOf(sceneType));
            //视频播放完成
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,mSmartVideoView.getRealPlayDuration());
            //VEnd
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.reportVEnd(mInfoStreamNewsBean, MacroReplaceBean.obtain(System.currentTimeMillis()).setVideoPlayDuration(duration).setVideoEndReason("0"));
            }
        }
    }

    @Override
    public void onClickAdClose() {
    }

    @Override
    public void onClickAdStart() {
    }

    /**
     * A reset cancels the pending bottom ad load and removes the interstitial, then sends the same
     * stats, completion notice and one-time VEnd report as completion, with end reason "1". The
     * bottom ad itself is not removed here.
     */
    @Override
    public void onVideoPlayerReset(Object videoView, int reason, boolean needAdReq, long duration, long addedPlayDuration,
                                   long addedPlayPosition, long playPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", needAdReq, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mChannelBean != null && mInfoStreamNewsBean != null) {
            final int sceneType = (mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd()) ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), needAdReq, duration, String.valueOf(sceneType));
            //视频播放完成
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,mSmartVideoView.getRealPlayDuration());
            //VEnd
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.reportVEnd(mInfoStreamNewsBean, MacroReplaceBean.obtain(System.currentTimeMillis()).setVideoPlayDuration(duration).setVideoEndReason("1"));
            }
        }
    }
    
    @Override
    public void onPlayerWindowChanged(Object videoView, int windowType) {

    }

    @Override
    public void onCustomEvent(Object videoView, String event, Map<String, Object> data) {
    }

    /**
     * Clearing the tag first makes any ad result that arrives later fail isBind. The player is
     * released, both timers are cancelled, and the bottom ad is removed without animation because
     * the view is leaving the screen.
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

    /**
     * For direct play, any interstitial is removed first so it does not cover the autoplaying
     * video. Otherwise the base behavior (reading text) runs only when the widget supports it and
     * the page has it enabled.
     */
    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState()+", mDirectPlay:"+mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        } else {
            if (mPrireRaPage.getPrireRaWidgetParams().isSupportReadText()
                    && mPrireRaPage.isAutoReadTextEnable()) {
                super.playIfNeed();
            }
        }
    }

    /**
     * Releases this card's player after the base class's own release.
     */
    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        super.releaseVideoIfPlaying();
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    /**
     * Reference comparison: only the exact bean instance set as the tag counts, and a null bean
     * never counts as bound.
     */
    private static boolean isBind(View view,InfoStreamNewsBean newsBean){
        Object tag = view.getTag();
        return tag == newsBean && newsBean!=null;
    }

    /**
     * Public entry with no follow-up action; the second flag keeps the list position steady while
     * the ad shrinks.
     */
    @Override
    public void removeBottomAd(boolean withAnim, final boolean scrollToDesignatePosition) {
        removeBottomAd(withAnim, scrollToDesignatePosition, null);
    }

    /**
     * Always cancels the shake first. With no ad it runs endAction right away, so loadBottomAd
     * still fills the new ad. mBottomAdView is cleared before animating, so a second call during
     * the animation does nothing. The animated path locks list touch, shrinks the container from
     * its measured height to 0 over 340 ms while fading it, then destroys the ad, unlocks the list
     * and runs endAction.
     */
    private void removeBottomAd(boolean withAnim, final boolean holdRvPosition, @Nullable final FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        AdBaseView adView = mBottomAdView;
        if (adView == null) {
            if (endAction != null) {
                endAction.run();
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
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (int) animation.getAnimatedValue();
                    float factor = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = h;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    mBottomAdParent.setAlpha(1 - factor);
                    // Scrolls the list by each frame's height change so the content above stays
                    // put. For example, going from 300 px to 250 px gives d = -50 and scrolls by
                    // -50.
                    if (holdRvPosition) {
                        int d = h - this.last;
                        last = h;
                        rv.doScrollByPassive(0,d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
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
            animator.setDuration(340);
            animator.start();
        } else {
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    /**
     * Destroys a leftover first child if it is an ad view and hides the empty container; this
     * touches nothing when the container has no children.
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

    /**
     * && binds tighter than ||: true when this card plays directly in a direct-play, autoplay
     * channel of the base class's channel field, or whenever the base class allows it.
     */
    @Override
    public boolean canPlayDirectly() {
       return (mDirectPlay && mMultiChannel.isDirPlayChannel() && mMultiChannel.isAutoPlayVideo() || super.canPlayDirectly());
    }

    /**
     * Falls back to the shared current player: playing or preparing counts only if that player is
     * this card's view.
     */
    @Override
    public boolean isVideoPlaying() {
        boolean rt = super.isVideoPlaying();
        SmartAbsVideoView videoPlayerView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if (!rt && videoPlayerView != null) {
            rt = (mSmartVideoView == videoPlayerView)
                    && (videoPlayerView.getState() == SmartAbsVideoView.STATE_PLAYING
                    || videoPlayerView.getState() == SmartAbsVideoView.STATE_PREPARING);
        }
        return rt;
    }

    /**
     * Same fallback as isVideoPlaying, but any state except auto-complete counts as focus.
     */
    @Override
    public boolean hasSmartVideoViewFocus() {
        boolean rt = super.hasSmartVideoViewFocus();
        SmartAbsVideoView videoPlayerView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        if (!rt && videoPlayerView != null) {
            rt = (mSmartVideoView == videoPlayerView)
                    && videoPlayerView.getState() != SmartAbsVideoView.STATE_AUTO_COMPLETE;
        }
        return rt;
    }

    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        // Kept separately because setNewsBean and the ad code read mChannelBean; this must be set
        // before setNewsBean.
        mChannelBean = channelBean;
    }

    @Override
    public void showClickableTips() {
        // Tips are attached to the title frame for non-ad items, or for ad items that play
        // directly, keyed by this holder's id.
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True while the tips manager's current holder id is this one.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        // Extra data is sent only for non-ad items in detail fullscreen style; the click area
        // defaults to "Others" when the caller passes null. In every other case the result is
        // null.
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == PrireRaWidgetParams.V_FULL_SCREEN_DETAIL) {
            Map<String,Object> extraData = new HashMap<>();
            extraData.put("DetailFullscreen",true);
            extraData.put("ItemClickArea",itemClickArea==null?"Others":itemClickArea);
            return extraData;
        }
        return null;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // Applies the title size to the player's internal title view too, which is the one shown
        // in internal-title styles.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(),params.getTextSizeTitle());
    }
}
