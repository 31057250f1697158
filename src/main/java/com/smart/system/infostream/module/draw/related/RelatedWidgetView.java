/*
 * Runs the related-videos part of a video detail page. A shared video player sits either in a
 * pinned top container or in the list's player holder, and a RecyclerView below it shows related
 * news, paged from the relation API. List clicks on videos, the player's next-play event and the
 * two-step auto-play chain all go through startVideo. startVideo releases the player, binds the
 * new item and sets a DataSource whose extras carry pageScene "drawVideoRelated", the consecutive
 * auto-play count and the title-ad delay; the play-state listener reads those extras back to
 * report starts and ends and to queue the next auto-play. onCreate has to run before the lifecycle
 * methods, because it assigns mRecyclerView and builds the adapter and the player listener that
 * they use.
 */
package com.smart.system.infostream.module.draw.related;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.constants.VideoOrientation;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoConfigModel;
import com.smart.system.infostream.databinding.PrireRaRelatedWidgetViewBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.newscard.NewsPlaceUtils;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.view.RecyclerViewDecoration;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.NewsFeedbackHelper;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;
import com.smart.system.infostream.ui.videoDetail.VideoDetailLinearLayoutManager;
import com.smart.system.infostream.ui.videoDetail.view.TitleAreaViewHolder;
import com.smart.system.infostream.widget.BlockInputFrameLayout;
import com.smart.system.infostream.widget.InfoViewDragHelper;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.videoplayer.videocache.VideoUrl;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;
import com.smart.system.videoplayer.videoplayer.player.PlayerBehaviorAnalysis;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.List;
import java.util.Map;

/**
 * 视频详情页相关视频
 */

public class RelatedWidgetView extends BlockInputFrameLayout implements View.OnClickListener {

    /**
     * Appending the identity hash keeps the log lines of separate instances apart.
     */
    private final String TAG = "RelatedWidgetView-" + Integer.toHexString(hashCode());

    private final RelatedWidgetParams mPageParams;
    private final PrireRaRelatedWidgetViewBinding mBinding;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final boolean mShowSearchBoxEnabled;
    /**
     * Both auto-play runnables are posted to and removed from this handler; it runs on the main
     * looper, so the runnables touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PrireRaRecyclerView mRecyclerView;
    /**
     * Holds the paging state of the related list: current page, has-more and the in-flight flag. A
     * click on a list video swaps in a fresh instance, which restarts paging for that video.
     */
    private RelatedVideoAdapterData mAdapterData;
    private RelatedVideoAdapter mRecyclerViewAdapter;
    private NewsCardParams mNewsCardParams;
    /**
     * Set by startVideo and updateCurBaseNews. Load-more requests and the back and full-screen
     * callbacks use it, and loadMoreRelatedNews compares against it to drop results for a video
     * that is no longer current.
     */
    private IBaseNews mCurPlayingVideoNews;
    @NonNull
    private ChannelBean mChannelBean;
    @NonNull
    private MultiChannel mMultiChannel;
    /**
     * Starts at creation time rather than zero. On the first completion mAutoPlayStartTime (0) is
     * therefore smaller, so the count is reset and the auto-play window opened. Every ACTION_DOWN
     * updates it.
     */
    private long mLastTouchTime = SystemClock.elapsedRealtime();
    /**
     * Marks when the current auto-play run began; a touch later than this resets the consecutive
     * count to 0 at the next completion.
     */
    private long mAutoPlayStartTime = 0;
    /**
     * onPause sets this only when the player was preparing, prepared or playing, and onResume
     * clears it after resuming the player.
     */
    private boolean mCanPlayWhenResume;
    /**
     * Null until the first orientation-based update, so the first call of
     * updateLandOrPortVideoUiMode always applies the layout; later calls do work only when the
     * mode flips.
     */
    private Boolean mPortVideoUiMode = null;
    /**
     * Null means the bar style is not yet known, so the scroll listener applies its style on the
     * first qualifying scroll; portrait mode sets it to false to match the transparent bar it
     * draws.
     */
    private Boolean mActionBarShowBackground;
    /**
     * The player the page was entered with. It is moved between containers rather than recreated,
     * and startVideo reuses it for every video.
     */
    private final VideoPlayerView mVideoView;
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener;
    private RecyclerViewOnScrollListenerImpl mOnScrollListenerImpl;
    /**
     * True while the player lives in the top container; in that state the scroll listener does not
     * pause on scroll.
     */
    private boolean mVideoPlayerStickyOnTop;
    /**
     * Routes list item events. Dislike feedback can remove the item, the "exposure" custom event
     * and onItemExposure keep two separate counters, and clicks go to handleRecyclerViewItemClick.
     */
    private OnRvItemEventListener mOnRvItemEventListener = new OnRvItemEventListenerAdapter() {
        @Override
        public void onCustomEvent(String event, View view, Object itemData, int position, int subPosition, Map<String, Object> params) {
            super.onCustomEvent(event, view, itemData, position, subPosition, params);
            // The adapter removes the item only when the feedback helper runs the callback passed
            // here.
            if ("mis_like".equals(event)) {
                if (itemData instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) itemData;
                    NewsFeedbackHelper.showDialogIfNeed(getActivity(), newsCardItem, new ArgRunnable<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mRecyclerViewAdapter.removeItem(newsCardItem);
                        }
                    });
                }
            } else if ("exposure".equals(event)) {
                if (itemData instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) itemData;
                    // The strict counter is raised before the check, so the stats event fires only
                    // on the first strict exposure (count becomes 1); later ones are counted but
                    // not sent.
                    newsCardItem.addStrictExpCount();
                    if (newsCardItem.getStrictExpCount() == 1) {
                        //唯一曝光
                        PrireRaStatsUtils.info_related_strict_exp("drawVideoRelated", (InfoStreamNewsBean) mPageParams.getFirstBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getStrictExpCount(), mPageParams.getFrom(), mPageParams.getPageDepth(), mPageParams.getFirstCpSrc(), null);
                    }

                    // The monitor exposure, unlike the stats event, is reported on every strict
                    // exposure of an InfoStreamNewsBean, with the list position as macro position
                    // and "detail" as refer page.
                    if (itemData instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
                        if (DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(TAG, "StrictExp 第%d次曝光: [%s] %s", newsBean.getStrictExpCount(), newsBean.getId(), newsBean.getTitle());
                        }
                        MacroReplaceBean macroReplaceBean = MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                .setReferPage("detail")
                                .setPosition(String.valueOf(position));
                        MonitorReportManager.reportExposure(newsBean, macroReplaceBean);
                    }
                }
            }
        }

        @Override
        public void onItemClick(View view, Object itemData, int position, int subPosition, Map<String, Object> params) {
            super.onItemClick(view, itemData, position, subPosition, params);
            if (itemData instanceof NewsCardItem) {
                // A missing flag defaults to false, so the click is acted on here. True means the
                // item view already acted, and only counting and reporting follow.
                boolean clickHasHandled = CommonUtils2.getTypedMapValue(params, "click_has_handled", Boolean.class, Boolean.FALSE);
                NewsCardItem newsCardItem = (NewsCardItem) itemData;
                handleRecyclerViewItemClick(clickHasHandled, view, newsCardItem, position, subPosition);
            }
        }

        @Override
        public void onItemExposure(View view, Object itemData, int position, int subPosition, Map<String, Object> params) {
            super.onItemExposure(view, itemData, position, subPosition, params);
            if (itemData instanceof NewsCardItem) {
                NewsCardItem newsCardItem = (NewsCardItem) itemData;
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "handleRvItemExposure " + newsCardItem);
                }
                // Mirrors the strict path using the plain exposure counter: only the first
                // exposure sends info_custom_detail_item_exp.
                newsCardItem.addExpCount();
                if (newsCardItem.getExpCount() == 1) {
                    PrireRaStatsUtils.info_custom_detail_item_exp("drawVideoRelated", (InfoStreamNewsBean) mPageParams.getFirstBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getExpCount(), mPageParams.getFrom(), mPageParams.getPageDepth(), mPageParams.getFirstCpSrc(), null);
                }
            }
        }
    };
    /**
     * First auto-play step, posted 500 ms after a completion. It shows a long toast naming the
     * next title, then schedules the second step 4500 ms later and passes it the count from its
     * own extra and the toast.
     */
    private ArgRunnable<InfoStreamNewsBean> mAutoPlayNextVideoRunnable = new ArgRunnable<InfoStreamNewsBean>() {
        @Override
        public void call(InfoStreamNewsBean newsBean) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "mAutoPlayNextVideoRunnable.call  %s", newsBean.getTitle());
            }

            Toast toast = UiUtils.showToast(getActivity(), "即将播放：" + newsBean.getTitle(), Toast.LENGTH_LONG);
            // Both steps are single shared instances whose arg and extras get overwritten, so the
            // pending second step is dropped first and at most one stays queued.
            mHandler.removeCallbacks(mAutoPlayNextVideoRunnable2);

            // The consecutive count set by the completion handler travels as this runnable's extra
            // and is copied unchanged to the second step.
            Integer curAutoPlayCount = (Integer) getExtra();
            // From completion to playback takes about 500 + 4500 = 5000 ms. A touch, onPause or a
            // list click in that window removes both steps.
            mHandler.postDelayed(mAutoPlayNextVideoRunnable2.setArg(newsBean).setExtra(curAutoPlayCount).putExtra("toast", toast), 4500);
        }
    };

    /**
     * Second auto-play step: dismisses the toast if it is still held, then starts the next video
     * as an auto-play with the count raised by one.
     */
    private ArgRunnable<InfoStreamNewsBean> mAutoPlayNextVideoRunnable2 = new ArgRunnable<InfoStreamNewsBean>() {
        @Override
        public void call(InfoStreamNewsBean newsBean) {
            Integer curAutoPlayCount = (Integer) getExtra();
            Toast toast = (Toast) getExtra("toast");
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "mAutoPlayNextVideoRunnable2.call toast:%s %s", toast, newsBean.getTitle());
            }
            // The extra is cleared before cancelling, so a later run of the same instance does not
            // cancel a stale toast.
            if (toast != null) {
                putExtra("toast", null);
                toast.cancel();
            }

            // Trace: the first completion passes count 0, so this starts the next video with 1,
            // and startVideo stores that in the data source extras for the next completion to
            // read. A null count starts at 1.
            processPlayNextVideo(newsBean, true, curAutoPlayCount != null ? (curAutoPlayCount + 1) : 1);
        }
    };

    public RelatedWidgetView(@NonNull Context context, RelatedWidgetParams drawViewParams) {
        super(context);
        setBlockInput(true);
        setBackgroundColor(Color.WHITE);
        mPageParams = drawViewParams;
        // Inflates with this view as parent, so the binding's views become its children.
        mBinding = PrireRaRelatedWidgetViewBinding.inflate(LayoutInflater.from(context), this);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnFullScreen.setOnClickListener(this);
        mVideoView = mPageParams.getEnterVideoPlayerView();

        // A local channel with id "drawVideoRelated" and access type 0. Its id goes into stats,
        // and it is passed to every mapped news bean and, through mMultiChannel, to the adapter.
        mChannelBean = new ChannelBean();
        mChannelBean.setId("drawVideoRelated");
        mChannelBean.setAccessType(0);
        mMultiChannel = new MultiChannel(mChannelBean, true);
        // The config flag is read once here; every later search-box styling and word update checks
        // this final field.
        mShowSearchBoxEnabled = InfoStreamManager.getConfig().isShowSearchBoxEnabled();
        if (mShowSearchBoxEnabled) {
            mBinding.searchBoxView.setSearchBoxPosId("detailPage");
            mBinding.searchBoxView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理自定义事件。用于处理播放器事件
     */
    private void handleCustomEvent(String eventName, Map params) {
        // Handles events raised by the player's controls. "click_next_play" plays the news bean
        // from params as a manual next, "click_sticky_on_top" moves the player, and other names
        // are ignored.
        if ("click_next_play".equals(eventName)) {
            InfoStreamNewsBean newsBean = CommonUtils.findMap(params, "newsBean", InfoStreamNewsBean.class, null);
            // When params lack a newsBean the lookup yields null, and processPlayNextVideo then
            // does nothing.
            processPlayNextVideo(newsBean, false, null);
        } else if ("click_sticky_on_top".equals(eventName)) {
            handleToggleStickyOnTop();
        }
    }

    /**
     * Casts the hosting context, so the view must be created with an Activity; any other context
     * makes this throw ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * 处理点击事件
     */
    private void handleRecyclerViewItemClick(boolean clickHasHandled, View itemView, NewsCardItem newsCardItem, int position, int subPosition) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "handleRecyclerViewItemClick position:" + position + ", " + newsCardItem);
        }

        //取消列表的自动播放
        mHandler.removeCallbacks(mAutoPlayNextVideoRunnable);
        // Clearing both steps keeps an auto-play toast or a pending start from overriding the item
        // the user chose.
        mHandler.removeCallbacks(mAutoPlayNextVideoRunnable2);
        int pageDepth = mPageParams.getPageDepth();
        // Only InfoStreamNewsBean items can be opened or played here and get monitor click
        // reports; other NewsCardItem types are only counted and sent to stats.
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            if (!clickHasHandled) {
                // Non-video items open through the shared click handler with from "custom_detail"
                // and a page depth one deeper than this page.
                if (newsBean.getNewsType() != NewsType.NEWS_VIDEO) {
                    InfoNewsUtils.handleNewsClick(getActivity(), itemView, newsBean, null, null, null, NewsJumpParams.obtain().setFrom("custom_detail").setFirstCpSrc(mPageParams.getFirstCpSrc()).setPageDepth(pageDepth + 1).setInfoChannelId(mPageParams.getChannelId()));
                } else {
                    //确定是视频
                    if (InfoNewsUtils.isBaiduNews(newsBean) && (newsBean.isAd() || newsBean.getNewsType() != NewsType.NEWS_VIDEO)) {
                        // In this branch the item is a video, so this path is taken for Baidu news
                        // that is an ad. Such an item opens through the shared handler instead of
                        // playing here.
                        InfoNewsUtils.handleNewsClick(getActivity(), itemView, newsBean, null, null, null, NewsJumpParams.obtain().setFrom("custom_detail").setFirstCpSrc(mPageParams.getFirstCpSrc()).setPageDepth(pageDepth + 1).setInfoChannelId(mPageParams.getChannelId()));
                    } else {
                        //播放当前视频
                        startVideo(newsBean, false, "listClick", null);
                        // Playing in place rebuilds the page around the clicked video. The list
                        // scrolls to the top, the adapter data is replaced with a fresh set rooted
                        // at this item, the tracked scroll offset goes back to zero so the
                        // action-bar and pause thresholds start over, and the first related page
                        // is fetched.
                        mRecyclerView.smoothScrollToPosition(0);
                        mAdapterData = new RelatedVideoAdapterData(newsBean);
                        mRecyclerViewAdapter.setData(mAdapterData);
                        mOnScrollListenerImpl.setScrollY(0);
                        loadBaseRelatedNews(newsBean);
                    }
                }
            }
            // The monitor click is reported for every InfoStreamNewsBean click, even one the item
            // view already handled.
            MacroReplaceBean macroReplaceBean = MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                    .setReferPage("detail")
                    .setPosition(String.valueOf(position));
            MonitorReportManager.reportClick(newsBean, macroReplaceBean);
        }

        newsCardItem.addClickCount();

        // The stats click fires on the first click only, and it uses this page's depth rather than
        // the incremented depth passed when opening.
        if (newsCardItem.getClickCount() == 1) {
            PrireRaStatsUtils.info_custom_detail_item_click("drawVideoRelated", (InfoStreamNewsBean) mPageParams.getFirstBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getClickCount(), mPageParams.getFrom(), pageDepth, mPageParams.getFirstCpSrc(), null);
        }
    }

    /**
     * Flips the pin state and moves the player. Pinned means the top container, unpinned means
     * back into the list's player holder, and the control view's selected state is updated to
     * match.
     */
    private void handleToggleStickyOnTop() {
        mVideoPlayerStickyOnTop = !mVideoPlayerStickyOnTop;
        if (mVideoPlayerStickyOnTop) {
            // The player is detached from its parent before being added, since a view that has a
            // parent cannot be added to another. If it is already in the top container, nothing
            // moves.
            if (mBinding.videoPlayerContainer.indexOfChild(mVideoView) == -1) {
                ViewUtils.removeFromParent(mVideoView);
                mBinding.videoPlayerContainer.addView(mVideoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mVideoView.getVodControlView().setStickyOnTopSelected(true);
        } else {
            mRecyclerViewAdapter.getVideoPlayerViewHolder().addVideoPlayerView(mVideoView);
            mVideoView.getVodControlView().setStickyOnTopSelected(false);
        }
    }

    /**
     * Builds the list: layout manager, decoration, card styling, adapter, scroll tracker and
     * endless-scroll loader. It must run before initVideoPlayerView, which reads the adapter's
     * player holder.
     */
    private void initRecyclerView() {
        VideoDetailLinearLayoutManager layoutManager = new VideoDetailLinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Resources resources = getResources();
        int ver_padding = ViewUtils.dip2px(getContext(), 10);
        int hor_padding = getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        // Card styling for related items. The ad view cache of 30 created here is destroyed in
        // onDestroy.
        mNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setAdSdkViewCache(new AdSdkViewCache(30))
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain().setListPageVoiceEnabled(false))
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setNewsLayoutPadding(new Rect(hor_padding, ver_padding, hor_padding, ver_padding));
        mRecyclerViewAdapter = new RelatedVideoAdapter(getContext(), mMultiChannel, mRecyclerView, mNewsCardParams);
        mRecyclerViewAdapter.setOnRvItemEventListener(mOnRvItemEventListener);
        // The excluded place id joins the first cpSrc and from; for example, cpSrc "a" and from
        // "b" give "drawVideoRelated_titleAd_a_b".
        String excludeNewsCommonPlaceId = String.format("drawVideoRelated_titleAd_%s_%s", mPageParams.getFirstCpSrc(), mPageParams.getFrom());
        mRecyclerViewAdapter.getTitleViewHolder().setAdId(mPageParams.getTitleAdId(), excludeNewsCommonPlaceId);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The tracker is kept in a field so that a list-click replay can reset its scroll offset.
        mRecyclerView.addOnScrollListener(mOnScrollListenerImpl = new RecyclerViewOnScrollListenerImpl());

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mRecyclerView) {
            @Override
            protected void onLoadMore() {
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onLoadMore mAdapterData:%s", mAdapterData);
                }

                // Load-more fires only while the last response said more pages exist;
                // loadMoreRelatedNews also refuses while a request is in flight.
                if (mAdapterData.isRelatedNewsHasMore()) {
                    loadMoreRelatedNews(mCurPlayingVideoNews);
                }
            }
        });
    }

    /**
     * Places the player according to the sticky config, then attaches the play-state listener and
     * the custom-event listener to the shared player.
     */
    private void initVideoPlayerView() {
        VideoPlayerView videoPlayerView = mPageParams.getEnterVideoPlayerView();
        //配置了播放器吸顶时，播放器放在顶部容器中
        if (InfoStreamManager.getConfig().isVideoDetailPlayerSticky()) {
            // Index 0 puts the player first among the container's children, so it is drawn beneath
            // any others.
            mBinding.videoPlayerContainer.addView(videoPlayerView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoPlayerView.getVodControlView().setStickyOnTopSelected(true);
            mVideoPlayerStickyOnTop = true;
        } else {
            mRecyclerViewAdapter.getVideoPlayerViewHolder().addVideoPlayerView(videoPlayerView);
            videoPlayerView.getVodControlView().setStickyOnTopSelected(false);
            mVideoPlayerStickyOnTop = false;
        }

        // The listener is kept so that onDestroy can remove it from the shared player.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener = new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(DataSource dataSource, int oldState, int newState) {
                Map<String, Object> dataSourceExtras = dataSource.getExtras();
                String pageScene = CommonUtils2.getTypedMapValue(dataSourceExtras, "pageScene", String.class, null);
                // The shared player may play data sources that were started elsewhere. Only those
                // whose extras carry pageScene "drawVideoRelated", which startVideo sets, are
                // handled.
                if (!"drawVideoRelated".equals(pageScene)) {
                    return;
                }

                // startVideo sets the tag to the news item, so the cast holds for data sources
                // started by this class.
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) dataSource.getTag();
                PlayerBehaviorAnalysis playerBehaviorAnalysis = dataSource.getPlayerBehaviorAnalysis();

                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onPlayStateChanged %s --> %s", Utils.playState2str(oldState), Utils.playState2str(newState));
                }
                // Entering the playing state counts as a start except when it comes from the
                // paused state, so that transition does not call reportVStart again.
                if (newState == BaseVideoView.STATE_PLAYING && oldState != BaseVideoView.STATE_PAUSED) {
                    if (newsBean != null) {
                        if (DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(TAG, "onPlayStateChanged[开始播放] title:%s, %s --> %s", newsBean.getTitle(), Utils.playState2str(oldState), Utils.playState2str(newState));
                        }
                        MonitorReportManager.reportVStart(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));
                        if (dataSourceExtras != null) {
                            TitleAreaViewHolder titleViewHolder = mRecyclerViewAdapter.getTitleViewHolder();
                            Long delay = (Long) dataSourceExtras.get("videoDetailTitleAdStartDelay");
                            // A non-negative delay is present only when startVideo was asked to
                            // show the title ad. The key is removed after first use, so later
                            // entries into the playing state for the same data source do not restart
                            // the ad.
                            if (delay != null && delay >= 0) {
                                dataSourceExtras.remove("videoDetailTitleAdStartDelay");
                                titleViewHolder.releaseAdIfNeed();
                                titleViewHolder.refreshAdIfNeed(true, delay, true);
                            }
                        }
                    }
                }
                // On state 5, a video end is reported with play percent 100, the total and real
                // durations and end reason "0". Then the next video found by the adapter data is
                // shown on the complete view and may be queued for auto-play.
                if (newState == 5 && newsBean != null) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[播放完成]  title:%s, %s", newsBean.getTitle(), playerBehaviorAnalysis);
                    }
                    MonitorReportManager.reportVEnd(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                            .setVideoMaxPlayPercent(100)
                            .setVideoPlayDuration(playerBehaviorAnalysis.getTotalDuration())
                            .setVideoRealPlayDuration(playerBehaviorAnalysis.getRealPlayDuration())
                            .setAutoPlayVideo("VideoPlayLog")
                            .setVideoEndReason("0")
                    );

                    InfoStreamNewsBean nextNewsBean = mAdapterData.findNextVideoNews();
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[播放完成] 下一条视频:%s", nextNewsBean);
                    }

                    if (nextNewsBean != null) {
                        mVideoView.getCompleteView().setNextVideoInfo(nextNewsBean);
                        // The count stored by startVideo; a missing value gives 0.
                        int curAutoPlayCount = CommonUtils.findMap(dataSourceExtras, "numberOfConsecutiveAutoplayVideos", Integer.class, 0);

                        // Any touch since the current run began restarts the run: the count goes
                        // back to 0 and the start time moves to now. Auto-play continues, but the
                        // limit is counted afresh.
                        if (mAutoPlayStartTime < mLastTouchTime) {
                            DebugLogUtil.d(TAG, "onPlayStateChanged[播放完成] 在自动播放期间，用户触摸了屏幕，连续自动播放条数从0开始计");
                            //在自动播放期间，用户触摸了屏幕，连续自动播放条数从0开始计
                            mAutoPlayStartTime = SystemClock.elapsedRealtime();
                            curAutoPlayCount = 0;
                        }

                        if (DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(TAG, "onPlayStateChanged[播放完成] 连续自动播放条数[%d]", curAutoPlayCount);
                        }
                        // With a limit of 3, completions carrying counts 0, 1 and 2 queue
                        // auto-plays that store 1, 2 and 3; the completion carrying 3 queues
                        // nothing. So at most 3 run in a row without a touch, and a limit of 0
                        // turns auto-play off.
                        if (curAutoPlayCount < InfoStreamManager.getConfig().getVideoDetailAutoPlayVideoCount()) {
                            mHandler.removeCallbacks(mAutoPlayNextVideoRunnable);
                            mHandler.removeCallbacks(mAutoPlayNextVideoRunnable2);
                            // Both steps are removed first so that a repeated completion does not
                            // stack duplicate schedules.
                            mHandler.postDelayed(mAutoPlayNextVideoRunnable.setArg(nextNewsBean).setExtra(curAutoPlayCount), 500);
                        }
                    }
                }
                // When state 0 is reached from 3 or 4, an end is reported with reason "1". The
                // percent comes from the total and maximum play durations, and the current play
                // duration is sent as the play duration.
                if (newState == 0 && (oldState == 3 || oldState == 4) && newsBean != null) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[终止播放] title:%s, %s", newsBean.getTitle(), playerBehaviorAnalysis);
                    }
                    int maxPlayPercent = UiUtils.getMaxPlayPercent(playerBehaviorAnalysis.getTotalDuration(), playerBehaviorAnalysis.getMaxPlayDuration());
                    MonitorReportManager.reportVEnd(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                            .setVideoMaxPlayPercent(maxPlayPercent)
                            .setVideoRealPlayDuration(playerBehaviorAnalysis.getRealPlayDuration())
                            .setVideoPlayDuration(playerBehaviorAnalysis.getCurrentPlayDuration())
                            .setAutoPlayVideo("VideoPlayLog")
                            .setVideoEndReason("1")//播放结束原因（0：正常播放完成，1：播放被停止）
                    );
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });

        // Routes the player controls' custom events into handleCustomEvent.
        mVideoView.setOnCustomEventListener((eventName, params) -> {
            handleCustomEvent(eventName, params);
        });
    }

    /**
     * Fetches the first related page for a video and shows the loading page meanwhile. A call made
     * while any relation request is in flight on the current adapter data is dropped.
     */
    @MainThread
    private void loadBaseRelatedNews(IBaseNews newsBean) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getBaseRelatedNews mAdapterData:%s", mAdapterData);
        }

        // The flag is shared with loadMoreRelatedNews, so base and load-more requests on one
        // adapter data object never overlap; a click that swaps in new adapter data gets a
        // separate flag.
        if (mAdapterData.isRequestingRelation()) {
            return;
        }

        mAdapterData.setIsRequestingRelation(true);

        // The error view is captured here, so the callback updates this same view.
        final NewsCardPagerErrorView errorView = mRecyclerViewAdapter.getErrorPageViewHolder().getErrorView();
        errorView.showLoadingPage();
        mRecyclerViewAdapter.getLoadMoreUIHandler().showLoadEnd(null, false);

        getRelationFromSer(mChannelBean, newsBean, mAdapterData.getRelatedNewsPage(), new ArgRunnable<Result2<RelatedDataBean>>() {

            private void retryLoadBaseRelatedNews(final IBaseNews newsBean, View v) {
                loadBaseRelatedNews(newsBean);
            }

            @Override
            public void call(Result2<RelatedDataBean> result) {
                // Cleared before the liveness check, so the flag does not stay set after the
                // request returns, even when the activity is gone.
                mAdapterData.setIsRequestingRelation(false);

                if (!CommonUtils2.isContextAlive(getActivity())) {
                    return;
                }
                RelatedDataBean relatedDataBean = result.getData();
                // Success needs both a data object and SUCCESS. A no-data response counts as
                // success with an empty list, so the loading page hides without adding items.
                if (relatedDataBean != null && result.getError() == ErrorCodes.SUCCESS) {
                    mAdapterData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                    // The page number advances only on success, so a retry asks for the same page.
                    mAdapterData.addRelatedNewsPage();

                    if (!relatedDataBean.hasMore()) {
                        mRecyclerViewAdapter.getLoadMoreUIHandler().showLoadEnd(getResources().getString(R.string.smart_info_load_end), false);
                    }

                    errorView.hideLoadingPage();
                    if (!CommonUtils2.isEmpty(relatedDataBean.getData())) {
                        mAdapterData.addRelationNews(relatedDataBean.getData());
                        mRecyclerViewAdapter.setData(mAdapterData);
                    }
                } else {
                    // Retry calls loadBaseRelatedNews again with the same news; it is blocked only
                    // if another request is in flight.
                    errorView.showLoadErrorPage((v) -> {
                        retryLoadBaseRelatedNews(newsBean, v);
                    });
                }
            }
        });
    }

    /**
     * Appends the next related page for the current video while the footer shows a loading
     * message; it is skipped while a request is in flight.
     */
    private void loadMoreRelatedNews(IBaseNews newsBean) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "loadMoreRelatedNews %s", mAdapterData);
        }

        if (mAdapterData.isRequestingRelation()) {
            return;
        }

        mAdapterData.setIsRequestingRelation(true);
        mRecyclerViewAdapter.getLoadMoreUIHandler().showLoadingMore("正在获取更多内容...");
        getRelationFromSer(mChannelBean, newsBean, mAdapterData.getRelatedNewsPage(), new ArgRunnable<Result2<RelatedDataBean>>() {

            @Override
            public void call(Result2<RelatedDataBean> result) {
                mAdapterData.setIsRequestingRelation(false);

                if (!CommonUtils2.isContextAlive(getActivity())) {
                    return;
                }

                // If a different video became current while the request was out, the result is
                // dropped; the in-flight flag was already cleared above. The comparison is by
                // reference.
                if (newsBean != mCurPlayingVideoNews) {
                    return;
                }

                RelatedDataBean relatedDataBean = result.getData();
                if (relatedDataBean != null && result.getError() == ErrorCodes.SUCCESS) {
                    mAdapterData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                    mAdapterData.addRelatedNewsPage();
                    if (!CommonUtils2.isEmpty(relatedDataBean.getData())) {
                        mAdapterData.addRelationNews(relatedDataBean.getData());
                        // Unlike the base load, the new items are appended to the adapter with
                        // addData after being added to the data object, instead of resetting all
                        // the data.
                        mRecyclerViewAdapter.addData(relatedDataBean.getData());
                    }
                    // A failed load-more changes nothing here, so the footer keeps the loading
                    // message set before the request.
                    if (relatedDataBean.hasMore()) {
                        mRecyclerViewAdapter.getLoadMoreUIHandler().loadingMoreEnd("加载完成");
                    } else {
                        mRecyclerViewAdapter.getLoadMoreUIHandler().showLoadEnd(getResources().getString(R.string.smart_info_load_end), false);
                    }
                }
            }
        });
    }

    /**
     * 处理播放下一条视频
     *
     * @param newsBean                 要播放视频的新闻资讯
     * @param autoPlay                 true:自动播放 false:手动播放
     * @param numberOfConsecutiveAutoplayVideos 当前连续自动播放条数
     */
    private void processPlayNextVideo(InfoStreamNewsBean newsBean, boolean autoPlay, Integer numberOfConsecutiveAutoplayVideos) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processPlayNextVideo 开始播放下一条视频 numberOfConsecutiveAutoplayVideos[%s], %s", numberOfConsecutiveAutoplayVideos, newsBean);
        }
        // A null item does nothing, which covers a "click_next_play" event that has no newsBean.
        if (newsBean != null) {
            startVideo(newsBean, false, autoPlay ? "autoPlayNext" : "next", numberOfConsecutiveAutoplayVideos);
            // After the start, the item is recorded as played and the related ad data is reset,
            // and then the adapter is given the data again so the list redraws.
            mAdapterData.addAlreadyPlayedNews(newsBean);
            mAdapterData.resetRelationAdData();
            mRecyclerViewAdapter.setData(mAdapterData);
        }
    }

    /**
     * Switches the shared player to a new item. It updates the title area and UI mode, loads the
     * thumbnail, resolves the play URL, restarts the player with a fresh DataSource, flips the
     * videoIsPlaying marks and requests the report URL. The count argument is non-null only for
     * auto-play.
     */
    private void startVideo(@NonNull IBaseNews curPlayingVideoNews, boolean showTitleAd, String from, @Nullable Integer numberOfConsecutiveAutoplayVideos) {
        IBaseNews lastPlayVideoNews = mCurPlayingVideoNews;
        VideoPlayerView videoPlayerView = mVideoView;

        mCurPlayingVideoNews = curPlayingVideoNews;

        // -1 means no title ad; the play-state listener acts on the delay only when it is 0 or
        // more.
        long videoDetailTitleAdStartDelay = -1;
        if (showTitleAd) {
            videoDetailTitleAdStartDelay = InfoConfigModel.getConfigBean().getVideoDetailTitleAdStartDelay();
        }
        // Runs before the player restarts, so the title area, container ratio and UI mode already
        // match the new video when it begins.
        updateCurBaseNews(curPlayingVideoNews, showTitleAd);

        VideoUrlBean videoUrlBean = curPlayingVideoNews.getRealVideoUrl();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "实际播放地址 %s", videoUrlBean);
        }
        // The thumbnail goes into the prepare view only when a URL exists; otherwise this method
        // leaves that view alone.
        String playPrepareViewUrl = curPlayingVideoNews.getVThumbUrl();
        if (!TextUtils.isEmpty(playPrepareViewUrl)) {
            ImageLoadUtil.from(PrireRaStream.getAppCtx())
                    .load(playPrepareViewUrl)
                    .into(videoPlayerView.getPrepareView().getThumb());
        }

        // The source URL is converted by InfoNewsUtils.getVideoPlayUrl, and the converted URL is
        // the one played. The original is also set on the data source, and the URL type goes to
        // stats.
        String playUrl = videoUrlBean.getVideoUrlSource();
        VideoUrl videoUrl = InfoNewsUtils.getVideoPlayUrl(playUrl);
        playUrl = videoUrl.getUrl();

        // The player is released before the new item is bound and the new data source set, so the
        // previous playback stops first.
        videoPlayerView.release();
        videoPlayerView.bindBaseNews(curPlayingVideoNews);
        DataSource dataSource = DataSource.obtain().setUrl(playUrl, videoUrlBean.getVideoUrlSource()).setTag(curPlayingVideoNews);
        String pageScene = "drawVideoRelated";

        // These extras ride on the data source and come back in onPlayStateChanged: pageScene for
        // filtering, plus the auto-play count and the title-ad delay.
        CustomMap allExtras = new CustomMap();
        //连续自动播放视频条数
        allExtras.putValue("numberOfConsecutiveAutoplayVideos", numberOfConsecutiveAutoplayVideos);
        allExtras.putValue("cpSrc", curPlayingVideoNews.getCpSrc());
        allExtras.putValue("videoDetailTitleAdStartDelay", videoDetailTitleAdStartDelay);
        allExtras.putValue("pageScene", pageScene);

        DataMap videoPlayerStatExtraParams = DataMap.create();
        videoPlayerStatExtraParams.append("cpSrc", curPlayingVideoNews.getCpSrc());
        videoPlayerStatExtraParams.append("videoUrlType", videoUrl.getUrlType());
        videoPlayerStatExtraParams.append("from", pageScene);
        allExtras.putValue("videoPlayerStatExtraParams", videoPlayerStatExtraParams);

        videoPlayerView.setDataSource(dataSource.setExtras(allExtras));
        videoPlayerView.start();
        videoPlayerView.getTitleView().setTitle(curPlayingVideoNews.getTitle());

        // The previous item's videoIsPlaying is cleared here and the new item's set below, so only
        // the current item carries true.
        if (lastPlayVideoNews != null) {
            lastPlayVideoNews.putExtraTemp("videoIsPlaying", false);
        }

        curPlayingVideoNews.putExtraTemp("videoIsPlaying", true);

        // "&fake=1" is appended to the report URL as it stands, and the boolean result of the
        // request is ignored.
        if (!TextUtils.isEmpty(videoUrlBean.getReportUrl())) {
            ApiClient.requestUrl(videoUrlBean.getReportUrl() + "&fake=1", new ArgRunnable<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            });
        }
    }

    /**
     * Makes the item current for the title area and adapts the layout to its orientation. If a
     * title ad is requested and the configured delay is non-negative, the old ad is released and
     * no refresh starts here; otherwise the title area refreshes its ad at once with delay 0.
     */
    private void updateCurBaseNews(@NonNull IBaseNews baseNews, boolean showTitleAd) {
        mCurPlayingVideoNews = baseNews;
        TitleAreaViewHolder titleViewHolder = mRecyclerViewAdapter.getTitleViewHolder();
        // Portrait videos are marked as not supporting the title ad.
        titleViewHolder.setSupportShowAd(!baseNews.isPortraitVideo());
        long videoDetailTitleAdStartDelay = -1;
        if (showTitleAd) {
            videoDetailTitleAdStartDelay = InfoConfigModel.getConfigBean().getVideoDetailTitleAdStartDelay();
        }

        if (videoDetailTitleAdStartDelay >= 0) {
            titleViewHolder.releaseAdIfNeed();
            titleViewHolder.refreshNewsBean((InfoStreamNewsBean) baseNews);
        } else {
            titleViewHolder.refreshNewsBean((InfoStreamNewsBean) baseNews);
            titleViewHolder.refreshAdIfNeed(true, 0, false);
        }

        // A null or unrecognised orientation leaves the container ratio and UI mode as they were.
        Integer orientation = baseNews.getVideoOrientation();

        if (orientation != null) {
            if (orientation == VideoOrientation.Landscape) { //横屏
                // The landscape ratio 0.5625 makes a 1080 px wide container 607.5 px tall;
                // portrait uses 1. Both the top container and the list holder get the ratio, so
                // the player keeps its size wherever it sits.
                mBinding.videoPlayerContainer.setHeightWidthRatio(0.5625f);
                mRecyclerViewAdapter.getVideoPlayerViewHolder().getVideoPlayerContainer().setHeightWidthRatio(0.5625f);
                updateLandOrPortVideoUiMode(false);
            } else if (orientation == VideoOrientation.Portrait) { //竖屏
                mBinding.videoPlayerContainer.setHeightWidthRatio(1f);
                mRecyclerViewAdapter.getVideoPlayerViewHolder().getVideoPlayerContainer().setHeightWidthRatio(1f);
                updateLandOrPortVideoUiMode(true);
            }
        }

        // Search words follow the current video.
        if (mShowSearchBoxEnabled) {
            mBinding.searchBoxView.setWords(baseNews.getRelatedWords());
        }
    }

    /**
     * Portrait mode lays a transparent action bar over the player and switches off the dark
     * status-bar font. Landscape mode pushes the content below a white action bar and uses the
     * dark font.
     */
    private void updateLandOrPortVideoUiMode(boolean isPortVideoUiMode) {
        //仅在模式变化时更新UI
        if (mPortVideoUiMode == null || mPortVideoUiMode != isPortVideoUiMode) {
            mPortVideoUiMode = isPortVideoUiMode;

            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "updateLandOrPortVideoUiMode isPortVideoUiMode:%s", isPortVideoUiMode);
            }

            // Example: a 72 px status bar and a 144 px action bar give a 216 px action bar with 72
            // px top padding; landscape also sets the content's top margin to 216 px.
            int statusBarHeight = DataCache.getStatusBarHeight(getActivity());

            int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.smart_info_actionBarHeight);
            if (isPortVideoUiMode) {
                ImmersionBar immersionBar = ImmersionBar.with(getActivity());
                immersionBar.statusBarDarkFont(false);
                immersionBar.navigationBarColorInt(Color.WHITE);
                immersionBar.init();

                mBinding.videoPlayerContainer.setHeightWidthRatio(1f);
                mRecyclerViewAdapter.getVideoPlayerViewHolder().getVideoPlayerContainer().setHeightWidthRatio(1f);

                // A top margin of zero lets the content slide under the action bar, so the video
                // fills the top.
                ViewGroup.MarginLayoutParams contentViewLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.contentView.getLayoutParams();
                contentViewLayoutParams.topMargin = 0;
                mBinding.contentView.setLayoutParams(contentViewLayoutParams);

                ViewGroup.MarginLayoutParams actionBarLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.actionBar.getLayoutParams();
                actionBarLayoutParams.height = actionBarHeight + statusBarHeight;
                mBinding.actionBar.setLayoutParams(actionBarLayoutParams);
                mBinding.actionBar.setBackgroundColor(Color.TRANSPARENT);
                if (mBinding.actionBar.getPaddingTop() != statusBarHeight) {
                    mBinding.actionBar.setPadding(0, statusBarHeight, 0, 0);
                }

                mBinding.btnBack.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                mBinding.btnFullScreen.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                if (mShowSearchBoxEnabled) {
                    mBinding.searchBoxView.setStyle(0x80FFFFFF, 0x1AFFFFFF);
                }
                // Matches the transparent bar just drawn. Landscape leaves this field alone,
                // because the scroll listener styles the bar only in portrait mode.
                mActionBarShowBackground = false;
            } else {
                ImmersionBar immersionBar = ImmersionBar.with(getActivity());
                immersionBar.statusBarDarkFont(true);
                immersionBar.navigationBarColorInt(Color.WHITE);
                immersionBar.init();

                mBinding.videoPlayerContainer.setHeightWidthRatio(0.5625f);
                mRecyclerViewAdapter.getVideoPlayerViewHolder().getVideoPlayerContainer().setHeightWidthRatio(0.5625f);

                ViewGroup.MarginLayoutParams contentViewLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.contentView.getLayoutParams();
                int topMargin = actionBarHeight + statusBarHeight;
                contentViewLayoutParams.topMargin = topMargin;
                mBinding.contentView.setLayoutParams(contentViewLayoutParams);

                ViewGroup.MarginLayoutParams actionBarLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.actionBar.getLayoutParams();
                actionBarLayoutParams.height = topMargin;
                mBinding.actionBar.setLayoutParams(actionBarLayoutParams);
                mBinding.actionBar.setBackgroundColor(Color.WHITE);
                if (mBinding.actionBar.getPaddingTop() != statusBarHeight) {
                    mBinding.actionBar.setPadding(0, statusBarHeight, 0, 0);
                }

                mBinding.btnBack.setBackgroundTintList(null);
                mBinding.btnFullScreen.setBackgroundTintList(null);
                if (mShowSearchBoxEnabled) {
                    mBinding.searchBoxView.setStyle(0x80000000, 0xFFF0F0F0);
                }
            }
        }
    }

    /**
     * Every ACTION_DOWN on this view records the time and cancels both pending auto-play steps,
     * then the event is dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchTime = SystemClock.elapsedRealtime();
            mHandler.removeCallbacks(mAutoPlayNextVideoRunnable);
            mHandler.removeCallbacks(mAutoPlayNextVideoRunnable2);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param channelBean         栏目
     * @param newsBean            当前新闻
     * @param relationCallback    回调
     */
    @MainThread
    public void getRelationFromSer(ChannelBean channelBean, IBaseNews newsBean, int page, ArgRunnable<Result2<RelatedDataBean>> relationCallback) {
        // Fetches one related page of 10 items for the given news and hands a Result2 to
        // relationCallback. The onError shown here always reports UNKNOWN, whatever the error info
        // says.
        DebugLogUtil.d(TAG, "getRelationFromSer");
        RequestTag requestTag = RequestTag.create();
        requestTag.setSignatureAuthRetryCount(com.smart.system.infostream.network.Utils.getSignatureAuthFailedRetryCount());
        ApiClient.enqueue(Service.INSTANCE.getRelation(
                newsBean.getId(),
                newsBean.getNewsType(),
                page,
                10,
                newsBean.getCpId(),
                newsBean.getCpChannelId(),
                Constants.getRelationBaseQuery(null, newsBean.getChannelId()),
                requestTag
        ), new ApiCallback<InfoRelationResponse>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ArgRunnable.call(relationCallback, new Result2<>(null, ErrorCodes.UNKNOWN));
            }

            @Override
            public void onSuccess(InfoRelationResponse api) {
                // A null body is turned into an error, and the base loader shows its error page
                // for any error.
                if (api == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                    return;
                }

                // A no-data response counts as success with a null list and the no-data flag set,
                // and it keeps hasMore from the response.
                if (api.isNoData()) {
                    ArgRunnable.call(relationCallback, new Result2<>(new RelatedDataBean(null, api.hasMore(), true), ErrorCodes.SUCCESS));
                    return;
                }

                if (!api.isSuccessful()) {
                    onError(ErrorCodes.createError100(api.getCode()));
                    return;
                }

                // The cipher text is parsed once and attached to every mapped item.
                CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(api.getSecretKey(), api.getCiphertext());
                List<InfoStreamNewsBean> newsBeanList = CommonUtils2.mapList(api.getData(), apiBean -> {
                    InfoStreamNewsBean infoStreamNewsBean = InfoNewsUtils.newInfoStreamNewsBean(apiBean, channelBean, false);
                    infoStreamNewsBean.setCiphertextBean(ciphertextBean);
                    return infoStreamNewsBean;
                });
                // Emptiness is checked before filtering, so a response whose items are all invalid
                // still reaches the SUCCESS path even though filterNotValid then leaves no news.
                if (!CommonUtils2.isEmpty(newsBeanList)) {
                    InfoNewsUtils.filterNotValid(newsBeanList);
                    String placeId = String.format("drawVideoRelated_list_%s_%s", newsBean.getCpSrc(), mPageParams.getFrom());
                    // Ad place items are inserted using the page's ad ids, the argument 2 and a
                    // place id such as "drawVideoRelated_list_a_b" for cpSrc "a" and from "b".
                    NewsPlaceUtils.addAdPlaceItems(newsBeanList, mPageParams.getAdIds(), 2, placeId);
                    ArgRunnable.call(relationCallback, new Result2<>(new RelatedDataBean(newsBeanList, api.hasMore(), false), ErrorCodes.SUCCESS));
                } else {
                    //如果返回的数据为空
                    if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
                        // An empty mapped list is reported as UNKNOWN with the server's hasMore,
                        // whether or not the network is available.
                        ArgRunnable.call(relationCallback, new Result2<>(new RelatedDataBean(null, api.hasMore(), false), ErrorCodes.UNKNOWN));
                    } else {
                        ArgRunnable.call(relationCallback, new Result2<>(new RelatedDataBean(null, api.hasMore(), false), ErrorCodes.UNKNOWN));
                    }
                }
            }
        });
    }

    /**
     * 处理返回键，总是消费该事件
     *
     * @return 是否已消费事件
     */
    public boolean onBackPressed() {
        // Hands the current video to the callback and returns true even when no callback is set,
        // so the event counts as consumed in every case.
        if (mPageParams.getRelatedWidgetCallback() != null) {
            mPageParams.getRelatedWidgetCallback().onClickBack(mCurPlayingVideoNews);
        }
        return true;
    }

    /**
     * The back and full-screen buttons both hand the current video to the page callback; without a
     * callback nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            if (mPageParams.getRelatedWidgetCallback() != null) {
                mPageParams.getRelatedWidgetCallback().onClickBack(mCurPlayingVideoNews);
            }
        } else if (v == mBinding.btnFullScreen) {
            if (mPageParams.getRelatedWidgetCallback() != null) {
                mPageParams.getRelatedWidgetCallback().onClickStartDrawVideo(mCurPlayingVideoNews);
            }
        }
    }

    /**
     * Sets up the list before the player, because player setup uses the adapter. It then seeds the
     * adapter data with the entry news, sets the title area with the title ad allowed, and starts
     * the first related request; the entry video itself is not restarted here.
     */
    public void onCreate() {
        mRecyclerView = mBinding.recyclerView;
        IBaseNews newsBean = mPageParams.getFirstBaseNews();
        initRecyclerView();
        initVideoPlayerView();
        mAdapterData = new RelatedVideoAdapterData(newsBean);
        mRecyclerViewAdapter.setData(mAdapterData);

        //设置标题区域
        updateCurBaseNews(mPageParams.getFirstBaseNews(), true);

        loadBaseRelatedNews(mAdapterData.getNewsBean());

        if (mShowSearchBoxEnabled) {
            PrireRaStatsUtils.search_box_exp(getActivity(), "detailPage");
        }

        // Swipe-to-full-screen is wired only if it is enabled at this point; canDrag re-checks the
        // config on each drag, so a later change can disable dragging.
        boolean isSwipeToggleFullScreenEnabled = InfoConfigModel.getConfigBean().isSwipeToggleFullScreenEnabled();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "initDrawWidget isSwipeToggleFullScreenEnabled:%s", isSwipeToggleFullScreenEnabled);
        }

        if (isSwipeToggleFullScreenEnabled) {
            mBinding.contentView.setPullDownEnabled(true);
            mBinding.contentView.setViewDragCallback(new InfoViewDragHelper.Callback() {
                @Override
                public boolean canDrag() {
                    // Dragging is allowed only when the list is at its top, that is, when it
                    // cannot scroll further up.
                    return InfoConfigModel.getConfigBean().isSwipeToggleFullScreenEnabled() && !mRecyclerView.canScrollVertically(-1);
                }

                @Override
                public void onDragStart() {

                }

                @Override
                public void onDragEnd(float deltaX, float deltaY, Runnable onDismissCallback) {
                    // Ending a drag hands the current video to the full-screen draw video
                    // callback.
                    if (mPageParams.getRelatedWidgetCallback() != null) {
                        mPageParams.getRelatedWidgetCallback().onClickStartDrawVideo(mCurPlayingVideoNews);
                    }
                }

                @Override
                public void onDragging(float deltaX, float deltaY) {
                    super.onDragging(deltaX, deltaY);
                }
            });
        }
    }

    public void onDestroy() {
        // Removing the listener keeps the shared player from calling back into this destroyed
        // view.
        mVideoView.removeOnStateChangeListener(mOnStateChangeListener);
        mMainHandler.removeCallbacksAndMessages(null);
        mNewsCardParams.getAdSdkViewCache().destroy();
    }

    /**
     * Cancels pending auto-play. A preparing or prepared video is released and a playing one
     * paused, and both are marked for onResume.
     */
    public void onPause() {
        DebugLogUtil.d(TAG, "onPause");
        mRecyclerView.onPause();
        mHandler.removeCallbacks(mAutoPlayNextVideoRunnable);
        mHandler.removeCallbacks(mAutoPlayNextVideoRunnable2);
        if (mCurPlayingVideoNews != null) {
            int playState = mVideoView.getCurrentPlayState();
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onPause 视频详情页播放器(%s) playState:%s", Integer.toHexString(mVideoView.hashCode()), Utils.playState2str(playState));
            }
            // A preparing or prepared video is released and a playing one is paused with reason
            // "activityPaused". Both mark the video for resuming, and any other state leaves the
            // flag as it was. Pending auto-play was cancelled above, so it cannot start while
            // paused.
            if (playState == BaseVideoView.STATE_PREPARING || playState == BaseVideoView.STATE_PREPARED) {
                mVideoView.release();
                mCanPlayWhenResume = true;
            } else if (playState == BaseVideoView.STATE_PLAYING) {
                CustomMap extras = new CustomMap();
                extras.putValue("reasonForPausingPlayback", "activityPaused");
                mVideoView.pause(extras);
                mCanPlayWhenResume = true;
            }
        }
    }

    /**
     * Resumes the player only if onPause marked it; the mark is cleared even when there is no
     * current video.
     */
    public void onResume() {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onResume mCanPlayWhenResume:" + mCanPlayWhenResume);
        }
        mRecyclerView.onResume();
        if (mCanPlayWhenResume) {
            if (mCurPlayingVideoNews != null) {
                int playState = mVideoView.getCurrentPlayState();
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onResume 视频详情页播放器(%s) playState:%s", Integer.toHexString(mVideoView.hashCode()), Utils.playState2str(playState));
                }
                mVideoView.resume();
            }
            mCanPlayWhenResume = false;
        }
    }

    /**
     * Tracks a running scroll offset by summing dy. It pauses the player when the list is scrolled
     * far enough and, in portrait mode, switches the action bar between transparent and white.
     */
    private class RecyclerViewOnScrollListenerImpl extends RecyclerView.OnScrollListener {
        private int mScrollY = 0;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Checked only when scrolling stops with the player inside the list; a pinned player
            // stays visible, so it is not paused.
            if (!mVideoPlayerStickyOnTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
                int playerHeight = mVideoView.getMeasuredHeight();
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onScrollStateChanged scrollY[%d], videoPlayerHeight[%d]", mScrollY, playerHeight);
                }
                if (playerHeight > 0) {
                    // Example: a 608 px player pauses once mScrollY exceeds 304 px. A zero
                    // measured height, as before layout, skips the check.
                    if (mScrollY > playerHeight * 0.5f) {
                        mVideoView.pause(null);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The offset is a sum of deltas rather than a value read from the list, so it has to
            // be reset whenever the data is replaced, as the list click does.
            mScrollY = mScrollY + dy;

            if (mPortVideoUiMode != null && mPortVideoUiMode) {
                int videoPlayerHeight = mVideoView.getHeight();
                int actionBarHeight = mBinding.actionBar.getHeight();

                if (videoPlayerHeight > 0 && actionBarHeight > 0) {
                    boolean showActionBarBackground = false;
                    // Example: with a 1080 px player and a 216 px action bar, the bar turns white
                    // at mScrollY 864, which is when the bar would cover the rest of the player.
                    if (mScrollY >= videoPlayerHeight - actionBarHeight) {
                        showActionBarBackground = true;
                    }
                    // Styles change only on a transition, so the immersion bar is not
                    // reinitialised on every scroll frame.
                    if (mActionBarShowBackground == null || mActionBarShowBackground != showActionBarBackground) {
                        mActionBarShowBackground = showActionBarBackground;
                        if (showActionBarBackground) {
                            mBinding.actionBar.setBackgroundColor(Color.WHITE);
                            mBinding.btnBack.setBackgroundTintList(null);
                            mBinding.btnFullScreen.setBackgroundTintList(null);
                            if (mShowSearchBoxEnabled) {
                                mBinding.searchBoxView.setStyle(0x80000000, 0xFFF0F0F0);
                            }

                            ImmersionBar immersionBar = ImmersionBar.with(getActivity());
                            immersionBar.statusBarDarkFont(true);
                            immersionBar.navigationBarColorInt(Color.WHITE);
                            immersionBar.init();
                        } else {
                            mBinding.actionBar.setBackgroundColor(Color.TRANSPARENT);
                            mBinding.btnBack.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                            mBinding.btnFullScreen.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                            if (mShowSearchBoxEnabled) {
                                mBinding.searchBoxView.setStyle(0x80FFFFFF, 0x1AFFFFFF);
                            }

                            ImmersionBar immersionBar = ImmersionBar.with(getActivity());
                            immersionBar.statusBarDarkFont(false);
                            immersionBar.navigationBarColorInt(Color.WHITE);
                            immersionBar.init();
                        }
                    }
                }
            }
        }

        /**
         * Called after a list click replaces the data and scrolls to the top, so the offset
         * matches the new content.
         */
        public void setScrollY(int scrollY) {
            mScrollY = scrollY;
        }
    }
}
