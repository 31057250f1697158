/*
 * Loads one page of native feed items for a position id off the main thread and reports the
 * outcome to a listener on the main thread. load() takes the first channel configured for the
 * position and asks it for a weighted list of child data sources. It then queues a worker task
 * that tries each source in turn, through the CPU SDK loader or the HTTP list API, until one
 * returns items. Outcomes from the worker are posted through a main-looper handler and dropped
 * once release() has set the released flag. Each attempted request, successful or not, is reported
 * to the statistics policy.
 */
package com.smart.system.infostream2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IBaseNews;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.network.InfoStreamListGetService;
import gg.gg.gg.lflw.gg.a.infostream.network.InternetManager;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataProcessHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * 按位置加载原生信息流内容
 */
public class PrireRaNativeManager {

    private Context mCtx;
    /**
     * Incremented on each load call that gets past the channel checks; used only to name the
     * queued worker task.
     */
    private int mPageIndex = 0;
    /**
     * Created with 1 in the constructor; release() clears its queue and interrupts it.
     */
    private WorkerPool mWorkerPool;
    private String mPosId;
    /**
     * Stays null while no app sid is configured or the CPU SDK is unsupported; CPU channels then
     * yield null results.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    //在主线程中进行回调
    private Handler mHandler;
    /**
     * Volatile so a value set by release() on any thread is seen by runnables running on the main
     * thread.
     */
    private volatile boolean mReleased;

    private static final String TAG = "PrireRaNativeManager";
    /**
     * The only code this class passes to listeners; the failure cases differ only by message.
     */
    private static final int ERROR_CODE = 1;

    /**
     * posId must be non-null; the handler is bound to the main looper, so posted listener calls
     * run on the UI thread.
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // May leave the loader null; load() repeats this step on every call, so an app sid that
        // becomes available later is picked up.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Builds the CPU loader once, only when the app sid is non-empty and CpuManager reports SDK
     * support; after that every call does nothing.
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
     * adHolderKey receives the list ad place id of the chosen parent channel, which may be null.
     */
    @Keep
    public interface NativeListener {

        void onLoaded(@NonNull List<IBaseNews> list, @Nullable String adHolderKey);

        void onError(int code, String msg);
    }

    /**
     * The two empty-channel checks run on the caller's thread and call onError directly, bypassing
     * the handler and the released check; every later outcome arrives through posted runnables.
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();

        //可能有多个频道，只取第一个
        InfoStreamChannelResponse channelResponse = InfoStreamManager.getInstance().getChannelResponse();
        List<MultiChannel> channels = channelResponse.getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(channels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        final MultiChannel channel = channels.get(0);
        //使用权重来获取分发
        final List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
        // An empty weighted selection is reported with the same code and message as a position
        // with no channel.
        if (CommonUtils.isEmpty(childChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Incremented on the caller's thread before queuing, so successive tasks get distinct
        // names such as get_news_1 and get_news_2.
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            // Runs on the worker thread and tries the child sources in the order the weighted
            // selection returned them.
            @Override
            protected void runTask() {
                List<IBaseNews> finalResult = null;
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean childChannel = childChannels.get(i);
                    // Network is checked before each source; if it drops mid-loop, the error is
                    // posted and any empty result already kept is discarded.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        // Reports the no-network case with status -2 and zero duration and counts.
                        InfoStreamStatisticsPolicy.smart_info_request(childChannel, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }

                    List<IBaseNews> result;
                    if (childChannel.isBdCpuNativeChannel()) {
                        result = getNewsFromCpu(childChannel);
                    } else {
                        result = getNewsFromApi(childChannel);
                    }

                    // Every attempted source is recorded, whether it returned items, an empty list
                    // or null.
                    channel.recordChildChannelCount(mCtx, childChannel);
                    // 保留最后一次非空结果，有内容时停止
                    if (result != null) {
                        finalResult = result;
                        if (result.size() > 0) {
                            break;
                        }
                    }
                }

                // An empty list counts as success here; only when every source returned null does
                // the listener get onError.
                if (finalResult != null) {
                    // The ad place id comes from the parent channel, not from the child source
                    // that supplied the items.
                    postMessageLoaded(l, finalResult, channel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    /**
     * The released check runs when the runnable executes on the main thread, not when it is
     * posted.
     */
    private void postMessageError(@NonNull final NativeListener l, final int code, final String errMsg ) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops runnables a worker posted after release() had already cleared the handler
                // queue.
                if (mReleased) {
                    return;
                }
                l.onError(code,errMsg);
            }
        });
    }

    /**
     * Same main-thread hand-off and released check as postMessageError, for the success path.
     */
    private void postMessageLoaded(@NonNull final NativeListener l, @NonNull final List<IBaseNews> list, @Nullable final String listADPlaceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(list, listADPlaceId);
            }
        });
    }

    /**
     * Sets the flag first so anything still reaching the main thread is ignored, then clears
     * queued tasks, interrupts the worker and empties the handler queue; nothing resets the flag,
     * so results of later loads are dropped.
     */
    public void release() {
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null on a NetException or a null response, and otherwise a list that may be empty,
     * letting load() tell a failed source from an empty page.
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channel) {
        long beginTime = SystemClock.elapsedRealtime();
        InfoStreamListResponse response = null;
        try {
            //请求条数默认10，有配置时取配置的刷新条数
            int fnCodePro = 10;
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (configResponse != null && configResponse.getData() != null) {
                fnCodePro = configResponse.getData().getRefreshNumber();
            }
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, channel.getId(), channel.getAccessCp(),
                    channel.getSdkChannelId(), channel.getPage(), InfoStreamListGetService.getCurrentDayPage(mCtx, channel.getId()), fnCodePro, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // Status defaults to -1; a non-zero status code from the exception replaces it, so 503
            // is reported as "503".
            String resultStatus = "-1";
            if (e.getStatusCode() != 0) {
                resultStatus = String.valueOf(e.getStatusCode());
            }
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - beginTime, resultStatus, 0, 0, 0, 0, 0, 0, 0);
            return null;
        }

        if (response != null) {
            List<InfoStreamNewsBean> originData = response.getData();
            DataProcessHelper.addAdCardItems(originData, channel, null);
            int newsCount = 0;
            int adCount = 0;
            // newsCount starts as the total size and ads are subtracted in the report, so 12 items
            // with 2 ads report 10 news and 2 ads.
            newsCount = CommonUtils.getListSize(response.getData());
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    InfoStreamNewsBean bean = response.getData().get(i);
                    bean.setPositionId(channel.getPositionId());
                    bean.setJjChannelId(channel.getId());
                    bean.setCpChannelId(channel.getSdkChannelId());
                    bean.setCpKey(channel.getCpKey());
                    if (bean.isAd()) {
                        //广告
                        adCount++;
                    }
                }
            }

            // Status "1" is reported whenever a response arrived, even one holding no items.
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - beginTime, "1", newsCount - adCount, adCount, 0, 0, 0, 0, 0);
            // A null data list becomes an empty list, so a non-null response always gives a
            // non-null result.
            List<IBaseNews> result = originData != null ? new ArrayList<IBaseNews>(originData) : new ArrayList<IBaseNews>();
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", result);
            return result;
        }
        DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
        return null;
    }

    /**
     * Returns null when the loader is missing, the sdk channel id is not an integer, or the loader
     * gives no list; otherwise a list that may be empty.
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channel) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        // -1 marks an unparsable id, so an id that is literally -1 is rejected the same way.
        int channelId = CommonUtils.parseInt(channel.getSdkChannelId(), -1);
        if (channelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        long beginTime = SystemClock.elapsedRealtime();
        // Ads are reordered only when the channel has both a list ad place id and ad position ids
        // configured.
        boolean reorderAdItem = !TextUtils.isEmpty(channel.getListADPlaceId()) && !CommonUtils.isEmpty(channel.getListADPositionIds());
        // Runs synchronously on the worker thread; the returned result is used below without a
        // null check.
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channel, channel.getId(), channelId, channel.getCpKey(), "", 3, channel.isOnlyVideo());
        List<NewsCardItem> list = result.getNewsList();

        if (list != null) {
            //需要重排时广告单独收集，再按配置位置插入
            List<IBaseNews> newsCardItems = null;
            List<IBaseNews> adCardItems = null;
            newsCardItems = new ArrayList<>();
            adCardItems = new ArrayList<>();
            int newsCount = 0;
            int adCount = 0;
            newsCount = CommonUtils.getListSize(list);
            if (!CommonUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // Every item is cast to CpuNativeCardItem, so any other NewsCardItem type in
                    // the list throws ClassCastException.
                    CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                    if (item.isAd()) {
                        //广告
                        adCount++;
                        // Example: items N1, A1, N2 with reordering give news [N1, N2] and ads
                        // [A1], which addAdCardItems then places by the configured positions;
                        // without reordering the order stays N1, A1, N2.
                        if (reorderAdItem) {
                            adCardItems.add(item);
                        } else {
                            newsCardItems.add(item);
                        }
                    } else {
                        newsCardItems.add(item);
                    }
                }
                if (reorderAdItem) {
                    DataProcessHelper.addAdCardItems(newsCardItems, channel, adCardItems);
                }
            }
            List<IBaseNews> result2;
            result2 = newsCardItems;
            // The status comes from the loader's own result code, unlike the fixed "1" of the API
            // path.
            InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - beginTime, result.getResult().getCode(),
                    newsCount - adCount, adCount, 0, 0, 0, 0, 0);
            return result2;
        }
        DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
        // A null list is still reported, with the loader's code and zero counts.
        InfoStreamStatisticsPolicy.smart_info_request(channel, SystemClock.elapsedRealtime() - beginTime, result.getResult().getCode(),
                0, 0, 0, 0, 0, 0, 0);
        return null;
    }
}
