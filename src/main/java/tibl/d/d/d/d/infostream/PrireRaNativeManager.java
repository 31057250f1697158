/*
 * Loads one page of news-feed items for a position id on a background worker and delivers the
 * result to a listener on the main thread. load takes the first multi-channel configured for the
 * position and asks it for its next ordered list of child sources by weight. It then tries each
 * child in turn, either through the CPU native data loader or through the HTTP list API, and stops
 * at the first non-empty list. Each attempt reports its timing, result code and item counts to the
 * statistics policy. release sets a volatile flag that the posted callbacks check, drops queued
 * work and clears pending main-thread messages.
 */
package tibl.d.d.d.d.infostream;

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

import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.IBaseNews;
import tibl.d.d.d.d.infostream.entity.InfoStreamConfigResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamListResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.network.InfoStreamListGetService;
import tibl.d.d.d.d.infostream.network.InternetManager;
import tibl.d.d.d.d.infostream.newscard.presenter.DataProcessHelper;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";

    private static final int ERROR_CODE = 1;

    private WorkerPool mWorkerPool;
    private String mPosId;
    private Context mCtx;
    /**
     * Used only to name each worker task ("get_news_1", "get_news_2", ...); it is incremented once
     * for each load that passes the channel checks.
     */
    private int mPageIndex = 0;

    /**
     * Stays null when the app sid is empty or the CPU SDK is unsupported, and in that case
     * getNewsFromCpu returns null. load retries creation on every call.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private Handler mHandler;
    /**
     * Volatile because release writes it on the caller's thread while the runnables posted to the
     * main looper read it.
     */
    private volatile boolean mReleased;

    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {

        CommonUtils.checkNull(posId, "posId is null");

        this.mPosId = posId;
        this.mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());

        // This is a first attempt only; load calls it again, so a sid that becomes available later
        // still yields a loader.
        initCpuNativeDataLoaderIfNeeded();
    }


    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean child) {
        InfoStreamListResponse response = null;
        final long startTime = SystemClock.elapsedRealtime();
        try {
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            // Page size comes from the config's refresh number, with 10 used when the config or
            // its data is absent.
            int min = configResponse != null && configResponse.getData() != null ? configResponse.getData().getRefreshNumber() : 10;
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(
                    mPosId, child.getId(), child.getAccessCp(), child.getSdkChannelId(),
                    child.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, child.getId()), min, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");

            // A status code of 0 is reported as "-1", so the statistics always carry a non-zero
            // failure code.
            final String errorCode = e.getStatusCode() != 0 ? String.valueOf(e.getStatusCode()) : "-1";
            InfoStreamStatisticsPolicy.smart_info_request(child, SystemClock.elapsedRealtime() - startTime, errorCode, 0, 0, 0,0, 0, 0, 0);
            return null;
        }
        if (response != null) {

            // A null data list becomes an empty list, so ad insertion and the copy below still
            // work and an empty list, not null, is returned.
            final List<InfoStreamNewsBean> data = response.getData() != null ? response.getData() : new ArrayList<InfoStreamNewsBean>();

            // 添加广告
            DataProcessHelper.addAdCardItems(data, child, null);

            // The count and the loop walk response.getData(), which is the same list passed to ad
            // insertion when the response carried one. total minus cpOdd is reported as normal
            // items and cpOdd as ads; for 12 items with 2 ads, the values sent are 10 and 2 with
            // code "1".
            int total = CommonUtils.getListSize(response.getData());
            int cpOdd = 0;
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    InfoStreamNewsBean news = response.getData().get(i);
                    news.setPositionId(child.getPositionId());
                    news.setJjChannelId(child.getId()); // 频道ID
                    news.setCpChannelId(child.getSdkChannelId()); // 渠道号
                    news.setCpKey(child.getCpKey());
                    if (news.isAd()) {
                        cpOdd++;
                    }
                }
            }
            InfoStreamStatisticsPolicy.smart_info_request(child, SystemClock.elapsedRealtime() - startTime, "1",
                    total - cpOdd, cpOdd, 0, 0, 0, 0, 0);
            // 填充data内容
            List<IBaseNews> list = new ArrayList<>(data);
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", list);
            return list;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
        }
        // A null response yields null, which lets load move on to the next child source.
        return null;
    }


    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean child) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // The SDK channel id must parse as an int. A parse failure maps to -1, and so does a
        // literal "-1"; either is treated as "no channel configured".
        final int bdcpuchannelId = CommonUtils.parseInt(child.getSdkChannelId(), -1);
        if (bdcpuchannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        final long startTime = SystemClock.elapsedRealtime();
        List res = null;

        // Multi mode needs both a list ad place id and ad position ids. In that mode ads are
        // pulled out and merged back by addAdCardItems; otherwise they stay where the loader put
        // them.
        boolean isMulti = !TextUtils.isEmpty(child.getListADPlaceId()) && !CommonUtils.isEmpty(child.getListADPositionIds());

        // 通过百度SDK获取数据
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, child, child.getId(), bdcpuchannelId, child.getCpKey(), "",
                3, child.isOnlyVideo());

        List<NewsCardItem> list = result.getNewsList();
        if (list != null) {
            int total;
            int cpOdd = 0;

            List<NewsCardItem> adList = new ArrayList<>();
            res = new ArrayList<>();

            total = CommonUtils.getListSize(list);
            if (!CommonUtils.isEmpty(list)) {
                for (int i = 0, length = list.size(); i < length; i++) {
                    // The cast assumes every item from the CPU loader is a CpuNativeCardItem.
                    CpuNativeCardItem news = (CpuNativeCardItem) list.get(i);
                    if (news.isAd()) {
                        cpOdd++;
                        // 要合并广告卡片和普通卡片
                        if (isMulti) {
                            adList.add(news);
                        } else {
                            res.add(news);
                        }
                    } else {
                        res.add(news);
                    }
                }
                // 添加广告
                if (isMulti) {
                    DataProcessHelper.addAdCardItems(res, child, adList);
                }
            }
            InfoStreamStatisticsPolicy.smart_info_request(child, SystemClock.elapsedRealtime() - startTime, result.getResult().getCode(),
                    total - cpOdd, cpOdd, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            InfoStreamStatisticsPolicy.smart_info_request(child, SystemClock.elapsedRealtime() - startTime, result.getResult().getCode(),
                    0, 0, 0, 0, 0, 0, 0);
        }

        // Returns null when the loader gave no list, and an empty list when it gave an empty one.
        // load treats these two cases differently.
        return res;
    }


    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) { // 百度CPU
            String cpuSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + cpuSid);
            if (!TextUtils.isEmpty(cpuSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, cpuSid, true);
            }
        }
    }

    /**
     * Runs on the main looper and checks mReleased when it runs, not when it is posted, because
     * release can happen in between.
     */
    private void postMessageError(@NonNull final NativeListener l, final int errorCode, final String errMsg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onError(errorCode, errMsg);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l, @NonNull final List<IBaseNews> list, @Nullable final String listAdPlaceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(list, listAdPlaceId);
            }
        });
    }

    /**
     * The two missing-channel errors call the listener synchronously on the caller's thread. Every
     * other outcome is posted to the main thread from the worker.
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();

        final List<MultiChannel> channels = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);

        if (CommonUtils.isEmpty(channels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Only the first multi-channel for the position is used.
        final MultiChannel multiChannel = channels.get(0);
        final List<ChannelBean> next = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(next)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> list = null;
                for (int i = 0, size = next.size(); i < size; i++) {
                    ChannelBean child = next.get(i);
                    // Network is checked before each child. If it is lost mid-loop, the loop
                    // aborts with statistics code "-2" and an error, and the remaining children
                    // are not tried.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(child, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }
                    List<IBaseNews> result;
                    if (child.isBdCpuNativeChannel()) {
                        result = getNewsFromCpu(child);
                    } else {
                        result = getNewsFromApi(child);
                    }

                    // Recorded for every attempted child, whether or not it produced items.
                    multiChannel.recordChildChannelCount(mCtx, child);
                    // keep an earlier empty result when a later source returns null
                    if (result != null) {
                        list = result;
                        // The loop stops at the first non-empty result. For example, if A returns
                        // an empty list, B returns null and C returns 5 items, C's 5 items are
                        // delivered. If C also returned null, A's empty list would be delivered.
                        if (result.size() > 0) {
                            break;
                        }
                    }
                }
                // An empty list still goes to onLoaded. onError is posted only when every child
                // returned null.
                if (list != null) {
                    postMessageLoaded(l, list, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    public void release() {
        // The flag is set first so that runnables already taken off the queue still see it.
        // Nothing resets it, so posted callbacks from any later load are dropped.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * onLoaded is always called on the main thread. onError is called there too, except for the
     * missing-channel errors in load, which arrive on the caller's thread.
     */
    @Keep
    public interface NativeListener {
        /**
         * 请求错误
         *
         * @param errorCode 错误码
         * @param message   消息
         */
        void onError(int errorCode, String message);

        /**
         * 请求信息流卡片完成回调
         *
         * @param newsCardItemList 信息流卡片列表
         */
        void onLoaded(@NonNull List<IBaseNews> newsCardItemList, @Nullable String listAdPlaceId);
    }
}
