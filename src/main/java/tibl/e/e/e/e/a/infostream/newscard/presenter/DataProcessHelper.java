/*
 * Builds the card list for one news channel. It fetches items from the channel's child sources,
 * adds a topic card, entry cards and ad slots, stores the result in a per-channel cache, and hands
 * out slices of that cache while counting how many items have been shown. A top refresh runs
 * requestInfoCardData and then handleResult, which resets the shown count and returns the first
 * slice. A bottom load fetches more, appends it to the cache and returns the slice that starts at
 * mDisplayInfoCount, while getDataFromCache serves slices straight from the cache. Hot word
 * channels return the CPU loader's hot word list instead of cache slices, and each fetch reports
 * request stats.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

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

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.IPrireRaAggregation;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.aggregation.AggregationManager;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWordManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.ScreenStateUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsItemTopic;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.InfoStreamCache;
import tibl.e.e.e.e.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.e.e.e.e.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;
import tibl.sdk.smart.news.feed.core.infostream.tt.DPHolder;

/**
 * Holds per-channel state: the cache, the count of items already handed out, and the helpers for
 * mixed sources. mDisplayInfoCount is read and written without a lock; only the cache reads in
 * handleResult run under the cache's own lock.
 */
public final class DataProcessHelper {
    /**
     * Includes the channel name, so log lines from different channel instances can be told apart.
     */
    private final String TAG;

    /**
     * Source-retention string constants. Of these, this class passes only TOP_REFRESH and
     * BOTTOM_LOAD into requestInfoCardData, whatever type string the caller gave.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
    }

    private static final String LOG_TAG = "DataProcessHelper";
    private final Context mContext;
    private final boolean mIsHotWordChannel;
    private final MultiChannel mMultiChannel;
    private String mRequestID;
    /**
     * End position in the cache of the items already returned. A top refresh resets it and sets it
     * to the first slice's size, and a bottom load moves it forward. Hot word paths set it to the
     * hot word list size, and getDataFromCache sets it to the size of the list it returns.
     */
    private int mDisplayInfoCount = 0;

    private InfoStreamCache mInfoStreamCache;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs. That call must therefore come before any
     * request reaches a child channel that isBdCpuNativeChannel.
     */
    private DataSourcePortContext mDataSourceCpu;
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Shares mDataSourceApi with the Baidu mixed helper, and that helper also receives this
     * instance, so both mixed paths draw on one API source.
     */
    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;   //百度图文视频混排
    private String mPositionId;

    /**
     * Keyed by MultiChannel, so reuse depends on MultiChannel's equals and hashCode. Entries are
     * never removed, so each helper lives as long as the class does.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * Synchronized on the class, so two threads asking for the same channel get one instance. Once
     * an instance exists, the context and positionId of later calls are ignored.
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId,
                                                             @NonNull MultiChannel multiChannel) {
        DataProcessHelper dataProcessHelper = sInstances.get(multiChannel);
        if (dataProcessHelper == null) {
            dataProcessHelper = new DataProcessHelper(context, positionId, multiChannel);
            sInstances.put(multiChannel, dataProcessHelper);
        }

        return dataProcessHelper;
    }

    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        // Both checks run before any field is set, so a null argument leaves nothing half-built in
        // sInstances.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (multiChannel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }

        TAG = "DataProcessHelper_" + multiChannel.getName();
        // The application context is kept because this instance outlives any single screen.
        // Methods like isScreenOn and the stats calls use it later.
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = positionId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(mMultiChannel);

        // Only the API source is created here. The CPU source needs a loader and is built in
        // setCpuNativeDataLoader.
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());

        mJjApiMixedHelper = new JjApiMixedHelper(multiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, multiChannel,
                positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    public void clearInvalidMemory(List<NewsCardItem> list) {
        mInfoStreamCache.clearInvalidMemory(list);
    }

    /**
     * Does the same thing as clearMemoryCache. The list overload below instead clears old entries
     * against a new list.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    public void clearCache(List<NewsCardItem> newsCardItems) {
        mInfoStreamCache.clearOldCahce(newsCardItems);
    }

    public void removeCache(NewsCardItem newsItem) {
        mInfoStreamCache.removeCache(newsItem);
    }

    /**
     * Only resets the counter. The cache contents are untouched, so the next slice read starts
     * from position 0.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader dataLoader) {
        mCpuNativeDataLoader = dataLoader;
        // Replaces both the loader and the CPU data source each time it is called. Hot word paths
        // read their list from this loader.
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(dataLoader));
    }

    private String getRequestID() {
        // A random UUID with the dashes removed, giving 32 hex characters. It is also stored in
        // mRequestID, so each refresh overwrites the previous id.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    //移除标签为"置顶"的条目，返回的列表始终为空
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> _newsCardItems, boolean isFront) {
        List<NewsCardItem> topNews = new ArrayList<>();
        if (_newsCardItems != null && !_newsCardItems.isEmpty()) {
            final Iterator<NewsCardItem> iterator = _newsCardItems.iterator();
            while (iterator.hasNext()) {
                NewsCardItem next = iterator.next();
                // Only InfoStreamNewsBean items can carry a label. Other card types are kept even
                // if they sit at the top.
                if (next instanceof InfoStreamNewsBean
                        && "置顶".equals(((InfoStreamNewsBean) next).getLabel())) {
                    iterator.remove();
                    // With isFront true, the items being scanned are the shown front of the cache,
                    // so each removal shortens the shown range by one. For example, 10 shown items
                    // with one pinned item leave mDisplayInfoCount at 9. A bottom load passes
                    // false because the count is only advanced afterwards.
                    if (isFront) {
                        mDisplayInfoCount--;
                    }
                }
            }
        }

        return topNews;
    }

    /**
     * Counts the card types in one fetch result and sends them, with the elapsed time and a status
     * code, to the statistics policy. It is static and only reads the result it is given.
     */
    public static void smart_info_request(Context context, String channelId,
                                          InfoStreamResult infoStreamResult,
                                          ChannelBean channelBean, long start) {
        // elapsedRealtime keeps running during sleep and ignores wall-clock changes, so the
        // duration stays valid if the clock is adjusted mid-request.
        final long elapsed = SystemClock.elapsedRealtime() - start;
        String statusCode;
        int infoStreamSize = 0;
        int infoStreamAdSize = 0;
        int infoStreamApiSize = 0;
        int imgTxtCount = 0;
        int imgTxtRealtimeCount = 0;
        int videoCount = 0;
        int videoRealtimeCount = 0;
        int entryCount = 0;
        int adPlaceCount = 0;
        int topicCount = 0;

        if (Result.Success == infoStreamResult.getResult()) {
            List<NewsCardItem> ret = infoStreamResult.getNewsList();
            for (int i = 0; i < ret.size(); i++) {
                // The order of the checks decides the bucket. Topic, entry and ad-place cards are
                // counted apart first, then SDK ads, then useScene 5 items as API inserts.
                // Everything left counts as regular content and is further split by mixed type.
                InfoStreamNewsBean item = (InfoStreamNewsBean) ret.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    entryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPlaceCount++;
                } else if (item.isAd()) {
                    infoStreamAdSize++;
                } else if (item.getUseScene() == 5) {
                    infoStreamApiSize++;
                } else {
                    infoStreamSize++;
                    // The two mixed-type checks are independent, and the realtime count is a
                    // subset of its type count. The log prints them as realtime/total, for example
                    // 2/5.
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        imgTxtCount++;
                        if (item.isMixedRealTimeReq()) {
                            imgTxtRealtimeCount++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        videoCount++;
                        if (item.isMixedRealTimeReq()) {
                            videoRealtimeCount++;
                        }
                    }
                }
            }
            List<NewsCardItem> newsList = infoStreamResult.getNewsList();
            // A success with no items is reported as "-3" rather than "1", so empty fetches show
            // up apart from real failures.
            statusCode = newsList == null || newsList.isEmpty() ? "-3" : "1";
        } else {
            // HTTP failures report the numeric HTTP code. Any other failure reports the result's
            // own code string.
            if (infoStreamResult.getResult() instanceof Result.ResultHttpError) {
                statusCode = String.valueOf(((Result.ResultHttpError) infoStreamResult.getResult()).getHttpErrCode());
            } else {
                statusCode = infoStreamResult.getResult().getCode();
            }
        }
        InfoStreamStatisticsPolicy.smart_info_request(channelBean,
                elapsed,
                statusCode,
                infoStreamSize,
                infoStreamAdSize,
                infoStreamApiSize,
                imgTxtCount,
                imgTxtRealtimeCount,
                videoCount,
                videoRealtimeCount);

        // The message is formatted only when logcat output is on, so the String.format cost is
        // skipped otherwise.
        if (DebugLogUtil.isLogcatEnable()) {
            String message = String.format(Locale.getDefault(),
                    "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], "
                            + "混排图文数[%d/%d], "
                            + "混排视频数[%d/%d], "
                            + "插入广告位置数[%d], "
                            + "专题[%d], "
                            + "小视频入口[%d]",
                    infoStreamSize, infoStreamAdSize, infoStreamApiSize,
                    imgTxtRealtimeCount, imgTxtCount,
                    videoRealtimeCount, videoCount,
                    adPlaceCount,
                    topicCount,
                    entryCount);

            DebugLogUtil.d("stats", message);
            DebugLogUtil.consoleLog(message);
        }
    }

    /**
     * Blocks the calling thread for up to 21 seconds while the base fetch and the optional hot
     * word and topic fetches finish. It then assembles the final list: topic card first, then
     * news, then entry cards and ad slots. The requestId and clearCache parameters are not read
     * here.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(final boolean clearCache, final String type,
                                                 final boolean isFromTop,
                                                 String requestId,
                                                 @Nullable NewsEntry lastNewsEntry, boolean addTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type
                + ", isFromTop:" + isFromTop + ", addTopic:" + addTopic);
        // With the screen off, no network work starts and an Exception result with no list or
        // channel comes back at once.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        final long start = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        final MultiChannel multiChannel = mMultiChannel;
        // Children come back in weighted order. The loop below tries them in that order as
        // fallbacks.
        final List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) {
            return infoStreamData;
        }

        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // Set before any fetch, so a timeout or failure still reports a channel to stats and to
        // handleResult.
        infoStreamData.setChannel(allChildChannels.get(0));    //默认取第一个子频道

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Slot 0 is the base fetch and starts false. The hot word and topic slots start true and
        // are cleared only when that fetch is actually started, so the latch waits only for work
        // that was started.
        final boolean[] reqResult = new boolean[]{false, true, true, };  //依此为 base，topHotWord，topicAgg
        // Each callback sets its own flag and then runs this. Only the call that finds all three
        // flags true counts the latch down, and further countDown calls on a latch already at zero
        // have no effect.
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:"
                        + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };
        // One topic card is filled by both callbacks: hot words from one, aggregation from the
        // other. checkData later decides whether it is usable.
        final NewsItemTopic newsItemTopic = new NewsItemTopic();

        if (addTopic) {
            reqResult[1] = false;
            BdHotWordManager.getInstance()
                    .getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                        @Override
                        protected void call(@Nullable List<BdHotWord> data) {
                            DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + data);
                            newsItemTopic.setHotWords(data);
                            reqResult[1] = true;
                            countDownRunnable.run();
                        }
                    });

            // The aggregation is fetched only for channels with topic aggregation on. Otherwise
            // slot 2 stays true and is not waited for.
            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate",
                        new FnRunnable<IPrireRaAggregation>() {
                            @Override
                            protected void call(@Nullable IPrireRaAggregation data) {
                                DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + data);
                                newsItemTopic.setAggregation(data);
                                reqResult[2] = true;
                                countDownRunnable.run();
                            }
                        });
            }


        }

        // The Baidu mixed helper delivers through a callback. Its result is copied field by field
        // into infoStreamData, whose reference the code after the await reads.
        if (multiChannel.isBaiduMixed()) {
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult data) {
                    infoStreamData.setResult(data.getResult());
                    infoStreamData.setNewsList(data.getNewsList());
                    infoStreamData.setChannel(data.getChannel());

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:"
                            + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            // The child-channel fetches run on their own thread because getAllNews is called
            // synchronously here, and this thread has to wait on the latch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean resultNothing = false;
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    // Stops at the first child that returns Success with a non-empty list. For
                    // example, if child 1 is empty and child 2 returns 10 items, child 3 is never
                    // asked. If every child fails, infoStreamData holds the last child's result.
                    for (int i = 0; i < allChildChannels.size(); i++) {
                        ChannelBean channelBean = allChildChannels.get(i);
                        InfoStreamResult allNews = channelBean.isBdCpuNativeChannel() ? mDataSourceCpu.getAllNews(mContext, mPositionId, channelBean, type, 0,
                                i == 0 ? 3 : 4) :
                                mDataSourceApi.getAllNews(mContext, mPositionId, channelBean, type, 0,
                                        i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + allNews);
                        // Recorded for every child tried, including ones that came back empty.
                        multiChannel.recordChildChannelCount(mContext, channelBean);
                        infoStreamData.setResult(allNews.getResult());
                        infoStreamData.setNewsList(allNews.getNewsList());
                        infoStreamData.setChannel(allNews.getChannel());
                        resultNothing = allNews.getResult() != Result.Success || CommonUtils.isEmpty(allNews.getNewsList());

                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }

                    }

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:"
                            + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }

        try {
            // If a fetch has not finished within 21000 ms, the wait ends anyway and the code goes
            // on with whatever infoStreamData and newsItemTopic hold at that point. An interrupt
            // also ends the wait early.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");

        if (addTopic) {
            // Runs only when the topic fetches were started, so it sees the hot words and
            // aggregation that arrived within the wait.
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        final InfoStreamResult tmpInfoStreamData = infoStreamData;
        InfoStreamResult resultData = new InfoStreamResult(Result.Exception, null);

        // Non-mixed channels build a fresh list. The mixed path further down reuses the source
        // result object directly.
        if (!multiChannel.isBaiduMixed()) {
            final List<NewsCardItem> srcList = new ArrayList<>();
            if (Result.Success == tmpInfoStreamData.getResult()) {
                final ChannelBean channel = tmpInfoStreamData.getChannel();
                final boolean newsEntryEnable = channel.supportEntry();
                final List<Integer> adPositionIds = channel.getListADPositionIds();
                final boolean adEnable = !CommonUtils.isEmpty(adPositionIds);
                // In app market audit mode, neither entry cards nor ad slots are added on either
                // source path.
                final boolean appMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();

                // For API channels, the topic card goes first and the news follows in order. Entry
                // positions are then counted over that combined list, and ad positions over the
                // list after entries are added.
                if (!channel.isBdCpuNativeChannel()) {
                    if (addTopic && newsItemTopic.isValid()) {
                        srcList.add(newsItemTopic);
                    }

                    srcList.addAll(tmpInfoStreamData.getNewsList());
                    if (!appMarketAuditMode) {
                        addEntryCardItems(srcList, tmpInfoStreamData.getChannel(), lastNewsEntry, isFromTop);
                        addAdCardItems(srcList, tmpInfoStreamData.getChannel(), null);
                    }
                } else {
                    // For CPU channels, this is the source result's own list. The topic card and
                    // the JJ API news are added into it, so the stats call below also sees them.
                    List<NewsCardItem> tempList = tmpInfoStreamData.getNewsList();

                    if (!CommonUtils.isEmpty(tempList)) {
                        if (addTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(tempList, newsItemTopic, 0);
                        }

                        mJjApiMixedHelper.addJjApiNews(tempList);

                        // Ads already in the CPU result are pulled out first, and entries are
                        // placed among the plain news. The pulled ads are then handed to
                        // addAdCardItems, so they fill the configured ad positions before any
                        // placeholder is made.
                        if (!appMarketAuditMode && (adEnable || newsEntryEnable)) {
                            List<NewsCardItem> newsCardItems1 = new ArrayList<>();
                            List<NewsCardItem> adItems = new ArrayList<>();
                            for (int i = 0; i < tempList.size(); i++) {
                                InfoStreamNewsBean item = (InfoStreamNewsBean) tempList.get(i);
                                if (item.isAd()) {
                                    adItems.add(item);
                                } else {
                                    newsCardItems1.add(item);
                                }
                            }

                            addEntryCardItems(newsCardItems1, channel, lastNewsEntry, isFromTop);
                            addAdCardItems(newsCardItems1, channel, adItems);

                            srcList.addAll(newsCardItems1);
                            newsCardItems1.clear();
                            adItems.clear();
                        } else {
                            // With neither ads nor entries configured, or in audit mode, the CPU
                            // list is kept as delivered, ads included.
                            srcList.addAll(tempList);
                        }
                    }
                }


                // Every bean is stamped with the channel and position it was fetched for. Topic
                // and entry cards that are not InfoStreamNewsBean are skipped.
                final int srcListSize = srcList.size();
                for (int i = 0; i < srcListSize; i++) {
                    NewsCardItem n = srcList.get(i);
                    if (!(n instanceof InfoStreamNewsBean)) {
                        continue;
                    }
                    InfoStreamNewsBean item = (InfoStreamNewsBean) n;
                    item.setJjChannelId(channel.getId());
                    item.setCpChannelId(channel.getSdkChannelId());
                    item.setCpKey(channel.getCpKey());
                    item.setPositionId(mPositionId);

                    if (DebugLogUtil.isLogcatEnable()) {
                        String labelStr = CpuUtils.getItemViewLabel(item);
                        DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + labelStr + item.getTitle());
                    }
                }
            }

            // Hot word channels count as Success even with an empty list, because handleResult
            // swaps in the loader's hot word list for them.
            if (!srcList.isEmpty() || mIsHotWordChannel) {
                resultData.setResult(Result.Success);
                resultData.setNewsList(srcList);

                resultData.setInfoStreamListVer(tmpInfoStreamData.getInfoStreamListVer());
                resultData.setChannel(tmpInfoStreamData.getChannel());
            } else {
                resultData.setResult(Result.Exception);
                resultData.setChannel(tmpInfoStreamData.getChannel());
            }
        } else {
            // The topic card is added only when the mixed result has items, so an empty mixed
            // fetch does not turn into a list with only a topic card.
            if (Result.Success == tmpInfoStreamData.getResult()) {
                int size = CommonUtils.getListSize(tmpInfoStreamData.getNewsList());
                if (size > 0) {
                    if (addTopic && newsItemTopic.isValid()) {
                        com.smart.system.commonlib.CommonUtils.addAtIndex(tmpInfoStreamData.getNewsList(), newsItemTopic, 0);
                    }
                }

                for (int i = 0; i < size; i++) {
                    NewsCardItem n = tmpInfoStreamData.getNewsList().get(i);
                    if (!(n instanceof InfoStreamNewsBean)) {
                        continue;
                    }
                    InfoStreamNewsBean item = (InfoStreamNewsBean) n;
                    item.setPositionId(mPositionId);
                    if (DebugLogUtil.isLogcatEnable()) {
                        String labelStr = CpuUtils.getItemViewLabel(item);
                        DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + labelStr + item.getTitle());

                        String type1 = item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT ? "ImgTxt"
                                : (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO ? "Video" : null);
                        DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", i + 1, labelStr, type1,
                                CommonUtils.substring(item.getTitle(), 8));

                    }
                }
            }

            // The mixed path returns the source result object itself, with its own result code,
            // list and channel.
            resultData = tmpInfoStreamData;
        }

        // Stats come from the source result, not from resultData, and the timing starts at the
        // point stored in start.
        smart_info_request(mContext, mPositionId, tmpInfoStreamData, tmpInfoStreamData.getChannel(), start);

        DebugLogUtil.d(TAG, type + " result " + resultData.getResult() + " size:" +
                (resultData.getNewsList() == null ? "null" : resultData.getNewsList().size()));
        return resultData;
    }

    /**
     * For a top refresh, turns the fetch result into the first slice. Old cache entries are
     * cleared against the new items, the new items are stored, and the slice from 0 to the new
     * count is returned. Failed results pass through unchanged.
     */
    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult result, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache
                + ", supportCache:" + supportCache + ", infoStreamResult:" + result);

        if (result.getResult() == Result.Success) {
            if (mIsHotWordChannel) {
                // If the loader's list is empty, the fetched result is returned as it is and the
                // count is not touched.
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> hotWordCardItems = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(hotWordCardItems)) {
                        mDisplayInfoCount = hotWordCardItems.size();
                        result.setResult(Result.Success);
                        result.setNewsList(hotWordCardItems);
                    }
                } else {
                    // A missing loader is reported as a stats event with the CPU app id and
                    // channel name, and the fetched result is returned unchanged.
                    String cpuToken = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                            DataMap.get().append("scene", "handleResult")
                                    .append("appSid", cpuToken)
                                    .append("chName", channelName));
                }
            } else {
                List<NewsCardItem> tempData = result.getNewsList();
                //clear old news cache
                clearCache(tempData);
                // The count goes back to 0 before the new items are added, so the slice below
                // always starts at the front of the cache.
                resetCount();
                //push new result to cache
                mInfoStreamCache.addCacheInfo(result.getChannel(), tempData,
                        mIsHotWordChannel ? 1 : 0, supportCache);

                DebugLogUtil.d(TAG, "handleResult tempData.size():"
                        + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);

                // For example, 12 new items give start 0 and a count of 12. The slice is then
                // 0..12, less one for each pinned item removed below.
                int start = mDisplayInfoCount;
                mDisplayInfoCount += tempData.size();

                // The full list is read, filtered and written back under the cache lock, so other
                // users of the same lock do not see a half-updated cache.
                synchronized (mInfoStreamCache.getLock()) {
                    List<NewsCardItem> sourceData = mInfoStreamCache.getCacheAllInfo(supportCache);
                    if (mIsHotWordChannel) {
                        removeInvalidHotWord(sourceData);
                    }
                    if (sourceData != null) {
                        sourceData = handleTopOfLabel(sourceData, true);
                        mInfoStreamCache.addCacheInfo(result.getChannel(), sourceData, 0, supportCache);
                        // Reads from start up to the count left after pinned items were removed.
                        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(start, mDisplayInfoCount, supportCache);
                        DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                        result.setNewsList(cacheInfo);
                    }
                }
            }
        }
        return result;
    }

    //保留20分钟以内且热词不为空的条目，同一热词优先取非缓存或分数更高的，按分数降序排列
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> topHotWordCardItems) {
        if (!CommonUtils.isEmpty(topHotWordCardItems)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            long now = System.currentTimeMillis();
            // Goes from the end of the list, so when two items with the same hot word tie, the one
            // nearer the end is kept.
            for (int i = topHotWordCardItems.size() - 1; i >= 0; i--) {
                NewsCardItem cardItem = topHotWordCardItems.get(i);
                if (cardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem item = (CpuNativeCardItem) cardItem;
                    long time = Math.abs(now - item.getTimeStamp());
                    String hotWord = item.getHotWord();
                    // 20 * 60 * 1000 is 1,200,000 ms, or 20 minutes. Because of abs, timestamps
                    // more than 20 minutes in the future are dropped too.
                    boolean valid = time < 20 * 60 * 1000 && !TextUtils.isEmpty(hotWord);
                    if (valid) {
                        CpuNativeCardItem mapItem = map.get(hotWord);
                        if (mapItem != null) {
                            // An item replaces the kept one if the kept one came from cache and
                            // the new one did not, or if the new score is strictly higher. Both
                            // conditions are checked, so a cached item with a higher score can
                            // still replace a non-cached one.
                            if ((mapItem.isFromCache() && item.isFromCache() == false)
                                    || item.getScore() > mapItem.getScore()) {
                                map.put(item.getHotWord(), item);
                            }
                        } else {
                            map.put(item.getHotWord(), item);
                        }
                    }
                }
            }
            // A new list is built from the map, so the caller's list is not reordered. The caller
            // sees the filtered, sorted result only through the return value.
            topHotWordCardItems = new ArrayList<>(map.values());
            Collections.sort(topHotWordCardItems, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem lhs, NewsCardItem rhs) {
                    if (lhs instanceof CpuNativeCardItem && rhs instanceof CpuNativeCardItem) {
                        // Items with equal scores, and items that are not CpuNativeCardItem,
                        // compare as 0.
                        if (((CpuNativeCardItem) lhs).getScore() > ((CpuNativeCardItem) rhs).getScore()) {
                            return -1;
                        } else if (((CpuNativeCardItem) lhs).getScore() < ((CpuNativeCardItem) rhs).getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
        }

        return topHotWordCardItems;
    }

    /**
     * Top refresh. The type string is used only for the refresh stats, and the fetch always runs
     * as TOP_REFRESH with a topic card when the channel enables topics. The channel parameter is
     * not read.
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, String type,
                                                    int channel, boolean supportCache, @Nullable NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop " + " mDisplayInfoCount" + mDisplayInfoCount
                + ", clearCache:" + clearCache + ", type:" + type
                + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        int refreshType = getRefreshType(type);
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, refreshType);
        // The new request id is passed through, but requestInfoCardData does not read it.
        InfoStreamResult infoStreamResult = requestInfoCardData(clearCache, RefreshType.TOP_REFRESH, true, requestId, lastNewsEntry, mMultiChannel.isTopicEnable());
        return handleResult(clearCache, infoStreamResult, supportCache);
    }


    /**
     * Bottom load. It fetches more items without a topic card and appends them to the cache. It
     * returns the slice that starts at the current count and advances the count by the number of
     * items.
     */
    public InfoStreamResult getAllDataForRefreshBottom(int channel, String type, boolean supportCache, @Nullable NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> " + "refreshType:" + type
                + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        int refreshType = getRefreshType(type);
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, refreshType);
        InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempDataList = new ArrayList<>();

        // Passes isFromTop false, so entry cards continue the spacing from lastNewsEntry instead
        // of starting at the channel's first index.
        InfoStreamResult infoStreamResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestId, lastNewsEntry, false);

        // Hot word channels return the loader's list, or the raw fetch result when the loader is
        // missing or empty. They never append to the cache.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(hotWordList);
                }
            } else {
                String cpuToken = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getAllDataForRefreshBottom")
                                .append("appSid", cpuToken)
                                .append("chName", channelName));
            }

            return infoStreamResult;
        }

        // An empty fetch returns the preset Exception result, so callers can tell that nothing
        // more was loaded.
        if (CommonUtils.isEmpty(infoStreamResult.getNewsList())) {
            return infoStreamData;
        }

        tempDataList.addAll(infoStreamResult.getNewsList());
        if (!tempDataList.isEmpty()) {
            // isFront is false, so pinned items are dropped from the new batch without touching
            // the count, which has not been advanced yet.
            handleTopOfLabel(tempDataList, false);
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempDataList, 1, supportCache);

            // For example, with 20 items shown and 8 new ones, the slice is 20..28, and the count
            // becomes 28 only if the cache returns data.
            int end = mDisplayInfoCount + tempDataList.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + end
                    + ", mDisplayInfoCount:" + mDisplayInfoCount);

            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, end, supportCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size()));

            if (data != null) {
                infoStreamData.setResult(Result.Success);
                infoStreamData.setNewsList(data);
                mDisplayInfoCount = end;

                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem item = data.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean n = (InfoStreamNewsBean) item;
                            String labelStr = "";
                            if (item instanceof NewsEntry) {
                                labelStr = "[小视频入口]";
                            } else if (n.isAdPlace()) {
                                labelStr = "[广告位]";
                            } else {
                                labelStr = n.isAd() ? "[广告]" : "[资讯]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + labelStr + n.getTitle());
                        }

                    }
                }
            }
        }

        return infoStreamData;
    }

    /**
     * Asks the cache for the next 20 positions after those already shown. For example, with 40
     * shown, it reads 40..60.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:"
                + mDisplayInfoCount + ", supportCache:" + supportCache);

        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false);
    }

    /**
     * size is passed to the cache as the end position, not a length, in the same way the other
     * getCacheInfo calls pass an end. When addTopic is set and the slice is not empty, it
     * refreshes the topic card at the head, waiting up to 21 seconds.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(final int start, final int size,
                                             boolean supportCache, boolean addTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + start
                + ", needSize:" + size + ", supportCache:" + supportCache + ", addTopic:" + addTopic);
        // Hot word channels ignore start and size and return the whole loader list.
        if (mIsHotWordChannel) {
            InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    infoStreamData.setResult(Result.Success);
                    infoStreamData.setNewsList(hotWordList);
                }
            } else {
                String cpuToken = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getDataFromCache")
                                .append("appSid", cpuToken)
                                .append("chName", channelName));
            }

            return infoStreamData;
        } else {
            InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(start, size, supportCache);

            if (addTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                // Slot 0 waits for hot words and slot 1 for the aggregation. Slot 1 starts true
                // and is cleared only when the aggregation is requested.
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
                BdHotWordManager.getInstance().getTopicHotWord(
                        3, new FnRunnable<List<BdHotWord>>() {
                            @Override
                            protected void call(@Nullable List<BdHotWord> data) {
                                DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + data);
                                newsItemTopic.setHotWords(data);
                                reqResult[0] = true;
                                countDownRunnable.run();
                            }
                        });

                if (mMultiChannel.isTopicAggEnable()) {
                    reqResult[1] = false;
                    // This path asks for the "topic" aggregation key, while requestInfoCardData
                    // asks for "topic_plate".
                    AggregationManager.getInstance().getAggregation(mContext, "topic",
                            new FnRunnable<IPrireRaAggregation>() {
                                @Override
                                protected void call(@Nullable IPrireRaAggregation data) {
                                    DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + data);
                                    newsItemTopic.setAggregation(data);
                                    reqResult[1] = true;
                                    countDownRunnable.run();
                                }
                            });
                }

                try {
                    // After a timeout, the topic card is built from whatever arrived. If it is not
                    // valid, the slice keeps its existing head.
                    countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());

                if (newsItemTopic.isValid()) {
                    //移除旧的
                    if (CommonUtils.getListIndex(data, 0) instanceof NewsItemTopic) {
                        data.remove(0);
                    }
                    com.smart.system.commonlib.CommonUtils.addAtIndex(data, newsItemTopic, 0);
                }
            }

            DebugLogUtil.d(TAG, "getDataFromCache " + " mDisplayInfoCount:" + mDisplayInfoCount
                    + " size:" + (data == null ? "null" : data.size()) + " nowSize:"
                    + start + " needSize:" + size);
            NewsCardItem.print(TAG, data);

            if (data != null) {
                // The count is set to the size of the returned list rather than to the requested
                // end. With a topic card added, that size includes the topic card.
                mDisplayInfoCount = data.size();
                infoStreamData.setResult(Result.Success);
                infoStreamData.setNewsList(data);
            }
            return infoStreamData;
        }
    }

    /**
     * Maps refresh type names to numeric codes 1 to 7 for stats. An empty type, or any name not
     * listed, including "bottom_load", gives 0.
     */
    private int getRefreshType(String type) {
        int refreshType = 0;
        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        switch (type) {
            case "enter_refresh":
                refreshType = 1;
                break;
            case "click_btn_refresh":
                refreshType = 2;
                break;
            case "click_refresh":
                refreshType = 3;
                break;
            case "top_refresh":
                refreshType = 4;
                break;
            case "bottom_pull":
                refreshType = 5;
                break;
            case "channel_refresh":
                refreshType = 6;
                break;
            case "back_refresh":
                refreshType = 7;
                break;
        }

        return refreshType;
    }

    //按频道配置的间隔插入小视频入口
    private static void addEntryCardItems(List<NewsCardItem> newsCardItems, ChannelBean channel,
                                          @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        // Entry cards need both the DP SDK support flag and the channel's entry setting, or the
        // list is left unchanged.
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            int index;
            // A top refresh starts at the channel's first index. A bottom load continues the
            // spacing from the last entry card. For example, with interval 5 and 3 items already
            // after it, the first new entry goes at index 2, and with 7 items after it, max clamps
            // the index to 0.
            if (isFromTop) {
                index = channel.getEntryFirstIndex();
            } else if (lastNewsEntry != null) {
                index = Math.max(channel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
            } else {
                index = 0;
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isFromTop);
            // Each inserted card makes the list one longer, and index++ steps past it, so the
            // interval counts news items between entries. For example, first index 2, interval 5
            // and 12 items give entries at 2 and 8, and the loop stops at 14.
            for (; index < newsCardItems.size(); index += channel.getEntryIndexInterval()) {
                // A negative starting index inserts nothing; the loop keeps adding the interval
                // until the index reaches 0 or the end of the list.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isFromTop);
                    NewsEntry channelBridgeCards = new NewsEntry();
                    channelBridgeCards.setAccessCp(channel.getAccessCp());
                    channelBridgeCards.setCpKey(channel.getCpKey());
                    channelBridgeCards.setSupportRefreshView(false);
                    newsCardItems.add(index, channelBridgeCards);
                    index++;
                }
            }
        }
    }

    //按频道配置的广告位置插入广告，返回插入的广告条目
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> newsCardItems,
                                                    ChannelBean channel,
                                                    @Nullable List<NewsCardItem> aggAdItem) {
        boolean dpSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems ADSDKEnable:%s, channel:%s", dpSdkEnable, channel);
        // Returns null rather than an empty list when nothing is inserted. The same holds for an
        // empty list, an ad-loading block, or no configured positions.
        if (!dpSdkEnable || channel == null) {
            return null;
        }
        if (newsCardItems == null || newsCardItems.isEmpty() || !PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }
        List<Integer> posIds = channel.getListADPositionIds();
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems 位置:%s, 资讯个数：%d", posIds, newsCardItems.size());
        if (CommonUtils.isEmpty(posIds)) {
            return null;
        }

        final int itemCount = newsCardItems.size();
        List<Integer> valiIds = new ArrayList<>();
        for (int i = 0; i < posIds.size(); i++) {
            int posId = posIds.get(i);
            // A position equal to the item count is kept, and the ad is then appended at the end.
            // For example, positions [3, 8, 20] with 10 items keep 3 and 8.
            if (posId > itemCount) {
                continue;
            }

            valiIds.add(posId);
        }

        final List<NewsCardItem> bestAdList = new ArrayList<>();
        // Ads already present, such as those split out of a CPU result, are used first. A null
        // list adds nothing.
        CommonUtils.addAll(bestAdList, aggAdItem);

        DebugLogUtil.d("DataProcessHelper", "addAdCardItems posIds:" + valiIds + ", ads:" + bestAdList);
        //就算未取到广告，也用fake来占位
        if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
            int adCount = valiIds.size() - bestAdList.size();
            if (adCount > 0) {
                for (int i = 0; i < adCount; i++) {
                    NewsCardItemAd adItem = new NewsCardItemAd();
                    // The id is the current time in milliseconds followed by the loop index, so
                    // placeholders made in one call differ from each other.
                    adItem.setId(String.valueOf(System.currentTimeMillis()) + i);
                    // Placeholders go in front of the real ads, so they take the earlier positions
                    // and the real ads fill the later ones.
                    bestAdList.add(0, adItem);
                }
            }
        }

        List<NewsCardItem> adItems = new ArrayList<>();
        int index = 0;
        // Once bestAdList runs out, the remaining positions get nothing. If there are more ads
        // than positions, the extras are dropped.
        for (int i = 0; i < valiIds.size(); i++) {
            int posIndex = valiIds.get(i);
            if (!CommonUtils.isEmpty(bestAdList)) {
                NewsCardItem adObj = bestAdList.remove(0);
                adItems.add(adObj);
                // index counts the ads already inserted, so each position refers to the list as it
                // was before insertion. For example, positions 3 and 8 put ads at 3 and then at 9.
                newsCardItems.add(posIndex + index, adObj);
                index++;
            }
        }

        bestAdList.clear();
        valiIds.clear();

        return adItems;
    }

}
