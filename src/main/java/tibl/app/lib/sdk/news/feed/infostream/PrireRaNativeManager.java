/*
 * Loads one batch of feed items for a placement id. load reads the channel config for mPosId,
 * takes the first channel's weighted list of child sources, and on a worker tries each source in
 * order, through either the CPU native loader or the HTTP list API. The first non-empty list wins.
 * An empty list is kept as a fallback while later sources are tried, and a null result is skipped.
 * Results and errors are posted to a main-thread handler, whose runnables drop them once release
 * has set mReleased, and each request reports timing and counts to the statistics policy.
 */
package tibl.app.lib.sdk.news.feed.infostream;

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

import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.lib.module.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.sdk.core.lib.module.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.module.feed.infostream.common.thread.Worker;
import tibl.sdk.core.lib.module.feed.infostream.common.thread.WorkerPool;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.IBaseNews;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.base.core.app.infostream.network.InfoStreamListGetService;
import tibl.sdk.lib.base.core.app.infostream.network.InternetManager;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataProcessHelper;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 按广告位加载信息流内容，结果以 {@link IBaseNews} 列表返回
 */
public class PrireRaNativeManager {
    private static final String TAG = "PrireRaNativeManager";
    /**
     * The one error code this class passes to onError on every failure path.
     */
    private static final int ERROR_CODE = 1;

    private Context mCtx;
    private String mPosId;
    /**
     * Created with a size of 1; release removes its pending tasks and interrupts it.
     */
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main looper, so callbacks posted through postMessageError and postMessageLoaded
     * run on the main thread.
     */
    private Handler mHandler; // main
    /**
     * Written by release and read inside the posted runnables; volatile makes the write visible to
     * the thread running them.
     */
    private volatile boolean mReleased;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Counts loads that reach the worker and is used only in the task name; for example, the
     * second such load is named "get_news_2".
     */
    private int mPageIndex = 0;

    /**
     * 构造函数
     * @param posId 广告位
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // Loader creation is retried in every load, so a sid that becomes available after
        // construction is still picked up.
        initCpuNativeDataLoaderIfNeeded();
    }

    @Keep
    public interface NativeListener {
        /**
         * PosID receives the list ad place id of the placement's first channel, not of the child
         * source that produced the list.
         */
        void onLoaded(@NonNull List<IBaseNews> list, @Nullable String PosID);

        void onError(int error, String msg);
    }

    @Keep
    public void load(@NonNull final NativeListener listener) {
        // The two early error returns below call listener.onError directly on the caller's thread,
        // bypassing the handler and the mReleased check.
        CommonUtils.checkNull(listener, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        List<MultiChannel> multiChannels = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(multiChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError " + "该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        final MultiChannel channel = multiChannels.get(0); // 只使用该位置的第一个频道
        // This is the ordered list of child sources to try; if it is empty, nothing is requested.
        final List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError " + "该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> list = null;
                // Example trace: if source A returns null, B returns an empty list and C returns 3
                // items, C's list is delivered; if C had returned null, B's empty list would be
                // delivered through onLoaded.
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean childChannelBean = childChannels.get(i);
                    // Network is rechecked before each source, so losing it mid-loop reports an
                    // error even if an earlier source already gave an empty list.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(listener, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError " + "无网络");
                        // Reports code "-2" with zero timing and counts for the source that could
                        // not be tried.
                        InfoStreamStatisticsPolicy.smart_info_request(childChannelBean, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }
                    List<IBaseNews> newsList;
                    if (childChannelBean.isBdCpuNativeChannel()) {
                        newsList = getNewsFromCpu(childChannelBean);
                    } else {
                        newsList = getNewsFromApi(childChannelBean);
                    }
                    // Recorded for every source actually requested, whether it returned null,
                    // empty or data.
                    channel.recordChildChannelCount(mCtx, childChannelBean);
                    if (newsList == null) {
                        continue;
                    }
                    if (newsList.size() > 0) {
                        list = newsList;
                        break;
                    }
                    // 空列表也记为结果，继续尝试下一个数据源
                    list = newsList;
                }
                // list is null only when every tried source returned null.
                if (list != null) {
                    postMessageLoaded(listener, list, channel.getListADPlaceId());
                } else {
                    postMessageError(listener, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError " + "List<IBaseNews> is null");
                }
            }
        });
    }

    public void release() {
        // Set first, so runnables already posted but not yet run drop their result; nothing resets
        // it, so results of later loads are dropped too.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        // Passing null clears every pending callback and message queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        // The sdk channel id must parse as an int; -1 marks a missing or unparseable id, and the
        // source is skipped without a statistics record.
        int id = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (id == -1) {
            DebugLogUtil.d(TAG, "onError " + "该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        int count = 0;
        long start = SystemClock.elapsedRealtime();
        // Ad items go to separate processing only when both an ad place id and a non-empty ad
        // position id list are configured.
        boolean hasSetADPlace = !TextUtils.isEmpty(channelBean.getListADPlaceId()) && !CommonUtils.isEmpty(channelBean.getListADPositionIds());
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(), id, channelBean.getCpKey(), "", 3, channelBean.isOnlyVideo());
        List<NewsCardItem> newsList = result.getNewsList();
        // A null list means the CPU load failed, so the caller moves on to the next source.
        if (newsList != null) {
            List<IBaseNews> cpuNewsList = new ArrayList<>();
            List<NewsCardItem> needProcessList = new ArrayList<>();
            count = CommonUtils.getListSize(newsList);
            // Example: 10 items with 2 ads and an ad place configured keeps 8 items in order,
            // hands 2 to addAdCardItems, and reports 8 content and 2 ads.
            int adNum = 0; // 广告数量
            if (!CommonUtils.isEmpty(newsList)) {
                for (int i = 0; i < newsList.size(); ++i) {
                    // The cast requires the loader to return only CpuNativeCardItem entries.
                    CpuNativeCardItem item = (CpuNativeCardItem) newsList.get(i);
                    if (item.isAd()) {
                        ++adNum;
                        if (hasSetADPlace) {
                            needProcessList.add(item);
                        } else {
                            cpuNewsList.add(item);
                        }
                    } else {
                        cpuNewsList.add(item);
                    }
                }
                if (hasSetADPlace) {
                    DataProcessHelper.addAdCardItems(cpuNewsList, channelBean, needProcessList);
                }
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - start, result.getResult().getCode(), count - adNum, adNum, 0, 0, 0, 0, 0);
            return cpuNewsList;
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu " + "onError CPU");
            // count is still 0 on this path, so the failure is recorded with no content.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - start, result.getResult().getCode(), count, 0, 0, 0, 0, 0, 0);
            return null;
        }
    }

    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean) {
        long start = SystemClock.elapsedRealtime();
        // Falls back to 10 when the config response or its data is missing.
        int refrushNumber = 10;
        InfoStreamListResponse response;
        try {
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (configResponse != null && configResponse.getData() != null) {
                refrushNumber = configResponse.getData().getRefreshNumber();
            }
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, channelBean.getId(), channelBean.getAccessCp(),
                    channelBean.getSdkChannelId(), channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId()),
                    refrushNumber, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError " + "请求Api信息流内容，返回错误");
            String errorCode = "-1";
            // A status code of 0 keeps the generic "-1" error code.
            if (e.getStatusCode() != 0) {
                errorCode = String.valueOf(e.getStatusCode());
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - start, errorCode, 0, 0, 0, 0, 0, 0, 0);
            return null;
        }

        // A null response yields null with no statistics record, so the next source is tried.
        if (response != null) {
            List<InfoStreamNewsBean> newsList = response.getData();
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            // Ad cards are inserted before counting, so size and adNum include them.
            DataProcessHelper.addAdCardItems(newsList, channelBean, null);
            int adNum = 0;
            int size = CommonUtils.getListSize(newsList);
            if (!CommonUtils.isEmpty(newsList)) {
                for (int i = 0; i < newsList.size(); ++i) {
                    InfoStreamNewsBean newsBean = newsList.get(i);
                    // Every item, including the inserted ad cards, is stamped with this source's
                    // position, channel and key ids.
                    newsBean.setPositionId(channelBean.getPositionId());
                    newsBean.setJjChannelId(channelBean.getId());
                    newsBean.setCpChannelId(channelBean.getSdkChannelId());
                    newsBean.setCpKey(channelBean.getCpKey());
                    if (newsBean.isAd()) {
                        ++adNum;
                    }
                }
            }
            // The code is fixed at "1" for any non-null response, including an empty one.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - start, "1", size - adNum, adNum, 0, 0, 0, 0, 0);

            // Copies into a new list of the IBaseNews type; a null getData() is treated as an
            // empty list.
            List<IBaseNews> iBaseNewsList = new ArrayList<>(newsList);
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", iBaseNewsList);
            return iBaseNewsList;
        } else {
            DebugLogUtil.d(TAG, "onError " + "请求Api信息流内容，返回错误" + " response=null");
            return null;
        }
    }


    /**
     * Builds the loader at most once, and only when the sid is non-empty and the CPU SDK is
     * supported; a failed attempt leaves the field null for the next call.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String sid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + sid);
            if (!TextUtils.isEmpty(sid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, sid, true);
            }
        }
    }

    private void postMessageError(@NonNull final NativeListener listener, final int error, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable executes rather than when it is posted, so a result
                // that arrives after release is discarded.
                if (mReleased) {
                    return;
                }
                listener.onError(error, msg);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener listener, @NonNull final List<IBaseNews> list, @Nullable final String adId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same release check as postMessageError; list and adId are passed through
                // unchanged.
                if (mReleased) {
                    return;
                }
                listener.onLoaded(list, adId);
            }
        });
    }
}
