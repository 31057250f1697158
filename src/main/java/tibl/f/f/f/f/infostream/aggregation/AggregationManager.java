/*
 * Hands out one hot-topic aggregation item at a time to callers, fetching pages of items through
 * CPUAggregationManager and keeping a persisted record so items already shown are not offered
 * again. getAggregationView checks the device level and the remote config switch, then hands off
 * to getAggregation. getAggregation checks that the SDK is present, restores the record once
 * through init, and then serves an item from the in-memory cache, from a fresh load, or from a
 * wait queue that onInitComplete drains once the SDK reports it is ready. Loaded items are
 * filtered against the exposed-id list, and a load is retried once when nothing new remains.
 * handleExpAggregation, called after an impression, moves an item out of the cache into the record
 * and saves it.
 */
package tibl.f.f.f.f.infostream.aggregation;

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

import tibl.f.f.f.f.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeDataLoader;
import tibl.f.f.f.f.infostream.baiducpu.CpuUtils;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.DateUtils;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;

/**
 * Reached through getInstance as one shared instance; it registers itself as a CpuListener only
 * when a request has to wait for SDK initialisation.
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Guards init so the stored record is read from preferences only once per instance, even
     * though getAggregation calls init on every request.
     */
    private boolean mInit = false;
    /**
     * Starts as an empty record so handleExpAggregation and addHasExpContentId have a target even
     * before init; init replaces it with the stored record or a new record dated today.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Items loaded but not yet exposed; an item handed out is marked used but stays here until
     * handleExpAggregation removes it.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks that arrived before the SDK finished initialising, each kept with its scene, and
     * answered in arrival order by onInitComplete.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }

    /**
     * Saved as JSON under the aggregation_record preference. pageIndex counts the page requests
     * made since the last date reset, and hasExpContentIds holds at most 100 shown content ids,
     * oldest first.
     */
    private static class AggregationRecord {
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();
        @Expose
        @SerializedName("curDate")
        String curDate;

        public AggregationRecord(String curDate) {
            this.curDate = curDate;
        }

        @Override
        public String toString() {
            return "AggregationRecord{" +
                    "curDate='" + curDate + '\'' +
                    ", pageIndex=" + pageIndex +
                    ", hasExpContentIds=" + hasExpContentIds +
                    '}';
        }

        /**
         * Leaves curDate null, so if such a record reaches init, its date check fails and
         * pageIndex restarts at 0.
         */
        public AggregationRecord() {
        }
    }


    public static AggregationManager getInstance(){
        return Holder.instance;
    }

    private static class Holder{
        private static AggregationManager instance = new AggregationManager();
    }

    private AggregationManager() {
    }

    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;

        String aggregationRecordJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences("aggregation_record", null);
        AggregationRecord aggregationRecord = JsonUtils.fromJsonLegacy(aggregationRecordJson, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        // When nothing is stored or parsing gives null, a fresh record dated today is used
        // instead.
        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(curDate);
        }
        mAggregationRecord = aggregationRecord;

        //日期过期，重置记录
        if (!curDate.equals(aggregationRecord.curDate)) {
            // On a new day only pageIndex restarts, so the first request of the day asks for page
            // 1; the exposed-id list carries over, so items shown earlier stay filtered.
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    //android 8.0以上才有专题热榜
    private boolean isSupportDevice() {
        // Returns false below API 26, which makes both public entry points answer null at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return true;
    }

    /**
     * Wraps the basic load with filtering and retry. With retryCount 1, a page whose items were
     * all shown before triggers a second request, and whatever that second page leaves after
     * filtering goes to fnRunnable, even if it is empty. Each attempt advances pageIndex.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> fnRunnable) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                // Filters the loaded list in place against the persisted exposed ids before the
                // emptiness check decides on a retry.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils2.isEmptyList(list) && retryCount > 0) {
                    load(context, retryCount - 1, fnRunnable);
                } else {
                    fnRunnable.setArg(list).run();
                }
            }
        });
    }

    /**
     * Answers fnRunnable with a wrapped item or null. The order matters: the device and SDK checks
     * come before init, then the cache is tried, then a live load runs if the SDK is initialised;
     * otherwise the request is parked until onInitComplete.
     */
    public void getAggregation(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> fnRunnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            fnRunnable.setArg(null).run();
            return;
        }
        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            fnRunnable.setArg(null).run();
            return;
        }

        init();

        BdAggregation bdAggregation = AggregationManager.findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (bdAggregation != null) {
            // Marking it used keeps the next caller from getting the same item before its
            // impression removes it from the cache.
            bdAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + bdAggregation);
            PrireRaAggregationImpl aggregation = new PrireRaAggregationImpl(context, bdAggregation, scene);
            fnRunnable.setArg(aggregation).run();
            return;
        }

        boolean isCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isCpuInit);
        if (isCpuInit) {
            // One retry is allowed, so this call makes at most two page requests.
            load(context, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> ret) {
                    // The loaded items join the cache, so items from this page that are not handed
                    // out now can serve later calls without another request.
                    CommonUtils2.addAllIfNotNull(mBdAggregations, ret);
                    BdAggregation aggregation = AggregationManager.findUnExpAggregation(mBdAggregations,
                            mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + ret);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(context, aggregation, scene);
                        fnRunnable.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + null);
                        fnRunnable.setArg(null).run();
                    }
                }
            });

        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The scene is stored with the callback because the item can only be wrapped once data
            // arrives.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new AggregationManager.WaitFnRunnable(fnRunnable, scene));
        }
    }

    /**
     * Adds the remote config switch on top of getAggregation's checks; the device check is
     * repeated inside getAggregation.
     */
    public void getAggregationView(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> fnRunnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            fnRunnable.setArg(null).run();
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            fnRunnable.setArg(null).run();
            return;
        }

        getAggregation(context, scene, fnRunnable);
    }


    /**
     * 移除已展示的专题
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        // Removing the item from the cache and recording its id keeps it out of later lookups, and
        // saving the record at once makes that hold after a restart.
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record",
                JsonUtils.toJson(mAggregationRecord));
    }

    private void addHasExpContentId(String contentId) {
        AggregationRecord record = mAggregationRecord;
        if (record == null) {
            return;
        }
        List<String> list = record.hasExpContentIds;
        // Caps the list at 100 ids by dropping the oldest: with 100 ids stored, adding one removes
        // index 0 and the size stays 100.
        if (list.size() >= 100) {
            list.remove(0);
        }
        list.add(contentId);
    }

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (mWaitFnRunnableList.isEmpty()) {
            return;
        }

        // The queue is copied and cleared before loading, so callbacks added while this load is
        // pending are not part of this batch and none is answered twice.
        final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
        mWaitFnRunnableList.clear();
        load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                CommonUtils2.addAllIfNotNull(mBdAggregations, list);
                // Each waiting callback takes the next unused item in turn, because setUsed marks
                // the one just given; with two waiters and one fresh item, the second waiter gets
                // null.
                for (WaitFnRunnable runnable : temp) {
                    BdAggregation aggregation = AggregationManager.findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, runnable.scene);
                        runnable.runnable.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "onInitComplete ret:" + null);
                        runnable.runnable.setArg(null).run();
                    }
                }
                temp.clear();
            }
        });
    }

    /**
     * Returns the first item in list order that is neither marked used nor listed as exposed, or
     * null when the list is empty or nothing matches.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils2.isEmptyList(bdAggregations)) {
            for (int i = 0; i < bdAggregations.size(); i++) {
                BdAggregation aggregation = bdAggregations.get(i);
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
     * Removes, in place, every item whose content id is in the exposed list; the loop walks
     * backwards so that removals do not shift indices still to be checked.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils2.isEmptyList(bdAggregations)) {
            for (int i = bdAggregations.size() - 1; i >= 0; i--) {
                BdAggregation aggregation = bdAggregations.get(i);
                if (hasExpContentIds.contains(aggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + aggregation.getContentId());
                    bdAggregations.remove(i);
                }
            }
        }
        return bdAggregations;
    }

    //加载百度专题热榜
    private void load(Context context, FnRunnable<List<BdAggregation>> fnRunnable) {
        // Issues one page request. fnRunnable gets null when no app sid is available or the
        // request reports an error; otherwise it gets the wrapped items, possibly as an empty
        // list.
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        if (appSid == null) {
            fnRunnable.setArg(null).run();
            return;
        }
        // The listener wraps each IBasicCPUAggregation in a BdAggregation; onExitLp only logs.
        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            public void onHotContentLoaded(List<IBasicCPUAggregation> ads) {
                List<BdAggregation> list = new ArrayList<>();
                if (!CommonUtils2.isEmptyList(ads)) {
                    for (int i = 0; i < ads.size(); i++) {
                        list.add(new BdAggregation(ads.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + list);
                fnRunnable.setArg(list).run();
            }

            public void onHotContentError(String message, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError " + message + ", errorCode:" + errorCode);
                fnRunnable.setArg(null).run();
            }

            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
                //触发外链或落地页返回，会回调到此处
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        // Sends a per-user id from CpuNativeDataLoader; the sub-channel is set only when one is
        // configured.
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        //添加落地页字体大小
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        cpuAggregationManager.setRequestParameter(builder.build());
        //请求超时时间，单位毫秒
        cpuAggregationManager.setRequestTimeoutMillis(10 * 1000);
        // pageIndex is advanced before the request, so each call asks for the next page, starting
        // from 1 after a date reset; the record is saved right after, so the count survives a
        // restart.
        ++mAggregationRecord.pageIndex;
        cpuAggregationManager.loadAd(mAggregationRecord.pageIndex);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record",
                JsonUtils.toJson(mAggregationRecord));
    }

}
