/*
 * Binds one video card of the info stream list to a SmartVideoView and manages two kinds of ads
 * around its playback. initWidgetWithData chooses the layout, padding, click handling and whether
 * the card plays inline, and the player then calls back through OnSmartVideoEventListener. A real
 * playback start may schedule a bottom ad below the player; its load, height animation, periodic
 * shake and removal run through runnables posted on itemView. Pause or completion removes the
 * bottom ad and may load an interstitial ad into the player area. Async ad results are applied
 * only while the player's tag still holds the bean they were requested for, and recycling clears
 * that tag and cancels pending work.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.newscard.ClickableTipsUtils;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.FullscreenTipsUtils;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemVideoHolder;
import ticl.h.h.h.h.infostream.newscard.item.IVideoViewHolder;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.h.h.h.h.infostream.newscard.presenter.MonitorReportManager;
import ticl.h.h.h.h.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.infostream.stats.StatsAgent;
import ticl.h.h.h.h.infostream.ui.OnCustomClickListener;
import ticl.h.h.h.h.infostream.widget.ImageViewWrapper;

public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder,
        SmartVideoViewAdPlace.Callback
{
    /**
     * True while a bottom-ad height animation (show or hide) runs; startBottomAdAnimator skips the
     * shake then, so the two animations don't act on the same container at once.
     */
    private boolean mIsShowOrHideAnimRunning = false;
    /**
     * Read once in the constructor from the config response. When true it forces inline play,
     * removes the title click and blocks both bottom and interstitial ad loading.
     */
    private boolean mIsAppMarketAuditMode = false;

    /**
     * Duration in ms of both the bottom-ad grow and shrink animations.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * Posted on itemView to fetch a bottom ad; the argument is the repeat count passed on to
     * loadBottomAd and its impression stats. It reads mMultiChannel and mInfoStreamNewsBean when
     * it runs, not when posted, so it uses the binding current at run time.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable=new FnRunnable<Integer>()
    {
        @Override
        protected void call(@NonNull Integer repeat)
        {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, repeat);
        }
    };
    /**
     * Posted by startBottomAdAnimator; it runs with autoAnim true, so each run shakes the ad and
     * reposts itself after the configured interval.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim=new FnRunnable<Integer>()
    {
        @Override
        protected void call(@NonNull Integer arg)
        {
            startBottomAdAnimator(true);
        }
    };

    /**
     * Carries the hex hash of this holder so log lines from different holders can be told apart.
     */
    private String TAG;
    private final SmartVideoView mSmartVideoView;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * This holder's hash code; keys the clickable tips in ClickableTipsUtils so only the tip
     * belonging to this card is shown, matched or removed.
     */
    private final int mViewHolderId;
    private ImageViewWrapper mImageViewWrapper;
    /**
     * The bean bound by setNewsBean; it is also set as the player's tag, which isBind compares
     * against to drop late ad callbacks.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    private FrameLayout mFlTitleView;
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * The bottom ad now shown, or null when none. removeBottomAd clears it first, so a repeated
     * call finds nothing to remove.
     */
    private AdBaseView mBottomAdView;

    private boolean mIsAd;
    /**
     * Whether the video plays inline in the list instead of opening on click; set in
     * initWidgetWithData.
     */
    private boolean mDirectPlay;

    /**
     * Looks up the title frame, player and bottom-ad container from itemView, then builds the
     * interstitial ad place around the player with this holder as its callback.
     */
    public CpuVideoViewHolder(@NonNull Context context, @NonNull View itemView, @NonNull BitmapDisplayManager bitmapDisplayAdapter, boolean darkMode, PrireRaPage page)
    {
        super(context, itemView, bitmapDisplayAdapter, darkMode, page);
        mViewHolderId = this.hashCode();
        TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);
        this.mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        this.mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        this.mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        // Fixed 16:9 aspect for the player.
        this.mSmartVideoView.setCornerRadius(mImageCornerRadius);
        this.mSmartVideoView.heightRatio = 9;
        this.mSmartVideoView.widthRatio = 16;

        this.mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        // The thumbnail loader gets a fixed target size: the child layout width and the player's
        // declared layout height.
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        this.mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        this.mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Read once per holder, so a config change affects only holders created afterwards.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    @Override
    public void removeBottomAd(boolean withAnim, boolean holdRvPosition)
    {
        removeBottomAd(withAnim, holdRvPosition, null);
    }

    /**
     * Removes the bottom ad and then runs endAction. It runs at once when there is no ad or no
     * animation, or after the shrink animation ends. Callers that swap in a new ad pass the fill
     * step as endAction, so the new ad starts only after the old one is destroyed.
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable FnRunnable<Void> endAction)
    {
        // Cancels any pending shake so it can't run against a view being removed.
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        AdBaseView bottomAd = this.mBottomAdView;
        if (bottomAd == null)
        {
            if (endAction != null)
            {
                endAction.run();
            }
            return;
        }
        // Cleared before animating: a second call during the animation sees null and only runs its
        // own endAction.
        this.mBottomAdView = null;
        PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim)
        {
            // Touch is disabled and scrolling is marked passive for the whole animation; both are
            // restored in onAnimationEnd.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            int fromHeight = this.mBottomAdParent.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                // Previous animated height, so each frame can scroll the list by the change since
                // the last frame.
                private int last=fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    int animatedValue = (int) animation.getAnimatedValue();
                    float animatedFraction = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                    layoutParams.height = animatedValue;
                    mBottomAdParent.setLayoutParams(layoutParams);
                    // Fades out in step with the height: at fraction 0.5 the alpha is 0.5.
                    mBottomAdParent.setAlpha(1 - animatedFraction);
                    if (holdRvPosition)
                    {
                        // Example: shrinking from 300 px, a frame at 250 gives d = -50, and the
                        // list is scrolled by -50 so the content above keeps its place on screen
                        // while the ad collapses.
                        int d = animatedValue - last;
                        last = animatedValue;
                        rv.doScrollByPassive(0, d);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    mIsShowOrHideAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // The ad view is destroyed only after the shrink finishes, so it stays visible
                    // while it collapses.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    bottomAd.onDestroy();

                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);

                    mIsShowOrHideAnimRunning = false;
                    if (endAction != null)
                    {
                        endAction.run();
                    }
                }
            });
            animator.setDuration(BOTTOM_AD_ANIM_DURATION);
            animator.start();
        }
        else
        {
            // Without animation the ad is removed and destroyed right away.
            this.mBottomAdParent.removeAllViews();
            this.mBottomAdParent.setVisibility(View.GONE);
            bottomAd.onDestroy();
            if (endAction != null)
            {
                endAction.run();
            }
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views)
    {
        super.addImageViews(views);
        views.add(mImageViewWrapper);
    }

    @Override
    public int getType()
    {
        // Type id of this holder; loadBottomAdWhenVideoStart counts items whose display equals the
        // same value.
        return 1003;
    }

    /**
     * Order: base binding, then layout and padding, then play mode and click handling, then the
     * player's data source and cover image.
     */
    @Override
    public void initWidgetWithData(CpuNativeCardItem item, int position)
    {
        super.initWidgetWithData(item, position);
        // Video layout styles 3 and 4 put the title inside the player, and styles 2 and 4 use
        // dense padding. Example: style 4 hides the outer title, drops the top padding and lays
        // the video edge to edge; style 1 keeps the outer title, pads the whole item and rounds
        // the video corners.
        boolean titleInside = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3;
        boolean densePadding = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;
        if (titleInside)
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setVisibility(View.VISIBLE);
        }
        if (densePadding)
        {
            // Dense layout: the item loses its horizontal padding so the video spans the full
            // width, and the boxes below take that padding instead.
            itemView.setPadding(0, titleInside ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null)
            {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null)
            {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);
            //标题内嵌在视频下，标题需要padding，否则顶到边缘了
            if (!titleInside)
            {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        }
        else
        {
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null)
            {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            if (mComBoxDownload != null)
            {
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);
        }

        String imgUrl;
        String videoUrl = item.getVUrl();
        // Ads use the first image of their image list as the cover; other items use the thumbnail
        // URL.
        imgUrl = item.isAd() ? CommonUtils.getListIndex(item.getImageUrlList(), 0) : item.getThumbUrl();
        boolean hasVideoUrl = !TextUtils.isEmpty(videoUrl);
        this.mIsAd = item.isAd();
        // Inline play needs a video URL plus one of these: a direct-play channel, audit mode, or
        // the stream-wide forced list play.
        boolean directPlay = hasVideoUrl && (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode
                || PrireRaStream.getInstance().isListPageForcePlayVideo());
        this.mDirectPlay = directPlay;
        // In audit mode an inline card gets no item click, so tapping it does not open the item.
        itemView.setOnClickListener(mIsAppMarketAuditMode && directPlay ? null : this);
        // The title inside the player is hidden with a delay only when the card will auto-play
        // inline and its title sits inside the player.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo() && PrireRaStream.isGlobalAutoPlay() && this.mDirectPlay && titleInside);
        if (mIsAppMarketAuditMode)
        {
            titleView.setOnClickListener(null);
        }
        else
        {
            titleView.setOnClickListener(new OnCustomClickListener()
            {
                @Override
                public void onSingleClick(View v)
                {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + CpuVideoViewHolder.this.mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + item.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(CpuVideoViewHolder.this.mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + CpuVideoViewHolder.this.mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null)
                    {
                        // The false flag marks a regular item click; onClickRelation passes true
                        // to the same listener. The title is recolored and the item flagged as
                        // read only on its first open.
                        onItemClickListener.onItemClick(itemView, position, item, false, getItemClickExtraMap(null));
                        if (!item.isRead())
                        {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);//read
                            item.setRead(true);
                        }
                    }
                }
            });
        }

        // Fullscreen is offered only for inline non-ad videos and only when the page's fullscreen
        // style is not 0; style 2 also routes the fullscreen button through onClick.
        boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && this.mDirectPlay && !this.mIsAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2)
        {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // Related videos are offered only for non-ads that have a click URL.
        boolean supportRelation = !mIsAd && !TextUtils.isEmpty(item.getClickUrl());
        SmartDataSource dataSource = new SmartDataSource(item.getVUrl(), item.getTitle(), titleInside, item.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);
        mSmartVideoView.setTag(item);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(imgUrl);
        setImageViews();
    }

    /**
     * True only when the view's tag is the very same object as expectedData. A recycled holder
     * (tag null) or one rebound to another bean gives false, so ad results that arrive late are
     * discarded.
     */
    private static boolean isBind(View root, InfoStreamNewsBean expectedData)
    {
        Object tag = root.getTag();
        boolean bind = tag == expectedData && expectedData != null;
        return bind;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position)
    {
        super.setNewsBean(newsBean, position);
        // The bean is stored and set as the player's tag before any ad callback can check it, and
        // any bottom ad left from the previous binding is then cleared.
        this.mInfoStreamNewsBean = (InfoStreamNewsBean) newsBean;
        this.mSmartVideoView.setTag(this.mInfoStreamNewsBean);

        super.setNewsBean(newsBean, position);
        resetVpBottomAd();
    }

    /**
     * Destroys and removes any ad view left in the bottom-ad container and hides it; does nothing
     * when the container is empty.
     */
    private void resetVpBottomAd()
    {
        if (mBottomAdParent.getChildCount() > 0)
        {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView)
            {
                ((AdBaseView) child).onDestroy();
            }
            this.mBottomAdParent.removeAllViews();
            this.mBottomAdParent.setVisibility(View.GONE);
        }
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea)
    {
        // Returns null unless the item is not an ad and the fullscreen style is 2. In that case
        // the detail screen is asked to open fullscreen and told which area was clicked, "Others"
        // when none is given.
        Map<String, Object> extra = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2)
        {
            extra = new HashMap<>();
            extra.put("DetailFullscreen", true);
            extra.put("ItemClickArea", itemClickArea != null ? itemClickArea : "Others");
        }
        return extra;
    }

    @Override
    public boolean canPlayDirectly()
    {
        return mDirectPlay;
    }

    @Override
    public boolean hasSmartVideoViewFocus()
    {
        SmartAbsVideoView currentVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // True only when the globally current player is this one and its state is not 6.
        return currentVideoView != null && this.mSmartVideoView == currentVideoView && currentVideoView.getState() != 6;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams infoWidgetParams)
    {
        super.setViewTextSize(infoWidgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), infoWidgetParams.getTextSizeTitle());
    }

    @Override
    public boolean isClickableTipsShowing()
    {
        return ClickableTipsUtils.getInstance().equalsViewHolderId(this.mViewHolderId);
    }

    @Override
    public void showClickableTips()
    {
        // Ad cards that don't play inline never show the tip.
        if (mIsAd && !mDirectPlay)
        {
            return;
        }
        ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), this.mViewHolderId, this.mFlTitleView);
    }

    @Override
    public void hideClickableTips()
    {
        ClickableTipsUtils.getInstance().removeClickableTipsView(this.mViewHolderId);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        ClickableTipsUtils.getInstance().handleClick(this.mViewHolderId, false);
        // Only the fullscreen button under style 2 gets extra handling: it dismisses the
        // fullscreen tip, opens the item with the "FullscreenBtn" area and logs the click.
        if (view == this.mSmartVideoView.getFullscreenButton())
        {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (this.mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2)
            {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) this.mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if (onItemClickListener != null)
                {
                    onItemClickListener.onItemClick(itemView, mPosition, cpuNativeCardItem, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public void playIfNeed()
    {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + this.mSmartVideoView.getState() + ", mDirectPlay:" + this.mDirectPlay);
        // Any interstitial ad over the player is removed before auto-play so it doesn't cover the
        // video.
        if (mDirectPlay)
        {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isShow)
    {
        // Only the panel becoming visible counts as an exposure of the fullscreen button.
        if (!isShow)
        {
            return;
        }
        if (mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2)
        {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override
    public void onClickAdStart()
    {

    }

    @Override
    public void onClickAdClose()
    {

    }

    /**
     * If the card does not play inline, the tap is routed to the item click and true is returned.
     * Otherwise it logs direct play, sends the click monitor, records non-ad history when the
     * history list is supported, may show the fullscreen tip, and returns false.
     */
    @Override
    public boolean onClickStart()
    {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!this.mDirectPlay)
        {
            this.itemView.performClick();
            return true;
        }
        else
        {
            if (this.mMultiChannel != null && this.mInfoStreamNewsBean != null)
            {
                PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), this.mInfoStreamNewsBean.getAccessCp());
                // hasReportClick keeps the same bean's click from being reported twice; the macro
                // bean supplies the list position and "list" as the referring page.
                if (!mInfoStreamNewsBean.hasReportClick())
                {
                    if (!CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList()))
                    {
                        MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
                    }
                }
                if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList())
                {
                    if (!mInfoStreamNewsBean.isAd())
                    {
                        DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
                    }
                }
            }
            ClickableTipsUtils.getInstance().handleClick(this.mViewHolderId, false);
            // The fullscreen tip is shown only for style 2 and when FullscreenTipsUtils allows it;
            // tapping the tip dismisses it and records the dismissal.
            if (this.mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                    && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer())
            {
                this.mSmartVideoView.showFullscreenTips(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mSmartVideoView.removeFullscreenTips();
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                    }
                });
            }
            return false;
        }
    }

    @Override
    public boolean onClickRelation()
    {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null)
        {
            // Same listener as the title click, but with the flag set to true.
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    @Override
    public void onVideoPlayerPaused()
    {
        // Pause cancels a pending bottom-ad load and shrinks any bottom ad on screen. For non-ad
        // items outside audit mode it then requests an interstitial with scene 1; completion uses
        // scene 2.
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null)
        {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode)
            {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
            }
        }

        boolean isAdItem = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd();
        // Source 1 marks ad items and 2 all others; completion and reset use the same mapping.
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), isAdItem ? 1 : 2);
    }

    @Override
    public void onVideoPlayerRealStart()
    {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();

    }

    /**
     * Decides whether a bottom ad should load for this play and posts the load after the
     * configured first-show delay. Nothing loads when the channel has no bottom ad id, the item is
     * an ad, the card is at position 0, or audit mode is on.
     */
    private void loadBottomAdWhenVideoStart()
    {
        String videoBottomAdId = mMultiChannel.getVideoBottomAdId();
        if (TextUtils.isEmpty(videoBottomAdId) || mInfoStreamNewsBean.isAd() || mPosition == 0
                || mIsAppMarketAuditMode)
        {
            return;
        }

        itemView.removeCallbacks(mLoadBottomAdRunnable);

        int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
        long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
        // Map shared by all holders, keyed by channel id, holding the list position where the last
        // bottom ad was filled.
        Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
        // Rule 0 loads on every play. A positive rule needs enough non-ad video cards between this
        // card and the last card that showed a bottom ad in this channel. A negative rule posts
        // nothing.
        if (insertRule == 0)
        {
            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
        }
        else if (insertRule > 0)
        {
            //每 insertRule 个 cp 协议触发一次，其中间间隔只算当前频道，不包含广告;
            // i.e. 2，cp,cp,ad,cp,cp,cp,ad,cp,
            // ------|-----|-----|------|---
            if (lastPosition == null)
            {
                // No bottom ad has been shown in this channel yet, so load.
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            }
            else if (lastPosition == mPosition)
            {
                //滚动到该位置，用户取消播放，再播放
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            }
            else
            {
                // Counts items strictly between the two positions whose display is 1003 or 9 and
                // which are not ads, stopping as soon as the count reaches the rule. Example: last
                // 3, current 8, rule 2 scans indices 4 to 7. If 5 and 7 qualify, the count reaches
                // 2 at index 7 and the ad loads; if only one qualifies, nothing is posted.
                List<NewsCardItem> data = this.mAdapter.getData();
                int start = Math.min(mPosition, lastPosition);
                int end = Math.max(mPosition, lastPosition);
                int count = 0;
                boolean load = false;
                if (!CommonUtils.isEmpty(data))
                {
                    for (int i = start + 1; i < end; i++)
                    {
                        NewsCardItem item = CommonUtils.getListIndex(data, i);
                        if (item instanceof InfoStreamNewsBean)
                        {
                            InfoStreamNewsBean newsData = (InfoStreamNewsBean) item;
                            if (newsData.getDisplay() == 1003 || newsData.getDisplay() == 9)
                            {
                                if (!newsData.isAd())
                                {
                                    count++;
                                }
                            }
                        }
                        if (count >= insertRule)
                        {
                            load = true;
                            break;
                        }
                    }
                }
                DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + start + ", end:" + end);
                if (load)
                {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                }
            }
        }
    }

    /**
     * Requests one list ad for the bottom slot, sized to the player's measured width in dp with
     * height 0. On success, if the player is still bound to item, the old bottom ad shrinks away
     * before the new one is filled and its shake scheduled. When the repeat delay is positive
     * another load is posted with repeat + 1, so ads rotate while the card stays bound.
     */
    private void loadBottomAd(MultiChannel multiChannel, InfoStreamNewsBean item, int repeat)
    {
        String videoBottomAdId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + videoBottomAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (!TextUtils.isEmpty(videoBottomAdId))
        {
            int width = mSmartVideoView.getMeasuredWidth();
            AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), videoBottomAdId, 1, false, new AdSdKWrapper.ListAdCallback()
            {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViews)
                {
                    boolean bind = isBind(mSmartVideoView, item);
                    long adRepeatDelay = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                    DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + adBaseViews + ", isBinding:" + bind + ", repeatInterval:" + adRepeatDelay);
                    if (bind)
                    {
                        AdBaseView adView = CommonUtils.getListIndex(adBaseViews, 0);
                        // When no ad came back and logcat logging is on, a locally built view from
                        // createBottomAd is shown instead.
                        if (adView == null && DebugLogUtil.isLogcatEnable())
                        {
                            adView = createBottomAd();
                        }
                        if (adView != null)
                        {
                            AdBaseView finalAdView = adView;
                            removeBottomAd(true, false, new FnRunnable<Void>()
                            {
                                @Override
                                protected void call(@NonNull Void action)
                                {
                                    fillBottomAd(finalAdView, multiChannel, item, repeat);
                                    startBottomAdAnimator(false);
                                }
                            });
                        }
                        // The next load is scheduled whenever the player is still bound, even if
                        // this round produced no ad view.
                        if (adRepeatDelay > 0)
                        {
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), adRepeatDelay);
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView)
                {
                    // The SDK asking to remove a view removes the current bottom ad with
                    // animation.
                    removeBottomAd(true, false);
                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
        }
    }

    /**
     * Requests one interstitial ad sized to the player in dp, using the activity found from the
     * context. The result is placed only if the player is still bound, which fillInterstitialAd
     * checks.
     */
    private void loadInterstitialAd(MultiChannel multiChannel, InfoStreamNewsBean item, int adScene)
    {
        String interstitialAdId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + interstitialAdId);
        if (!TextUtils.isEmpty(interstitialAdId))
        {
            Activity activity = SmartVideoUtils.scanForActivity(mContext);
            int width = mSmartVideoView.getMeasuredWidth();
            int height = mSmartVideoView.getMeasuredHeight();
            AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback()
            {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViews)
                {
                    DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + adBaseViews);
                    if (!CommonUtils.isEmpty(adBaseViews))
                    {
                        fillInterstitialAd(adBaseViews.get(0), multiChannel, item, adScene);
                    }
                    else if (DebugLogUtil.isLogcatEnable())
                    {
                        AdBaseView adView = createInterstitialAd();
                        fillInterstitialAd(adView, multiChannel, item, adScene);
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView)
                {

                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width))
                    .setHeight(DeviceUtils.px2dp(mContext, height)).build());
        }
    }


    /**
     * Shakes the bottom ad when autoAnim is true and no show or hide animation runs, then reposts
     * mRunnableBottomAdAnim after the shake interval. Shaking repeats until removeBottomAd or
     * recycling cancels it; an interval of zero or less, or no ad, ends the cycle. fillBottomAd
     * passes false, so the first shake comes one interval after the ad appears.
     */
    private void startBottomAdAnimator(boolean autoAnim)
    {
        long adShakeInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + autoAnim + ", animInterval:" + adShakeInterval + ", mBottomAdView:" + this.mBottomAdView);
        if (adShakeInterval > 0 && this.mBottomAdView != null)
        {
            if (autoAnim && !mIsShowOrHideAnimRunning)
            {
                int shakeDistance = DensityUtils.dp2px(getContext(), 3);
                // Keyframes 0, -3dp, 0, +3dp, 0 over 200 ms, repeated twice more, which gives
                // three sideways wiggles in 600 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX", 0, -shakeDistance, 0, shakeDistance, 0).setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, adShakeInterval);
        }
    }


    /**
     * Removes the interstitial only when SmartVideoViewAdPlace holds one.
     */
    private void removeInterstitialAd()
    {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null)
        {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public void onViewRecycled()
    {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        // Clearing the tag makes isBind false for any ad request still in flight. The player is
        // then released, and all pending ad work is cancelled and removed without animation.
        this.mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(this.mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(this.mViewHolderId);
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean isFullScreen, long playDuration)
    {
        // Completion reports play time and completion stats, and reports the video-end monitor
        // once per bean with video state "0". Reset uses state "1" and neither reports completion
        // nor loads an interstitial.
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null)
        {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode)
            {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }
            boolean isAdItem = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd();
            int source = isAdItem ? 1 : 2;

            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, this.mInfoStreamNewsBean.getAccessCp(), this.mInfoStreamNewsBean.getCpKey(), isFullScreen, playDuration, source);
            PrireRaStatsUtils.smart_info_video_complete(this.mMultiChannel, this.mInfoStreamNewsBean.getCpKey(), source);

            // The bean's identity hash in hex identifies this playback to CardsItemVideoHolder,
            // together with the reported and real play durations.
            CardsItemVideoHolder.notifyVideoPlayComplete(this.mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(this.mInfoStreamNewsBean)),
                    playDuration, mSmartVideoView.getRealPlayDuration());

            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd()))
            {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(playDuration)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlow)
    {

    }

    @Override
    public void onProgressChanged(int adTime, long currentPositionMs, long totalTimeMs)
    {

    }

    @Override
    public void onPlayerWindowChanged(int newWindowState)
    {

    }

    @Override
    public boolean backPress()
    {
        return false;
    }

    @Override
    public void onVideoPlayerReset(boolean isFullScreen, long playDuration)
    {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullScreen, playDuration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null)
        {
            boolean isAdItem = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd();
            int source = isAdItem ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, this.mInfoStreamNewsBean.getAccessCp(), this.mInfoStreamNewsBean.getCpKey(), isFullScreen, playDuration, source);
            CardsItemVideoHolder.notifyVideoPlayComplete(this.mPrireRaPage.getPrireRaWidgetParams(),
                    Integer.toHexString(System.identityHashCode(this.mInfoStreamNewsBean)),
                    playDuration, mSmartVideoView.getRealPlayDuration());
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd()))
            {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(playDuration)).setVideoState("1"));
            }
        }
    }

    @Override
    public void releaseVideoIfPlaying()
    {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public boolean isVideoPlaying()
    {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // Counts as playing when this is the current global player and its state is 4 or 1.
        return videoView != null && this.mSmartVideoView == videoView && (videoView.getState() == 4
                || videoView.getState() == 1);
    }

    /**
     * Places the interstitial in the player's ad place only while the player is still bound to
     * item. On success it marks the ad as shown and logs an exposure event with the channel ids,
     * scene and ad id.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adBaseView, MultiChannel multiChannel, InfoStreamNewsBean item, int adScene)
    {
        boolean binding = isBind(mSmartVideoView, item);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + binding);
        if (binding)
        {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adBaseView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret)
            {
                adBaseView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get().append("sv", "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME")
                                .append("pid", multiChannel.getPositionId())
                                .append("cid", multiChannel.getId())
                                .append("adScene", adScene)
                                .append("adId", multiChannel.getInterstitialADPlaceId()));
            }
        }
    }

    /**
     * Puts a new bottom ad into its container out of sight and lets its first real layout start
     * the grow animation. It also records the impression and stores this position as the channel's
     * last bottom-ad position, which loadBottomAdWhenVideoStart measures from.
     */
    private void fillBottomAd(@NonNull final AdBaseView finalAdView, final MultiChannel multiChannel,
                              final InfoStreamNewsBean item, int repeat)
    {
        final AdBaseView adView = finalAdView;
        // Floor for the grow target: an ad that measures less than 93 dp still opens to 93 dp.
        final int minHeightPx = DeviceUtils.dp2px(mContext, 93);
        // One-element array so the runnable can unregister a listener that is created after it.
        final View.OnLayoutChangeListener[] listener = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>()
        {
            @Override
            protected void call(@NonNull Integer adViewHeight)
            {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + adViewHeight);
                // The listener is removed when the animation starts, so later layout passes don't
                // restart it.
                adView.removeOnLayoutChangeListener(listener[0]);
                ValueAnimator va = ValueAnimator.ofInt(0, adViewHeight);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        lp.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                va.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        mIsShowOrHideAnimRunning = true;
                        // The container becomes visible, and the negative top margin used while
                        // measuring is reset to 0.
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                        lp.topMargin = 0;
                        adView.setLayoutParams(lp);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        // After growing, the height goes back to wrap content so later size
                        // changes of the ad are followed.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(layoutParams);

                        mIsShowOrHideAnimRunning = false;
                    }
                });
                va.setDuration(BOTTOM_AD_ANIM_DURATION);
                va.start();
            }
        };
        listener[0] = new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0)
                {
                    // Each nonzero layout cancels the previous post and reposts after 500 ms, so
                    // the animation uses the height once layout has settled. Example: heights of
                    // 80 dp then 120 dp within 500 ms animate to 120 dp, while a single 80 dp
                    // layout animates to 93 dp.
                    int height1 = Math.max(minHeightPx, height);
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(height1), 500);
                }
            }
        };
        adView.addOnLayoutChangeListener(listener[0]);

        // The container is invisible with alpha 0 and the ad is shifted up 200 dp, so the ad can
        // be laid out and measured before the animation without being seen.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adView.setShowedOnScreen(true);
        this.mBottomAdView = adView;
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adView, lp);
        mBottomAdParent.setAlpha(0F);

        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, repeat);
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    /**
     * Builds a white view with centered text and 100 px vertical padding; loadBottomAd uses it
     * only when no ad was returned and logcat logging is on.
     */
    private AdBaseView createBottomAd()
    {
        AdBaseView adBaseView = new AdBaseView<>(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Builds the same kind of view for the interstitial slot, filling its parent;
     * loadInterstitialAd uses it under the same condition.
     */
    private AdBaseView createInterstitialAd()
    {
        AdBaseView adBaseView = new AdBaseView<>(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }
}
