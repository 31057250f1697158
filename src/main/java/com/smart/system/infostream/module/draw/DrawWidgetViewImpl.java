/*
 * Shows a full-screen vertical video pager that grows out of an entry player view, plays every
 * page through one shared VideoPlayerView, and can switch to a related-recommendation page and
 * back. Entry runs processEnterStart, which moves the caller's player into the enter holder and
 * seeds ViewPager2Data and the adapter, then an enter animation or drag that ends in
 * processEnterEnd. Exit runs processExitStart, then an exit animation or drag, then
 * processExitEnd, which puts the player back in its old parent and resets the data. Items come
 * from the params' DrawContentProvider when one is set, otherwise from the draw-video API through
 * fetchVideoList, and mIsLoadingData keeps base loads and load-more from overlapping. onCreate
 * must run before the lifecycle, touch and enter methods, because it builds mVideoView, mViewPager
 * and the adapter that they all use.
 */
package com.smart.system.infostream.module.draw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaDrawWidgetViewBinding;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.module.draw.adapter.BaseViewPager2ViewHolder;
import com.smart.system.infostream.module.draw.adapter.DrawVideoEnterViewHolder;
import com.smart.system.infostream.module.draw.adapter.DrawViewPagerAdapter;
import com.smart.system.infostream.module.draw.helper.RenderViewFactory;
import com.smart.system.infostream.module.draw.helper.ViewPager2PagerSnapHelper;
import com.smart.system.infostream.module.draw.related.RelatedWidgetCallback;
import com.smart.system.infostream.module.draw.related.RelatedWidgetParams;
import com.smart.system.infostream.module.draw.related.RelatedWidgetView;
import com.smart.system.infostream.module.draw.view.DrawVideoItemControllerView;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.widget.InfoViewDragHelper;
import com.smart.system.videoplayer.videoplayer.controller.GestureVideoController;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;
import com.smart.system.videoplayer.videoplayer.player.PlayerBehaviorAnalysis;

import custom.androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// 视频沉浸页
public class DrawWidgetViewImpl extends FrameLayout implements View.OnClickListener, IDrawWidgetView {
    static final String TAG = "DrawWidgetView";
    /**
     * Supplies the config bean, optional data provider, root news and every behaviour flag read
     * below; it is fixed at construction.
     */
    private DrawWidgetParams mDrawWidgetParams;

    private PrireRaDrawWidgetViewBinding mBinding;
    /**
     * May stay null; each use below checks for null first. It is set through
     * setDrawWidgetViewCallback.
     */
    private DrawWidgetViewCallback mDrawWidgetViewCallback;
    /**
     * Non-null only while the related page is on screen: processEnterRelatedPage sets it and
     * onClickStartDrawVideo clears it. onBackPressed, onResume, onPause and onDestroy forward to
     * it while it is set.
     */
    private RelatedWidgetView mRelatedWidget; // 相关推荐
    private DrawViewPagerAdapter mDrawViewPagerAdapter;
    /**
     * True only when the global config and these params both allow a search box. It is decided
     * once here, so later config changes have no effect on this view.
     */
    private final boolean mShowSearchBoxEnabled;

    public DrawWidgetViewImpl(@NonNull Context context, final DrawWidgetParams drawWidgetParams) {
        super(context);

        // Inflating with this as the parent attaches the layout straight into this FrameLayout.
        // The pager and player are not built here; onCreate builds them.
        mBinding = PrireRaDrawWidgetViewBinding.inflate(LayoutInflater.from(context), this);
        mDrawWidgetParams = drawWidgetParams;

        final DrawWidgetConfigBean drawWidgetConfigBean = mDrawWidgetParams.getDrawWidgetConfigBean();
        // Field initializers such as handler and mRelatedWidgetCallback have already run by this
        // point (after super), so they are ready before the body continues.
        mViewPager2Data = new ViewPager2Data(drawWidgetConfigBean);

        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnBack.setVisibility(drawWidgetConfigBean.isShowBackButton() ? View.VISIBLE : View.GONE);

        mShowSearchBoxEnabled = InfoStreamManager.getConfig().isShowSearchBoxEnabled() && mDrawWidgetParams.isSupportSearchBox();
        if (mShowSearchBoxEnabled) {
            mBinding.searchBoxView.setSearchBoxPosId("drawVideo");
            // Three ARGB colours are passed: two half-opaque whites and one white at about 10%
            // opacity.
            mBinding.searchBoxView.setStyle(0x80FFFFFF, 0x1AFFFFFF, 0x80FFFFFF);
        }

        int statusBarHeight = DataCache.getStatusBarHeight(getContext());
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.smart_info_actionBarHeight);
        ViewGroup.MarginLayoutParams actionBarLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.actionBar.getLayoutParams();
        // The action bar extends under the status bar, and the top padding pushes its content
        // below it. Example: a 24 px status bar and a 48 px bar height give a 72 px bar with 24 px
        // top padding.
        actionBarLayoutParams.height = actionBarHeight + statusBarHeight;
        mBinding.actionBar.setLayoutParams(actionBarLayoutParams);
        mBinding.actionBar.setPadding(0, statusBarHeight, 0, 0);
        DrawableCreater creater = DrawableCreater.create(context);
        // Draws a top-to-bottom fade from translucent black to fully transparent behind the action
        // bar.
        creater.setGradientColors(new int[]{0x9c000000, 0x00000000});
        creater.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        creater.applyTo(mBinding.actionBar);

        // The drag helper is created only in view-impl mode with load-more off and swipe enabled.
        // Otherwise mViewDragHelper stays null, and the touch overrides fall back to the default
        // handling.
        if (drawWidgetParams.isUseViewImpl() && !drawWidgetParams.isLoadMoreEnabled() && mDrawWidgetParams.isSwipeEnterOrExitEnabled()) {
            mViewDragHelper = InfoViewDragHelper.create(this, 4, new InfoViewDragHelper.Callback() {
                @Override
                public boolean canDrag() {
                    // Checked again on each drag, so a drag cannot start while an enter or exit
                    // animation is running.
                    return !drawWidgetParams.isLoadMoreEnabled() && mDrawWidgetParams.isSwipeEnterOrExitEnabled() && !mIsEnterOrExitAnimRunning;
                }

                @Override
                public void onDragStart() {
                    // A drag exit starts the same way as a click exit: mIsShowing drops to false
                    // and onExitStart fires before the finger is lifted.
                    processDragExitStart();
                }

                @Override
                public void onDragging(float ry, float velocityY) {
                    super.onDragging(ry, velocityY);
                    processExitDragging(ry, velocityY);
                }

                @Override
                public void onDragEnd(float distanceY, float velocityY, Runnable endAction) {
                    super.onDragEnd(distanceY, velocityY, endAction);
                    processExitDragEnd(distanceY, velocityY, endAction);
                }
            });
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // The debug strip appears only when logcat logging is on; its button dumps this view's
            // tree to the log.
            mBinding.debugLayput.setVisibility(View.VISIBLE);
            mBinding.btnCheckLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils3.printViewsTree(TAG, DrawWidgetViewImpl.this);
                }
            });
        }
    }

    private ViewPager2 mViewPager;
    private RecyclerView mViewPagerImpl;
    private VideoPlayerView mVideoView;
    /**
     * Stays -1 until the first onPageSelected. onBackPressed skips the holder lookup while it is
     * -1, and the exit paths animate only when it is 0, the entry page.
     */
    private int mViewPageCurPosition = -1; // 记录当前位置，-1为初始状态
    /**
     * Shared by loadBaseData and loadMoreData. It is set before a request goes out and cleared
     * only inside that request's callback.
     */
    private boolean mIsLoadingData = false; // 是否正在加载数据

    /**
     * Holds the wrapped item list that backs the adapter. processExitEnd replaces it with a new
     * instance, so each entry starts from fresh data.
     */
    private ViewPager2Data mViewPager2Data;

    /// 拉取视频列表
    private void fetchVideoList(String reqVideoDoScene, ArgRunnable<DrawWidgetLoadMoreResult> callback) {
        // Builds the query from the scene and the config's cp ids, then sends an HTTPS request
        // with the configured signature-retry count. On success each InfoNewsApiBean becomes an
        // InfoStreamNewsBean, and all of them share one CiphertextBean parsed from the response;
        // the callback then gets (success=true, hasMore, list). A null response and a
        // non-successful one both go through onError.
        final DrawWidgetConfigBean drawWidgetConfigBean = mDrawWidgetParams.getDrawWidgetConfigBean();
        final Map<String, String> queryParam = Constants.getDrawVideoBaseQuery(reqVideoDoScene, drawWidgetConfigBean.getCpId(), null,
                drawWidgetConfigBean.getCpChannelId());
        RequestTag requestTag = RequestTag.create();
        requestTag.setHttps(true);
        requestTag.setSignatureAuthRetryCount(com.smart.system.infostream.network.Utils.getSignatureAuthFailedRetryCount());
        ApiClient.enqueue(Service.INSTANCE.getDrawVideo(queryParam, requestTag), new ApiCallback<InfoStreamListResponse>() {
            @Override
            public void onSuccess(InfoStreamListResponse response) {
                // A null body is reported as JSON_OBJ_NULL, so the caller sees the same failure
                // result as for a network error.
                if (response == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                    return;
                }

                if (response.isSuccessful()) {
                    // Parsed once for each response; the same instance is attached to every bean
                    // in the list.
                    final CiphertextBean ciphertextBean = InfoNewsUtils.parseCipherText(response.getSecretKey(), response.getCiphertext());
                    List<InfoNewsApiBean> srcDataList = response.getData();
                    List<InfoStreamNewsBean> outDataList = CommonUtils.map(srcDataList, (InfoNewsApiBean baseNewsLocal) -> {
                        InfoStreamNewsBean newsBeanFromApi = InfoNewsUtils.newInfoStreamNewsBean(
                                baseNewsLocal, null, drawWidgetConfigBean.getCpId(), drawWidgetConfigBean.getCpChannelId(), null);
                        newsBeanFromApi.setCiphertextBean(ciphertextBean);
                        return newsBeanFromApi;
                    });
                    DrawWidgetLoadMoreResult loadMoreResult = new DrawWidgetLoadMoreResult(true, response.hasMore(), outDataList);
                    ArgRunnable.call(callback, loadMoreResult);
                } else {
                    // this.onError calls the anonymous callback's own onError, so a server error
                    // code reaches the caller the same way as a transport error.
                    this.onError(ErrorCodes.createError100(response.code));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failure reports hasMore=true with null data. loadMoreData then calls
                // finishLoadMore(0, false, false), so the footer is not marked as having no more
                // data and the user can pull again.
                DrawWidgetLoadMoreResult loadMoreResult = new DrawWidgetLoadMoreResult(false, true, null);
                ArgRunnable.call(callback, loadMoreResult);
            }
        });
    }

    /// 相关推荐组件回调
    private final RelatedWidgetCallback mRelatedWidgetCallback = new RelatedWidgetCallback() {
        // Back on the related page is handled like choosing the item passed in. When that item is
        // the original entry item, this returns to the pager unchanged.
        @Override
        public void onClickBack(IBaseNews baseNews) {
            onClickStartDrawVideo(baseNews);
        }

        @Override
        public void onClickStartDrawVideo(final IBaseNews newBaseNews) {
            // Guards against a second call once the related page has been dismissed, for example a
            // double tap.
            if (mRelatedWidget == null) {
                return;
            }
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onClickStartDrawVideo curBaseNews:%s", newBaseNews);
            }
            // Copies the widget and player into locals, then clears mRelatedWidget before the
            // asynchronous work. From here on, back presses and lifecycle calls no longer go to
            // the widget that is closing.
            final RelatedWidgetView relatedWidgetView = mRelatedWidget;
            final VideoPlayerView videoPlayerView = relatedVideoPlayerView;
            mRelatedWidget = null;
            // The context is cast to Activity, so this view must be hosted by an Activity. It
            // restores light status-bar text and a black navigation bar for the pager.
            ImmersionBar immersionBar = ImmersionBar.with((Activity) getContext());
            immersionBar.statusBarDarkFont(false);
            immersionBar.navigationBarColorInt(Color.BLACK);
            immersionBar.init();
            // Undoes what processEnterRelatedPage did to the shared player: drops the sticky-top
            // control, switches the pause and complete views back to the rollAd_ ids and releases
            // their ads, and restores single-tap action 2 with long-press fast-forward, the same
            // settings initVideoView applies.
            mVideoView.removeControlComponents(mVideoView.getVodControlView()
                    .setStickyOnTopEnable(false));
            mVideoView.getPauseView()
                    .setAdPosIdFirstParagraphString("rollAd_pause")
                    .releaseAdIfNeed("退出DrawVideoDetailPage");
            mVideoView.getCompleteView()
                    .setAdPosIdFirstParagraphString("rollAd_complete")
                    .releaseAdIfNeed("退出DrawVideoDetailPage");
            GestureVideoController videoController = mVideoView.getStandardVideoController();
            videoController.setSingleTapAction(2);
            videoController.setLongPressFastForwardEnabled(true);

            // 在相关推荐界面初始启动，原始大的视频组件，回到视频沉浸页
            if (mBaseNewsFirst == newBaseNews) {
                // Identity check against the entry item. The saved player goes back into the
                // parent it had when the related page opened, full-size, and only after that is
                // the related widget removed and destroyed.
                ViewUtils3.removeFromParent(videoPlayerView);
                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoPlayerViewParent.addView(videoPlayerView, lp);
                ViewUtils3.removeAllViews(mBinding.relatedContainer);
                relatedWidgetView.onDestroy();
                // Balances the adapter onPause issued in processEnterRelatedPage.
                mDrawViewPagerAdapter.onResume(); // resume
            } else { // startDrawVideo方式
                // Any other item is inserted just after the page that opened the related view.
                // Example: entered from page 3, the new item goes in at 4 in both ViewPager2Data
                // and the adapter, and the pager then scrolls there.
                final long startTime = System.currentTimeMillis();
                final int nextPosition = curBaseNews4VideoPosition + 1;
                // 添加到数据
                mViewPager2Data.addBaseNews(newBaseNews, nextPosition);
                mDrawViewPagerAdapter.addData(newBaseNews, nextPosition);
                // The related widget is removed only after the pager has shown the new page, so
                // the screen is never empty between the two.
                setViewPagerCurrentItemSafely(nextPosition, newBaseNews, new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG, "onClickStartDrawVideo 耗时:%d", (System.currentTimeMillis() - startTime));
                        ViewUtils3.removeAllViews(mBinding.relatedContainer);
                        relatedWidgetView.onDestroy();
                        mDrawViewPagerAdapter.onResume(); // resume
                    }
                });
            }
        }
    };
    /**
     * Set in processEnterRelatedPage and read when returning to the entry item.
     */
    private ViewGroup videoPlayerViewParent; // videoPlayerView父容器
    private VideoPlayerView relatedVideoPlayerView; // 进入相关推荐时的videoPlayerView
    /**
     * Adapter position of the page whose related action was clicked; onClickStartDrawVideo inserts
     * new items right after it.
     */
    private int curBaseNews4VideoPosition;
    private IBaseNews mBaseNewsFirst; // 入口数据IBaseNews

    /// 进入相关推荐全屏页
    private void processEnterRelatedPage(final IBaseNews baseNewsFirst, final VideoPlayerView videoPlayerView, final int curBaseNews4VideoPosition) {
        // Records the entry item, player and player parent, builds RelatedWidgetParams from the
        // config ad ids plus the query parameters of the item's custom intent, and shows a new
        // RelatedWidgetView in relatedContainer. It then switches the shared player into
        // related-page mode. onClickStartDrawVideo reverses each of these steps.
        final DrawWidgetConfigBean drawWidgetConfigBean = mDrawWidgetParams.getDrawWidgetConfigBean();
        this.mBaseNewsFirst = baseNewsFirst;
        this.curBaseNews4VideoPosition = curBaseNews4VideoPosition;
        this.relatedVideoPlayerView = videoPlayerView;
        // The parent is captured here so that the player can be put back into it when the user
        // returns to the entry item.
        videoPlayerViewParent = (ViewGroup) videoPlayerView.getParent();
        RelatedWidgetParams relatedWidgetParams = new RelatedWidgetParams()
                .setFirstBaseNews(baseNewsFirst)
                .setEnterVideoPlayerView(videoPlayerView)
                .setTitleAdId(drawWidgetConfigBean.getRelatedTitleAdId())
                .setRollAdId(drawWidgetConfigBean.getRollAdId())
                .setListAdId(drawWidgetConfigBean.getRelatedListAdId())
                .setAdIds(com.smart.system.commonlib.CommonUtils2.getQueryParameters(baseNewsFirst.getCustomIntent()))
                .setRelatedWidgetCallback(mRelatedWidgetCallback);

        // 相关推荐
        RelatedWidgetView relatedWidgetView = new RelatedWidgetView(getContext(), relatedWidgetParams);
        // onCreate runs before the widget is attached, and its onDestroy is called by whichever
        // path tears it down.
        relatedWidgetView.onCreate();

        mRelatedWidget = relatedWidgetView;
        // Paused so the pager's pages stop while the related page covers them;
        // onClickStartDrawVideo resumes it.
        mDrawViewPagerAdapter.onPause(); // pause

        // Clears relatedContainer first, so at most one related widget is ever shown.
        ViewUtils3.removeAllViews(mBinding.relatedContainer);
        mBinding.relatedContainer.addView(relatedWidgetView);
        mVideoView.addControlComponent(true, mVideoView.getVodControlView()
                .setStickyOnTopEnable(true)); // 显示常驻顶部
        // Switches the pause and complete views to the related-page ad ids and releases any ad
        // loaded under the pager ids.
        mVideoView.getPauseView()
                .setAdPosIdFirstParagraphString("drawVideoRelatedRollAdPause")
                .releaseAdIfNeed("进入DrawVideoDetailPage");
        mVideoView.getCompleteView()
                .setAdPosIdFirstParagraphString("drawVideoRelatedRollAdComplete")
                .releaseAdIfNeed("进入DrawVideoDetailPage");
        GestureVideoController videoController = mVideoView.getStandardVideoController();
        // Related-page tap and long-press settings; every path back to the pager restores action 2
        // and long-press enabled.
        videoController.setSingleTapAction(1);
        videoController.setLongPressFastForwardEnabled(false);
    }

    /**
     * The caller's player, moved into the enter holder during entry; processExitEnd returns it to
     * mEnterVideoPlayerViewParent.
     */
    private VideoPlayerView mEnterVideoPlayerView; // 用于保存入口视频控件

    /**
     * Creates the single looping player that the adapter shares across pages. It must run before
     * initViewPager, because the adapter's constructor takes mVideoView.
     */
    private void initVideoView() {
        mVideoView = new VideoPlayerView(getContext());
        mVideoView.setId("viewPager");
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(RenderViewFactory.create());
        // One listener for the whole life of this view; it filters events by the data source's
        // extras rather than by the player.
        mVideoView.addOnStateChangeListener(new OnStateChangeListenerImpl());
        mVideoView.setDrawWidgetConfigBean(mDrawWidgetParams.getDrawWidgetConfigBean());
        mVideoView.removeControlComponents(mVideoView.getVodControlView()
                .setStickyOnTopEnable(false));
        mVideoView.getPauseView()
                .setAdPosIdFirstParagraphString("rollAd_pause");
        mVideoView.getCompleteView()
                .setAdPosIdFirstParagraphString("rollAd_complete");

        GestureVideoController videoController = mVideoView.getStandardVideoController();
        videoController.setSingleTapAction(2);
        videoController.setLongPressFastForwardEnabled(true);
    }

    /**
     * Makes full_video_play fire at most once per view instance. Both the state listener and
     * processEnterStart set it, and nothing in this class resets it.
     */
    private boolean mFistVideoPlayStated = false; // 标识是否播放过第一个视频

    private class OnStateChangeListenerImpl implements BaseVideoView.OnStateChangeListener {
        /**
         * Blocks only immediate repeats of the same position. Example: visiting pages 1, 2, 1
         * reports three times, because the last position changes from 1 to 2 before returning to
         * 1.
         */
        private int mLastStatPlayDrawPosition = -1; // 只统计一次

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(DataSource dataSource, int oldState, int newState) {
            // The data source tag is the news item, and its extras carry the page scene and
            // positions used below.
            final IBaseNews baseNews = (IBaseNews) dataSource.getTag();
            Map<String, Object> extras = dataSource.getExtras();
            String videoPageName = CommonUtils.getValue(extras, "pageScene", String.class, null);
            // The shared player also plays on the related page; only sources tagged pageScene
            // "drawVideo" are counted here, and a missing key returns early.
            if (!"drawVideo".equals(videoPageName)) { // 仅处理沉浸页相关
                return;
            }
            // Missing extras default to -1 for the adapter position and 0 for from and to, so a
            // source without positions counts as neither page 0 nor a later page.
            int adapterPosition = CommonUtils.getValue(extras, "adapterPosition", Integer.class, -1);
            int fromPosition = CommonUtils.getValue(extras, "fromPosition", Integer.class, 0);
            int toPosition = CommonUtils.getValue(extras, "toPosition", Integer.class, 0);
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onPlayStateChanged adapterPosition[%d] %s-->%s, from[%d]-->to[%d] %s",
                        adapterPosition,
                        com.smart.system.videoplayer.videoplayer.util.Utils.playState2str(oldState),
                        com.smart.system.videoplayer.videoplayer.util.Utils.playState2str(newState),
                        fromPosition, toPosition,
                        baseNews != null ? baseNews.getTitle() : "null");
            }

            // The same 0→1 transition that the start report below uses.
            if (newState == 1 && oldState == 0
                    && baseNews != null) {
                // Page 0 is counted as full_video_play, at most once per view; pages above 0 are
                // counted as full_video_play_draw.
                if (adapterPosition == 0) {
                    if (!mFistVideoPlayStated) {
                        PrireRaStatsUtils.full_video_play(baseNews.getVideoOrientation(),
                                mDrawWidgetParams.getDrawWidgetConfigBean().getFrom(), baseNews, mDrawWidgetParams.getDrawWidgetConfigBean().getChannelId());
                        mFistVideoPlayStated = true;
                    }
                } else if (adapterPosition > 0) {
                    if (mLastStatPlayDrawPosition != adapterPosition) {
                        mLastStatPlayDrawPosition = adapterPosition;
                        PrireRaStatsUtils.full_video_play_draw(baseNews.getVideoOrientation(),
                                mDrawWidgetParams.getDrawWidgetConfigBean().getFrom(), baseNews, mDrawWidgetParams.getDrawWidgetConfigBean().getChannelId());
                    }
                }
            }
            PlayerBehaviorAnalysis playerBehaviorAnalysis = dataSource.getPlayerBehaviorAnalysis();
            if (newState == 1 && oldState == 0 && baseNews != null) { // 开始播放
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onPlayStateChanged[开始播放 PREPARING] 位置[%d] title:%s",
                            (adapterPosition), (baseNews.getTitle()));
                }
                // Chooses the action string for the start report. The default is VideoPlayDrawLog.
                // On page 0 in click-to-enter mode, a forward or first move (from ≤ to) gives
                // VideoPlayLog, and a backward move gives VideoPlayAutoLog for non-portrait
                // videos. On other pages, non-portrait videos get VideoPlayAutoLog. Example:
                // scrolling back to a portrait video on page 0 keeps VideoPlayDrawLog.
                String url = "VideoPlayDrawLog";
                if (mDrawWidgetParams.isFirstItemClickToEnter() && adapterPosition == 0) {
                    if (fromPosition <= toPosition) { // 更新或第一个视频
                        url = "VideoPlayLog";
                    } else { // 回退
                        if (!baseNews.isPortraitVideo()) {
                            url = "VideoPlayAutoLog";
                        }
                    }
                } else {
                    if (!baseNews.isPortraitVideo()) {
                        url = "VideoPlayAutoLog";
                    }
                }
                // The root gid is the root item's cp news id, or null when the params have no root
                // item.
                MonitorReportManager.reportVStart(baseNews, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                        .setHuoshanVideoPlayAction(url)
                        .setRootGid(mDrawWidgetParams.getRootBaseNews() != null ? mDrawWidgetParams.getRootBaseNews().getCpNewsId() : null)
                );
            }
            // Any return to state 0 from states 1 to 4 counts as the end of play and is reported
            // once for each such transition.
            if (newState == 0
                    && (oldState == 3
                    || oldState == 4
                    || oldState == 1
                    || oldState == 2)
                    && baseNews != null) { // 终止播放
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onPlayStateChanged[终止播放] 位置[%d] title:%s, %s",
                            (adapterPosition), (baseNews.getTitle()), playerBehaviorAnalysis);
                }

                // Uses the same rules as the start report, with the Over strings in place of the
                // Play strings.
                String url = "VideoOverDrawLog";
                if (mDrawWidgetParams.isFirstItemClickToEnter() && adapterPosition == 0) {
                    if (fromPosition <= toPosition) { // 更新或第一个视频
                        url = "VideoOverLog";
                    } else { // 回退
                        if (!baseNews.isPortraitVideo()) {
                            url = "VideoOverAutoLog";
                        }
                    }
                } else {
                    if (!baseNews.isPortraitVideo()) {
                        url = "VideoOverAutoLog";
                    }
                }

                // The max play percent comes from total and max-played duration; the auto-play
                // field is fixed to VideoPlayLog and the end reason to "1".
                MonitorReportManager.reportVEnd(baseNews, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                        .setVideoMaxPlayPercent(UiUtils.getMaxPlayPercent(playerBehaviorAnalysis.getTotalDuration(), playerBehaviorAnalysis.getMaxPlayDuration()))
                        .setVideoRealPlayDuration(playerBehaviorAnalysis.getRealPlayDuration())
                        .setVideoPlayDuration(playerBehaviorAnalysis.getCurrentPlayDuration())
                        .setAutoPlayVideo("VideoPlayLog")
                        .setHuoshanVideoPlayAction(url)
                        .setVideoEndReason("1")
                );
            }
        }
    }

    /**
     * Sets up the footer (refresh off, load-more per params), a vertical ViewPager2 with the
     * custom snap helper, and the adapter built on the shared player. It then registers the
     * page-change logic that drives holders, the search box and load-more, plus the related-click
     * handler.
     */
    private void initViewPager() {
        mBinding.refreshLayout.setEnableRefresh(false);
        // The footer's load-more gesture calls the same loadMoreData that page selection triggers;
        // the mIsLoadingData guard there keeps the two from overlapping.
        mBinding.refreshLayout.setEnableLoadMore(mDrawWidgetParams.isLoadMoreEnabled());
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData("RefreshLayout_onLoadMore");
            }
        });

        if (DebugLogUtil.DEBUG) {
            mViewPager.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                    DebugLogUtil.d(TAG, "mViewPager onLayoutChange left[%s], top[%s], right[%s], bottom[%s], " +
                                    "oldLeft[%s], oldTop[%s], oldRight[%s], oldBottom[%s]",
                            left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                }
            });
        }
        mViewPager.setOrientation(RecyclerView.VERTICAL);
        mViewPager.setPagerSnapHelper(new ViewPager2PagerSnapHelper());
        // Keeps one page built on each side of the current page, which is why neighbours can be
        // found with getViewAtPosition.
        mViewPager.setOffscreenPageLimit(1);
        mDrawViewPagerAdapter = new DrawViewPagerAdapter(getContext(), mVideoView, mDrawWidgetParams.getDrawWidgetConfigBean());
        mViewPager.setAdapter(mDrawViewPagerAdapter);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // ViewPager2 holds its RecyclerView as its first child. This cast depends on that, and
        // later lookups and size updates use this reference.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
        mViewPagerImpl.setHasFixedSize(true);
        if (DebugLogUtil.DEBUG) {
            mViewPagerImpl.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                    DebugLogUtil.d(TAG, "RecyclerView onLayoutChange left[%s], top[%s], right[%s], bottom[%s], " +
                                    "oldLeft[%s], oldTop[%s], oldRight[%s], oldBottom[%s]",
                            left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                }
            });
        }

        mViewPagerImpl.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(-1);
                recyclerView.canScrollVertically(1);
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // The holder last reported as selected; it is told when it loses the selection.
            private BaseViewPager2ViewHolder<?> mCurrentViewHolder = null;
            // Captured when a drag starts (state 1, dragging) and compared in onPageScrolled.
            private int mCurItemWhenDragging;
            private boolean mIsReverseScroll; // 是否向上滚动

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // 滚动过程中判断是否向上滚动
                if (position != mCurItemWhenDragging) {
                    // ViewPager2 reports the topmost visible page, so dragging from page 3 toward
                    // 2 reports position 2, which is less than 3, and marks the scroll as reverse.
                    mIsReverseScroll = position < mCurItemWhenDragging;
                    DebugLogUtil.d(TAG, "onPageScrolled mIsReverseScroll[%s]", mIsReverseScroll);
                }
            }

            @Override
            public void onPageSelected(int positionCurrent) { // 触发方式：拖动确定滑到其它item，或直接scrollToItem到其它item
                super.onPageSelected(positionCurrent);

                // Read before mViewPageCurPosition is updated, so it still holds the page being
                // left, or -1 on the first selection.
                final int positionLast = mViewPageCurPosition;
                final int dataCount = mDrawViewPagerAdapter.getItemCount();

                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "onPageSelected lastPosition[%d] --> position[%d], AdapterDataCount[%d], 子View个数[%d]",
                            positionLast, positionCurrent, dataCount, mViewPagerImpl.getChildCount());
                }

                // Selecting the same position again skips the holder notifications but still runs
                // the load-more check below.
                if (positionLast != positionCurrent) {
                    mViewPageCurPosition = positionCurrent;

                    mDrawViewPagerAdapter.setViewPagerCurrentItem(positionCurrent);

                    BaseViewPager2ViewHolder<?> viewHolderLast = mCurrentViewHolder;
                    // The holder is taken from the view's tag. If the page's view is not laid out
                    // yet this is null, and that holder gets no selected call.
                    View viewCurrent = UiUtils.getViewAtPosition(mViewPagerImpl, positionCurrent);
                    final BaseViewPager2ViewHolder<?> viewHolderCurrent = viewCurrent != null ? (BaseViewPager2ViewHolder<?>) viewCurrent.getTag() : null;
                    mCurrentViewHolder = viewHolderCurrent;

                    if (DebugLogUtil.DEBUG) {
                        DebugLogUtil.d(TAG, "onPageSelected lastViewHolder:%s, curViewHolder:%s", viewHolderLast, viewHolderCurrent);
                    }

                    // The previous holder is told it lost the selection before the new one is told
                    // it gained it; both get the old and new positions.
                    if (viewHolderLast != null) {
                        viewHolderLast.processPageSelected(false, positionLast, positionCurrent);
                    }
                    if (viewHolderCurrent != null) {
                        viewHolderCurrent.processPageSelected(true, positionLast, positionCurrent);
                    }

                    // 遍历当前位置前后各两项
                    int start = positionCurrent - 2;
                    // Sends each nearby holder its offset from the current page, from -2 to +2,
                    // skipping negative indices. Example: current 1 gives i = 0..3 with offsets
                    // -1, 0, 1, 2.
                    int end = positionCurrent + 2;
                    for (int i = start; i <= end; i++) {
                        if (i >= 0) {
                            View view = UiUtils.getViewAtPosition(mViewPagerImpl, i);
                            if (view != null) {
                                BaseViewPager2ViewHolder<?> viewHolder = (BaseViewPager2ViewHolder<?>) view.getTag();
                                if (viewHolder != null) {
                                    viewHolder.processPageOffset("onPageSelected", (i - positionCurrent));
                                }
                            }
                        }
                    }

                    // News pages show the search box with that item's related words; any other
                    // item type clears the words and hides the box.
                    if (mShowSearchBoxEnabled) {
                        Object data = mViewPager2Data.getData(positionCurrent);
                        if (data instanceof IBaseNews) {
                            IBaseNews baseNews = (IBaseNews) data;
                            mBinding.searchBoxView.setVisibility(View.VISIBLE);
                            mBinding.searchBoxView.setWords(baseNews.getRelatedWords());
                        } else {
                            mBinding.searchBoxView.setWords(null);
                            mBinding.searchBoxView.setVisibility(View.GONE);
                        }
                    }
                }

                // Loads more once the current page is second-to-last or later, and only when there
                // are more than two items. Example: with 10 items, pages 8 and 9 trigger it, while
                // lists of one or two items never do.
                if (mDrawWidgetParams.isLoadMoreEnabled() && dataCount > 2) {
                    if (positionCurrent >= (dataCount - 1 - 1)) {
                        loadMoreData("slide<2");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "onPageScrollStateChanged state[%s], mIsReverseScroll[%s]", Utils.pageScrollStateToString(state), mIsReverseScroll);
                }
                // State 1 is ViewPager2's dragging state, so the drag start position is recorded
                // only for user drags, not for programmatic scrolls.
                if (state == 1) {
                    mCurItemWhenDragging = mViewPager.getCurrentItem();
                }
            }
        });

        mDrawViewPagerAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @Override
            public void onCustomEvent(String eventTag, View itemView, Object itemObject, int position, int subPosition, Map<String, Object> eventExtras) {
                super.onCustomEvent(eventTag, itemView, itemObject, position, subPosition, eventExtras);
                if ("clickRelated".equals(eventTag)) {
                    // Both extras must be present; a related click that lacks either is ignored.
                    final IBaseNews baseNews = CommonUtils.getValue(eventExtras, "baseNews", IBaseNews.class, null);
                    final VideoPlayerView videoPlayerView = CommonUtils.getValue(eventExtras, "videoPlayerView", VideoPlayerView.class, null);
                    if (baseNews != null && videoPlayerView != null) {
                        // Identity comparison with the root item, so an equal but distinct copy
                        // does not count as the root.
                        boolean isRootBaseNews = baseNews == mDrawWidgetParams.getRootBaseNews();
                        if (DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(TAG, "onCustomEvent 点击相关推荐内容, 是入口BaseNews:%s, baseNews:%s", isRootBaseNews, baseNews);
                        }
                        if (isRootBaseNews && mDrawWidgetParams.isFirstItemClickRelatedGoBack()) {
                            processClickExit();
                        } else {
                            // The clicked page's position is stored as curBaseNews4VideoPosition,
                            // where returning items are inserted after it.
                            processEnterRelatedPage(baseNews, videoPlayerView, position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Assumes portrait until the first configuration change says otherwise.
     */
    private int mCurActivityOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only on a real orientation change: the whole view is shown in portrait and set GONE
        // in any other orientation.
        if (newConfig.orientation != mCurActivityOrientation) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "onConfigurationChanged: Activity方向变化[%s] --> %s", toActivityOrientation(mCurActivityOrientation), toActivityOrientation(newConfig.orientation));
            }
            mCurActivityOrientation = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setVisibility(View.VISIBLE);
            } else {
                this.setVisibility(View.GONE);
            }
        }
    }

    private void loadBaseData(String callScene, String reqVideoDoScene) {
        // A second call while any load is in flight is dropped, including a retry tapped during a
        // load-more.
        if (mIsLoadingData) {
            DebugLogUtil.d(TAG, "loadBaseData[%s] 正在请求...", callScene);
            return;
        }
        mIsLoadingData = true;
        // The loading page stays up until the callback either hides it or replaces it with the
        // error page.
        mBinding.errorPage.showLoadingPage();
        DrawContentProvider dataProvider = mDrawWidgetParams.getDataProvider();
        // A DrawContentProvider from the params takes priority; without one, the base list comes
        // from the draw-video API using the given scene.
        if (dataProvider != null) {
            DebugLogUtil.d(TAG, "loadBaseData[%s] <start>", callScene);
            mIsLoadingData = true;
            dataProvider.loadBaseData(new ArgRunnable<DrawWidgetLoadMoreResult>() {
                @Override
                public void call(final DrawWidgetLoadMoreResult result) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "loadBaseData[%s] <end> %s", callScene, result);
                        DebugLogUtil.d(TAG, "loadBaseData[%s] 返回条数：%d", callScene, CommonUtils.size(result.getData()));
                    }
                    if (result.success) {
                        mBinding.errorPage.setGone();
                        final List<IBaseNews> baseNewsList = result.getData();
                        // addBaseNews returns the wrapped list, and the adapter receives that list
                        // rather than the raw news list.
                        final List wrapBaseNewsList = mViewPager2Data.addBaseNews(baseNewsList);
                        mDrawViewPagerAdapter.addData(wrapBaseNewsList);
                    } else {
                        // Retry calls loadBaseData again with the same scene. The flag is cleared
                        // below before any tap can occur, so the retry passes the guard.
                        mBinding.errorPage.showLoadErrorPage(new OnClickListener() {
                            @Override
                            public void onClick(View view) { // 重试加载
                                loadBaseData("loadErrRetry", reqVideoDoScene);
                            }
                        });
                    }

                    // Cleared on both success and failure; until this runs, both loadBaseData and
                    // loadMoreData are blocked.
                    mIsLoadingData = false;
                }
            });
        } else {
            fetchVideoList(reqVideoDoScene, new ArgRunnable<DrawWidgetLoadMoreResult>() {
                @Override
                public void call(final DrawWidgetLoadMoreResult result) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "loadBaseData[%s] <end> %s", callScene, result);
                        DebugLogUtil.d(TAG, "loadBaseData[%s] 返回条数：%d", callScene, CommonUtils.size(result.getData()));
                    }
                    if (result.success) {
                        mBinding.errorPage.setGone();
                        final List<IBaseNews> baseNewsList = result.getData();
                        final List wrapBaseNewsList = mViewPager2Data.addBaseNews(baseNewsList);
                        mDrawViewPagerAdapter.addData(wrapBaseNewsList);
                    } else {
                        mBinding.errorPage.showLoadErrorPage(new OnClickListener() {
                            @Override
                            public void onClick(View view) { // 重试加载
                                loadBaseData("loadErrRetry", reqVideoDoScene);
                            }
                        });
                    }

                    mIsLoadingData = false;
                }
            });
        }
    }

    private void loadMoreData(final String callScene) {
        // Load-more is refused outright when the params disable it, whatever triggered it (page
        // selection, footer or entry).
        if (!mDrawWidgetParams.isLoadMoreEnabled()) {
            DebugLogUtil.d(TAG, "loadMoreData[%s] 不支持加载更多", callScene);
            return;
        }
        if (mIsLoadingData) {
            DebugLogUtil.d(TAG, "loadMoreData[%s] 正在请求...", callScene);
            return;
        }
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "loadMoreData[%s] AdapterDataCount[%d], ViewPager.getCurrentItem[%d]",
                    callScene, mDrawViewPagerAdapter.getItemCount(), mViewPager.getCurrentItem());
        }
        // Uses the provider's loadMore when one exists; otherwise it calls the API with the fixed
        // "fullSwipeUp" scene, whereas the base load uses the config scene.
        DrawContentProvider dataProvider = mDrawWidgetParams.getDataProvider();
        if (dataProvider != null) {
            DebugLogUtil.d(TAG, "loadMoreData[%s] <start>", callScene);
            mIsLoadingData = true;
            dataProvider.loadMore(new ArgRunnable<DrawWidgetLoadMoreResult>() {
                @Override
                public void call(final DrawWidgetLoadMoreResult result) {
                    final List<IBaseNews> baseNewsList = result.getData();
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "loadMoreData[%s] <end> %s", callScene, result);
                        DebugLogUtil.d(TAG, "loadMoreData[%s] 返回条数：%d", callScene, CommonUtils.size(baseNewsList));
                    }

                    // Appends whatever came back, then closes the footer with no delay, passing
                    // success and noMoreData = !hasMore. Example: a success with hasMore=false
                    // shows the footer's no-more-data state.
                    final List wrapBaseNewsList = mViewPager2Data.addBaseNews(baseNewsList);
                    mDrawViewPagerAdapter.addData(wrapBaseNewsList);

                    // 结束加载刷新动画
                    mBinding.refreshLayout.finishLoadMore(0, result.success, !result.hasMore);
                    mBinding.refreshLayout.finishRefresh();

                    mIsLoadingData = false;
                }
            });
        } else {
            DebugLogUtil.d(TAG, "loadMoreData[%s] <start>", callScene);
            // Every API page after the first is requested with this scene.
            final String finalReqVideoDoScene = "fullSwipeUp";
            mIsLoadingData = true;
            fetchVideoList(finalReqVideoDoScene, new ArgRunnable<DrawWidgetLoadMoreResult>() {
                @Override
                public void call(DrawWidgetLoadMoreResult result) {
                    final List<IBaseNews> baseNewsList = result.getData();
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "loadMoreData[%s] <end> %s", callScene, result);
                        DebugLogUtil.d(TAG, "loadMoreData[%s] 返回条数：%d", callScene, CommonUtils.size(baseNewsList));
                    }

                    final List wrapBaseNewsList = mViewPager2Data.addBaseNews(baseNewsList);
                    mDrawViewPagerAdapter.addData(wrapBaseNewsList);

                    // 结束加载刷新动画
                    mBinding.refreshLayout.finishLoadMore(0, result.success, !result.hasMore);
                    mBinding.refreshLayout.finishRefresh();

                    mIsLoadingData = false;
                }
            });
        }
    }

    /**
     * 处理视图点击退出操作
     */
    private boolean processClickExit() {// 点击退出
        // Returns false when already hidden, so onBackPressed can fall through to the host, and
        // true while an animation runs, so that back press is swallowed.
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processClickExit isShowing[%s], isEnterOrExitAnimRunning[%s], mViewPageCurPosition[%d]",
                    isShowing(), isEnterOrExitAnimRunning(), mViewPageCurPosition);
        }
        if (!isShowing()) { // 已隐藏了
            return false;
        }
        if (isEnterOrExitAnimRunning()) {
            return true;
        }

        // Touch stays blocked after the exit; it is enabled again only by the next enter's
        // processEnterEnd.
        setTouchEnable(false);
        processExitStart();
        // Only page 0 holds the entry holder whose container can fly back, so it alone animates
        // for 300 ms; any other page exits at once with no animation.
        if (mViewPageCurPosition == 0) {
            final long duration = 300;
            startExitAnim(duration, new Runnable() {
                @Override
                public void run() {
                    processExitEnd();
                }
            });
        } else {
            processExitEnd();
        }

        return true;
    }

    /**
     * The first Rect is where the entry player was on screen and the second is where the pager's
     * landscape container lands. processEnterStart sets both, and every drag and exit calculation
     * reads them, so those methods need an entry first.
     */
    private Pair<Rect, Rect> mVideoViewLocation;
    private ViewGroup mEnterVideoPlayerViewParent;

    /**
     * 获取VideoPlayParent控件在屏幕中的位置
     */
    private Rect getVideoViewStartLocation(View videoPlayerView) {
        // PlayerContainerLandscape
        View videoPlayerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        // Uses the player's on-screen bounds while it is attached. Otherwise it places a rect the
        // size of the enter holder's landscape container just above this view's top edge. Example:
        // this view at y=0 with a 1080×608 container gives (0, -608, 1080, 0).
        Rect fromRect = new Rect();
        if (videoPlayerView.isAttachedToWindow()) {
            int[] videoPlayerLocation = new int[2];
            videoPlayerView.getLocationOnScreen(videoPlayerLocation);
            fromRect.set(videoPlayerLocation[0], videoPlayerLocation[1], videoPlayerLocation[0] + videoPlayerView.getMeasuredWidth(), videoPlayerLocation[1] + videoPlayerView.getMeasuredHeight());
        } else { // 未附加到窗口时，取本视图顶边之上的区域
            int[] videoPlayerLocation = new int[2];
            DrawWidgetViewImpl.this.getLocationOnScreen(videoPlayerLocation);
            fromRect.set(videoPlayerLocation[0], videoPlayerLocation[1] - videoPlayerContainerLandscape.getMeasuredHeight(),
                    videoPlayerLocation[0] + videoPlayerContainerLandscape.getMeasuredWidth(), videoPlayerLocation[1]);
        }

        return fromRect;
    }

    private Rect getVideoViewEndLocation() {
        // Requires a parent ViewGroup; the landing rect is measured from the parent's size and
        // screen position.
        ViewGroup parent = (ViewGroup) getParent();
        int wholeScreenHeight = parent.getMeasuredHeight();
        int wholeScreenWidth = parent.getMeasuredWidth();

        int[] videoPlayerLocation = new int[2];
        parent.getLocationOnScreen(videoPlayerLocation);
        // Places the top at 0.8 of the parent height divided by 2.8, with a 16:9 height. Example:
        // a 1080×2400 parent at (0,0) gives endy=685 and Rect(0, 685, 1080, 1292).
        float upHeight = (wholeScreenHeight - 0) / 2.8f;
        int endy = (int) (0 + upHeight * 0.8f);
        return new Rect(videoPlayerLocation[0], videoPlayerLocation[1] + endy,
                videoPlayerLocation[0] + wholeScreenWidth,
                (int) (videoPlayerLocation[1] + endy + wholeScreenWidth * 9 / 16f));
    }

    /**
     * Null unless the constructor's conditions held; the touch overrides check for that.
     */
    @Nullable
    private InfoViewDragHelper mViewDragHelper;
    /**
     * Read by dispatchTouchEvent and onTouchEvent, and only in view-impl mode.
     */
    private boolean mTouchEnable = true;
    /**
     * Set when an enter or exit animation starts and cleared in its end listener after the end
     * action runs; it blocks drags and repeated click exits.
     */
    private boolean mIsEnterOrExitAnimRunning = false;
    /**
     * Set in processEnterStart and cleared in processExitStart, so it already reads false while
     * the exit animation is still running.
     */
    private boolean mIsShowing;

    private void processExitDragging(float ry, float velocityY) {
        View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        Pair<Rect, Rect> locInfo = mVideoViewLocation;
        Rect startRect = locInfo.first;
        Rect endRect = locInfo.second;

        // A translation of 0 is the landed position and endTy is the offset back to the entry
        // spot, so the container is clamped to [endTy, 0]. velocityY is added directly as this
        // event's pixel step.
        float endTy = startRect.top - endRect.top;
        float curTy = playerContainerLandscape.getTranslationY();
        float newTy = Math.min(Math.max(curTy + velocityY, endTy), 0);
        playerContainerLandscape.setTranslationY(newTy);

        // 背景渐变为透明
        float startAlpha = 1f;
        float endAlpha = 0;
        // Background alpha falls linearly with the share of the distance already dragged. Example:
        // start.top=200 and end.top=685 give endTy=-485, so newTy=-242.5 gives alpha 0.5.
        float ta = Math.abs(newTy) / (0 - endTy);
        float newAlpha = startAlpha + (endAlpha - startAlpha) * ta;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processExitDragging newTy:%.2f, alpha[%.2f]", newTy, newAlpha);
        }
        mBinding.bgView.setAlpha(newAlpha);
    }

    /**
     * A drag exit shares the click exit's start step; the animation comes later, in
     * processExitDragEnd.
     */
    private void processDragExitStart() {
        processExitStart();
    }

    private void processExitDragEnd(float distanceY, float velocityY, Runnable endAction) {
        View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        Pair<Rect, Rect> locInfo = mVideoViewLocation;
        Rect startRect = locInfo.first;
        Rect endRect = locInfo.second;

        // A drag release always completes the exit. Duration1 scales 300 ms by |curTy|/total;
        // duration2 is 1000 × remaining distance / |velocityY|, the time to finish at the release
        // speed; the smaller wins, floored at 0. Example: total 485, curTy -100, velocity 2000
        // give 61 and 192, so 61 ms. A zero velocity makes duration2 infinite, which the int cast
        // turns into Integer.MAX_VALUE, so duration1 wins.
        final float curTy = playerContainerLandscape.getTranslationY();
        final float totalChangeY = Math.abs(startRect.top - endRect.top);
        final float rate = Math.abs(curTy) / totalChangeY;
        int duration1 = (int) (300 * rate);
        int duration2 = (int) (1000 * (totalChangeY - Math.abs(curTy)) / Math.abs(velocityY));
        int duration = Math.max(0, Math.min(duration1, duration2));
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processExitDragEnd distanceY[%.2f], velocityY[%.2f], " +
                    "maxDuration[%d], duration[%d], finalDur[%d]", distanceY, velocityY, duration1, duration2, duration);
        }
        startExitAnim(duration, new Runnable() {
            @Override
            public void run() {
                // The drag helper's end action runs before processExitEnd restores the player.
                endAction.run();
                processExitEnd();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled in order: the related page, then the current page's holder, then exiting
        // this view in view-impl mode. Returning false leaves the back press to the host.
        if (mRelatedWidget != null && mRelatedWidget.onBackPressed()) { // 相关推荐先处理
            return true;
        }
        // The holder lookup is skipped until a page has been selected.
        if (mViewPageCurPosition != -1) {
            BaseViewPager2ViewHolder<?> curViewHolder = (BaseViewPager2ViewHolder<?>) mDrawViewPagerAdapter.getViewHolderByPosition(mViewPageCurPosition);
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onBackPressed curViewHolder:%s", curViewHolder);
            }
            if (curViewHolder != null && curViewHolder.onBackPressed()) {
                return true;
            }
        }
        if (mDrawWidgetParams.isUseViewImpl()) {
            if (processClickExit()) {
                DebugLogUtil.d(TAG, "onBackPressed 退出全屏");
                return true;
            }
        }
        return false;
    }

    /// 处理进入视频
    @Override
    public void processClickEnter(IBaseNews baseNews, final VideoPlayerView videoPlayerView) { // 点击进入
        // Ignored while already showing. Otherwise the view is set up, animated in for 300 ms and
        // finished with processEnterEnd.
        LogUtils.log(TAG, "processClickEnter isShowing[%s] %s", isShowing(), baseNews);
        if (isShowing()) { // 已显示了
            return;
        }

        processEnterStart(baseNews, videoPlayerView);
        final int duration = 300;
        startEnterAnim(duration, new Runnable() {
            @Override
            public void run() {
                processEnterEnd();
            }
        });
    }

    /**
     * Does the same setup as a click entry but starts no animation; the caller then drives
     * processEnterDragging and processDragEnterEnd.
     */
    @Override
    public void processDragEnterStart(IBaseNews baseNews, final VideoPlayerView videoPlayerView) {
        processEnterStart(baseNews, videoPlayerView);
    }

    /**
     * The rects are computed before the player is removed from its parent, because the start rect
     * reads the player's on-screen position while it is still attached. The parent is saved for
     * the same reason. The view shows at once with touch blocked; the item is added to the data,
     * the controller view is placed at the start offset, and load-more starts if enabled.
     */
    @SuppressLint("SetTextI18n")
    private void processEnterStart(IBaseNews baseNews, final VideoPlayerView videoPlayerView) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processEnterStart baseNews:%s, videoPlayerView:%s", (baseNews.getTitle()), videoPlayerView);
        }
        // isShowing turns true before any animation, so a second processClickEnter during the
        // enter animation returns early.
        mIsShowing = true;
        setVisibility(View.VISIBLE);
        setTouchEnable(false);

        Rect fromRect = getVideoViewStartLocation(videoPlayerView);
        Rect endRect = getVideoViewEndLocation();
        mVideoViewLocation = Pair.create(fromRect, endRect);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processEnterStart fromRect:%s, endRect:%s", fromRect, endRect);
        }

        // 保存入口视频控件视图
        mEnterVideoPlayerView = videoPlayerView;
        // Saved so processExitEnd can return the player here; if the player had no parent this is
        // null and the player is not reattached.
        mEnterVideoPlayerViewParent = (ViewGroup) videoPlayerView.getParent();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processEnterStart mEnterVideoPlayerViewParent:%s", mEnterVideoPlayerViewParent);
        }
        ViewUtils3.removeFromParent(videoPlayerView);

        // 使用入口的videoPlayerView
        DrawVideoEnterViewHolder enterViewHolder = mDrawViewPagerAdapter.getEnterViewHolder();
        // The enter holder plays through the caller's own player instead of the shared mVideoView,
        // so playback continues without a reload.
        enterViewHolder.setVideoView(videoPlayerView);

        // 填充数据
        baseNews.putExtraTemp("enterPosition", Boolean.TRUE);
        // The item is appended to the current ViewPager2Data. After processExitEnd that data is
        // new, so the entry item then sits at position 0; the whole list is then handed to the
        // adapter.
        mViewPager2Data.addBaseNews(Collections.singletonList(baseNews));
        mDrawViewPagerAdapter.setData(mViewPager2Data.getData());

        final DrawVideoItemControllerView drawVideoItemControllerView = enterViewHolder.getDrawVideoItemControllerView();
        // The controller view starts offset by start.top - end.top, so it appears where the entry
        // player was; the enter animation brings it to 0.
        drawVideoItemControllerView.processEnterStart(fromRect.top - endRect.top);

        // 回调
        if (mDrawWidgetViewCallback != null) {
            mDrawWidgetViewCallback.onEnterStart();
        }

        // 加载数据
        if (mDrawWidgetParams.isLoadMoreEnabled()) {
            // Starts fetching extra pages during entry, so there are items to swipe to once the
            // view lands.
            loadMoreData("processEnterStart");
        }

        // Counts the entry video as the first play here, so the state listener's page-0 report is
        // not sent a second time.
        if (!mFistVideoPlayStated) {
            PrireRaStatsUtils.full_video_play(baseNews.getVideoOrientation(),
                    mDrawWidgetParams.getDrawWidgetConfigBean().getFrom(), baseNews, mDrawWidgetParams.getDrawWidgetConfigBean().getChannelId());
            mFistVideoPlayStated = true;
        }
    }

    /**
     * Total run time is duration plus 200 ms: the container and background animate together first,
     * then the other views fade in. endAction runs and the flag clears only after the fade.
     * Example: duration 300 ends after about 500 ms.
     */
    private void startEnterAnim(int duration, Runnable endAction) {
        mIsEnterOrExitAnimRunning = true;

        View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        final List<View> otherViews = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getOtherViews();

        // Starts the other views transparent, so they appear only in the fade that follows the
        // container's move.
        for (View view : otherViews) {
            view.setAlpha(0);
        }

        // 背景透明度动画
        View bgView = mBinding.bgView;
        // Animates from the current alpha, so a drag that already changed it continues smoothly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bgView, "alpha", bgView.getAlpha(), 1);
        animator.setDuration(duration);
        animator.start();

        // 其它显示动画
        final ValueAnimator animOthers = ValueAnimator.ofFloat(0, 1);
        animOthers.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                for (View view : otherViews) {
                    view.setAlpha(animatedValue);
                }
            }
        });
        animOthers.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                endAction.run();
                mIsEnterOrExitAnimRunning = false;
            }
        });
        animOthers.setDuration(200); // 动画持续时间

        // Animates from the current translation to 0, so a drag-enter continues from where the
        // finger left off.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(playerContainerLandscape, "translationY", playerContainerLandscape.getTranslationY(), 0);
        animator1.setDuration(duration);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animOthers.start();
            }
        });
        animator1.start();
    }

    @Override
    public void processDragEnterEnd(float distanceY, float velocityY, Runnable endAction) {
        View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        Pair<Rect, Rect> locInfo = mVideoViewLocation;
        Rect startRect = locInfo.first;
        Rect endRect = locInfo.second;

        // Duration2 here is the time to cover the distance still left to 0 at the release speed.
        // Example: total 485, curTy -300, velocity 1500 give 185 and 200, so 185 ms.
        final float curTy = playerContainerLandscape.getTranslationY();
        final float totalChangeY = Math.abs(startRect.top - endRect.top);
        final float rate = Math.abs(curTy) / totalChangeY;
        int duration1 = (int) (300 * rate);
        int duration2 = (int) (1000 * (Math.abs(curTy)) / Math.abs(velocityY));
        int duration = Math.max(0, Math.min(duration1, duration2));
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processEnterDragEnd distanceY[%.2f], velocityY[%.2f], " +
                    "maxDuration[%d], duration[%d], finalDur[%d]", distanceY, velocityY, duration1, duration2, duration);
        }
        startEnterAnim(duration, new Runnable() {
            @Override
            public void run() {
                // The drag helper's end action runs first, then touch is re-enabled and onEnterEnd
                // fires; processEnterEnd also sets touch on.
                endAction.run();
                setTouchEnable(true);
                processEnterEnd();
            }
        });
    }

    @Override
    public void processEnterDragging(float ry, float velocityY) {
        View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        Pair<Rect, Rect> locInfo = mVideoViewLocation;
        Rect startRect = locInfo.first;
        Rect endRect = locInfo.second;

        // Uses the same clamp to [endTy, 0] and the same linear alpha as an exit drag; the
        // caller's velocityY is added as the pixel step.
        float endTy = startRect.top - endRect.top;
        float curTy = playerContainerLandscape.getTranslationY();
        float newTy = Math.min(Math.max(curTy + velocityY, endTy), 0);
        playerContainerLandscape.setTranslationY(newTy);

        // 背景渐变为透明
        float startAlpha = 1f;
        float endAlpha = 0;
        float ta = Math.abs(newTy) / (0 - endTy);
        float newAlpha = startAlpha + (endAlpha - startAlpha) * ta;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processEnterDragging newTy:%.2f, alpha[%.2f]", newTy, newAlpha);
        }
        mBinding.bgView.setAlpha(newAlpha);
    }

    /**
     * Re-enables touch that processEnterStart blocked, then fires onEnterEnd.
     */
    public void processEnterEnd() {
        setTouchEnable(true);

        // 回调
        if (mDrawWidgetViewCallback != null) {
            mDrawWidgetViewCallback.onEnterEnd();
        }
    }

    /// 启动退出动画
    private void startExitAnim(long duration, Runnable endAction) {
        // Moves the container to endTy, the entry spot, and fades the background to 0 over the
        // same duration. Only the translation animator has an end listener.
        mIsEnterOrExitAnimRunning = true;

        final View playerContainerLandscape = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView().getVideoPlayerContainerLandscape();
        Pair<Rect, Rect> locInfo = mVideoViewLocation;
        Rect startRect = locInfo.first;
        Rect endRect = locInfo.second;
        float endTy = startRect.top - endRect.top;

        float endAlpha = 0;

        // 背景透明度动画
        View bgView = mBinding.bgView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(bgView, "alpha", bgView.getAlpha(), endAlpha);
        animator.setDuration(duration);
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(playerContainerLandscape, "translationY", playerContainerLandscape.getTranslationY(), endTy);
        animator1.setDuration(duration);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                endAction.run();
                mIsEnterOrExitAnimRunning = false;
                // The container is reset to 0 only after endAction, that is after processExitEnd,
                // so the next entry starts from a clean translation.
                playerContainerLandscape.setTranslationY(0);
            }
        });
        animator1.start();
    }

    private void processExitEnd() {
        DebugLogUtil.d(TAG, "processExitEnd");

        // 还原videoPlayerView
        final VideoPlayerView videoPlayerView = mEnterVideoPlayerView;
        // Reverses entry: the player's translation is reset and the player is taken out of the
        // enter holder before it goes back into its saved parent.
        videoPlayerView.setTranslationY(0);
        ViewUtils3.removeFromParent(videoPlayerView);
        if (mEnterVideoPlayerViewParent != null) {
            // Reattached full-size; when no parent was saved, the player is left detached.
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mEnterVideoPlayerViewParent.addView(videoPlayerView, lp);
        }
        // INVISIBLE, not GONE: the view keeps its place in the layout, and processEnterStart makes
        // it visible again.
        this.setVisibility(View.INVISIBLE);
        // Releases pause and completion ads loaded for the pager and sets the player's complete
        // view and sticky-top control for its home context.
        videoPlayerView.getPauseView().releaseAdIfNeed("processExitEnd");
        videoPlayerView.getCompleteView().releaseAdIfNeed("processExitEnd").setBtnNextEnable(true).setStopFullScreenEnable(false);
        videoPlayerView.addControlComponent(true, videoPlayerView.getVodControlView()
                .setStickyOnTopEnable(true));
        // Clears the adapter list and starts a new ViewPager2Data for the next entry.
        mDrawViewPagerAdapter.setData(null);
        // The new ViewPager2Data comes from the same config bean that the constructor uses.
        mViewPager2Data = new ViewPager2Data(mDrawWidgetParams.getDrawWidgetConfigBean());

        // 回调
        if (mDrawWidgetViewCallback != null) {
            mDrawWidgetViewCallback.onExitEnd();
        }
    }

    /// 初始化退出处理
    private void processExitStart() {
        // Marks the view hidden and tells the enter holder to prepare its flight back, then fires
        // onExitStart. Both click and drag exits pass through here before any animation.
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "processExitStart mViewPageCurPosition[%d]",
                    mViewPageCurPosition);
        }
        mIsShowing = false;
        // Only page 0 hosts the entry holder whose controller can animate back to the entry spot.
        if (mViewPageCurPosition == 0) { // 处理退出动画及入口信息
            final DrawVideoItemControllerView drawVideoItemControllerView = mDrawViewPagerAdapter.getEnterViewHolder().getDrawVideoItemControllerView();
            drawVideoItemControllerView.processExitStart();
        }

        // 回调
        if (mDrawWidgetViewCallback != null) {
            mDrawWidgetViewCallback.onExitStart();
        }
    }

    /**
     * This view itself is what callers add to their layout.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDrawWidgetViewCallback(DrawWidgetViewCallback callback) {
        mDrawWidgetViewCallback = callback;
    }

    @Override
    public void onCreate() {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onCreate mDrawWidgetParams:%s", mDrawWidgetParams);
        }

        ///////////////////////初始化内部组件///////////////////////
        mViewPager = mBinding.viewPager2;
        // mViewPager must be assigned and the player created before initViewPager, which uses
        // both.
        initVideoView();
        initViewPager();
        if (mShowSearchBoxEnabled) {
            PrireRaStatsUtils.search_box_exp(getContext(), "drawVideo");
        }

        // With no original data, the base list is requested using the config's scene. Otherwise
        // that data is shown at once, and a single-item list also triggers load-more so there is a
        // next page.
        if (mDrawWidgetParams.isLoadDataEnteringPage()) {
            if (CommonUtils.isEmpty(mDrawWidgetParams.getOriginalData())) {
                loadBaseData("onCreate", mDrawWidgetParams.getDrawWidgetConfigBean().getReqVideoDoScene());
            } else {
                mViewPager2Data.addBaseNews(mDrawWidgetParams.getOriginalData());
                mDrawViewPagerAdapter.setData(mViewPager2Data.getData());
                if (mDrawWidgetParams.isLoadMoreEnabled() && CommonUtils.size(mDrawWidgetParams.getOriginalData()) == 1) {
                    loadMoreData("onCreate");
                }
            }
        }
    }

    @Override
    public void onResume() {
        DebugLogUtil.d(TAG, "onResume");
        mDrawViewPagerAdapter.onResume();
        // Resumes the player only if onPause stopped or released it; the flag is then cleared so a
        // later resume does not restart a video the user paused.
        if (mCanPlayWhenResume) {
            mVideoView.resume();
            mCanPlayWhenResume = false;
        }
        if (mRelatedWidget != null) {
            mRelatedWidget.onResume();
        }
    }

    /**
     * Set by onPause when it interrupted playback or preparation, and cleared by onResume once
     * playback is resumed.
     */
    private boolean mCanPlayWhenResume;

    @Override
    public void onPause() {
        DebugLogUtil.d(TAG, "onPause");
        // The adapter pauses first, then the shared player's state decides what onResume will do.
        mDrawViewPagerAdapter.onPause();
        // A playing video is paused and a preparing or prepared one is released; either case
        // resumes on the next onResume. Other states leave mCanPlayWhenResume unchanged.
        int currentPlayState = mVideoView.getCurrentPlayState();
        switch (currentPlayState) {
            case BaseVideoView.STATE_PLAYING: {
                // The pause carries the reason "activityPaused" in a CustomMap.
                CustomMap map = new CustomMap();
                map.putValue("reasonForPausingPlayback", "activityPaused");
                mVideoView.pause(map);
                mCanPlayWhenResume = true;
                break;
            }
            case BaseVideoView.STATE_PREPARING:
            case BaseVideoView.STATE_PREPARED:
                mVideoView.release();
                mCanPlayWhenResume = true;
                break;
        }
        if (mRelatedWidget != null) {
            mRelatedWidget.onPause();
        }
    }

    @Override
    public void onDestroy() {
        DebugLogUtil.d(TAG, "onDestroy: ");
        // Clears every pending post on this handler, including retries and end actions from
        // setViewPagerCurrentItemSafely, before the player and adapter are released.
        handler.removeCallbacksAndMessages(null);
        mVideoView.release();
        mDrawViewPagerAdapter.onDestroy();
        if (mRelatedWidget != null) {
            mRelatedWidget.onDestroy();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In view-impl mode, when the drag helper exists, it alone decides whether to take the
        // gesture from the pager.
        if (mDrawWidgetParams.isUseViewImpl() && mViewDragHelper != null) {
            return mViewDragHelper.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawWidgetParams.isUseViewImpl()) {
            // In view-impl mode every event is consumed, and it is fed to the drag helper only
            // while touch is enabled.
            if (mTouchEnable && mViewDragHelper != null) {
                mViewDragHelper.processTouchEvent(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Main-looper handler shared by setViewPagerCurrentItemSafely; onDestroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 使ViewPager及其内部RecyclerView的高度与本视图一致
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero height is skipped; otherwise both the ViewPager2 and its RecyclerView get this
        // view's height.
        if (h > 0) {
            Utils.setViewLayoutParams(mViewPager, h);
            Utils.setViewLayoutParams(mViewPagerImpl, h);
        }
    }

    /**
     * Turns an orientation constant into a name for the logs; any other value gives "UNKNOWN".
     */
    static String toActivityOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return "PORTRAIT";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "LANDSCAPE";
            case Configuration.ORIENTATION_SQUARE:
                return "SQUARE";
            case Configuration.ORIENTATION_UNDEFINED:
                return "UNDEFINED";
        }
        return "UNKNOWN";
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // In debug builds, every layout request on this view logs a full stack trace under
        // layoutTrace.
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "requestLayout");
            Log.d("layoutTrace", Log.getStackTraceString(new Throwable("requestLayout")));
        }
    }

    public boolean isEnterOrExitAnimRunning() {
        return mIsEnterOrExitAnimRunning;
    }

    private void setTouchEnable(boolean enable) { // 进出动画时，屏蔽滑动处理
        mTouchEnable = enable;
    }

    /**
     * In view-impl mode with touch disabled, events are swallowed here, so no child gets them
     * during enter and exit.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDrawWidgetParams.isUseViewImpl()) {
            if (mTouchEnable) {
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onClick(View view) {
        // The back button exits this view itself in view-impl mode; otherwise it leaves the
        // decision to the callback, if one is set.
        if (view == mBinding.btnBack) {
            if (mDrawWidgetParams.isUseViewImpl()) {
                processClickExit();
            } else {
                if (mDrawWidgetViewCallback != null) {
                    mDrawWidgetViewCallback.onClickBack();
                }
            }
        }
    }

    /**
     * Polls every 100 ms until an attached page's holder holds destBaseNews (by identity), waiting
     * out any layout pass. It then posts setCurrentItem and runs endAction 100 ms later. It gives
     * up silently after attempt 30, about 3.1 s after the call, and endAction never runs in that
     * case.
     */
    private void setViewPagerCurrentItemSafely(final int destPosition, final IBaseNews destBaseNews, final Runnable endAction) {
        final boolean debug = DebugLogUtil.isLogcatEnable();
        handler.postDelayed(new ArgRunnable<Integer>() {
            @Override
            public void call(Integer retryCount) {
                // The first post carries no argument, so a null count means attempt 0.
                if (retryCount == null) {
                    retryCount = 0;
                }

                // Attempts 0 to 30 run; the 31st retry stops without scrolling.
                if (retryCount > 30) {
                    return;
                }
                // Changing the current item during a layout pass is avoided; the check runs again
                // on the next attempt.
                if (mViewPagerImpl.isInLayout() || mViewPagerImpl.isComputingLayout()) { // 布局中
                    handler.postDelayed(setArg(retryCount + 1), 100);
                    if (debug) {
                        DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely retryCount[%d] isInLayout，延时100重试", retryCount);
                    }
                } else { // 不是正在布局中
                    // Only attached children are scanned, so the new item must already be laid out
                    // nearby before the pager scrolls to it.
                    final int childCount = mViewPagerImpl.getChildCount();
                    boolean anyMatch = false;
                    for (int i = 0; i < childCount; i++) {
                        View view = mViewPagerImpl.getChildAt(i);
                        Object tag = view.getTag();
                        if (debug) {
                            DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely retryCount[%d] i[%d], view:%s, tag:%s", retryCount, i, view, tag);
                        }
                        if (tag instanceof BaseViewPager2ViewHolder) {
                            Object anObject = ((BaseViewPager2ViewHolder) tag).getItem();
                            if (anObject == destBaseNews) {
                                anyMatch = true;
                                if (debug) {
                                    DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely retryCount[%d] view已添加", retryCount);
                                }
                                break;
                            }
                        }
                    }
                    if (anyMatch) {
                        if (debug) {
                            DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely retryCount[%d] setCurrentItem %d", retryCount, destPosition);
                        }
                        // Posted to a later turn of the main loop, so setCurrentItem runs outside
                        // the current check.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (debug) {
                                    DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely setCurrentItem:%d", destPosition);
                                }
                                mViewPager.setCurrentItem(destPosition);
                                // endAction runs 100 ms after the scroll is requested; in
                                // onClickStartDrawVideo that is when the related widget is removed
                                // and destroyed.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        endAction.run();
                                    }
                                }, 100);
                            }
                        });
                    } else {
                        // Not found yet: retries in 100 ms with the count increased by one.
                        if (debug) {
                            DebugLogUtil.d(TAG, "setViewPagerCurrentItemSafely retryCount[%d] view没添加完，延时100重试", retryCount);
                        }
                        handler.postDelayed(setArg(retryCount + 1), 100);
                    }
                }
            }
        }, 100);
    }
}
