/*
 * Loads one page of news items for a position id and hands them to a listener on the main thread.
 * load takes the first multi-level channel configured for the position and gets its child channels
 * by weight. On a background worker it then tries each child in order, using the CPU native loader
 * or the HTTP API depending on the channel type, and stops at the first non-empty list. Results
 * and errors are posted through a main-looper Handler, and they are dropped once release has set
 * mReleased. Each request attempt that reaches the network also reports its duration and item
 * counts to the statistics policy.
 */
package ticl.c.c.c.c.a.infostream;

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

import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.thread.Worker;
import ticl.c.c.c.c.a.infostream.common.thread.WorkerPool;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.IBaseNews;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.network.InfoStreamListGetService;
import ticl.c.c.c.c.a.infostream.network.InternetManager;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataProcessHelper;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";

    /**
     * Every onError call made by this class, synchronous or posted, passes this same code; the
     * message text is what tells the cases apart.
     */
    private static final int ERROR_CODE = 1;

    private Context mCtx;

    private String mPosId;

    private WorkerPool mWorkerPool;

    private Handler mHandler;
    /**
     * release sets this flag and every posted runnable checks it. A callback a worker still posts
     * after release therefore never reaches the listener. The field is volatile because it is
     * written on one thread and read on another.
     */
    private volatile boolean mReleased;

    /**
     * Stays null when no CPU app id is configured or the CPU SDK is unsupported. getNewsFromCpu
     * then returns null, so CPU channels count as failed attempts in load.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Incremented on each load call and used only to name the worker task.
     */
    private int mPageIndex = 0;

    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        this.mPosId = posId;
        this.mCtx = ctx;
        this.mWorkerPool = new WorkerPool(1);
        this.mHandler = new Handler(Looper.getMainLooper());
        // The loader is attempted here and again on every load, so a CPU app id that becomes
        // available later still gets a loader.
        initCpuNativeDataLoaderIfNeeded();
    }

    @Keep
    public interface NativeListener {

        /**
         * adPlaceId comes from the multi-channel's list ad place id and may be null; newsList may
         * be empty.
         */
        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String adPlaceId);

        void onError(int errorCode, String message);
    }

    @Keep
    public void load(@NonNull final NativeListener listener) {
        CommonUtils.checkNull(listener, "NativeListener is null");

        initCpuNativeDataLoaderIfNeeded();

        // 1.找到多级频道
        final List<MultiChannel> multiChannels = InfoStreamManager.getInstance()
                .getChannelResponse().getChannelsByPosId(mPosId);
        // Missing channel configuration is reported synchronously on the calling thread, not
        // through the handler. The listener can therefore run before load returns, and the
        // mReleased check does not apply to it.
        if (CommonUtils.isEmpty(multiChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Only the first multi-channel for the position is used; any others are ignored.
        final MultiChannel multiChannel = multiChannels.get(0);

        // 2.找到真正处理的二级频道
        final List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // 3.在工作线程中依次请求二级频道，直到拿到非空结果
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> result = null;

                // null from a child means it failed, and the loop moves on. A non-null empty list
                // is kept but does not stop the loop. Example: A returns null, B returns an empty
                // list, C returns two items, and the result is C's list. If C had returned null
                // instead, B's empty list would be delivered through onLoaded.
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean channel = childChannels.get(i);
                    // Connectivity is checked before every child. Losing the network mid-loop
                    // aborts the whole load with a "-2" statistic for that channel, and the
                    // remaining children are not tried.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(listener, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channel, 0, "-2", 0, 0, 0,
                                0, 0, 0, 0);
                        return;
                    }

                    List<IBaseNews> ret;
                    if (channel.isBdCpuNativeChannel()) {
                        ret = getNewsFromCpu(channel);
                    } else {
                        ret = getNewsFromApi(channel);
                    }

                    // Every attempted child is counted, whatever its outcome.
                    multiChannel.recordChildChannelCount(mCtx, channel);

                    if (ret != null) {
                        // 有一个请求成功了，不需要额外处理
                        if (ret.size() > 0) {
                            result = ret;
                            break;
                        } else {
                            result = ret;
                        }
                    }
                }

                // An error is posted only when every child returned null.
                if (result != null) {
                    postMessageLoaded(listener, result, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(listener, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // The flag is set first so that any runnable escaping the handler cleanup below still
        // exits without calling the listener.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both post helpers hop to the main looper, so every asynchronous result reaches the listener
     * on the main thread.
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

    private void postMessageLoaded(@NonNull final NativeListener listener, @NonNull final List<IBaseNews> list, @Nullable final String adPlaceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onLoaded(list, adPlaceId);
            }
        });
    }

    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channel) {
        final long startTime = SystemClock.elapsedRealtime();

        // 每次请求的条数，默认10
        int refreshCount = 10;
        // The request size defaults to 10 and is overridden only when the config response and its
        // data are both present.
        InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance()
                .getConfigResponse();
        if (configResponse != null && configResponse.getData() != null) {
            refreshCount = configResponse.getData().getRefreshNumber();
        }

        InfoStreamListResponse response;
        try {
            response = InternetManager
                    .getInstance(mCtx)
                    .getInfoStreamListData(mPosId, channel.getId(), channel.getAccessCp(), channel.getSdkChannelId(),
                            channel.getPage(), InfoStreamListGetService.getCurrentDayPage(mCtx, channel.getId()),
                            refreshCount, 0, "undefined");
        } catch (NetException exception) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            String code = "-1";
            // A status code of 0 is reported as "-1"; any other code is reported as is, for
            // example 404 becomes "404".
            if (exception.getStatusCode() != 0) {
                code = String.valueOf(exception.getStatusCode());
            }

            final long endTime = SystemClock.elapsedRealtime();
            InfoStreamStatisticsPolicy.smart_info_request(channel, endTime - startTime, code,
                    0, 0, 0, 0, 0, 0, 0);
            return null;
        }

        if (response != null) {
            List<IBaseNews> result = response.getData();
            DataProcessHelper.addAdCardItems(result, channel, null);

            // topAdSize is the size of the response list and adSize the number of ad items in it,
            // so the statistic reports topAdSize - adSize non-ad items. For example, 10 items with
            // 2 ads report 8 and 2.
            int topAdSize = CommonUtils.getListSize(response.getData());
            int adSize = 0;
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // Every item in the response data must be an InfoStreamNewsBean for this cast
                    // to succeed. Each item is tagged with the channel's ids and cp key.
                    InfoStreamNewsBean newsItem = (InfoStreamNewsBean) response.getData().get(i);
                    newsItem.setPositionId(channel.getPositionId());
                    newsItem.setJjChannelId(channel.getId());
                    newsItem.setCpChannelId(channel.getSdkChannelId());
                    newsItem.setCpKey(channel.getCpKey());

                    if (newsItem.isAd()) {
                        adSize++;
                    }
                }
            }

            final long endTime = SystemClock.elapsedRealtime();
            InfoStreamStatisticsPolicy.smart_info_request(channel, endTime - startTime, "1",
                    topAdSize - adSize, adSize, 0, 0, 0, 0, 0);

            // The caller gets its own ArrayList. Null data becomes an empty list, which load
            // treats as non-null but empty, so it goes on to the next child.
            final List<IBaseNews> finalResult = result != null ? new ArrayList<>(result) : new ArrayList<IBaseNews>();
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", finalResult);
            return finalResult;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            // A null response returns null without recording any statistic.
            return null;
        }
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channel) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // The sdk channel id must parse as an int. A missing or unparsable value falls back to -1
        // and skips this channel.
        int channelId = CommonUtils.parseInt(channel.getSdkChannelId(), -1);
        if (channelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        long startTime = SystemClock.elapsedRealtime();

        List<IBaseNews> cpuNativeList = null;
        List<IBaseNews> result = null;

        // Ads are moved to the top only when the channel has both a list ad place id and ad
        // position ids.
        boolean isAdToTop = false;
        if (!TextUtils.isEmpty(channel.getListADPlaceId()) &&
                !CommonUtils.isEmpty(channel.getListADPositionIds())) {
            isAdToTop = true;
        }

        InfoStreamResult ret = mCpuNativeDataLoader.load(mCtx, channel, channel.getId(),
                channelId, channel.getCpKey(), "", 3, channel.isOnlyVideo());

        List<NewsCardItem> newsList = ret.getNewsList();
        if (newsList != null) {
            List<NewsCardItem> cpuAdList = new ArrayList<>();
            cpuNativeList = new ArrayList<>();
            List<NewsCardItem> response = newsList;

            int topAdSize = CommonUtils.getListSize(response);
            int adSize = 0;
            if (!CommonUtils.isEmpty(response)) {
                for (int i = 0; i < response.size(); i++) {
                    // Every item must be a CpuNativeCardItem. With isAdToTop set, ads go to
                    // cpuAdList and are merged back by addAdCardItems; otherwise they stay in
                    // their original order among the other items.
                    CpuNativeCardItem ad = (CpuNativeCardItem) response.get(i);
                    if (ad.isAd()) {
                        adSize++;
                        if (isAdToTop) {
                            cpuAdList.add(ad);
                        } else {
                            cpuNativeList.add(ad);
                        }
                    } else {
                        cpuNativeList.add(ad);
                    }
                }
                if (isAdToTop) {
                    DataProcessHelper.addAdCardItems(cpuNativeList, channel, cpuAdList);
                }
            }

            long endTime = SystemClock.elapsedRealtime();
            // The statistic code comes from the loader's result, not from a fixed success value.
            InfoStreamStatisticsPolicy.smart_info_request(channel, endTime - startTime,
                    ret.getResult().getCode(),
                    topAdSize - adSize, adSize, 0, 0, 0, 0, 0);

        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");

            final long endTime = SystemClock.elapsedRealtime();
            InfoStreamStatisticsPolicy.smart_info_request(channel, endTime - startTime,
                    ret.getResult().getCode(),
                    0, 0, 0, 0, 0, 0, 0);
        }

        // A null news list from the loader leaves result null, so load counts this as a failed
        // child.
        if (cpuNativeList != null) {
            result = new ArrayList<>(cpuNativeList);
        }
        return result;
    }

    /**
     * The loader is created only when the app sid is non-empty and the CPU SDK is supported;
     * otherwise it stays null and is tried again on the next call.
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
}
