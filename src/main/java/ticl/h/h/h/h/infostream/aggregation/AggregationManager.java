/*
 * Supplies hot-topic aggregation items from the CPUAggregationManager SDK to callers one at a
 * time. Each item reaches the caller's FnRunnable wrapped in a PrireRaAggregationImpl, or null
 * when none is available. A request first reuses a cached item that is neither marked used nor in
 * the exposed-ID list. Otherwise it fetches a page from the SDK, or queues the request until
 * CpuManager reports that the SDK has initialized. A persisted AggregationRecord holds the page
 * counter, reset daily, and up to 100 exposed content IDs, so items already shown stay filtered
 * out across restarts.
 */
package ticl.h.h.h.h.infostream.aggregation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUAggregationManager;
import com.baidu.mobads.sdk.api.CPUAggregationRequest;
import com.baidu.mobads.sdk.api.IBasicCPUAggregation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.DateUtils;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

/**
 * Process-wide singleton; it implements CpuListener so that onInitComplete can serve the requests
 * queued while the SDK was still initializing.
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Set before the stored record is read, so init reads preferences at most once per process,
     * even if the read yields nothing.
     */
    private boolean mInit = false;
    private static final String PREFERENCES_KEY_AGGREGATION_RECORD = "aggregation_record";
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of fetched aggregations. Items handed out stay here, marked used, until
     * handleExpAggregation removes them.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Requests that arrived before SDK initialization; onInitComplete copies and clears this list
     * before serving it.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private static class AggregationRecord {
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();
        @Expose
        @SerializedName("curDate")
        String curDate; // 获取热榜数据的日期

        public AggregationRecord(String curDate) {
            this.curDate = curDate;
        }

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

    private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) return;

        List<String> hasExpContentIds = mAggregationRecord.hasExpContentIds;
        // Drops the oldest ID first: with 100 IDs stored, adding one removes index 0 and the size
        // stays 100. IDs are not checked for duplicates.
        if (hasExpContentIds.size() >= 100)
            hasExpContentIds.remove(0);

        hasExpContentIds.add(contentId);
    }

    private static class WaitFnRunnable {
        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }

        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Only API level 26 and above counts as supported; on other devices every request completes
     * with null.
     */
    private boolean isSupportDevice() {
        boolean b = Build.VERSION.SDK_INT >= 26;
        return b;
    }

    private AggregationManager() {
    }

    private void init() {
        if (mInit) return;

        mInit = true;
        String value = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).
                getStringPreferences(
                        PREFERENCES_KEY_AGGREGATION_RECORD, null);
        AggregationRecord record = JsonUtils.fromJsonLegacy(value, AggregationRecord.class);
        String currentDate = DateUtils.currentDate();
        // When no stored record comes back, a fresh one dated today is used, so the date check
        // below changes nothing.
        if (null == record) {
            record = new AggregationRecord(currentDate);
        }
        mAggregationRecord = record;
        // On a new day only the page counter restarts at 0. The exposed-ID list is kept, so items
        // seen earlier stay filtered.
        if (!currentDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = currentDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }


    /**
     * 先看配置开关，再调用 getAggregation
     */
    public void getAggregationView(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        // Only this entry point checks the remote config switch; calling getAggregation directly
        // bypasses it.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(activity, scene, runnable);
    }

    /**
     * The callback runs exactly once per call: immediately on a cache hit or an unsupported
     * device, later after a load, or from onInitComplete if the request was queued.
     */
    public void getAggregation(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            runnable.setArg(null).run();
            return;
        }

        init();
        // The cache is searched first, so a fetched page can serve several callers before another
        // SDK request is made.
        BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (null != ret) {
            // Marked used so the next call skips it even before its impression adds the ID to the
            // exposed list.
            ret.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + ret);
            runnable.setArg(new PrireRaAggregationImpl(activity, ret, scene)).run();
            return;
        }

        boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bbCpuInit);
        // Without an initialized SDK the request is parked, and onInitComplete loads for it later.
        if (!bbCpuInit) {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
            return;
        }
        // A retry count of 1 allows up to two SDK requests when the first page holds only exposed
        // items.
        load(activity, 1, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@NonNull List<BdAggregation> arg) {
                // New items are appended to the cache, and the whole cache is searched, so an
                // older unused item is returned before the new ones.
                CommonUtils2.addAllIfNotNull(mBdAggregations, arg);
                BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                if (null != ret) {
                    ret.setUsed(true);
                    DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + arg);
                    PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, ret, scene);

                    runnable.setArg(impl).run();
                    return;
                }

                DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                runnable.setArg(null).run();
            }
        });
    }

    /**
     * 优先获取热榜
     */
    private void load(Context activity, int retryCount, @NonNull FnRunnable<List<BdAggregation>> runnable) {
        // 现加载
        // 是为了解决一次加载到的数据都被曝光过了
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        // Each attempt requests the next page, because the inner load increments pageIndex.
        load(activity, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(List<BdAggregation> arg) {
                removeHasExpAggregation(arg, mAggregationRecord.hasExpContentIds);
                // Example: with retryCount 1, if page 5 is entirely exposed, the filtered list is
                // empty and page 6 is requested with retryCount 0. Page 6's result is passed on
                // even if it is empty.
                if (retryCount > 0 && CommonUtils2.isEmptyList(arg)) {
                    int realCount = retryCount - 1;
                    AggregationManager.this.load(activity, realCount, runnable);
                } else {
                    runnable.setArg(arg).run();
                }
            }
        });
    }

    /**
     * 移除 已使用过(已曝光的)热榜
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> arg, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils2.isEmptyList(arg)) {
            // Iterates backwards so that removing index i does not shift elements that have not
            // been checked yet; the list is changed in place.
            for (int i = arg.size() - 1; i >= 0; --i) {
                BdAggregation aggregation = arg.get(i);
                if (hasExpContentIds.contains(aggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + aggregation.getContentId());
                    arg.remove(i);
                }
            }
        }
        return arg;
    }

    /**
     * 找到未曝光的专题
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> aggregations, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils2.isEmptyList(aggregations)) {
            for (int i = 0; i < aggregations.size(); ++i) {
                BdAggregation aggregation = aggregations.get(i);
                // An item is skipped if it was handed out already or its ID was recorded as
                // exposed; the first remaining item in list order wins.
                if (aggregation.isUsed() || hasExpContentIds.contains(aggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + aggregation.getContentId());
                    continue;
                }
                return aggregation;
            }
        }
        return null;
    }


    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // 去百度去加载
            ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();

            // The waiters' own contexts are not kept, so their views are built with the
            // application context.
            Context applicationContext = PrireRaStream.getAppCtx();
            load(applicationContext, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> arg) {
                    CommonUtils2.addAllIfNotNull(mBdAggregations, arg);
                    // Waiters are served in queue order, each taking the next unused item. For
                    // example, with 3 waiters and 2 new items, the third gets null.
                    for (WaitFnRunnable runnable : temp) {
                        BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (null != ret) {
                            // Marking the item used makes the next iteration's search pick a
                            // different one.
                            ret.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + arg);
                            PrireRaAggregationImpl impl = new PrireRaAggregationImpl(applicationContext, ret, runnable.scene);
                            runnable.runnable.setArg(impl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            runnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }

    /**
     * 去百度去加载
     */
    private void load(Context activity, FnRunnable<List<BdAggregation>> callback) {
        final FnRunnable<List<BdAggregation>> cb = callback;
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();

        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + bdCpuAppSid);
        // Without an app SID no SDK request is made, and the callback gets null at once.
        if (bdCpuAppSid == null) {
            callback.setArg(null).run();
            return;
        }

        CPUAggregationManager manager = new CPUAggregationManager(activity, bdCpuAppSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                // A success with no items yields an empty list, not null; only the error path
                // passes null.
                List<BdAggregation> bdAggregations = new ArrayList<>();
                if (!CommonUtils2.isEmptyList(list)) {
                    for (int i = 0; i < list.size(); ++i) {
                        bdAggregations.add(new BdAggregation(list.get(i)));
                    }
                }

                DebugLogUtil.d(TAG, "onHotContentLoaded: " + bdAggregations);

                cb.setArg(bdAggregations).run();
            }

            @Override
            public void onHotContentError(String s, int i) {
                DebugLogUtil.d(TAG, "onHotContentError " + s + ", errorCode:" + i);

                cb.setArg(null).run();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(activity));
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        // 设置详情页字体大小
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        CPUAggregationRequest request = builder.build();
        manager.setRequestParameter(request);
        manager.setRequestTimeoutMillis(10000); // 请求超时设置单位为毫秒
        // Pre-increment: with pageIndex 0 this requests page 1 and leaves 1 in the record.
        manager.loadAd(++mAggregationRecord.pageIndex);

        // Saved right after the request is issued, before any response, so the advanced page is
        // kept even if the request fails.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(PREFERENCES_KEY_AGGREGATION_RECORD, JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    /**
     * Called on first impression. It drops the item from the cache and records its ID, so neither
     * the cache nor later fetched pages return it again.
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(PREFERENCES_KEY_AGGREGATION_RECORD, JsonUtils.toJson(mAggregationRecord));
    }
}
