/*
 * Builds and pages the news-card list for one channel. Per-channel instances fetch a page from an
 * API or CPU data source, add topic, entry and ad cards, store the page in an InfoStreamCache, and
 * return windows of that cache. A top refresh goes through requestInfoCardData and then
 * handleResult, which resets the shown count and returns the new page from index zero. A bottom
 * load appends to the cache and returns the slice after mDisplayInfoCount, and getDataFromCache
 * reads slices without a network request. Hot-word channels skip the cache and return the CPU
 * native data loader's list, which setCpuNativeDataLoader must supply first.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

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
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.aggregation.AggregationManager;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.ScreenStateUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.sdk.core.news.feed.infostream.entity.NewsItemTopic;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.sdk.core.base.app.infostream.newscard.cache.InfoStreamCache;
import tibl.e.e.e.e.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.e.e.e.e.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.e.e.e.e.infostream.newscard.model.Result;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;
import tibl.e.e.e.e.infostream.tt.DPHolder;

/**
 * All paging state lives in one instance per MultiChannel, and mDisplayInfoCount acts as the
 * cursor that every refresh, load and cache read moves.
 */
public final class DataProcessHelper {
    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * Source-only string constants; the top and bottom values are what getAllDataForRefreshTop and
     * getAllDataForRefreshBottom pass to requestInfoCardData as the request type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
    }

    /**
     * Keyed by MultiChannel, so lookups depend on that class's equals and hashCode. The map is
     * touched only inside the synchronized getInstance, and entries are never removed, so each
     * channel's helper lives as long as this class stays loaded.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * Number of items already handed out from the cache for this channel. It is the start index of
     * the next bottom slice, and it is reset, shifted down for removed pinned items, or
     * overwritten by the hot-word and cache-read paths.
     */
    private int mDisplayInfoCount = 0;
    /**
     * Overwritten by getRequestID on every top refresh and bottom load.
     */
    private String mRequestID;
    /**
     * The channel name is appended so log lines from different channel helpers can be told apart.
     */
    private final String TAG;
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private final boolean mIsHotWordChannel;
    /**
     * Stays null until setCpuNativeDataLoader is called. Every hot-word path checks it and reports
     * a stats event instead of returning data while it is null.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private InfoStreamCache mInfoStreamCache;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Created only in setCpuNativeDataLoader. Until then, requestInfoCardData skips every channel
     * bean that is a Baidu CPU native channel.
     */
    private DataSourcePortContext mDataSourceCpu;
    /**
     * Shares mDataSourceApi with BaiduMixedHelper, which also receives this helper.
     */
    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    private String mPositionId;

    /**
     * Private so instances come only from getInstance. The application context is stored, so the
     * long-lived helper holds no reference to an Activity.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        if (positionId == null)
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");

        if (multiChannel == null)
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");

        TAG = LOG_TAG + "_" + multiChannel.getName();
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = positionId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();

        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);

        mInfoStreamCache = new InfoStreamCache(multiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(multiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, multiChannel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Inserts ad cards into tempData in place at the channel's configured positions, and returns
     * the inserted cards. It returns null when the ad SDK is off, the channel or data is null or
     * empty, PrireRaStream disallows SDK ads, or no positions are set. Example: positions [3, 8,
     * 20] with 10 news items keep [3, 8]. With no existing ads and a non-empty place id, two
     * placeholders are made and inserted at 3 and then at 8+1=9. The shift keeps positions counted
     * in the original items and assumes ascending positions.
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> tempData, ChannelBean infoStreamBean, @Nullable List<NewsCardItem> existAds) {
        boolean enable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", enable, infoStreamBean);

        if (enable && infoStreamBean != null && tempData != null && !tempData.isEmpty() && PrireRaStream.canLoadAdFromSDK()) {
            List<Integer> posIds = infoStreamBean.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", posIds, tempData.size());
            if (!CommonUtils.isEmpty(posIds)) {
                int newsItemCount = tempData.size();
                List<Integer> vaildPositionIds = new ArrayList<>();
                for (int i = 0; i < posIds.size(); i++) {
                    Integer position = posIds.get(i);
                    // A position equal to the item count is kept because List.add accepts index ==
                    // size, which appends the ad at the end.
                    if (position <= newsItemCount) {
                        vaildPositionIds.add(position);
                    }
                }

                // A new list is used, so taking ads from its head below never changes the caller's
                // existAds list.
                List<NewsCardItem> ads = new ArrayList<>();
                CommonUtils.addAll(ads, existAds);
                DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + vaildPositionIds + ", ads:" + ads);
                int diff = 0;//实际预约广告位个数小于设置预约广告数，将不预约的补上
                // Placeholders are made only when an ad place id is configured. Without one, only
                // the supplied ads are placed, and positions beyond them stay empty.
                if (!TextUtils.isEmpty(infoStreamBean.getListADPlaceId())) {
                    diff = vaildPositionIds.size() - ads.size();
                    if (diff > 0) {
                        for (int i = 0; i < diff; i++) {
                            NewsCardItemAd bean = new NewsCardItemAd();
                            // The id is the current millis string with the loop index appended as
                            // text. For example, millis 1000 gives "10000" and "10001" for two
                            // placeholders.
                            bean.setId(String.valueOf(System.currentTimeMillis()) + i);
                            // Placeholders go to the front, so they fill the earliest positions
                            // before any supplied ads.
                            ads.add(0, bean);
                        }
                    }
                }

                List<NewsCardItem> finalAdList = new ArrayList<>();
                for (int j = 0, lastDiff = 0; j < vaildPositionIds.size(); j++) {
                    // Positions are read from vaildPositionIds in order, one per valid position,
                    // until the ads run out.
                    int position = vaildPositionIds.get(j);
                    if (!CommonUtils.isEmpty(ads)) {
                        NewsCardItem iNewsData = ads.remove(0);
                        finalAdList.add(iNewsData);
                        // lastDiff counts ads already inserted; each insertion shifts the later
                        // items one slot right, so the configured position is offset by that
                        // count.
                        tempData.add(position + lastDiff, iNewsData);
                        lastDiff++;
                    }
                }
                ads.clear();
                vaildPositionIds.clear();
                return finalAdList;
            }
        }

        return null;
    }

    /**
     * Inserts NewsEntry cards into tempData in place when the DP SDK is supported and the channel
     * supports entries. Because index is bumped past each inserted entry before the interval is
     * added, the interval counts the items between entries. Example: first index 2, interval 5, 12
     * items: an entry goes in at 2 (size 13), then at 8 (size 14), and 14 stops the loop. The bean
     * must be non-null.
     */
    private static void addEntryCardItems(List<NewsCardItem> tempData, ChannelBean bean, @Nullable NewsEntry lastNewsEntry, boolean isRefreshTop) {
        boolean enable = DPHolder.getInstance().isSupportDpSdk();
        if (enable && bean.supportEntry()) {
            int index = 0;
            if (isRefreshTop) {
                index = bean.getEntryFirstIndex(); //下拉刷新，在第index#设置入口；
            } else {
                // With no previous entry on a bottom load, the index stays 0, so the first entry
                // leads the page.
                if (lastNewsEntry != null) {
                    //【入口间隔 - 上一次入口之后的资讯数】得到本页第一个入口的位置，之后每隔interval个插入一个
                    index = Math.max(bean.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
                }
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isRefreshTop);

            for (; index < tempData.size(); index += bean.getEntryIndexInterval()) {
                // A negative first index is not inserted; it is stepped forward by the interval
                // until it reaches zero or more.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isRefreshTop);
                    NewsEntry entry = new NewsEntry();
                    entry.setAccessCp(bean.getAccessCp());
                    entry.setCpKey(bean.getCpKey());
                    entry.setSupportRefreshView(false);
                    tempData.add(index, entry);
                    index++;
                }
            }
        }
    }

    /**
     * Synchronized on the class so two threads cannot create two helpers for one channel. Context
     * and positionId are used only on the first call for a channel; later calls return the
     * existing helper unchanged, even with a different positionId.
     */
    public synchronized static DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channel) {
        DataProcessHelper instance = sInstances.get(channel);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, channel);
            sInstances.put(channel, instance);
        }
        return instance;
    }

    /**
     * Maps the caller's refresh type name to the numeric code sent by
     * PrireRaStatsUtils.smart_info_refresh. For example, "bottom_pull" gives 5. Null, empty and
     * unknown names give 0.
     */
    private int getRefreshType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        } else if ("enter_refresh".equals(type)) {
            return 1;
        } else if ("click_btn_refresh".equals(type)) {
            return 2;
        } else if ("click_refresh".equals(type)) {
            return 3;
        } else if ("top_refresh".equals(type)) {
            return 4;
        } else if ("bottom_pull".equals(type)) {
            return 5;
        } else if ("channel_refresh".equals(type)) {
            return 6;
        } else if ("back_refresh".equals(type)) {
            return 7;
        }
        return 0;
    }

    /**
     * A random UUID with hyphens removed, so 32 hex characters. It is also kept in mRequestID.
     */
    private String getRequestID() {
        String s = UUID.randomUUID().toString().replaceAll("-", "");
        mRequestID = s;
        return mRequestID;
    }

    /**
     * Post-processes a top-refresh result; on failure it returns the result untouched. Hot-word
     * channels take the loader's list and skip the cache entirely. For other channels, the new
     * page is handed to the cache and the count is reset, so the returned slice starts at 0.
     * Example: 10 new items with one pinned: the count becomes 10, removing the pinned item drops
     * it to 9, and the slice [0, 9) is returned.
     */
    private InfoStreamResult handleResult(boolean fromCacheAndAddMemory, InfoStreamResult infoStreamResult, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + fromCacheAndAddMemory + ", supportCache:" + supportCache + ", infoStreamResult:" + infoStreamResult);

        if (infoStreamResult.getResult() == Result.Success) {

            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> dataList = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(dataList)) {
                        // The count becomes the hot-word list size, because the whole list is
                        // shown at once rather than paged.
                        mDisplayInfoCount = dataList.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(dataList);
                    }
                } else {
                    String sid = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult").append("appSid", sid).append("chName", channelName));
                }
                return infoStreamResult;
            }

            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            // Must run before resetCount and addCacheInfo so the cache drops old entries for the
            // new page before the slice is computed from index 0.
            clearCache(tempData);
            resetCount();

            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);

            //获取新的index
            int from = mDisplayInfoCount;
            // Because resetCount has just run, from is 0 here and the count equals the new page
            // size.
            mDisplayInfoCount += tempData.size();

            // Reading, stripping pinned items and slicing all happen under the cache's lock, so
            // another thread using that lock cannot change the cache between these steps.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> allData = mInfoStreamCache.getCacheAllInfo(supportCache);
                if (mIsHotWordChannel) removeInvalidHotWord(allData);

                if (allData != null) {
                    // Each pinned item removed here lowers mDisplayInfoCount, which keeps the
                    // slice end within the remaining items.
                    List<NewsCardItem> topOfLabelItems = handleTopOfLabel(allData, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), topOfLabelItems, 0, supportCache);
                    List<NewsCardItem> cacheInfos = mInfoStreamCache.getCacheInfo(from, mDisplayInfoCount, supportCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfos));
                    infoStreamResult.setNewsList(cacheInfos);
                }
            }
        }

        return infoStreamResult;
    }

    /**
     * Removes items whose label is the pinned label from allData in place and lowers
     * mDisplayInfoCount once per removal. Removal goes through the iterator to avoid a
     * ConcurrentModificationException. Callers that must keep the count, such as the bottom load,
     * save and restore it around the call.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> allData, boolean topOf) {
        List<NewsCardItem> topOfLabelItems = new ArrayList<>();

        if (allData != null && !allData.isEmpty()) {
            for (Iterator<NewsCardItem> iterator = allData.iterator(); iterator.hasNext(); ) {
                NewsCardItem item = iterator.next();
                if (item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                    if ("置顶".equals(newsBean.getLabel())) {
                        iterator.remove();
                        mDisplayInfoCount--;//由于置顶资讯被移除缓存，故其不在本次加载的分页中，故内部表示当前已显示资讯数的变量此处减一
                    }
                }
            }
        }

        return topOfLabelItems;
    }

    /**
     * Deduplicates hot-word cards by their hot word and returns a new list sorted by score,
     * highest first. Null or empty input is returned as is. Items that are not CpuNativeCardItem,
     * or that have an empty hot word, are dropped. For a duplicate word, a fresh item replaces a
     * cached one regardless of score; otherwise the higher score wins. Example: "x" cached with
     * score 5 and "x" fresh with score 3 keeps the fresh one. The loop runs from the end, so on
     * ties the later list item wins.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> allData) {
        if (!CommonUtils.isEmpty(allData)) {
            HashMap<String, CpuNativeCardItem> map = new HashMap<>();
            long currentTimeMillis = System.currentTimeMillis();
            for (int i = allData.size() - 1; i >= 0; i--) {
                NewsCardItem newsCardItem = allData.get(i);
                if (newsCardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem item = (CpuNativeCardItem) newsCardItem;
                    long diffTime = currentTimeMillis - item.getTimeStamp();
                    // Math.abs also drops items whose timestamp is 20 minutes or more ahead of the
                    // clock.
                    if (Math.abs(diffTime) >= 20 * 60 * 1000) {//超过20分钟的热词不保留
                        continue;
                    }
                    if (!TextUtils.isEmpty(item.getHotWord())) {
                        CpuNativeCardItem mapItem = map.get(item.getHotWord());
                        if (mapItem != null) {
                            boolean fromCacheReplace = mapItem.isFromCache() && !item.isFromCache();
                            if (fromCacheReplace || item.getScore() > mapItem.getScore()) {
                                map.put(item.getHotWord(), item);
                            }
                        } else {
                            map.put(item.getHotWord(), item);
                        }
                    }
                }
            }
            // HashMap value order is unspecified, so the sort alone fixes the output order.
            allData = new ArrayList<>(map.values());
            Collections.sort(allData, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        return ((CpuNativeCardItem) o1).getScore() > ((CpuNativeCardItem) o2).getScore() ? -1
                                : (((CpuNativeCardItem) o1).getScore() < ((CpuNativeCardItem) o2).getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return allData;
    }

    /**
     * Blocks the calling thread for up to 21 seconds while up to three tasks run in parallel: the
     * news request (flag 0), topic hot words (flag 1) and topic aggregation (flag 2). It then
     * assembles the final card list. It returns an Exception result at once when the screen is off
     * or when no channel bean is chosen. If the wait times out, it goes on with whatever the news
     * task has written so far, which starts as an Exception result.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String type, boolean isRefreshTop, String requestID, NewsEntry lastNewsEntry, boolean supportSeparatedCache) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isRefreshTop + ", addTopic:" + supportSeparatedCache);

        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }

        long time = SystemClock.elapsedRealtime();
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        final MultiChannel infoStreamChannelBean = mMultiChannel;
        // The beans are tried in this order by the fetch loop below, each one as a fallback for
        // the one before.
        final List<ChannelBean> channelBeans = infoStreamChannelBean.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(channelBeans)) return infoStreamResult;


        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // 先填入，防止第一个数据源没有返回必须的参数
        infoStreamResult.setChannel(channelBeans.get(0));

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Flags 1 and 2 start true and are cleared only for tasks that are actually started. So
        // countDownRunnable, called by each finishing task, releases the one-count latch only
        // after the last started task has finished.
        final boolean[] reqResult = new boolean[]{false, true, true};
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        // Only top refreshes pass true, and only when the channel has topics enabled; bottom loads
        // never fetch topic data.
        if (supportSeparatedCache) {
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> hotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + hotWords);
                    newsItemTopic.setHotWords(hotWords);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });
            if (infoStreamChannelBean.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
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

        if (infoStreamChannelBean.isBaiduMixed()) {
            // The mixed helper supplies the whole result; its callback copies result, list and
            // channel into infoStreamResult before setting the news flag.
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult mixedResult) {
                    infoStreamResult.setResult(mixedResult.getResult());
                    infoStreamResult.setNewsList(mixedResult.getNewsList());
                    infoStreamResult.setChannel(mixedResult.getChannel());
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            // Runs the fallback chain on its own thread so this thread can wait on the latch
            // alongside the topic callbacks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + infoStreamChannelBean);
                    for (int i = 0; i < channelBeans.size(); i++) {
                        ChannelBean bean = channelBeans.get(i);
                        // Beans whose data source is still null (CPU beans before a loader is set)
                        // are skipped without a request.
                        DataSourcePortContext req = bean.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (req == null) {
                            continue;
                        }
                        final InfoStreamResult temp = req.getAllNews(mContext, mPositionId, bean, type, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + temp);
                        infoStreamChannelBean.recordChildChannelCount(mContext, bean);

                        // Each attempt overwrites infoStreamResult, so if every bean fails, the
                        // last attempt's result is what remains.
                        infoStreamResult.setResult(temp.getResult());
                        infoStreamResult.setNewsList(temp.getNewsList());
                        infoStreamResult.setChannel(temp.getChannel());

                        boolean resultNothing = (temp.getResult() != Result.Success || CommonUtils.isEmpty(temp.getNewsList()));
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) break;
                    }
                    // Set after the loop whatever the outcome, so a failed chain still releases
                    // the latch instead of waiting for the timeout.
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }

        try {
            // 18000 + 3000 = 21000 ms upper bound on the wait. An interrupt ends the wait early,
            // and the method goes on with the current results.
            countDownLatch.await(18000 + 3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");

        if (supportSeparatedCache) newsItemTopic.checkData(infoStreamChannelBean.isTopicAggEnable());

        InfoStreamResult result;
        if (!infoStreamChannelBean.isBaiduMixed()) {
            List<NewsCardItem> tempData = new ArrayList<>();
            result = new InfoStreamResult(Result.Exception, null);

            if (Result.Success == infoStreamResult.getResult()) {
                ChannelBean channel = infoStreamResult.getChannel();
                // In app-market audit mode, no entry cards or ad cards are inserted on either
                // branch.
                boolean appMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // API channels: the topic card goes first, then the news, then entries, then ads.
                // Ads are inserted after entries, so ad positions count the topic and entry cards
                // as items.
                if (!channel.isBdCpuNativeChannel()) {
                    if (supportSeparatedCache && newsItemTopic.isValid()) {
                        tempData.add(newsItemTopic);
                    }
                    tempData.addAll(infoStreamResult.getNewsList());
                    if (!appMarketAuditMode) {
                        addEntryCardItems(tempData, infoStreamResult.getChannel(), lastNewsEntry, isRefreshTop);
                        addAdCardItems(tempData, infoStreamResult.getChannel(), null);
                    }
                } else {// 百度原生
                    // CPU native channels: the list's own ad items are split out and passed to
                    // addAdCardItems as existing ads, so they land on the configured positions.
                    // Native ads beyond the valid positions are not included. When the channel has
                    // no ad positions but supports entries, addAdCardItems inserts nothing and the
                    // native ads are left out.
                    List<NewsCardItem> newsList = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(newsList)) {
                        if (supportSeparatedCache && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(newsList, newsItemTopic, 0);
                        }

                        mJjApiMixedHelper.addJjApiNews(newsList);

                        boolean supportEntry = channel.supportEntry();
                        boolean hasAdPosition = !CommonUtils.isEmpty(channel.getListADPositionIds());
                        if (!appMarketAuditMode && (hasAdPosition || supportEntry)) {//插入广告和入口
                            List<NewsCardItem> removeAds = new ArrayList<>();
                            List<NewsCardItem> ads = new ArrayList<>();
                            for (int i = 0; i < newsList.size(); i++) {
                                // The cast requires every list item, including the topic card
                                // inserted above, to be an InfoStreamNewsBean.
                                InfoStreamNewsBean item = (InfoStreamNewsBean) newsList.get(i);
                                if (item.isAd()) {
                                    ads.add(item);
                                } else {
                                    removeAds.add(item);
                                }
                            }

                            addEntryCardItems(removeAds, channel, lastNewsEntry, isRefreshTop);
                            addAdCardItems(removeAds, channel, ads);

                            tempData.addAll(removeAds);
                            removeAds.clear();
                            ads.clear();
                        } else {//不插入广告和入口
                            tempData.addAll(newsList);
                        }
                    }
                }

                // Stamps every InfoStreamNewsBean in the final list with the source channel's ids,
                // cp key and this helper's position id.
                for (int i = 0; i < tempData.size(); i++) {
                    NewsCardItem newsCardItem = tempData.get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                        bean.setJjChannelId(channel.getId());
                        bean.setCpChannelId(channel.getSdkChannelId());
                        bean.setCpKey(channel.getCpKey());
                        bean.setPositionId(mPositionId);

                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(bean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + itemViewLabel + bean.getTitle());
                        }
                    }
                }
            }
            // An empty list is an Exception for normal channels. Hot-word channels still get
            // Success, so the callers can swap in the loader's hot-word list.
            if (tempData.isEmpty() && !mIsHotWordChannel) {
                result.setResult(Result.Exception);
                result.setChannel(infoStreamResult.getChannel());
            } else {
                result.setResult(Result.Success);
                result.setNewsList(tempData);
                result.setInfoStreamListVer(infoStreamResult.getInfoStreamListVer());
                result.setChannel(infoStreamResult.getChannel());
            }
        } else {
            // The mixed path returns infoStreamResult itself and adds the topic card only when the
            // list is non-empty.
            result = infoStreamResult;
            if (Result.Success == infoStreamResult.getResult()) {
                int listSize = CommonUtils.getListSize(infoStreamResult.getNewsList());
                if (listSize > 0 && supportSeparatedCache && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamResult.getNewsList(), newsItemTopic, 0);
                }
                for (int i = 0; i < listSize; i++) {
                    NewsCardItem newsCardItem = infoStreamResult.getNewsList().get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                        bean.setPositionId(mPositionId);

                        if (DebugLogUtil.isLogcatEnable()) {
                            String itemViewLabel = CpuUtils.getItemViewLabel(bean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + itemViewLabel + bean.getTitle());

                            String mixedTypeStr = null;
                            if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedTypeStr = "ImgTxt";
                            } else if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedTypeStr = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", i + 1, itemViewLabel, mixedTypeStr, CommonUtils.substring(bean.getTitle(), 8));
                        }
                    }
                }
            }
        }

        // Statistics are taken from infoStreamResult, not result, and the cost includes the latch
        // wait since time was read before any request started.
        smart_info_request(mContext, mPositionId, infoStreamResult, infoStreamResult.getChannel(), time);
        DebugLogUtil.d(TAG, type + " result " + result.getResult() + " size:" + (result.getNewsList() == null ? "null" : "" + result.getNewsList().size()));

        return result;
    }

    /**
     * Classifies each item in this order: topic, entry, ad placeholder, own ad, use scene 5, and
     * otherwise channel content, which is also counted by mixed type. Example: 1 topic, 2 own ads
     * and 5 plain items, 2 of them image-text mixed with 1 real-time, give content 5, ad 2,
     * image-text probe 2 and real 1. The topic, entry and placeholder counts go only to the debug
     * log, not to the statistics call.
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamResult, ChannelBean channel, long time) {
        long ms = SystemClock.elapsedRealtime() - time;
        long cost = ms;
        String result;
        int topic = 0;
        int entry = 0;
        int adPlace = 0;
        int ad = 0;
        int mini_video = 0;
        int channel_content = 0;
        int real_mixed_img_txt = 0;
        int probe_mixed_img_txt = 0;
        int real_mixed_video = 0;
        int probe_mixed_video = 0;
        if (Result.Success == infoStreamResult.getResult()) {
            List<NewsCardItem> list = infoStreamResult.getNewsList();
            // Every item must be an InfoStreamNewsBean, because the cast happens before the type
            // checks.
            for (int i = 0; i < list.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) list.get(i);
                if (item instanceof NewsItemTopic) {
                    topic++;
                } else if (item instanceof NewsEntry) {
                    entry++;
                } else if (item instanceof NewsCardItemAd) {
                    adPlace++;
                } else if (item.isAd()) {
                    ad++;
                } else if (item.getUseScene() == 5) {
                    mini_video++;
                } else {
                    channel_content++;
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        probe_mixed_img_txt++;
                        if (item.isMixedRealTimeReq()) {
                            real_mixed_img_txt++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        probe_mixed_video++;
                        if (item.isMixedRealTimeReq()) {
                            real_mixed_video++;
                        }
                    }
                }
            }
            List<NewsCardItem> newsList = infoStreamResult.getNewsList();
            // On success, the result code is "1" for a non-empty list and "-3" otherwise.
            result = newsList != null && !newsList.isEmpty() ? "1" : "-3";
        } else {
            // HTTP errors report their HTTP status code; any other failure reports its Result
            // code.
            if (infoStreamResult.getResult() instanceof Result.ResultHttpError) {
                Result.ResultHttpError resultError = (Result.ResultHttpError) infoStreamResult.getResult();
                result = String.valueOf(resultError.getHttpErrCode());
            } else {
                result = infoStreamResult.getResult().getCode();
            }
        }

        InfoStreamStatisticsPolicy.smart_info_request(channel, cost, result, channel_content, ad,
                mini_video, probe_mixed_img_txt, real_mixed_img_txt, probe_mixed_video, real_mixed_video);

        if (DebugLogUtil.isLogcatEnable()) {
            String print = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    channel_content, ad, mini_video, real_mixed_img_txt, probe_mixed_img_txt, real_mixed_video, probe_mixed_video, adPlace, topic, entry);
            DebugLogUtil.d("stats", print);
            DebugLogUtil.consoleLog(print);
        }
    }

    /**
     * Called by handleResult with the new page before the count is reset.
     */
    public void clearCache(List<NewsCardItem> data) {
        mInfoStreamCache.clearOldCahce(data);
    }

    public void clearInvalidMemory(List<NewsCardItem> data) {
        mInfoStreamCache.clearInvalidMemory(data);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Fetches the next page without topic data, appends it to the cache, and returns the slice
     * right after the shown items, advancing mDisplayInfoCount. Example: count 20 and a page of 10
     * with one pinned item leaves 9, so the slice [20, 29) is returned and the count becomes 29.
     * Hot-word channels return the loader's list instead, as in handleResult.
     */
    public InfoStreamResult getAllDataForRefreshBottom(int size, String refreshType, boolean supportSeparatedCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshType + ", supportCache:" + supportSeparatedCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);

        List<NewsCardItem> tempData = new ArrayList<>();
        InfoStreamResult infoStreamResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);

        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> dataList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(dataList)) {
                    mDisplayInfoCount = dataList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(dataList);
                }
            } else {
                String sid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom").append("appSid", sid).append("chName", channelName));
            }
            return infoStreamResult;
        }

        // A null or empty page returns the prepared Exception result and leaves the cache and
        // count unchanged.
        if (CommonUtils.isEmpty(infoStreamResult.getNewsList())) return result;

        tempData.addAll(infoStreamResult.getNewsList());
        if (!tempData.isEmpty()) {

            // Pinned items of a bottom page were never shown, so the shown count stays.
            int shownCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = shownCount;

            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, 1, supportSeparatedCache);

            int to = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + to + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, to, supportSeparatedCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : "" + data.size()));

            // The count advances only when a slice came back, so a failed read leaves the next
            // bottom load starting from the same index.
            if (data != null) {
                result.setResult(Result.Success);
                result.setNewsList(data);
                mDisplayInfoCount = to;

                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem NewsCardItem = data.get(i);
                        if (NewsCardItem instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean item = (InfoStreamNewsBean) NewsCardItem;
                            String label = "[资讯]";
                            if (NewsCardItem instanceof NewsEntry) {
                                label = "[小视频入口]";
                            } else if (item.isAdPlace()) {
                                label = "[广告位]";
                            } else if (item.isAd()) {
                                label = "[广告]";
                            }

                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + label + item.getTitle());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Topic data is fetched when the channel has topics enabled, while supportSeparatedAddCache
     * only controls how handleResult stores and reads the cache. handleResult resets the count, so
     * the returned page starts at index 0.
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, final String refreshType, int size, boolean supportSeparatedAddCache/*分类内容是否支持分离存取*/, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" +
                clearCache + ", type:" + refreshType + ", supportCache:" + supportSeparatedAddCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));

        InfoStreamResult infoStreamResult = requestInfoCardData(clearCache, RefreshType.TOP_REFRESH, true, requestID,
                lastNewsEntry, mMultiChannel.isTopicEnable());
        InfoStreamResult result = handleResult(clearCache, infoStreamResult, supportSeparatedAddCache);
        return result;
    }

    /**
     * Reads the cache slice [from, to) without a network request; hot-word channels get the
     * loader's list instead. With addTopic, it blocks for up to 21 seconds to fetch fresh hot
     * words and, when enabled, an aggregation, then puts the refreshed topic card at index 0. The
     * count is set to the slice size, so a read from 0 to 20 that returns 20 items leaves the
     * count at 20 for getDataFromCacheBottom.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int from, int to, boolean supportSeparatedCache, boolean addTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + from + ", needSize:" + to + ", supportCache:" + supportSeparatedCache + ", addTopic:" + addTopic);
        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> dataList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(dataList)) {
                    mDisplayInfoCount = dataList.size();
                    result.setResult(Result.Success);
                    result.setNewsList(dataList);
                }
            } else {
                String sid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache").append("appSid", sid).append("chName", channelName));
            }
            return result;
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(from, to, supportSeparatedCache);

        if (addTopic) {//位于第一张的专题实时获取热榜、标签，展示就是最新的
            if (!com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                // Hot words are always requested, so flag 0 starts false. Flag 1 starts true and
                // is cleared only when aggregation is enabled, so the latch waits only for
                // requests that were started.
                final boolean[] reqResult = new boolean[]{false, true};
                final Runnable countDownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (reqResult[0] && reqResult[1]) {
                            countDownLatch.countDown();
                        }
                    }
                };

                final NewsItemTopic newsItemTopic = new NewsItemTopic();
                BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                    @Override
                    protected void call(@Nullable List<BdHotWord> hotWords) {
                        DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + hotWords);
                        newsItemTopic.setHotWords(hotWords);
                        reqResult[0] = true;
                        countDownRunnable.run();
                    }
                });
                if (mMultiChannel.isTopicAggEnable()) {
                    reqResult[1] = false;
                    AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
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
                    countDownLatch.await(18000 + 3000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
                if (newsItemTopic.isValid()) {
                    // An existing topic card at index 0 is removed first, so the refreshed card
                    // replaces it instead of stacking on it.
                    NewsCardItem oldTopic = (NewsCardItem) CommonUtils.getListIndex(cacheInfo, 0);
                    if (oldTopic instanceof NewsItemTopic) {
                        cacheInfo.remove(0);
                    }
                    com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
                }
            }
        }

        DebugLogUtil.d(TAG, "getDataFromCache "
                + " mDisplayInfoCount:" + mDisplayInfoCount
                + " size:" + (cacheInfo == null ? "null" : "" + cacheInfo.size())
                + " nowSize:" + from + " needSize:" + to);
        NewsCardItem.print(TAG, cacheInfo);
        // A null slice leaves the count unchanged and returns the Exception result.
        if (cacheInfo != null) {
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportSeparatedCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportSeparatedCache);
        // Reads the 20 cached items after those already shown; the count then becomes the returned
        // slice size.
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportSeparatedCache, false);
    }


    public void removeCache(NewsCardItem NewsCardItem) {
        mInfoStreamCache.removeCache(NewsCardItem);
    }

    /**
     * Called by handleResult so a top refresh restarts paging from index 0.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Also builds the CPU data source, so CPU channel beans are requested and hot-word lists are
     * returned only after this call. A later call replaces both.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Does the same as clearMemoryCache: it clears the cache's memory copy.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
