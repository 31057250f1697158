/*
 * Hands out hot-topic aggregation items one at a time and never returns an item whose content id
 * has already been shown. A request first checks the API level and whether the SDK is present. It
 * then looks in the in-memory pool mBdAggregations and, if nothing is free there, loads a page
 * through CPUAggregationManager, retrying once when the page comes back empty. If the SDK is not
 * initialised yet, the callback is queued until onInitComplete serves every waiter from one shared
 * load. Shown ids, the page counter and the current date live in an AggregationRecord, which init
 * reads lazily and which is saved to preferences after each load request and each impression.
 */
package tibl.e.e.e.e.a.infostream.aggregation;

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

import tibl.e.e.e.e.a.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DateUtils;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;

/**
 * 百度专题热榜 管理器
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Makes init read the stored record only once for the singleton's lifetime.
     */
    private boolean mInit = false;
    /**
     * An empty placeholder until init swaps in the stored record or a fresh one for today.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Pool of loaded items; items handed out stay here, flagged as used, and leave only when
     * handleExpAggregation reports an impression.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks waiting for SDK init, each paired with its scene; onInitComplete copies and clears
     * this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private AggregationManager() {
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the singleton is
     * created lazily and only once.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Called once an item has actually been shown: it leaves the pool, and its id is saved so it
     * stays excluded after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);
        mBdAggregations.remove(aggregation);
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Keeps at most 100 shown ids, dropping the oldest first; e.g. with 100 ids stored, adding one
     * removes index 0, so the size stays 100. Ids are not checked for duplicates.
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
     * Requires API level 26 or higher.
     */
    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // 获取百度专题热榜
    public void getAggregation(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> cb) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }

        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            cb.setArg(null).run();
            return;
        }

        // Must run before mAggregationRecord is read, so that the stored shown ids and the
        // day-based page reset take effect.
        init();

        // Cache path. The item is flagged as used at once, so a second request made before the
        // impression gets a different item.
        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (aggregation != null) {
            aggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + aggregation);
            cb.setArg(new PrireRaAggregationImpl(activity, aggregation, scene)).run();
            return;
        }

        boolean isBbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);
        // With retryCount 1, at most two page requests are made before the callback is answered.
        if (isBbCpuInit) {
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    // New items are appended and the search covers the whole pool, so an older
                    // unused item can be picked before the new ones.
                    CommonUtils2.addAllIfNotNull(mBdAggregations, list);
                    BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, aggregation, scene);
                        cb.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        cb.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // No load happens on this path; the callback is answered only when onInitComplete
            // fires.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(cb, scene));
        }

    }

    /**
     * Keeps the scene alongside the waiting callback because PrireRaAggregationImpl needs it for
     * its stats events.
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
     * 获取百度专题热榜View
     */
    public void getAggregationView(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        // Adds the remote config switch in front of getAggregation, which does not check that
        // switch itself.
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(context, scene, runnable);
    }

    /**
     * On a new day, decided by comparing DateUtils.currentDate strings, pageIndex goes back to 0
     * while shown ids are kept. For example, a stored curDate from a previous day gives pageIndex
     * 0, so the next load asks for page 1.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord record = JsonUtils.fromJsonLegacy(json, AggregationRecord.class);
        String currentDate = DateUtils.currentDate();
        // Covers both a missing preference and JSON that yields no record.
        if (record == null) {
            record = new AggregationRecord(currentDate);
        }
        mAggregationRecord = record;
        if (!currentDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = currentDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }


    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        // The list is copied and cleared before loading, so each queued callback is answered only
        // by this load.
        if (!mWaitFnRunnableList.isEmpty()) {
            ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils2.addAllIfNotNull(mBdAggregations, list);
                    // All waiters share one page, and each takes the next free item because
                    // setUsed flags it. For example, three waiters and two fresh items: the first
                    // two get items and the third gets null.
                    for (WaitFnRunnable runnable : temp) {
                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (aggregation != null) {
                            aggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl impl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, runnable.scene);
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
     * Each attempt goes through the single-request load, which advances pageIndex, so a retry asks
     * for the next page. A null list from an error counts as empty and is retried too. Example
     * with retryCount 1: page 3 is empty after filtering, so page 4 is requested and whatever it
     * yields is passed on.
     */
    private void load(Context context, int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                // Filters the list in place before the emptiness check, so a page made up only of
                // already-shown items triggers a retry.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils2.isEmptyList(list) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                } else {
                    cb.setArg(list).run();
                }
            }
        });
    }

    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils2.isEmptyList(list)) {
            // Walks backwards so that removing index i does not shift entries that are still to be
            // checked.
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
        if (!CommonUtils2.isEmptyList(list)) {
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

    private void load(Context context, final FnRunnable<List<BdAggregation>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        // Without an app sid, the callback gets null and neither a request is made nor the page
        // counter advanced.
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }

        CPUAggregationManager cpuNativeAd = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            @Override
            public void onHotContentError(String s, int i) {
                DebugLogUtil.d(TAG, "onHotContentError " + s + ", errorCode:" + i);
                cb.setArg(null).run();
            }

            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                // A missing or empty SDK list becomes an empty list rather than null.
                List<BdAggregation> realList = new ArrayList<>();
                if (!CommonUtils2.isEmptyList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        BdAggregation aggregation = new BdAggregation(list.get(i));
                        realList.add(aggregation);
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + realList);
                cb.setArg(realList).run();
            }
        });
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is sent only when it is non-empty.
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        cpuNativeAd.setRequestParameter(builder.build());
        // The request times out after 10 seconds.
        cpuNativeAd.setRequestTimeoutMillis(10 * 1000);
        // The pre-increment means a stored 0 requests page 1 and stores 1. The record is saved
        // right away, so page progress survives a restart even if the request fails.
        cpuNativeAd.loadAd(++mAggregationRecord.pageIndex);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    private static class AggregationRecord {
        /**
         * page索引
         */
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;
        /**
         * 已经曝光的内容Ids
         */
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();

        @Expose
        @SerializedName("curDate")
        String curDate;

        /**
         * Used by init when no stored record exists; the no-argument constructor serves JSON
         * parsing.
         */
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
