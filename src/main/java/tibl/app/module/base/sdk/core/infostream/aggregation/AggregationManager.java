/*
 * Hands out hot-topic aggregation items from the ad SDK's CPU aggregation API, one item per
 * request, and keeps an item that was already shown from being shown again. getAggregationView
 * checks the config switch and getAggregation checks device and SDK support. Then getAggregation
 * serves the first unused, unexposed item from the in-memory pool, loads a new page when the pool
 * has none, or parks the request until the SDK reports its init through onInitComplete. Loaded
 * pages are filtered against a persisted AggregationRecord that holds the day's page counter and
 * up to 100 exposed content ids. PrireRaAggregationImpl reports an exposure back through
 * handleExpAggregation, which removes the item from the pool and saves the record.
 */
package tibl.app.module.base.sdk.core.infostream.aggregation;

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

import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuUtils;
import tibl.app.module.base.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DateUtils;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;

public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";

    /**
     * Lazy holder idiom: the JVM creates the single instance when getInstance first touches
     * Holder, under class-initialization locking.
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
     * Set on the first init call, so the stored record is read from preferences only once per
     * process.
     */
    private boolean mInit = false;

    /**
     * Loads the persisted record, or makes a fresh one dated today. On a new day it resets
     * pageIndex to 0 but keeps the exposed ids, so paging restarts daily while content already
     * shown stays filtered. Example: a stored record from an earlier day with pageIndex 7 becomes
     * today's date with pageIndex 0.
     */
    private void init() {
        if (mInit) {
            return;
        }

        mInit = true;

        AggregationRecord aggregationRecord = GsonUtils2.fromJson(
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null), AggregationRecord.class);
        String curDate = DateUtils.currentDate();

        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(curDate);
        }

        mAggregationRecord = aggregationRecord;

        if (!curDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }

        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Default record used until init replaces it with the stored one; load and
     * handleExpAggregation read and save whichever object is current.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();

    /**
     * Pool of loaded items; an item stays here after being handed out (marked used) until
     * handleExpAggregation removes it.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Requests made before the SDK finished initializing; onInitComplete drains this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * 获取热点资讯信息
     */
    public void getAggregation(Context activity, @NonNull String scene, @NonNull final FnRunnable<IPrireRaAggregation> runnable) {
        // Needs API 26 (Android O) or newer; otherwise the caller gets null at once.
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

        // Serve from the pool first; the returned item is marked used so the next request gets a
        // different one.
        final BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (aggregation != null) {
            aggregation.setUsed(true);

            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + aggregation);

            final PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, aggregation, scene);
            runnable.setArg(impl).run();
        } else {
            boolean isInit = CpuManager.getInstance().isBbCpuInit();

            DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isInit);

            if (isInit) {

                // Pool empty: load one page, allowing one retry, then add the result to the pool
                // and pick from it the same way.
                load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                    @Override
                    protected void call(@NonNull List<BdAggregation> list) {

                        CommonUtils.addAllSafely(mBdAggregations, list);

                        final BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);

                        if (aggregation != null) {
                            aggregation.setUsed(true);

                            DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);

                            final PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, aggregation, scene);

                            runnable.setArg(impl).run();
                        } else {
                            DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                            runnable.setArg(null).run();
                        }
                    }
                });

            } else {
                DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");

                // SDK not ready: register for its init callback and queue the request with its
                // scene; its callback runs later from onInitComplete.
                CpuManager.getInstance().addCpuListener(this);

                mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
            }
        }
    }

    /**
     * 获取热点资讯view和交互数据，并处理好交互逻辑
     */
    public void getAggregationView(Context activity, @NonNull String scene, @NonNull final FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        // Only this entry point checks the server config switch; getAggregation itself does not.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(activity, scene, runnable);
    }

    /**
     * 处理已曝光的热点资讯数据
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);

        // Removing the item from the pool and storing its id keep it from being served again in
        // this process and, through the saved record, after a restart.
        mBdAggregations.remove(aggregation);

        aggregation.setUsed(true);

        addHasExpContentId(aggregation.getContentId());

        // Persist the record right away so the new exposed id survives a restart.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成" + " mWaitFnRunnableList:" + mWaitFnRunnableList);

        // The queue is copied and cleared before the load, so requests queued while it runs are
        // not part of this batch.
        if (!mWaitFnRunnableList.isEmpty()) {
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);

            mWaitFnRunnableList.clear();

            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {

                    CommonUtils.addAllSafely(mBdAggregations, list);

                    // One load serves all waiting requests. Each request takes the next unused
                    // item, because the previous one was just marked used, and once the pool runs
                    // out the rest get null. Example: three waiting requests and a page of two
                    // items give two items and one null.
                    for (WaitFnRunnable item : temp) {

                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);

                        if (aggregation != null) {
                            aggregation.setUsed(true);

                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);

                            final PrireRaAggregationImpl impl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, item.scene);

                            item.runnable.setArg(impl).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            item.runnable.setArg(null).run();
                        }

                    }

                    temp.clear();
                }
            });
        }
    }

    private boolean isSupportDevice() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * Keeps at most 100 ids and drops the oldest first: with 100 stored, index 0 is removed and
     * the new id is appended, leaving 100. Duplicate ids are not checked.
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
     * Loads a page with up to retryCount extra attempts when the page is empty after filtering.
     * With retryCount 1, an empty page triggers one more load of the next page (retryCount 0), and
     * that result goes to cb whatever it holds.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);

        final int retryCount1 = retryCount;

        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {

                // Filters the list in place; the return value is not needed here.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);

                if (CommonUtils.isListEmpty(list) && retryCount1 > 0) {
                    load(context, retryCount1 - 1, cb);
                } else {
                    cb.setArg(list).run();
                }

            }
        });
    }

    /**
     * Requests a single page. Without an app sid, cb gets null and no request is made. Otherwise
     * the result arrives through the listener: null on error, or a list of wrapped items, which is
     * empty when the SDK returns none.
     */
    private void load(final Context context, final FnRunnable<List<BdAggregation>> cb) {
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();

        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);

        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }

        CPUAggregationManager mCPUAggregationManager = new CPUAggregationManager(context, appSid,
                new CPUAggregationManager.CPUAggregationListener() {

                    /**
                     * 退出落地页
                     */
                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp");
                    }

                    /**
                     * 热点信息加载失败
                     * @param errorMessage 失败原因
                     * @param code 错误代码
                     */
                    @Override
                    public void onHotContentError(String errorMessage, int code) {
                        DebugLogUtil.d(TAG, "onHotContentError " + errorMessage + ", errorCode:" + code);
                        cb.setArg(null).run();
                    }

                    /**
                     * 热点信息加载成功
                     */
                    @Override
                    public void onHotContentLoaded(List<IBasicCPUAggregation> hotNewsDataList) {
                        List<BdAggregation> ret = new ArrayList<>();

                        if (!CommonUtils.isListEmpty(hotNewsDataList)) {
                            for (int i = 0; i < hotNewsDataList.size(); i++) {
                                ret.add(new BdAggregation(hotNewsDataList.get(i)));
                            }
                        }

                        DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);

                        cb.setArg(ret).run();
                    }
                });

        // Request parameters are a per-user id, an optional sub channel, and the landing page font
        // size mapped from the stream's configured font size.
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();

        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));

        final String subChannelId = CpuManager.getInstance().getBdSubChannelId();

        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));

        CPUAggregationRequest requestParameters = builder.build();
        mCPUAggregationManager.setRequestParameter(requestParameters);

        // The request times out after 10 seconds.
        mCPUAggregationManager.setRequestTimeoutMillis(10 * 1000);

        // Pre-increment, so the first request of a day asks for page 1, and each call, retries
        // included, moves to the next page. Example: pageIndex 0 requests page 1 and stores 1. The
        // record is saved immediately so paging continues from there after a restart.
        mCPUAggregationManager.loadAd(++mAggregationRecord.pageIndex);

        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Returns the first item that is neither marked used nor in the exposed id list, or null when
     * none qualifies or the list is empty.
     */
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
     * Drops items whose content id was already exposed. It iterates from the end so that removing
     * by index does not skip the element that shifts into the removed slot.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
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

    /**
     * A queued request: the caller's callback and the scene needed to build the item for it.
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
     * Persisted as JSON under the key aggregation_record. It holds the date that pageIndex belongs
     * to, the last requested page and the recently exposed content ids.
     */
    private static class AggregationRecord {
        @Expose
        @SerializedName("curDate")
        String curDate;

        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;

        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();

        public AggregationRecord(String curDate) {
            this.curDate = curDate;
        }

        /**
         * No-argument constructor, used for the in-memory default and available to Gson when
         * deserializing.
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
}
