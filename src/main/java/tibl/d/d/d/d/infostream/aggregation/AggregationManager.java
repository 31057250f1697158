/*
 * Hands out one hot-topic item at a time to callers, each tagged with the scene it was asked for,
 * from an in-memory cache filled by paged SDK requests. A request first tries the cache, then
 * loads a page directly if the SDK is already initialised, or else queues its callback until
 * onInitComplete loads one page for all the waiters. A record saved as JSON in preferences holds
 * the day, the last page index requested that day and up to 100 content ids already shown. Items
 * with those ids are filtered out of each load and skipped when picking. Displaying an item goes
 * through handleExpAggregation, which drops it from the cache and records its id.
 */
package tibl.d.d.d.d.infostream.aggregation;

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

import tibl.d.d.d.d.infostream.IPrireRaAggregation;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DateUtils;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;

/**
 * 百度专题热榜管理器
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Set by the first init(), so the saved record is read from preferences only once per process.
     */
    private boolean mInit = false;
    /**
     * Placeholder until init() replaces it with the saved record or a fresh one; the load methods
     * read pageIndex and hasExpContentIds from it.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Loaded items not yet displayed; items already handed out stay here, marked used, until
     * handleExpAggregation removes them.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks waiting for SDK initialisation; onInitComplete empties it before it loads.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private AggregationManager() {
    }

    public static AggregationManager getInstance() {
        return AggregationManager.Holder.instance;
    }

    /**
     * Requires API level 26 (Android O) or higher; below that, both entry points pass null to the
     * callback.
     */
    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void init() {
        if (mInit) return;
        mInit = true;
        // When no record is saved and this yields null, a fresh record dated today is used.
        AggregationRecord saved = GsonUtils2.fromJson(InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null), AggregationRecord.class);
        String today = DateUtils.currentDate();
        if (saved == null) {
            saved = new AggregationRecord(today);
        }
        mAggregationRecord = saved;
        // On a new day only the page index resets to 0, so the next load asks for page 1 again;
        // the shown-id list carries over, so items seen on earlier days stay filtered.
        if (!today.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = today;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Adds the server config switch check in front of getAggregation; each rejection still invokes
     * the callback, with null.
     */
    public void getAggregationView(Context context, @NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> callback) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            callback.setArg(null).run();
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            callback.setArg(null).run();
            return;
        }
        getAggregation(context, scene, callback);
    }

    /**
     * 获取热榜数据
     *
     * @param callback 没有可用条目则回调null
     */
    public void getAggregation(Context activity, @NonNull final String scene, @NonNull FnRunnable<IPrireRaAggregation> callback) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            callback.setArg(null).run();
            return;
        }
        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            callback.setArg(null).run();
            return;
        }
        init();
        //优先从缓存获取
        BdAggregation bdAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (bdAggregation != null) {
            // Marking it used stops a second request from receiving the same item before it is
            // displayed.
            bdAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + bdAggregation);
            callback.setArg(new PrireRaAggregationImpl(activity, bdAggregation, scene)).run();
            return;
        }
        boolean bdCpuInited = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bdCpuInited);
        if (bdCpuInited) {
            //现加载
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    // The whole page is appended to the cache, so items beyond the one picked stay
                    // available for later calls.
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    final BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (ret != null) {
                        ret.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        final PrireRaAggregationImpl callbackImpl = new PrireRaAggregationImpl(activity, ret, scene);
                        callback.setArg(callbackImpl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        callback.setArg(null).run();
                    }
                }
            });
        } else {
            //加入等待列表
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The listener triggers onInitComplete, which answers every queued callback after a
            // single load.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(callback, scene));
        }
    }

    /**
     * Called once an item is actually displayed. Removing it from the cache, appending its id to
     * the record and saving the record keeps it out of later picks and future loads, including
     * after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation ret) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + ret);
        mBdAggregations.remove(ret);
        ret.setUsed(true);
        addHasExpContentId(ret.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // Snapshot and clear first, so the page loaded here is shared only among the callbacks
            // queued up to this point.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            FnRunnable<List<BdAggregation>> fnRunnable = new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    // Each waiter takes the next unused item in list order; with three waiters and
                    // two items, the first two get one item each and the third gets null.
                    for (WaitFnRunnable runnable : temp) {
                        final BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (ret != null) {
                            ret.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            // Uses the application context because the queue does not keep the
                            // callers' contexts.
                            final PrireRaAggregationImpl callbackImpl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), ret, runnable.scene);
                            runnable.runnable.setArg(callbackImpl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            runnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            };
            FnRunnable<List<BdAggregation>> load1 = fnRunnable;
            load(PrireRaStream.getAppCtx(), 1, load1);
        }
    }

    /**
     * retryCount is the number of extra pages to try when a page yields nothing new. With 1, an
     * empty first page leads to one more request, and that result is passed on as it is, empty or
     * not.
     */
    private void load(final Context context, int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                // Filters the list in place, dropping items whose ids are already recorded as
                // shown, before the emptiness check.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isListEmpty(list) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                } else {
                    cb.setArg(list).run();
                }
            }
        });
    }

    /**
     * Performs one page request. The callback gets the wrapped items, an empty list when the SDK
     * returns none, or null when the app sid is missing or the request fails.
     */
    private void load(Context context, final FnRunnable<List<BdAggregation>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }
        // A new SDK manager is created for every request.
        CPUAggregationManager aggregationManager = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                final List<BdAggregation> ret = new ArrayList<>();
                if (!CommonUtils.isListEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        ret.add(new BdAggregation(list.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);
                cb.setArg(ret).run();
            }

            @Override
            public void onHotContentError(String msg, int code) {
                DebugLogUtil.d(TAG, "onHotContentError " + msg + ", errorCode:" + code);
                cb.setArg(null).run();
            }
        });
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        // Passes the app's user id, the optional sub-channel and the font size mapped from the
        // stream config into the SDK request.
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        int lpFontSize = CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize());
        builder.setLpFontSize(lpFontSize);
        aggregationManager.setRequestParameter(builder.build());
        aggregationManager.setRequestTimeoutMillis(10000);
        // The pre-increment advances the page before requesting, so each call fetches a new page:
        // after a reset to 0, the first request is for page 1 and the next for page 2.
        aggregationManager.loadAd(++mAggregationRecord.pageIndex);
        // Saved at once, so the advanced page index survives a restart and pages already fetched
        // today are not requested again.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(bdAggregations)) {
            for (int i = 0; i < bdAggregations.size(); i++) {
                final BdAggregation item = bdAggregations.get(i);
                if (!item.isUsed() && !hasExpContentIds.contains(item.getContentId())) {
                    return item;
                }
                DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + item.getContentId());
            }
        }
        return null;
    }

    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(bdAggregations)) {
            // Walks backwards, so removing index i does not shift elements that have not yet been
            // visited.
            for (int i = bdAggregations.size() - 1; i >= 0; i--) {
                final BdAggregation item = bdAggregations.get(i);
                if (hasExpContentIds.contains(item.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + item.getContentId());
                    bdAggregations.remove(i);
                }
            }
        }
        // Returns the same list it was given, now filtered.
        return bdAggregations;
    }

    private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) return;
        List<String> list = mAggregationRecord.hasExpContentIds;
        // Keeps at most 100 ids by dropping the oldest: at 100 entries, index 0 is removed before
        // the add, which leaves 100.
        if (list.size() >= 100) {
            list.remove(0);
        }
        list.add(contentId);
    }

    /**
     * The holder class delays creating the singleton until getInstance is first called, and class
     * initialisation ensures it is constructed only once.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }


    /**
     * State saved as JSON under the aggregation_record preference key: the day it belongs to, the
     * last page requested that day and the shown content ids.
     */
    private static class AggregationRecord {
        @SerializedName("curDate")
        @Expose
        String curDate;
        @SerializedName("pageIndex")
        @Expose
        int pageIndex = 0;
        @SerializedName("hasExpContentIds")
        @Expose
        List<String> hasExpContentIds = new ArrayList<>();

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

    /**
     * Keeps a queued callback together with the scene it asked for, so the item built for it later
     * carries that scene.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }
}
