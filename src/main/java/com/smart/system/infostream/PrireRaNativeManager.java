/*
 * Loads one page of news items for a position and hands the result to a listener on the main
 * thread. load reads the first channel group set up for the position and takes the ordered child
 * sources it offers. A single background worker then tries the sources one at a time, using the
 * CPU loader for CPU channels and the HTTP list API for the others, and stops at the first
 * non-empty list. Results and errors reach the listener as runnables posted to a main-looper
 * handler, and each runnable checks the volatile released flag first.
 */
package com.smart.system.infostream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Transformer;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.network.InternetManager;
import com.smart.system.infostream.newscard.presenter.DataProcessHelper;
import com.smart.system.infostream.newscard.presenter.DayPageUtils;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 信息流 Native 加载能力
 */
public class PrireRaNativeManager {
    private static final String TAG = "PrireRaNativeManager";

    private Context mCtx;
    private Handler mHandler;
    /**
     * Has one thread, so loads run one at a time in the order they were queued.
     */
    private WorkerPool mWorkerPool;
    private String mPosId;

    /**
     * Every onError call from this class passes this code; the messages are what tell the cases
     * apart.
     */
    private static final int ERROR_CODE = 1;

    /**
     * Counted only for loads that pass the channel checks, and used only to name the worker, e.g.
     * the third such load runs as "get_news_3".
     */
    private int mPageIndex = 0;

    /**
     * Stays null when there is no app sid or the SDK is unsupported; CPU channels then yield null
     * and the next source is tried.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Volatile because release may run on another thread than the main-thread runnables that read
     * it.
     */
    private volatile boolean mReleased;

    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        this.mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // May leave the loader null; load retries this every time.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Both callbacks are posted to the main thread, except the two early channel errors in load,
     * which are called directly on the caller's thread.
     */
    @Keep
    public interface NativeListener {
        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String listADPlaceId);
        void onError(int errorCode, String errorMsg);
    }

    @Keep
    public void load(@NonNull PrireRaNativeManager.NativeListener listener) {
        // A null setAd is treated like true, so ad cards are added.
        load(null, listener);
    }

    /**
     * Queued loads are dropped, pending callbacks are removed and results posted later are
     * dropped, so the listener is not called after release unless a callback is already running.
     */
    public void release() {
        // Set first so that a worker still running during release has its later posts ignored.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Keep
    public void load(Boolean setAd, @NonNull PrireRaNativeManager.NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        //获取该位置配置的频道
        List<MultiChannel> list = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(list)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Only the first channel group for the position is used; any others are ignored.
        MultiChannel channel = list.get(0);
        List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        mPageIndex++;

        // The worker reads channel, childChannels and the listener captured from this call, so a
        // later load cannot change them.
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> baseNewsList = null;
                // A null list skips the source, an empty list is kept but the next source is still
                // tried, and a non-empty list ends the loop. E.g. A gives an empty list and B
                // gives null: A's empty list is delivered through onLoaded. Only when all sources
                // give null is an error posted.
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean childChannel = childChannels.get(i);
                    List<IBaseNews> channelNewsList;
                    //如果网络不可用，异常处理，兜底
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(childChannel, 0, "-2",
                                0, 0, 0, 0, 0, 0, 0);
                        return;
                    } else if (ChannelUtils.isBdCpuNativeChannel(childChannel)) {
                        channelNewsList = getNewsFromCpu(childChannel, setAd);
                    } else {
                        //获取api
                        channelNewsList = getNewsFromApi(childChannel, setAd);
                    }

                    // Recorded for every source tried, whether or not it returned items.
                    channel.recordChildChannelCount(mCtx, childChannel);
                    if (channelNewsList != null) {
                        baseNewsList = channelNewsList;
                        //有数据就返回
                        if (channelNewsList.size() > 0) {
                            break;
                        }
                    }
                }

                if (baseNewsList != null) {
                    postMessageLoaded(l, baseNewsList, channel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean, Boolean setAd) {
        long startTime = SystemClock.elapsedRealtime();
        InfoStreamConfigResponse response = InfoStreamManager.getInstance().getConfigResponse();
        // Ten is used only when the config or its data is missing.
        int pageSize = 10;
        if (response != null && response.getData() != null) {
            pageSize = response.getData().getRefreshNumber();
        }
        Result2<InfoStreamListResponse> result2 = InternetManager.getInfoStreamListData(mPosId,
            channelBean.getId(), channelBean.getCpId(), channelBean.getSdkChannelId(), channelBean.filterSensitiveWordsEnabled(),
            channelBean.getPage(), DayPageUtils.getCurrentDayPage(mCtx, channelBean.getId()),
                pageSize, 0, "undefined", null);

        InfoStreamListResponse response2 = result2.getData();
        // A transport-level failure logs a "-1" statistic carrying the error code and returns
        // null, so the next source is tried.
        if (ErrorCodes.SUCCESS != result2.getError()) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            InfoStreamStatisticsPolicy
                    .smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime, "-1",
                            0, 0, 0, 0, 0, 0, 0, result2.getError());
            return null;
        }

        // A successful call with a missing or unsuccessful body returns null without logging a
        // request statistic.
        if (response2 == null || !response2.isSuccessful()) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            return null;
        }

        // A null data list becomes empty, so this source returns an empty, non-null list.
        List<InfoNewsApiBean> data = response2.getData() != null ? response2.getData() : new ArrayList<InfoNewsApiBean>();
        List<InfoStreamNewsBean> infoStreamNewsBeans = CommonUtils2
                .mapList(data, new Transformer<InfoNewsApiBean, InfoStreamNewsBean>() {
            @Override
            public InfoStreamNewsBean apply(InfoNewsApiBean input) {
                return InfoNewsUtils.newInfoStreamNewsBean(input, channelBean, true);
            }
        });

        if (setAd == null || setAd) {
            //功能控制是否需要广告
            List<NewsCardItem> arrayList = CommonUtils.toList(infoStreamNewsBeans);
            DataProcessHelper.addAdCardItems(arrayList, channelBean, null);
        }
        // Items that count as ads are split out for the statistic, e.g. 10 items with 2 ads report
        // 8 and 2.
        int bdCpuCount = 0;
        int listCount = CommonUtils.getListSize(infoStreamNewsBeans);

        if (!CommonUtils.isEmpty(infoStreamNewsBeans)) {
            for (int i = 0; i < infoStreamNewsBeans.size(); i++) {
                if (InfoNewsUtils.isAdNews(infoStreamNewsBeans.get(i))) {
                    bdCpuCount++;
                }
            }
        }
        InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime, "1",
                listCount - bdCpuCount, bdCpuCount, 0, 0, 0, 0, 0, ErrorCodes.SUCCESS);
        // Copied into a new list so the result can be returned as IBaseNews.
        List<IBaseNews> list = new ArrayList<>(infoStreamNewsBeans);
        NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", list);
        return list;
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean, Boolean setAd) {
        // Without a loader this source gives null and the caller moves on.
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // The SDK channel id must parse as an int; -1 marks a missing or unparseable id.
        int cpuChannelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (cpuChannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        long startTime = SystemClock.elapsedRealtime();
        // Ad places are used only when both a place id and a non-empty position id list are set.
        boolean hasBdAppAd = !TextUtils.isEmpty(channelBean.getListADPlaceId()) && !CommonUtils.isEmpty(channelBean.getListADPositionIds()) ;
        InfoStreamResult infoStreamResult = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(),
                cpuChannelId, channelBean.getCpKey(), "", 3,
                channelBean.isOnlyVideo(), setAd);
        List<NewsCardItem> result = infoStreamResult.getNewsList();
        List<NewsCardItem> returnResult = null;
        if (result != null) {
            // When hasBdAppAd, ad items are taken out and handed to addAdCardItems; otherwise they
            // stay in place. E.g. 5 items with one ad, hasBdAppAd true and setAd false: 4 items
            // are returned and the ad is left out.
            List<NewsCardItem> listWithAppAd = new ArrayList<>();
            returnResult = new ArrayList<>();
            int listCount = CommonUtils.getListSize(result);
            int bdCpuCount = 0;
            if (!CommonUtils.isEmpty(result)) {
                for (int i = 0; i < result.size(); i++) {
                    NewsCardItem item = result.get(i);
                    if (InfoNewsUtils.isAdNews(item)) {
                        bdCpuCount++;
                        if (hasBdAppAd) {
                            listWithAppAd.add(item);
                        } else {
                            returnResult.add(item);
                        }
                    } else {
                        returnResult.add(item);
                    }
                }

                if (hasBdAppAd) {
                    if (setAd == null || setAd) {
                        DataProcessHelper.addAdCardItems(returnResult, channelBean, listWithAppAd);
                    }
                }
            }
            // The loader's own result code is logged here, with non-ad and ad counts taken from
            // the raw list.
            InfoStreamStatisticsPolicy
                    .smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime, infoStreamResult.getResult().getCode(),
                            listCount - bdCpuCount, bdCpuCount, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            // With no list at all, the statistic carries only the result code and zero counts, and
            // null is returned.
            InfoStreamStatisticsPolicy
                    .smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime, infoStreamResult.getResult().getCode(),
                            0, 0, 0, 0, 0, 0, 0);
        }

        // This is null only when there is no CPU result list. An empty result gives an empty,
        // non-null list. Ad place items (NewsCardItem) travel in it as in getNewsFromApi.
        return (List<IBaseNews>) (List) returnResult;
    }

    /**
     * Creates the loader only when an app sid is present and the SDK is supported; otherwise it
     * stays null until a later call succeeds.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid,
                        true);
            }
        }
    }

    private void postMessageError(@NonNull PrireRaNativeManager.NativeListener listener, int code, String message) {
        // The check runs on the main thread at delivery time, so a release that happens after
        // posting still suppresses the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onError(code, message);
            }
        });
    }

    private void postMessageLoaded(@NonNull PrireRaNativeManager.NativeListener listener, @NonNull List<IBaseNews> newsList,
        @Nullable String listADPlaceId) {
        // Delivers the list on the main thread, where an empty list is a normal, non-error result.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onLoaded(newsList, listADPlaceId);
            }
        });
    }
}
