/*
 * Drives one channel's news card list. It owns the list behind the RecyclerView adapter, runs
 * cache and network loads through DataProcessHelper on a WorkerPool, and applies each result in a
 * Runnable posted to the main looper; every change to mData happens inside such a Runnable. The
 * host view calls the lifecycle methods in order: onCardCreate builds the adapter, then
 * onReadyToShow chooses between showing cached data, asking for a refresh, or resuming video
 * autoplay. After that, top and bottom refresh and scroll-end trimming keep the list current. Item
 * clicks send statistics and click monitors, then open a detail page, an SDK view, or an app
 * download.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.activity.CustomDetailActivity;
import ticl.c.c.c.c.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.a.infostream.appdownload.AppDownloadController;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.lib.smart.system.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.lib.smart.system.sdk.core.infostream.common.network.utils.NetWorkUtils;
import ticl.lib.smart.system.sdk.core.infostream.common.thread.Worker;
import ticl.lib.smart.system.sdk.core.infostream.common.thread.WorkerPool;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.db.DbUtils;
import ticl.lib.smart.system.sdk.core.infostream.download.DownloadLayout;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.FullscreenVideo;
import ticl.c.c.c.c.a.infostream.entity.IBaseNews;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.InfoStreamDataRefresh;
import ticl.lib.news.feed.sdk.core.infostream.newscard.bean.BottomBean;
import ticl.c.c.c.c.a.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.sdk.core.common.lib.app.infostream.stats.BehaviorAnalysisManager;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;
import ticl.lib.smart.system.sdk.infostream.R;

/**
 * Presenter for a single MultiChannel. Instance state is tied to that channel. sFirstPosition and
 * LAST_BOTTOM_AD_POSITION are static, so every presenter in the process shares them.
 */
public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Channel-specific log tag. It is built in the constructor, so logs from several channels can
     * be told apart.
     */
    private final String TAG;

    /**
     * Runs the load tasks. Each task is tagged, so later calls can ask the pool whether a top or
     * bottom refresh with the same tag is already present and skip starting another.
     */
    private WorkerPool mWorkerPool;

    /**
     * Worker tags. TOP_REFRESH is shared by the enter-card worker and the top-refresh worker, so a
     * pending enter-card load also blocks a pull-to-refresh.
     */
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";

    /**
     * Backing list handed to the adapter. When the list is not empty, its last element is normally
     * a BottomBean footer added by addBottomItem, which getDataCount and getLastEntry skip.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    /**
     * Only cleared in onCardHide and onCardStop; no shown code reads it.
     */
    @Deprecated
    private boolean mIsEnterRefreshed = false;

    private Context mContext;
    private Handler mMainHandler;
    private boolean mDarkMode;
    /**
     * Passed to the helper on top and bottom network refreshes. It is read inside workers, so a
     * change affects the next load started.
     */
    private int mContainerType = 1;
    /**
     * Passed to every helper cache call. When false, the helper is told not to use its cache.
     */
    private boolean mSupportCache = true;
    private final MultiChannel mChannel;
    private DataProcessHelper mDataProcessHelper;
    /**
     * Starts true, so the first enter-card check may trigger a timed refresh. It is set false once
     * that refresh is requested; after that, only an empty list re-enables the check.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * When true, onReadyToShow ignores the return-from-another-page flag and reloads as if
     * entering the card fresh.
     */
    boolean mIgnoreJumpOtherPage = false;
    final boolean mIsHotWordChannel;
    private final PrireRaPage mPrireRaPage;
    private final NewsCardViewCallback mCallback;

    /**
     * Keyed by channel id. It is reset to null whenever the list is replaced from the top or on
     * resume. It is public and static, so code outside this class can read or write it.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    /**
     * The helper comes from DataProcessHelper.getInstance keyed by context, position id and
     * channel, so presenters with the same key may share cached data. The adapter is not created
     * here; onCardCreate or onCardResume must run before any method that touches mAdapter.
     */
    public InfoStreamPresenterImpl(Context context,
                                   @NonNull final MultiChannel channel,
                                   @NonNull final PrireRaPage prireRaPage,
                                   @NonNull final NewsCardViewCallback callback) {
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = context;
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Builds a new adapter over the same mData list and wires three callbacks, then hands it to
     * the view callback. Calling it again replaces the previous adapter object. mDarkMode is read
     * only here, so setDarkMode must come first.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                // Keeps the helper's cache in step with removals from the adapter, so a removed
                // card does not return on the next cache read.
                mDataProcessHelper.removeCache(item);
            }
        });
        // Records the touched view size and the down and up coordinates, both relative to the view
        // and absolute. getMacroReplaceBean later fills click-monitor macros from these values, so
        // the touch must arrive before the click.
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent ev, NewsCardItem data, int position) {
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        mDownAX = ev.getRawX();
                        mDownAY = ev.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        mUpX = ev.getX();
                        mUpY = ev.getY();
                        mUpAX = ev.getRawX(); //绝对坐标
                        mUpAY = ev.getRawY(); //绝对坐标
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so normal click handling still runs
                // afterwards.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, final NewsCardItem newsCardItem, boolean hasShowMasker, @Nullable Map<String, Object> params) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Cards of type NewsCardItemAd get no click handling here.
                if (newsCardItem instanceof NewsCardItemAd) {
                    return;
                }

                final int dataType = newsCardItem.getDataType();
                // Only data type 13 is handled; other types return without action. Inside this
                // branch, a failure in the cast, the statistics call or navigation is caught and
                // logged, so a bad item never crashes the list.
                if (dataType == 13) {
                    try {
                        InfoStreamNewsBean newsCardItem2 = (InfoStreamNewsBean) newsCardItem;
                        boolean isAd = newsCardItem2.isAd();
                        int actionType = isAd ? 1 : 2;
                        int showType = newsCardItem2.getDisplay();
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext,
                                mChannel,
                                "1.34.18",
                                mChannel.getPositionId(),
                                mChannel.getId(),
                                Integer.valueOf(newsCardItem2.getAccessCp()),
                                newsCardItem2.getCpKey(),
                                newsCardItem2.getCpSrc(),
                                actionType,
                                String.valueOf(showType),
                                newsCardItem2.getUseScene());

                        // The click monitor is reported at most once per item and only when it has
                        // monitor URLs. The macro values come from the last recorded touch and the
                        // clicked position.
                        if (!newsCardItem2.hasReportClick()) {
                            List<String> listClick = newsCardItem2.getClickMonitorList();
                            if (!CommonUtils.isEmpty(listClick)) {
                                MonitorReportManager.getInstance().reportClick(newsCardItem2,
                                        getMacroReplaceBean(position));
                            }
                        }
                        // Navigation happens after the statistics call and before the history
                        // insert, so history is written even though a new page may already be
                        // opening.
                        chooseUsePrireRaDetailPage(mContext, v, newsCardItem2, mChannel, mPrireRaPage.getPrireRaWidgetParams(), hasShowMasker, params);

                        // Ads are never stored in history. History is written only when the stream
                        // config allows a history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(newsCardItem2);
                        }

                        // For a mixed channel, behavior analysis counts item view type 9 as a
                        // video click and any other view type as an image-text click.
                        if (mChannel.isBaiduMixed() && !isAd) {
                            if (newsCardItem2.getItemViewType() == 9) {
                                BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                            } else {
                                BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                            }
                        }
                    } catch (Exception e) {
                        DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
                    }
                }
            }
        });
        // mCallback is declared @NonNull and final, so this check only guards a caller that passed
        // null anyway.
        if (mCallback != null) {
            mCallback.setAdapter(mAdapter);
        }
    }

    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    @Override
    public void onCardTopRefresh(boolean clearCache, String type) {
        getDataForTopRefresh(clearCache, type);
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardExit(int firstVisibleItemPosition) {
        sFirstPosition = firstVisibleItemPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onCardScrollEnd(int firstVisibleItemPosition) {
        int position = firstVisibleItemPosition;
        getDataWhenScrollEnd(position);
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    @Deprecated
    @Override
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onReadyToShow(boolean isForeground) {
        String positionId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(positionId);
        DebugLogUtil.d(TAG, "onReadyToShow "
                + " foreground:" + mCallback.isForeground()
                + ", isJumpOtherPage:" + isJumpOtherPage);
        preLoadFeedAd(mContext);
        // The jump flag is set by chooseUsePrireRaDetailPage whenever it opens another page.
        // Clearing it here means only the first return skips the reload.
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (isForeground) {
                autoPlayIfNeed();
            }
            return;
        }
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    @Deprecated
    @Override
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    public int getDataCount() {
        int count = CommonUtils.getListSize(mData);
        if (count > 0) {
            NewsCardItem lastNewsCardItem = CommonUtils.getListIndex(mData, count - 1);
            if (lastNewsCardItem instanceof BottomBean) {
                return count - 1;
            }
        }
        return count;
    }

    /**
     * Starts autoplay only when the global switch, the server config, the channel's play settings,
     * and the resume and foreground state all allow it. It then waits until the RecyclerView shows
     * this exact data. If the layout is not ready, it checks again after 1000 ms and repeats until
     * it succeeds or one of the early checks returns.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView,
                                final RecyclerViewAdapter adapter,
                                final List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        // Reads the config response without null checks, so it relies on InfoStreamManager having
        // loaded its config before this is called.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }
        // Autoplay needs the channel's auto-play flag, plus either a direct-play channel or the
        // stream-wide force-play setting.
        if (!((mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && mChannel.isAutoPlayVideo())) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }

        if (!mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }

        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }
        // The cast assumes the list uses a LinearLayoutManager. A null manager means the
        // RecyclerView is not laid out yet, so the method returns without a retry.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int childCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        boolean notifySuccess;
        // The layout counts as finished only when the first visible holder is bound to the same
        // object found at that index in data, and the adapter's item count equals the list size.
        // This shows the last notify has been applied.
        if (holder instanceof CardsItemBaseViewHolder) {
            CardsItemBaseViewHolder baseViewHolder = (CardsItemBaseViewHolder) holder;
            if (baseViewHolder.getNewsBean() != null
                    && baseViewHolder.getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItemPosition)) {
                notifySuccess = totalItemCount == data.size();
            } else {
                notifySuccess = false;
            }
        } else {
            notifySuccess = false;
        }
        // Visible-item notifications are not sent while the RecyclerView is computing or running
        // layout; in that case they are retried later.
        final boolean disallowComputingLayout = recyclerView.isComputingLayout();
        final boolean disallowInLayout = recyclerView.isInLayout();
        DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + childCount
                + ", totalItemCount:" + totalItemCount
                + ", relayoutCompletely:" + notifySuccess);
        if (notifySuccess && !disallowComputingLayout && !disallowInLayout) {
            int[] visibleIndex = ViewUtils.getRvVisiblePosition(recyclerView, null);
            DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + visibleIndex);
            // The four values from getRvVisiblePosition are passed to the adapter in order so it
            // can choose which visible card plays.
            adapter.notifyVisibleItemPositionChanged(recyclerView, visibleIndex[0], visibleIndex[1], visibleIndex[2], visibleIndex[3]);
        } else {
            // The retry runs on the main handler with the same RecyclerView, adapter and list, so
            // it follows any later changes to mData through that list.
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InfoStreamPresenterImpl.this.autoPlayIfNeed(recyclerView, adapter, data);
                }
            }, 1000);
        }
    }

    /**
     * Runs when the card is shown. Hot-word channels only ask for a refresh when empty. Other
     * channels first check whether the refresh interval has passed while online, then fall back to
     * the cache when the list is empty. If the list already has items, only autoplay resumes.
     */
    private void getDataForEnterCard() {
        // The size is read on the calling thread before the worker starts, so the worker decides
        // from the list as it was when the card was shown.
        int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Asks the cache for 20 items beyond the last saved first-visible position. For
                // example, if the user left at position 35, up to 55 items are requested.
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount
                        + ", curDataSize:" + curDataSize
                        + ", foreground:" + mCallback.isForeground());
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard "
                        + "\u662f\u5426\u8981\u5237\u65b0:" + needRefresh
                        + ", isNetworkAvailable:" + isNetworkAvailable
                        + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                // The timed refresh is checked on the first entry or whenever the list is empty.
                // After one refresh request, later entries with data skip the check.
                if (mCheckAutoRefresh || curDataSize <= 0) {
                    if (needRefresh && isNetworkAvailable) {//表明到达刷新时间,且有网络,则触发刷新
                        mDataProcessHelper.resetCount();
                        // Removes this worker from the pool before asking for the refresh view. A
                        // TOP_REFRESH worker still in the pool would make the resulting top
                        // refresh return early.
                        mWorkerPool.remove(this);
                        showRefreshView("enter_refresh");
                        mCheckAutoRefresh = false;
                        return;
                    }
                }

                // The cache read starts at offset 0 with needCount items. Result.Exception from
                // the helper means no cached data, which leads to a refresh request instead of an
                // empty list.
                if (curDataSize < 1) {//：表明界面为空,则从缓存中拿数据,如果没有数据,则刷新
                    InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount,
                            mSupportCache, mChannel.isTopicEnable());
                    if (Result.Exception == result.getResult()) {//缓存没有数据,下拉一次
                        DebugLogUtil.d(TAG, "getDataForEnterCard \u7f13\u5b58\u65e0\u6570\u636e");
                        showRefreshView("enter_refresh");
                    } else { //有缓存数据
                        DebugLogUtil.d(TAG, "getDataForEnterCard \u7f13\u5b58\u6709\u6570\u636e");
                        updateUI(result);
                    }
                } else {
                    // The list already has content, so autoplay is resumed on the main thread
                    // instead of reloading.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
                        }
                    });
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);

                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount,
                        mSupportCache, false);
                if (Result.Exception == result.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(result);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                    //触发到达刷新时间刷新
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext,
                            mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
                    if (needRefresh) {
                        mDataProcessHelper.resetCount();
                        showRefreshView("enter_refresh");
                    }
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataForTopRefresh(boolean clearCache, String type) {
        // Only one top refresh may exist at a time. A second pull while a TOP_REFRESH worker is
        // present, including an enter-card worker, is dropped.
        Worker element = mWorkerPool.getWorker(TOP_REFRESH);
        if (element != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh" + ",worker != null");
            return;
        }

        // The last entry and the count of unread items after it are captured on the calling thread
        // before the worker runs.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry
                + ", isForeground:" + mCallback.isForeground()
                + ", clearCache:" + clearCache + ", type:" + type);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // The result starts as Exception. Without network it becomes No_net and is shown
                // without a load, so the hint text reports no network.
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                if (!isNetworkAvailable) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, clearCache);
                } else {
                    result = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType,
                            mSupportCache, lastNewsEntry);
                    // The refresh time is saved after every online attempt, even a failed one, so
                    // the auto-refresh timer restarts from it.
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Loads the next page for the footer. Cached items below the list are used first; the network
     * is used only when the cache returns Exception. Hot-word channels always skip the cache.
     */
    private void getDataForBottomRefresh(final String type) {
        // As with top refresh, a second bottom load is ignored while a BOTTOM_REFRESH worker is
        // present.
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);

        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                int dataSize = mAdapter.getItemCount();
                InfoStreamResult infoStreamResult;
                if (mIsHotWordChannel) {
                    infoStreamResult = new InfoStreamResult(Result.Exception, null);
                } else {
                    infoStreamResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                }
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + infoStreamResult);
                // Exception from the bottom cache means nothing is cached below the list, so the
                // network is tried.
                if (Result.Exception == infoStreamResult.getResult()) {
                    boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                    if (!isNetworkAvailable) {
                        result.setResult(Result.No_net);
                        // Without network, the footer update waits 500 ms; loaded results are
                        // shown with no delay.
                        updateUIWhenBottomRefresh(result, 500);
                    } else {
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type,
                                mSupportCache, lastNewsEntry);

                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result, 0);
                    }
                } else {
                    //把缓存的BottomItem数据UI展示
                    updateUIWhenBottomRefresh(infoStreamResult, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * After scrolling stops, the list is trimmed to the items up to the first visible position
     * plus the configured cache number, and it is reloaded from the helper's cache for that range.
     */
    private void getDataWhenScrollEnd(final int pos) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + pos);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // For example, with the first visible item at 12 and a cache number of 20, the
                // first 32 items are kept. If the snapshot has fewer than 32 elements, nothing is
                // trimmed.
                int position = pos + getCacheNumber();
                List<NewsCardItem> list = snapshot;
                int dataSize = list.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd"
                        + " pos:" + position
                        + ", data.size:" + dataSize);
                if (dataSize < position) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> subList = list.subList(0, position);
                    List<NewsCardItem> cacheData = new ArrayList<>(subList);
                    // The helper is given the kept items so it can free memory for items outside
                    // them before the same range is read back from the cache.
                    mDataProcessHelper.clearInvalidMemory(cacheData);
                    InfoStreamResult result = mDataProcessHelper.getDataFromCache(0,
                            cacheData.size(),
                            mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:"
                            + (result.getNewsList() == null ? "null" : "" + result.getNewsList().size()));
                    updateUIWhenScrollEnd(result);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Reads the config chain without null checks, like autoPlayIfNeed.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Applies a bottom load on the main thread. On success, the whole list is replaced by the
     * helper's list plus a new footer. If the list grew, an insert range is sent: for example,
     * with 11 entries before and 21 after, insert(10, 10). Hot-word channels always get a full
     * notify.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int dataSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int newDataSize = mData.size();
            if (newDataSize > dataSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(dataSize - 1, newDataSize - dataSize);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Applies a top refresh. When isCache is true, the list is emptied and the adapter notified
     * first. A non-empty success then replaces the list, scrolls to the top, frees cached ad views
     * for the result's channel and restarts autoplay. The refresh hint is always shown at the end.
     */
    private void updateUIFromTop(InfoStreamResult result, boolean isCache) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);

        if (isCache) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // A success with an empty news list is handled like a failure here: the list is left as it
        // is, and the empty view appears only if the list is already empty.
        if (Result.Success == result.getResult() && !CommonUtils.isEmpty(result.getNewsList())) {
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            mAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }
            if (result.getChannel() != null) {
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            // Clearing the stored bottom ad position for this channel lets ad placement start over
            // on the new list.
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else if (mData.isEmpty()) {
            if (mCallback != null) {
                mCallback.showEmptyView(true);
            }
        }
        // The hint counts the current list without the footer. A success that left the list
        // unchanged therefore still reports its old size.
        String text = getHintText(result, calculateDataSize());
        if (mCallback != null) {
            mCallback.setRefreshComplete(text);
        }
    }

    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * No_net and Exception map to their own messages. Otherwise the message depends on the count:
     * for example, 20 gives the refresh-count hint formatted with 20, and 0 gives the no-data
     * message.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        String text;
        Result result2 = result.getResult();
        if (Result.No_net == result2) {
            text = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == result2) {
            text = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            if (recommondCount > 0) {
                text = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
            } else {
                text = mContext.getString(R.string.smart_info_no_data);
            }
        }
        return text;
    }

    /**
     * newDataSize is read before the footer is added. When items were removed, the removal starts
     * at newSize. For example, going from 51 items to 31 with a footer: newSize is 30, so 20 items
     * are removed starting at 30.
     */
    private void updateUIFromScrollEnd(InfoStreamResult cacheData) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + cacheData.getResult());
        if (Result.Success == cacheData.getResult()) {
            int dataSize = mData.size();
            mData.clear();
            mData.addAll(cacheData.getNewsList());
            int newDataSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(cacheData);
            // Hot-word channels always get notifyDataSetChanged instead of a range removal, just
            // as with bottom inserts.
            if (newDataSize < dataSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(newDataSize, dataSize - newDataSize - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * Shows data read from the cache on entry. Only Success changes the list. The list is
     * replaced, a footer added, the position jumps back to 0, and autoplay is checked. If the
     * adapter is missing, the list is still filled but no notify is sent.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume:"
                + " foreground:" + mCallback.isForeground()
                + ", " + mChannel + " " + result.getResult());
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);
                }
                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        }
    }

    /**
     * Public entry point that does nothing until the adapter is attached to a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter == null || mAdapter.getRecyclerView() == null) {
            return;
        }
        autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
    }

    /**
     * Each of the next four helpers moves a worker result to the main looper, so list and adapter
     * changes never run on a worker thread.
     */
    private void updateUI(final InfoStreamResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(result);
            }
        });
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean
            isCache) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isCache);
            }
        });
    }

    /**
     * Before the bottom result is applied, the empty view is hidden, even when the load failed.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(result);
            }
        }, delay);
    }

    /**
     * Footer state encodes the result: 1 for No_net, 2 for Exception, 0 for success. A hot-word
     * channel's success uses -1 instead. Every call adds exactly one BottomBean at the end of
     * mData.
     */
    private void addBottomItem(InfoStreamResult result) {
        int state = 0;
        if (Result.No_net == result.getResult()) {
            state = 1;
            mData.add(new BottomBean(state));
        } else if (Result.Exception == result.getResult()) {
            state = 2;
            mData.add(new BottomBean(state));
        } else {
            if (mIsHotWordChannel) {
                state = -1;
            }
            mData.add(new BottomBean(state));
        }
    }

    /**
     * Posted to the main thread because it touches the adapter. It assumes mAdapter exists when
     * the Runnable runs.
     */
    private void updateLastItem(final int state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(state);
            }
        });
    }

    @Nullable
    private NewsEntry getLastEntry() {
        int count = 0;//代表未读新闻数
        NewsEntry newsEntry = null;
        for (int i = mData.size() - 1; i >= 0; i--) {
            final NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            }
            if (item instanceof NewsEntry) {
                newsEntry = (NewsEntry) item;
                break;
            } else if (item instanceof IBaseNews) {
                final IBaseNews entry = (IBaseNews) item;
                if (!(entry.isAd() || entry.isAdPlace())) {
                    count++;
                }
            }
        }
        if (newsEntry != null) {
            newsEntry.setNumberBehind(count);
        }
        return newsEntry;
    }

    /**
     * Decides what a click opens. Display 1004 opens the CPU recommend channel page. An ad with
     * display 1001, 1002 or 1003 is handed to the SDK item. Other items try CustomDetailActivity,
     * then the built-in detail page, a click listener or a VIEW intent for the click URL, and
     * finally an app download. Each path that opens a page marks the position as jumped.
     */
    private static void chooseUsePrireRaDetailPage(@NonNull final Context context,
                                                     @NonNull final View contentView,
                                                     @NonNull final InfoStreamNewsBean baseNews,
                                                     @Nullable MultiChannel multiChannel,
                                                     @Nullable PrireRaWidgetParams prireRaWidgetParams,
                                                     boolean hasShowMasker,
                                                     @Nullable Map<String, Object> params) {
        final String posId = baseNews.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + baseNews);
        if (baseNews.getDisplay() == 1004) {
            String str = ((CpuNativeCardItem) baseNews).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // same check appears before each start below.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", baseNews.getAccessCp());
            intent.putExtra("channelId", baseNews.getJjChannelId() + "_recommend");
            // Without a channel, a fixed default name is used. Both channel id and name get a
            // "_recommend" suffix.
            intent.putExtra("channelName", (multiChannel != null ? multiChannel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", str);
            intent.putExtra("isDark", false);
            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }
            if (multiChannel != null) {
                ChannelBean firstChannel = multiChannel.getFirstChannel();
                if (firstChannel != null) {
                    String listAdId = firstChannel.getListADPlaceId();
                    List<Integer> listAdPosList = firstChannel.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + listAdId + ", listAdPos:" + listAdPosList);
                    // List ad extras are added only when the first channel has a position list.
                    // The list is copied into an ArrayList because putIntegerArrayListExtra needs
                    // one.
                    if (listAdPosList != null) {
                        intent.putExtra("listAdId", listAdId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPosList));
                    }
                }
            }
            context.startActivity(intent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else if (baseNews.getDisplay() == 1003 ||
                (baseNews.getDisplay() == 1001) ||
                (baseNews.getDisplay() == 1002)) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + baseNews);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) baseNews;
            boolean isAd = cpuNativeCardItem.isAd();
            // Non-ad items with display 1001 to 1003 fall through to the general detail-page path
            // below.
            if (isAd) {
                boolean isAppDownload = cpuNativeCardItem.isAppDownload();
                if (isAppDownload) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download is paused by the click. Paused, finished, installed and
                    // failed downloads all go to handleCreativeView.
                    if (AppDownStatus.Running == downStatus) {
                        cpuNativeCardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        cpuNativeCardItem.handleCreativeView(contentView);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(contentView);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(contentView);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        cpuNativeCardItem.handleCreativeView(contentView);
                    } else {
                        // Any other download status depends on the config: with the confirm policy
                        // on, the click-view path is used instead of the creative path.
                        boolean downAppConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                        if (downAppConfirmPolicy) {
                            cpuNativeCardItem.handleCanClickView(contentView);
                        } else {
                            cpuNativeCardItem.handleCreativeView(contentView);
                        }
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(contentView);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }
        // The host's event-callback extras, if any, are passed to CustomDetailActivity and also
        // copied into the built-in detail intent.
        Bundle extras = prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null ?
                prireRaWidgetParams.getPrireRaEventCallback().getExtra() : null;
        // A true return from CustomDetailActivity.start means it handled the click, so no other
        // path runs.
        if (CustomDetailActivity.start(context, posId, baseNews.getJjChannelId(), baseNews, hasShowMasker, true, extras)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else {
            // A null or empty click URL skips every page path and goes straight to the
            // app-download check.
            Uri uri = baseNews.getClickUrl() != null ? Uri.parse(baseNews.getClickUrl()) : null;
            if (uri != null) {
                String dataUri = uri.toString();
                if (!dataUri.equals("")) {
                    if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_pos_id", posId);
                        intent.putExtra("intent_adwebview_url", baseNews.getClickUrl());
                        intent.putExtra("intent_channel_id", baseNews.getJjChannelId());
                        intent.putExtra("intent_access_cp", baseNews.getAccessCp());
                        intent.putExtra("relation", hasShowMasker);
                        intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                        intent.putExtra("baseNews", baseNews);
                        intent.putExtra("start_scene", 1);
                        // Slow playback is turned on only when the channel name equals the fixed
                        // name in the string.
                        boolean slowPlay = "一起学".equals(multiChannel != null ? multiChannel.getName() : "");
                        intent.putExtra("slow_play", slowPlay);

                        // Values in params are used only if they have the expected types. A
                        // missing or wrong-typed DetailFullscreen counts as false, and
                        // ItemClickArea defaults to "Others".
                        if (params != null) {
                            Object isFullscreenObj = params.get("DetailFullscreen");
                            Object itemClickAreaObj = params.get("ItemClickArea");
                            boolean isFullscreen = false;
                            String itemClickArea = "Others";
                            if (isFullscreenObj instanceof Boolean) {
                                isFullscreen = (boolean) isFullscreenObj;
                            }
                            if (itemClickAreaObj instanceof String) {
                                itemClickArea = (String) itemClickAreaObj;
                            }
                            if (isFullscreen) {
                                FullscreenVideo fullscreenVideo = new FullscreenVideo();
                                fullscreenVideo.setPosId(posId)
                                        .setChannelId(baseNews.getJjChannelId())
                                        .setItemClickArea(itemClickArea)
                                        .setvTitle(baseNews.getTitle())
                                        .setvDuration(baseNews.getVideoDuration())
                                        .setvPlayUrl(baseNews.getVideoUrl())
                                        .setvThumbUrl(baseNews.getVideoThumbUrl());
                                intent.putExtra("fullscreen_video", fullscreenVideo);
                            }
                        }

                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        // The detail page is reached through this data URI, limited to the host's
                        // own package.
                        intent.setData(Uri.parse("smartapp://prirera/detail"));
                        intent.setPackage(context.getPackageName());
                        // From an Activity the page is opened for result with request code 1, so
                        // the result comes back to that Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ((Activity) context).startActivityForResult(intent, 1);
                        }

                        InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                        return;
                    } else {
                        // A registered detail-page listener takes over the click. Otherwise an
                        // implicit VIEW action prefixed with the package name is sent, with the
                        // position id as its category. Neither branch sets the jump flag.
                        if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                            InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(baseNews);
                        } else {
                            Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                            intent.setPackage(context.getPackageName());
                            intent.addCategory(posId);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.setData(uri);
                            context.startActivity(intent);
                        }

                        return;
                    }
                }
            }
            // Last fallback: an item that has a download URL and is marked as an app download
            // starts its download through a controller bound to the card's download layout.
            if (baseNews.getAppDownloadUrl() != null && baseNews.isAppDownload()) {
                DownloadLayout downloadLayout = (DownloadLayout) contentView.findViewById(R.id.cards_bigImage_download_layout);
                AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(baseNews, posId, downloadLayout);
                if (controller != null) {
                    controller.performClick();
                }
            }
        }
    }

    /**
     * Static, so the first visible position saved by onCardExit on any presenter drives the next
     * enter-card request size of every presenter.
     */
    private static int sFirstPosition = 0;
    /**
     * Coordinates of the last touch, relative to the touched view, filled by the item touch
     * listener.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private int mViewWidth;
    private int mViewHeight;

    /**
     * The same touch in raw screen coordinates.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;

    /**
     * Builds click-monitor macro values: request and display size from the screen width, the
     * recorded down and up coordinates, the list as the referring page, and the adapter position.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        String rqWidth = String.valueOf(width);
        // Height is the screen width times a fixed ratio, cast to int. For example, a width of
        // 1080 gives 601.6, which becomes 601.
        String rqHeight = String.valueOf((int) (width * 0.557047F));

        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
        macroReplaceBean.setWidth(rqWidth);
        macroReplaceBean.setHeight(rqHeight);
        macroReplaceBean.setDnX(String.valueOf(mDownX));
        macroReplaceBean.setDnY(String.valueOf(mDownY));
        macroReplaceBean.setUpX(String.valueOf(mUpX));
        macroReplaceBean.setUpY(String.valueOf(mUpY));

        macroReplaceBean.setDnAX(String.valueOf(mDownAX));
        macroReplaceBean.setDnAY(String.valueOf(mDownAY));
        macroReplaceBean.setUpAX(String.valueOf(mUpAX));
        macroReplaceBean.setUpAY(String.valueOf(mUpAY));
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    /**
     * Static click path for callers outside the list. It records click statistics with no channel,
     * then navigates with no channel, widget params or extra params, so only the default detail
     * behavior applies. Any exception is logged and swallowed.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean baseNews) {
        try {
            boolean isAd = baseNews.isAd();
            int actionType = isAd ? 1 : 2;
            int showType = baseNews.getDisplay();
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context,
                    null,
                    "1.34.18",
                    baseNews.getPositionId(),
                    baseNews.getJjChannelId(),
                    Integer.valueOf(baseNews.getAccessCp()),
                    baseNews.getCpKey(),
                    baseNews.getCpSrc(),
                    actionType,
                    String.valueOf(showType),
                    baseNews.getUseScene());

            chooseUsePrireRaDetailPage(context, view, baseNews, null, null, false,null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Reports an exposure with action type 3 for an ad place, 1 for an ad and 2 for normal news.
     * Unlike handleNewsClick, it catches no exceptions.
     */
    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean baseNews) {
        int actionType = baseNews.isAdPlace() ? 3 :
                (baseNews.isAd() ? 1 : 2);
        int showType = baseNews.getDisplay();
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context,
                null,
                "1.34.18",
                baseNews.getPositionId(),
                baseNews.getJjChannelId(),
                baseNews.getAccessCp(),
                baseNews.getCpKey(),
                baseNews.getCpSrc(),
                actionType,
                "",
                String.valueOf(showType), true,
                baseNews.getUseScene());
    }

    /**
     * Preloads one feed ad for the channel's list slot, sized to the card width in dp with height
     * 0. For example, with a screen width of 1080 px and 40 px of padding per side, 1000 px is
     * requested, then converted to dp.
     */
    private void preLoadFeedAd(Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int cardWidthPx = DataCache.getScreenWidth(context);
                cardWidthPx -= 2 * (context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd));
                int cardWidthDp = DeviceUtils.px2dp(context, cardWidthPx);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null,
                        new AdPosition.Builder().setWidth(cardWidthDp).setHeight(0).build());
            }
            // The flag is set even when the SDK cannot load ads, so a presenter tries the preload
            // at most once.
            preLoadFeedAdDone = true;
        }
    }


    /**
     * Posts the view callback's refresh request to the main thread with a tag saying why; every
     * caller here uses "enter_refresh".
     */
    private void showRefreshView(final Object tag) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(tag);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * Read by the refresh workers, so it applies to loads started after the call.
     */
    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    public void setSupportCache(boolean supportCache) {
        this.mSupportCache = supportCache;
    }

    /**
     * Forwards the loader to the helper. The helper may be shared with other presenters that have
     * the same key.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Only read when initAdapter builds the adapter, so it must be set before onCardCreate or
     * onCardResume to take effect.
     */
    public void setDarkMode(boolean isDarkMode) {
        mDarkMode = isDarkMode;
    }

    /**
     * Set true to make onReadyToShow always reload, even after returning from a page this
     * presenter opened.
     */
    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Per-instance flag used by preLoadFeedAd; unlike sFirstPosition it is not shared between
     * presenters.
     */
    boolean preLoadFeedAdDone = false;
}
