/*
 * Builds the news-feed lists for one channel group. It fetches a page from the group's child
 * sources or through the mixed helper, can add a topic card, entry cards and ad placeholders,
 * reports request statistics, and serves the result as slices of an InfoStreamCache. getInstance
 * shares one helper per MultiChannel, and each helper keeps mDisplayInfoCount, the count of cached
 * items already handed out, which the cache, refresh and bottom-load methods all read and move. A
 * top refresh goes getAllDataForRefreshTop, then requestInfoCardData, then handleResult, which
 * wipes the old cache and restarts the count; a bottom load appends to the cache and returns only
 * the new slice. Request methods block on a CountDownLatch for worker callbacks, and hot-word
 * channels skip the cache in favour of the list held by the CpuNativeDataLoader.
 */
package app.smart.info.stream.sdk.infostream.newscard.presenter;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.IPrireRaAggregation;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.aggregation.AggregationManager;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWord;
import com.news.feed.sdk.core.infostream.baiducpu.BdHotWordManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.ScreenStateUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import app.news.feed.sdk.core.infostream.entity.NewsItemTopic;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.InfoStreamCache;
import gg.gg.gg.lflw.gg.infostream.newscard.model.InfoStreamFromAPIImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.model.InfoStreamFromCpuImpl;
import gg.gg.gg.lflw.gg.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;
import gg.gg.gg.lflw.gg.infostream.tt.DPHolder;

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

public final class DataProcessHelper {
    private static final String LOG_TAG = "DataProcessHelper";
    /**
     * Registry of helpers keyed by MultiChannel, so lookups depend on that type's equals and
     * hashCode; entries are never removed here.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();
    private final MultiChannel mMultiChannel;
    private final Context mContext;
    /**
     * Number of items from the cache already returned to the caller; it is the start offset of the
     * next slice and is reset to zero when a top refresh replaces the cache.
     */
    private int mDisplayInfoCount = 0;
    private final String TAG;
    private InfoStreamCache mInfoStreamCache;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs, and requestInfoCardData skips CPU-native child
     * channels while it is null.
     */
    private DataSourcePortContext mDataSourceCpu;
    private JjApiMixedHelper mJjApiMixedHelper;
    private final boolean mIsHotWordChannel;
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    /**
     * Overwritten with a fresh id by every getRequestID call, so it only holds the id of the
     * latest refresh or bottom load.
     */
    private String mRequestID;
    private String mPositionId;

    /**
     * Both null checks run before any field is set, so a bad argument fails without building a
     * cache or helper; the context is reduced to its application context before it is kept, and
     * the two mixed helpers share mDataSourceApi with this helper.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel channel) {
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (channel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = "DataProcessHelper_" + channel.getName();
        mContext = context.getApplicationContext();
        mMultiChannel = channel;
        mPositionId = positionId;
        mIsHotWordChannel = channel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + channel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(channel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(channel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, channel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Replaces any earlier loader and CPU data source; hot-word channels and CPU-native child
     * channels depend on this call having been made before they are requested.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(mCpuNativeDataLoader));
    }

    /**
     * Synchronized on the class so two threads cannot both create a helper for the same channel;
     * for an existing channel the context and positionId passed in are ignored and the first
     * helper is returned.
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel multiChannel) {
        DataProcessHelper value = sInstances.get(multiChannel);
        if (value == null) {
            value = new DataProcessHelper(context, positionId, multiChannel);
            sInstances.put(multiChannel, value);
        }
        return value;
    }

    /**
     * 滑动到底部时获取缓存数据，不插入专题
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        // Asks for a window of 20 items past what is already shown, e.g. with 40 shown it requests
        // from 40 up to 60; no topic card is added.
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportCache);
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false);
    }

    /**
     * Returns cached items for the range nowSize to needSize, optionally with a topic card at the
     * head; blocks up to 21 seconds while topic data loads, so callers must be on a worker thread.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int nowSize, int needSize, boolean supportCache, boolean addTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowSize + ", needSize:" + needSize+ ", supportCache:" + supportCache + ", addTopic:" + addTopic);
        // Hot-word channels never read the cache: they return the loader's hot-word list and move
        // mDisplayInfoCount to its size, or an Exception result when there is no loader or the
        // list is empty.
        if (mIsHotWordChannel){
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> list = mCpuNativeDataLoader.getHotWordList();
                if(!CommonUtils.isEmpty(list)){
                    mDisplayInfoCount = list.size();
                    result.setResult(Result.Success);
                    result.setNewsList(list);
                }
            } else {
                String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                // Missing loader is only reported as a stats event with the app sid and channel
                // name; the caller still gets the Exception result.
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache").append("appSid", bdCpuAppSid).append("chName", chName));
            }
            return result;
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(nowSize, needSize, supportCache);
        // A topic card is only built when there is cached content to put it in front of.
        if(addTopic && !com.smart.system.commonlib.CommonUtils.isEmpty(cacheInfo)){
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Flag 0 waits for hot words and flag 1 for the aggregation; flag 1 starts true so
            // that, when aggregation is disabled, only the hot-word callback is needed to release
            // the latch.
            boolean[] reqResult = new boolean[]{false, true};
            // Called by every callback, it counts down only once all flags are true, so the latch
            // opens after the last outstanding request finishes, whatever the order.
            Runnable countDownRunnable = new Runnable() {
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
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });

            if(mMultiChannel.isTopicAggEnable()){
                reqResult[1] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic",
                        new FnRunnable<IPrireRaAggregation>() {
                            @Override
                            protected void call(@Nullable IPrireRaAggregation aggregation) {
                                DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + aggregation);
                                newsItemTopic.setAggregation(aggregation);
                                reqResult[1] = true;
                                countDownRunnable.run();
                            }
                        }
                );
            }
            try {
                // After 21 seconds the method goes on with whatever topic data has arrived, and
                // checkData then decides if the card is usable.
                countDownLatch.await(21 * 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if(newsItemTopic.isValid()){
                // An existing topic card at the head is dropped first, so repeated reads keep only
                // one topic card at index 0.
                if(CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic){
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.add(cacheInfo, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheInfo == null ? "null" : cacheInfo.size() + "") + " nowSize:" + nowSize + " needSize:" + needSize);
        NewsCardItem.print(TAG,cacheInfo);
        // mDisplayInfoCount becomes the number of items actually returned, not needSize; a null
        // cache read leaves the count unchanged and returns Exception.
        if (cacheInfo != null) {
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    /**
     * 顶部滑动刷新
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, String type, int containerType, boolean supportCache, NewsEntry lastNewsEntry) {
        // Reports the refresh with its numeric type before the request starts, then runs a top
        // refresh with a topic card if the channel enables topics, and passes the result to
        // handleResult, which replaces the cache.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + clearCache + ", type:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult result = requestInfoCardData(clearCache, RefreshType.TOP_REFRESH, true, requestId, lastNewsEntry, mMultiChannel.isTopicEnable());

        result = handleResult(clearCache, result, supportCache);
        return result;
    }

    /**
     * 数据加载
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(final boolean clearCache, final String refreshType, final boolean isFromTop, final String requestID, final NewsEntry lastNewsEntry, boolean addTopic) {
        // Blocks until the news request and any topic requests finish or 21 seconds pass, then
        // builds the final list; returns Exception at once when the screen is off or the group has
        // no child channel to try.
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + refreshType + ", isFromTop:" + isFromTop + ", addTopic:" + addTopic);

        if (!ScreenStateUtils.isScreenOn(mContext)) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            return result;
        }

        //记录请求开始时间
        final long requestStartTime = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);

        final MultiChannel multiChannel = mMultiChannel;
        // Children come back in weight order; each one is tried in turn below until one returns
        // news.
        final List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if(CommonUtils.isEmpty(allChildChannels)){
            return infoStreamData;
        }
        // 按需预取一览资讯
        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // Records the first child so a failed or timed-out request still reports a channel in its
        // stats.
        infoStreamData.setChannel(allChildChannels.get(0)); //默认记录下第一个有效的ChannelId
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Flag 0 is the news request, flag 1 the hot words and flag 2 the aggregation; topic flags
        // start true and are cleared only for the requests actually issued, so the latch waits for
        // exactly those.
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
        if(addTopic){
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
            if(multiChannel.isTopicAggEnable()){
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate",
                        new FnRunnable<IPrireRaAggregation>() {
                            @Override
                            protected void call(@Nullable IPrireRaAggregation aggregation) {
                                DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregation);
                                newsItemTopic.setAggregation(aggregation);
                                reqResult[2] = true;
                                countDownRunnable.run();
                            }
                        }
                );
            }
        }
        // 百度混排走混排助手，否则起线程请求网络数据
        if (multiChannel.isBaiduMixed()) { //走混排
            // The mixed helper delivers its result through the callback, which copies it into
            // infoStreamData and sets the news flag.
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
            // The child-channel loop runs on its own thread because each getAllNews call blocks
            // while the caller waits on the latch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    InfoStreamResult infoStreamResult = null;
                    for (int i = 0, size = allChildChannels.size(); i < size; i++) {
                        ChannelBean channel = allChildChannels.get(i);
                        // mDataSourceCpu is set only by setCpuNativeDataLoader, so a CPU-native
                        // child channel reached before that call is skipped.
                        DataSourcePortContext dataSourcePortContext = channel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        // No result is recorded for a skipped child, so if every child is skipped
                        // infoStreamData keeps its Exception result.
                        if (dataSourcePortContext == null) {
                            continue;
                        }
                        // The first child is asked with 3 as the last argument and every later
                        // child with 4.
                        infoStreamResult = dataSourcePortContext.getAllNews(mContext, mPositionId, channel, refreshType, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + refreshType + " allNews " + infoStreamResult);
                        multiChannel.recordChildChannelCount(mContext, channel);
                        infoStreamData.setResult(infoStreamResult.getResult());
                        infoStreamData.setNewsList(infoStreamResult.getNewsList());
                        infoStreamData.setChannel(infoStreamResult.getChannel());
                        // A child counts as empty when it fails or returns no items; the loop then
                        // tries the next child, so on total failure infoStreamData holds the last
                        // child's result.
                        boolean resultNothing = (infoStreamResult.getResult() != Result.Success || CommonUtils.isEmpty(infoStreamResult.getNewsList()));

                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (resultNothing) {
                            continue;
                        }
                        break;
                    }
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }

        try {
            // On timeout the request thread may still be running and can write to infoStreamData
            // later; this method uses whatever it holds at this point.
            countDownLatch.await(21 * 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");

        if(addTopic){
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        if (!multiChannel.isBaiduMixed()) {
            //非百度混排的数据处理
            List<NewsCardItem> tempData = new ArrayList<>();
            // Non-mixed path: builds a new list in tempData from the winning child's result; a
            // failure leaves tempData empty.
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean finalChannel = infoStreamData.getChannel();
                // In app-market audit mode no entry cards or ad placeholders are added on either
                // branch.
                boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                if (!finalChannel.isBdCpuNativeChannel()) {
                    // For API channels the order is topic card, then news, then entry cards
                    // inserted between them, then ad items at the channel's ad positions.
                    if(addTopic && newsItemTopic.isValid()){
                        tempData.add(newsItemTopic);
                    }
                    tempData.addAll(infoStreamData.getNewsList());
                    if (!isAppMarketAuditMode) {
                        addEntryCardItems(tempData, infoStreamData.getChannel(), lastNewsEntry, isFromTop);
                        addAdCardItems(tempData, infoStreamData.getChannel(), null);
                    }
                } else {
                    // CPU-native results are edited in place: the topic card and extra API news
                    // are inserted into the returned list itself.
                    List<NewsCardItem> originData = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(originData)) {
                        if(addTopic && newsItemTopic.isValid()){
                            com.smart.system.commonlib.CommonUtils.add(originData, newsItemTopic, 0);
                        }

                        //插入JJ一览的数据
                        mJjApiMixedHelper.addJjApiNews(originData);
                        // When the channel has ad positions or supports entries, the list is split
                        // below into content and the source's own ads, so entries are spaced by
                        // content only and the source's ads fill the configured ad positions.
                        final boolean supportEntry = finalChannel.supportEntry();
                        final boolean reorderAdItem = !CommonUtils.isEmpty(finalChannel.getListADPositionIds());
                        if (isAppMarketAuditMode || (!reorderAdItem && !supportEntry)) {
                            tempData.addAll(originData);
                        } else {
                            ArrayList<NewsCardItem> cpuResult = new ArrayList<>();
                            ArrayList<NewsCardItem> cpuResultAd = new ArrayList<>();
                            for (int i = 0, len = originData.size(); i < len; i++) {
                                // Every element is cast to InfoStreamNewsBean, so the list must
                                // hold only that type and its subtypes.
                                InfoStreamNewsBean cpuItem = ((InfoStreamNewsBean) originData.get(i));
                                if (cpuItem.isAd()) {
                                    cpuResultAd.add(cpuItem);
                                } else {
                                    cpuResult.add(cpuItem);
                                }
                            }
                            addEntryCardItems(cpuResult, finalChannel, lastNewsEntry, isFromTop);
                            addAdCardItems(cpuResult, finalChannel, cpuResultAd);
                            tempData.addAll(cpuResult);
                            cpuResult.clear();
                            cpuResultAd.clear();
                        }
                    }
                }

                // Each bean is tagged with the winning channel's ids, cp key and this helper's
                // position id, for later display and reporting.
                for (int i = 0, len = tempData.size(); i < len; i++) {
                    NewsCardItem item = tempData.get(i);
                    if (item instanceof InfoStreamNewsBean) {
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
            }

            // A hot-word channel reports Success even with an empty list, because its real content
            // is filled in later from the loader.
            if (!tempData.isEmpty() || mIsHotWordChannel) {
                result.setResult(Result.Success);
                result.setNewsList(tempData);
                result.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                result.setChannel(infoStreamData.getChannel());
            } else {
                result.setResult(Result.Exception);
                result.setChannel(infoStreamData.getChannel());
            }
        } else {
            // Mixed path: the topic card is added only when the result has items, and the helper's
            // result object itself becomes the return value.
            if (Result.Success == infoStreamData.getResult()) {
                int len = CommonUtils.getListSize(infoStreamData.getNewsList());
                if(len > 0 && addTopic && newsItemTopic.isValid()){
                    com.smart.system.commonlib.CommonUtils.add(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                // Uses len, read before the topic card was inserted, as the loop bound.
                for (int i = 0, size = len; i < size; i++) {
                    NewsCardItem item = infoStreamData.getNewsList().get(i);
                    if (item instanceof InfoStreamNewsBean) {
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
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", (i + 1), label, imgTxtVideo, CommonUtils.substring(bean.getTitle(), 8));
                        }
                    }
                }
            }
            result = infoStreamData;
        }
        // Stats are always reported from infoStreamData, the raw source result, whichever path
        // built the returned list.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), requestStartTime);
        DebugLogUtil.d(TAG, refreshType + " result " + result.getResult() + " size:" + (result.getNewsList() == null ? "null" : result.getNewsList().size() + ""));
        return result;
    }

    /**
     * Inserts NewsEntry cards every getEntryIndexInterval content items, only when the platform
     * holder reports support and the channel supports entries. From the top the first goes at
     * getEntryFirstIndex; otherwise the spacing continues from the last entry, e.g. interval 5
     * with 3 items already behind the last entry gives index 2, and no last entry gives index 0.
     * With first index 2, interval 5 and 12 items, entries land at 2 and 8, and the loop stops at
     * 14 when the list has grown to 14.
     */
    private static void addEntryCardItems(List<NewsCardItem> newsCardItems, ChannelBean channel, @Nullable NewsEntry lastEntry, boolean fromTop) {
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            int index = 0;
            if (fromTop) {
                index = channel.getEntryFirstIndex();
            } else if (lastEntry != null) {
                index = Math.max(channel.getEntryIndexInterval() - lastEntry.getNumberBehind(), 0);
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + fromTop);
            while (index < newsCardItems.size()) {
                // A negative start index inserts nothing and just steps forward by the interval
                // until it reaches zero or more.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + fromTop);
                    NewsEntry newsEntry = new NewsEntry();
                    newsEntry.setAccessCp(channel.getAccessCp());
                    newsEntry.setCpKey(channel.getCpKey());
                    newsEntry.setSupportRefreshView(false);
                    newsCardItems.add(index, newsEntry);
                    index++;
                }
                index += channel.getEntryIndexInterval();
            }
        }
    }

    /**
     * Inserts ads at the channel's configured positions and returns the inserted items, or null
     * when ads are disabled, the list or channel is missing, or no positions are set. Positions
     * greater than the list size are dropped, and a position equal to it appends. The source's own
     * ads are used first; when a placement id is set, NewsCardItemAd placeholders fill the missing
     * slots and go ahead of the real ads. Example: positions 3, 8 and 20 over 10 items keep 3 and
     * 8, and the second ad goes to index 9 because the first one shifted the list.
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> newsCardItems, ChannelBean channel, @Nullable List<NewsCardItem> adList) {
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", ADSDKEnable, channel);
        if (ADSDKEnable && channel != null && newsCardItems != null && !newsCardItems.isEmpty() && PrireRaStream.canLoadAdFromSDK()) {
            //加载广告位广告
            List<Integer> AdPositionIds = channel.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", AdPositionIds, newsCardItems.size());
            if (!CommonUtils.isEmpty(AdPositionIds)) {
                final int lenNews = newsCardItems.size();
                List<Integer> posIds = new ArrayList<>();
                for (int i = 0; i < AdPositionIds.size(); i++) {
                    int pos = AdPositionIds.get(i);
                    // 广告位置超过资讯数量的不插入
                    if (pos <= lenNews) {
                        posIds.add(pos);
                    }
                }
                List<NewsCardItem> ads = new ArrayList<>();
                CommonUtils.addAll(ads, adList);
                DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + ads);
                if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
                    final int adPlaceNum = posIds.size() - ads.size();
                    if (adPlaceNum > 0) {
                        for (int i = 0; i < adPlaceNum; i++) {
                            NewsCardItemAd newsCardItemAd = new NewsCardItemAd();
                            // Ids are the current time with the loop index appended, so
                            // placeholders made in the same call stay distinct.
                            newsCardItemAd.setId(String.valueOf(System.currentTimeMillis()) + i);
                            ads.add(0, newsCardItemAd);
                        }
                    }
                }

                List<NewsCardItem> result = new ArrayList<>();
                //实际添加到数据列表中的广告数目
                int adCount = 0;
                // When there are fewer ads than positions, later positions are left empty, since
                // ads are taken from the front in position order.
                for (int i = 0; i < posIds.size(); i++) {
                    int pos = posIds.get(i);
                    if(!CommonUtils.isEmpty(ads)){
                        NewsCardItem item = ads.remove(0);
                        result.add(item);
                        newsCardItems.add(pos + adCount,item);
                        adCount++;
                    }
                }
                ads.clear();
                posIds.clear();
                return result;
            }
        }
        return null;
    }

    /**
     * Reports one request's duration, status and item counts per kind; only a Success result is
     * counted, and every item is cast to InfoStreamNewsBean.
     */
    public static void smart_info_request(Context context, String psoId, InfoStreamResult infoStreamData, ChannelBean channelResp, long reqStartTime) {
        //上报每个频道各个资讯数目的数量
        final long reqDuration = SystemClock.elapsedRealtime() - reqStartTime;
        int topicCount = 0;
        int entryCount = 0;
        int adPlaceCount = 0;
        int thisReqNewsCount = 0;
        int thisReqSelfAdCount = 0;
        int insertApiCount = 0;
        int mixedImgTxtCount = 0;
        int mixedImgTxtNewCount = 0;
        int mixedVideoCount = 0;
        int mixedVideoNewCount = 0;

        if (Result.Success == infoStreamData.getResult()) {
            List<NewsCardItem> list = infoStreamData.getNewsList();
            // The branch order decides the kind: topic card, entry card, ad placeholder, the
            // source's own ad, use scene 5, and all else counted as content, with mixed image-text
            // and video items also counted by whether they came from a real-time request.
            for (int i = 0; i < list.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) list.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    entryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPlaceCount++;
                } else if (item.isAd()) {
                    thisReqSelfAdCount++;
                } else if(item.getUseScene() ==5){
                    insertApiCount++;
                }else {
                    thisReqNewsCount++;
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        mixedImgTxtCount++;
                        if (item.isMixedRealTimeReq()) {
                            mixedImgTxtNewCount++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        mixedVideoCount++;
                        if (item.isMixedRealTimeReq() ) {
                            mixedVideoNewCount++;
                        }
                    }
                }
            }
            String requestStatus;
            List<NewsCardItem> data = infoStreamData.getNewsList();
            // A successful result still reports status "-3" when its list is empty.
            if (data != null && !data.isEmpty()) {
                requestStatus = "1";
            } else {
                requestStatus = "-3";
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelResp, reqDuration, requestStatus, thisReqNewsCount, thisReqSelfAdCount,insertApiCount, mixedImgTxtCount, mixedImgTxtNewCount, mixedVideoCount, mixedVideoNewCount);
        } else {
            String requestStatus;
            // HTTP failures report their HTTP error code; other failures report the result's own
            // code, and all counts are sent as zero.
            if (infoStreamData.getResult() instanceof Result.ResultHttpError) {
                Result.ResultHttpError httpError = (Result.ResultHttpError) infoStreamData.getResult();
                requestStatus = String.valueOf(httpError.getHttpErrCode());
            } else {
                requestStatus = infoStreamData.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelResp, reqDuration, requestStatus, 0, 0,0, 0, 0, 0, 0);
        }
        // The log uses the counters from the loop above, which stay zero for failed requests.
        if (DebugLogUtil.isLogcatEnable()) {
            String log = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    thisReqNewsCount, thisReqSelfAdCount,insertApiCount, mixedImgTxtNewCount, mixedImgTxtCount,
                    mixedVideoNewCount, mixedVideoCount, adPlaceCount, topicCount, entryCount);
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }

    /**
     * Stores a successful top-refresh result and returns the first slice of the rebuilt cache; a
     * failed result is returned untouched.
     */
    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult infoStreamResult, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache + ", supportCache:" + supportCache + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) {
            if(mIsHotWordChannel){
                // Hot-word channels return the loader's list as on the other paths and never write
                // to the cache.
                if(mCpuNativeDataLoader != null){
                    List<NewsCardItem> list = mCpuNativeDataLoader.getHotWordList();
                    if(!CommonUtils.isEmpty(list)){
                        mDisplayInfoCount = list.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(list);
                    }
                } else {
                    String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult").append("appSid", bdCpuAppSid).append("chName", chName));
                }
                return infoStreamResult;
            }
            clearCache = true; //始终清除旧缓存
            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            // Since clearCache is forced true, every successful top refresh clears the old cache
            // against the new items and restarts the count at zero, so size below is zero.
            if (clearCache) {
                clearCache(tempData);
                resetCount();
            }
            // mIsHotWordChannel is always false at this point, so 0 is passed, unlike the bottom
            // load, which passes 1.
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            int size = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // 读取和写入缓存时持有缓存锁
            synchronized (mInfoStreamCache.getLock()) {
                // Pinned items are removed from the full cache list and mDisplayInfoCount drops by
                // one for each, so the slice skips them; e.g. 12 new items with one pinned gives a
                // slice from 0 to 11.
                List<NewsCardItem> cacheAll = mInfoStreamCache.getCacheAllInfo(supportCache);
                if(mIsHotWordChannel){
                    removeInvalidHotWord(cacheAll);
                }
                if (cacheAll != null) {
                    List<NewsCardItem> topOflabelList = handleTopOfLabel(cacheAll, true);
                    // handleTopOfLabel always returns an empty list, so this call passes no items.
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
     * Keeps only CpuNativeCardItems whose timestamp is within 20 minutes of now in either
     * direction and whose hot word is not empty, one per hot word, sorted by score from highest to
     * lowest; other item types are dropped. A null or empty list is returned as it is.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> list){
        if(!CommonUtils.isEmpty(list)){
            HashMap<String, CpuNativeCardItem> tempMap = new HashMap<String, CpuNativeCardItem>();
            final long curTime = System.currentTimeMillis();
            for(int i=list.size()-1; i>=0; i--){
                //去除不合规的数据
                NewsCardItem item = list.get(i);
                // The list is walked from the end; a later-seen duplicate replaces the kept one if
                // it is fresh while the kept one came from the cache, or if it has a higher score,
                // because && binds tighter than ||.
                if(item instanceof CpuNativeCardItem){
                    CpuNativeCardItem cpuItem = (CpuNativeCardItem)item;
                    if(Math.abs(curTime - cpuItem.getTimeStamp()) < 20 * 60 * 1000 && !TextUtils.isEmpty(cpuItem.getHotWord())){
                        CpuNativeCardItem last = tempMap.get(cpuItem.getHotWord());
                        if(last != null){
                            if(last.isFromCache() && !cpuItem.isFromCache() || cpuItem.getScore() > last.getScore()){
                                tempMap.put(cpuItem.getHotWord(), cpuItem);
                            }
                        }else{
                            tempMap.put(cpuItem.getHotWord(), cpuItem);
                        }
                    }
                }
            }

            ArrayList<NewsCardItem> newlist = new ArrayList<NewsCardItem>(tempMap.values());
            Collections.sort(newlist, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if(o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem){
                        CpuNativeCardItem cpuItem1 = (CpuNativeCardItem)o1;
                        CpuNativeCardItem cpuItem2 = (CpuNativeCardItem)o2;
                        // Equal scores compare as equal.
                        if(cpuItem1.getScore() > cpuItem2.getScore()){
                            return -1;
                        }else if(cpuItem1.getScore() < cpuItem2.getScore()){
                            return 1;
                        }else{
                            return 0;
                        }
                    }else{
                        return 0;
                    }
                }
            });
            return newlist;
        }
        return list;
    }

    /**
     * Removes every InfoStreamNewsBean labelled "置顶" from itemList in place through the iterator
     * and lowers mDisplayInfoCount once per removal; the isFromTopFresh flag is not read.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> itemList, boolean isFromTopFresh) {
        List<NewsCardItem> tempTopOfLabelList = new ArrayList<>();
        if (null != itemList && !itemList.isEmpty()) {
            InfoStreamNewsBean infoStreamNewsBean = null;
            Iterator<NewsCardItem> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                NewsCardItem newsCardItem = iterator.next();
                if (newsCardItem instanceof InfoStreamNewsBean) {
                    infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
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
     * 底部刷新加载
     */
    public InfoStreamResult getAllDataForRefreshBottom(int containerType, String refreshType, boolean supportCache, NewsEntry lastNewsEntry) {
        // Loads the next page without a topic card, with entry spacing continued from
        // lastNewsEntry, appends it to the cache, and returns only the new slice.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshType + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> tempData = new ArrayList<>();
        // 底部加载时addTopic设为false，不加专题
        InfoStreamResult infoStreamData = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestId, lastNewsEntry, false);

        // Hot-word channels return the loader's list, as in getDataFromCache, instead of the
        // fetched page.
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
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom").append("appSid", bdCpuAppSid).append("chName", chName));
            }
            return infoStreamData;
        }

        // An empty or null page returns Exception and leaves the cache and count unchanged.
        if (CommonUtils.isEmpty(infoStreamData.getNewsList())) {
            return result;
        }
        tempData.addAll(infoStreamData.getNewsList());

        if (!tempData.isEmpty()) {
            // Pinned items are dropped from a bottom load too; mDisplayInfoCount is kept, as
            // they were never shown.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = displayCount;
            mInfoStreamCache.addCacheInfo(infoStreamData.getChannel(), tempData, 1, supportCache);
            // The slice runs from the shown count to that count plus the page size after pinned
            // items are dropped, e.g. 20 shown and 10 fetched with one pinned gives 20 to 29.
            int size = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + size + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, size, supportCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : cacheInfo.size() + ""));
            if (cacheInfo != null) {
                result.setResult(Result.Success);
                result.setNewsList(cacheInfo);
                // The count moves forward only when the cache read succeeds, so a failed read
                // repeats the same window next time.
                mDisplayInfoCount = size;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0, len = cacheInfo.size(); i < len; i++) {
                        NewsCardItem item = cacheInfo.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            String label;
                            if ((item instanceof NewsEntry)) {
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
     * Sets the shown count to zero, so the next cache read starts at the head.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Passes the new items to the cache so it can drop old entries against them; handleResult
     * calls this before every top-refresh write.
     */
    public void clearCache(List<NewsCardItem> data) {
        mInfoStreamCache.clearOldCahce(data);
    }

    public void clearInvalidMemory(List<NewsCardItem> data) {
        mInfoStreamCache.clearInvalidMemory(data);
    }

    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Produces a 32-character hex id from a random UUID with its dashes stripped, and stores it in
     * mRequestID.
     */
    private String getRequestID() {
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Maps a refresh trigger name to the numeric code sent with the refresh stats event; null,
     * empty or unknown names give 0.
     */
    private int getRefreshType(String type) {
        int value = 0;
        if (TextUtils.isEmpty(type)) {
            return value;
        }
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
        }
        return value;
    }

    /**
     * 移除对应缓存
     */
    public void removeCache(NewsCardItem item) {
        // Only the given item is dropped from the cache; the shown count is not adjusted here.
        mInfoStreamCache.removeCache(item);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }
    /**
     * Refresh type names passed as refreshType to data sources and logs; the annotation is kept
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String BOTTOM_LOAD = "bottom_load";
        String TOP_REFRESH = "top_refresh";
    }
}
