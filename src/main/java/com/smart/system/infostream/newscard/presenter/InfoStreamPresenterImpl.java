/*
 * Drives a news-feed list for one channel: it owns the item list shown by a RecyclerViewAdapter,
 * loads items in the background from DataProcessHelper (cache first, then online), and posts every
 * change to that list back to the main thread. Entering the card (onReadyToShow) may show cached
 * data, request a pull-to-refresh through the callback, or only start auto-play; top refresh,
 * bottom refresh and scroll-end trimming each run as a tagged Worker in mWorkerPool. Each
 * updateUIFrom* method replaces mData in place, notifies the adapter, sends a stats event and may
 * start video auto-play or text reading. onCardCreate must run before any refresh or update,
 * because those methods use mAdapter without a null check.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.InfoStreamDataRefresh;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.NewsFeedbackHelper;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Shared by all presenters and keyed by channel id; this class only resets a channel's entry
     * to null when the whole list is replaced after a resume or a top refresh.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    private final String TAG;
    /**
     * Static, so it is shared by every channel's presenter: onCardExit stores the first visible
     * position, and the next cache read on entry asks for that many items plus 20.
     */
    private static int sFirstPosition = 0;
    /**
     * These strings tag workers in mWorkerPool, and getWorker(tag) is used to spot a pending
     * request. The enter-card worker also uses TOP_REFRESH, so a top refresh started while it is
     * still registered returns early.
     */
    private static final String TOP_REFRESH = "top_refresh";   //下拉刷新
    private static final String BOTTOM_REFRESH = "bottom_refresh"; //上拉刷新
    private static final String CLEAR_CACHE = "clear_cache"; //清理缓存
    private Context mContext;
    private final MultiChannel mChannel;
    private final Handler mMainHandler;
    /**
     * Obtained per position id and channel; it holds the cache and the online loaders used by
     * every refresh path below.
     */
    private DataProcessHelper mDataProcessHelper;
    /**
     * Created with 1; every background task of this presenter goes through it.
     */
    private WorkerPool mWorkerPool;
    /**
     * The same list instance is handed to the adapter in initAdapter and is never reassigned, so
     * every update clears and refills it on the main thread and then notifies the adapter.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    private final NewsCardViewCallback mCallback;
    private final NewsCardParams mNewsCardParams;
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Passed to the helper on each top and bottom online fetch; it defaults to 1 and changes
     * through setContainerType.
     */
    private int mContainerType = 1;
    private int mViewWidth;
    private int mViewHeight;
    private float mDownX, mDownY, mUpX, mUpY;
    private float mDownAX, mDownAY, mUpAX, mUpAY;
    /**
     * Read only when initAdapter builds the adapter, so setDarkMode must be called before
     * onCardCreate to take effect.
     */
    private boolean mDarkMode;
    /**
     * 是否支持缓存,如果不支持,则直接拉取在线数据
     */
    private boolean mSupportCache = true;
    /**
     * Set after the first call even when ad support is off, so the feed ad preload is tried at
     * most once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Cleared once entering the card triggers a forced refresh, so the time-based auto refresh on
     * entry happens at most once per presenter, while a change of the personal-recommend switch
     * can still force one.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * 是否忽略界面打开的情况
     */
    boolean mIgnoreJumpOtherPage = false;

    /**
     * Builds the log tag from the channel name so that the logs of several channels can be told
     * apart.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull NewsCardParams newsCardParams, @NonNull NewsCardViewCallback callback) {
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mNewsCardParams = newsCardParams;
        mCallback = callback;
        mContext = context;
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
    }

    /**
     * Walks the list from the end and picks the last NewsEntryBean. Entries and non-ad news beans
     * both count toward newsCount, and only non-ad news beans after that entry count as behind it.
     * Example: [news A, entry E, news B, ad, news C] gives lastEntry E with numberBehind 2 (B and
     * C) and newsCount 4. The count is written into the entry itself, and an empty list gives a
     * result with a null entry and count 0.
     */
    private static CheckLastEntryResult checkLastEntry(List<NewsCardItem> data) {
        CheckLastEntryResult result = new CheckLastEntryResult();
        if(CommonUtils2.isEmpty(data)){
            return result;
        }
        int newsCount = 0;
        NewsEntryBean LastEntry = null;
        boolean findEntry = false;
        int behindCount = 0;
        // Scanning backwards makes the first entry found the last one in the list; after that,
        // findEntry stops behindCount from growing.
        for (int i = data.size() - 1; i >= 0; i--) {
            NewsCardItem item = data.get(i);
            if (item instanceof NewsEntryBean) {
                if (!findEntry) {
                    LastEntry = (NewsEntryBean) item;
                }
                findEntry = true;
                newsCount++;
            }
            if (item instanceof InfoStreamNewsBean) {
                if (!((InfoStreamNewsBean) item).isAd()) {
                    if (!findEntry) {
                        behindCount++;
                    }
                    newsCount++;
                }
            }
        }
        // With no entry in the list, nothing is written and the result keeps a null entry.
        if (LastEntry != null) {
            LastEntry.setNumberBehind(behindCount);
        }
        result.setLastEntry(LastEntry);
        result.setNewsCount(newsCount);
        return result;
    }

    /**
     * Reads the configured cache count; scroll-end trimming keeps this many items past the
     * requested count.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    //上拉刷新
    private void getDataForBottomRefresh(final String startSource) {
        // Only one bottom refresh at a time: if a BOTTOM_REFRESH worker is still registered, this
        // request is dropped.
        Worker worker6 = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker6 != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // Computed from mData on the calling thread before the worker starts, so the online
        // request sees the list as it was when the user pulled.
        final CheckLastEntryResult lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        Worker worker2 = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                // Used only for the no-network reply; an online fetch returns its own result.
                final InfoStreamResult errorData = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                InfoStreamResult cacheData;
                // The cache is tried first; an Exception result means the cache has nothing more
                // to add, and only then is the network used.
                cacheData = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheData);
                if (Result.Exception == cacheData.getResult()) {//请求在线库
                    if (NetWorkUtils.isNetworkAvailable(mContext)) {
                        final InfoStreamResult onLineData = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, startSource, mSupportCache, lastNewsEntry);
                        // The refresh time is recorded after every online fetch, whatever its
                        // result, which resets the auto-refresh timer checked on entry.
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh("getDataForBottomRefresh2", onLineData, 0);
                    } else {
                        errorData.setResult(Result.No_net);
                        // The no-network reply is posted 500 ms later, while the success paths
                        // post at once.
                        updateUIWhenBottomRefresh("getDataForBottomRefresh1", errorData, 500);
                    }
                } else {
                    updateUIWhenBottomRefresh("getDataForBottomRefresh3", cacheData, 0);
                }
            }
        };
        mWorkerPool.execute(worker2);
    }


    //进入界面刷新
    private void getDataForEnterCard() {
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Example: after leaving the card at position 35, the first cache read asks for 55
                // items.
                final int needCount = sFirstPosition + 20;
                boolean isRefreshBecausePersonalRecommendSwitchChanged = mChannel.isRefreshBecausePersonalRecommendSwitchChanged();
                boolean isNewWork = NetWorkUtils.isNetworkAvailable(mContext);
                boolean isInfoDataNeedAutoRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                boolean forceRefresh = false;
                // Without a network a refresh is never forced. With one, a personal-recommend
                // switch change always forces it, and otherwise the auto-refresh interval does, as
                // long as this presenter has not done so before.
                if (isNewWork) {
                    if (isRefreshBecausePersonalRecommendSwitchChanged) {    //有网, 如果个性化推荐变化了, 那么强制刷新
                        forceRefresh = true;
                    } else if (mCheckAutoRefresh && isInfoDataNeedAutoRefresh) {    //有网, 不是已经进过一次了, 并且到时间自动刷新了那么就刷新
                        forceRefresh = true;
                    }
                }
                DebugLogUtil.d(TAG, "getDataForEnterCard <start> 当前内容条数:%d, needCount[%d], 个性化推荐变化强制刷新:%s, 到自动刷新时间了:%s, 允许自动刷新:%s ====> 本次是否要强制刷新:%s",
                        curDataSize, needCount,
                        isRefreshBecausePersonalRecommendSwitchChanged,
                        isInfoDataNeedAutoRefresh,
                        mCheckAutoRefresh,
                        forceRefresh);

                if (curDataSize < 1) { //没有其他内容，从本地缓存中读取
                    final InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache);
                    int cacheSize = CommonUtils2.getListSize(cacheData.getNewsList());
                    DebugLogUtil.d(TAG, "getDataForEnterCard 缓存数据：%s", cacheData);

                    // An Exception result from the cache means there is nothing cached, so a pull
                    // refresh is requested whatever forceRefresh says.
                    if (Result.Exception == cacheData.getResult()) {
                        //没有缓存数据
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                        // The worker removes itself before asking for the refresh view, so that a
                        // top refresh requested next does not find a TOP_REFRESH worker and return
                        // early.
                        mWorkerPool.remove(this);
                        showRefreshView("enter_refresh");
                        // Both flags are cleared once a refresh is requested, so the next entry
                        // does not force another one for the same reason.
                        mCheckAutoRefresh = false;
                        mChannel.setRefreshBecausePersonalRecommendSwitchChanged(false);
                        final DataMap dataMap = DataMap.create();
                        dataMap.put("curDataSize", toDataSizeString(curDataSize));
                        dataMap.putBoolean("forceRefresh", forceRefresh);
                        dataMap.put("startSource", mChannel.getStartSource());
                        dataMap.put("msg", "NoCacheAndPullRefresh");
                        StatsAgent2.onEvent(CommonLibManager.getContext(), "info_refresh_enter_card", dataMap);
                    } else {
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                        // Cached items are posted first so the list is filled at once, and the
                        // forced refresh then replaces them.
                        updateUI("getDataForEnterCard", cacheData);
                        if (forceRefresh) {
                            // The helper's counter is reset before a forced refresh, as on card
                            // creation.
                            mDataProcessHelper.resetCount();
                            mWorkerPool.remove(this);
                            showRefreshView("enter_refresh");
                            mCheckAutoRefresh = false;
                            mChannel.setRefreshBecausePersonalRecommendSwitchChanged(false);
                            final DataMap dataMap = DataMap.create();
                            dataMap.put("curDataSize", toDataSizeString(curDataSize));
                            dataMap.putBoolean("forceRefresh", forceRefresh);
                            dataMap.put("startSource", mChannel.getStartSource());
                            dataMap.put("msg", "UseCacheAndPullRefresh");
                            dataMap.put("startSource", mChannel.getStartSource());
                            dataMap.put("cacheSize", toDataSizeString(cacheSize));
                            StatsAgent2.onEvent(CommonLibManager.getContext(), "info_refresh_enter_card", dataMap);
                        } else {
                            final DataMap dataMap = DataMap.create();
                            dataMap.put("curDataSize", toDataSizeString(curDataSize));
                            dataMap.putBoolean("forceRefresh", forceRefresh);
                            dataMap.put("msg", "UseCache");
                            dataMap.put("cacheSize", toDataSizeString(cacheSize));
                            StatsAgent2.onEvent(CommonLibManager.getContext(), "info_refresh_enter_card", dataMap);
                        }
                    }
                } else {
                    if (forceRefresh) {
                        mDataProcessHelper.resetCount();
                        mWorkerPool.remove(this);
                        showRefreshView("enter_refresh");
                        mCheckAutoRefresh = false;
                        mChannel.setRefreshBecausePersonalRecommendSwitchChanged(false);
                        final DataMap dataMap = DataMap.create();
                        dataMap.put("curDataSize", toDataSizeString(curDataSize));
                        dataMap.putBoolean("forceRefresh", forceRefresh);
                        dataMap.put("startSource", mChannel.getStartSource());
                        dataMap.put("msg", "ExistDataAndPullRefresh");
                        StatsAgent2.onEvent(CommonLibManager.getContext(), "info_refresh_enter_card", dataMap);
                    } else {
                        // The list is unchanged here, so only auto-play is started; it is posted
                        // because it touches the RecyclerView and its view holders.
                        mMainHandler.post(() -> {
                            autoPlayOnMainThread();
                        });

                        final DataMap dataMap = DataMap.create();
                        dataMap.put("curDataSize", toDataSizeString(curDataSize));
                        dataMap.putBoolean("forceRefresh", forceRefresh);
                        dataMap.put("startSource", mChannel.getStartSource());
                        dataMap.put("msg", "ExistData");
                        StatsAgent2.onEvent(CommonLibManager.getContext(), "info_refresh_enter_card", dataMap);
                    }
                }
                DebugLogUtil.d(TAG, "getDataForEnterCard <end>");
            }

            private void autoPlayOnMainThread() {
                InfoStreamPresenterImpl.this.autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Buckets list sizes for stats: 150 gives "100+", 37 gives "37", and 0 or a negative size
     * gives "0".
     */
    private String toDataSizeString(int size) {
        if (size > 100) {
            return "100+";
        } else if (size > 0) {
            return String.valueOf(size);
        }
        return "0";
    }

    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                final InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache);
                if (Result.Exception == cacheData.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI("getDataForSwitchChannelCard", cacheData);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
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

    @Nullable
    private CheckLastEntryResult getLastEntry() {
        return checkLastEntry(mData);
    }

    //下拉刷新
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        Worker worker1 = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker1 != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        final CheckLastEntryResult lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final String methodName = "getDataForTopRefresh";
                // Starts as Exception and is replaced by the helper's result only when a network
                // is present.
                InfoStreamResult onLineData = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    onLineData.setResult(Result.No_net);
                    updateUIWhenTopRefresh(methodName, onLineData, clearCache);
                } else {
                    onLineData = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType, mSupportCache, lastNewsEntry);
                    // Recorded even when the fetch fails, which resets the auto-refresh interval.
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(methodName, onLineData, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker);
    }


    /**
     * Trims the list after scrolling stops: it keeps fecthCount plus the configured cache number
     * of items and reloads that many from the cache. Example: count 40 and cache number 20 give
     * pos 60; a 50-item list is left alone, while an 80-item list is cut to 60 and the last 20
     * rows are removed from the adapter.
     */
    private void getDataWhenScrollEnd(final int fecthCount) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + fecthCount);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        mWorkerPool.execute(new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // Sizes are checked on the snapshot, so items added on the main thread after the
                // copy do not count.
                int pos = fecthCount + getCacheNumber();
                int dataSize = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + dataSize);
                if(dataSize < pos){
                    return;
                }
                // Any exception while trimming is only logged, and the list keeps its current
                // content.
                try {
                    // The snapshot belongs to this task alone, so a view of it needs no copy.
                    List<NewsCardItem> tempData = snapshot.subList(0, pos);
                    mDataProcessHelper.clearInvalidMemory(tempData);
                    // Reads back from the cache as many items as were kept, and the result
                    // replaces mData on the main thread.
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, tempData.size(), mSupportCache);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : cacheData.getNewsList().size() + ""));
                    updateUIWhenScrollEnd("getDataWhenScrollEnd", cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        });
    }

    //布局
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData,mChannel, mDarkMode, mNewsCardParams, this.mCallback);
        mAdapter.setOnClearAllListener(new RecyclerViewAdapter.OnClearAllListener() {
            @Override
            public void onClearAll() {
                DebugLogUtil.d(TAG, "onClearAll");
                getDataForTopRefresh(true, TOP_REFRESH);
            }
        });
        mAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @Override
            public void onCustomEvent(String customEventTag, View view, Object item, int pos, int realPos, Map<String, Object> customResult) {
                super.onCustomEvent(customEventTag, view, item, pos, realPos, customResult);
                // A not-interested tap opens the feedback dialog when needed; on confirmation the
                // item leaves both the adapter and the cache.
                if ("mis_like".equals(customEventTag)) {
                    if (item instanceof NewsCardItem) {
                        final NewsCardItem newsCardItem = (NewsCardItem) item;
                        NewsFeedbackHelper.showDialogIfNeed(mContext, newsCardItem, new ArgRunnable<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                mAdapter.removeItem(newsCardItem);
                                mDataProcessHelper.removeCache(newsCardItem);
                            }
                        });
                    }
                } else if ("exposure".equals(customEventTag)) {
                    // Strict exposures are counted per item, and the strict-exposure stat is sent
                    // only on the first one.
                    if (item instanceof NewsCardItem) {
                        NewsCardItem newsCardItem = (NewsCardItem) item;
                        newsCardItem.addStrictExpCount();
                        //首次严格曝光时上报
                        if (newsCardItem.getStrictExpCount() == 1) {
                            PrireRaStatsUtils.info_strict_exp(mChannel, newsCardItem);
                        }
                    }

                    // The bean's counter was already incremented above when it is a NewsCardItem,
                    // so a value of 1 means the first strict exposure, which is stored in the
                    // exposed-news table. The monitor report is sent on every strict exposure.
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        DebugLogUtil.d(TAG, "StrictExp 第%d次曝光: [%s] %s", bean.getStrictExpCount(), bean.getId(), bean.getTitle());

                        if (bean.getStrictExpCount() == 1) {
                            DbExpNewsUtils.insertOrReplace(bean);
                        }
                        MonitorReportManager.reportExposure(bean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));
                    }
                } else if ("notifyClick".equals(customEventTag)) {
                    // Clicks reported as a custom event carry clickMode and jumpPage in
                    // customResult; the jump page is stored on the item before the click stat is
                    // sent.
                    if (item instanceof NewsCardItem) {
                        NewsCardItem newsCardItem = (NewsCardItem) item;
                        newsCardItem.addClickCount();
                        String clickMode = CommonUtils.findMap(customResult, "clickMode", String.class, null);
                        String jumpId = CommonUtils.findMap(customResult, "jumpPage", String.class, null);
                        newsCardItem.setClickJumpPage(jumpId);
                        PrireRaStatsUtils.info_click(mChannel, newsCardItem, clickMode);
                    }
                }
            }

            //资讯点击
            @Override
            public void onItemClick(View view, Object item, int pos, int realPos, Map<String, Object> customResult) {
                super.onItemClick(view, item, pos, realPos, customResult);
                // News beans open through InfoNewsUtils, which returns the page that was opened.
                // The monitor click report is skipped for the draw-video page, and history is
                // written only for non-ad items when the history list is supported.
                if (item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) item;
                    String jumpPage = InfoNewsUtils.handleNewsClick(mContext, view, newsCardItem, mChannel,
                            mNewsCardParams.getPrireRaWidgetParams(), customResult,
                            NewsJumpParams.obtain()
                                    .setFrom("list")
                                    .setUserActionPath("infoList")
                                    .setInfoChannelId(mChannel.getId())
                                    .setCanUseDrawVideoDetail(true)
                    );
                    newsCardItem.setClickJumpPage(jumpPage);
                    InfoStreamManager.getInstance().addListPageContentClickCount();
                    if (!"draw_video".equals(jumpPage)) {
                        MonitorReportManager.reportClick(newsCardItem, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));
                    }
                    if (PrireRaStream.getPrireRaConfig().isSupportHistoryList() && !newsCardItem.isAd()) {
                        DbUtils.insertOrUpdateHistory(newsCardItem);
                    }
                }
                // Runs after the block above, so a news bean that is also a NewsCardItem gets both
                // the jump handling and this click count and stat.
                if (item instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) item;
                    newsCardItem.addClickCount();
                    //资讯打开次数
                    PrireRaStatsUtils.info_click(mChannel, newsCardItem);
                }
            }

            //资讯曝光
            @Override
            public void onItemExposure(View view, Object item, int pos, int realPos, Map<String, Object> customResult) {
                super.onItemExposure(view, item, pos, realPos, customResult);
                // Ordinary exposure, counted apart from the strict exposure handled in
                // onCustomEvent.
                if (item instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) item;
                    newsCardItem.addExpCount();
                    //曝光
                    PrireRaStatsUtils.info_exp(mChannel, newsCardItem);
                }
            }
        });
        if (mCallback != null) {
            mCallback.setAdapter(this.mAdapter);
        }
    }

    /**
     * Chooses the text shown when a pull refresh ends: No_net first, then Exception, then the
     * count if it is above 0, and otherwise the no-data text. updateUIFromTop passes the current
     * list size. Example: a success with 30 items shows the count 30, in the resource string when
     * personal recommend is on and in the literal format when it is off.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        String refreshText = "";
        Result r = result.getResult();
        if (Result.No_net == r) {
            refreshText = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == r) {
            refreshText = mContext.getString(R.string.smart_info_data_load_fail);
        } else if (recommondCount > 0) {
            if (PrireRaStream.getPersonalRecommend()) {
                refreshText = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
            } else {
                refreshText = String.format(Locale.getDefault(), "成功更新%d条内容", recommondCount);
            }
        } else {
            refreshText = mContext.getString(R.string.smart_info_no_data);
        }
        return refreshText;
    }

    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }


    @Deprecated
    @Override
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
        if (mAdapter != null) {
            mAdapter.onPause();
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
    public void onCardScrollEnd(int count) {
        getDataWhenScrollEnd(count);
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
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    public void setAutoReadTextEnable(boolean autoReadTextEnable) {
        // Only enabling starts playback; disabling does nothing here.
        DebugLogUtil.d(TAG, "setAutoReadTextEnable %s", autoReadTextEnable);
        if(autoReadTextEnable) {
            autoPlayIfNeed();
        }
    }

    //卡片退出试调用
    @Override
    public void onCardExit(int firstVisiblePosition) {
        sFirstPosition = firstVisiblePosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mContext, mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onReadyToShow(boolean isForeground) {
        String positionId = mChannel.getPositionId();
        boolean isRefreshBecausePersonalRecommendSwitchChanged = mChannel.isRefreshBecausePersonalRecommendSwitchChanged();
        boolean isJump = InfoStreamManager.getInstance().isJumpOtherPage(positionId);
        int newsDataSize = CommonUtils2.sizeOf(mData);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:%s, isJumpOtherPage:%s, newsDataSize:%d, isRefreshBecausePersonalRecommendTurnOff:%s",
                mCallback.isForeground(),
                isJump,
                newsDataSize,
                isRefreshBecausePersonalRecommendSwitchChanged);
        preLoadFeedAd(mContext);
        // The flag is cleared before it is used, so each jump affects only the next call.
        if (isJump) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, false);
        }
        if (isJump && !mIgnoreJumpOtherPage && newsDataSize > 0 && !isRefreshBecausePersonalRecommendSwitchChanged) {
            //界面重新打开, 不需要强制刷新
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if(isForeground) {
                autoPlayIfNeed();
            }
        } else {
            getDataForEnterCard();
        }
    }

    /**
     * Posts the cache result to the main thread, where mData may be changed.
     */
    private void updateUI(final String callScene, final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(callScene, cacheData);
            }
        });
    }

    /**
     * The helper returns the whole list, not only the new page, so mData is replaced and only a
     * growth is announced as an insert. Example: 20 items before and 35 after notify 15 inserted
     * at the adapter position of index 20. Any other change falls back to a full refresh.
     */
    private void updataUIFromBottom(final String callScene, final InfoStreamResult onLineData) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + onLineData);
        if (Result.Success == onLineData.getResult()) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(onLineData.getNewsList());
            int newSize = mData.size();
            DebugLogUtil.d(TAG, "updataUIFromBottom oldSize:%d, newSize:%d", oldSize, newSize);
            if (newSize > oldSize) {
                DebugLogUtil.d(TAG, "notifyItemRangeInserted");
                mAdapter.notifyItemRangeInserted(mAdapter.toAdapterPosition(oldSize), newSize - oldSize);
                DataMap dataMap = DataMap.create();
                dataMap.put("method", "updataUIFromBottom");
                dataMap.put("callScene", callScene);
                dataMap.put("startSource", mChannel.getStartSource());
                dataMap.put("dataSize", toDataSizeString(mData.size()));
                StatsAgent2.onEvent(CommonLibManager.getContext(), "info_rv_notify_data", dataMap);
                //通知更多资讯中的广告提前加载
                InfoStreamManager.getInstance().preloadDetailPageAdIfNeed(mContext);
                //通知页面渲染完成
                InfoStreamManager.getInstance().notifyOnListPageRenderComplete(mChannel.getPositionId());
            } else {
                mAdapter.notifyDataSetChanged();
            }
            updateLastItem(-1);
        } else if (Result.Exception == onLineData.getResult()) {
            updateLastItem(2);
        } else if (Result.No_net == onLineData.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Non-success results are ignored and the list stays as it is. A shrink is announced as
     * removed rows from the adapter position of the new size, and anything else as a full change.
     */
    private void updateUIFromScrollEnd(final String callScene, final InfoStreamResult cacheData) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + cacheData.getResult());
        if (Result.Success == cacheData.getResult()) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(cacheData.getNewsList());
            int newSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd oldSize:%d, newSize:%s", oldSize, newSize);
            if (newSize < oldSize) {
                mAdapter.notifyItemRangeRemoved(mAdapter.toAdapterPosition(newSize), oldSize - newSize);
                DataMap dataMap = DataMap.create();
                dataMap.put("method", "updateUIFromScrollEnd");
                dataMap.put("callScene", callScene);
                dataMap.put("startSource", mChannel.getStartSource());
                dataMap.put("dataSize", toDataSizeString(mData.size()));
                StatsAgent2.onEvent(CommonLibManager.getContext(), "info_rv_notify_data", dataMap);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * mData is replaced even when the adapter is not yet built, but notifying, scrolling to the
     * top, auto-play and the render-complete notice happen only once it exists.
     */
    private void updateUIFromResume(final String callScene, final InfoStreamResult cacheData) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + cacheData.getResult());
        if (Result.Success == cacheData.getResult()) {
            mData.clear();
            mData.addAll(cacheData.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            if (mAdapter != null) {
                DebugLogUtil.d(TAG, "notifyDataSetChanged");
                mAdapter.notifyDataSetChanged();
                DataMap dataMap = DataMap.create();
                dataMap.put("method", "updateUIFromResume");
                dataMap.put("callScene", callScene);
                dataMap.put("startSource", mChannel.getStartSource());
                dataMap.put("dataSize", toDataSizeString(mData.size()));
                StatsAgent2.onEvent(CommonLibManager.getContext(), "info_rv_notify_data", dataMap);
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);
                }
                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);

                InfoStreamManager.getInstance().preloadDetailPageAdIfNeed(mContext);
                //通知页面渲染完成
                InfoStreamManager.getInstance().notifyOnListPageRenderComplete(mChannel.getPositionId());
            }
        }
    }

    /**
     * With isClear the list is emptied and the adapter notified first, so a failed refresh then
     * leaves an empty list and shows the empty view. A success with an empty news list counts as a
     * failure, and a failure with data still present keeps the old items. The refresh hint is set
     * in every case, which ends the refresh UI.
     */
    private void updateUIFromTop(final String callScene, final InfoStreamResult cacheData, final boolean isClear) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + cacheData);
        if (isClear) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (Result.Success == cacheData.getResult() && !CommonUtils.isEmpty(cacheData.getNewsList())) {
            mData.clear();
            mData.addAll(cacheData.getNewsList());
            DebugLogUtil.d(TAG, "notifyDataSetChanged");
            mAdapter.notifyDataSetChanged();
            DataMap dataMap = DataMap.create();
            dataMap.put("method", "updateUIFromTop");
            dataMap.put("callScene", callScene);
            dataMap.put("startSource", mChannel.getStartSource());
            dataMap.put("dataSize", toDataSizeString(mData.size()));
            StatsAgent2.onEvent(CommonLibManager.getContext(), "info_rv_notify_data", dataMap);
            if (mCallback != null) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

            //有新数据刷新起来后，开始自动播放
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);

            //通知更多资讯中的广告提前加载
            InfoStreamManager.getInstance().preloadDetailPageAdIfNeed(mContext);
            //通知页面渲染完成
            InfoStreamManager.getInstance().notifyOnListPageRenderComplete(mChannel.getPositionId());
        } else {
            // The empty view and the load-error stat are used only when nothing is left to show.
            if (mData.isEmpty()) {
                //新闻列表加载失败
                if (mCallback != null) {
                    mCallback.showEmptyView(true);
                    //统计信息页加载错误
                    DataMap dataMap = DataMap.create();
                    dataMap.put("callScene", callScene);
                    dataMap.put("channelName", mChannel.getName());
                    StatsAgent2.onEvent(CommonLibManager.getContext(), "news_card_load_error", dataMap);
                }
            }
        }
        // The hint uses the list size after this update, not the number of new items.
        String refreshText = getHintText(cacheData, calculateDataSize());
        if (mCallback != null) {
            mCallback.setRefreshComplete(refreshText);
        }
    }

    //刷新底部更新在线库UI
    private void updateUIWhenBottomRefresh(final String callScene, final InfoStreamResult cacheData, int delayMillis) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(callScene, cacheData);
            }
        }, delayMillis);
    }

    /**
     * Posts the trimmed cache result to the main thread, where mData may be changed.
     */
    private void updateUIWhenScrollEnd(final String callScene, final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(callScene, cacheData);
            }
        });
    }

    //刷新顶部更新在线库UI
    private void updateUIWhenTopRefresh(final String callScene, final InfoStreamResult onLineData, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(callScene, onLineData, isClear);
            }
        });
    }

    /**
     * The footer status is applied on the main thread; the values used here are 0 while loading,
     * -1 on success, 1 with no network and 2 on exception.
     */
    private void updateLastItem(final int status) {
        DebugLogUtil.d(TAG, "updateLastItem %d", status);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFooterUI(status);
            }
        });
    }

    /**
     * Hands obj to the callback on the main thread; the enter paths pass "enter_refresh".
     */
    private void showRefreshView(final Object obj) {
        DebugLogUtil.d(TAG, "showRefreshView %s", obj);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(obj);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * Preloads one feed ad for this channel's list ad place, sized to the screen width in dp with
     * a height of 0; the flag at the end limits this to the first call.
     */
    private void preLoadFeedAd(final Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.getInfoGlobalSettings().isSupportAdFunction()) {
                int adViewW = DeviceUtils.px2dp(context, DataCache.getScreenWidth(context));
                final int adViewH = 0;
                JJAdManager.getInstance().preLoadFeedAd(
                        mContext.getApplicationContext(),
                        mChannel.getPositionId(),
                        mChannel.getListADPlaceId(),
                        1,
                        null,
                        new AdPosition.Builder().setWidth(adViewW).setHeight(adViewH).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    public void setSupportReadTxt(boolean supportReadTxt) {
        if (mAdapter != null) {
            mAdapter.setSupportReadTxt(supportReadTxt);
        }
    }

    public void setContainerType(int containerType) {
        this.mContainerType = containerType;
    }

    /**
     * Starts video auto-play or text reading only when one of them is enabled, the page is resumed
     * and in the foreground, and there is data. The layout manager must be a LinearLayoutManager.
     * If the first visible view holder is not yet bound to the matching item in data, or the
     * RecyclerView is in layout, the check runs again after 1000 ms. These retries go on until the
     * check passes or one of the early returns is hit.
     */
    private void autoPlayIfNeed(RecyclerView rvParent, RecyclerViewAdapter adapter, List<NewsCardItem> data) {
        InfoStreamConfigBean configBean = InfoStreamManager.getInstance().getConfigResponse().getData();
        // Video auto-play needs all four switches: the global setting, the config, the channel's
        // direct-play flag and the channel's auto-play flag.
        boolean canAutoPlayVideo = PrireRaStream.getInfoGlobalSettings().isSupportAutoPlayFunction()
                && configBean.isAutoPlayEnable()  //信息流总配config自动播放是否开启
                && mChannel.isDirPlayChannel()       //当前显示频道自动播放是否开启
                && mChannel.isAutoPlayVideo();     //当前信息流页打开时，自动播放是否开启
        // Text reading needs voice to be enabled globally, on the list page and in the card
        // parameters.
        boolean canAutoReadText = InfoStreamManager.getInstance().isVoiceEnabled() && mNewsCardParams.getPrireRaWidgetParams().isListPageVoiceEnabled() && mNewsCardParams.isAutoReadTextEnable();

        DebugLogUtil.d(TAG, "autoPlayIfNeed canAutoPlayVideo[%s], canAutoReadText[%s]", canAutoPlayVideo, canAutoReadText);
        if (!(canAutoPlayVideo || canAutoReadText)) {
            return;
        }

        //判断信息流页是否前台显示,非信息流页前台显示不自动播放
        if (!this.mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }
        if (!this.mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }

        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }
        LinearLayoutManager linearManager = (LinearLayoutManager) rvParent.getLayoutManager();
        if (linearManager != null) {
            final int visibleItemCount = linearManager.getChildCount();
            final int totalItemCount = linearManager.getItemCount();
            final int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();

            //判断首个可见Item是否已绑定对应的数据
            boolean isAllNewsItemInflated = false;
            // The holder and the data item are compared by reference, so a holder still showing an
            // earlier item does not count as laid out.
            RecyclerView.ViewHolder holder = rvParent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (holder instanceof com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder) {
                BaseViewHolder baseViewHolder = (com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder) holder;
                isAllNewsItemInflated = (baseViewHolder.getItem() != null && baseViewHolder.getItem() == CommonUtils.getListIndex(data, firstVisibleItemPosition));
            }
            boolean isComputingLayout = rvParent.isComputingLayout();
            boolean isInLayout = rvParent.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + isAllNewsItemInflated);
            if (isAllNewsItemInflated && !isComputingLayout && !isInLayout) {
                // The four visible-range values are passed to the adapter, which then starts
                // playback for the visible rows.
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(rvParent, null);
                //通知可见区域变化，触发自动播放
                DebugLogUtil.d(TAG,"updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(rvParent, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                Runnable checkRelayoutCompletelyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(rvParent, adapter, data);
                    }
                };
                mMainHandler.postDelayed(checkRelayoutCompletelyRunnable, 1000);
            }
        }
    }

    /**
     * Same value as getDataCount: the size of mData.
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    @Override
    public int getDataCount() {
        return CommonUtils.getListSize(mData);
    }

    /**
     * Result of checkLastEntry: the last NewsEntryBean in the list, or null, and the count of
     * entries plus non-ad news items.
     */
    static public class CheckLastEntryResult {

        @Nullable
        NewsEntryBean lastEntry;
        int newsCount;

        @Nullable
        public NewsEntryBean getLastEntry() {
            return lastEntry;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public void setLastEntry(@Nullable NewsEntryBean lastEntry) {
            this.lastEntry = lastEntry;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        @Override
        public String toString() {
            return "CheckLastEntryResult{" +
                    "lastEntry=" + lastEntry +
                    ", newsCount=" + newsCount +
                    '}';
        }
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    /**
     * Passed on to the helper, which uses it in its data loading.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if(mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Safe entry point for callers: nothing happens before the adapter exists or before it has a
     * RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter == null || mAdapter.getRecyclerView() == null) {
            return;
        }
        autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /** Whether refreshes may be served from the list cache (on by default). */
    public void setSupportCache(boolean supportCache) {
        // Read each time a request is built, so the new value applies from the next cache or
        // refresh call.
        mSupportCache = supportCache;
    }
}
