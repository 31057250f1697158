/*
 * Hands out hot-topic aggregation items from the Baidu CPU SDK, each wrapped in a
 * PrireRaAggregationImpl, through FnRunnable callbacks. A request is first served from an
 * in-memory cache, skipping items already handed out or already exposed. If the cache has nothing,
 * a new page is loaded, with one retry when the page is empty. If the SDK is not initialized yet,
 * the callback is queued and the manager registers as a CpuListener, so that onInitComplete can
 * load once and answer every queued caller. A record stored in preferences under
 * "aggregation_record" holds the current date, a page counter that resets on a new day, and up to
 * 100 exposed content ids. It is rewritten after each load request and after each exposure
 * reported through handleExpAggregation.
 */
package tibl.e.e.e.e.infostream.aggregation;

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

import tibl.e.e.e.e.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.DateUtils;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;

/**
 * 聚合专题管理
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Guards init so the stored record is read only once per process; the new-day reset in init
     * therefore also runs only once per process.
     */
    private boolean mInit = false;
    /**
     * Starts as an empty record and is replaced in init by the stored copy, which keeps the day,
     * the page counter and the exposed ids.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Items loaded but not yet shown. Exposure removes an item from this list; items handed out
     * but never shown stay here with the used flag set, so lookups skip them.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList();
    /**
     * Callers that arrived before the SDK finished initializing; onInitComplete drains this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * Holder idiom: the singleton is created on the first getInstance call, when the JVM
     * initializes this nested class.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    private AggregationManager() {
    }

    /**
     * Reads the stored JSON record, or starts a record for today if none comes back. On a new day
     * it keeps the exposed ids but resets the page counter. For example, a stored {curDate: an
     * earlier day, pageIndex: 5} becomes pageIndex 0, so the next load asks for page 1.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord aggregationRecord = JsonUtils.fromJsonLegacy(json, AggregationRecord.class);
        String currentDate = DateUtils.currentDate();
        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(currentDate);
        }
        mAggregationRecord = aggregationRecord;
        if (!currentDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = currentDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Adds the remote config switch on top of the checks in getAggregation; a rejected request is
     * answered with null rather than leaving the callback unanswered.
     */
    public void getAggregationView(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> fnRunnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            fnRunnable.setArg(null).run();
        } else if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            fnRunnable.setArg(null).run();
        } else {
            getAggregation(context, scene, fnRunnable);
        }
    }

    /**
     * Checks run in this order: device level, SDK presence, cache lookup, live load, and finally
     * queueing until the SDK is initialized.
     */
    public void getAggregation(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> fnRunnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            fnRunnable.setArg(null).run();
        } else if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            fnRunnable.setArg(null).run();
        } else {
            // The record must be loaded before hasExpContentIds is read below.
            init();
            BdAggregation findUnExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
            if (findUnExpAggregation != null) {
                // Marking the item used stops a second request, made before this one is shown,
                // from receiving the same item.
                findUnExpAggregation.setUsed(true);
                DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + findUnExpAggregation);
                PrireRaAggregationImpl prireRaAggregationImpl = new PrireRaAggregationImpl(context, findUnExpAggregation, scene);
                fnRunnable.setArg(prireRaAggregationImpl).run();
                return;
            }
            boolean isBbCpuInit = CpuManager.getInstance().isBbCpuInit();
            DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);
            if (isBbCpuInit) {
                // A retry count of 1 allows up to two page requests when the first page yields
                // nothing usable.
                load(context, 1, new FnRunnable<List<BdAggregation>>() {
                    @Override
                    protected void call(@NonNull List<BdAggregation> list) {
                        // On a request error the load path delivers null here instead of a list.
                        CommonUtils2.addAllIfNotNull(mBdAggregations, list);
                        // Searches the whole cache, not just the new page, so an older unused item
                        // can still be picked.
                        BdAggregation findUnExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (findUnExpAggregation != null) {
                            findUnExpAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                            PrireRaAggregationImpl prireRaAggregationImpl = new PrireRaAggregationImpl(context, findUnExpAggregation, scene);
                            fnRunnable.setArg((IPrireRaAggregation) prireRaAggregationImpl).run();
                            return;
                        }
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        fnRunnable.setArg(null).run();
                    }
                });
                return;
            }
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            CpuManager.getInstance().addCpuListener(this);
            // The scene is kept with the callback so the wrapper built later reports under the
            // right scene.
            mWaitFnRunnableList.add(new WaitFnRunnable(fnRunnable, scene));
        }
    }

    /**
     * Removes already exposed ids from the result. If the result is empty and retries remain, it
     * requests the next page, since each request advances pageIndex. For example, with retryCount
     * 1, a first page whose items were all exposed leads to load(..., 0), and whatever that next
     * page holds, even nothing, is delivered.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> fnRunnable) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils2.isEmptyList(list) && retryCount > 0) {
                    AggregationManager.this.load(context, retryCount - 1, fnRunnable);
                } else {
                    fnRunnable.setArg(list).run();
                }
            }
        });
    }

    /**
     * Issues one page request. A null app sid answers null at once without advancing the page.
     * Otherwise the request carries the user id, an optional sub-channel and the font size. The
     * page counter is incremented and saved before the result arrives, so the next request, even
     * after a restart on the same day, asks for the following page. For example, pageIndex 0
     * becomes page 1.
     */
    private void load(final Context context, final FnRunnable<List<BdAggregation>> fnRunnable) {
        String cpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + cpuAppSid);
        if (cpuAppSid == null) {
            fnRunnable.setArg(null).run();
            return;
        }
        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, cpuAppSid, new CPUAggregationManager.CPUAggregationListener() {
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            public void onHotContentError(String message, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError " + message + ", errorCode:" + errorCode);
                // Delivers null so the retry wrapper can try the next page.
                fnRunnable.setArg(null).run();
            }

            // Wraps each SDK item in a BdAggregation; a null or empty SDK list is delivered as an
            // empty list, not null.
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                ArrayList<BdAggregation> aggregations = new ArrayList<>();
                if (!CommonUtils2.isEmptyList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        aggregations.add(new BdAggregation(list.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + aggregations);
                fnRunnable.setArg(aggregations).run();
            }
        });
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        cpuAggregationManager.setRequestParameter(builder.build());
        // 10000 ms, that is 10 seconds, before the request gives up.
        cpuAggregationManager.setRequestTimeoutMillis(10000);
        AggregationRecord aggregationRecord = mAggregationRecord;
        aggregationRecord.pageIndex++;
        cpuAggregationManager.loadAd(aggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Requires API level 26 or higher.
     */
    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Keeps at most 100 ids by dropping the oldest first: with 100 stored, adding one removes
     * index 0, so the size stays 100. Duplicates are not checked.
     */
    private void addHasExpContentId(String contentId) {
        AggregationRecord aggregationRecord = mAggregationRecord;
        if (aggregationRecord == null) {
            return;
        }
        List<String> list = aggregationRecord.hasExpContentIds;
        if (list.size() >= 100) {
            list.remove(0);
        }
        list.add(contentId);
    }

    /**
     * Called once an item is actually shown. It drops the item from the cache, marks it used,
     * records its id and saves the record, so the item is not offered again, even after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Copies and clears the queue before loading, so each waiting caller is answered once. A
     * single load serves all of them in queue order. For example, with three callers waiting, an
     * empty cache and two new items, the first two get items and the third gets null.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            final ArrayList<WaitFnRunnable> pendingList = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            // The application context is used because the callers' own contexts were not kept.
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils2.addAllIfNotNull(mBdAggregations, list);
                    for (WaitFnRunnable waitFnRunnable : pendingList) {
                        BdAggregation bdAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (bdAggregation != null) {
                            bdAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl prireRaAggregationImpl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), bdAggregation, waitFnRunnable.scene);
                            waitFnRunnable.runnable.setArg(prireRaAggregationImpl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            waitFnRunnable.runnable.setArg(null).run();
                        }
                    }
                    pendingList.clear();
                }
            });
        }
    }

    /**
     * Returns the first item in list order that is neither used nor among the exposed ids, or null
     * if none qualifies.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> list, @NonNull List<String> expContentIds) {
        if (!CommonUtils2.isEmptyList(list)) {
            for (int i = 0; i < list.size(); i++) {
                BdAggregation bdAggregation = list.get(i);
                if (!bdAggregation.isUsed() && !expContentIds.contains(bdAggregation.getContentId())) {
                    return bdAggregation;
                }
                DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + bdAggregation.getContentId());
            }
        }
        return null;
    }

    /**
     * Removes exposed items in place, walking from the end so a removal never shifts an index
     * still to be visited; returns the same list.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list, @NonNull List<String> expContentIds) {
        if (!CommonUtils2.isEmptyList(list)) {
            for (int size = list.size() - 1; size >= 0; size--) {
                BdAggregation bdAggregation = list.get(size);
                if (expContentIds.contains(bdAggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + bdAggregation.getContentId());
                    list.remove(size);
                }
            }
        }
        return list;
    }

    private static class AggregationRecord {
        @Expose
        @SerializedName("curDate")
        String curDate;
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList();
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;

        public AggregationRecord() {
        }

        public AggregationRecord(String curDate) {
            this.curDate = curDate;
        }

        @Override
        public String toString() {
            return "AggregationRecord{curDate='" + curDate + '\'' + ", pageIndex=" + pageIndex + ", hasExpContentIds=" + hasExpContentIds + '}';
        }
    }

    /**
     * Pairs a queued callback with its scene until onInitComplete can answer it.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> fnRunnable, String scene) {
            runnable = fnRunnable;
            this.scene = scene;
        }
    }
}
