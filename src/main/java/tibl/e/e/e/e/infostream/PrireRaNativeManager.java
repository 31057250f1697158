/*
 * Loads one batch of feed items for an ad position and reports it to a listener on the main
 * thread. load() takes the first multi-channel configured for the position, gets its list of child
 * channels, and on a worker task tries each child in turn, fetching from the CPU SDK loader or
 * from the HTTP API depending on the channel type. A null result moves on to the next child, an
 * empty list is kept while the loop continues, and the first non-empty list ends the search.
 * Results and errors are posted through a main-looper Handler and dropped once release() sets the
 * released flag. Each fetch also reports its elapsed time, result code and natural and ad counts
 * to the statistics policy.
 */
package tibl.e.e.e.e.infostream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.IBaseNews;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.module.lib.infostream.network.InfoStreamListGetService;
import tibl.sdk.core.module.lib.infostream.network.InternetManager;
import tibl.e.e.e.e.infostream.newscard.presenter.DataProcessHelper;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";
    private Context mCtx;
    /**
     * Incremented on each load() call that passes the channel checks and used only to name the
     * worker task, so it counts requests rather than tracking a page.
     */
    private int mPageIndex = 0;
    private String mPosId;
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main looper so that every listener callback posted from the worker runs on the
     * UI thread.
     */
    private Handler mHandler;
    /**
     * The only code passed to onError, used alike for no channels, no network and no content.
     */
    private static final int ERROR_CODE = 1;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Volatile so that the write in release() is seen by the posted runnables on the main thread,
     * whichever thread calls release().
     */
    private volatile boolean mReleased;

    /**
     * 信息流Native广告管理类
     *
     * @param posId 广告位Id
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // Tries to create the CPU loader now; load() tries again in case the CPU app id was not
        // yet available at construction.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * 请求Api信息流内容
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channel) {
        // Returns null on a NetException or a null response; otherwise it returns a new list built
        // from the response data, with each bean stamped with the channel's ids. Both outcomes are
        // reported with the elapsed time.
        long requestStart = SystemClock.elapsedRealtime();
        InfoStreamListResponse response;
        try {
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance()
                    .getConfigResponse();
            // Used when no config or config data is present; otherwise the configured refresh
            // number is used as is.
            int pageSize = 10;
            if (configResponse != null && configResponse.getData() != null) {
                pageSize = configResponse.getData().getRefreshNumber();
            }
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId,
                    channel.getId(), channel.getAccessCp(), channel.getSdkChannelId(),
                    channel.getPage(), InfoStreamListGetService.getCurrentDayPage(mCtx,channel.getId()),
                    pageSize, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // A status code of 0 is reported as "-1", so a failure with no status still gets its
            // own code; for example, status 404 is reported as "404".
            String errorCode = "-1";
            if (e.getStatusCode() != 0) {
                errorCode = String.valueOf(e.getStatusCode());
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel,
                    SystemClock.elapsedRealtime() - requestStart, errorCode, 0, 0,0,0,0,0,0);
            return null;
        }
        if (response != null) {
            List newsData = response.getData();
            // Called before counting, so any items it adds to the list are included in totalCount
            // and adCount.
            DataProcessHelper.addAdCardItems(newsData, channel, null);
            int totalCount = CommonUtils.getListSize(response.getData());
            int adCount = 0;
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // Each item is cast to InfoStreamNewsBean, so the API list must hold only that
                    // type.
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) response
                            .getData().get(i);
                    newsBean.setPositionId(channel.getPositionId());
                    newsBean.setJjChannelId(channel.getId());
                    newsBean.setCpChannelId(channel.getSdkChannelId());
                    newsBean.setCpKey(channel.getCpKey());
                    if (newsBean.isAd()) {
                        adCount++;
                    }
                }
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel,
                    SystemClock.elapsedRealtime() - requestStart, "1", totalCount - adCount, adCount,0,0,0,0,0);
            // A null data list becomes an empty list, which load() keeps as a fallback without
            // ending its loop.
            List<IBaseNews> list = newsData != null ? new ArrayList<>(newsData) : new ArrayList<IBaseNews>();
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", list);
            return list;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
        }
        return null;
    }

    /**
     * 请求CPU信息流sdk内容
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channel) {
        // Returns null when there is no CPU loader, when the SDK channel id is not an integer, or
        // when the loader gives no list; otherwise it returns the natural-items list.
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        // The -1 fallback turns a missing or non-numeric SDK channel id into the "no channel
        // configured" case.
        int bdCpuId = CommonUtils.parseInt(channel.getSdkChannelId(), -1);
        if (bdCpuId == -1) {
            DebugLogUtil.d(TAG, "onError " + "该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        long requestStart = SystemClock.elapsedRealtime();
        // Ads from the CPU feed are set aside only when the channel has both an ad place id and ad
        // position ids; otherwise they stay inline with the natural items.
        boolean hasAdId = !TextUtils.isEmpty(channel.getListADPlaceId()) && !CommonUtils
                .isEmpty(channel.getListADPositionIds());
        // The loader returns its result directly, so this call blocks the worker thread until
        // loading ends.
        InfoStreamResult infoStreamResult = mCpuNativeDataLoader.load(mCtx, channel,
                channel.getId(), bdCpuId, channel.getCpKey(), "", 3,
                channel.isOnlyVideo());
        List<NewsCardItem> cpuNewsList = infoStreamResult.getNewsList();
        if (cpuNewsList != null) {
            List<NewsCardItem> adCpuNewsList = new ArrayList<>();
            List naturalCpuNewsList = new ArrayList<>();
            int totalCount = CommonUtils.getListSize(cpuNewsList);
            int adCount = 0;
            if (!CommonUtils.isEmpty(cpuNewsList)) {
                for (NewsCardItem item : cpuNewsList) {
                    // Each item is assumed to be a CpuNativeCardItem; any other NewsCardItem type
                    // would throw ClassCastException.
                    CpuNativeCardItem cpuItem = (CpuNativeCardItem) item;
                    if (cpuItem.isAd()) {
                        adCount++;
                        if (hasAdId) {
                            adCpuNewsList.add(cpuItem);
                        } else {
                            naturalCpuNewsList.add(cpuItem);
                        }
                    } else {
                        naturalCpuNewsList.add(cpuItem);
                    }
                }
                if (hasAdId) {
                    // The ads set aside above go to the helper together with the natural list,
                    // which is the list this method returns; without ad ids no merge runs, because
                    // the ads are already inline.
                    DataProcessHelper.addAdCardItems(naturalCpuNewsList, channel, adCpuNewsList);
                }
            }
            // Reports the CPU result's own code rather than "1". Counts use the same split, e.g. 8
            // items with 2 ads gives 6 natural and 2 ad, even when the ads were kept inline.
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock
                    .elapsedRealtime() - requestStart, infoStreamResult.getResult().getCode(),
                    totalCount - adCount, adCount,0,0,0,0,0);
            return naturalCpuNewsList;
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            // A null list is still reported, with zero counts, so every CPU attempt appears in the
            // statistics.
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock
                            .elapsedRealtime() - requestStart, infoStreamResult.getResult().getCode(),
                    0, 0, 0,0,0,0,0);
        }
        return null;
    }

    /**
     * Creates the loader at most once; if the CPU app id is empty or the SDK is unsupported it
     * stays null and is tried again on the next call.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String bdCpuId = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuId);
            if (!TextUtils.isEmpty(bdCpuId) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuId, true);
            }
        }
    }

    private void postMessageError(@NonNull final NativeListener l, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onError(code, msg);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l,
                                   final @NonNull List<IBaseNews> list,
                                   final @Nullable String adId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(list, adId);
            }
        });
    }

    /**
     * Results from the worker arrive on the main thread, at most one per queued load, but the two
     * no-channel errors in load() are called directly on the caller's thread before any task is
     * queued.
     */
    @Keep
    public interface NativeListener {

        /**
         * 数据拉取错误回调
         *
         * @param errorCode 错误码
         * @param message   错误信息
         */
        void onError(int errorCode, String message);

        /**
         * 信息流内容加载回调
         *
         * @param list   信息流内容
         * @param adId      广告adId
         */
        void onLoaded(@NonNull List<IBaseNews> list,
                      @Nullable String adId);
    }

    /**
     * 加载信息流内容
     *
     * @param l 加载信息流内容回调
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        // Retries loader creation so that a CPU app id which became available after construction
        // is picked up.
        initCpuNativeDataLoaderIfNeeded();
        // getChannelResponse() is dereferenced without a check, so channel config must already be
        // loaded before load() is called.
        List<MultiChannel> channels = InfoStreamManager.getInstance()
                .getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(channels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError " + "该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Only the first multi-channel for the position is used; any further entries are ignored.
        final MultiChannel multiChannel = channels.get(0);
        // The returned list sets the order in which child channels are tried below.
        final List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError " + "该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        mPageIndex ++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> finalNewsList = null;
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean channel = childChannels.get(i);
                    // Checked before each child, so losing the network mid-loop ends with a
                    // no-network error even if an earlier child returned an empty list; its stat
                    // uses elapsed time 0 and code "-2".
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channel,
                                0, "-2", 0, 0,0,0,0,0,0);
                        return;
                    }
                    List<IBaseNews> contents;
                    if (channel.isBdCpuNativeChannel()) {
                        contents = getNewsFromCpu(channel);
                    } else {
                        contents = getNewsFromApi(channel);
                    }

                    // Recorded for every child attempted, whether it returned content, an empty
                    // list or null.
                    multiChannel.recordChildChannelCount(mCtx, channel);
                    // Null keeps the previous result, an empty list replaces it without stopping,
                    // and the first non-empty list ends the loop. Example: children A (null), B
                    // (empty) and C (5 items) deliver C's 5; if C also fails, B's empty list is
                    // delivered through onLoaded.
                    if (contents != null) {
                        finalNewsList = contents;
                        if (contents.size() > 0) {
                            break;
                        }
                    }
                }
                if (finalNewsList != null) {
                    // The ad place id comes from the multi-channel, not from the child channel
                    // that produced the list.
                    postMessageLoaded(l, finalNewsList, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Pending tasks are cleared and the running one is interrupted. Removing the handler
        // callbacks drops any result not yet delivered, and the released flag drops any result
        // posted later, so no listener call follows release().
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }
}
