/*
 * Hands out hot-topic aggregation items to callers through callbacks. It serves an unshown item
 * from an in-memory cache first, and loads the next page from the SDK when the cache has none. A
 * record saved as JSON in preferences holds the page counter, which resets on a new day, and the
 * IDs of the last 100 shown items; both cache lookups and fresh loads skip those IDs. Requests
 * made before the SDK has initialised are queued, then answered together in onInitComplete after a
 * single load. Shown items come back through handleExpAggregation, which drops them from the cache
 * and saves the record.
 */
package tibl.g.g.g.g.infostream.aggregation;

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
import com.smart.system.commonlib.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DateUtils;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;

/**
 * 专题热榜广告管理
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Set by the first init() call. init runs lazily from getAggregation, so the stored record is
     * read only when an item is first requested.
     */
    private boolean mInit = false;//是否初始化配置
    /**
     * Starts as an empty record so its lists are usable before init(); init() replaces it with the
     * stored record or a fresh one for today.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();//专题热榜拉取记录
    /**
     * Loaded items not yet shown. An item handed out stays here, marked used, until
     * handleExpAggregation removes it.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();//缓存的广告

    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * Holder idiom: the single instance is created when Holder is first loaded, on the first call
     * here.
     */
    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    private AggregationManager() {
    }

    /**
     * Keeps the scene with a queued callback so the item built after initialisation still carries
     * it.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }

    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    /**
     * The feature is offered only on API level 26 (Android O) and above; older devices get a null
     * result.
     */
    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 初始化
     */
    private void init() {
        // The body runs once per instance, so the date check below happens only at the first
        // request.
        if (mInit) {
            return;
        }
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord aggregationRecord = GsonUtils2.fromJson(json, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(curDate);
        }
        mAggregationRecord = aggregationRecord;
        // On a new date the page counter restarts at 0, so the next load asks for page 1 again.
        // Shown IDs are kept across days, so yesterday's items stay filtered.
        if (!curDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Keeps shown IDs as a first-in-first-out list of at most 100. With 100 stored, index 0 is
     * dropped before adding, so the 101st ID evicts the first. A repeated ID takes another slot.
     */
    private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) {
            return;
        }
        List<String> hasExpContentIds = mAggregationRecord.hasExpContentIds;
        if (hasExpContentIds.size() >= 100) {
            hasExpContentIds.remove(0);
        }
        hasExpContentIds.add(contentId);
    }

    /**
     * 配置开关打开时获取专题热榜
     *
     * @param scene    数据打点使用
     */
    public void getAggregationView(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        // Each rejection still runs the callback with null, so the caller gets an answer instead
        // of waiting.
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }
        // Reads the remote config without null checks, so the config response must already be
        // available.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }
        getAggregation(activity, scene, runnable);
    }

    /**
     * Resolves one item by one of three paths: an unshown cached item at once; otherwise a fresh
     * load when the SDK is initialised; otherwise the request is queued for onInitComplete. Unlike
     * getAggregationView, it ignores the config switch.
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
        // Must come before the cache lookup, which filters by the record's shown IDs.
        init();
        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (unExpAggregation != null) {
            // Marked used when handed out, so another request made before its impression doesn't
            // receive the same item.
            unExpAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + unExpAggregation);
            PrireRaAggregationImpl ret = new PrireRaAggregationImpl(activity, unExpAggregation, scene);
            runnable.setArg(ret).run();
            return;
        }
        boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bbCpuInit);
        if (bbCpuInit) {
            // With retryCount 1, if the first page filters down to nothing, one more page is
            // requested before answering null.
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (unExpAggregation != null) {
                        unExpAggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        PrireRaAggregationImpl ret = new PrireRaAggregationImpl(activity, unExpAggregation, scene);
                        runnable.setArg(ret).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        runnable.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
        }
    }

    /**
     * 处理展示
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        // Removing the item and recording its ID keeps it out of later cache lookups and loads.
        // Saving at once makes that survive a restart.
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);
        mBdAggregations.remove(aggregation);
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * 百度sdk初始化完成回调
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        // The queue is copied and cleared before loading, so requests added while this load is in
        // flight are not part of this batch.
        if (!mWaitFnRunnableList.isEmpty()) {
            ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            // One load serves the whole batch. Each waiter, in queue order, takes the next unshown
            // cached item, and once none remain the rest get null. For example, 3 waiters and 2
            // usable items give 2 items and 1 null.
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    for (WaitFnRunnable waitFnRunnable : temp) {
                        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (unExpAggregation != null) {
                            unExpAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl ret = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), unExpAggregation, waitFnRunnable.scene);
                            waitFnRunnable.runnable.setArg(ret).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            waitFnRunnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }

    /**
     * Fetches the next page and wraps each SDK item. The callback gets a list, possibly empty, on
     * success, and null on an SDK error or when no app SID is set.
     */
    private void load(Context context, FnRunnable<List<BdAggregation>> runnable) {
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();//百度联盟 cpu appId
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + bdCpuAppSid);
        if (bdCpuAppSid == null) {
            runnable.setArg(null).run();
            return;
        }
        CPUAggregationManager aggregationManager = new CPUAggregationManager(context, bdCpuAppSid,
                new CPUAggregationManager.CPUAggregationListener() {
                    @Override
                    public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                        List<BdAggregation> ret = new ArrayList<>();
                        if (!CommonUtils.isListEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                ret.add(new BdAggregation(list.get(i)));
                            }
                        }
                        DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);
                        runnable.setArg(ret).run();
                    }

                    @Override
                    public void onHotContentError(String s, int i) {
                        DebugLogUtil.d(TAG, "onHotContentError " + s + ", errorCode:" + i);
                        runnable.setArg(null).run();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp");
                    }
                });
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        // The feed font size is converted to the SDK's landing-page font scale.
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        CPUAggregationRequest request = builder.build();
        aggregationManager.setRequestParameter(request);
        // 10000 ms gives the load a 10-second limit.
        aggregationManager.setRequestTimeoutMillis(10000);
        // Pre-increment makes each load ask for the next page; the first load after a reset asks
        // for page 1. The record is saved right after issuing the request, whatever its outcome.
        aggregationManager.loadAd(++mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Drops already-shown items and retries on an empty result. With retryCount 1, an empty or
     * all-shown page triggers one load of the following page; if that is also empty, the caller
     * gets that result as is.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> runnable) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {

            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isListEmpty(list)) {
                    if (retryCount > 0) {
                        load(context, retryCount - 1, runnable);
                        return;
                    }
                }
                runnable.setArg(list).run();
            }
        });
    }

    /**
     * 移除已经展示过的
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
        // Walks backwards so removing index i doesn't shift elements not yet checked.
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                BdAggregation aggregation = list.get(i);
                if (hasExpContentIds.contains(aggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + aggregation.getContentId());
                    list.remove(i);
                }
            }
        }
        return list;
    }

    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BdAggregation aggregation = list.get(i);
                if (!aggregation.isUsed() && !hasExpContentIds.contains(aggregation.getContentId())) {
                    return aggregation;
                } else {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + aggregation.getContentId());
                }
            }
        }
        return null;
    }

    /**
     * State saved under the aggregation_record preference with Gson; the no-arg constructor serves
     * deserialisation.
     */
    private static class AggregationRecord {
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;//当前请求第几页

        /**
         * IDs of shown items, oldest first, capped at 100 by addHasExpContentId.
         */
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();//已经展示过广告

        /**
         * Compared as a string with DateUtils.currentDate() to detect a new day.
         */
        @Expose
        @SerializedName("curDate")
        String curDate;//当前日期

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
}
