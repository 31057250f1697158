/*
 * Shows a horizontal strip of portrait video cards for one bound news item: its child news, then
 * any extra videos loaded earlier, then a footer cell. A pull past the end is reported by the
 * scroll layout. While more can still be loaded, a half-distance pull (or reaching the list end)
 * fetches one batch of videos. Those videos are inserted before the footer and cached on the bound
 * news under "videoCardExtraVideoList", so bindData can restore them. After that, a full-distance
 * pull that is released opens the bound news itself. bindData must run before scrolling, and
 * unbind makes late fetch results go unapplied to the view. Item exposures and clicks are counted,
 * reported to stats and monitoring, and passed to the Callback.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.databinding.PrireRaHorizontalVideoCardViewBinding;
import com.smart.system.infostream.entity.BaseNewsTempData;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.DrawWidgetParams;
import com.smart.system.infostream.module.draw.helper.DrawWidgetFactory;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.newscard.NewsCipherTextTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 横向滚动的视频卡片组件
 */
public class HorizontalVideoCardView extends FrameLayout {

    /**
     * The hex hash code tells apart several card instances in the same log.
     */
    private final String TAG = "VideoCardView@" + Integer.toHexString(hashCode());

    private ChannelBean mChannelBean;
    private MultiChannel mMultiChannel;
    private final PrireRaHorizontalVideoCardViewBinding mBinding;

    private VideoCardAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Chooses the over-scroll behaviour. It is true after bindData until one fetch returns videos,
     * and false right away when bindData finds cached extras.
     */
    private boolean mCanLoadMore = false;
    /**
     * Blocks a second request while one is in flight. It is cleared when the fetch callback runs,
     * whatever the result.
     */
    private boolean mIsLoadMore = false;
    private boolean mViewRecycled = false;
    /**
     * Mirrors the adapter list: children, then cached or loaded videos, then the string "footer"
     * as the last element whenever there are children.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * Posts to the main looper, so actions triggered by scrolling run after the current scroll
     * callback returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private InfoStreamNewsBean mBingBaseNews;

    public HorizontalVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = PrireRaHorizontalVideoCardViewBinding.inflate(LayoutInflater.from(context), this);
        initViews(context);
    }

    /**
     * Builds a bean with the current channel. A non-portrait item yields null, and the caller's
     * mapListSkipNull leaves such items out.
     */
    private InfoStreamNewsBean filterPortraitVideo(NewsCipherTextTool tool, InfoNewsApiBean newsItem) {
        InfoStreamNewsBean infoStreamNewsBean =
                InfoNewsUtils.newInfoStreamNewsBean(newsItem, mChannelBean, null, null, tool);
        if (infoStreamNewsBean.isPortraitVideo()) {
            return infoStreamNewsBean;
        }
        return null;
    }

    /**
     * Requests one page of small videos for the bound channel over HTTPS, with the configured
     * signature-auth retry count. The callback gets the portrait videos on success. It gets null
     * for a null response, a non-success code or any request error, because onSuccess routes those
     * cases into onError.
     */
    private void fetchVideoList(final ArgRunnable<List<InfoStreamNewsBean>> callback) {
        ApiClient.enqueue(Service.INSTANCE.getDrawVideo(
                Constants.getDrawVideoBaseQuery("leftShow", mChannelBean.getCpId(),
                        null, mChannelBean.getSdkChannelId()), RequestTag.create().setHttps(true)
                        .setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount())),
                new ApiCallback<InfoStreamListResponse>() {

            @Override
            public void onSuccess(InfoStreamListResponse result) {
                if (result == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);
                    return;
                }
                if (result.isSuccessful()) {
                    // The key, ciphertext and hex map from this response are passed to every item
                    // conversion of this page.
                    final NewsCipherTextTool tool = new NewsCipherTextTool(
                            result.getSecretKey(), result.getCiphertext(), result.getHexMap());
                    List<InfoStreamNewsBean> newsData = CommonUtils2
                            .mapListSkipNull(result.getData(), true, newsItem -> filterPortraitVideo(tool, newsItem));

                    ArgRunnable.call(callback, newsData);
                } else {
                    onError(ErrorCodes.createError100(result.code));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ArgRunnable.call(callback, null);
            }
        });
    }

    /**
     * Sizes the strip, wires the list, the over-scroll handler, the end-of-list loader and the
     * item event handler. Each item is 0.5416667 of the screen width and about 4:3 tall. On a 1080
     * px screen, the width is 585 px and the height is 780 px. Only the list height is set here;
     * the width and height go to the adapter for the cells.
     */
    private void initViews(Context context) {

        final double ratio = 0.5416667;
        int viewWidth = (int) (DataCache.getScreenWidth(context) * ratio);
        int viewHeight = (int) (viewWidth * 1.3334F);
        final ViewGroup.LayoutParams layoutParams = mBinding.recyclerView.getLayoutParams();
        layoutParams.height = viewHeight;
        mBinding.recyclerView.setLayoutParams(layoutParams);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.addItemDecoration(new HorizontalRecyclerViewItemDecoration(context,
                DeviceUtils.dp2px(context, 10)));
        mAdapter = new VideoCardAdapter(context, mBinding.recyclerView, new Size(viewWidth, viewHeight));
        mBinding.recyclerView.setAdapter(mAdapter);
        // Only scrollX values at or below zero are handled. Progress is |scrollX| divided by 30
        // dp; with 3 px per dp the limit is 90 px, so a scrollX of -45 gives 0.5.
        mBinding.scrollLayout.setScrollListener(new OverScrollLayout.OnScrollListener() {
            private final int mMaxScrollDistance = ViewUtils3.dp2px(HorizontalVideoCardView.this.getContext(), 30);
            // Remembers the last reached state, so the footer text changes only when the pull
            // crosses the full distance.
            private boolean mReached = false;

            @Override
            public void onScrollChanged(int scrollX, boolean isScrolling) {
                DebugLogUtil.d(TAG, "onScrollChanged: %d, %s mCanLoadMore[%s]", scrollX, isScrolling, mCanLoadMore);
                // This is the already-loaded case. The indicator follows the pull, and the text
                // switches to "release to see more" at full distance and back to "swipe left to
                // see more" below it.
                if (!mCanLoadMore) {
                    final FooterViewHolder footer = mAdapter.getFooterViewHolder();
                    if (scrollX <= 0) {
                        final float progress = ((float) Math.abs(scrollX)) / mMaxScrollDistance;
                        footer.setIndicatorProgress(progress);
                        final boolean reached = progress >= 1;
                        if (mReached != reached) {
                            mReached = reached;
                            footer.updateUi(true, true, reached ? "松手查看更多" : "左滑查看更多");
                        }
                        // When the layout reports isScrolling, the footer is reset on the next
                        // main-loop turn. The reached value is captured now because mReached can
                        // change before the post runs.
                        if (isScrolling) {
                            final boolean reachedSnapshot = reached;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.getFooterViewHolder().setIndicatorProgress(0);
                                    footer.updateUi(true, true, "左滑查看更多");
                                    if (reachedSnapshot) {
                                        // After unbind the bound news is null, so a pending post
                                        // opens nothing and sends no "swipeLeft".
                                        if (mBingBaseNews != null) {
                                            InfoNewsUtils.handleNewsClick(HorizontalVideoCardView.this.getContext(),
                                                    HorizontalVideoCardView.this,
                                                    mBingBaseNews,
                                                    mMultiChannel,
                                                    null,
                                                    null,
                                                    NewsJumpParams.obtain()
                                                            .setFrom("list")
                                                            .setUserActionPath("infoList")
                                                            .setInfoChannelId(mMultiChannel.getId())
                                                            .setCanUseDrawVideoDetail(true)
                                                            .setVideoCardComponent(true)
                                            );
                                            if (mCallback != null) {
                                                mCallback.onClick(null, "swipeLeft");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // This is the can-load case. A pull of at least half the distance, for example
                    // 45 of 90 px, posts a load. Repeated posts are dropped by the guards in
                    // loadMore.
                    if (scrollX <= 0) {
                        final boolean reached = ((float) Math.abs(scrollX)) / mMaxScrollDistance >= 0.5F;
                        if (isScrolling && reached) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore(mBingBaseNews);
                                }
                            });
                        }
                    }
                }
            }
        });

        // Reaching the end of the list by normal scrolling also asks for the same single batch.
        mBinding.recyclerView.addOnScrollListener(new OnScrollListenerImpl2(mBinding.recyclerView) {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                loadMore(mBingBaseNews);
            }
        });

        mAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @Override
            public void onCustomEvent(String eventName, View itemView, Object itemData,
                                      int adapterPosition, int itemPosition, Map<String, Object> extras) {
                super.onCustomEvent(eventName, itemView, itemData, adapterPosition, itemPosition, extras);
                // Stats are sent only on an item's first strict exposure. The monitor report is
                // sent on every exposure of a news bean, with the adapter position as a string.
                if ("exposure".equals(eventName)) {
                    if (itemData instanceof NewsCardItem) {
                        final NewsCardItem newsCardItem = (NewsCardItem) itemData;
                        newsCardItem.addStrictExpCount();
                        final int expCount = newsCardItem.getStrictExpCount();
                        if (expCount == 1) {
                            PrireRaStatsUtils.info_video_card_item_exp(mChannelBean, newsCardItem, adapterPosition);
                        }

                        if (itemData instanceof InfoStreamNewsBean) {
                            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
                            DebugLogUtil.d(TAG, "StrictExp 第%d次曝光: [%s] %s", newsBean.getStrictExpCount(), newsBean.getId(), newsBean.getTitle());

                            MonitorReportManager.reportExposure(newsBean,
                                    MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                            .setReferPage("detail")
                                            .setPosition(String.valueOf(adapterPosition)));
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View itemView, Object itemData, int adapterPosition, int itemPosition, Map<String, Object> extras) {
                super.onItemClick(itemView, itemData, adapterPosition, itemPosition, extras);
                // Other item types, such as the footer, are ignored. For a news bean, the click
                // count is raised first, and the page chosen by handleNewsClick is stored on the
                // bean before the reports and the callback.
                if (itemData instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
                    newsBean.addClickCount();
                    newsBean.setClickJumpPage(InfoNewsUtils.handleNewsClick(HorizontalVideoCardView.this.getContext(), itemView, newsBean, mMultiChannel, null, null,
                            NewsJumpParams.obtain().setFrom("list")
                                    .setUserActionPath("infoList")
                                    .setInfoChannelId(mMultiChannel.getId())
                                    .setCanUseDrawVideoDetail(true)));
                    PrireRaStatsUtils.info_video_card_item_click(mChannelBean, newsBean, adapterPosition);

                    MonitorReportManager.reportClick(newsBean,
                            MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                    .setReferPage("detail")
                                    .setPosition(String.valueOf(adapterPosition)));

                    if (mCallback != null) {
                        mCallback.onClick(newsBean, "click");
                    }
                }
            }
        });
    }

    /**
     * Returns without effect when there is no bound news, a load is running, the view was
     * recycled, or the batch was already loaded. Otherwise it shows "loading more content" with
     * the indicator hidden and fetches. holdBaseNews fixes which item the result belongs to.
     */
    private void loadMore(InfoStreamNewsBean holdBaseNews) {
        if (holdBaseNews == null) {
            DebugLogUtil.d(TAG, "loadMore: holdBaseNews is null [return]");
            return;
        }
        if (mIsLoadMore) {
            DebugLogUtil.d(TAG, "loadMore: isLoadMore [return]");
            return;
        }
        if (mViewRecycled) {
            DebugLogUtil.d(TAG, "loadMore: viewRecycled [return]");
            return;
        }
        if (!mCanLoadMore) {
            DebugLogUtil.d(TAG, "loadMore: !mCanLoadMore [return]");
            return;
        }

        DebugLogUtil.d(TAG, "loadMore<start>");

        mIsLoadMore = true;
        final FooterViewHolder footer = mAdapter.getFooterViewHolder();
        footer.updateUi(true, false, "正在加载更多内容");
        fetchVideoList(new ArgRunnable<List<InfoStreamNewsBean>>() {
            @Override
            public void call(List<InfoStreamNewsBean> newsDataArgs) {
                final int newsDataSize = CommonUtils2.getListSize(newsDataArgs);
                DebugLogUtil.d(TAG, "loadMore<end> newsDataSize:%d", newsDataSize);

                // Cleared before the identity check, so a result for a news item that is no longer
                // bound still frees the view for the next load.
                mIsLoadMore = false;

                // The cache goes on the news item that asked for it, even if the view has since
                // moved on, so a later bindData of that item restores the videos.
                if (!CommonUtils2.isEmpty(newsDataArgs)) {
                    holdBaseNews.putExtraTemp("videoCardExtraVideoList", newsDataArgs);
                }

                // The result is applied only if the same item is still bound. After unbind or a
                // rebind to other news, the list is left untouched.
                if (holdBaseNews == mBingBaseNews) {
                    if (newsDataSize > 0) {
                        // Turning this off limits each bound item to one batch. Later pulls open
                        // the news instead of loading again.
                        mCanLoadMore = false;
                        int adapterDataCount = mAdapter.getItemCount();
                        //新加入列表
                        final int dataSize = mData.size();
                        // Inserts just before the trailing footer. With 3 children plus the footer
                        // the size is 4, so the new videos go in at index 3. The same index is
                        // used for mData and the adapter so the two stay in step.
                        int addIndex = dataSize - 1;
                        DebugLogUtil.d(TAG, "loadMore<end> adapterDataCount:%d, dataSize:%d",
                                adapterDataCount, dataSize);

                        mData.addAll(addIndex, newsDataArgs);
                        mAdapter.addData(addIndex, newsDataArgs);

                        // The indicator returns two seconds later, holding the same footer holder
                        // captured before the fetch.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footer.updateUi(true, true, "左滑查看更多");
                            }
                        }, 2000L);
                    } else {
                        // An empty or failed result leaves mCanLoadMore true, so the next pull or
                        // end-of-list scroll tries again.
                        footer.updateUi(true, false, "左滑查看更多");
                    }
                }
            }
        });
    }

    private void startDrawVideo(@Nullable InfoStreamNewsBean bean, String doScene) {
        FullscreenVideoConfigBean fullscreenVideoConfigBean = InfoStreamManager.getConfig()
                .getFullscreenVideoConfigBean();
        final String customIntent = InfoNewsUtils.getNewsApiCustomIntent(bean);
        DebugLogUtil.d(TAG, "startDrawVideo: %s, customIntent:%s", bean, customIntent);
        final DrawWidgetParams params = new DrawWidgetParams()
                .setRootBaseNews(bean)
                .setActivityIntentData(customIntent)
                .setUserActionPath("infoList")
                .setOriginalData(bean != null ? Collections.singletonList(bean) : null)
                .setLoadDataEnteringPage(true)
                .setSupportSearchBox(true)
                .setLoadMoreEnabled(!PrireRaStream.isAppMarketAuditMode() && InfoStreamManager.getConfig().isDrawVideoLoadMoreEnabled())
                .setDrawWidgetConfigBean(new DrawWidgetConfigBean(
                        InfoStreamManager.getConfig().getDrawVideoRulesConfigBean())
                        .setBottomAdId(fullscreenVideoConfigBean.getBottomAdId())
                        .setPortBarrageAdId(fullscreenVideoConfigBean.getBarrageAdId())
                        .setLandBarrageAdId(fullscreenVideoConfigBean.getLandBarrageAdId())
                        .setDrawAdId(fullscreenVideoConfigBean.getDrawAdId())
                        .setDrawAdPosId(String.format("drawAd_%s_%s", "compSmallVideo", "list"))
                        .setRollAdId(fullscreenVideoConfigBean.getRollAdId())
                        .setFrom("list")
                        .setChannelId(mMultiChannel != null ? mMultiChannel.getId() : "")
                        .setSupportRelatedNews(true)
                        .setCpId(mChannelBean.getCpId())
                        .setCpChannelId(mChannelBean.getSdkChannelId())
                        .setReqVideoDoScene(doScene)
                );

        DrawWidgetFactory.createDraw(getContext(), params).startActivity();
    }

    /**
     * Rebinding the same item returns early and keeps the current list. Otherwise it resets all
     * per-item state, rebuilds mData and replaces the adapter data. The footer string is added
     * only when the item has children.
     */
    public void bindData(final InfoStreamNewsBean bingBaseNews, final MultiChannel multiChannel) {
        DebugLogUtil.d(TAG, "bindData");
        if (mBingBaseNews == bingBaseNews) {
            return;
        }
        mBingBaseNews = bingBaseNews;
        mChannelBean = bingBaseNews.getChannelBean();
        mMultiChannel = multiChannel;
        mViewRecycled = false;
        mCanLoadMore = true;
        mData.clear();
        List<InfoStreamNewsBean> children = bingBaseNews.getChildNewsList();
        if (!CommonUtils2.isEmpty(children)) {
            mData.addAll(children);

            final BaseNewsTempData temp = bingBaseNews.getTempData();
            if (temp != null) {
                // Videos fetched by an earlier loadMore for this same item come back from its temp
                // extras. Their presence means the single batch is used up.
                final List videoList = CommonUtils2
                        .getTypedMapValue(temp.getExtras(), "videoCardExtraVideoList", List.class, null);
                if (!CommonUtils2.isEmpty(videoList)) {
                    mData.addAll(videoList);

                    //已经加载了更多内容
                    mCanLoadMore = false;
                }
            }

            mData.add("footer");
        }

        mAdapter.setData(mData);
        final FooterViewHolder footerViewHolder = mAdapter.getFooterViewHolder();
        //显示提示文案信息
        if (!mCanLoadMore) {
            footerViewHolder.updateUi(true, true, "左滑查看更多");
        } else {
            footerViewHolder.updateUi(true, false, "左滑查看更多");
        }
    }

    /**
     * Receives "click" with the tapped bean, or "swipeLeft" with null after a full pull opens the
     * bound news.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Forwards visibility to the list's own onResume and onPause.
     */
    public void setUserVisibleChanged(boolean isVisible) {
        DebugLogUtil.d(TAG, "setUserVisibleChanged %s", isVisible);
        if (isVisible) {
            mBinding.recyclerView.onResume();
        } else {
            mBinding.recyclerView.onPause();
        }
    }

    /**
     * Marks the view recycled so loadMore refuses, and clears the bound news. This makes pending
     * fetch results skip the view, and makes the next bindData rebuild even for the same item.
     */
    public void unbind() {
        DebugLogUtil.d(TAG, "unbind");
        mViewRecycled = true;
        mBingBaseNews = null;
    }

    public interface Callback {
        void onClick(@Nullable InfoStreamNewsBean bean, String type);
    }
}
