/*
 * Builds the card list for one multi-source news channel and keeps one helper per MultiChannel in
 * a static map. A top refresh runs requestInfoCardData and then handleResult. requestInfoCardData
 * fetches news from the weighted data sources while, if asked, fetching a hot-word topic card and
 * an aggregation in parallel; it waits on a latch, then adds entry cards and ad slots, tags each
 * item and records stats. handleResult resets the display counter, stores the fresh items in
 * InfoStreamCache and returns a window of that cache. Bottom loads append to the cache and return
 * the window after mDisplayInfoCount, while getDataFromCache serves windows without any network
 * request. Hot-word channels skip the cache and return the list held by the CpuNativeDataLoader,
 * which setCpuNativeDataLoader must supply; until then a stats event is sent instead and the
 * CPU-native source stays null.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.smart.system.feed.sdk.core.infostream.aggregation.AggregationManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWord;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWordManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuUtils;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.ScreenStateUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsItemTopic;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.cache.InfoStreamCache;
import tibl.f.f.f.f.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.f.f.f.f.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;
import smart.sdk.info.feed.core.app.infostream.tt.DPHolder;

/**
 * Instances are only built through getInstance, so all callers passing an equal MultiChannel share
 * the same cache, counter, data sources and mixing helpers.
 */
public final class DataProcessHelper {
    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * Keyed by MultiChannel, so lookups depend on that class's equals and hashCode. Nothing here
     * removes entries, so each helper lives as long as the class does.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();
    private final MultiChannel mMultiChannel;
    /**
     * Number of cached items already handed to the caller, used as the start index of the next
     * cache window. handleResult resets it to zero, bottom loads advance it, and getDataFromCache
     * and the hot-word branches overwrite it with the size of the list they return.
     */
    private int mDisplayInfoCount = 0;

    private InfoStreamCache mInfoStreamCache;
    /**
     * Built in the constructor and used for every channel that is not CPU-native, and also handed
     * to both mixing helpers.
     */
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs; until then requestInfoCardData skips
     * CPU-native candidate channels instead of calling them.
     */
    private DataSourcePortContext mDataSourceCpu;

    /**
     * Overwritten by getRequestID at the start of every top or bottom refresh.
     */
    private String mRequestID;// 当次请求ID

    /**
     * Read once from the channel at construction. When true, the request and cache paths return
     * the loader's hot-word list instead of a cache window.
     */
    private final boolean mIsHotWordChannel;

    /**
     * Supplies the hot-word list. When it is null, each hot-word branch sends the
     * smart_info_exc_cpudataloader event with its scene name and returns the unchanged result.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Per-channel log tag, so logs from helpers of different channels can be told apart.
     */
    private final String TAG;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    private JjApiMixedHelper mJjApiMixedHelper;
    private final Context mContext;
    /**
     * Copied onto every news item the request paths return, and passed to the data sources and the
     * mixed helper.
     */
    private String mPositionId;

    /**
     * @param positionId         位置ID
     * @param infoStreamChannelBean 当前频道
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel infoStreamChannelBean) {
        // Both checks run before any field is set, so a null argument fails fast with no
        // half-built instance. context must also be non-null, since its application context is
        // read below.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (infoStreamChannelBean == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = "DataProcessHelper_" + infoStreamChannelBean.getName();
        // Keeping the application context rather than the passed one stops this long-lived cached
        // instance from holding a shorter-lived context.
        mContext = context.getApplicationContext();
        mMultiChannel = infoStreamChannelBean;
        mPositionId = positionId;
        // 是否热词频道
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);

        // Order matters: the API data source must exist before the two mixing helpers, which
        // receive it, and mJjApiMixedHelper must exist before the mixed helper that takes it as an
        // argument.
        mInfoStreamCache = new InfoStreamCache(mMultiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(mMultiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, mMultiChannel, mPositionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * 插入广告
     * 策略：广告固定位置/广告间隔 指定的数量不足，则强行填满，多的丢弃
     *
     * @param list       资讯列表
     * @param adReadyIds 已准备好的广告
     * @return 广告列表
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> list, ChannelBean channel, @Nullable List<NewsCardItem> adReadyIds) {
        // Returns null and leaves the list untouched when the ad SDK is disabled, the channel or
        // list is null or empty, SDK ad loading is not allowed, or the channel lists no ad
        // positions. Otherwise it inserts items into the list in place and returns the items it
        // inserted.
        boolean adSdKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adSdKEnable, channel);
        if (adSdKEnable && channel != null && list != null && !list.isEmpty()) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                List<Integer> adIndexs = channel.getListADPositionIds();
                DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", adIndexs, list.size());
                if (!CommonUtils.isEmpty(adIndexs)) {
                    List<Integer> validIndexs = new ArrayList<>();
                    int size = list.size();
                    for (int i = 0; i < adIndexs.size(); i++) {
                        int index = adIndexs.get(i);
                        // A position equal to the size is kept so an ad may go at the very end.
                        // For example, with 10 items and positions [3, 8, 12], only 3 and 8 stay.
                        if (index <= size) {
                            validIndexs.add(index);
                        }
                    }

                    List<NewsCardItem> adList = new ArrayList<>();
                    CommonUtils.addAll(adList, adReadyIds);
                    DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + validIndexs + ", ads:" + adList);
                    // Empty placeholders are added only when the channel has an ad place id, so
                    // configured slots keep their places. Without one, slots beyond the number of
                    // ready ads stay empty.
                    if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
                        int emptyAdCount = validIndexs.size() - adList.size();
                        if (emptyAdCount > 0) {
                            // 添加空广告位占位，确保固定广告位置不变
                            for (int i = 0; i < emptyAdCount; i++) {
                                NewsCardItemAd item = new NewsCardItemAd();
                                // The id is the current time in milliseconds with the loop index
                                // appended, so placeholders made in one call get different ids.
                                item.setId(String.valueOf(System.currentTimeMillis()) + i);
                                // Placeholders go in front of the ready ads, so the ready ads take
                                // the later slots. With positions [3, 8] and one ready ad, slot 3
                                // gets the placeholder and slot 8 gets the ad.
                                adList.add(0, item);
                            }
                        }
                    }
                    List<NewsCardItem> hasAdlist = new ArrayList<>();
                    int addCount = 0;
                    // 添加广告到插入位置
                    for (int i = 0; i < validIndexs.size(); i++) {
                        int index = validIndexs.get(i);
                        if (!CommonUtils.isEmpty(adList)) {
                            NewsCardItem ad = adList.remove(0);
                            hasAdlist.add(ad);
                            // addCount shifts each position by the number of earlier insertions,
                            // so positions refer to the list as it stood before any ad was added.
                            // This assumes the positions are in ascending order; with [3, 8], the
                            // second ad lands at index 9.
                            list.add(index + addCount, ad);
                            addCount++;
                        }
                    }
                    // Ready ads left over after every slot is filled are dropped here, as are
                    // slots beyond the ready ads when there is no ad place id.
                    adList.clear();
                    validIndexs.clear();
                    return hasAdlist;
                }
            }
        }
        return null;
    }

    /**
     * 插入入口卡片
     *
     * @param list        资讯列表
     * @param fromTop     是否下拉刷新
     */
    private static void addEntryCardItems(List<NewsCardItem> list,
                                          ChannelBean channel, @Nullable NewsEntry newsEntry, boolean fromTop) {
        // Requires a non-null channel. On a top refresh the first entry goes at the channel's
        // first index. On a bottom load the offset is the interval minus the items already below
        // the last entry, so spacing carries across pages: interval 6 with 4 items behind gives
        // index 2.
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            int index;
            if (fromTop) {
                index = channel.getEntryFirstIndex();

            } else {
                if (newsEntry != null) {
                    index = Math.max(channel.getEntryIndexInterval() - newsEntry.getNumberBehind(), 0);
                } else {
                    index = 0;
                }
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + fromTop);
            // After each insert, index is moved past the new entry before the interval is added,
            // so every gap holds interval original items. Interval 5 starting at 2 in a 12-item
            // list inserts at 2 and 8, then stops at 14 once the list size is 14.
            for (; index < list.size(); index += channel.getEntryIndexInterval()) {
                // A negative first index inserts nothing and only moves forward by the interval.
                // For example, -2 with interval 5 gives a first entry at 3.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + fromTop);
                    NewsEntry entry = new NewsEntry();
                    entry.setAccessCp(channel.getAccessCp());
                    entry.setCpKey(channel.getCpKey());
                    entry.setSupportRefreshView(false);
                    list.add(index, entry);
                    index++;
                }
            }
        }
    }


    /**
     * 获取唯一实例
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel infoStreamChannelBean) {
        // Synchronized on the class so two threads cannot build two helpers for one channel.
        // context and positionId are used only on first creation; later calls get the existing
        // instance with its original position id.
        DataProcessHelper instance;
        instance = sInstances.get(infoStreamChannelBean);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, infoStreamChannelBean);
            sInstances.put(infoStreamChannelBean, instance);
        }
        return instance;
    }

    /**
     * 将刷新类型转换为打点用的数值
     */
    private int getRefreshType(String type) {
        // Maps a refresh type to the numeric code sent with the refresh stat. Empty and unknown
        // types map to 0, and so does RefreshType.BOTTOM_LOAD, which is not listed; "bottom_pull"
        // gives 5 and TOP_REFRESH gives 4.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        switch (type) {
            case RefreshType.TOP_REFRESH:
                return 4;
            case "bottom_pull":
                return 5;
            case "enter_refresh":
                return 1;
            case "click_btn_refresh":
                return 2;
            case "click_refresh":
                return 3;
            case "channel_refresh":
                return 6;
            case "back_refresh":
                return 7;
        }
        return 0;
    }

    private String getRequestID() {
        // A random UUID with its four hyphens removed leaves 32 hex characters, which are stored
        // in mRequestID and returned.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        mRequestID = uuid;
        return uuid;
    }

    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult infoStreamResult, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache + ", supportCache:" + supportCache + ", infoStreamResult:" + infoStreamResult);
        // Only a successful result is processed; any other result is returned exactly as received.
        if (infoStreamResult.getResult() == Result.Success) {
            // Hot-word channels replace the list with the loader's current hot words and set the
            // display count to their size. When the loader holds nothing, the request's own result
            // is returned.
            if (mIsHotWordChannel) { // 热词频道，需要做特殊处理
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> tempData = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(tempData)) {
                        mDisplayInfoCount = tempData.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(tempData);
                    }
                } else {
                    String cpuKey = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult").append("appSid", cpuKey).append("chName", channelName));
                }
                return infoStreamResult; // 直接返回即可，无需做额外的处理
            }

            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            //如果请求成功，则将缓存中的刷新部分数据删除,并将本次数据存储到缓存
            clearCache(tempData);

            resetCount();

            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            // After resetCount, tempCount is 0 and the counter becomes the fresh count, so 15
            // fresh items give a cache window from 0 to 15.
            int tempCount = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // The whole cache read, rewrite and window read runs under the cache's own lock, so no
            // other user of that lock can change the cache between these steps.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> cacheTempData = null;
                cacheTempData = mInfoStreamCache.getCacheAllInfo(supportCache);
                if (mIsHotWordChannel) {
                    // 过滤过期的热词
                    removeInvalidHotWord(cacheTempData);
                }
                if (cacheTempData != null) {

                    // Items labelled 置顶 are removed in place from the list read from the cache,
                    // and each removal lowers mDisplayInfoCount, which shrinks the window read
                    // next.
                    cacheTempData = handleTopOfLabel(cacheTempData, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), cacheTempData, 0, supportCache);
                    cacheTempData = mInfoStreamCache.getCacheInfo(tempCount, mDisplayInfoCount, supportCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheTempData));
                    infoStreamResult.setNewsList(cacheTempData);
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * 移除带置顶标签的资讯
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> tempData, boolean isTop) {
        List<NewsCardItem> tempData2 = new ArrayList<>();
        if (null != tempData && !tempData.isEmpty()) {
            for (Iterator<NewsCardItem> iterator = tempData.iterator(); iterator.hasNext(); ) {
                NewsCardItem item = iterator.next();
                if (item instanceof InfoStreamNewsBean
                        && ("置顶").equals(((InfoStreamNewsBean) item).getLabel())) {
                    iterator.remove();
                    mDisplayInfoCount--;
                }
            }
        }
        return tempData2;
    }

    /**
     * 删除非法热词（过期或者内容为空）
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> list) {
        // Walks the list from the end and keeps only CpuNativeCardItem entries with a non-empty
        // hot word and a timestamp within 1,200,000 ms (20 minutes) of now, in either direction.
        // All other items are left out of the result.
        if (!CommonUtils.isEmpty(list)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            long now = System.currentTimeMillis();
            for (int i = list.size() - 1; i >= 0; i--) {
                NewsCardItem item = list.get(i);
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
                    if (Math.abs(now - cpuNativeCardItem.getTimeStamp()) >= 1200000L) {
                        continue;
                    }
                    if (TextUtils.isEmpty(cpuNativeCardItem.getHotWord())) {
                        continue;
                    }
                    // Only one item is kept per hot word. A fresh item replaces a cached one, and
                    // otherwise a higher score wins: cached "x" with score 5 loses to fresh "x"
                    // with score 3, while fresh scores 5 and 7 keep the 7.
                    CpuNativeCardItem cacheCardItem = map.get(cpuNativeCardItem.getHotWord());
                    if (cacheCardItem != null) {
                        if ((cacheCardItem.isFromCache() && !cpuNativeCardItem.isFromCache())
                                || cpuNativeCardItem.getScore() > cacheCardItem.getScore()) {
                            map.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                        }
                    } else {
                        map.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                    }
                }
            }
            // The result is a new list sorted by descending score. The argument list is not
            // changed, and items with equal scores keep the map's iteration order because the sort
            // is stable.
            ArrayList<NewsCardItem> temp = new ArrayList<>(map.values());
            list = temp;
            Collections.sort(temp, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem first = (CpuNativeCardItem) o1;
                        CpuNativeCardItem second = (CpuNativeCardItem) o2;
                        return first.getScore() > second.getScore() ? -1 : (first.getScore() < second.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return list;

    }

    /**
     * 请求信息流卡片数据
     *
     * @param type      刷新类型
     * @param isFromTop 是否是初次进入  true 初次进入 下拉刷新
     * @return
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String type, boolean isFromTop, String requestID, NewsEntry lastNewsEntry, boolean reqTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop + ", addTopic:" + reqTopic);

        // Returns an Exception result without any network request while the screen is off.
        if (!ScreenStateUtils.isScreenOn(mContext)) { // 屏幕未亮时不请求
            return new InfoStreamResult(Result.Exception, null);
        }
        long timeNow = SystemClock.elapsedRealtime();
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        MultiChannel infoStreamChannel = mMultiChannel;
        // The candidate channels come ordered by weight. With none, an Exception result with no
        // channel is returned; otherwise the first candidate is set as the channel up front, so
        // stats have a channel even if the fetch never reports.
        final List<ChannelBean> infoStreamChannels = infoStreamChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(infoStreamChannels)) {
            return infoStreamResult;
        }
        mJjApiMixedHelper.reqMoreIfNeed(mContext); // 如果不足，那么就要请求

        infoStreamResult.setChannel(infoStreamChannels.get(0));

        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Slot 0 is the news fetch, 1 the hot words and 2 the aggregation. A part that is not
        // requested starts as true, and the latch opens only when all three are true, so the last
        // callback to finish releases it. For example, a topic request with aggregation disabled
        // starts as {false, false, true}.
        final boolean[] reqResult = {false, true, true};
        Runnable countDown = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        // 请求热点
        NewsItemTopic hot = new NewsItemTopic();
        if (reqTopic) {
            // The flag is cleared before the request starts, so even a callback that runs at once
            // finds its own slot to set.
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> hotWordList) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + hotWordList);
                    hot.setHotWords(hotWordList);
                    reqResult[1] = true;
                    countDown.run();
                }
            });
            // 请求专题
            if (infoStreamChannel.isTopicAggEnable()) {
                // The aggregation is fetched only when hot words are also requested and the
                // channel enables topic aggregation; it is fetched with the key "topic_plate".
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregation);
                        hot.setAggregation(aggregation);
                        reqResult[2] = true;
                        countDown.run();
                    }
                });
            }
        }

        boolean isBaiduMixed = infoStreamChannel.isBaiduMixed();
        if (isBaiduMixed) {
            // Mixed channels delegate the fetch to the mixed helper and copy its result, list and
            // channel into the shared result when the callback runs.
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    infoStreamResult.setResult(result.getResult());
                    infoStreamResult.setNewsList(result.getNewsList());
                    infoStreamResult.setChannel(result.getChannel());
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDown.run();
                }
            });
        } else {
            // Other channels try candidates in order on a new thread, so the calling thread only
            // waits on the latch. A null source, such as the CPU one before a loader is set, is
            // skipped, and the first candidate is called with 3 and the later ones with 4.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + infoStreamChannel);
                    for (int i = 0; i < infoStreamChannels.size(); i++) {
                        ChannelBean channel = infoStreamChannels.get(i);
                        DataSourcePortContext dataSource = channel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSource == null) {
                            continue;
                        }
                        InfoStreamResult result = dataSource.getAllNews(mContext, mPositionId, channel, type, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + result);
                        infoStreamChannel.recordChildChannelCount(mContext, channel);
                        infoStreamResult.setResult(result.getResult());
                        infoStreamResult.setNewsList(result.getNewsList());
                        infoStreamResult.setChannel(result.getChannel());
                        boolean resultNothing = result.getResult() != Result.Success
                                || CommonUtils.isEmpty(result.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        // The loop stops at the first success with a non-empty list. If none
                        // succeeds, the shared result holds the outcome of the last candidate that
                        // was called.
                        if (!resultNothing) {
                            break;
                        }
                    }

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDown.run();
                }
            }).start();
        }

        try {
            // Waits at most 21,000 ms. On a timeout the code goes on with whatever the callbacks
            // have written so far, and an interrupt is only printed.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");

        if (reqTopic) {
            // checkData runs before any isValid call, with the aggregation flag, so the topic card
            // is checked against what was actually requested.
            hot.checkData(infoStreamChannel.isTopicAggEnable());
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        if (!infoStreamChannel.isBaiduMixed()) {
            List<NewsCardItem> tempData = new ArrayList<>();
            if (Result.Success == infoStreamResult.getResult()) {
                ChannelBean channel = infoStreamResult.getChannel();
                boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // For API channels the topic card goes first, then the news. Entry cards and ad
                // slots are added after that unless the app is in market audit mode.
                if (!channel.isBdCpuNativeChannel()) { // 资讯API
                    // 加入热词和专题
                    if (reqTopic) {
                        if (hot.isValid()) {
                            tempData.add(hot);
                        }
                    }

                    tempData.addAll(infoStreamResult.getNewsList());
                    if (!isAppMarketAuditMode) {
                        addEntryCardItems(tempData, infoStreamResult.getChannel(), lastNewsEntry, isFromTop);
                        addAdCardItems(tempData, infoStreamResult.getChannel(), null);
                    }
                } else {
                    // For CPU-native channels the topic card goes at index 0 and JjApi news is
                    // mixed in. Then, if ads or entries apply, the list is split into ads and news
                    // so entries are placed among the news only and the ads return as ready ads at
                    // the configured positions.
                    List<NewsCardItem> tempResultList = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(tempResultList)) {

                        if (reqTopic) {
                            if (hot.isValid()) {
                                com.smart.system.commonlib.CommonUtils.addAtIndex(tempResultList, hot, 0);
                            }
                        }

                        // 混入JjApi资讯
                        mJjApiMixedHelper.addJjApiNews(tempResultList);

                        boolean supportEntry = channel.supportEntry();
                        boolean supportAd = !CommonUtils.isEmpty(channel.getListADPositionIds());
                        if (!isAppMarketAuditMode && (supportAd || supportEntry)) {
                            List<NewsCardItem> newsList = new ArrayList<>();
                            List<NewsCardItem> adList = new ArrayList<>();
                            for (int i = 0; i < tempResultList.size(); i++) {
                                // Each item must be an InfoStreamNewsBean here, or the cast
                                // throws. Ads that find no configured slot are not carried into
                                // tempData.
                                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) tempResultList.get(i);
                                if (newsBean.isAd()) {
                                    adList.add(newsBean);
                                } else {
                                    newsList.add(newsBean);
                                }
                            }

                            addEntryCardItems(newsList, channel, lastNewsEntry, isFromTop);
                            addAdCardItems(newsList, channel, adList);
                            tempData.addAll(newsList);
                            newsList.clear();
                            adList.clear();
                        } else {
                            tempData.addAll(tempResultList);
                        }
                    }
                }

                // 格式化数据
                for (int i = 0; i < tempData.size(); i++) {
                    NewsCardItem item = tempData.get(i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsItem = (InfoStreamNewsBean) item;
                        newsItem.setJjChannelId(channel.getId());
                        newsItem.setCpChannelId(channel.getSdkChannelId());
                        newsItem.setCpKey(channel.getCpKey());
                        newsItem.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(newsItem);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + itemViewLabel + newsItem.getTitle());
                        }
                    }
                }

            }
            // An empty list counts as failure, except on hot-word channels: those return Success
            // with an empty list so the caller can swap in the loader's list.
            if (tempData.isEmpty() && !mIsHotWordChannel) {
                result.setResult(Result.Exception);
                result.setChannel(infoStreamResult.getChannel());
            } else {
                result.setResult(Result.Success);
                result.setNewsList(tempData);
                result.setInfoStreamListVer(infoStreamResult.getInfoStreamListVer());
                result.setChannel(infoStreamResult.getChannel());
            }
        } else { // 图文混排，直接使用返回结果填充
            // Mixed results are returned as the helper built them, with only the topic card put at
            // index 0 and the position id stamped on the first count items.
            if (Result.Success == infoStreamResult.getResult()) {
                int count = CommonUtils.getListSize(infoStreamResult.getNewsList());
                if (count > 0) {
                    if (reqTopic) {
                        if (hot.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamResult.getNewsList(), hot, 0);
                        }
                    }
                }
                for (int i = 0; i < count; i++) {
                    NewsCardItem item = infoStreamResult.getNewsList().get(i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
                        news.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(news);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + itemViewLabel + news.getTitle());
                            String mixed = null;
                            if(news.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT){
                                mixed = "ImgTxt";
                            }else if(news.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO){
                                mixed = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", i + 1, itemViewLabel, mixed, CommonUtils.substring(news.getTitle(), 8));
                        }
                    }
                }
            }
            result = infoStreamResult;
        }


        // Stats use the fetched result and its channel, timed from timeNow. For non-mixed channels
        // this is the list before the topic, entry and ad cards are added.
        smart_info_request(mContext, mPositionId, infoStreamResult, infoStreamResult.getChannel(), timeNow);
        DebugLogUtil.d(TAG, type + " result " + result.getResult() + " size:" + ((result.getNewsList() == null) ? "null" : (result.getNewsList().size() + "")));
        return result;
    }


    /**
     * 信息流请求结果打点
     *
     * @param context 上下文
     * @param result  请求到的数据
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult result, ChannelBean channel, long timeStart) {
        // Each item is cast to InfoStreamNewsBean and counted under the first matching kind: topic
        // card, entry, ad placeholder, ad, use scene 5, or plain content. Plain content is further
        // counted by mixed type, including how many of each came from real-time requests.
        long time = SystemClock.elapsedRealtime() - timeStart;
        int count = 0;
        int topicCount = 0; // 热榜专题数量
        int entryCount = 0; // 一览插入小视频入口数量
        int adPositionCount = 0; // 广告位数量 【广告位】
        int adCount = 0;
        int smallVideoCount = 0;
        int imgTxtRealTimeCount = 0;
        int imgTxtCount = 0;
        int videoRealTimeCount = 0;
        int videoCount = 0;
        if (Result.Success == result.getResult()) {
            List<NewsCardItem> tempData = result.getNewsList();
            for (int i = 0; i < tempData.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) tempData.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    entryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPositionCount++;
                } else if (item.isAd()) {
                    adCount++;
                } else if (item.getUseScene() == 5) {
                    smallVideoCount++;
                } else {
                    count++;
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        imgTxtCount++;
                        if (item.isMixedRealTimeReq()) {
                            imgTxtRealTimeCount++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        videoCount++;
                        if (item.isMixedRealTimeReq()) {
                            videoRealTimeCount++;
                        }
                    }
                }
            }

            List<NewsCardItem> list = result.getNewsList();
            // A success is reported with code "1" for a non-empty list and "-3" for an empty one.
            String code = (list == null || list.isEmpty()) ? "-3" : "1";
            InfoStreamStatisticsPolicy.smart_info_request(channel, time, code, count, adCount, smallVideoCount, imgTxtCount, imgTxtRealTimeCount, videoCount, videoRealTimeCount);
        } else {
            String code;
            // A failure is reported with the HTTP error code when the result is an HTTP error, or
            // else with the result's own code, and all counts are zero.
            if (result.getResult() instanceof Result.ResultHttpError) {
                Result.ResultHttpError httpError = (Result.ResultHttpError) result.getResult();
                code = String.valueOf(httpError.getHttpErrCode());
            } else {
                code = result.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel, time, code, 0, 0, 0, 0, 0, 0, 0);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            String msg = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], " +
                    "混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]", count, adCount, smallVideoCount, imgTxtRealTimeCount, imgTxtCount, videoRealTimeCount, videoCount, adPositionCount, topicCount, entryCount);
            DebugLogUtil.d("stats", msg);
            DebugLogUtil.consoleLog(msg);
        }
    }

    /**
     * 清除过时数据
     *
     * @param freshData 最近一次刷新的数据
     */
    public void clearCache(List<NewsCardItem> freshData) {
        // Called by handleResult after a successful top refresh, before the fresh items are added
        // to the cache.
        mInfoStreamCache.clearOldCahce(freshData);
    }

    public void clearInvalidMemory(List<NewsCardItem> freshData) {
        mInfoStreamCache.clearInvalidMemory(freshData);
    }

    /**
     * 清除缓存内容
     */
    public void clearMemoryCache() {
        // Only the memory cache is cleared. The display counter is left as it is, so callers may
        // also need resetCount.
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 底部加载更多数据
     */
    public InfoStreamResult getAllDataForRefreshBottom(int indexFrom, String type, boolean supportCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        //每次请求数据前需要获取uuid
        String requestID = getRequestID();
        // The refresh stat uses the caller's type, but the fetch itself always runs as
        // BOTTOM_LOAD, with no top-refresh placement and no topic card.
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempData = new ArrayList<>();
        InfoStreamResult tempResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);
        // Hot-word channels return the fetch result, or the loader's hot words when it holds any,
        // without touching the cache.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tempData2 = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tempData2)) {
                    mDisplayInfoCount = tempData2.size();
                    tempResult.setResult(Result.Success);
                    tempResult.setNewsList(tempData2);
                }
            } else {
                String cpuKey = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom").append("appSid", cpuKey).append("chName", channelName));
            }
            return tempResult; // 直接返回即可，无需做额外的处理
        }
        // An empty fetch returns an Exception result and leaves the cache and the counter
        // unchanged.
        if (CommonUtils.isEmpty(tempResult.getNewsList())) {
            return infoStreamResult;
        }
        tempData.addAll(tempResult.getNewsList());
        if (!tempData.isEmpty()) {
            // The counter is saved and restored around removing the 置顶-labelled items, because
            // these fetched items were never counted as shown.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = displayCount;
            mInfoStreamCache.addCacheInfo(tempResult.getChannel(), tempData, 1, supportCache);
            // Example: 10 items shown and 8 fetched give a window from 10 to 18.
            int tempCount = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + tempCount + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, tempCount, supportCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + ((data == null) ? "null" : (data.size() + "")));
            // The counter moves to the end of the window only when the cache returned data, so a
            // failed read leaves the next bottom load starting from the same index.
            if (data != null) {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(data);
                mDisplayInfoCount = tempCount;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem item = data.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            String label;
                            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                            if (item instanceof NewsEntry) {
                                label = "[小视频入口]";
                            } else if (newsBean.isAdPlace()) {
                                label = "[广告位]";
                            } else if (newsBean.isAd()) {
                                label = "[广告]";
                            } else {
                                label = "[资讯]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + label + newsBean.getTitle());
                        }
                    }
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * 顶部刷新获取数据，会覆盖旧的list数据
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isPostRealTime, String type, int listVer, boolean supportCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isPostRealTime + ", type:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);

        //每次请求数据前需要获取uuid
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        // isPostRealTime is passed as the clear-cache flag, the topic card is requested only when
        // the channel enables topics, and handleResult then resets the counter and returns the
        // first cache window.
        InfoStreamResult infoStreamResult = requestInfoCardData(isPostRealTime, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry, mMultiChannel.isTopicEnable());
        InfoStreamResult result = handleResult(isPostRealTime, infoStreamResult, supportCache);
        return result;
    }

    /**
     * 从缓存列表中获取新闻资讯
     *
     * @param indexFrom 起始位置
     * @param indexTo   结束位置
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int indexFrom, int indexTo, boolean supportCache, boolean reqTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + indexFrom + ", needSize:" + indexTo + ", supportCache:" + supportCache + ", addTopic:" + reqTopic);
        // Hot-word channels return the loader's current list and set the counter to its size,
        // whatever indexes were requested.
        if (mIsHotWordChannel) { // 热词频道，需要做特殊处理
            InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tempResultList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tempResultList)) {
                    mDisplayInfoCount = tempResultList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(tempResultList);
                }
            } else {
                String cpuKey = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache").append("appSid", cpuKey).append("chName", channelName));
            }
            return infoStreamResult; // 直接返回即可，无需做额外的处理
        }
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        // Reads the cached items between indexFrom and indexTo.
        List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(indexFrom, indexTo, supportCache);
        // The topic card is refreshed only when asked for and when the window holds data. Hot
        // words are always fetched, and the aggregation only when the channel enables it, using
        // the key "topic"; the wait is at most 21,000 ms, as in requestInfoCardData.
        if(reqTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(data)){
            CountDownLatch countDownLatch = new CountDownLatch(1);
            final boolean[] reqResult = {false, true};
            Runnable countDown = new Runnable() {
                @Override
                public void run() {
                    if (reqResult[0] && reqResult[1]) {
                        countDownLatch.countDown();
                    }
                }
            };

            // 请求热点
            NewsItemTopic hot = new NewsItemTopic();
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> hotWordList) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + hotWordList);
                    hot.setHotWords(hotWordList);
                    reqResult[0] = true;
                    countDown.run();
                }
            });

            // 请求专题
            if (mMultiChannel.isTopicAggEnable()) {
                reqResult[1] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + aggregation);
                        hot.setAggregation(aggregation);
                        reqResult[1] = true;
                        countDown.run();
                    }
                });
            }

            try {
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            hot.checkData(mMultiChannel.isTopicAggEnable());
            // A valid new topic card replaces a topic card already at index 0 instead of being
            // added next to it.
            if(hot.isValid()){
                NewsCardItem newsCardItem = CommonUtils.getListIndex(data, 0);
                if(newsCardItem instanceof NewsItemTopic){
                    data.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(data, hot, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + ((data == null) ? "null" : (data.size() + "")) + " nowSize:" + indexFrom + " needSize:" + indexTo);
        NewsCardItem.print(TAG, data);
        if (data != null) {
            // The counter becomes the size of the returned list, not indexTo: a request for 0 to
            // 20 that finds 12 cached items sets it to 12.
            mDisplayInfoCount = data.size();
            infoStreamResult.setResult(Result.Success);
            infoStreamResult.setNewsList(data);
        }
        return infoStreamResult;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {//刷新仅从缓存中提取
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportCache);
        // Reads the next 20 items after the current counter from the cache, without a topic card
        // or any network fetch.
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false); //正常底部刷新
    }

    /**
     * 清除新闻资讯缓存
     */
    public void removeCache(NewsCardItem item) {
        mInfoStreamCache.removeCache(item);
    }

    /**
     * 重置当前数量
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * 设置热词dataloader
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        // Also builds the CPU-native data source around the loader and replaces any earlier one,
        // so from now on requestInfoCardData can call CPU-native candidate channels.
        mCpuNativeDataLoader = loader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(loader));
    }

    /**
     * 清除内存缓存
     */
    public void clearCache() {
        // Same effect as clearMemoryCache: only memory is cleared and the counter is left alone.
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 请求资讯卡片数据刷新类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String TOP_REFRESH = "top_refresh";// 顶部刷新
        String BOTTOM_LOAD = "bottom_load";// 底部增加
    }

}
