/*
 * Singleton that hands out one not-yet-shown hot-list aggregation per request. It is backed by an
 * in-memory cache of SDK items and a persisted record of content ids already shown. A request
 * first passes the API-level, config and SDK checks. It is then served in one of three ways: from
 * a cached unused item, from a freshly loaded page, or by being parked until onInitComplete if the
 * SDK is not initialized yet. Rejections and failures answer the callback with null.
 * handleExpAggregation records a shown item, and load advances the page cursor; both write the
 * record to preferences.
 */
package ticl.lib.sdk.smart.core.infostream.aggregation;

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

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.baiducpu.CpuUtils;
import ticl.lib.sdk.smart.core.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DateUtils;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;

public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Holds an empty record until the first init() swaps in the saved copy.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    private boolean mInit = false;
    //缓存百度sdk返回的热榜数据
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks parked, with their scene, while the SDK is not initialized; only onInitComplete
     * drains and clears them.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private AggregationManager() {

    }

    /**
     * The instance is created when getInstance first touches Holder, relying on the JVM's
     * class-initialization guarantee.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Adds the remote config switch on top of getAggregation's checks; each rejection still runs
     * the callback, with null.
     */
    public void getAggregationView(final Context context, @NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> runnable) {
        //仅支持Android 8.0(API 26)及以上
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }
        //配置开关判断
        boolean aggregationEnable = InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable();
        // A disabled switch answers null without touching the cache, the record or the SDK.
        if (!aggregationEnable) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }
        getAggregation(context, scene, runnable);
    }

    /**
     * 获取专题热榜数据
     */
    public void getAggregation(final Context activity, @NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> cb) {
        //仅支持Android 8.0(API 26)及以上
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        //是否集成百度sdk
        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            cb.setArg(null).run();
            return;
        }
        // Must run before findUnExpAggregation, since it replaces the empty record with the saved
        // exposed-id list and resets the page cursor on a new day.
        init();
        //可展示的对象
        BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (ret != null) {//使用缓存的
            ret.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + ret);
            cb.setArg(new PrireRaAggregationImpl(activity, ret, scene)).run();
            return;
        }
        //百度初始化否
        boolean isBbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);
        // A ready SDK gets a load with one retry: if the filtered page is empty a second page is
        // requested, so one call can advance pageIndex by two.
        if (isBbCpuInit) {
            //去加载
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> ret) {
                    // The page goes into the shared cache rather than straight to the caller, so
                    // its other items can serve later calls through the cache path.
                    CommonUtils.addAllSafely(mBdAggregations, ret);
                    //查找新加载的对象
                    BdAggregation target = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    // The loaded list can be empty or null after an error or filtering; then
                    // target is null and the caller receives null.
                    if (target != null) {
                        target.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + ret);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, target, scene);
                        cb.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        cb.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The callback is not answered here; it waits for the SDK to report initialization.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(cb, scene));
        }
    }

    /**
     * Called once an item is actually shown: drops it from the cache, adds its content id to the
     * capped list and saves the record, so the id stays excluded after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);
        mBdAggregations.remove(aggregation);
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences sp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        sp.setStringPreferences(KEY, GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Serves every parked callback from a single page load, each taking the next unused item in
     * turn; with three waiters, a two-item page and nothing else unused in the cache, the third
     * waiter gets null.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // Copied and cleared before loading, so callbacks parked while this load is in flight
            // are not part of this batch.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> ret) {
                    CommonUtils.addAllSafely(mBdAggregations, ret);
                    for (WaitFnRunnable wf : temp) {
                        //查找新加载的对象
                        BdAggregation target = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (target != null) {
                            target.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + ret);
                            PrireRaAggregationImpl impl = new PrireRaAggregationImpl(
                                    PrireRaStream.getAppCtx(), target, wf.scene);
                            wf.runnable.setArg(impl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            wf.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }

    /**
     * Keeps the scene with the parked callback, because the impl that needs it is built only after
     * init.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }

    private static final String KEY = "aggregation_record";

    /**
     * Runs once per instance through mInit. It loads the saved record, or starts a new one dated
     * today when none is returned. On a date change it resets the page cursor but keeps the
     * exposed ids; e.g. a record from yesterday with pageIndex 7 becomes today's with pageIndex 0.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        InfoStreamPreferences sp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String json = sp.getStringPreferences(KEY, null);
        AggregationRecord ar = GsonUtils2.fromJson(json, AggregationRecord.class);
        String today = DateUtils.currentDate();
        if (ar == null) {
            ar = new AggregationRecord(today);
        }
        mAggregationRecord = ar;
        if (!today.equals(ar.curDate)) {
            ar.curDate = today;
            ar.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Issues one SDK request for the next page. The callback receives the wrapped items, an empty
     * list, or null when there is no app sid or the SDK reports an error.
     */
    private void load(Context context, final FnRunnable<List<BdAggregation>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        // Without an app sid no request is made and pageIndex does not advance.
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }
        CPUAggregationManager manager = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            @Override
            public void onHotContentError(String msg, int code) {
                DebugLogUtil.d(TAG, "onHotContentError " + msg + ", errorCode:" + code);
                cb.setArg(null).run();
            }

            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> response) {
                List<BdAggregation> bdAggregatio = new ArrayList<>();
                if (!CommonUtils.isListEmpty(response)) {
                    for (int i = 0; i < response.size(); i++) {
                        bdAggregatio.add(new BdAggregation(response.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + bdAggregatio);
                cb.setArg(bdAggregatio).run();
            }
        });
        final CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        //设置用户userId
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String bdCpuSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(bdCpuSubChannelId)) {
            builder.setSubChannelId(bdCpuSubChannelId);
        }
        //lp页字体大小
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        manager.setRequestParameter(builder.build());
        manager.setRequestTimeoutMillis(10000);
        // Pre-increment after init's reset to 0 makes page 1 the first page requested each day;
        // the cursor moves on every request, not only on success.
        mAggregationRecord.pageIndex++;
        manager.loadAd(mAggregationRecord.pageIndex);
        InfoStreamPreferences sp = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        // Saved at request time, so a restart continues from the next page instead of repeating
        // one.
        sp.setStringPreferences(KEY, GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Persisted state: the day's page cursor, the content ids already shown (kept across days, at
     * most 100) and the date the cursor belongs to.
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
     * Kept as a FIFO of at most 100 ids: at size 100 the oldest is dropped before appending, so
     * the 101st id evicts the first.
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
     * Returns the first item in cache order that is neither flagged used nor in the exposed list,
     * or null if none or the list is empty.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> aggs, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(aggs)) {
            for (int i = 0; i < aggs.size(); i++) {
                BdAggregation ret = aggs.get(i);
                if (ret.isUsed() || hasExpContentIds.contains(ret.getContentId())) {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + ret.getContentId());
                    continue;
                }
                return ret;
            }
        }
        return null;
    }

    /**
     * Removes exposed items in place, walking backwards so removals do not shift indexes still to
     * be visited, and returns the same list; the used flag is ignored.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> aggs, @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(aggs)) {
            for (int i = aggs.size() - 1; i >= 0; i--) {
                BdAggregation ret = aggs.get(i);
                if (hasExpContentIds.contains(ret.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + ret.getContentId());
                    aggs.remove(i);
                }
            }
        }
        return aggs;
    }

    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;//API26
    }

    /**
     * Filters exposed ids out of each page. If nothing is left and retries remain, it requests the
     * next page; otherwise it passes on the filtered, possibly empty or null list. With retryCount
     * 1 at most two pages are fetched.
     */
    private void load(final Context context, final int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> ret) {
                //过滤掉已曝光的
                removeHasExpAggregation(ret, mAggregationRecord.hasExpContentIds);
                //空重试
                if (CommonUtils.isListEmpty(ret) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                } else {
                    cb.setArg(ret).run();
                }
            }
        });
    }
}
