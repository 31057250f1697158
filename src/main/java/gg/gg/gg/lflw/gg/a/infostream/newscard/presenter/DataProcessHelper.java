/*
 * Builds, caches and pages news-card lists for one multi-source channel, with one instance per
 * channel kept in a static map. A top refresh and a bottom load both go through
 * requestInfoCardData. It starts the content fetch and, when asked, the topic hot-word and
 * aggregation lookups in parallel. It waits on a latch for up to 21 seconds, then merges a topic
 * card, entry cards and ad slots into the list and reports request statistics. handleResult and
 * getAllDataForRefreshBottom write the result into InfoStreamCache and read a window back, and
 * mDisplayInfoCount marks how far that window has advanced. Hot-word channels skip the cache and
 * return the CPU loader's hot-word list.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.IPrireRaAggregation;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.aggregation.AggregationManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWord;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWordManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.ScreenStateUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsItemTopic;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.InfoStreamCache;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;
import com.app.sdk.lflw.core.lib.infostream.tt.DPHolder;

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

/**
 * 信息流主控制类
 */
public final class DataProcessHelper {
    /**
     * Carries the channel name so that log lines from different per-channel instances can be told
     * apart.
     */
    private final String TAG;
    private static final String LOG_TAG = "DataProcessHelper";
    private final Context mContext;
    /**
     * 信息流频道对象
     */
    private final MultiChannel mMultiChannel;
    /**
     * 渠道号
     */
    private String mPositionId;
    /**
     * Keyed by MultiChannel, so lookups depend on that class's equals and hashCode. It is only
     * touched inside the synchronized getInstance, and entries are never removed here.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * 信息流缓存部分
     */
    private InfoStreamCache mInfoStreamCache;
    /**
     * 已经显示到了第几条资讯
     */
    private int mDisplayInfoCount;
    /**
     * Holds the latest ID produced by getRequestID, replaced on every refresh.
     */
    private String mRequestID;
    /**
     * Read once in the constructor, so a later change to the channel's hot-word flag is not seen
     * by this instance.
     */
    private final boolean mIsHotWordChannel;
    /**
     * Stays null until setCpuNativeDataLoader is called. Until then, hot-word requests return an
     * Exception result and log a stats event instead of data.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Also null until setCpuNativeDataLoader runs. The fetch loop in requestInfoCardData skips any
     * CPU-native child channel while this is null.
     */
    private DataSourcePortContext mDataSourceCpu;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Checks positionId and channel before any use, throwing IllegalArgumentException for null.
     * context must be non-null, because getApplicationContext is called on it.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel channel) {
        mDisplayInfoCount = 0;
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (channel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = "DataProcessHelper_" + channel.getName();
        // Keeps the application context rather than the caller's, because this object lives on in
        // the static map.
        mContext = context.getApplicationContext();
        mMultiChannel = channel;
        mPositionId = positionId;

        mIsHotWordChannel = channel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + channel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(channel);

        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());

        // Built before the Baidu helper because that helper receives it. Both share the API data
        // source.
        mJjApiMixedHelper = new JjApiMixedHelper(channel, mDataSourceApi);
        // This helper receives the raw context, not the application context stored above.
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, channel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Replaces both the loader and the CPU data source. Calling it again builds a fresh data
     * source around the new loader.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(mCpuNativeDataLoader));
    }

    /**
     * A later call for a channel already in the map returns the existing instance and ignores the
     * context and positionId passed in.
     */
    public static synchronized DataProcessHelper getInstance(Context context,
                                                             @NonNull String positionId,
                                                             @NonNull final MultiChannel channel) {
        DataProcessHelper value = sInstances.get(channel);
        if (value == null) {
            value = new DataProcessHelper(context, positionId, channel);
            sInstances.put(channel, value);
        }
        return value;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:"
                + supportCache);
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false);
    }

    @WorkerThread
    public InfoStreamResult getDataFromCache(final int nowSize, int needSize, boolean supportCache, boolean addTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START>"
                + " nowSize:" + nowSize
                + ", needSize:" + needSize
                + ", supportCache:" + supportCache
                + ", addTopic:" + addTopic);
        // Hot-word channels ignore the window and return the loader's whole hot-word list. The
        // result stays Exception when the loader is missing or its list is empty.
        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> list = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(list)) {
                    mDisplayInfoCount = list.size();
                    result.setResult(Result.Success);
                    result.setNewsList(list);
                }
            } else {
                // With no loader, a stats event records the scene, the CPU app SID and the channel
                // name. The caller still gets the Exception result.
                String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getDataFromCache")
                                .append("appSid", bdCpuAppSid)
                                .append("chName", chName));
            }
            return result;
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(nowSize, needSize, supportCache);
        // A topic card is only fetched when the cache returned something to put it in front of.
        if (addTopic && !com.smart.system.commonlib.CommonUtils.isEmpty(cacheInfo)) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Slot 0 marks the hot words as done and slot 1 marks the aggregation as done. Slot 1
            // starts true, so when aggregation is disabled the latch opens on the hot words alone.
            final boolean[] reqResult = new boolean[]{false, true};
            // Every callback runs this, and the latch is only released once both flags are true.
            // Because the latch count is 1, extra countDown calls have no effect.
            final Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (reqResult[0] && reqResult[1]) {
                        countDownLatch.countDown();
                    }
                }
            };
            final NewsItemTopic newsItemTopic = new NewsItemTopic();
            // The callback stores whatever list arrives, possibly null, on the topic card before
            // setting its flag.
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });
            if (mMultiChannel.isTopicAggEnable()) {
                // The flag is cleared before the aggregation request starts, so the latch also
                // waits for this callback.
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
                // The boolean returned by await is ignored. After a timeout or an interrupt, the
                // code goes on with whatever parts of the topic card have arrived.
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Tells the topic card whether an aggregation was expected. isValid then decides
            // whether it is shown.
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // An existing topic card at the head is removed first, so repeated calls do not
                // stack two topic cards.
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.add(cacheInfo, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache "
                + " mDisplayInfoCount:" + mDisplayInfoCount
                + " size:"
                + (cacheInfo == null ? "null" : (cacheInfo.size() + ""))
                + " nowSize:" + nowSize
                + " needSize:" + needSize);
        NewsCardItem.print(TAG, cacheInfo);
        // The count becomes the size of the returned list, including an inserted topic card, not
        // needSize. If needSize is 60 but 45 items come back, mDisplayInfoCount becomes 45.
        if (cacheInfo != null) {
            //更新当前已经显示的数据个数
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, String type, int containerType
            , boolean supportCache, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop "
                + " mDisplayInfoCount" + mDisplayInfoCount
                + ", clearCache:" + clearCache
                + ", type:" + type
                + ", supportCache:" + supportCache
                + ", lastNewsEntry:" + lastNewsEntry
        );
        // Each refresh makes a new request ID.
        String requestId = getRequestID();
        // type only feeds this refresh statistic. The request below always uses "top_refresh" with
        // isFromTop true, and asks for a topic when the channel enables topics.
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult result =
                requestInfoCardData(clearCache, "top_refresh", true, requestId, lastNewsEntry, mMultiChannel.isTopicEnable());
        // handleResult replaces the cache with the new items and turns the result into a cache
        // window.
        result = handleResult(clearCache, result, supportCache);
        return result;
    }

    /**
     * @param type      请求类型  bottom_load,top_refresh
     * @param isFromTop 是否来自顶部刷新
     * @param lastBean  上一页最后一条数据兼容插入广告跟入口
     * @param addTopic  是否添加专题
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(final boolean clearCache,
                                                 final String type,
                                                 boolean isFromTop,
                                                 final String requestID,
                                                 final NewsEntry lastBean,
                                                 final boolean addTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop + ", addTopic:" + addTopic);
        // With the screen off, an Exception result is returned at once. Nothing is fetched and no
        // request statistics are sent.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            return result;
        }

        // Uses elapsedRealtime for the duration reported by smart_info_request at the end, so
        // wall-clock changes don't affect it.
        final long requestStartTime = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        final MultiChannel multiChannel = mMultiChannel;
        // Child sources come back in weight order and are tried in that order. An empty list ends
        // the request with Exception and no stats.
        final List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) {
            return infoStreamData;
        }
        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // Preset to the first child, so the result and the stats carry a channel even if no fetch
        // finishes before the latch times out.
        infoStreamData.setChannel(allChildChannels.get(0));

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Slot 0 is the content fetch, slot 1 the hot words and slot 2 the aggregation. Slots 1
        // and 2 start true and are cleared only for lookups that are actually started, so the
        // latch waits just for work in flight.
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
        if (addTopic) {
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });
            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                // This lookup uses the key "topic_plate", while getDataFromCache asks for "topic".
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
        if (multiChannel.isBaiduMixed()) {
            // Mixed channels hand the whole fetch to BaiduMixedHelper. Its callback copies the
            // result, list and channel into the shared holder before marking slot 0 done.
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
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
            // Otherwise the fetch runs on a new thread, so this thread can block on the latch for
            // every task at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    InfoStreamResult allNews = null;
                    for (int i = 0; i < allChildChannels.size(); i++) {
                        ChannelBean ch = allChildChannels.get(i);

                        // CPU-native children read through the CPU loader and all others through
                        // the API. A child whose source is still null is skipped without a result.
                        DataSourcePortContext dataSource = ch.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSource == null) {
                            continue;
                        }

                        // The first child is called with 3 as its last argument and every later
                        // child with 4.
                        allNews = dataSource.getAllNews(mContext, mPositionId, ch,
                                type, 0, (i == 0 ? 3 : 4));
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + allNews);
                        multiChannel.recordChildChannelCount(mContext, ch);

                        // Each attempt overwrites the shared holder. When every child fails, the
                        // last attempt's result and channel are what remain.
                        infoStreamData.setResult(allNews.getResult());
                        infoStreamData.setNewsList(allNews.getNewsList());
                        infoStreamData.setChannel(allNews.getChannel());

                        // A child counts as answered only with Success and a non-empty list. For
                        // example, a Success with zero items still moves on to the next child.
                        boolean resultNothing = allNews.getResult() != Result.Success
                                || CommonUtils.isEmpty(allNews.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    // Set after the loop whether or not any child answered, so the latch always
                    // gets its release from this side.
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }

        try {
            // Waits at most 21 seconds. On timeout or interrupt the code goes on with whatever the
            // holder contains.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        if (addTopic) {
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // The non-mixed path builds a new list in tempData. The mixed path changes the fetched
        // list in place.
        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> tempData = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                final ChannelBean finalChannel = infoStreamData.getChannel();
                // In app-market audit mode, no entry cards or ad slots are inserted on either the
                // API or the CPU path.
                boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                if (!finalChannel.isBdCpuNativeChannel()) {
                    // Order matters here. The topic card goes first, then news, then entry cards
                    // and last ad slots, and each later step computes its insert positions from
                    // the list as it stands by then.
                    if (addTopic && newsItemTopic.isValid()) {
                        tempData.add(newsItemTopic);
                    }
                    tempData.addAll(infoStreamData.getNewsList());
                    if (!isAppMarketAuditMode) {
                        addEntryCardItems(tempData, infoStreamData.getChannel(), lastBean, isFromTop);
                        addAdCardItems(tempData, infoStreamData.getChannel(), null);
                    }
                } else {//百度sdk请求回来的处理
                    List<NewsCardItem> originData = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(originData)) {
                        // On the CPU path the topic card is inserted into the fetched list itself,
                        // then the JJ API news are merged into that same list.
                        if (addTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.add(originData, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(originData);
                        boolean supportEntry = finalChannel.supportEntry();
                        boolean reorderAdItem = !CommonUtils.isEmpty(finalChannel.getListADPositionIds());
                        // When the channel has no ad positions and no entry support, the fetched
                        // order is kept as it is.
                        if (isAppMarketAuditMode || (!reorderAdItem && !supportEntry)) {
                            tempData.addAll(originData);
                        } else {
                            // Items are split into plain news and the CPU's own ads. Entry cards
                            // are inserted only among the news, and the CPU ads fill the ad
                            // positions before any placeholders are made.
                            List<NewsCardItem> cpuResult = new ArrayList<>();
                            List<NewsCardItem> cpuResultAd = new ArrayList<>();
                            for (int i = 0; i < originData.size(); i++) {
                                // Assumes every fetched CPU item is an InfoStreamNewsBean. Any
                                // other type would throw ClassCastException here.
                                InfoStreamNewsBean cpuItem = (InfoStreamNewsBean) originData.get(i);
                                if (cpuItem.isAd()) {
                                    cpuResultAd.add(cpuItem);
                                } else {
                                    cpuResult.add(cpuItem);
                                }
                            }
                            addEntryCardItems(cpuResult, finalChannel, lastBean, isFromTop);
                            addAdCardItems(cpuResult, finalChannel, cpuResultAd);
                            tempData.addAll(cpuResult);
                            cpuResult.clear();
                            cpuResultAd.clear();
                        }
                    }
                }
                // Stamps the answering child channel's IDs, CP key and position ID on every news
                // bean. Entry cards, topic cards and ad slots that are not InfoStreamNewsBean are
                // passed over.
                for (int i = 0; i < tempData.size(); i++) {
                    NewsCardItem item = tempData.get(i);
                    if (!(item instanceof InfoStreamNewsBean)) {
                        continue;
                    }
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                    bean.setJjChannelId(finalChannel.getId());
                    bean.setCpChannelId(finalChannel.getSdkChannelId());
                    bean.setCpKey(finalChannel.getCpKey());
                    bean.setPositionId(mPositionId);
                    if (DebugLogUtil.isLogcatEnable()) {
                        String label = CpuUtils.getItemViewLabel(bean);
                        DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + bean.getTitle());
                    }
                }
            }
            // An empty list is Exception, except on hot-word channels. They still get Success, so
            // handleResult reaches its hot-word branch and swaps in the loader's list.
            if (tempData.isEmpty() && !mIsHotWordChannel) {
                result.setResult(Result.Exception);
                result.setChannel(infoStreamData.getChannel());
            } else {
                result.setResult(Result.Success);
                result.setNewsList(tempData);
                result.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                result.setChannel(infoStreamData.getChannel());
            }
        } else {
            if (Result.Success == infoStreamData.getResult()) {
                int len = CommonUtils.getListSize(infoStreamData.getNewsList());
                // len is taken before the topic card is inserted. The stamping loop below
                // therefore runs over the first len entries of the list after insertion.
                if (len > 0 && addTopic && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.add(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                for (int i = 0; i < len; i++) {
                    NewsCardItem item = infoStreamData.getNewsList().get(i);
                    if (!(item instanceof InfoStreamNewsBean)) {
                        continue;
                    }
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                    bean.setPositionId(mPositionId);
                    if (DebugLogUtil.isLogcatEnable()) {
                        String label = CpuUtils.getItemViewLabel(bean);
                        DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + bean.getTitle());
                        String imgTxtVideo = null;
                        if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                            imgTxtVideo = "ImgTxt";
                        } else if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                            imgTxtVideo = "Video";
                        }
                        DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s"
                                , (i + 1)
                                , label
                                , imgTxtVideo
                                , CommonUtils.substring(bean.getTitle(), 8)
                        );
                    }
                }
            }
            // On the mixed path the shared holder itself is returned, topic card included.
            result = infoStreamData;
        }
        // Statistics are taken from infoStreamData. On the API path that is the fetched list
        // without the topic, entry and ad cards added to tempData.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), requestStartTime);
        DebugLogUtil.d(TAG, type + " result " + result.getResult()
                + " size:" + (result.getNewsList() == null ? "null" : (result.getNewsList().size() + "")));
        return result;
    }

    /**
     * Runs only when the DP SDK is supported and the channel supports entries. The start index is
     * getEntryFirstIndex on a top refresh. On a load it is the interval minus the last entry's
     * getNumberBehind, floored at 0, or 0 with no last entry. Entries are then placed every
     * interval items. For example, with first index 2, interval 5 and 10 items, entries land at 2
     * and 8, with five news items between them.
     */
    private static void addEntryCardItems(List<NewsCardItem> newsCardItems, ChannelBean channel, @Nullable NewsEntry lastEntry, boolean fromTop) {
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            // Continues the spacing across pages. For example, interval 6 and 4 items after the
            // last entry give a first insert at index 2.
            int index = fromTop ? channel.getEntryFirstIndex() :
                    (lastEntry != null ? Math.max(channel.getEntryIndexInterval() - lastEntry.getNumberBehind(), 0) : 0);
            DebugLogUtil.d("DataProcessHelper", "addEntryCardItems index：" + index + ", fromTop:" + fromTop);
            for (; index < newsCardItems.size(); index += channel.getEntryIndexInterval()) {
                // A negative start is not inserted. It only advances by the interval until it
                // becomes non-negative.
                if (index >= 0) {
                    DebugLogUtil.d("DataProcessHelper", "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + fromTop);
                    NewsEntry newsEntry = new NewsEntry();
                    newsEntry.setAccessCp(channel.getAccessCp());
                    newsEntry.setCpKey(channel.getCpKey());
                    newsEntry.setSupportRefreshView(false);
                    newsCardItems.add(index, newsEntry);
                    // The extra step skips over the entry just inserted, so the interval counts
                    // news items rather than list slots.
                    index++;
                }
            }
        }
    }

    /**
     * Returns null when the ad SDK is off, the channel is null, the list is empty, SDK ads can't
     * load or the channel lists no ad positions. Otherwise it inserts ads into the given list in
     * place and returns the inserted items, in order. That list is empty when there are neither
     * given ads nor a place ID.
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> newsCardItems, ChannelBean channel, @Nullable List<NewsCardItem> adList) {
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems ADSDKEnable:%s, channel:%s", ADSDKEnable, channel);

        if (!ADSDKEnable) {
            return null;
        }
        if (channel == null) {
            return null;
        }
        if (newsCardItems == null || newsCardItems.isEmpty()) {
            return null;
        }
        if (!PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }
        List<Integer> AdPositionIds = channel.getListADPositionIds();
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems 位置:%s, 资讯个数：%d", AdPositionIds, newsCardItems.size());
        if (CommonUtils.isEmpty(AdPositionIds)) {
            return null;
        }
        int lenNews = newsCardItems.size();
        List<Integer> posIds = new ArrayList<>();
        for (int i = 0; i < AdPositionIds.size(); i++) {
            int pos = AdPositionIds.get(i);
            // Positions are compared with the original list size. A position equal to the size is
            // kept and appends at the end.
            if (pos <= lenNews) {
                posIds.add(pos);
            }
        }
        List<NewsCardItem> ads = new ArrayList<>();
        CommonUtils.addAll(ads, adList);
        DebugLogUtil.d("DataProcessHelper", "addAdCardItems posIds:" + posIds + ", ads:" + ads);
        // Without an ad place ID, only the given ads are used and no placeholders are made.
        if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
            // Creates placeholders for the positions that the given ads can't cover. For example,
            // 3 positions and 1 given ad give 2 placeholders.
            int adPlaceNum = posIds.size() - ads.size();
            if (adPlaceNum > 0) {
                for (int i = 0; i < adPlaceNum; i++) {
                    NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                    // String concatenation, not addition: the loop index is appended to the
                    // millisecond digits, so the IDs differ within one call.
                    newsCardItemAd.setId(String.valueOf(System.currentTimeMillis()) + i);
                    // Placeholders go in front, so they take the first positions and the given ads
                    // take the later ones.
                    ads.add(0, newsCardItemAd);
                }
            }
        }

        List<NewsCardItem> result = new ArrayList<>();
        int adCount = 0;
        for (int i = 0; i < posIds.size(); i++) {
            int pos = posIds.get(i);
            if (CommonUtils.isEmpty(ads)) {
                break;
            }
            final NewsCardItem item = ads.remove(0);
            result.add(item);
            // Adding adCount shifts each position past the ads already inserted, which assumes
            // positions ascend. For example, positions 3 and 8 in a 10-item list put ads at
            // indices 3 and 9.
            newsCardItems.add(pos + adCount, item);
            adCount++;
        }
        ads.clear();
        posIds.clear();
        return result;
    }

    /**
     * Measures the duration from reqStartTime and reports it to the statistics policy together
     * with per-kind item counts. The topic, entry and ad-slot counts only reach the debug log.
     */
    public static void smart_info_request(Context context, String psoId
            , InfoStreamResult infoStreamData, ChannelBean channelResp, long reqStartTime) {
        long reqDuration = SystemClock.elapsedRealtime() - reqStartTime;
        int topicCount = 0, entryCount = 0, adPlaceCount = 0;
        int thisReqNewsCount = 0, thisReqSelfAdCount = 0, insertApiCount = 0;
        int mixedImgTxtCount = 0, mixedImgTxtNewCount = 0, mixedVideoCount = 0, mixedVideoNewCount = 0;
        if (Result.Success == infoStreamData.getResult()) {
            List<NewsCardItem> list = infoStreamData.getNewsList();
            for (int i = 0; i < list.size(); i++) {
                // Every item is cast to InfoStreamNewsBean before the type checks. The checks are
                // tried in a fixed order, so an item is counted under the first kind that matches.
                InfoStreamNewsBean item = (InfoStreamNewsBean) list.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    entryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPlaceCount++;
                } else if (item.isAd()) {
                    thisReqSelfAdCount++;
                } else if (item.getUseScene() == 5) {
                    insertApiCount++;
                } else {
                    thisReqNewsCount++;
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        mixedImgTxtCount++;
                        if (item.isMixedRealTimeReq()) {
                            mixedImgTxtNewCount++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        mixedVideoCount++;
                        if (item.isMixedRealTimeReq()) {
                            mixedVideoNewCount++;
                        }
                    }
                }
            }
            // Only reached on Success: "-3" is reported for an empty list and "1" for a non-empty
            // one.
            final String requestStatus;
            final List<NewsCardItem> data = infoStreamData.getNewsList();
            if (data == null || data.isEmpty()) {
                requestStatus = "-3";
            } else {
                requestStatus = "1";
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelResp, reqDuration
                    , requestStatus
                    , thisReqNewsCount
                    , thisReqSelfAdCount
                    , insertApiCount
                    , mixedImgTxtCount
                    , mixedImgTxtNewCount
                    , mixedVideoCount
                    , mixedVideoNewCount
            );
        } else {
            final String requestStatus;
            // An HTTP error reports its HTTP code, any other failure reports the result's own
            // code, and all the counts are sent as zero.
            if (infoStreamData.getResult() instanceof Result.ResultHttpError) {
                Result.ResultHttpError httpError = (Result.ResultHttpError) infoStreamData.getResult();
                requestStatus = String.valueOf(httpError.getHttpErrCode());
            } else {
                requestStatus = infoStreamData.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelResp, reqDuration
                    , requestStatus
                    , 0, 0, 0, 0, 0, 0, 0);
        }
        // The mixed counts are logged as fresh items over total items, for example 2/5.
        if (DebugLogUtil.isLogcatEnable()) {
            String log = String.format(Locale.getDefault(),
                    "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]"
                    , thisReqNewsCount
                    , thisReqSelfAdCount
                    , insertApiCount
                    , mixedImgTxtNewCount
                    , mixedImgTxtCount
                    , mixedVideoNewCount
                    , mixedVideoCount
                    , adPlaceCount
                    , topicCount
                    , entryCount
            );
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }


    /**
     * On Success for a regular channel, this swaps the whole cache for the new items and returns a
     * window over them. Any other result is returned untouched.
     */
    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult infoStreamResult, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache + ", supportCache:" + supportCache + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) {
            // Hot-word channels return the loader's hot-word list in place of the fetched data and
            // leave the cache alone. A missing loader only sends a stats event.
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> list = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(list)) {
                        mDisplayInfoCount = list.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(list);
                    }
                } else {
                    String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                            DataMap.get().append("scene", "handleResult")
                                    .append("appSid", bdCpuAppSid)
                                    .append("chName", chName));
                }
                return infoStreamResult;
            }
            // The parameter is overridden here, so every successful refresh clears the old cache
            // and resets the displayed count to 0.
            clearCache = true;
            List<NewsCardItem> tempData;
            tempData = infoStreamResult.getNewsList();
            if (clearCache) {
                clearCache(tempData);
                resetCount();
            }
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportCache);

            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            // Keeps the start of the window before the new items are added to the count. After the
            // reset above, this is 0.
            final int size = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // Holds the cache lock so the removal of top-labelled items and the window read see
            // the same cache contents.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> cacheAll = mInfoStreamCache.getCacheAllInfo(supportCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(cacheAll);
                }
                if (cacheAll != null) {
                    // Removes the items labelled "置顶" from the cached list in place, lowering the
                    // count once per item removed. The list it returns, which the loop never
                    // fills, is what gets added to the cache next. For example, 12 new items with
                    // one such label give a window from 0 to 11.
                    List<NewsCardItem> topOflabelList = handleTopOfLabel(cacheAll, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), topOflabelList, 0, supportCache);
                    List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(size, mDisplayInfoCount, supportCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                    infoStreamResult.setNewsList(cacheInfo);
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Keeps only CpuNativeCardItems stamped within 20 minutes of now, in either direction, that
     * have a non-empty hot word. It keeps one per hot word and returns them sorted by descending
     * score. Other item types are dropped, and an empty or null list is returned as it was.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            HashMap<String, CpuNativeCardItem> tempMap = new HashMap<>();
            long curTime = System.currentTimeMillis();
            // Walks from the end of the list, so later items are seen first and earlier items with
            // the same word must win the check below to replace them.
            for (int i = list.size() - 1; i >= 0; i--) {
                NewsCardItem item = list.get(i);
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuItem = (CpuNativeCardItem) item;
                    if (Math.abs(curTime - cpuItem.getTimeStamp()) < 20 * 60 * 1000L
                            && !TextUtils.isEmpty(cpuItem.getHotWord())
                            ) {
                        CpuNativeCardItem last = tempMap.get(cpuItem.getHotWord());
                        if (last != null) {
                            //使用缓存数据还是新数据
                            if ((last.isFromCache() && !cpuItem.isFromCache()) || cpuItem.getScore() > last.getScore()) {
                                tempMap.put(cpuItem.getHotWord(), cpuItem);
                            }
                        } else {
                            tempMap.put(cpuItem.getHotWord(), cpuItem);
                        }
                    }
                }
            }
            ArrayList<NewsCardItem> newlist = new ArrayList<>(tempMap.values());
            // The sort is stable, but it starts from HashMap value order, so items with equal
            // scores come out in no set order.
            Collections.sort(newlist, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem cpuItem1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem cpuItem2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as equal.
                        if (cpuItem1.getScore() > cpuItem2.getScore()) {
                            return -1;
                        } else if (cpuItem1.getScore() < cpuItem2.getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
            return newlist;
        }
        return list;
    }

    /**
     * Removes, in place, every InfoStreamNewsBean labelled "置顶", and lowers mDisplayInfoCount once
     * for each item removed. Callers that don't want the count changed must save and restore it.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> itemList, boolean isFromTopFresh) {
        List<NewsCardItem> tempTopOfLabelList = new ArrayList<>();
        if (null != itemList && !itemList.isEmpty()) {
            InfoStreamNewsBean infoStreamNewsBean = null;

            for (Iterator iterator = itemList.iterator(); iterator.hasNext(); ) {
                NewsCardItem newsCardItem = (NewsCardItem) iterator.next();
                if (newsCardItem instanceof InfoStreamNewsBean) {
                    infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
                    //移除置顶资讯
                    if ("置顶".equals(infoStreamNewsBean.getLabel())) {
                        iterator.remove();
                        mDisplayInfoCount--;
                    }
                }
            }
        }
        return tempTopOfLabelList;
    }

    /**
     * Runs a bottom load with no topic card. refreshType only sets the refresh statistic. New
     * items are appended to the cache and returned as the window from the current count onward,
     * and the count then moves past them.
     */
    public InfoStreamResult getAllDataForRefreshBottom(final int containerType, final String refreshType, final boolean supportCache, final NewsEntry lastBeanEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start>"
                + " refreshType:"
                + refreshType + ", supportCache:"
                + supportCache + ", lastNewsEntry:"
                + lastBeanEntry

        );
        String requestId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempData = new ArrayList<>();
        InfoStreamResult infoStreamData = requestInfoCardData(false, "bottom_load", false, requestId, lastBeanEntry, false);

        // As in the other entry points, hot-word channels return the loader's list and skip the
        // cache.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> list = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(list)) {
                    mDisplayInfoCount = list.size();
                    infoStreamData.setResult(Result.Success);
                    infoStreamData.setNewsList(list);
                }
            } else {
                String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader",
                        DataMap.get().append("scene", "getAllDataForRefreshBottom")
                                .append("appSid", bdCpuAppSid)
                                .append("chName", chName));
            }
            return infoStreamData;
        }

        // Empty or missing data returns Exception without touching the cache or the count.
        if (CommonUtils.isEmpty(infoStreamData.getNewsList())) {
            return result;
        }

        tempData.addAll(infoStreamData.getNewsList());
        if (!tempData.isEmpty()) {
            // handleTopOfLabel lowers the count for each removed item, but these items were never
            // counted, so the count is saved and restored around it.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = displayCount;
            mInfoStreamCache.addCacheInfo(infoStreamData.getChannel(), tempData, 1, supportCache);
            // The window runs from the current count to the count plus the new items. For example,
            // a count of 20 with 10 new items reads 20 to 30, and the count becomes 30.
            int size = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + size + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, size, supportCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : (cacheInfo.size() + "")));
            if (cacheInfo != null) {
                result.setResult(Result.Success);
                result.setNewsList(cacheInfo);
                //更新当前已经显示的数据个数
                mDisplayInfoCount = size;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < cacheInfo.size(); i++) {
                        NewsCardItem item = cacheInfo.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            String label;
                            // Entry cards are checked first so that they get their own label
                            // rather than the ad or news label.
                            if (item instanceof NewsEntry) {
                                label = "[小视频入口]";
                            } else {
                                label = bean.isAdPlace() ? "[广告位]" : (bean.isAd() ? "[广告]" : "[资讯]");
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + label + bean.getTitle());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Makes the next window start from the first cached item.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Passes the new data to the cache's clearOldCahce before handleResult adds that data.
     */
    public void clearCache(List<NewsCardItem> data) {
        mInfoStreamCache.clearOldCahce(data);
    }

    public void clearInvalidMemory(List<NewsCardItem> data) {
        mInfoStreamCache.clearInvalidMemory(data);
    }

    /**
     * Does the same as clearMemoryCache below.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    private String getRequestID() {
        // Produces a random UUID with its dashes removed, which leaves 32 hex characters, and
        // keeps it in mRequestID.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Maps a refresh-type string to a numeric statistics code from 1 to 7. Null, empty or unknown
     * strings give 0; for example, "top_refresh" gives 4.
     */
    private int getRefreshType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int value;
        switch (type) {
            case "enter_refresh":
                value = 1;
                break;
            case "click_btn_refresh":
                value = 2;
                break;
            case "click_refresh":
                value = 3;
                break;
            case "top_refresh":
                value = 4;
                break;
            case "bottom_pull":
                value = 5;
                break;
            case "channel_refresh":
                value = 6;
                break;
            case "back_refresh":
                value = 7;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * Source-retention only, so it leaves nothing in the compiled class. Its constants match the
     * request types passed to requestInfoCardData.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
        String UNDEFINED = "undefined";
    }

    public void removeCache(NewsCardItem item) {
        mInfoStreamCache.removeCache(item);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
