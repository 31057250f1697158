package com.smart.system.infostream.ui.videoDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivityCustomDetailContentBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.detail.BaseDetailActivity;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.videoplayer.videocache.VideoUrl;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;

import java.util.Map;

/**
 * Video detail page: the player at the top of the list, the title area, then related news page by
 * page. When the video completes, the next related video plays. Opened for a news with a playable
 * video url (its custom intent "smartapp://prirera/customdetail?..." carries the ad ids).
 */
public class CustomDetailActivity extends BaseDetailActivity implements View.OnClickListener, OnRvItemEventListener {
    /**
     * Only custom intents starting with this prefix become the page's data uri.
     */
    public static final String CUSTOM_INTENT_PREFIX = "smartapp://prirera/customdetail";

    private PrireRaActivityCustomDetailContentBinding mBinding;
    private CustomDetailActivityIntentParams mIntentParams;
    private CustomDetailAdapter mAdapter;
    private AdapterData mAdapterData;
    private CustomDetailPresenter mPresenter;
    private DetailPageVideoView mVideoView;
    private ChannelBean mChannelBean;
    private InfoStreamNewsBean mPlayingNews;

    /**
     * Opens the page for a news with a video url; false (nothing opened) without one.
     */
    public static boolean start(Context context, String positionId, String channelId, InfoStreamNewsBean newsBean,
                                boolean fromBaidu, boolean autoPlay, @Nullable Bundle extra, boolean onlyVideo,
                                @Nullable NewsJumpParams jumpParams) {
        // Without a news or a video url nothing starts and false is returned; onCreate checks the
        // url again.
        if (newsBean == null || TextUtils.isEmpty(newsBean.getVideoUrl())) {
            return false;
        }
        Intent intent = new Intent(context, CustomDetailActivity.class);
        String customIntent = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
        // Custom intents with another prefix are dropped; the page then opens without data.
        if (customIntent != null && customIntent.startsWith(CUSTOM_INTENT_PREFIX)) {
            intent.setData(Uri.parse(customIntent));
        }
        intent.putExtra(DetailActivityIntentParams.INTENT_POS_ID, positionId);
        intent.putExtra(DetailActivityIntentParams.INTENT_CHANNEL_ID, channelId);
        intent.putExtra(CustomDetailActivityIntentParams.EXTRA_KEY_ONLY_VIDEO, onlyVideo);
        // Read in onCreate, where a missing value means autoplay.
        intent.putExtra("autoPlay", autoPlay);
        intent.putExtra("fromBaidu", fromBaidu);
        if (jumpParams != null) {
            intent.putExtra("from", jumpParams.getFrom());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_PAGE_DEPTH, jumpParams.getPageDepth());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_FIRST_CP_SRC, jumpParams.getFirstCpSrc());
            intent.putExtra(DetailActivityIntentParams.KEY_USER_ACTION_PATH, jumpParams.getUserActionPath());
        }
        // The news goes in before extra, so keys in extra replace same-named ones.
        DetailActivityIntentParams.putExtra(intent, newsBean);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // A non-activity context has no task to start into, so NEW_TASK is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A failed start is logged and reported as false, never thrown.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.e("CustomDetailActivity", "start", e);
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status and navigation bars need dark status icons to stay readable.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColorInt(Color.WHITE);
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.init();

        mBinding = PrireRaActivityCustomDetailContentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.btnBack.setOnClickListener(this);

        mIntentParams = new CustomDetailActivityIntentParams(getIntent());
        InfoStreamNewsBean newsBean = mIntentParams.getBaseNews();
        // Intents that didn't come through start() may lack a video url; the page closes at once
        // then.
        if (TextUtils.isEmpty(newsBean.getVideoUrl())) {
            DebugLogUtil.d(TAG, "onCreate no video url %s", mIntentParams);
            finish();
            return;
        }
        // Without a channel on the news, one is built from the intent's channel id and position
        // id.
        mChannelBean = newsBean.getChannelBean();
        if (mChannelBean == null) {
            mChannelBean = new ChannelBean();
            mChannelBean.setId(mIntentParams.getChannelId());
            mChannelBean.setPositionId(mIntentParams.getPosId());
        }
        mPresenter = new CustomDetailPresenter(this);
        mBinding.recyclerView.setLayoutManager(new VideoDetailLinearLayoutManager(this));
        mAdapter = new CustomDetailAdapter(this, new MultiChannel(mChannelBean, true), mBinding.recyclerView, NewsCardParams.obtain().setPrireRaWidgetParams(PrireRaWidgetParams.obtain()));
        mAdapter.setOnRvItemEventListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The adapter data starts from the opened news; related news are added page by page.
        mAdapterData = new AdapterData(newsBean);
        mAdapter.setData(mAdapterData);

        mVideoView = new DetailPageVideoView(this);
        mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(DataSource dataSource, int oldState, int newState) {
                // On completion the next video is whatever findNextVideoNews returns; with none
                // the player stays completed.
                if (newState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    InfoStreamNewsBean next = mAdapterData.findNextVideoNews();
                    if (next != null) {
                        playVideo(next, true);
                    }
                }
            }
        });
        // The player view goes into its holder before anything plays.
        mAdapter.getVideoPlayerViewHolder().addVideoPlayerView(mVideoView);
        // A missing "autoPlay" extra counts as true.
        playVideo(newsBean, getIntent().getBooleanExtra("autoPlay", true));

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list; loadRelatedNews drops
                // calls while a request runs or nothing more is left.
                if (!recyclerView.canScrollVertically(1)) {
                    loadRelatedNews();
                }
            }
        });
        // The first page is asked for at once, not only after a scroll.
        loadRelatedNews();

        PrireRaStatsUtils.info_enter_detail(mIntentParams.getFrom(), "custom_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc(), mIntentParams.getDeeplinkErrorMessage());
        refreshNewsWidget(mIntentParams);
    }

    /** Shows news in the player; start false leaves it on its start button (the caller's "autoPlay"). */
    private void playVideo(@NonNull InfoStreamNewsBean news, boolean start) {
        mPlayingNews = news;
        // Every news shown in the player is recorded as played, the opened one too.
        mAdapterData.addAlreadyPlayedNews(news);
        mAdapter.getTitleViewHolder().refreshNewsBean(news);
        String thumb = news.getVThumbUrl();
        if (!TextUtils.isEmpty(thumb)) {
            // The thumbnail fills the prepare view, which shows until playback starts.
            ImageLoadUtil.from(this).load(thumb).into(mVideoView.getPrepareView().getThumb());
        }
        VideoUrl videoUrl = InfoNewsUtils.getVideoPlayUrl(news.getVideoUrl());
        // The previous video is released before the new source is set, so two never play.
        mVideoView.release();
        mVideoView.setDataSource(DataSource.obtain().setUrl(videoUrl.getUrl(), news.getVideoUrl()).setTag(news));
        mVideoView.getTitleView().setTitle(news.getTitle());
        if (start) {
            mVideoView.start();
        }
    }

    /** Next page of related news, while there is more and no request runs. */
    private void loadRelatedNews() {
        // One request at a time. Page 0 is always asked for; after a page came back, only while
        // hasMore was true.
        if (mAdapterData.isRequestingRelation()
                || (mAdapterData.getRelatedNewsPage() > 0 && !mAdapterData.isRelatedNewsHasMore())) {
            return;
        }
        // Set before the request so scroll events meanwhile don't start a second one.
        mAdapterData.setIsRequestingRelation(true);
        mPresenter.getRelationFromSer(mIntentParams, mChannelBean, mAdapterData.getNewsBean(),
                mAdapterData.getRelatedNewsPage(), new ArgRunnable<Result2<RelatedDataBean>>() {
                    @Override
                    public void call(Result2<RelatedDataBean> result) {
                        // After the page is closed the result is dropped.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        // Cleared on failure too, so a later scroll asks for the same page again;
                        // the page only advances when data came back.
                        mAdapterData.setIsRequestingRelation(false);
                        RelatedDataBean bean = result.getData();
                        if (bean != null) {
                            mAdapterData.addRelatedNewsPage();
                            mAdapterData.setRelatedNewsHasMore(bean.hasMore());
                            mAdapterData.addRelationNews(bean.getData());
                        }
                        // The adapter is refreshed even when the request failed.
                        mAdapter.setData(mAdapterData);
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        if (data instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) data;
            if (!TextUtils.isEmpty(news.getVideoUrl())) {
                // A related video plays here, in place of the current one.
                playVideo(news, true);
                // Back to the top so the player showing the new video is in view.
                mBinding.recyclerView.scrollToPosition(0);
            } else {
                // Non-video news open elsewhere, one page deeper than this page.
                InfoNewsUtils.handleNewsClick(this, view, news, null, null, null,
                        NewsJumpParams.obtain().setFrom("custom_detail")
                                .setPageDepth(mIntentParams.getPageDepth() + 1)
                                .setFirstCpSrc(mIntentParams.getFirstCpSrc())
                                .setInfoChannelId(mIntentParams.getChannelId()));
            }
        }
    }

    @Override
    public void onCustomEvent(String customEventTag, View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onItemExposure(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the page stays open.
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Playback follows the page: resumed in onResume, paused in onPause.
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // The player is released only here, on destroy.
            mVideoView.release();
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
