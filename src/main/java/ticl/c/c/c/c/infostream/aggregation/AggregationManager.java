/*
 * Hands out hot-topic aggregation items from the Baidu CPU SDK to callers through FnRunnable
 * callbacks, one unused item per request. getAggregationView checks the API level and a remote
 * config switch, then getAggregation checks that the SDK is present, loads the persisted record,
 * and tries the in-memory cache first. On a cache miss it loads a fresh page from the SDK, or
 * queues the caller until onInitComplete if the SDK has not finished initialising. Items are
 * marked used when handed out, and handleExpAggregation records their content ids on exposure so
 * later loads filter them out. The page index, date and exposed ids persist as JSON under the
 * preference key "aggregation_record".
 */
package ticl.c.c.c.c.infostream.aggregation;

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

import ticl.c.c.c.c.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DateUtils;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;

/**
 * 资讯流专题热搜
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Makes init read the stored record only once for the singleton; later calls keep the
     * in-memory record, even across a date change.
     */
    private boolean mInit = false;
    /**
     * Placeholder until init replaces it with the stored or a dated record; this default has a
     * null curDate.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of loaded items, including ones already marked used, until handleExpAggregation
     * removes them.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callers that arrived before the SDK finished initialising; onInitComplete drains this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private AggregationManager() {

    }

    /**
     * Keeps at most 100 ids, oldest first out: with 100 stored, index 0 is removed before the new
     * id is appended, so the size stays 100. Duplicates are not checked.
     */
    private void addHasExpContentId(String contentId) {
        AggregationRecord aggregationRecord = mAggregationRecord;
        if (aggregationRecord == null) {
            return;
        }
        List<String> hasExpContenIds = aggregationRecord.hasExpContentIds;
        if (hasExpContenIds.size() >= 100) {
            hasExpContenIds.remove(0);
        }
        hasExpContenIds.add(contentId);
    }

    /**
     * Returns the first item in list order that is neither flagged used nor among the exposed ids,
     * or null for an empty list or when every item is filtered. The list itself is not changed.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> aggregationList, @NonNull List<String> hasExpContenIds) {
        if (!CommonUtils.isListEmpty(aggregationList)) {
            for (int i = 0; i < aggregationList.size(); i++) {
                BdAggregation bdAggregation = aggregationList.get(i);
                if (!bdAggregation.isUsed() && !hasExpContenIds.contains(bdAggregation.getContentId())) {
                    return bdAggregation;
                } else {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + bdAggregation.getContentId());
                }
            }
        }
        return null;
    }

    /**
     * The Holder class is initialised on first access, so the JVM creates the instance lazily and
     * exactly once.
     */
    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Falls back to a new record dated today when nothing usable is stored. On a new day only
     * pageIndex resets, while exposed ids carry over: a record from the previous day with
     * pageIndex 7 drops to 0, so the next load asks for page 1.
     */
    private void init() {
        if (mInit) {
            return;
        }
        this.mInit = true;
        String sApiArg = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord record = GsonUtils2.fromJson(sApiArg, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        if (record == null) {
            record = new AggregationRecord(curDate);
        }
        this.mAggregationRecord = record;
        if (!curDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + this.mAggregationRecord);
    }

    private boolean isSupportDevice() {
        // Only API level 26 and above qualifies.
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the single-request load with retries. Each attempt first strips already exposed items
     * in place. If nothing is left and retries remain, it loads again, and that load moves to the
     * next page. With retryCount 1 this makes at most two requests, and the callback may still get
     * null or an empty list.
     */
    private void load(final Context context, final int retryCount, @NonNull final FnRunnable<List<BdAggregation>> arg) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        this.load(context, new FnRunnable<List<BdAggregation>>() {
            protected void call(@Nullable List<BdAggregation> result) {
                // mAggregationRecord is already initialised here, because every path into load
                // starts from getAggregation, which calls init.
                removeHasExpAggregation(result, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isListEmpty(result) && retryCount > 0) {
                    load(context, retryCount - 1, arg);
                    return;
                }

                arg.setArg(result).run();
            }
        });
    }

    /**
     * Walks backwards so that removing index i does not shift the elements still to be checked. It
     * mutates the given list and returns the same reference, or null if it got null.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> aggregationList, @NonNull List<String> hasExpContenIds) {
        if (!CommonUtils.isListEmpty(aggregationList)) {
            for (int i = aggregationList.size() - 1; i >= 0; i--) {
                BdAggregation aggregation = aggregationList.get(i);
                if (hasExpContenIds.contains(aggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + aggregation.getContentId());
                    aggregationList.remove(i);
                }
            }
        }
        return aggregationList;
    }

    /**
     * Answers with null when the device or the SDK is unsupported. Otherwise the answer comes from
     * the cache right away, from a fresh load, or later from onInitComplete.
     */
    public void getAggregation(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> arg) {
        if (!this.isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            arg.setArg(null).run();
            return;
        }
        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            arg.setArg(null).run();
            return;
        }

        init();

        // The item is flagged used right away, so a second request in the same process gets a
        // different item even before this one is exposed.
        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (aggregation != null) {
            aggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + aggregation);
            arg.setArg(new PrireRaAggregationImpl(context, aggregation, scene)).run();
            return;
        }

        boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bbCpuInit);
        if (bbCpuInit) { // 百度已初始化完毕
            // Allows one retry when the first page contains only exposed items.
            load(context, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    // New items go onto the cache, and the search runs over the whole cache, so an
                    // older unused item can come back before the new ones.
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(context, aggregation, scene);
                        arg.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        arg.setArg(null).run();
                    }
                }
            });
        } else {
            // 等待初始化完毕再加载
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // Each waiting caller keeps its own scene, so the item built later carries the right
            // scene for stats.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(arg, scene));
        }
    }

    /**
     * Adds the remote isAggregationEnable switch on top of getAggregation's checks.
     */
    public void getAggregationView(final Context context, @NonNull String scene, @NonNull final FnRunnable<IPrireRaAggregation> arg) {
        if (!this.isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            arg.setArg(null).run();
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            arg.setArg(null).run();
            return;
        }

        getAggregation(context, scene, arg);
    }

    /**
     * 标记处理过此专辑
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        // Runs on exposure. It drops the item from the cache, flags it used, records its content
        // id and saves the record, so the item stays excluded from loads after a restart too.
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * One shared load serves every waiting caller in queue order. For example, with three waiters,
     * an otherwise empty cache and two new items, the first two callers get items and the third
     * gets null.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // Works on a copy and clears the list before loading, so callers queued from now on
            // are not answered by this batch.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();

            // Uses the application context, because the waiting callers' contexts were not kept.
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    for (WaitFnRunnable r : temp) {
                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (aggregation != null) {
                            aggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl impl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, r.scene);
                            r.runnable.setArg(impl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            r.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }

    /**
     * Performs one SDK request. With no app sid the callback gets null at once. Otherwise the
     * listener wraps each SDK item in a BdAggregation and calls back with the list.
     */
    private void load(Context context, FnRunnable<List<BdAggregation>> result) {
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + bdCpuAppSid);
        if (bdCpuAppSid == null) {
            result.setArg(null).run();
            return;
        }
        final FnRunnable<List<BdAggregation>> cb = result;
        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, bdCpuAppSid, new CPUAggregationManager.CPUAggregationListener() {
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            // An error yields null rather than an empty list; the retry wrapper treats both as
            // nothing loaded.
            public void onHotContentError(String contentId, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError " + contentId + ", errorCode:" + errorCode);
                cb.setArg(null).run();
            }

            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                // When the SDK returns nothing, the callback gets an empty list.
                List<BdAggregation> aggregationList = new ArrayList();
                if (!CommonUtils.isListEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        IBasicCPUAggregation v = list.get(i);
                        aggregationList.add(new BdAggregation(v));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + aggregationList);
                cb.setArg(aggregationList).run();
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when configured.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        // The landing-page font size follows the stream's configured font size.
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        CPUAggregationRequest request = builder.build();
        cpuAggregationManager.setRequestParameter(request);
        cpuAggregationManager.setRequestTimeoutMillis(10000);
        // The page index goes up and is saved before any response arrives, so every request moves
        // to the next page even if it fails. The first load of a day asks for page 1.
        mAggregationRecord.pageIndex++;
        cpuAggregationManager.loadAd(mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(this.mAggregationRecord));
    }

    /**
     * Pairs a waiting callback with the scene it was requested for.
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
     * Persisted daily paging state plus a rolling window of exposed content ids. Gson maps it
     * through the SerializedName keys.
     */
    private static class AggregationRecord {
        @SerializedName("pageIndex")
        @Expose
        int pageIndex = 0;

        @SerializedName("hasExpContentIds")
        @Expose
        List<String> hasExpContentIds = new ArrayList<>();

        @SerializedName("curDate")
        @Expose
        String curDate;

        public AggregationRecord(String date) {
            this.curDate = date;
        }

        @Override
        public String toString() {
            return "AggregationRecord{" +
                    "curDate='" + curDate + '\'' +
                    ", pageIndex=" + pageIndex +
                    ", hasExpContentIds=" + hasExpContentIds +
                    '}';
        }

        public AggregationRecord() {

        }
    }

    /**
     * Holds the singleton for the lazy-holder idiom used by getInstance.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }
}
