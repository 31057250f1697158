/*
 * Controller overlay for one full-screen video page in a ViewPager2-style feed: it shows the
 * title, author, thumbnails, seek bar and time labels, and hosts the barrage and bottom ad
 * helpers. The owner first calls bindBaseNews, then onPageSelected(true, …), which moves the
 * shared VideoPlayerView into one of this view's containers, registers this view as its
 * "mainControlComponent" and starts or resumes playback. The player then drives the UI through the
 * IControlComponent callbacks (setProgress, onPlayStateChanged, onPlayerStateChanged).
 * onResume/onPause, page selection and binding feed the flags that notifyBarrageAdWhenStateChanged
 * reads. The full-screen button and back key switch between the normal layout and the player's
 * full-screen layout.
 */
package com.smart.system.infostream.module.draw.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.util.UrlUtils;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.constants.VideoOrientation;
import com.smart.system.infostream.databinding.PrireRaDrawVideoControllerBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.DrawItemCallback;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.helper.ComponentBarrageAdView2;
import com.smart.system.infostream.module.draw.helper.DrawVideoItemBottomAdHelper2;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.videoplayer.videocache.VideoUrl;
import com.smart.system.videoplayer.videocontroller.StandardVideoController;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;
import com.smart.system.videoplayer.videoplayer.player.VideoView;
import com.smart.system.videoplayer.videoplayer.util.PlayerUtils;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.List;
import java.util.Map;

/**
 * 管理多个View
 *
 */
public class DrawVideoItemControllerView extends InfoFrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Set by attach when the player registers this component; null until then, so every use checks
     * for null first.
     */
    private ControlWrapper mControlWrapper;
    /**
     * Player handed in by the last onPageSelected call; it stays null until then, and the
     * full-screen handlers dereference it without a check.
     */
    private VideoPlayerView mVideoPlayerView;

    private int mViewPager2Position = -1;//当前Item所在界面的索引
    private IBaseNews mBaseNews;
    private int mVideoOrientation = VideoOrientation.Landscape;
    private boolean mIsDragging;//是否正在拖动进度条
    /**
     * Main-thread handler shared with the bottom ad helper; destroy and processExitStart clear
     * every message queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private DrawItemCallback mDrawItemCallback;
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;

    /**
     * Guards handleStartFullScreen and handleStopFullScreen so that each layout switch runs once
     * per transition, even if a request repeats.
     */
    private boolean mIsFullscreenMode = false;

    /**
     * Copied from the last onPageSelected call and read by onResume, onPause, isShowing and the
     * barrage check.
     */
    private boolean mIsPageSelected = false;
    /**
     * Starts as true, so an onResume that arrives before any onPause returns at once and changes
     * nothing.
     */
    private boolean mOnResumed = true;
    /**
     * True between bindBaseNews and unbindBaseNews; while false, notifyBarrageAdWhenStateChanged
     * stops and resets the barrage.
     */
    private boolean mIsBindBaseNews = false;

    private PrireRaDrawVideoControllerBinding mBinding;

    /**
     * Views that processEnterStart and processExitStart fade to alpha 0 together; the list is
     * fixed in the constructor.
     */
    private List<View> mOtherViews;
    private final DrawVideoItemBottomAdHelper2 mBottomAdHelper;
    /**
     * One barrage component per page, moved between barrageAdsContainer and the player's
     * controller as the layout switches in and out of full screen.
     */
    private final ComponentBarrageAdView2 mBarrageAdComponent;

    /**
     * Inflates the binding with this view as its parent, styles the panels, builds both ad helpers
     * and wires the click, long-press and seek bar listeners.
     */
    public DrawVideoItemControllerView(@NonNull Context context, DrawWidgetConfigBean drawWidgetConfigBean) {
        super(context);

        mDrawWidgetConfigBean = drawWidgetConfigBean;

        mBinding = PrireRaDrawVideoControllerBinding.inflate(LayoutInflater.from(getContext()), this);

        mBinding.seekBar.setOnSeekBarChangeListener(this); // 监听滑动条

        {
            // Vertical gradient from fully transparent at the top to half-opaque black at the
            // bottom, behind the bottom panel's text.
            DrawableCreater creater = DrawableCreater.create(context);
            creater.setColors(new int[]{0, 0x80000000});
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            creater.apply(mBinding.bottomPanel);
        }

        // Ad
        mBottomAdHelper = new DrawVideoItemBottomAdHelper2(context, this, mHandler, drawWidgetConfigBean);
        mBarrageAdComponent = new ComponentBarrageAdView2(context, drawWidgetConfigBean);
        // The value 100 is passed as it stands; its effect lies inside ComponentBarrageAdView2.
        mBarrageAdComponent.setViewExpectedIndex(100);

        // The full-screen button, the related button and taps on this view itself all pass through
        // OnCustomClickListener into onClick below.
        OnCustomClickListener onClickListener = new OnCustomClickListener(this);
        mBinding.btnFullScreen.setOnClickListener(onClickListener);

        // 中间区域点击暂停
        setOnClickListener(onClickListener);

        // The related button is shown and wired only when the widget config supports related news;
        // otherwise it is GONE and never receives clicks.
        if (drawWidgetConfigBean.isSupportRelatedNews()) {
            mBinding.btnRelated.setVisibility(View.VISIBLE);
            mBinding.btnRelated.setOnClickListener(onClickListener);

            DrawableCreater relatedCreater = DrawableCreater.create(context);
            relatedCreater.setSolidColor(0x1AFFFFFF);
            relatedCreater.apply(mBinding.btnRelated);
        } else {
            mBinding.btnRelated.setVisibility(View.GONE);
        }

        // area1, titlePanel and seekBar, in that order.
        mOtherViews = CommonUtils2.listOf(mBinding.area1, mBinding.titlePanel, mBinding.seekBar);

        // The debug button appears only when logcat logging is on and prints this view's tree to
        // the log.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnUiDebug.setVisibility(View.VISIBLE);
            mBinding.btnUiDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG(), DrawVideoItemControllerView.this);
                }
            });
        }

        // 长按快进
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DebugLogUtil.d(TAG(), "onLongClick");
                // Fast forward starts only when the wrapper accepts it. The parent is then told
                // not to intercept touches, so the held finger is not taken over as a page swipe;
                // onTouchEvent ends fast forward on ACTION_UP or ACTION_CANCEL.
                if (mControlWrapper != null && mControlWrapper.startFastForward()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Log tag made from the identity hash and the bound position, for example
     * "VideoControllerView@1a2b3c-4"; the suffix is -1 while nothing is bound.
     */
    public String TAG() {
        return "VideoControllerView@" + Integer.toHexString(this.hashCode()) + "-" + mViewPager2Position;
    }

    /**
     * 视频播放器View
     *
     * @param videoPlayerView
     * @param baseNews
     */
    private void addViewPlayerView(VideoView videoPlayerView, IBaseNews baseNews) {
        // A landscape video goes into the landscape container at index 0, beneath that
        // container's other children. Other orientations are appended to the portrait container.
        int videoOrientation = InfoNewsUtils.getVideoOrientation(baseNews, VideoOrientation.Landscape);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (videoOrientation == VideoOrientation.Landscape) {
            mBinding.videoPlayerContainerLandscape.addView(videoPlayerView, 0, layoutParams);
        } else {
            mBinding.videoPlayerContainerPortrait.addView(videoPlayerView, layoutParams);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Called by the player when this component is registered; the wrapper gives access to
        // playback commands and state.
        this.mControlWrapper = controlWrapper;
    }

    @SuppressLint("SetTextI18n")
    public void bindBaseNews(IBaseNews baseNews, int viewPager2Position) {
        // Position and news are stored before anything else, so TAG() and toString already report
        // the new item.
        mViewPager2Position = viewPager2Position;
        mBaseNews = baseNews;

        {
            // A missing orientation falls back to Landscape, the same default unbindBaseNews restores.
            Integer videoOrientation = baseNews.getVideoOrientation();
            if (videoOrientation != null) {
                mVideoOrientation = videoOrientation;
            } else {
                mVideoOrientation = VideoOrientation.Landscape;
            }
        }
        // Set before the barrage is configured below, although the barrage only starts later when
        // notifyBarrageAdWhenStateChanged runs.
        mIsBindBaseNews = true;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "bindBaseNews position[%d], videoOrientation[%d] %s, VThumbUrl:%s, VideoUrl:%s",
                    viewPager2Position, mVideoOrientation, baseNews.getTitle(), baseNews.getVThumbUrl(), baseNews.getVideoUrl());
        }

        // 新闻标题
        String title = baseNews.getTitle();
        // In debug builds the title gets the position as a prefix, for example "3_Some title",
        // which helps match log lines to pages.
        if (DebugLogUtil.isLogcatEnable()) {
            title = viewPager2Position + "_" + title;
        }
        mBinding.tvTitle.updateForRecyclerView(title, 0, 0);

        // 作者名称
        mBinding.tvAuthor.setText(baseNews.getAuthor());

        // The landscape panel is hidden with INVISIBLE rather than GONE, so it keeps its space in
        // the layout. Only the thumbnail for the active orientation is loaded, and the other one
        // is cleared so a recycled view does not keep an old image.
        if (mVideoOrientation == VideoOrientation.Landscape) {
            mBinding.landscapeVpPanel.setVisibility(VISIBLE);

            mBinding.thumbPortrait.setImageDrawable(null);
            ImageLoadUtil.with(getContext()).load(baseNews.getVThumbUrl()).into(mBinding.thumbLandscape);
        } else {
            mBinding.landscapeVpPanel.setVisibility(INVISIBLE);

            mBinding.thumbLandscape.setImageDrawable(null);
            ImageLoadUtil.with(getContext()).load(baseNews.getVThumbUrl()).into(mBinding.thumbPortrait);
        }

        // The avatar is hidden when the icon URL is null or empty, so no blank circle is shown.
        if (!TextUtils.isEmpty(baseNews.getAuthorIconUrl())) {
            mBinding.comBoxAvatar.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(baseNews.getAuthorIconUrl()).into(mBinding.comBoxAvatar);
        } else {
            mBinding.comBoxAvatar.setVisibility(GONE);
        }

        // Landscape pages get the in-page barrage layout: three lanes, no padding and style 1.
        ComponentBarrageAdView2 barrageAdView = mBarrageAdComponent;
        barrageAdView.bindBaseNews(baseNews);
        if (mVideoOrientation == VideoOrientation.Landscape) {
            barrageAdView.setLandscapeScreenMode(false);
            barrageAdView.setLaneNum(3);
            barrageAdView.setLaneViewPadding(0, 0, 0, 0);
            barrageAdView.setLayoutStyle(1);
            barrageAdView.reset();
            // The view is added only if it is not already a child, which avoids adding it twice
            // when the same orientation is bound again. It is first detached from any other
            // parent, such as the controller after full screen.
            if (mBinding.barrageAdsContainer.indexOfChild(barrageAdView) == -1) {
                ViewUtils3.removeFromParent(barrageAdView);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                int statusBarHeight = DataCache.getStatusBarHeight(getContext());
                // The top margin keeps the barrage below the status bar, plus 46dp when the back
                // button row is shown.
                if (mDrawWidgetConfigBean.isShowBackButton()) {
                    lp.topMargin = statusBarHeight + ViewUtils3.dp2px(getContext(), 46);
                } else {
                    lp.topMargin = statusBarHeight;
                }

                mBinding.barrageAdsContainer.addView(barrageAdView, lp);
            }
        } else {
            // Portrait pages carry no barrage, so the container is emptied, which also detaches
            // the component if it was left there.
            mBinding.barrageAdsContainer.removeAllViews();
        }

        // Ad
        mBottomAdHelper.bindBaseNews(baseNews);
        // The bottom ad helper is reset for each new binding, so no state carries over from the
        // previous news item.
        mBottomAdHelper.reset("bindBaseNews");
    }

    public void destroy() {
        // Both ad helpers are destroyed, and every callback and message on the shared handler is
        // dropped, including any queued by the bottom ad helper.
        mBarrageAdComponent.destroy();
        mBottomAdHelper.destroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Card that holds the bottom ad, handed out to callers that place or animate the ad.
     */
    public CardView getAdViewContainer() {
        return mBinding.adViewContainer;
    }

    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The list itself is returned, not a copy, so callers share the same three views.
     */
    public List<View> getOtherViews() {
        return mOtherViews;
    }

    public View getTitlePanel() {
        return mBinding.titlePanel;
    }

    /**
     * Returns titlePanel, the same view as getTitlePanel.
     */
    public View getTitleView() {
        return mBinding.titlePanel;
    }

    public FrameLayout getVideoPlayerContainerLandscape() {
        return mBinding.videoPlayerContainerLandscape;
    }

    public boolean isPageSelected() {
        return mIsPageSelected;
    }

    /**
     * Consumes the back key only while the player is in full screen; the context must then be an
     * Activity, because of the cast. Leaving full screen goes through toggleFullScreen.
     */
    public boolean onBackPressed() {
        BaseVideoView videoView = mVideoPlayerView;
        if (videoView != null && videoView.isFullScreen()) {
            DebugLogUtil.d(TAG(), "onBackPressed 退出横屏");
            // mIsFullscreenMode is not changed here; handleStopFullScreen resets it once the
            // player reports PLAYER_NORMAL.
            toggleFullScreen((Activity) getContext());
            return true;
        }
        return false;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG(), "onClick v[%s]", v);
        // The full-screen statistic is reported after the switch is requested, with the
        // orientation of the bound news.
        if (v == mBinding.btnFullScreen) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG(), "点击全屏");
            }
            handleStartFullScreen();
            // 上报横屏点击数据
            int videoOrientation = mVideoOrientation;
            PrireRaStatsUtils.full_video_land_click(videoOrientation, mDrawWidgetConfigBean.getFrom(), mBaseNews, null);
        } else if (v == mBinding.btnRelated) {
            // Without a callback the related click only records the statistic and does nothing
            // else.
            if (mDrawItemCallback != null) {
                mDrawItemCallback.onClickRelated(mBaseNews);
            }
            PrireRaStatsUtils.full_video_related_btn_click(mVideoOrientation, mDrawWidgetConfigBean.getFrom(), mBaseNews, null);
        } else if (v == this) {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        }
    }

    @Override
    public void onControlComponentMessage(String message, Map<String, Object> extra) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG(), "onControlComponentMessage message[%s] extra[%s]", message, extra);
        }
        // On a replay outside full screen the bottom ad helper starts again under the "replay"
        // scene; other messages are only logged.
        if ("click_replay".equals(message)) {
            if (mControlWrapper != null && !mControlWrapper.isFullScreen()) {
                mBottomAdHelper.start("replay", true);
            }
        }
    }

    @Override
    public void onFastForwardChanged(boolean fastForward, float speed) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG(), "onFastForwardChanged[%s], speed:%.2f", fastForward, speed);
        }
        // The fast-forward indicator lives inside the player. In full screen the player shows it
        // itself; otherwise it is moved into this view's own container.
        VideoPlayerView videoView = mVideoPlayerView;
        if (videoView != null) {
            FastForwardView fastForwardView = videoView.getFastForwardView();
            if (videoView.isFullScreen()) {
                // 全屏模式
                if (fastForward) {
                    videoView.addFastForwardView();
                } else {
                    videoView.removeFastForwardView();
                }
            } else {
                // 非全屏模式
                if (fastForward) {
                    // The indicator is detached from its old parent and the container is emptied
                    // first, so the container never holds more than one child.
                    ViewUtils3.removeFromParent(fastForwardView);
                    ViewUtils3.removeAllViews(mBinding.fastForwardContainer);
                    mBinding.fastForwardContainer.addView(fastForwardView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mBinding.fastForwardContainer.setVisibility(VISIBLE);
                    fastForwardView.setVisibility(VISIBLE);
                } else {
                    // On exit both the container and the indicator are hidden, and the indicator
                    // is detached so the player can take it back later.
                    mBinding.fastForwardContainer.setVisibility(GONE);
                    ViewUtils3.removeFromParent(fastForwardView);
                    fastForwardView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 当页面选中时的处理
     *
     * @param isSelected   是否选中状态
     * @param baseNews     新闻
     * @param position     当前Holder索引
     * @param fromPosition 上次页面选中的位置
     * @param toPosition   这次页面选中的位置
     */
    public void onPageSelected(boolean isSelected, VideoPlayerView videoPlayerView, IBaseNews baseNews, int position, int fromPosition, int toPosition) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "pageSelected selected[%b], fromPosition[%d]-->toPosition[%d], isEnterVideoPlayer[%s] %s",
                    isSelected, fromPosition, toPosition, videoPlayerView.isEnterVideoPlayer(), baseNews.getTitle());
        }

        // This null check comes after the debug log, which already reads the title.
        if (baseNews == null) {
            return;
        }

        // This orientation comes from InfoNewsUtils with Landscape as the default. It decides
        // which container gets the player and whether the barrage component is attached, while
        // mVideoOrientation from bindBaseNews controls the bottom ad.
        int videoOrientation = InfoNewsUtils.getVideoOrientation(baseNews, VideoOrientation.Landscape);
        mVideoPlayerView = videoPlayerView;
        // Set before any work below, so notifyBarrageAdWhenStateChanged at the end of either
        // branch sees the new selection.
        mIsPageSelected = isSelected;
        if (isSelected) {
            // A player that is not in the enter-video-player state is released so it can be loaded
            // fresh; one that is in that state keeps its current session and is resumed further
            // down.
            if (!videoPlayerView.isEnterVideoPlayer()) {
                videoPlayerView.release();
            }
            // The shared player is detached from whatever page held it before it is re-added by
            // addViewPlayerView.
            Utils.removeViewFormParent(videoPlayerView);

            if (!videoPlayerView.isEnterVideoPlayer()) {
                VideoUrlBean videoUrlBean = baseNews.getRealVideoUrl();
                String videoSrcUrl = videoUrlBean.getVideoUrlSource();
                // The play URL and its type come from the source URL. The source URL is also
                // passed to setUrl next to the play URL and its domain goes into the extras.
                VideoUrl videoUrl = InfoNewsUtils.getVideoPlayUrl(videoSrcUrl);
                String vodUrl = videoUrl.getUrl();
                String from = mDrawWidgetConfigBean.getFrom() + "_drawVideo";
                // The news object is attached as the tag so the data source can be traced back to
                // its item.
                DataSource dataSource = DataSource.obtain().setUrl(vodUrl, videoSrcUrl).setTag(baseNews);
                {
                    // Extras carry the page positions and the statistics parameters of the player
                    // and its cache, keyed under names that their readers expect.
                    CustomMap customMap = new CustomMap();
                    customMap.putValue("cpSrc", baseNews.getCpSrc());
                    customMap.putValue("domainFromUrl", UrlUtils.getDomain(videoUrlBean.getVideoUrlSource()));
                    DataMap dataMap = DataMap.create();
                    dataMap.putString("cpSrc", baseNews.getCpSrc());
                    dataMap.putString("videoUrlType", videoUrl.getUrlType());
                    dataMap.putString("from", from);
                    customMap.putValue("videoPlayerStatExtraParams", dataMap);
                    customMap.putValue("fromPosition", fromPosition);
                    customMap.putValue("toPosition", toPosition);
                    customMap.putValue("adapterPosition", position);
                    customMap.putValue("pageScene", "drawVideo");
                    dataSource = dataSource.setExtras(customMap);
                }

                // Only URLs of type "proxyUrl" get a header; its value is the JSON of cpSrc and
                // from, wrapped between '>' and '<'. addEntryIfNotNull leaves out any key whose
                // value is null.
                if ("proxyUrl".equals(videoUrl.getUrlType())) {
                    CustomArrayMap headers = new CustomArrayMap<>();
                    CustomArrayMap extParams = new CustomArrayMap<>();
                    extParams.addEntryIfNotNull("cpSrc", baseNews.getCpSrc());
                    extParams.addEntryIfNotNull("from", from);
                    headers.addEntry("videoCacheStatParams", ">" + JsonUtils.toJson(extParams) + "<");
                    dataSource.setHeaders(headers);
                }

                // The data source is set only for a fresh start; a resumed player keeps the one it
                // already has.
                videoPlayerView.setDataSource(dataSource);
            }
            videoPlayerView.getTitleView().setTitle(baseNews.getTitle());

            // 开始更新进度
            videoPlayerView.replaceControlComponent("mainControlComponent", this, true, true);
            // The barrage component is attached only for landscape videos, matching the container
            // that addViewPlayerView chooses.
            if (videoOrientation == VideoOrientation.Landscape) {
                videoPlayerView.replaceControlComponent("compBarrageAd", mBarrageAdComponent, true, true);
            }

            // Both pause and completion ad views release their ads, so an ad from a previous page
            // does not show on this one; next and stop-full-screen buttons stay off on a normal
            // page.
            videoPlayerView.bindBaseNews(baseNews);
            videoPlayerView.getPauseView().releaseAdIfNeed("PageSelected");
            videoPlayerView.getCompleteView().releaseAdIfNeed("PageSelected")
                    .setBtnNextEnable(false)
                    .setStopFullScreenEnable(false);

            // 播放View添加到布局
            addViewPlayerView(videoPlayerView, baseNews);

            // A fresh player is started and the play report is sent; a player coming back from the
            // video detail only resumes.
            if (!videoPlayerView.isEnterVideoPlayer()) {
                videoPlayerView.start();

                // 上报播放
                VideoUrlBean videoUrlBean = baseNews.getRealVideoUrl();
                if (!TextUtils.isEmpty(videoUrlBean.getReportUrl())) {
                    // "&fake=1" is appended to the report URL as it stands, so the URL is assumed
                    // to already contain a query part. The callback only logs whether the request
                    // succeeded.
                    String reportUrl = videoUrlBean.getReportUrl() + "&fake=1";
                    ApiClient.requestUrl(reportUrl, new ArgRunnable<Boolean>() {
                        @Override
                        public void call(Boolean success) {
                            DebugLogUtil.d(TAG(), "给服务端上报视频播放", baseNews.getTitle(), reportUrl, success);
                        }
                    });
                }

            } else {
                videoPlayerView.resume();
            }

            ControlWrapper controlWrapper = mControlWrapper;
            // The bottom ad is not started after playback completed, and only runs for landscape
            // videos.
            if (controlWrapper != null && controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                if (mVideoOrientation == VideoOrientation.Landscape) {
                    mBottomAdHelper.start("PageSelected", false);
                }
            }
            // Runs after playback starts or resumes, so the barrage can begin if the page is
            // resumed, bound and landscape.
            notifyBarrageAdWhenStateChanged("pageSelected");
            PrireRaStatsUtils.full_video_related_btn_exp(mVideoOrientation, mDrawWidgetConfigBean.getFrom(), mBaseNews, null);
        } else {
            // On deselection a player in normal use is released, while one that entered the video
            // detail is only paused, keeping its session.
            if (!videoPlayerView.isEnterVideoPlayer()) {
                videoPlayerView.release();
            } else {
                // 进入视频侧播放详情时，此时没有暂停视频, 返回时需要继续播放视频
                if (videoPlayerView.isInPlaybackState()) {
                    // The flag is stored on the player for the code that resumes it later, and the
                    // "disableRollAd" extra is passed with the pause.
                    videoPlayerView.putExtras("resumeVideoWhenBackVideoDetail", true);
                    {
                        CustomMap extras = new CustomMap();
                        extras.putValue("disableRollAd", true);
                        videoPlayerView.pause(extras);
                    }
                }
            }

            // Detaching and removing this component means the player stops calling this page's
            // setProgress and state callbacks.
            Utils.removeViewFormParent(videoPlayerView);
            videoPlayerView.removeControlComponent("mainControlComponent", this);
            if (videoOrientation == VideoOrientation.Landscape) {
                videoPlayerView.removeControlComponent("compBarrageAd", mBarrageAdComponent);
            }
            // The reason string "pageUnSelected" matches the one used in processEnterVideoExitEnd.
            videoPlayerView.getPauseView().releaseAdIfNeed("pageUnSelected");
            videoPlayerView.getCompleteView().releaseAdIfNeed("pageUnSelected")
                    .setBtnNextEnable(false)
                    .setStopFullScreenEnable(false);

            // mIsPageSelected is already false here, so this call stops the barrage.
            notifyBarrageAdWhenStateChanged("pageUnSelected");
            mBottomAdHelper.pause("PageUnselected");
        }
    }

    /**
     * Counterpart of onPause: repeated calls return early while resumed. On the selected page the
     * bottom ad starts again for a portrait video outside full screen.
     */
    public void onResume() {
        // The bottom ad starts again only when this page is selected, the player is not in full
        // screen and the bound video is landscape.
        if (mOnResumed) {
            return;
        }
        mOnResumed = true;
        DebugLogUtil.d(TAG(), "onResume mIsPageSelected[%s]", mIsPageSelected);
        if (mIsPageSelected) {
            ControlWrapper controlWrapper = mControlWrapper;
            if (controlWrapper != null && !controlWrapper.isFullScreen() && mVideoOrientation == VideoOrientation.Landscape) {
                mBottomAdHelper.start("onResume", false);
            }
        }
        notifyBarrageAdWhenStateChanged("onResume");
    }

    /** True while this page is the selected page of a resumed widget. */
    public boolean isShowing() {
        return mOnResumed && mIsPageSelected;
    }

    public void onPause() {
        // A repeated onPause returns early. The bottom ad pauses only on the selected landscape
        // page outside full screen, and the barrage is stopped because mOnResumed is now false.
        if (!mOnResumed) {
            return;
        }
        mOnResumed = false;
        DebugLogUtil.d(TAG(), "onPause mIsPageSelected[%s]", mIsPageSelected);
        if (mIsPageSelected) {
            ControlWrapper controlWrapper = mControlWrapper;
            if (controlWrapper != null && !controlWrapper.isFullScreen()) {
                int videoOrientation = mVideoOrientation;
                if (videoOrientation == VideoOrientation.Landscape) {
                    mBottomAdHelper.pause("onPause");
                }
            }
        }
        notifyBarrageAdWhenStateChanged("onPause");
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG(), "onPlayStateChanged [%s], extras:%s", Utils.playState2str(playState), extras);
        }

        // The bottom ad only tracks visibility for landscape videos. The portrait time label shows
        // only while paused, and only for portrait videos.
        boolean isPaused = playState == BaseVideoView.STATE_PAUSED;
        // isPaused is passed on as the first argument; the second is null.
        if (mVideoOrientation == VideoOrientation.Landscape) {
            mBottomAdHelper.handleOnVisibilityChanged(isPaused, null);
        }

        // 当前播放时间的 UI
        if (mVideoOrientation == VideoOrientation.Portrait) {
            // Hidden with INVISIBLE rather than GONE while playing, so the portrait layout does
            // not shift between play and pause.
            mBinding.portraitPlayTimeArea.setVisibility(isPaused ? VISIBLE : INVISIBLE);
        } else {
            mBinding.portraitPlayTimeArea.setVisibility(GONE);
        }

        mBottomAdHelper.handleOnPlayStateChanged(playState);

        // The seek bar is disabled on completion and enabled in any state the wrapper counts as
        // playback; setProgress can change it again on the next tick.
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            mBinding.seekBar.setEnabled(false);
        }

        if (isInPlaybackState()) {
            mBinding.seekBar.setEnabled(true);
        }

        // Thumbnails are hidden when paused, playing or in error, shown when idle, and left as they
        // are for any other state.
        switch (playState) {
            // States such as PREPARING and PLAYBACK_COMPLETED are not listed, so the thumbnails
            // keep their last visibility.
            case BaseVideoView.STATE_PAUSED:
                mBinding.thumbLandscape.setVisibility(View.GONE);
                mBinding.thumbPortrait.setVisibility(View.GONE);
                break;
            case BaseVideoView.STATE_ERROR:
            case BaseVideoView.STATE_PLAYING:
                mBinding.thumbLandscape.setVisibility(View.GONE);
                mBinding.thumbPortrait.setVisibility(View.GONE);
                break;
            case BaseVideoView.STATE_IDLE:
                mBinding.thumbLandscape.setVisibility(View.VISIBLE);
                mBinding.thumbPortrait.setVisibility(View.VISIBLE);
                break;
        }

        // Only the spinner for the bound orientation can appear, and only while the player is
        // PREPARING; the other one is always GONE.
        if (mVideoOrientation == VideoOrientation.Portrait) {
            mBinding.loadingLandscape.setVisibility(View.GONE);
            mBinding.loadingPortrait.setVisibility(playState == BaseVideoView.STATE_PREPARING ? View.VISIBLE : View.GONE);
        } else {
            mBinding.loadingPortrait.setVisibility(View.GONE);
            mBinding.loadingLandscape.setVisibility(playState == BaseVideoView.STATE_PREPARING ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "onPlayerStateChanged [%s]", Utils.playerState2str(playerState));
        }

        // PLAYER_NORMAL restores the non-fullscreen layout. The call is posted, so it runs after
        // this callback returns. handleStopFullScreen ignores it when not in fullscreen mode.
        if (playerState == BaseVideoView.PLAYER_NORMAL) {
            // 恢复非全屏时的布局
            post(new Runnable() {
                @Override
                public void run() {
                    handleStopFullScreen("PlayerStateChanged");
                }
            });
        }
        // The bottom ad helper receives every player state, whatever the orientation.
        mBottomAdHelper.handleOnPlayerStateChanged(playerState);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "onProgressChanged progress:%s, fromUser:%s", progress, fromUser);
        }
        // Changes made by setProgress are ignored; only a user's drag updates the time labels
        // here.
        if (!fromUser) {
            return;
        }
        ControlWrapper controlWrapper = mControlWrapper;
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            int max = mBinding.seekBar.getMax();
            // Maps the bar's position onto the duration. Example: duration 60000 ms, progress 250,
            // max 1000 gives 15000 ms, shown as "00:15". The seek itself happens only in
            // onStopTrackingTouch.
            long newPosition = (long) ((float) (duration * progress) / max);
            String curPlayTimeStr = PlayerUtils.stringForTime((int) newPosition);
            mBinding.tvCurPlayTime.setTextWithoutLayout(curPlayTimeStr);
            mBinding.tvCurPlayTime2.setTextWithoutLayout(curPlayTimeStr);
        }
    }

    /**
     * Invoked when the user touches the seek bar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        DebugLogUtil.d(TAG(), "onStartTrackingTouch");
        // While this is true, setProgress returns without touching the bar, so the thumb is not
        // pulled away from the user's finger.
        mIsDragging = true;
        ControlWrapper controlWrapper = mControlWrapper;
        if (controlWrapper != null) {
            //关闭onProgress的更新
            controlWrapper.stopProgress();
            //移除fadeOut事件
            controlWrapper.stopFadeOut(TAG() + "onStartTrackingTouch");
        }
    }

    /**
     * Invoked when the user stops the touch.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ControlWrapper controlWrapper = mControlWrapper;
        if (controlWrapper == null) {
            return;
        }
        // Same mapping as onProgressChanged: progress 500 of max 1000 on a 90000 ms video seeks to
        // 45000 ms.
        long duration = controlWrapper.getDuration();
        int progress = seekBar.getProgress();
        int max = mBinding.seekBar.getMax();
        long newPosition = (long) ((float) (progress * duration) / max);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "onStopTrackingTouch 播放位置从%d拖到%d seekBarProgress[%d], seekBarMax[%s]", duration, newPosition, progress, max);
        }
        // The seek is issued before progress updates restart, so the first update already reports
        // the new position.
        controlWrapper.seekTo(newPosition);
        // If there is no wrapper, the early return above skips this reset.
        mIsDragging = false;
        // 继续刷新进度
        controlWrapper.startProgress();
        // 重启淡出效果
        controlWrapper.startFadeOut(TAG() + "_" + "onStopTrackingTouch");

        // Seeking while paused resumes playback.
        if (controlWrapper.getPlayState() == BaseVideoView.STATE_PAUSED) {
            controlWrapper.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the end of a gesture is checked here; the touch is still passed to the superclass,
        // so click and long-click detection keep working.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ControlWrapper controlWrapper = mControlWrapper;
            if (controlWrapper != null) {
                controlWrapper.stopFastForward();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * Prepares the page for an entry transition: the title panel's properties are reset, the
     * landscape player container is offset by the given Y value, and area1, title and seek bar are
     * hidden at alpha 0.
     */
    public void processEnterStart(int videoPlayerContainerTranslationY) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG(), "processEnterStart videoPlayerContainerTranslationY[%d]", videoPlayerContainerTranslationY);
        }
        UiUtils.resetViewProperties(getTitlePanel(), 0, 0f, 0f, 0f);
        getVideoPlayerContainerLandscape().setTranslationY(videoPlayerContainerTranslationY);
        for (View view : mOtherViews) {
            view.setAlpha(0f);
        }
    }

    /**
     * Detaches both of this page's control components and releases the pause and completion ads,
     * much like the end of the deselected branch of onPageSelected, but without releasing or
     * detaching the player itself.
     */
    public void processEnterVideoExitEnd(VideoPlayerView videoPlayerView) {
        DebugLogUtil.d(TAG(), "processEnterVideoExitEnd");
        videoPlayerView.removeControlComponent("mainControlComponent", this);
        videoPlayerView.removeControlComponent("compBarrageAd", mBarrageAdComponent);
        videoPlayerView.getPauseView().releaseAdIfNeed("pageUnSelected");
        videoPlayerView.getCompleteView().releaseAdIfNeed("pageUnSelected")
                .setBtnNextEnable(false)
                .setStopFullScreenEnable(false);
    }

    /**
     * Removes the bottom ad and hides its container at full alpha with zero offsets. It also stops
     * and resets the barrage and fades the other views out.
     */
    public void processExitStart() {
        DebugLogUtil.d(TAG(), "processExitStart");
        mBottomAdHelper.removeAdView();
        UiUtils.resetViewProperties(mBinding.adViewContainer, View.GONE, 1f, 0f, 0f);
        // Drops anything queued on the shared handler, so a delayed ad step cannot run during the
        // exit.
        mHandler.removeCallbacksAndMessages(null);
        mBarrageAdComponent.stop();
        mBarrageAdComponent.reset();

        {
            for (View view : mOtherViews) {
                view.setAlpha(0f);
            }
        }
    }

    /**
     * Receives the related-button click; it may stay null, and onClick checks for that.
     */
    public void setDrawItemCallback(DrawItemCallback drawItemCallback) {
        mDrawItemCallback = drawItemCallback;
    }

    @Override
    public void setProgress(int duration, int position) {
        // The labels and bar are left unchanged while the user drags or before the player has
        // attached.
        if (mIsDragging || mControlWrapper == null) {
            return;
        }
        String curPlayTimeStr = PlayerUtils.stringForTime(position);
        String totalTimeStr = PlayerUtils.stringForTime(duration);
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG(), "setProgress position[%s]/duration[%s] curPlayTimeStr[%s]/totalTimeStr[%s]", position, duration, curPlayTimeStr, totalTimeStr);
        }
        mBinding.tvTotalTime.setTextWithoutLayout(totalTimeStr);
        mBinding.tvCurPlayTime.setTextWithoutLayout(curPlayTimeStr);

        mBinding.tvTotalTime2.setTextWithoutLayout(totalTimeStr);
        mBinding.tvCurPlayTime2.setTextWithoutLayout(curPlayTimeStr);

        // A duration of zero or less disables the bar and avoids dividing by zero. Example:
        // position 15000, duration 60000, max 1000 gives progress 250.
        if (duration > 0) {
            mBinding.seekBar.setEnabled(true);
            int seekBarProgress = (int) (position * 1.0 / duration * mBinding.seekBar.getMax());
            mBinding.seekBar.setProgress(seekBarProgress);
        } else {
            mBinding.seekBar.setEnabled(false);
        }
        // The wrapper reports buffering as 0 to 100; at 95 or more the secondary bar is filled to
        // max, and below that the percentage is multiplied by 10, which fills it in proportion
        // only when max is 1000.
        int percentage = mControlWrapper.getBufferedPercentage(); // 0 - 100
        if (percentage >= 95) {
            //解决缓冲进度不能100%问题
            mBinding.seekBar.setSecondaryProgress(mBinding.seekBar.getMax());
        } else {
            mBinding.seekBar.setSecondaryProgress(percentage * 10);
        }
    }

    @Override
    public String toString() {
        // Adds the identity hash, title and position to the superclass text, and prints "null"
        // when nothing is bound.
        return "DrawVideoItemControllerView{" +
                Integer.toHexString(hashCode()) +
                " title=" + (mBaseNews != null ? mBaseNews.getTitle() : "null") +
                ", mViewPager2Position=" + mViewPager2Position +
                "} " + super.toString();
    }

    /**
     * 播放全屏
     */
    void toggleFullScreen(Activity activity) {
        // Passes the request to the wrapper; nothing happens before attach. The mIsFullscreenMode
        // flag is left to the full-screen handlers.
        if (mControlWrapper != null) {
            mControlWrapper.toggleFullScreen(activity);
        }
    }

    /**
     * Clears the binding so the view can be reused for another item, and tears down images and the
     * barrage for the old item.
     */
    public void unbindBaseNews() {
        ComponentBarrageAdView2 barrageAdView = mBarrageAdComponent;
        // Position and orientation are read before they are reset, so the log and the barrage
        // cleanup below use the old item's values.
        int position = mViewPager2Position;
        int videoOrientation = mVideoOrientation;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "unbindBaseNews position[%d], videoOrientation[%d] %s",
                    position, videoOrientation, mBaseNews != null ? mBaseNews.getTitle() : "baseNewsIsNull");
        }

        // Orientation goes back to Landscape, the same default that bindBaseNews uses for a
        // missing value.
        mViewPager2Position = -1;
        mBaseNews = null;
        mVideoOrientation = VideoOrientation.Landscape;
        mIsBindBaseNews = false;

        // Images are set to null and pending loads are cancelled, so a late load cannot fill a
        // view that was already reused.
        mBinding.thumbLandscape.setImageDrawable(null);
        mBinding.thumbPortrait.setImageDrawable(null);
        mBinding.comBoxAvatar.setImageDrawable(null);

        ImageLoadUtil.with(getContext()).clear(mBinding.thumbLandscape);
        ImageLoadUtil.with(getContext()).clear(mBinding.thumbPortrait);
        ImageLoadUtil.with(getContext()).clear(mBinding.comBoxAvatar);

        // Only a landscape item had the barrage in its container, so only then is it removed and
        // reset.
        if (videoOrientation == VideoOrientation.Landscape) {
            mBinding.barrageAdsContainer.removeAllViews();
            barrageAdView.reset();
        }
        mBottomAdHelper.reset("unbindBaseNews");
    }

    /**
     * Requires a prior onPageSelected, since mVideoPlayerView is used without a null check.
     * Switches the player to full screen and rebuilds the overlay for it.
     */
    private void handleStartFullScreen() {
        if (mControlWrapper == null) {
            return;
        }
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "handleStartFullScreen mIsFullscreenMode[%s], playState[%s]", mIsFullscreenMode, Utils.playState2str(mControlWrapper.getPlayState()));
        }
        // A repeated click while already in full-screen mode does nothing.
        if (mIsFullscreenMode) {
            return;
        }
        // The flag is set before toggling, so a nested second request is ignored.
        mIsFullscreenMode = true;
        // Finds the hosting Activity from the context, which may be a wrapper around it, unlike
        // the plain cast in onBackPressed.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
        {
            // 修改全屏时的UI布局
            {
                // In full screen both ad views use 68% height and orientation value 2, and the
                // completion view shows its stop-full-screen button.
                VideoPlayerView videoView = mVideoPlayerView;
                videoView.getCompleteView().releaseAdIfNeed("startFullScreen")
                        .setStopFullScreenEnable(true)
                        .setBtnNextEnable(false)
                        .setAdHeightPercent(0.68f)
                        .setScreenOrientation(2);
                videoView.getPauseView().releaseAdIfNeed("startFullScreen")
                        .setAdHeightPercent(0.68f)
                        .setScreenOrientation(2);
                // The VOD control and title view are added only in full screen;
                // handleStopFullScreen removes them again.
                videoView.addControlComponent(true,
                        videoView.getVodControlView().setStickyOnTopEnable(false),
                        videoView.getTitleView());
                StandardVideoController controller = videoView.getStandardVideoController();
                // Single-tap action 1 here and 2 in handleStopFullScreen; the values are passed as
                // they stand.
                controller.setSingleTapAction(1);
                controller.setLongPressFastForwardEnabled(true);
            }

            {
                // 全屏添加弹幕广告View
                ComponentBarrageAdView2 barrageAdView = mBarrageAdComponent;
                // The barrage is stopped and reset before it is moved, so no running lanes carry
                // into the new layout of two lanes, 24dp top padding and style 2.
                barrageAdView.stop();
                barrageAdView.reset();
                barrageAdView.setLaneNum(2);
                barrageAdView.setLandscapeScreenMode(true);
                barrageAdView.setLaneViewPadding(0, ViewUtils3.dp2px(getContext(), 24), 0, 0);
                barrageAdView.setLayoutStyle(2);
                // Detached from barrageAdsContainer and unregistered first, so the controller
                // never holds it twice; it is then added back with new match-parent layout params.
                ViewUtils3.removeFromParent(barrageAdView);
                StandardVideoController controller = mVideoPlayerView.getStandardVideoController();
                controller.removeControlComponent(barrageAdView);
                barrageAdView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                controller.addControlComponent(barrageAdView, false, true);

                // The barrage is restarted only in play states that ComponentBarrageAdView2
                // allows; notifyBarrageAdWhenStateChanged still applies its own four conditions.
                if (ComponentBarrageAdView2.canStartInPlayStates(mControlWrapper.getPlayState())) {
                    notifyBarrageAdWhenStateChanged("screen port->land");
                }
            }
        }
    }

    /**
     * Runs from the posted PLAYER_NORMAL callback and reverses handleStartFullScreen. callScene is
     * accepted but not used in the shown body.
     */
    private void handleStopFullScreen(String callScene) {
        if (mControlWrapper == null) {
            return;
        }
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "handleStopFullScreen mIsFullscreenMode[%s], playState[%s]", mIsFullscreenMode, Utils.playState2str(mControlWrapper.getPlayState()));
        }
        // Without a prior start, for example when the player reports PLAYER_NORMAL during setup,
        // this returns and changes nothing.
        if (!mIsFullscreenMode) {
            return;
        }
        // The flag is cleared before the layout work, matching the order in handleStartFullScreen.
        mIsFullscreenMode = false;
        {
            // 恢复非全屏时的UI布局
            {
                // The normal layout uses 90% ad height and orientation value 1, and disables the
                // stop-full-screen button.
                VideoPlayerView videoView = mVideoPlayerView;
                videoView.getCompleteView().setStopFullScreenEnable(false).releaseAdIfNeed("stopFullScreen")
                        .setAdHeightPercent(0.9f)
                        .setBtnNextEnable(false)
                        .setScreenOrientation(1);
                videoView.getPauseView().releaseAdIfNeed("stopFullScreen")
                        .setAdHeightPercent(0.9f)
                        .setScreenOrientation(1);
                // Removes the two components that handleStartFullScreen added.
                videoView.removeControlComponents(
                        videoView.getVodControlView(),
                        videoView.getTitleView());
                StandardVideoController controller = videoView.getStandardVideoController();
                controller.setSingleTapAction(2);
                controller.setLongPressFastForwardEnabled(true);
            }

            {
                // 弹幕广告View移回barrageAdsContainer
                ComponentBarrageAdView2 barrageAdView = mBarrageAdComponent;
                // Back to the in-page barrage layout: three lanes, no padding and style 1, as in
                // bindBaseNews for landscape.
                barrageAdView.stop();
                barrageAdView.reset();
                barrageAdView.setLaneNum(3);
                barrageAdView.setLandscapeScreenMode(false);
                barrageAdView.setLaneViewPadding(0, 0, 0, 0);
                barrageAdView.setLayoutStyle(1);
                StandardVideoController controller = mVideoPlayerView.getStandardVideoController();
                controller.removeControlComponent(barrageAdView);

                // The component is registered with the controller again, with different flags than
                // in full screen, and its view is then moved into barrageAdsContainer.
                controller.addControlComponent(barrageAdView, true, true);
                ViewUtils3.removeFromParent(barrageAdView);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                int statusBarHeight = DataCache.getStatusBarHeight(getContext());
                // Here the top margin always includes the 46dp, while bindBaseNews adds it only
                // when the back button is shown.
                lp.topMargin = statusBarHeight + ViewUtils3.dp2px(getContext(), 46);
                mBinding.barrageAdsContainer.addView(barrageAdView, lp);
                if (ComponentBarrageAdView2.canStartInPlayStates(mControlWrapper.getPlayState())) {
                    notifyBarrageAdWhenStateChanged("screen land->port");
                }
            }
        }
    }

    // 所有的播放状态
    private boolean isInPlaybackState() {
        // With no wrapper attached this reports false.
        ControlWrapper wrapper = mControlWrapper;
        if (wrapper != null) {
            return wrapper.isInPlaybackState();
        }
        return false;
    }

    /**
     * Must run after every change to mOnResumed, mIsPageSelected, mIsBindBaseNews or orientation,
     * since it derives the barrage state from all four. callScene is passed to start for logging.
     */
    private void notifyBarrageAdWhenStateChanged(String callScene) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG(), "notifyBarrageAdWhenStateChanged callScene[%s], " +
                            "mOnResumed[%s], mIsPageSelected[%s], mIsBindBaseNews[%s], mVideoOrientation[%s]",
                    callScene,
                    mOnResumed,
                    mIsPageSelected,
                    mIsBindBaseNews,
                    mVideoOrientation);
        }
        // The barrage runs only when all four hold: resumed, page selected, news bound and
        // landscape orientation. Any other combination stops it.
        if (mOnResumed && mIsPageSelected && mIsBindBaseNews && mVideoOrientation == VideoOrientation.Landscape) {
            mBarrageAdComponent.start(callScene);
        } else {
            mBarrageAdComponent.stop();
        }

        // After the start or stop above, an unbound page's barrage is also reset, so it keeps no
        // content from the previous item.
        if (!mIsBindBaseNews) {
            mBarrageAdComponent.reset();
        }
    }
}
