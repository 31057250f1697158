/*
 * Loads feed items for one position ID without rendering them. load() takes the first channel
 * configured for that position and the child sources returned by getNextDataSourceByWeight. On the
 * worker pool it tries each source in turn, using either CpuNativeDataLoader or the HTTP list API,
 * and stops at the first non-empty list. Results and errors from the worker are posted to the main
 * thread through a Handler. release() sets a volatile flag that those posts check before calling
 * the listener. The CPU loader is built lazily, first in the constructor and again at each load
 * once an app SID is available.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.IBaseNews;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamListResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.network.InfoStreamListGetService;
import gg.gg.gg.lflw.gg.infostream.network.InternetManager;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataProcessHelper;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * 独立的原生信息流数据加载管理类，不负责渲染，只加载数据
 */
public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";

    /**
     * The single code passed to onError for every failure reported here: no channels, no network
     * or no result.
     */
    private static final int ERROR_CODE = 1;

    private WorkerPool mWorkerPool;
    private Context mCtx;
    /**
     * Bound to the main looper, so listener calls that come back from the worker run on the UI
     * thread.
     */
    private Handler mHandler;
    /**
     * Volatile because release() writes it on the caller's thread and the posted runnables read
     * it. Once it is true, pending results are dropped.
     */
    private volatile boolean mReleased;
    /**
     * Advanced for each accepted load and used only to name the worker task; for example, the
     * second load runs as "get_news_2".
     */
    private int mPageIndex = 0;

    private String mPosId;
    /**
     * Stays null when no CPU app SID is set or the CPU SDK is not supported. getNewsFromCpu then
     * returns null for CPU channels.
     */
    @Nullable private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * 构造参数
     *
     * @param ctx 上下文
     * @param posId 位置id
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId,"posId is null");
        mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // First attempt only. If the SID is not available yet, each load() call tries again.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Builds the loader once. After it is non-null it is never replaced. Building it needs a
     * non-empty SID and isSupportCpuSdk() to return true.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid, true);
            }
        }
    }

    /**
     * onLoaded receives the items and the parent channel's list ad place ID, which may be null.
     * onError receives ERROR_CODE and a message.
     */
    @Keep
    public interface NativeListener {

        void onLoaded(@NonNull List<IBaseNews> items, @Nullable String adId);

        void onError(int code, String message);
    }

    /**
     * 用于刷新列表的调用
     *
     * @param listener 返回加载的数据列表
     */
    @Keep
    public void load(@NonNull final NativeListener listener) {
        CommonUtils.checkNull(listener, "NativeListener is null");
        // 每次请求的时候来初始化baidu cpu
        initCpuNativeDataLoaderIfNeeded();
        // Channels come from InfoStreamManager's channel response for mPosId, and only the first
        // entry is used.
        InfoStreamChannelResponse response = InfoStreamManager.getInstance().getChannelResponse();
        final List<MultiChannel> channels = response.getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(channels)) {
            // Reported synchronously on the calling thread rather than through mHandler. The page
            // counter is not advanced.
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        final MultiChannel channel = channels.get(0);
        // The child sources are tried below in the order of this list. An empty list fails the
        // same way as having no channel.
        final List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Counted only after both checks pass.
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                // finalResult keeps the last non-null result. An empty list is kept, but a later
                // non-empty list replaces it and ends the loop. For example, if sources return
                // null, [] and then [x, y], the load delivers [x, y]. If the third source returns
                // null instead, the empty list from the second is delivered through onLoaded.
                List<IBaseNews> finalResult = null;
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean childChannel = childChannels.get(i);

                    // The network is checked before each source. Losing it partway through ends
                    // the whole load with "无网络", logs status "-2", and discards any empty result
                    // already held.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(listener, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(childChannel, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }

                    List<IBaseNews> result;
                    if (childChannel.isBdCpuNativeChannel()) {
                        result = getNewsFromCpu(childChannel);
                    } else {
                        result = getNewsFromApi(childChannel);
                    }
                    // Recorded for each source tried, whether or not it returned data.
                    channel.recordChildChannelCount(mCtx, childChannel);
                    if (result != null) {
                        finalResult = result;
                        if (result.size() > 0) {
                            break;
                        }
                    }
                }
                // onError is sent only when every source returned null.
                if (finalResult != null) {
                    postMessageLoaded(listener, finalResult, channel.getListADPlaceId());
                } else {
                    postMessageError(listener, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    /**
     * Both post helpers read mReleased when the runnable runs, not when it is posted, so a result
     * that reaches the main thread after release() is dropped.
     */
    private void postMessageError(@NonNull final NativeListener listener, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onError(code, msg);
            }
        });
    }

    private void postMessageLoaded(
            @NonNull final NativeListener listener,
            @NonNull final List<IBaseNews> list,
            @Nullable final String adId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onLoaded(list, adId);
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // The flag is set first, so a runnable that is already posted still returns without
        // calling the listener. Queued workers are then removed, the pool is interrupted, and
        // pending main-thread posts are cleared.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channel) {
        InfoStreamListResponse response = null;

        long startTime = SystemClock.elapsedRealtime();
        try {
            // The page size is 10 by default. It is replaced by the refresh number from the server
            // config when that config and its data exist.
            int refreshNumber = 10;
            InfoStreamConfigResponse infoStreamConfigResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (infoStreamConfigResponse != null && infoStreamConfigResponse.getData() != null) {
                refreshNumber = infoStreamConfigResponse.getData().getRefreshNumber();
            }

            // Passes the channel's own page and the current-day page from
            // InfoStreamListGetService, followed by the fixed arguments 0 and "undefined".
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(
                    mPosId,
                    channel.getId(),
                    channel.getAccessCp(),
                    channel.getSdkChannelId(),
                    channel.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, channel.getId()),
                    refreshNumber, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // The request stat uses the exception's status code, or "-1" when that code is 0,
            // along with the elapsed time. Returning null lets load() try the next source.
            String statusCode = "-1";

            if (e.getStatusCode() != 0) {
                statusCode = String.valueOf(e.getStatusCode());
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - startTime, statusCode, 0, 0, 0, 0, 0, 0, 0);
            return null;
        }

        List originData;
        if (response != null) {
            originData = response.getData();
            // Runs before the counting loop, so whatever the helper does to this list shows in
            // sumNumber and adNum.
            DataProcessHelper.addAdCardItems(originData, channel, null);
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            return null;
        }

        // Each item is cast to InfoStreamNewsBean and tagged with the channel's position ID,
        // channel ID, CP channel ID and key. For example, 10 items with 2 ads log 8 news, 2 ads
        // and status "1".
        int adNum = 0;
        int sumNumber = CommonUtils.getListSize(response.getData());
        if (!CommonUtils.isEmpty(response.getData())) {
            for (int i = 0; i < response.getData().size(); i++) {
                InfoStreamNewsBean news = (InfoStreamNewsBean) response.getData().get(i);
                news.setPositionId(channel.getPositionId());
                news.setJjChannelId(channel.getId());
                news.setCpChannelId(channel.getSdkChannelId());
                news.setCpKey(channel.getCpKey());
                if (news.isAd()) {
                    adNum++;
                }
            }
        }
        InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - startTime, "1", sumNumber - adNum, adNum, 0, 0, 0, 0, 0);

        // 复制一份列表返回
        List<IBaseNews> result = originData != null ? new ArrayList<IBaseNews>(originData) : new ArrayList<IBaseNews>();
        // When the response data is null this returns an empty list, not null, so load() keeps it
        // as a reachable but empty source.
        NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", result);
        return result;
    }

    /**
     * 获得cpu的native数据
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channel) {
        // Returning null marks the source as unavailable, so load() moves on to the next child
        // source.
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        // The SDK channel ID must parse as an int. For example, "abc" gives the default -1, and
        // the source is skipped with null.
        int cpCid = CommonUtils.parseInt(channel.getSdkChannelId(), -1);
        if (cpCid == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        long startTime = SystemClock.elapsedRealtime();
        // Ads are reordered only when the channel has both a list ad place ID and ad position IDs.
        boolean isReorder = !TextUtils.isEmpty(channel.getListADPlaceId()) && !CommonUtils.isEmpty(channel.getListADPositionIds());
        InfoStreamResult infoStreamResult = mCpuNativeDataLoader.load(mCtx, channel, channel.getId(), cpCid, channel.getCpKey(), "", 3, channel.isOnlyVideo());
        List<NewsCardItem> newsCardItems = infoStreamResult.getNewsList();
        List<IBaseNews> result = null;
        // When the loader returns no list, result stays null and the stat is logged with zero
        // counts.
        if (newsCardItems != null) {
            List<NewsCardItem> newsCardItemsAd = new ArrayList<>();
            result = new ArrayList<>();
            int cpuAdSize = 0;
            int sumNumber = CommonUtils.getListSize(newsCardItems);
            if (!CommonUtils.isEmpty(newsCardItems)) {
                for (int i = 0; i < newsCardItems.size(); i++) {
                    CpuNativeCardItem itemTmp = (CpuNativeCardItem) newsCardItems.get(i);
                    if (itemTmp.isAd()) {
                        cpuAdSize++;
                        // When reordering, ads are set aside and handed to addAdCardItems;
                        // otherwise they keep their server order. For example, [n1, ad1, n2] with
                        // reordering gives result [n1, n2] and newsCardItemsAd [ad1] before the
                        // helper runs.
                        if (isReorder) {
                            newsCardItemsAd.add(itemTmp);
                        } else {
                            result.add(itemTmp);
                        }
                    } else {
                        result.add(itemTmp);
                    }
                }
                if (isReorder) {
                    DataProcessHelper.addAdCardItems(result, channel, newsCardItemsAd);
                }
            }
            // Logs the loader's own result code, sumNumber minus cpuAdSize as news, and cpuAdSize
            // as ads.
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - startTime, infoStreamResult.getResult().getCode(), sumNumber - cpuAdSize, cpuAdSize, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - startTime, infoStreamResult.getResult().getCode(), 0, 0, 0, 0, 0, 0, 0);
        }
        return result;
    }
}
