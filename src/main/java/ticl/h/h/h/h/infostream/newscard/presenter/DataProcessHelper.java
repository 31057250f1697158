/*
 * Builds the news-card lists for one multi-channel feed. It requests items from the channel's
 * weighted data sources, merges optional topic, entry and ad cards into them, records request
 * statistics, and serves pages from a per-channel InfoStreamCache. A top refresh runs
 * requestInfoCardData and then handleResult, which clears the old cache, stores the new batch and
 * returns its first window; bottom loads and cache reads return later windows. mDisplayInfoCount
 * is the state these paths share: it counts cached items already handed out and is the start
 * offset of the next window. Hot-word channels skip the cache and return the list held by the
 * loader given to setCpuNativeDataLoader.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.lib.sdk.smart.core.infostream.aggregation.AggregationManager;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWord;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWordManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.ScreenStateUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.entity.NewsItemTopic;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.cache.InfoStreamCache;
import ticl.h.h.h.h.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.h.h.h.h.infostream.newscard.model.InfoStreamFromCpuImpl;
import ticl.h.h.h.h.infostream.newscard.model.Result;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.infostream.stats.StatsAgent;
import ticl.h.h.h.h.infostream.tt.DPHolder;

/**
 * Instances are created only through getInstance, so each MultiChannel key gets one helper whose
 * cache and display counter persist between refreshes.
 */
public final class DataProcessHelper {

    private static final String LOG_TAG = "DataProcessHelper";
    /**
     * The channel name is appended so that log lines from helpers of different channels can be
     * told apart.
     */
    private final String TAG;
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private final boolean mIsHotWordChannel;
    /**
     * Keyed by MultiChannel through its equals/hashCode. This class only adds to the map and never
     * removes from it, so a helper lives as long as the process.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();
    /**
     * Number of cached items already returned to the caller. Top refresh, bottom load and cache
     * reads use it as the start index of the next cache window, and handleTopOfLabel lowers it by
     * one for each pinned item it removes.
     */
    private int mDisplayInfoCount = 0; //资讯数量
    private InfoStreamCache mInfoStreamCache;
    /**
     * Source for every channel that is not a CPU-native channel. Both mixed helpers built in the
     * constructor share this one instance.
     */
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs, so that call must come before any request
     * whose weighted channels include a CPU-native channel.
     */
    private DataSourcePortContext mDataSourceCpu;
    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    private String mPositionId;
    /**
     * When this is null, the hot-word paths only report a smart_info_exc_cpudataloader event and
     * return their result without hot-word data.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Holds the id made by the latest getRequestID call, top or bottom.
     */
    private String mRequestID;

    private DataProcessHelper(Context context, String positionId, MultiChannel channel) {
        // Null checks come before any other work, so a bad argument fails with
        // IllegalArgumentException and nothing is built or logged.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (channel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = LOG_TAG + "_" + channel.getName();
        // The application context is kept for later calls, while the context passed in goes
        // unchanged to the mixed helper below.
        mContext = context.getApplicationContext();
        mMultiChannel = channel;
        mPositionId = positionId;
        mIsHotWordChannel = channel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + channel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(channel);
        // The two mixed helpers share this API source; the CPU source is added later, because it
        // needs a loader this constructor does not receive.
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        //---jj混排
        mJjApiMixedHelper = new JjApiMixedHelper(channel, mDataSourceApi);
        //---百青藤混排
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, channel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * 在资讯中按配置的位置插入广告
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> list, ChannelBean channel, @Nullable List<NewsCardItem> listAd) {
        // The ads are inserted into list in place, and only the inserted items are returned. Every
        // early exit returns null and leaves list as it was, so callers that ignore the return
        // value, as requestInfoCardData does, only see the mutation.
        boolean isAdSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d("DataProcessHelper","addAdCardItems ADSDKEnable:%s, channel:%s", isAdSdkEnable, channel);
        if (!isAdSdkEnable) {
            return null;
        }
        if (channel == null) {
            return null;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (!PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }
        List<Integer> listADPositionIds = channel.getListADPositionIds();
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems 位置:%s, 资讯个数：%d", listADPositionIds, list.size());
        if (CommonUtils.isEmpty(listADPositionIds)) {
            return null;
        }
        // Configured positions are indexes into the list as it was before any insertion. A
        // position equal to the size appends at the end; larger ones are dropped, so a 4-item list
        // with positions [2, 6] keeps only 2.
        int listSize = list.size();
        List<Integer> listAdPos = new ArrayList<>();
        for (int i=0; i<listADPositionIds.size(); ++i) {
            int pos = listADPositionIds.get(i);
            if (pos <= listSize) {
                listAdPos.add(pos);
            }
        }

        // The method works on a new list, so the remove(0) calls below leave the caller's listAd
        // untouched.
        List<NewsCardItem> listAdData = new ArrayList<>();
        CommonUtils.addAll(listAdData, listAd);

        DebugLogUtil.d("DataProcessHelper", "addAdCardItems posIds:" + listAdPos + ", ads:" + listAdData);

        // 广告位模式下，需要补充假数据占位
        if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
            int delta = listAdPos.size() - listAdData.size();
            if (delta > 0) {
                for (int i = 0; i < delta; i++) {
                    NewsCardItemAd dummyItem = new NewsCardItemAd();
                    // The id is the current millisecond text with the loop index appended, so
                    // placeholders made in the same loop get different ids.
                    dummyItem.setId(String.valueOf(System.currentTimeMillis()) + i);
                    listAdData.add(0, dummyItem);
                }
            }
        }

        // 开始插入到list中
        List<NewsCardItem> listInsertedAds = new ArrayList<>();
        // Without placeholders, only as many positions as there are ads get an item, in order.
        // Trace with positions [2, 5] on a 10-item list: the first ad goes to index 2, and the
        // second to 5 + 1 = 6. The offset keeps every ad at its configured place among the
        // original items.
        for(int i=0, indexInsertPos = 0; i<listAdPos.size(); ++i) {
            int insertPos = listAdPos.get(i);
            if (!CommonUtils.isEmpty(listAdData)) {
                NewsCardItem item = listAdData.remove(0);
                listInsertedAds.add(item);
                //因为所有广告都是以同一个位置为起始点插入的，当后一个广告加进来时，前一个广告就往后移动了，所以需要加上一个偏移量
                int offset = indexInsertPos;
                list.add(insertPos + offset, item);
                indexInsertPos += 1;
            }
        }
        // The working lists are emptied before return, so nothing keeps references to the inserted
        // items.
        listAdData.clear();
        listAdPos.clear();
        return listInsertedAds;
    }

    /**
     * 插入入口卡片
     * @param list  当前列表
     * @param channel   当前频道
     * @param lastNewsEntry 上一个入口的数据
     * @param supportRefresh    是否从顶部刷新
     */
    private static void addEntryCardItems(List<NewsCardItem> list, ChannelBean channel, @Nullable NewsEntry lastNewsEntry, boolean supportRefresh) {
        // Entry cards are added only when the DP SDK holder reports support and the channel
        // enables entries. channel must not be null, because supportEntry is called on it.
        if (!DPHolder.getInstance().isSupportDpSdk()) {
            return;
        }

        if (!channel.supportEntry()) {
            return;
        }

        // The start index depends on the refresh direction. A top refresh starts at the configured
        // first index. A bottom load continues the spacing from the previous page: with interval 5
        // and 2 items already behind the last entry, the first entry goes at index 3. It is
        // clamped to 0, and it is 0 when there is no previous entry.
        int index = 0;
        if (supportRefresh) {
            index = channel.getEntryFirstIndex();
        } else {
            if (lastNewsEntry != null) {
                index = Math.max(channel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
            }
        }
        DebugLogUtil.d("DataProcessHelper", "addEntryCardItems index：" + index + ", fromTop:" + supportRefresh);
        // Each step inserts one entry and then skips interval items past it. Trace with first
        // index 2, interval 5 and 12 items: insert at 2 (size 13), index 3 becomes 8, insert at 8
        // (size 14), index 9 becomes 14, and the loop stops. A negative start index only advances
        // by the interval until it is not negative.
        while(index < list.size()) {
            if (index >= 0) {
                DebugLogUtil.d("DataProcessHelper", "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + supportRefresh);
                NewsEntry entry = new NewsEntry();
                entry.setAccessCp(channel.getAccessCp());
                entry.setCpKey(channel.getCpKey());
                entry.setSupportRefreshView(false);
                list.add(index, entry);
                index += 1;
            }
            index += channel.getEntryIndexInterval();
        }
    }

    /**
     * Synchronized so that concurrent callers get one shared instance per channel. positionId and
     * context only matter for the first call with a given channel; later calls get the existing
     * helper unchanged.
     */
    public synchronized static DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channel) {
        DataProcessHelper dataProcessHelper = sInstances.get(channel);
        if (dataProcessHelper == null) {
            dataProcessHelper = new DataProcessHelper(context, positionId, channel);
            sInstances.put(channel, dataProcessHelper);
        }
        return dataProcessHelper;
    }

    /**
     * The refresh types are kept as plain strings; SOURCE retention means the annotation is not
     * kept in the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
        String UNDEFINED = "undefined";
    }

    /**
     * Maps a refresh-type string to the numeric code passed to smart_info_refresh: enter 1, click
     * button 2, click 3, top 4, bottom pull 5, channel 6, back 7. Empty strings, unknown strings
     * and RefreshType.BOTTOM_LOAD ("bottom_load", which has no case) map to 0. The isEmpty check
     * also keeps a null type out of the switch, where it would throw.
     */
    private int getRefreshType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int res = 0;
        switch(type) {
            case "top_refresh":
                res = 4;
                break;
            case "enter_refresh":
                res = 1;
                break;
            case "click_btn_refresh":
                res = 2;
                break;
            case "click_refresh":
                res = 3;
                break;
            case "bottom_pull":
                res = 5;
                break;
            case "channel_refresh":
                res = 6;
                break;
            case "back_refresh":
                res = 7;
                break;
        }
        return res;
    }

    private String getRequestID() {
        // A random UUID with its dashes removed gives 32 hex characters. It is stored in
        // mRequestID as well as returned.
        String requestID = UUID.randomUUID().toString().replaceAll("-", "");
        mRequestID = requestID;
        return requestID;
    }

    /**
     * Turns a top-refresh response into the first page. Failed results pass through unchanged.
     * Hot-word channels take the loader's list instead. Every other channel replaces the cache
     * with the new batch and reads the first window back out of it.
     */
    private InfoStreamResult handleResult(boolean isFromTop, InfoStreamResult result, boolean enableReview) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + isFromTop + ", supportCache:" + enableReview + ", infoStreamResult:" + result);
        if (result.getResult() != Result.Success) {
            return result;
        }
        // The data source has already succeeded at this point, but hot-word channels show the
        // loader's current list instead. mDisplayInfoCount becomes its size, so later bottom reads
        // start after it.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tempData = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tempData)) {
                    mDisplayInfoCount = tempData.size();
                    result.setResult(Result.Success);
                    result.setNewsList(tempData);
                }
            } else {
                String reason = "handleResult";
                String baiduSid = CpuManager.getInstance().getBdCpuAppSid();
                String name = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", reason).append("appSid", baiduSid).append("chName", name));
            }
            return result;
        }
        List<NewsCardItem> tempData = result.getNewsList();
        // The order matters. Old cache entries are cleared except the new batch, the counter
        // restarts at 0, and only then is the batch stored, so the window read below starts at the
        // new data.
        clearCache(tempData);
        resetCount();
        mInfoStreamCache.addCacheInfo(result.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, enableReview);
        DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
        // count is always 0 here because of resetCount. Example: 12 new items make the window 0 to
        // 12; if one of them is pinned, handleTopOfLabel lowers the end to 11.
        int count = mDisplayInfoCount;
        mDisplayInfoCount += tempData.size();
        // Reading, filtering and windowing happen under the cache's own lock, so other users of
        // that lock cannot change the cache between these steps.
        synchronized (mInfoStreamCache.getLock()) {
            List<NewsCardItem> cacheData = mInfoStreamCache.getCacheAllInfo(enableReview);
            if (mIsHotWordChannel) {
                removeInvalidHotWord(cacheData);
            }
            if (cacheData != null) {
                // Pinned items are removed from the list the cache returned, and mDisplayInfoCount
                // shrinks to match before the window is read.
                List<NewsCardItem> topInfo = handleTopOfLabel(cacheData, true);
                mInfoStreamCache.addCacheInfo(result.getChannel(), topInfo, 0, enableReview);
                List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(count, mDisplayInfoCount, enableReview);
                DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                result.setNewsList(cacheInfo);
            }
        }
        return result;
    }

    /**
     * Removes every InfoStreamNewsBean whose label equals the pinned label from tempData in place,
     * lowering mDisplayInfoCount once per removal. Other card types are never removed. The
     * bottom-load caller saves and restores the counter, so only the top-refresh path keeps the
     * decrement.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> tempData, boolean isFromTop) {
        List<NewsCardItem> topInfo = new ArrayList<>();
        //置顶处理
        if (tempData != null && !tempData.isEmpty()) {
            Iterator<NewsCardItem> iterator = tempData.iterator();
            while (iterator.hasNext()) {
                NewsCardItem next = iterator.next();
                if (next instanceof InfoStreamNewsBean) {
                    String label = ((InfoStreamNewsBean) next).getLabel();
                    if ("置顶".equals(label)) {
                        iterator.remove();
                        mDisplayInfoCount -= 1;
                    }
                }
            }
        }
        return topInfo;
    }

    /**
     * 移除重复、过期的热点词和评分低的热点词
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> cacheData) {
        // Keeps one card per hot word and drops all cards that are not CpuNativeCardItem, are
        // older than 20 minutes, or have an empty hot word. The result is a new list sorted by
        // score, high to low; the list passed in is not modified. A null or empty input is
        // returned as it is.
        if (!CommonUtils.isEmpty(cacheData)) {
            HashMap<String, CpuNativeCardItem> map = new HashMap<>();
            long tm = System.currentTimeMillis();
            // Cards are scanned from the end, so when two candidates tie on both rules below, the
            // one nearer the end of the list is kept.
            for(int i=cacheData.size()-1; i>=0; --i) {
                NewsCardItem item = cacheData.get(i);
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cardItem = (CpuNativeCardItem)item;
                    // 20分钟有效
                    long deltaTime = Math.abs(tm-cardItem.getTimeStamp());
                    if (deltaTime < 20*60*1000) {
                        String hotWord = cardItem.getHotWord();
                        if (!TextUtils.isEmpty(hotWord)) {
                            CpuNativeCardItem item2 = map.get(hotWord);
                            if (item2 != null) {
                                //优先保留非缓存数据或评分更高的数据
                                if   (item2.isFromCache() && !cardItem.isFromCache()
                                        || cardItem.getScore() > item2.getScore()) {
                                    map.put(cardItem.getHotWord(), cardItem);
                                }
                            } else {
                                map.put(cardItem.getHotWord(), cardItem);
                            }
                        }
                    }
                }
            }
            cacheData = new ArrayList<>(map.values());
             // Cards with equal scores keep the order of the HashMap values, which follows no
             // input order.
             Collections.sort(cacheData, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem cardItem1 = (CpuNativeCardItem)o1;
                        CpuNativeCardItem cardItem2 = (CpuNativeCardItem)o2;
                        if (cardItem1.getScore() > cardItem2.getScore()) {
                            return -1;
                        } else if (cardItem1.getScore() < cardItem2.getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                }
            });
        }
        return cacheData;
    }

    /**
     * Blocks the calling thread for up to 21 seconds while the main news request and the optional
     * hot-word and aggregation lookups finish. It then builds the final list. For non-mixed
     * channels it adds the topic, entry and ad cards and stamps channel ids; for mixed channels it
     * adds only the topic card. Statistics are recorded on every path that gets past the first two
     * checks.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean isFromTop, String type, boolean supportRefresh, String reqId, @Nullable NewsEntry lastNewsEntry, boolean addTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + supportRefresh + ", addTopic:" + addTopic);
        //屏幕关闭不加载
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        long reqTime = SystemClock.elapsedRealtime();
        InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        final MultiChannel multiChannel = mMultiChannel;
        // The weighted order picks which child channels to try and in what order. With none, the
        // preset Exception result is returned without waiting.
        final List<ChannelBean> channels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(channels)) {
            return infoStreamData;
        }
        mJjApiMixedHelper.reqMoreIfNeed(mContext);
        // The first candidate is set as the channel early, so a timeout or failure still reports
        // against a real channel.
        infoStreamData.setChannel(channels.get(0));
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Each slot is done for one part: [0] main data, [1] hot words, [2] aggregation. A slot
        // starts true when its request is not made, so the latch opens once all the requests
        // actually made have called back. Whichever callback finishes last counts the latch down.
        final boolean[] reqResult = {false, true, true};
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
        if (addTopic) {
            // Hot-word and aggregation lookups run only when a topic card is wanted, and
            // aggregation only when the channel enables it.
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> arg1) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + arg1);
                    newsItemTopic.setHotWords(arg1);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });
            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation arg1) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + arg1);
                        newsItemTopic.setAggregation(arg1);
                        reqResult[2] = true;
                        countDownRunnable.run();
                    }
                });
            }
        }
        // Mixed channels get their whole list from the mixed helper's callback. Other channels
        // query their child channels on a new thread.
        if (multiChannel.isBaiduMixed()) {
            //---混排
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResultImg) {
                    infoStreamData.setResult(infoStreamResultImg.getResult());
                    infoStreamData.setNewsList(infoStreamResultImg.getNewsList());
                    infoStreamData.setChannel(infoStreamResultImg.getChannel());
                    //---image txt
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            //---非混排请求---//
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + String.valueOf(multiChannel));
                    // Child channels are tried in weighted order. The loop stops at the first
                    // successful, non-empty response; otherwise infoStreamData keeps the last
                    // attempt. The first channel passes 3 and later ones pass 4 as the last
                    // argument.
                    for (int index = 0; index < channels.size(); index++) {
                        ChannelBean channel = channels.get(index);
                        // CPU-native channels use mDataSourceCpu, which setCpuNativeDataLoader
                        // must have created beforehand.
                        InfoStreamResult infoStreamResult = channel.isBdCpuNativeChannel() ? mDataSourceCpu.getAllNews(mContext, mPositionId, channel, type, 0, index == 0 ? 3 : 4) : mDataSourceApi.getAllNews(mContext, mPositionId, channel, type, 0, index == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + infoStreamResult);
                        // Each attempted child channel is recorded, including those that return
                        // nothing.
                        multiChannel.recordChildChannelCount(mContext, channel);
                        infoStreamData.setResult(infoStreamResult.getResult());
                        infoStreamData.setNewsList(infoStreamResult.getNewsList());
                        infoStreamData.setChannel(infoStreamResult.getChannel());
                        boolean resultNothing = Result.Success != infoStreamResult.getResult() || CommonUtils.isEmpty(infoStreamResult.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }
        // On timeout or interrupt the code goes on with whatever infoStreamData holds, which is
        // still the preset Exception result if the main request has not answered.
        try {
            countDownLatch.await(21000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        if (addTopic) {
            // Final check of the topic parts that arrived; its outcome decides isValid below.
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }
        InfoStreamResult resultInfoStream = new InfoStreamResult(Result.Exception, null);
        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> tempData = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean channel = infoStreamData.getChannel();
                // In app-market audit mode no entry cards and no configured ad positions are
                // added, on both the API and CPU-native branches.
                boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                if (!channel.isBdCpuNativeChannel()) {
                    // Order for API channels: the topic card first, then the news, then entries
                    // and ads counted over that combined list. With null ads, addAdCardItems
                    // inserts only placeholders, and only in ad-place mode.
                    if (addTopic && newsItemTopic.isValid()) {
                        tempData.add(newsItemTopic);
                    }
                    tempData.addAll(infoStreamData.getNewsList());
                    if (!isAppMarketAuditMode) {
                        addEntryCardItems(tempData, infoStreamData.getChannel(), lastNewsEntry, supportRefresh);
                        addAdCardItems(tempData, infoStreamData.getChannel(), null);
                    }
                } else {
                    final List<NewsCardItem> baseData = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(baseData)) {
                        if (addTopic && newsItemTopic.isValid()) {
                            // For CPU-native channels the topic card goes into the source's own
                            // list at index 0 before the jj API items are merged in.
                            com.smart.system.commonlib.CommonUtils.addAtIndex(baseData, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(baseData);
                        boolean supportEntry = channel.supportEntry();
                        boolean supportAd = !CommonUtils.isEmpty(channel.getListADPositionIds());
                        if (isAppMarketAuditMode || (!supportAd && !supportEntry)) {
                            tempData.addAll(baseData);
                        } else {
                            // Ads that came with the source are split out and re-inserted at the
                            // configured positions. Entry cards are placed first, so ad positions
                            // count entries too. Ads beyond the number of positions are dropped,
                            // because only listOtherData is returned.
                            List<NewsCardItem> listOtherData = new ArrayList<>();
                            List<NewsCardItem> listAdData = new ArrayList<>();
                            for (int i = 0; i < baseData.size(); ++i) {
                                // Every item of a CPU-native source list must be an
                                // InfoStreamNewsBean; the cast fails otherwise.
                                InfoStreamNewsBean item = (InfoStreamNewsBean) baseData.get(i);
                                if (item.isAd()) {
                                    listAdData.add(item);
                                } else {
                                    listOtherData.add(item);
                                }
                            }
                            addEntryCardItems(listOtherData, channel, lastNewsEntry, supportRefresh);
                            addAdCardItems(listOtherData, channel, listAdData);
                            tempData.addAll(listOtherData);
                            listOtherData.clear();
                            listAdData.clear();
                        }
                    }
                }
                // Every InfoStreamNewsBean is stamped with the ids of the channel that answered,
                // not the one the request started with.
                for (int index = 0; index < tempData.size(); index++) {
                    NewsCardItem item = tempData.get(index);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        bean.setJjChannelId(channel.getId());
                        bean.setCpChannelId(channel.getSdkChannelId());
                        bean.setCpKey(channel.getCpKey());
                        bean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel(bean);
                            DebugLogUtil.d(TAG, "最终结果：" + (index + 1) + ", " + label + bean.getTitle());
                        }
                    }
                }
            }
            // An empty final list fails, except for hot-word channels. For those an empty Success
            // lets the caller put in the loader's hot-word list.
            if (tempData.isEmpty() && !mIsHotWordChannel) {
                resultInfoStream.setResult(Result.Exception);
                resultInfoStream.setChannel(infoStreamData.getChannel());
            } else {
                resultInfoStream.setResult(Result.Success);
                resultInfoStream.setNewsList(tempData);
                resultInfoStream.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                resultInfoStream.setChannel(infoStreamData.getChannel());
            }
        } else {
            // The mixed result is returned as delivered. Only the topic card is added, and only
            // when the list already holds items.
            resultInfoStream = infoStreamData;
            if (Result.Success == infoStreamData.getResult()) {
                int length = CommonUtils.getListSize(infoStreamData.getNewsList());
                if (length > 0 && addTopic && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                for (int index = 0; index < length; ++index) {
                    NewsCardItem item = infoStreamData.getNewsList().get(index);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        bean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel(bean);
                            DebugLogUtil.d(TAG, "最终结果：" + (index + 1) + ", " + label + bean.getTitle());
                            int mixedType = bean.getMixedType();
                            String mixedTypeTitle = null;
                            if (mixedType == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedTypeTitle = "ImgTxt";
                            } else if (mixedType == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedTypeTitle = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", index + 1, label, mixedTypeTitle, CommonUtils.substring(bean.getTitle(), 8));
                        }
                    }
                }
            }
        }
        // Statistics use infoStreamData, the source's own response. For API channels the counts
        // leave out the topic, entry and placeholder cards added to tempData.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), reqTime);
        DebugLogUtil.d(TAG, type + " result " + resultInfoStream.getResult() + " size:" + (resultInfoStream.getNewsList() == null ? "null" : resultInfoStream.getNewsList().size()));
        return resultInfoStream;
    }

    /**
     * Records the outcome of one request: elapsed time since reqTime, status and per-kind counts
     * on success, or an error code on failure.
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamData, ChannelBean channel, long reqTime) {
        long elapsedTime = SystemClock.elapsedRealtime() - reqTime;
        int topicCount = 0;
        int entryCount = 0;
        int contentCount = 0;
        int adPlaceCount = 0;
        int apiInsertCount = 0;
        int adCount = 0;
        int imgTxtCount = 0;
        int imgTxtRealTimeCount = 0;
        int videoCount = 0;
        int videoRealTimeCount = 0;
        if (Result.Success == infoStreamData.getResult()) {
            List<NewsCardItem> newsList = infoStreamData.getNewsList();
            // A Success result must carry a non-null list whose items are all InfoStreamNewsBean;
            // each item is cast before its type is checked.
            for (int i = 0; i < newsList.size(); ++i) {
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsList.get(i);
                if (newsCardItem instanceof NewsItemTopic) {
                    topicCount += 1;
                } else if (newsCardItem instanceof NewsEntry) {
                    entryCount += 1;
                } else if (newsCardItem instanceof NewsCardItemAd) {
                    adPlaceCount += 1;
                } else {
                    if (newsCardItem.isAd()) {
                        adCount += 1;
                    } else if (newsCardItem.getUseScene() == 5) {
                        // API(一览)插入的资讯
                        apiInsertCount += 1;
                    } else {
                        // Only items that are neither ads nor inserted by the API (use scene 5)
                        // count as content. Among them the image-text and video counts each
                        // include the subset fetched in real time.
                        contentCount += 1;
                        if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                            imgTxtCount += 1;
                            if (newsCardItem.isMixedRealTimeReq()) {
                                imgTxtRealTimeCount += 1;
                            }
                        }
                        if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                            videoCount += 1;
                            if (newsCardItem.isMixedRealTimeReq()) {
                                videoRealTimeCount += 1;
                            }
                        }
                    }
                }
            }
            List<NewsCardItem> list = infoStreamData.getNewsList();
            String status;
            // Success with an empty list is reported with status "-3", and a non-empty list with
            // "1".
            if (list != null && !list.isEmpty()) {
                status = "1";
            } else {
                status = "-3";
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel, elapsedTime, status, contentCount, adCount, apiInsertCount, imgTxtCount, imgTxtRealTimeCount, videoCount, videoRealTimeCount);
        } else {
            String errCode;
            // HTTP failures report their HTTP status code; other failures report the Result's own
            // code.
            if (infoStreamData.getResult() instanceof Result.ResultHttpError) {
                errCode = String.valueOf(((Result.ResultHttpError) infoStreamData.getResult()).getHttpErrCode());
            } else {
                errCode = infoStreamData.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel, elapsedTime, errCode, 0,0,0, 0, 0, 0, 0);
        }
        // The debug summary shows each mixed count as realtime/total.
        if (DebugLogUtil.isLogcatEnable()) {
            String temp = String.format(Locale.getDefault(),"本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]", contentCount, adCount, apiInsertCount, imgTxtRealTimeCount, imgTxtCount, videoRealTimeCount, videoCount, adPlaceCount, topicCount, entryCount);
            DebugLogUtil.d("stats", temp);
            DebugLogUtil.consoleLog(temp);
        }
    }

    /**
     * Drops old cache entries except the given items; handleResult passes the new batch here so it
     * survives.
     */
    public void clearCache(List<NewsCardItem> excludes) {
        mInfoStreamCache.clearOldCahce(excludes);
    }

    public void clearInvalidMemory(List<NewsCardItem> cacheData) {
        mInfoStreamCache.clearInvalidMemory(cacheData);
    }

    /**
     * Clears only the memory copy of this helper's cache; the no-argument clearCache below does
     * the same.
     */
    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * @param lastNewsEntry 上一个入口的数据
     * @return 加载更多数据
     */
    public InfoStreamResult getAllDataForRefreshBottom(int index, String type, boolean enableReview, NewsEntry lastNewsEntry) {
        // Loads the next page below the current list. It requests without a topic card and places
        // entries relative to lastNewsEntry. The new batch is appended to the cache, and the
        // window after the items already shown is returned. index is not read here.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + type + ", supportCache:" + enableReview + ", lastNewsEntry:" + lastNewsEntry);
        String reqId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempData = new ArrayList<>();
        // The type passed in goes only to the refresh statistics; the request itself is always a
        // bottom load.
        InfoStreamResult infoStreamResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, reqId, lastNewsEntry, false);
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> itemList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(itemList)) {
                    mDisplayInfoCount = itemList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(itemList);
                }
            } else {
                String reason = "getAllDataForRefreshBottom";
                String baiduSid = CpuManager.getInstance().getBdCpuAppSid();
                String name = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", reason).append("appSid", baiduSid).append("chName", name));
            }
            return infoStreamResult;
        }
        // A missing or empty list, failed or not, returns a fresh Exception result and leaves the
        // cache and counter unchanged.
        if (CommonUtils.isEmpty(infoStreamResult.getNewsList())) {
            return result;
        }
        tempData.addAll(infoStreamResult.getNewsList());
        if (!tempData.isEmpty()) {
            // Pinned items are removed, but the counter is restored, because they were never
            // counted as displayed.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = displayCount;
            // The batch is appended with flag 1, while handleResult uses 0 after clearing the
            // cache.
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, 1, enableReview);
            // Example: with 20 items shown and 10 new ones, the window is 20 to 30. The counter
            // becomes 30 only if the cache returns a list, so a failed read lets a retry ask for
            // the same range.
            int newCount = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + newCount + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, newCount, enableReview);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : cacheInfo.size()));
            if (cacheInfo != null) {
                result.setResult(Result.Success);
                result.setNewsList(cacheInfo);
                mDisplayInfoCount = newCount;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int index2 = 0; index2 < cacheInfo.size(); index2++) {
                        NewsCardItem item = cacheInfo.get(index2);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            String type2 = "[资讯]";
                            if (item instanceof NewsEntry) {
                                type2 = "[小视频入口]";
                            } else if (bean.isAdPlace()) {
                                type2 = "[广告位]";
                            } else if (bean.isAd()) {
                                type2 = "[广告]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (index2 + 1) + ", " + type2 + bean.getTitle());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * @param refreshType   刷新方式，如 enter_refresh（自动刷新）、click_btn_refresh（按钮刷新）、click_refresh（补充刷新）、top_refresh（顶部刷新）、bottom_pull(底部上拉加载)
     * @param lastNewsEntry 上一个入口数据
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isFromTop, String refreshType, int count, boolean enableReview, NewsEntry lastNewsEntry) {
        // Reloads the list from the top. refreshType only sets the statistics code; the request
        // always uses TOP_REFRESH. A topic card is requested when the channel enables topics, and
        // handleResult then replaces the cache with the new batch.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isFromTop + ", type:" + refreshType + ", supportCache:" + enableReview + ", lastNewsEntry:" + lastNewsEntry);
        String reqId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult infoStreamResult = requestInfoCardData(isFromTop, RefreshType.TOP_REFRESH, true, reqId, lastNewsEntry, mMultiChannel.isTopicEnable());
        return handleResult(isFromTop, infoStreamResult, enableReview);
    }

    /**
     * 从缓存里拿出需要的数量
     *
     * @param addTopic 添加专题
     * @param needSize 需要的资讯数量
     * @param nowSize  现在的资讯数量
     * @return 缓存中的资讯
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int nowSize, int needSize, boolean enableReview, boolean addTopic) {
        // Serves cached items with indexes from nowSize up to needSize without any network request
        // for news. When addTopic is set, it first fetches a fresh topic card and puts it at the
        // front. mDisplayInfoCount becomes the size of the returned list.
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowSize + ", needSize:" + needSize + ", supportCache:" + enableReview + ", addTopic:" + addTopic);
        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> tempData = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(tempData)) {
                    mDisplayInfoCount = tempData.size();
                    result.setResult(Result.Success);
                    result.setNewsList(tempData);
                }
            } else {
                String reason = "getDataFromCache";
                String baiduSid = CpuManager.getInstance().getBdCpuAppSid();
                String name = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", reason).append("appSid", baiduSid).append("chName", name));
            }
            return result;
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // The window is read before the topic is fetched. If the cache gives nothing, no topic
        // request is made.
        List<NewsCardItem> cacheData = mInfoStreamCache.getCacheInfo(nowSize, needSize, enableReview);
        if (addTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheData)) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Here [0] is the hot-word lookup, which is always made, and [1] is the aggregation
            // lookup, which starts done when aggregation is off.
            final boolean[] reqResult = {false, true};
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
                protected void call(@Nullable List<BdHotWord> arg1) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + arg1);
                    newsItemTopic.setHotWords(arg1);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });
            if (mMultiChannel.isTopicAggEnable()) {
                reqResult[1] = false;
                // This path asks for the "topic" aggregation, while requestInfoCardData asks for
                // "topic_plate".
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation arg1) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + arg1);
                        newsItemTopic.setAggregation(arg1);
                        reqResult[1] = true;
                        countDownRunnable.run();
                    }
                });
            }
            try {
                // The wait has the same 21-second limit; after a timeout the topic card is built
                // from whatever parts arrived.
                countDownLatch.await(21000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // A topic card already at the front of the cached window is replaced, so repeated
                // reads never stack two topic cards.
                if (CommonUtils.getListIndex(cacheData, 0) instanceof NewsItemTopic) {
                    cacheData.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheData, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheData == null ? "null" : cacheData.size()) + " nowSize:" + nowSize + " needSize:" + needSize);
        NewsCardItem.print(TAG, cacheData);
        if (cacheData != null) {
            // The counter becomes the number of items returned, not needSize. A window shorter
            // than asked for leaves the next read starting right after what was actually shown.
            mDisplayInfoCount = cacheData.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheData);
        }
        return result;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportCache);
        // Asks for the next 20 cached items after those already shown, without a topic card.
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false);
    }

    public void removeCache(NewsCardItem item) {
        mInfoStreamCache.removeCache(item);
    }

    /**
     * Only the counter is reset; the cache contents stay.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * The loader is used directly by the hot-word paths and also wrapped as the CPU data source.
     * Calling this again replaces both.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
