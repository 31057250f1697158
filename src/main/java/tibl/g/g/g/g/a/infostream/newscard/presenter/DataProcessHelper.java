/*
 * Builds pages of feed cards for one multi-source channel: it fetches news from the channel's
 * child sources, adds topic, short-video entry and ad cards, and serves pages from a per-channel
 * cache. A top refresh runs getAllDataForRefreshTop, then requestInfoCardData, then handleResult,
 * which reloads the cache and resets the shown-item counter. A bottom load runs
 * getAllDataForRefreshBottom, which appends to the cache and reads the next window past that
 * counter; getDataFromCache and getDataFromCacheBottom read windows from the cache without a
 * network request. mDisplayInfoCount is the cursor these paths share, so each window is read
 * relative to what earlier calls have handed out. Hot-word channels skip the cache and return the
 * list held by the CPU native loader set through setCpuNativeDataLoader.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.app.module.base.sdk.core.infostream.aggregation.AggregationManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWord;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.ScreenStateUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsItemTopic;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.a.infostream.newscard.cache.InfoStreamCache;
import tibl.g.g.g.g.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.g.g.g.g.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;
import tibl.sdk.app.core.feed.module.infostream.tt.DPHolder;

/**
 * One instance exists per MultiChannel key. Its cursor and cache are mutable and unguarded except
 * for the section that holds the cache lock, so callers are expected to drive one channel's
 * refreshes from one worker at a time.
 */
public final class DataProcessHelper {

    /**
     * Used by the static helpers, which have no per-channel TAG.
     */
    private static final String LOG_TAG = "DataProcessHelper";

    private final Context mContext;
    /**
     * Per-instance log tag, "DataProcessHelper_" followed by the channel name, so logs from
     * several channels can be told apart.
     */
    private final String TAG;
    private final MultiChannel mMultiChannel;
    /**
     * Read once from the channel at construction. When true, every public fetch path returns the
     * CPU loader's hot-word list instead of cache windows.
     */
    private final boolean mIsHotWordChannel;

    /**
     * Registry behind getInstance. Lookups rely on MultiChannel's equals and hashCode, and no code
     * here ever removes an entry.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * Count of items already handed out from the cache. Bottom loads read the window that starts
     * here and then advance it; top refreshes reset it to zero; removing a pinned item lowers it
     * by one.
     */
    private int mDisplayInfoCount = 0;
    /**
     * Holds the last id made by getRequestID; each refresh overwrites it.
     */
    private String mRequestID;

    private InfoStreamCache mInfoStreamCache;
    /**
     * Null until setCpuNativeDataLoader runs. While it is null, hot-word paths report the
     * "smart_info_exc_cpudataloader" event instead of returning data.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private String mPositionId;
    /**
     * Created only by setCpuNativeDataLoader. Until then, requestInfoCardData skips child channels
     * that use the CPU native source.
     */
    private DataSourcePortContext mDataSourceCpu;
    /**
     * One API data source shared by this class and both mixed helpers built in the constructor.
     */
    private DataSourcePortContext mDataSourceApi;
    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;


    // 请求方式
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        /**
         * Sent to the data sources as the request type. getRefreshType maps "top_refresh" to 4,
         * but it has no case for "bottom_load", which maps to 0.
         */
        String UNDEFINED = "undefined";
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
    }

    /**
     * Synchronized on the class so two threads cannot create two helpers for the same channel.
     * Only the first call's context and positionId are kept; later calls with another positionId
     * get the existing instance unchanged.
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channelBean) {
        DataProcessHelper helper = sInstances.get(channelBean);
        if (helper == null) {
            helper = new DataProcessHelper(context, positionId, channelBean);
            sInstances.put(channelBean, helper);
        }
        return helper;
    }

    /**
     * Builds the cache and the API-backed helpers for this channel. The CPU data source is not
     * created here, because it needs a loader that arrives later through setCpuNativeDataLoader.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel channelBean) {
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        } else if (channelBean == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = LOG_TAG + "_" + channelBean.getName();
        // The application context is kept so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mMultiChannel = channelBean;
        mPositionId = positionId;
        mIsHotWordChannel = channelBean.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(channelBean);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(channelBean, mDataSourceApi);
        // Both mixed helpers receive the same mDataSourceApi. The image/text/video helper also
        // receives mJjApiMixedHelper, so both of them work from the same API source.
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, channelBean, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Replaces both the loader and the CPU data source each time it is called; the previous pair
     * is dropped.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Returns the cursor to the first cached item, so the next window read starts from the top.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Passes the displayed list to the cache, which decides which older entries to drop;
     * handleResult calls this with the fresh result before storing it.
     */
    public void clearCache(List<NewsCardItem> displayedNewsList) {
        mInfoStreamCache.clearOldCahce(displayedNewsList);
    }

    public void clearInvalidMemory(List<NewsCardItem> displayedNewsList) {
        mInfoStreamCache.clearInvalidMemory(displayedNewsList);
    }

    public void removeCache(NewsCardItem delData) {
        mInfoStreamCache.removeCache(delData);
    }

    /**
     * Does the same as clearMemoryCache; both only clear the in-memory cache.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Each call makes a new random UUID, strips its four dashes to leave 32 hex characters, stores
     * it in mRequestID and returns it.
     */
    private String getRequestID() {
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Only a Success result is changed; any other result is returned as it came in. For a hot-word
     * channel the news list is replaced by the loader's hot-word list, and an empty loader list
     * leaves the request's own list in place.
     */
    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult infoStreamResult, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache + ", supportCache:" + supportCache + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) {
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> tempData = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(tempData)) {
                        mDisplayInfoCount = tempData.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(tempData);
                    }
                } else {
                    String appSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                            DataMap.get().append("scene", "handleResult")
                                    .append("appSid", appSid)
                                    .append("chName", chName));
                }
                // Hot-word channels return here, so nothing below touches the cache for them.
                return infoStreamResult;
            }
            List<NewsCardItem> oldCacheInfo;
            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            // Order matters: old entries are cleared and the cursor is reset before the new list
            // is stored. The window then starts at zero; for example, with 12 new items startIndex
            // is 0 and mDisplayInfoCount becomes 12.
            clearCache(tempData);
            resetCount();
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            int startIndex = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // The read, strip and write-back happen under the cache lock so that another thread
            // using the same cache cannot change it between the three steps.
            synchronized (mInfoStreamCache.getLock()) {
                oldCacheInfo = mInfoStreamCache.getCacheAllInfo(supportCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(oldCacheInfo);
                }
                if (oldCacheInfo != null) {
                    // Strips pinned items from the list read out of the cache; each removal lowers
                    // mDisplayInfoCount, which shrinks the window read two lines below. For
                    // example, 12 items with one pinned give a window of 0 to 11. The returned
                    // list is then stored back.
                    oldCacheInfo = handleTopOfLabel(oldCacheInfo, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), oldCacheInfo, 0, supportCache);
                    // 显示临时缓存池数据
                    List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(startIndex, mDisplayInfoCount, supportCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                    infoStreamResult.setNewsList(cacheInfo);
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Removes, in place through the iterator, every InfoStreamNewsBean whose label is "置顶",
     * lowering mDisplayInfoCount once per removal. It returns a newly built list that nothing is
     * ever added to, and clearOld is not read.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> tempData, boolean clearOld) {
        List<NewsCardItem> result = new ArrayList<>();
        if (tempData != null && !tempData.isEmpty()) {
            for (Iterator<NewsCardItem> iterator = tempData.iterator(); iterator.hasNext(); ) {
                NewsCardItem cardItem = iterator.next();
                if (cardItem instanceof InfoStreamNewsBean && "置顶".equals(((InfoStreamNewsBean) cardItem).getLabel())) {
                    iterator.remove();
                    mDisplayInfoCount--;
                }
            }
        }
        return result;
    }

    /**
     * Keeps CpuNativeCardItems stamped within the last 20 minutes (1,200,000 ms, in either
     * direction) that have a non-empty hot word. Other card types are dropped. It returns a new
     * list sorted by score from highest to lowest.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> hotWordList) {
        if (!CommonUtils.isEmpty(hotWordList)) {
            Map<String, CpuNativeCardItem> validItems = new HashMap<>();
            long now = System.currentTimeMillis();
            // Walks the list from the end. The order only matters when two duplicates tie: the
            // item seen first keeps the slot.
            for (int i = hotWordList.size() - 1; i >= 0; i--) {
                NewsCardItem cardItem = hotWordList.get(i);
                if (cardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem item = (CpuNativeCardItem) cardItem;
                    if (Math.abs(now - item.getTimeStamp()) < 20 * 60 * 1000L) {
                        if (!TextUtils.isEmpty(item.getHotWord())) {
                            // 缓存与本次请求重复选择分数高的
                            CpuNativeCardItem oldItem = validItems.get(item.getHotWord());
                            if (oldItem != null) {
                                // A fresh item always replaces a cached one with the same hot
                                // word; otherwise only a strictly higher score wins. For example,
                                // cached score 9 against fresh score 5 keeps the fresh item, while
                                // two fresh items scored 5 and 7 keep the 7.
                                if ((oldItem.isFromCache() && !item.isFromCache()) || item.getScore() > oldItem.getScore()) {
                                    validItems.put(item.getHotWord(), item);
                                }
                            } else {
                                validItems.put(item.getHotWord(), item);
                            }
                        }
                    }
                }
            }
            // Items with the same hot word are now merged into one. The order of HashMap values is
            // not defined, so the sort below sets the final order.
            hotWordList = new ArrayList<>(validItems.values());
            // Sort by score desc
            Collections.sort(hotWordList, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem newsCardItem1, NewsCardItem newsCardItem2) {
                    // Pairs that include a non-CPU item also compare as 0, but the filter above
                    // lets only CPU items into the list.
                    int result = 0;
                    if (newsCardItem1 instanceof CpuNativeCardItem && newsCardItem2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) newsCardItem1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) newsCardItem2;
                        // Equal scores leave result at 0.
                        if (item1.getScore() > item2.getScore())
                            result = -1;
                        else if (item1.getScore() < item2.getScore()) result = 1;
                    }
                    return result;
                }
            });
        }
        return hotWordList;
    }

    /**
     * 请求资讯数据
     *
     * @param clearCache  是否清除缓存池
     * @param refreshType 请求类型
     * @param isTopView   是否从顶部拉取
     * @param addTopic    是否支持专题/热搜，只有topRefresh时true
     * @param lastEntry   前一刷小视频入口
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String refreshType,
                                                 boolean isTopView, String requestID,
                                                 NewsEntry lastEntry, boolean addTopic) {
        // Blocks the calling thread; the network work runs on a new thread or in helper callbacks,
        // and this thread waits on the latch below.
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + refreshType + ", isFromTop:" + isTopView + ", addTopic:" + addTopic);
        // With the screen off, no request is made and an Exception result with no list is returned
        // right away.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        long startTime = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        final MultiChannel multiChannel = mMultiChannel;
        // Gives the child sources in the order to try them. An empty list returns the Exception
        // result with no request and no stats event.
        List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) {
            return infoStreamData;
        }
        // 补充归并数据
        mJjApiMixedHelper.reqMoreIfNeed(mContext);
        ChannelBean firstChannel = allChildChannels.get(0);
        // Sets a default channel, so the stats call and the empty-data path still have a channel
        // if no source ever answers.
        infoStreamData.setChannel(firstChannel);

        // 等待各项数据获取完成后再刷新资讯
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Done flags for the main news, the hot words and the aggregation. The two optional slots
        // start true and are set false only when their request is actually made, so the latch
        // waits only for requests that were started.
        final boolean[] reqResult = new boolean[]{false, true, true};
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                // Each callback calls this, and the latch opens only after the last one. A later
                // extra call does nothing, because counting down a latch that is already at zero
                // has no effect.
                boolean isReqAllOK = reqResult[0] && reqResult[1] && reqResult[2];
                if (isReqAllOK) {
                    countDownLatch.countDown();
                }
            }
        };

        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        if (addTopic) {
            // step 1： 顶部热搜
            reqResult[1] = false;
            // Asks for 3 topic hot words; the callback may get null, and it still marks slot 1
            // done.
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });
            // step 2： 顶部专题
            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager aggregationManager = AggregationManager.getInstance();
                String type = "topic_plate";
                // Uses the type "topic_plate" here, while getDataFromCache asks for "topic".
                aggregationManager.getAggregation(mContext, type, new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregation);
                        newsItemTopic.setAggregation(aggregation);
                        reqResult[2] = true;
                        countDownRunnable.run();
                    }
                });
            }
        }

        // Mixed channels get their whole list from the image/text/video helper in one callback,
        // with scene 3, and this code does not walk the child channels.
        if (multiChannel.isBaiduMixed()) {
            mImgTxtVideoMixedHelper.getBaseNews(refreshType, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    infoStreamData.setResult(infoStreamResult.getResult());
                    infoStreamData.setNewsList(infoStreamResult.getNewsList());
                    infoStreamData.setChannel(infoStreamResult.getChannel());

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            final List<ChannelBean> tmpChannelList = allChildChannels;
            // Tries the child channels in order on a new thread, stopping at the first one that
            // returns Success with a non-empty list. For example, with channels A and B, if A
            // fails then B is tried, and if B is empty too then infoStreamData ends up holding B's
            // empty result.
            final Runnable countDownTask = new Runnable() {
                @Override
                public void run() {

                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + String.valueOf(multiChannel));
                    for (int idx = 0; idx < tmpChannelList.size(); idx++) {
                        ChannelBean childChannel = tmpChannelList.get(idx);
                        DataSourcePortContext dataSource = childChannel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        // A CPU channel is skipped while setCpuNativeDataLoader has not been
                        // called, so the next channel is tried.
                        if (dataSource == null) {
                            continue;
                        }
                        // The first child channel is requested with scene 3 and each fallback
                        // channel with scene 4.
                        final int requestScene = idx == 0 ? 3 : 4;
                        InfoStreamResult infoStreamResult = dataSource.getAllNews(mContext, mPositionId, childChannel, refreshType, 0, requestScene);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + refreshType + " allNews " + infoStreamResult);
                        // Every attempt is recorded, including those that fail or come back empty.
                        multiChannel.recordChildChannelCount(mContext, childChannel);
                        infoStreamData.setResult(infoStreamResult.getResult());
                        infoStreamData.setNewsList(infoStreamResult.getNewsList());
                        infoStreamData.setChannel(infoStreamResult.getChannel());
                        // 如果请求失败切当前数据源无数据，则使用下一个数据源获取
                        boolean resultNothing = infoStreamResult.getResult() != Result.Success ||
                                CommonUtils.isEmpty(infoStreamResult.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            // 有数据 break
                            break;
                        }
                    }
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            };
            new Thread(countDownTask).start();
        }

        try {
            // Waits at most 7 × 3000 = 21000 ms. After a timeout or an interrupt, the code goes on
            // with whatever infoStreamData and newsItemTopic hold at that moment.
            countDownLatch.await(7 * 3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        if (addTopic) {
            // 专题数据校验
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> data = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean channelBean = infoStreamData.getChannel();
                // In audit mode no entry or ad cards are added, on either the API branch or the
                // CPU branch.
                boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                if (!channelBean.isBdCpuNativeChannel()) {
                    // For API channels the topic card comes first, then a copy of the news list,
                    // and entries and ads are inserted into that copy.
                    if (addTopic && newsItemTopic.isValid()) {//专题
                        data.add(newsItemTopic);
                    }
                    List<NewsCardItem> resultItems = infoStreamData.getNewsList();
                    data.addAll(resultItems);
                    // 审核模式不展示入口和广告
                    if (!isAuditMode) {
                        addEntryCardItems(data, infoStreamData.getChannel(), lastEntry, isTopView);
                        addAdCardItems(data, infoStreamData.getChannel(), null);
                    }
                } else {
                    // This is the source list itself, so the topic card and the merged aggregation
                    // news below are added to infoStreamData's own list.
                    List<NewsCardItem> tempData = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(tempData)) {
                        if (addTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(tempData, newsItemTopic, 0);
                        }

                        // 插入聚合服务数据
                        mJjApiMixedHelper.addJjApiNews(tempData);
                        boolean isDpSdkEntryEnable = channelBean.supportEntry();
                        boolean isAdEnable = !CommonUtils.isEmpty(channelBean.getListADPositionIds());
                        // 审核模式不展示入口和广告
                        if (!isAuditMode && (isAdEnable || isDpSdkEntryEnable)) {
                            List<NewsCardItem> newsCardItemList = new ArrayList<>();
                            List<NewsCardItem> newsCardItemAdList = new ArrayList<>();
                            // Every item is cast to InfoStreamNewsBean, so this branch requires
                            // the CPU list to hold only that type.
                            for (int i = 0; i < tempData.size(); i++) {
                                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) tempData.get(i);
                                if (newsCardItem.isAd()) {
                                    newsCardItemAdList.add(newsCardItem);
                                } else {
                                    newsCardItemList.add(newsCardItem);
                                }
                            }
                            // Entries are placed among the non-ad items only. The ads the source
                            // brought with it are then passed to addAdCardItems, so they fill the
                            // configured ad positions instead of staying where they were.
                            addEntryCardItems(newsCardItemList, channelBean, lastEntry, isTopView); // 小视频入口
                            addAdCardItems(newsCardItemList, channelBean, newsCardItemAdList); // 广告
                            data.addAll(newsCardItemList);
                            newsCardItemList.clear();
                            newsCardItemAdList.clear();
                        } else {
                            data.addAll(tempData);
                        }
                    }
                }

                // Tags every news bean with the channel ids, the cp key and this helper's position
                // id. This runs for entry and ad cards too, as long as they are
                // InfoStreamNewsBean.
                for (int di = 0; di < data.size(); di++) {
                    NewsCardItem cardItem = data.get(di);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean item = (InfoStreamNewsBean) cardItem;
                        item.setJjChannelId(channelBean.getId());
                        item.setCpChannelId(channelBean.getSdkChannelId());
                        item.setCpKey(channelBean.getCpKey());
                        item.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(item);
                            DebugLogUtil.d(TAG, "最终结果：" + (di + 1) + ", " + itemViewLabel + item.getTitle());
                        }
                    }
                }
            }

            // An empty list counts as a failure for normal channels. A hot-word channel gets
            // Success with an empty list, because its callers replace the list with the loader's
            // hot words.
            if (data.isEmpty() && !mIsHotWordChannel) {
                // 最后如果数据为空
                result.setResult(Result.Exception);
                result.setChannel(infoStreamData.getChannel());
            } else {
                result.setResult(Result.Success);
                result.setNewsList(data);
                result.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                result.setChannel(infoStreamData.getChannel());
            }
        } else {
            // 图文混排逻辑
            if (Result.Success == infoStreamData.getResult()) {
                int rsNum = CommonUtils.getListSize(infoStreamData.getNewsList());
                // The topic card is added only when the source returned at least one item, so a
                // topic never appears on its own.
                if (rsNum > 0 && addTopic && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamData.getNewsList(), newsItemTopic, 0);
                }

                // rsNum was measured before the topic was inserted, so the loop bound is the
                // source count, not the current size.
                for (int di = 0; di < rsNum; di++) {
                    NewsCardItem cardItem = infoStreamData.getNewsList().get(di);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean item = (InfoStreamNewsBean) cardItem;
                        item.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(item);
                            DebugLogUtil.d(TAG, "最终结果：" + (di + 1) + ", " + itemViewLabel + item.getTitle());
                            String mixedTypeName = null;
                            if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedTypeName = "ImgTxt";
                            } else if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedTypeName = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", (di + 1), itemViewLabel, mixedTypeName,
                                    CommonUtils.substring(item.getTitle(), 8));
                        }
                    }
                }
            }
            // On the mixed path the result is the source result object itself, with only the topic
            // card and position ids added.
            result = infoStreamData;
        }

        // 上报统计 -- 结束
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), startTime);

        DebugLogUtil.d(TAG, refreshType + " result " + result.getResult() + " size:" + (result.getNewsList() == null ? "null" : result.getNewsList().size() + ""));
        return result;
    }

    /**
     * 添加小视频入口
     *
     * @param data          已经添加下的数据
     * @param channelBean:  渠道信息
     * @param lastNewsEntry 刷新前前一刷的快速入口
     * @param isFromTop     否是加载头部
     */
    private static void addEntryCardItems(List<NewsCardItem> data, ChannelBean channelBean, @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        // Entry cards are added only when the DP SDK is supported and the channel allows entries.
        boolean isDpSdkEnable = DPHolder.getInstance().isSupportDpSdk();
        if (isDpSdkEnable && channelBean.supportEntry()) {
            int index = 0;
            if (isFromTop) {
                // 置顶拉取，根据设置配置
                index = channelBean.getEntryFirstIndex();
            } else {
                // 底部拉取，需要加于前一刷依次
                if (lastNewsEntry != null) {
                    // On a bottom load the spacing continues from the last entry of the previous
                    // page: with interval 5 and 3 items after the last entry, the first new entry
                    // goes at index 2. Without a previous entry, or when the difference is
                    // negative, it goes at 0.
                    index = Math.max(channelBean.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), index);
                }
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isFromTop);
            while (index < data.size()) {
                // A negative index inserts nothing but still moves forward by the interval, so a
                // negative first index only shifts where the first entry lands.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isFromTop);
                    NewsEntry newsEntry = new NewsEntry();
                    newsEntry.setAccessCp(channelBean.getAccessCp());
                    newsEntry.setCpKey(channelBean.getCpKey());
                    newsEntry.setSupportRefreshView(false);

                    data.add(index, newsEntry);

                    // The extra step covers the entry card just inserted, so the next entry falls
                    // interval news items later.
                    index += 1;
                }

                index += channelBean.getEntryIndexInterval();
            }
        }
    }

    /**
     * 添加广告信息
     *
     * @param data      已经添加下的数据
     * @param bean:     渠道信息
     * @param adNewDate 已有的广告数据
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> data, ChannelBean bean, @Nullable List<NewsCardItem> adNewDate) {
        // Returns the ad cards it inserted, or null when ads are disabled, bean or data is null,
        // data is empty, the SDK may not load ads, or the channel has no ad positions.
        boolean isADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", isADSDKEnable, bean);
        if (isADSDKEnable && bean != null && data != null) {
            if (!data.isEmpty() && PrireRaStream.canLoadAdFromSDK()) {
                List<Integer> listADPositionIds = bean.getListADPositionIds();
                DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", listADPositionIds, data.size());
                List<NewsCardItem> tempItemList = null;
                if (!CommonUtils.isEmpty(listADPositionIds)) {
                    int dataSize = data.size();
                    List<Integer> posIds = new ArrayList<>();
                    for (int i = 0; i < listADPositionIds.size(); i++) {
                        int position = listADPositionIds.get(i);
                        // Positions are checked against the size before any insertion, and a
                        // position equal to the size is allowed, which appends to the list. For
                        // example, with 10 items, positions 3, 7 and 12 keep 3 and 7.
                        if (position <= dataSize) {
                            posIds.add(position);
                        }
                    }
                    List<NewsCardItem> ads = new ArrayList<>();
                    CommonUtils.addAll(ads, adNewDate);
                    DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + ads);
                    // Placeholder ads are added only when the channel has a list ad place id.
                    // Without one, only the ads passed in are placed, and positions without an ad
                    // stay empty.
                    if (!TextUtils.isEmpty(bean.getListADPlaceId())) {
                        int diff = posIds.size() - ads.size();
                        if (diff > 0) {
                            //位置数目多于广告数，加上空数据
                            for (int i = 0; i < diff; i++) {
                                InfoStreamNewsBean emptyAd = new NewsCardItemAd();
                                // The id is the current milliseconds with the loop index appended
                                // as text, so placeholders made in the same millisecond still get
                                // different ids.
                                emptyAd.setId(String.valueOf(System.currentTimeMillis()) + i);
                                // Placeholders go in front of the real ads, so the earliest
                                // positions get placeholders. For example, with positions 3 and 7
                                // and one real ad A, the list is [placeholder, A].
                                ads.add(0, emptyAd);
                            }
                        }
                    }
                    tempItemList = new ArrayList<>();
                    // 插入
                    int count = 0;
                    for (int j = 0; j < posIds.size(); j++) {
                        int listPosition = posIds.get(j);
                        if (!CommonUtils.isEmpty(ads)) {
                            NewsCardItem ad = ads.remove(0);
                            tempItemList.add(ad);
                            // Each position is moved forward by the number of ads already
                            // inserted, so positions refer to the list as it was before any ad
                            // went in. This holds when positions are in ascending order: 3 and 7
                            // put the ads at 3 and 8.
                            data.add(listPosition + count, ad);
                            count++;
                        }
                    }
                    ads.clear();
                    posIds.clear();
                }
                return tempItemList;
            }
        }
        return null;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCache(int startIndex, int endIndex, boolean supportCache, boolean addTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + startIndex + ", needSize:" + endIndex + ", supportCache:" + supportCache + ", addTopic:" + addTopic);
        // Hot-word channels ignore the window arguments and return the loader's hot-word list, or
        // an Exception result if the loader is missing or the list is empty.
        if (mIsHotWordChannel) {
            final InfoStreamResult cpuNativeResult = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tempData = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tempData)) {
                    mDisplayInfoCount = tempData.size();
                    cpuNativeResult.setResult(Result.Success);
                    cpuNativeResult.setNewsList(tempData);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getDataFromCache")
                                .append("appSid", appSid)
                                .append("chName", chName));
            }
            return cpuNativeResult;
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(startIndex, endIndex, supportCache);
        if (addTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {
            // 加载缓存 补充专题
            // 等待各项数据获取完成后再刷新资讯
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Slot 0 is the hot words and slot 1 the aggregation; slot 1 starts true and only
            // waits when the aggregation is enabled.
            final boolean[] reqResult = new boolean[]{false, true};
            final Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean isReqAllOK = reqResult[0] && reqResult[1];
                    if (isReqAllOK) {
                        countDownLatch.countDown();
                    }
                }
            };

            final NewsItemTopic newsItemTopic = new NewsItemTopic();
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });
            // 获取专题的Aggregation
            if (mMultiChannel.isTopicAggEnable()) {
                reqResult[1] = false;
                AggregationManager aggregationManager = AggregationManager.getInstance();
                String type = "topic";
                aggregationManager.getAggregation(mContext, type, new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + aggregation);
                        newsItemTopic.setAggregation(aggregation);
                        reqResult[1] = true;
                        countDownRunnable.run();
                    }
                });
            }
            try {
                // Waits at most 21000 ms, as in requestInfoCardData; after a timeout the topic is
                // checked with whatever has arrived.
                countDownLatch.await(7 * 3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 专题数据校验
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // 移除已有专题
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
            }
        }

        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheInfo == null ? "null" : cacheInfo.size() + "") + " nowSize:" + startIndex + " needSize:" + endIndex);
        NewsCardItem.print(TAG, cacheInfo);

        if (cacheInfo != null) {
            // The cursor becomes the window's size, not startIndex plus that size; with startIndex
            // 0 the two are the same.
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportCache);
        final int nIndex = mDisplayInfoCount;
        final int needSize = nIndex + 20;
        InfoStreamResult result = getDataFromCache(nIndex, needSize, supportCache, false);
        return result;
    }

    public InfoStreamResult getAllDataForRefreshBottom(int startIndex, String refreshType, boolean supportCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshType + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempData = new ArrayList<>();
        // Bottom loads always ask with no topic, not from the top, and with the "bottom_load"
        // type, whatever refreshType was passed in; refreshType is only used for the refresh
        // stats.
        InfoStreamResult infoStreamResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);
        // Hot-word channels return the request result with its list replaced by the loader's
        // hot-word list, and the cache is not touched.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tmpData = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tmpData)) {
                    mDisplayInfoCount = tmpData.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(tmpData);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getAllDataForRefreshBottom")
                                .append("appSid", appSid)
                                .append("chName", chName));
            }
            return infoStreamResult;
        }
        // A request that returned no items ends here with an Exception result, and the cache and
        // cursor stay as they were.
        if (CommonUtils.isEmpty(infoStreamResult.getNewsList())) {
            return result;
        } else {
            tempData.addAll(infoStreamResult.getNewsList());
        }

        if (tempData != null && !tempData.isEmpty()) {
            // Pinned items are removed here. mDisplayInfoCount is restored afterwards because
            // these items were never shown.
            int shownCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = shownCount;
        }

        mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, 1, supportCache);
        // The window reaches past the cursor by the number of new items left after pinned items
        // were removed. For example, with a cursor of 20 and 10 new items it reads 20 to 30, and
        // on success the cursor moves to 30.
        int size = mDisplayInfoCount + tempData.size();
        List<NewsCardItem> data = null;
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + size + ", mDisplayInfoCount:" + mDisplayInfoCount);
        data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, size, supportCache);
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size() + ""));
        if (data != null) {
            result.setResult(Result.Success);
            result.setNewsList(data);
            mDisplayInfoCount = size;
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < data.size(); i++) {
                    NewsCardItem cardItem = data.get(i);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean item = (InfoStreamNewsBean) cardItem;
                        String prefix = "[资讯]";
                        // NewsEntry is checked before the ad flags, so an entry card is always
                        // labelled as an entry even if the ad flags are set.
                        if (cardItem instanceof NewsEntry) {
                            prefix = "[小视频入口]";
                        } else if (item.isAdPlace()) {
                            prefix = "[广告位]";
                        } else if (item.isAd()) {
                            prefix = "[广告]";
                        }
                        DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + prefix + item.getTitle());
                    }
                }
            }
        }

        return result;
    }

    /**
     * 下拉刷新时候
     *
     * @param lastNewsEntry 前一刷的最后入口，用于校验下一条入口的信息
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, String type, int index, boolean supportCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop " + " mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + clearCache + ", type:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        // Topic cards are requested only when the channel enables topics. The index argument is
        // not used on this path.
        InfoStreamResult infoStreamResult = requestInfoCardData(clearCache, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry, mMultiChannel.isTopicEnable());
        InfoStreamResult result = handleResult(clearCache, infoStreamResult, supportCache);

        return result;
    }

    /**
     * Maps a refresh source name to its numeric stats code. A null, empty or unknown name gives 0;
     * for example "top_refresh" gives 4 and "enter_refresh" gives 1.
     */
    private int getRefreshType(String type) {
        int rfType = 0;
        if (TextUtils.isEmpty(type)) {
            rfType = 0;
        } else {
            switch (type) {
                case "click_btn_refresh": {
                    rfType = 2;
                    break;
                }
                case "click_refresh": {
                    rfType = 3;
                    break;
                }
                case "top_refresh": {
                    rfType = 4;
                    break;
                }
                case "bottom_pull": {
                    rfType = 5;
                    break;
                }
                case "channel_refresh": {
                    rfType = 6;
                    break;
                }
                case "enter_refresh": {
                    rfType = 1;
                    break;
                }
                case "back_refresh": {
                    rfType = 7;
                    break;
                }
            }
        }
        return rfType;
    }


    /**
     * 添加统计
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamResult, ChannelBean channelBean, long startTime) {
        // The duration is measured with elapsedRealtime, so changes to the wall clock do not
        // affect it; startTime must come from the same clock.
        long duration = SystemClock.elapsedRealtime() - startTime;
        String resultStr = "1";
        // A success reports "1". An HTTP error reports its status code as text, and any other
        // failure reports the result's own code.
        if (Result.Success != infoStreamResult.getResult()) {
            if (infoStreamResult.getResult() instanceof Result.ResultHttpError) {
                resultStr = String.valueOf(((Result.ResultHttpError) infoStreamResult.getResult()).getHttpErrCode());
            } else {
                resultStr = infoStreamResult.getResult().getCode();
            }
        }
        int topicNum = 0;
        int entryNum = 0;
        int adPlaceNum = 0;
        int infoNum = 0;
        int adNum = 0;
        int jJInsertNum = 0;
        int imgTxtNum = 0;
        int imgTxtRTNum = 0;
        int videoNum = 0;
        int videoRTNum = 0;

        if (Result.Success == infoStreamResult.getResult()) {
            List<NewsCardItem> newsList = infoStreamResult.getNewsList();
            // Every item is cast to InfoStreamNewsBean, so a Success list must hold only that
            // type. The checks run in order, so each item is counted once, in the first category
            // it matches.
            for (int i = 0; i < newsList.size(); i++) {
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsList.get(i);
                if (newsCardItem instanceof NewsItemTopic) { // 专题
                    topicNum++;
                } else if (newsCardItem instanceof NewsEntry) { // 入口
                    entryNum++;
                } else if (newsCardItem instanceof NewsCardItemAd) { // 广告占位
                    adPlaceNum++;
                } else if (newsCardItem.isAd()) { // 广告
                    adNum++;
                } else if (newsCardItem.getUseScene() == 5) {
                    jJInsertNum++;
                } else {
                    infoNum++;
                    if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        imgTxtNum++;
                        // A real-time item is also counted in its type's total, so imgTxtRTNum is
                        // never larger than imgTxtNum, and likewise for video.
                        if (newsCardItem.isMixedRealTimeReq()) {
                            imgTxtRTNum++;
                        }
                    }
                    if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        videoNum++;
                        if (newsCardItem.isMixedRealTimeReq()) {
                            videoRTNum++;
                        }
                    }
                }
            }

            List<NewsCardItem> data = infoStreamResult.getNewsList();
            boolean hasResult = (data != null && !data.isEmpty());
            // A Success with an empty list is reported as "-3" instead of "1".
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, hasResult ? "1" : "-3", infoNum, adNum, jJInsertNum, imgTxtNum, imgTxtRTNum, videoNum, videoRTNum);
        } else {
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, resultStr, 0, 0, 0, 0, 0, 0, 0);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // Real-time counts are logged over totals, for example "2/5" for mixed image/text
            // items.
            String log = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    infoNum, adNum, jJInsertNum, imgTxtRTNum, imgTxtNum, videoRTNum, videoNum, adPlaceNum, topicNum, entryNum);
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }
}
