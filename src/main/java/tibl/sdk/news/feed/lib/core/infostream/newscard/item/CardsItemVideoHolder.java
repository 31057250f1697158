/*
 * Binds a video news card to an inline SmartVideoView player, handles the player's event
 * callbacks, and manages two kinds of ads around playback. setNewsBean sets the title, padding,
 * thumbnail, direct-play and fullscreen flags from the channel and widget params, then gives the
 * player a SmartDataSource and clears any bottom ad left in the container. When playback really
 * starts, loadBottomAdWhenVideoStart uses config and the channel's last bottom-ad position to
 * decide whether to post mLoadBottomAdRunnable. The loaded ad is slid in under the player by
 * fillBottomAd and then shaken at intervals by startBottomAdAnimator. Pause or completion removes
 * that ad and may load an interstitial ad laid over the player. The bean stored as the player's
 * tag marks what is bound, and ad callbacks check it through isBind so that late results reaching
 * a recycled holder are dropped.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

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
import com.smart.system.commonlib.DensityUtil;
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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadControlManager;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadController;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.FontCacheUtil;
import tibl.f.f.f.f.a.infostream.db.DbUtils;
import tibl.sdk.news.feed.lib.core.infostream.download.DownloadLayout;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.app.sdk.news.feed.core.infostream.newscard.FullscreenTipsUtils;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.a.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.f.f.f.f.a.infostream.newscard.view.PrireRaRecyclerView;
import tibl.f.f.f.f.a.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;
import tibl.f.f.f.f.a.infostream.ui.OnCustomClickListener;
import tibl.f.f.f.f.a.infostream.widget.ImageViewWrapper;
import tibl.sdk.news.feed.lib.infostream.R;

/**
 * Acts as the player's event listener, the callback for the interstitial ad place, and an
 * IVideoViewHolder, so the list can ask whether this card holds video focus and tell it to
 * autoplay.
 */
public class CardsItemVideoHolder extends CardsItemBaseViewHolder implements OnSmartVideoEventListener, SmartVideoViewAdPlace.Callback, IVideoViewHolder {

    private SmartVideoView mSmartVideoView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    private ImageViewWrapper mImageViewWrapper;
    /**
     * Set in setNewsBean. It is true only when the item has a play URL and audit mode, a
     * direct-play channel or forced list play applies. When false, onClickStart turns a tap on the
     * player into an item click.
     */
    private boolean mDirectPlay;
    /**
     * Covers both real ads and app-download items. It turns off fullscreen, related-video support
     * and the detail-fullscreen click extras.
     */
    private boolean mIsAd;
    /**
     * True while a bottom-ad show or hide height animation runs. A repeated shake from
     * startBottomAdAnimator is skipped during that time.
     */
    private boolean mIsShowOrHideAnimRunning=false;
    /**
     * Read once in the constructor, so a holder keeps the audit-mode value it had at creation.
     * This mode blocks bottom and interstitial ads and title clicks.
     */
    private boolean mIsAppMarketAuditMode=false;

    private FrameLayout mFlTitleView;

    /**
     * Set in setNewsBean and read by the player callbacks and ad loaders for the item that is
     * currently bound.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;
    /**
     * Set by setInfoStreamChannelBean. setNewsBean dereferences it, so the channel must be
     * supplied before binding.
     */
    private MultiChannel mChannelBean;

    private AdBaseView mBottomAdView;
    /**
     * Posted on itemView, with its argument as the repeat count. It reads mChannelBean and
     * mInfoStreamNewsBean when it runs, not when it is posted, so it loads for whatever item is
     * bound at that time.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable=new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            loadBottomAd(mChannelBean,mInfoStreamNewsBean,arg);
        }
    };
    /**
     * Identity-based id that stays fixed for the holder's life. It is the key under which
     * ClickableTipsUtils tracks this card's tips view, and it is also used in TAG.
     */
    private final int mViewHolderId = hashCode();
    private String TAG = "CardsItemVideoHolder-" + Integer.toHexString(mViewHolderId);
    private RelativeLayout mDownloadLayoutParent;
    private TextView mAppName;
    private DownloadLayout mDownloadLayout;
    private AppDownloadController mController;
    /**
     * Hosts the interstitial ad over the player. This holder receives its callbacks.
     */
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    /**
     * Side padding from dimens, applied either to the whole card or only to the inner rows,
     * depending on layout style in setNewsBean.
     */
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    public CardsItemVideoHolder(Context context, View itemView, BitmapDisplayManager imageLoader, boolean isScrolling, PrireRaPage prireRaPage) {
        super(context, itemView, imageLoader, isScrolling,prireRaPage);

        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mTitleTextView = (TextView) itemView.findViewById(R.id.tvTitle);

        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);

        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // 16:9 player
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;

        // Wraps the player's thumbnail view so the base class's image loading fills it once
        // addImageViews registers the wrapper.
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        mType = 9;

        mDownloadLayoutParent = (RelativeLayout) itemView.findViewById(R.id.cards_video_bottom_layout);
        mDownloadLayout = (DownloadLayout) itemView.findViewById(R.id.cards_video_download_layout);
        mAppName = (TextView) itemView.findViewById(R.id.cards_video_app_name);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        FontCacheUtil.setTextAppearance(mAppName, "fonts/Roboto-Light.ttf", context);

        // Must run after mImageViewWrapper exists, because it fixes the wrapper's target size.
        initImages();

        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }
    // placeholder ad shown in debug builds when no bottom ad is returned
    private AdBaseView createBottomAd(){
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("\u8fd9\u662f\u4e00\u4e2a\u5e7f\u544a");
        // The vertical padding gives the placeholder a positive height, which the layout listener
        // in fillBottomAd needs before it animates the ad in.
        textView.setPadding(0, 100, 0, 100);
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }
    // placeholder ad shown in debug builds when no interstitial ad is returned
    private AdBaseView createInterstitialAd(){
        AdBaseView adView = new AdBaseView(mContext);
        adView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("\u8fd9\u662f\u4e00\u4e2a\u5e7f\u544a");
        adView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder sets match-parent params on itself so it fills the interstitial area
        // over the player.
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adView;
    }
    /**
     * Attaches adView hidden, with the container INVISIBLE, alpha 0 and a negative top margin. A
     * layout listener waits for the ad to lay out at a positive height. After a 500 ms quiet
     * period it animates the container from 0 to that height over 340 ms while fading it in.
     * Impression stats and the channel's last bottom-ad position are recorded right away, before
     * the animation.
     */
    private void fillBottomAd(@NonNull final AdBaseView adView, MultiChannel channelBean, InfoStreamNewsBean newsBean, int adScene){
        // Lower bound for the animation target. For example, an ad that lays out shorter than 93dp
        // still expands to 93dp, and the container then snaps to WRAP_CONTENT when the animation
        // ends.
        final int minHeight = DeviceUtils.dp2px(mContext,93);
        // A one-element array lets the runnable, created before the listener, remove that listener
        // later. An anonymous class cannot assign a captured local.
        final View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1];
        // expands the bottom ad area once the ad view has a real height
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer arg) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + arg);
                // Detaching first stops the height changes made by this animation from firing the
                // listener again and restarting it.
                adView.removeOnLayoutChangeListener(layoutListener[0]);

                ValueAnimator animator = ValueAnimator.ofInt(0, arg);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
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
                        // Clears the negative offset set in fillBottomAd, so the ad sits at the
                        // top of the growing container.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        params.topMargin = 0;
                        adView.setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // WRAP_CONTENT after the animation lets the container follow any later
                        // size change of the ad, and drops the 93dp floor.
                        ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(params);
                        mIsShowOrHideAnimRunning = false;
                    }
                });
                animator.setDuration(340);
                animator.start();
            }
        };
        layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                // Zero-height layouts are ignored. Each positive layout cancels the pending run
                // and posts it again, so only the last height reported within 500 ms is animated.
                if (height > 0) {
                    height = Math.max(minHeight, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height), 500);
                }
            }
        };

        adView.addOnLayoutChangeListener(layoutListener[0]);
        // INVISIBLE rather than GONE keeps the container in layout, so the ad is measured and the
        // layout listener fires.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        ((AdBaseView) adView).setShowedOnScreen(true);

        // removeBottomAd and startBottomAdAnimator act on this reference. Non-null means a bottom
        // ad is showing or about to show.
        mBottomAdView = (AdBaseView) adView;

        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The -200dp offset, together with the zero alpha below, keeps the ad out of sight until
        // the show animation resets the margin.
        params.topMargin = -DeviceUtils.dp2px(mContext,200);
        mBottomAdParent.addView(adView, params);
        mBottomAdParent.setAlpha(0f);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channelBean,adScene);
        // Stores this holder's adapter position per channel. loadBottomAdWhenVideoStart counts the
        // items between it and the next playing card.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channelBean.getId(),mPosition);
    }
    /**
     * Runs the shake loop. Each run calls startBottomAdAnimator(true), which shakes and posts this
     * runnable again. The loop stops when the interval config is not positive, when mBottomAdView
     * is null, or when removeBottomAd or onViewRecycled removes the callback.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim=new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Adds the interstitial only if the player still holds newsBean as its tag. The showed flag
     * and the exposure event depend on addAdPlace succeeding. Callers pass scene 1 on pause and 2
     * on completion.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adView, final MultiChannel channelBean, final InfoStreamNewsBean newsBean, int scene){
        boolean isBind = isBind(mSmartVideoView, newsBean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:"+isBind);
        if(isBind) {
            boolean isAdded = mSmartVideoViewAdPlace.addAdPlace(adView,scene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + isAdded);
            if(isAdded){
                adView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channelBean.getPositionId())
                        .append("cid", channelBean.getId())
                        .append("adScene",scene)
                        .append("adId", channelBean.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Fixes the thumbnail's target size to the base class's child width and the player's
     * layout-param height, before any image is requested.
     */
    private void initImages() {
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int video_width = mLayoutChildsWidth;
        int video_height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(video_width);
        mImageViewWrapper.setFixdHeight(video_height);
        DebugLogUtil.d(TAG, "initImages video_height =  " + video_height);
        DebugLogUtil.d(TAG, "initImages video_width =  " + video_width);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        imageViewList.add(mImageViewWrapper);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        super.setNewsBean(newsCardItem,position);

        final InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) newsCardItem;
        mInfoStreamNewsBean = streamNewsBean;

        mSmartVideoView.setTag(streamNewsBean);
        mTitleTextView.setText(streamNewsBean.getTitle());
        fillComBoxView(streamNewsBean);

        // layout styles 3 and 4 hide the title above the player
        boolean hideTitle = false;
        if ((mChannelBean.getVideoLayoutStyle() == 4) || (mChannelBean.getVideoLayoutStyle() == 3)) {
            hideTitle = true;
        }

        if (hideTitle) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        // Styles 2 and 4 drop the card's side padding and rounded player corners and pad the inner
        // rows instead. For example, style 4 hides the title and gives padding (0, 0, 0, bottom),
        // while style 2 keeps the title with its own side padding.
        boolean hideBottom=false;
        if (mChannelBean.getVideoLayoutStyle() == 4
                || mChannelBean.getVideoLayoutStyle() == 2) {
            hideBottom = true;
        }
        if (!hideBottom) {
            itemView.setPadding(mPaddingStartOrEnd,mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);

            mComBoxView.setPadding(0,0,0,0);
            if(mComBoxTop != null){
                mComBoxTop.setPadding(0,0,0,0);
            }

            mSmartVideoView.setRoundShapeEnable(true);
        } else {
            // Top padding is kept only when the title is shown above the player.
            itemView.setPadding(0, hideTitle?0:mPaddingTopOrBottom, 0, mPaddingTopOrBottom);

            mComBoxView.setPadding(mPaddingStartOrEnd,0,mPaddingStartOrEnd,0);
            if(mComBoxTop != null){
                mComBoxTop.setPadding(mPaddingStartOrEnd,0,mPaddingStartOrEnd,0);
            }
            mSmartVideoView.setRoundShapeEnable(false);

            if(!hideTitle) {
                mTitleTextView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        }

        // Only the first image is used as the thumbnail, so the list must hold at least one entry.
        final String images = (String) streamNewsBean.getImages().get(0);
        mImageViewWrapper.setImagePath(images);
        setImageViews();

        final String playUrl = streamNewsBean.getVideo();

        mIsAd = streamNewsBean.isAd() || streamNewsBean.isAppDownload();

        // Example: a non-empty URL in a channel that is not direct-play, with audit mode and
        // forced list play both off, gives false. Taps on the player then open the item instead of
        // playing it.
        mDirectPlay = !TextUtils.isEmpty(playUrl) && (mIsAppMarketAuditMode || mChannelBean.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo());

        // The title is hidden after a delay only for autoplaying direct-play cards whose title row
        // above the player is hidden. Every other case turns it off.
        if (mChannelBean.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay) {

            if (hideTitle) {
                mSmartVideoView.setDelayHideTitle(true);
            } else {
                mSmartVideoView.setDelayHideTitle(false);
            }
        } else {
            mSmartVideoView.setDelayHideTitle(false);
        }

        // With audit mode and direct play, the card itself is not clickable, and only the player
        // reacts to taps.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"title:%s directPlay:%d, playUrl:%s, clickUrl:%s",streamNewsBean.getTitle(), streamNewsBean.getDirectPlay(), playUrl, streamNewsBean.getClickUrl()));

        if (mIsAppMarketAuditMode) {
            mTitleTextView.setOnClickListener(null);
        } else {
            // A tap on the title opens the item through the adapter's listener. The first time, it
            // also recolors the title for read state and marks the bean read.
            mTitleTextView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);

                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();

                    DebugLogUtil.d(TAG, "\u70b9\u51fb\u6807\u9898 directPlay\uff1a" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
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

        // Fullscreen needs a non-zero fullscreen style, direct play and a non-ad item. Style 2
        // also routes the fullscreen button to onClick, which opens the detail page instead.
        boolean enableFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd;
        mSmartVideoView.setSupportFullscreen(enableFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }

        // The related-videos option is offered only for non-ad items that have a click URL.
        boolean enableRelation = !mIsAd && !TextUtils.isEmpty(streamNewsBean.getClickUrl());

        SmartDataSource dataSource=new SmartDataSource(playUrl, streamNewsBean.getTitle(), hideTitle, streamNewsBean.getVideoDuration()).setSupportRelation(enableRelation);
        mSmartVideoView.setUp(dataSource);
        // The tag is set again after setUp. It is the binding identity that isBind compares
        // against in ad callbacks.
        mSmartVideoView.setTag(streamNewsBean);
        mSmartVideoView.setOnSmartVideoEventListener(this);

        // The download bar appears only when there is a download URL and the item is an app
        // download. The controller pushes its current state onto the reused layout.
        if(streamNewsBean.getAppDownloadUrl()!=null && streamNewsBean.isAppDownload()){
            mDownloadLayoutParent.setVisibility(View.VISIBLE);
            mAppName.setText(streamNewsBean.getAppName());
            mController = AppDownloadControlManager.getInstance(mContext).buildController(streamNewsBean, mChannelBean.getPositionId(), mDownloadLayout);
            mController.setState(mController.getCurrentState(),mDownloadLayout);
            mDownloadLayout.setOnClickListener(mController);
        }else{
            mDownloadLayoutParent.setVisibility(View.GONE);
        }

        // Destroys and detaches any ad still in the bottom-ad container from an earlier binding of
        // this recycled view.
        resetVpBottomAd();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);

        // The player's own title view follows the widget's title text size too.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(),widgetParams.getTextSizeTitle());
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String clickArea) {
        Map<String, Object> extra = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", true);
            extra.put("ItemClickArea", clickArea==null?"Others":clickArea);
        }
        return extra;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView currentSmartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartAbsVideoView != null && mSmartVideoView ==currentSmartAbsVideoView && currentSmartAbsVideoView.getState() != 6;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView currentSmartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return currentSmartAbsVideoView != null && mSmartVideoView == currentSmartAbsVideoView && (currentSmartAbsVideoView.getState() == 4 || currentSmartAbsVideoView.getState() == 1);
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState()+", mDirectPlay:"+mDirectPlay);
        if(mDirectPlay){
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public void showClickableTips() {
        // Tips show for non-ad items, or for ads that play in place.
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
    public void onClick(View v) {
        super.onClick(v);

        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        if(v == mSmartVideoView.getFullscreenButton()){
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2){
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();

                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mChannelBean.getPositionId(),mChannelBean.getId());
            }
        }
    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlowPlay) {

    }

    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            if(mChannelBean!=null && mInfoStreamNewsBean!=null){
                PrireRaStatsUtils.smart_info_video_direct_play(mChannelBean,mInfoStreamNewsBean.getCpChannelId(),mInfoStreamNewsBean.getAccessCp());
                if(!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())){
                    MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean,new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
                }
                if(PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()){
                    DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                }
            }

            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

            // The fullscreen hint appears only in style 2, and only when FullscreenTipsUtils
            // allows it. Tapping it removes it and records that it was dismissed.
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()){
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
        // not directly playable: treat as an item click
        itemView.performClick();
        return true;
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {
        if(visibility && mChannelBean!=null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2){
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mChannelBean.getPositionId(), mChannelBean.getId());
        }
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation\uff1a" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true,false);
        if(mChannelBean!=null && mInfoStreamNewsBean!=null){
            if(!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode){
                loadInterstitialAd(mChannelBean,mInfoStreamNewsBean,1);
            }
        }

        int sceneType;
        if(mInfoStreamNewsBean!=null && mInfoStreamNewsBean.isAd()){
            sceneType=1;
        }else{
            sceneType=2;
        }
        PrireRaStatsUtils.smart_info_video_paused(mChannelBean,mInfoStreamNewsBean.getCpKey(),sceneType);
    }

    @Override
    public void onVideoPlayerReset(boolean fullscreenState, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d",fullscreenState,duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if(mChannelBean!=null && mInfoStreamNewsBean!=null){
            int sceneType=mInfoStreamNewsBean!=null && mInfoStreamNewsBean.isAd()?1:2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(),mInfoStreamNewsBean.getCpKey(),fullscreenState,duration,sceneType);

            // The play id is the bean's identity hash in hex, so reset and completion events for
            // the same bean object share an id.
            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,mSmartVideoView.getRealPlayDuration());

            //videoEnd
            if(!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())){
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onProgressChanged(int progress, long currentTime, long duration) {

    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:"+mPosition);

        loadBottomAdWhenVideoStart();
    }
    private void loadBottomAdWhenVideoStart(){
        // Skipped when the channel has no bottom-ad id, the item is an ad, the card is at position
        // 0, or audit mode is on. A negative insert rule schedules nothing.
        if(TextUtils.isEmpty(mChannelBean.getVideoBottomAdId()) || mInfoStreamNewsBean.isAd() || mPosition==0 || mIsAppMarketAuditMode){
            return;
        }

        itemView.removeCallbacks(mLoadBottomAdRunnable);
        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mChannelBean.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:"+lastPosition+", mPosition:"+mPosition+", insertRule:"+insertRule);
        // Rule 0 schedules a load after the first-show delay on every start. A positive rule
        // schedules one when there is no earlier position for the channel, or when it equals this
        // position.
        if(insertRule==0){
            CommonUtils.removeAndPostDelayed(itemView,mLoadBottomAdRunnable.setArg(0),firstShowDelay);
        }else if(insertRule>0){
            if(lastPosition==null){
                CommonUtils.removeAndPostDelayed(itemView,mLoadBottomAdRunnable.setArg(0),firstShowDelay);
            }else if(lastPosition==mPosition){
                CommonUtils.removeAndPostDelayed(itemView,mLoadBottomAdRunnable.setArg(0),firstShowDelay);
            }else{
                // count non-ad video items between the last ad position and this one
                boolean isReachInterval=false;
                int count=0;
                int start=Math.min(mPosition,lastPosition);
                int end=Math.max(mPosition,lastPosition);
                List<NewsCardItem> cardItems = mAdapter.getData();
                if(!CommonUtils.isEmpty(cardItems)){
                    for(int i=start + 1; i<end; i++){
                        NewsCardItem cardItem = CommonUtils.getListIndex(cardItems, i);
                        if(cardItem instanceof InfoStreamNewsBean){
                            InfoStreamNewsBean news = (InfoStreamNewsBean) cardItem;
                            if((news.getDisplay()==1003 || news.getDisplay()==9) && !news.isAd()){
                                count++;
                            }
                        }
                        if(count>=insertRule){
                            isReachInterval=true;
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:"+lastPosition+", mPosition:"+mPosition+", insertRule:"+insertRule+", count:"+count+", start:"+start+", end:"+end);
                if(isReachInterval){
                    CommonUtils.removeAndPostDelayed(itemView,mLoadBottomAdRunnable.setArg(0),firstShowDelay);
                }
            }
        }
    }
    @Override
    public void onVideoPlayerAutoComplete(boolean fullscreenState, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d",fullscreenState,duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true,false);
        if(mChannelBean!=null && mInfoStreamNewsBean!=null){
            if(!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode){
                loadInterstitialAd(mChannelBean,mInfoStreamNewsBean, 2);
            }
            int sceneType=mInfoStreamNewsBean!=null && mInfoStreamNewsBean.isAd()?1:2;
            PrireRaStatsUtils.smart_info_video_playing(mChannelBean, mInfoStreamNewsBean.getAccessCp(),mInfoStreamNewsBean.getCpKey(),fullscreenState,duration,sceneType);
            PrireRaStatsUtils.smart_info_video_complete(mChannelBean,mInfoStreamNewsBean.getCpKey(),sceneType);

            notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), duration,mSmartVideoView.getRealPlayDuration());

            //videoEnd
            if(!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())){
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean,new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onPlayerWindowChanged(int windowState) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView,mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView,mRunnableBottomAdAnim);
        removeBottomAd(false,false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }
    @Override
    public void releaseVideoIfPlaying() {
        // Releases this holder's player without touching its ads or tips.
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean backPress() {
        return false;
    }
    @Override
    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        super.setInfoStreamChannelBean(channelBean);
        mChannelBean = channelBean;
    }

    public void setTitleTextView(String title) {
    }

    @Override
    public void setTitleColor(int textColor) {

    }
    @Override
    public void removeBottomAd(boolean anim,boolean keepRvPosition) {
        removeBottomAd(anim,keepRvPosition,null);
    }
    /**
     * Removes the bottom ad, optionally animated; onAnimFinish runs once it is gone.
     */
    private void removeBottomAd(boolean anim,boolean keepRvPosition, @Nullable final FnRunnable<Void> onAnimFinish) {
        CommonUtils.removeCallbacks(itemView,mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;

        if(adView==null){
            if(onAnimFinish != null){
                onAnimFinish.run();
            }
            return;
        }else{
            mBottomAdView = null;
        }
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:"+anim+", holdRvPosition:"+keepRvPosition);
        // During the animation, list touches are blocked and scrolling is marked passive. Both are
        // undone when the animation ends, along with destroying the ad.
        if(anim){
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);

            // Animates from the current measured height to 0 over 340 ms while fading out.
            final int measuredHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator=ValueAnimator.ofInt(measuredHeight,0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the previous frame's height, so each frame scrolls by the change alone.
                private int last=measuredHeight;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    float animatedFraction = animation.getAnimatedFraction();

                    ViewGroup.LayoutParams params = mBottomAdParent.getLayoutParams();
                    params.height=animatedValue;
                    mBottomAdParent.setLayoutParams(params);
                    mBottomAdParent.setAlpha(1-animatedFraction);

                    if(keepRvPosition){
                        // Example: frames going from 300 to 240 give a distance of -60, so the
                        // list scrolls back 60px and the content below the collapsing ad stays in
                        // place.
                        int distance = animatedValue - last;
                        last = animatedValue;

                        rv.doScrollByPassive(0, distance);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + distance);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning =true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning =false;
                    if(onAnimFinish != null){
                        onAnimFinish.run();
                    }
                }
            });
            animator.setDuration(340);
            animator.start();
        }else{
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if(onAnimFinish != null){
                onAnimFinish.run();
            }
        }
    }

    private void resetVpBottomAd(){
        // Only the first child gets onDestroy. All children are then detached and the container
        // hidden.
        if(mBottomAdParent.getChildCount()>0){
            View childAt = mBottomAdParent.getChildAt(0);
            if(childAt instanceof AdBaseView){
                ((AdBaseView)childAt).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }


    /**
     * repeat is 0 for the first request after playback starts and grows by one for each follow-up.
     * It is passed on as the impression scene. The ad is requested at the player's measured width
     * in dp with no height constraint.
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int repeat){
        final String bottomAdId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + bottomAdId + ", mBottomAdView:" + mBottomAdView+", repeat:"+repeat);

        if(TextUtils.isEmpty(bottomAdId)){
            return;
        }

        final int itemWidth = mSmartVideoView.getMeasuredWidth();

        AdSdKWrapper.getInstance().loadListAd(mContext, channel.getPositionId(), bottomAdId, 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void removeView(AdBaseView adView) {
                removeBottomAd(true,false);
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList) {
                // Results arriving after the card was rebound or recycled are ignored, and no
                // repeat is scheduled.
                boolean isBinding = isBind(mSmartVideoView, newsBean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + adViewList+", isBinding:"+isBinding+", repeatInterval:"+repeatInterval);
                if(isBinding){
                    AdBaseView bottomAd = CommonUtils.getListIndex(adViewList, 0);
                    if(bottomAd==null && DebugLogUtil.isLogcatEnable()){
                        bottomAd = createBottomAd();
                    }
                    if(bottomAd!=null){
                        final AdBaseView bottomAdFinal = bottomAd;
                        // The old ad is animated out before the new one is filled, so the
                        // container never holds two ads.
                        removeBottomAd(true,false, new FnRunnable<Void>() {
                            @Override
                            protected void call(@NonNull Void arg) {
                                fillBottomAd(bottomAdFinal,channel,newsBean,repeat);
                                // Passing false starts the shake timer without shaking now, since
                                // the show animation is about to run.
                                startBottomAdAnimator(false);
                            }
                        });
                    }
                    // schedule the next bottom ad request
                    if(repeatInterval>0){
                        // The next request is scheduled whenever the interval is positive, even
                        // when no ad was returned this time.
                        CommonUtils.removeAndPostDelayed(itemView,mLoadBottomAdRunnable.setArg(repeat+1),repeatInterval);
                    }
                }
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext,itemWidth)).setHeight(0).build());
    }

    private void startBottomAdAnimator(boolean disableIfShowOrHideAnimIsRunning){
        // A non-positive interval or a missing ad ends the loop.
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:"+disableIfShowOrHideAnimIsRunning+", animInterval:"+animInterval+", mBottomAdView:"+mBottomAdView);
        if(animInterval<=0 || mBottomAdView==null){
            return;
        }
        // Only the repeated calls shake, and only when no show or hide animation is running.
        // Either way the next run is still posted below.
        if(disableIfShowOrHideAnimIsRunning && ! mIsShowOrHideAnimRunning){
            // shake the bottom ad horizontally
            int distance = DensityUtil.dp2px(getContext(), 3);
            // Key frames 0, -3dp, 0, +3dp, 0 over 200 ms, with 2 repeats, give three shakes
            // lasting 600 ms in total.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", new float[]{0, -distance, 0, +distance, 0}).setDuration(200);
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
        CommonUtils.removeAndPostDelayed(itemView,mRunnableBottomAdAnim,animInterval);
    }

    /**
     * Requests one interstitial, sized to the player's measured width and height in dp, using the
     * Activity found from the context.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean newsBean, final int adScene){
        final String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene+", adId:" + adId);

        if(TextUtils.isEmpty(adId)){
            return;
        }

        Activity activity = SmartVideoUtils.scanForActivity(mContext);
        final int itemWidth = mSmartVideoView.getMeasuredWidth();
        final int itemHeight = mSmartVideoView.getMeasuredHeight();

        AdSdKWrapper.getInstance().loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void removeView(AdBaseView adView) {

            }

            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + adViewList);
                if(!CommonUtils.isEmpty(adViewList)){
                    fillInterstitialAd(adViewList.get(0),channel,newsBean,adScene);
                }else if(DebugLogUtil.isLogcatEnable()){
                    AdBaseView adBaseView = (AdBaseView) createInterstitialAd();
                    fillInterstitialAd(adBaseView,channel,newsBean,adScene);
                }
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext,itemWidth)).setHeight(DeviceUtils.px2dp(mContext,itemHeight)).build());
    }
    /**
     * Removes the ad place only when it currently holds an ad view.
     */
    private void removeInterstitialAd(){
        if(mSmartVideoViewAdPlace.getAdBaseView()!=null){
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }
    /**
     * Notifies the global video listener and then the widget's own event callback, skipping any
     * that is null. params may be null.
     */
    public static void notifyVideoPlayComplete(PrireRaWidgetParams params,String playId,long duration,long totalProgress){
        PrireRaStream.OnVideoEventListener onVideoEventListener = PrireRaStream.getInstance().getOnVideoEventListener();
        if(onVideoEventListener!=null){
            onVideoEventListener.onVideoPlayComplete(playId,duration,totalProgress);
        }
        if(params!=null){
            PrireRaEventCallback prireRaEventCallback = params.getPrireRaEventCallback();
            if(prireRaEventCallback!=null){
                prireRaEventCallback.onVideoPlayComplete(playId,duration,totalProgress);
            }
        }
    }
    /**
     * Compares by reference. It is true only when the view's tag is this exact bean and that bean
     * is not null.
     */
    private static boolean isBind(View view, InfoStreamNewsBean newsBean) {
        return view.getTag() == newsBean && newsBean != null;
    }
}
