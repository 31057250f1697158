/*
 * Hands out hot-list entries to callers one at a time, using the ad SDK's CPUAggregationManager.
 * getAggregationView checks the remote config switch and then calls getAggregation. getAggregation
 * serves an entry from the in-memory cache, loads a fresh page if the SDK is initialized, or
 * queues the callback until onInitComplete. Entries that are shown are reported back through
 * handleExpAggregation. A usage record holds the date, the page counter and the last 100 shown
 * content ids; it is stored as JSON in preferences and read back once by init.
 */
package gg.gg.gg.lflw.gg.infostream.aggregation;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAggregationManager;
import com.baidu.mobads.sdk.api.CPUAggregationRequest;
import com.baidu.mobads.sdk.api.IBasicCPUAggregation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.IPrireRaAggregation;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import com.news.feed.sdk.core.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DateUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度热榜管理类
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Guards init so the stored record is read only once per process; init is called only from
     * getAggregation.
     */
    private boolean mInit = false;
    /**
     * Holds an empty record until init replaces it with the stored one; load, handleExpAggregation
     * and the filters all read this same instance.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of loaded entries; each load appends to it, and only handleExpAggregation removes from
     * it. Entries that were handed out but never shown stay here, marked used, and
     * findUnExpAggregation skips them.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks that arrived before the SDK finished initializing; onInitComplete takes them all
     * at once and empties this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and the JVM's
     * class initialization makes that creation happen once.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    //百度热榜的使用记录
    private static class AggregationRecord {
        @Expose
        @SerializedName("curDate")
        String curDate;

        /**
         * Incremented before every request, so after a reset to 0 the first request asks for page
         * 1.
         */
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;

        /**
         * Kept to at most 100 ids by addHasExpContentId, with the oldest dropped first; it is not
         * cleared when the day changes.
         */
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();

        public AggregationRecord(String curDate) {
            this.curDate = curDate;
        }

        /**
         * Used by Gson and by the field initializer; curDate stays null until init sets it.
         */
        public AggregationRecord() {
        }

        @Override
        public String toString() {
            return "AggregationRecord{" +
                    "curDate='" + curDate + '\'' +
                    ", pageIndex=" + pageIndex +
                    ", hasExpContentIds=" + hasExpContentIds +
                    '}';
        }
    }

    private AggregationManager() {
    }

    /**
     * If nothing is stored, or fromJsonSafe gives null, a new record is made with today's date. On
     * a new day only pageIndex is reset and the shown-id list is kept. Example: a stored date from
     * the day before with pageIndex 7 means today's first load asks for page 1, but entries shown
     * the day before are still filtered out.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord record = GsonUtils.fromJsonSafe(json, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        mAggregationRecord = record != null ? record : new AggregationRecord(curDate);
        if (!curDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Called once per PrireRaAggregationImpl when its impression is handled. It drops the entry
     * from the cache (by identity, since BdAggregation does not override equals), remembers its id
     * and saves the record right away, so the id is still filtered after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);
        mBdAggregations.remove(aggregation);
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Copies and clears the queue before loading, so the loop walks a private list. A single load,
     * with one retry, serves every waiting callback in queue order. Each callback is given a
     * different entry, because each entry is marked used as it is handed out. Once no unused entry
     * remains, the rest get null. Example: three queued callbacks and two new entries give two
     * views and one null.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAll(mBdAggregations, list);
                    for (WaitFnRunnable fnRunnable : temp) {
                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (aggregation != null) {
                            aggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl infoAggregation = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, fnRunnable.scene);
                            fnRunnable.runnable.setArg(infoAggregation).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            fnRunnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }

    /**
     * Returns the first entry, in list order, that is neither marked used nor already shown;
     * returns null for an empty list or when every entry is excluded.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> aggregations, @NonNull List<String> expIds) {
        BdAggregation ret = null;
        if (!CommonUtils.isEmpty(aggregations)) {
            for (int i = 0; i < aggregations.size(); i++) {
                BdAggregation agg = aggregations.get(i);
                if (!agg.isUsed() && !expIds.contains(agg.getContentId())) {
                    ret = agg;
                    break;
                } else {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + agg.getContentId());
                }
            }
        }
        return ret;
    }

    /**
     * Walks from the end so that removing by index never shifts an entry not yet visited. It
     * changes the list in place and returns that same list; an empty list passes through
     * unchanged.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> aggregations, @NonNull List<String> expIds) {
        if (!CommonUtils.isEmpty(aggregations)) {
            int index = aggregations.size() - 1;
            while (index >= 0) {
                BdAggregation agg = aggregations.get(index);
                if (expIds.contains(agg.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + agg.getContentId());
                    aggregations.remove(index);
                }
                index--;
            }
        }
        return aggregations;
    }

    private boolean isSupportDevice() {
        // 仅支持 Android O (API 26) 及以上
        return Build.VERSION.SDK_INT >= 26;
    }


    /**
     * Adds the remote config switch on top of getAggregation's own checks. When rejected, the
     * callback runs at once with null, on the caller's thread.
     */
    public void getAggregationView(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> cb) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        boolean aggregationEnable = InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable();
        if (!aggregationEnable) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            cb.setArg(null).run();
            return;
        }
        getAggregation(activity, scene, cb);
    }

    /**
     * The callback gets an entry or null. It runs at once for a rejection or a cache hit, later
     * after a network load, or after SDK initialization plus a load.
     */
    public void getAggregation(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> cb) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        CpuManager mgr = CpuManager.getInstance();
        if (!mgr.isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            cb.setArg(null).run();
            return;
        }

        // Must run before the record's shown-id list is read below.
        init();
        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (aggregation != null) {
            // Marked used at hand-out rather than at impression, so a second call made before the
            // first view is shown gets a different entry.
            aggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + aggregation);
            PrireRaAggregationImpl infoAggregation = new PrireRaAggregationImpl(activity, aggregation, scene);
            cb.setArg(infoAggregation).run();
            return;
        }
        boolean isBbCpuInit = mgr.isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);
        if (isBbCpuInit) {
            // A retryCount of 1 allows at most two page requests for this call.
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    CommonUtils.addAll(mBdAggregations, list);
                    final BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        PrireRaAggregationImpl infoAggregation = new PrireRaAggregationImpl(activity, aggregation, scene);
                        cb.setArg(infoAggregation).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        cb.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The listener is added on every call that has to wait; queued callbacks are served
            // when onInitComplete fires.
            mgr.addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(cb, scene));
        }
    }

    /**
     * Keeps the scene next to the waiting callback, so the entry built later still carries it for
     * the stats events.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }


    }

    /**
     * Filters out entries whose ids were already shown. If nothing is left and retries remain, it
     * asks again; each attempt advances pageIndex. Example: with retryCount 1, if page 3 is all
     * already-shown content, page 4 is requested, and whatever page 4 yields goes to cb.
     */
    private void load(final Context context, final int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isEmpty(list) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                } else {
                    cb.setArg(list).run();
                }
            }
        });
    }

    /**
     * Makes one page request. The callback receives null when the SDK has no app sid or the
     * request fails. Otherwise it receives a list of new BdAggregation wrappers, one per SDK item,
     * which may be empty.
     */
    private void load(Context context, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        CpuManager mgr = CpuManager.getInstance();
        String bdCpuAppSid = mgr.getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + bdCpuAppSid);

        if (bdCpuAppSid == null) {
            cb.setArg(null).run();
            return;
        }
        // A new SDK manager is made for each request; the callbacks below close over this call's
        // cb.
        CPUAggregationManager mCPUAggregationManager = new CPUAggregationManager(context, bdCpuAppSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> mCPUAggregation) {
                List<BdAggregation> result = new ArrayList<>();
                if (!CommonUtils.isEmpty(mCPUAggregation)) {
                    for (int i = 0; i < mCPUAggregation.size(); i++) {
                        result.add(new BdAggregation(mCPUAggregation.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + result);
                cb.setArg(result).run();
            }

            @Override
            public void onHotContentError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError " + msg + ", errorCode:" + errorCode);
                cb.setArg(null).run();
            }

            // Leaving the landing page only logs; no callback is run.
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        // Sends the feed user id along with the request as a pass-through field.
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context)); //设置透传字段
        String subChannelId = mgr.getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Converts the stream's configured font size into the SDK's landing-page font size.
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));//设置内容详情页字体大小
        mCPUAggregationManager.setRequestParameter(builder.build());
        // Request timeout is 10 000 ms.
        mCPUAggregationManager.setRequestTimeoutMillis(10000);
        // Pre-increment: the page number is advanced before the request is sent. The record is
        // saved right after, so the counter moves on even if this request later fails.
        mCPUAggregationManager.loadAd(++mAggregationRecord.pageIndex); // 加载页码
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Keeps at most 100 ids by dropping index 0, the oldest, before appending. Example: with 100
     * ids stored, adding one removes the oldest and the size stays 100.
     */
    private void addHasExpContentId(String id) {
        if (mAggregationRecord == null) {
            return;
        }
        List<String> ls = mAggregationRecord.hasExpContentIds;
        if (ls.size() >= 100) {
            ls.remove(0);
        }
        ls.add(id);
    }

}
