/*
 * Singleton that hands out Baidu hot-content aggregation cards to callers, each wrapped as an
 * IPrireRaAggregation. A request first checks the Android version and SDK support, then reuses a
 * cached card that is neither used nor exposed. Failing that, it loads a fresh page from the Baidu
 * SDK, or, if the SDK is not yet initialised, queues the callback until onInitComplete. Loaded
 * cards are filtered against a persisted record of up to 100 exposed content ids, and a page
 * counter that resets each day picks which page to request. init() reads the record from
 * preferences once, and it is written back after each page request and each exposure reported
 * through handleExpAggregation.
 */
package gg.gg.gg.lflw.gg.a.infostream.aggregation;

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

import com.smart.system.infostream2.IPrireRaAggregation;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DateUtils;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度聚合管理器
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";

    /**
     * Guards init() so the record is read from preferences only once for the singleton.
     */
    private boolean mInit = false;
    /**
     * Persisted date, page counter and exposed ids; starts as an empty record with a null date
     * until init() replaces it.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * A card stays here after being handed out (marked used) until handleExpAggregation removes it
     * on exposure.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();//通过百度加载的聚合数据
    /**
     * Callbacks queued while the Baidu SDK is still initialising; drained and cleared in
     * onInitComplete.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * Holder idiom: the instance is created when getInstance() first touches Holder, and JVM class
     * initialisation makes that happen once.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    private AggregationManager() {}

    /**
     * Reads the persisted JSON record; when nothing usable is read back, starts a fresh record
     * dated today.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String jsonStr = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord record = GsonUtils.fromJsonSafe(jsonStr, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        this.mAggregationRecord = record != null ? record : new AggregationRecord(curDate);

        //跨天重置加载页码
        if (!curDate.equals(mAggregationRecord.curDate)) {
            // Only the date and page counter reset. E.g. a record from yesterday with pageIndex 5
            // becomes today's with pageIndex 0, so the next load asks for page 1, while the
            // exposed ids carry over.
            this.mAggregationRecord.curDate = curDate;
            this.mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }


    /**
     * 处理聚合曝光
     *
     * @param aggregation
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        // Removes the card from the cache, adds its content id to the exposed history and persists
        // the record at once, so later loads and restarts filter it out.
        DebugLogUtil.d(TAG, "handleExpAggregation " + aggregation);
        mBdAggregations.remove(aggregation);
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils.toJson(mAggregationRecord));
    }


    /**
     * Serves queued requests after SDK init: one shared page load (with one retry) feeds every
     * waiting callback in queue order; waiters left without a card get null.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // Snapshot then clear, so the batch is served from the copy and a later onInitComplete
            // does not serve the same waiters again.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            this.mWaitFnRunnableList.clear();
            //请求等待cpu sdk初始化的聚合卡片
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> ret) {
                    CommonUtils.addAll(mBdAggregations, ret);
                    // Each waiter takes the next free card, and marking it used before the next
                    // pass keeps two waiters from sharing one. E.g. 3 waiters and 2 usable cards:
                    // the first two get cards, the third gets null.
                    for (WaitFnRunnable fnRunnable : temp) {
                        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (unExpAggregation != null) {
                            unExpAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + ret);
                            // The card uses the scene stored with this waiter, so stats are
                            // attributed to the scene that asked.
                            IPrireRaAggregation infoAggregation = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), unExpAggregation, fnRunnable.scene);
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
     * Returns the first card in list order that is neither already handed out nor in the
     * exposed-id history; null for an empty list or when every card is excluded.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
        BdAggregation ret = null;
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BdAggregation item = list.get(i);
                if (!item.isUsed() && !hasExpContentIds.contains(item.getContentId())) {
                    ret = item;
                    break;
                } else {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + item.getContentId());
                }
            }
        }
        return ret;
    }

    /**
     * 移除曾经曝光过的聚合卡片
     *
     * @param list
     * @param hasExpContentIds
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list, @NonNull List<String> hasExpContentIds) {
        // Mutates the list in place and returns it. Walking from the end keeps the remaining
        // indices valid after remove(i). Unlike findUnExpAggregation it ignores the used flag.
        if (!CommonUtils.isEmpty(list)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                BdAggregation item = list.get(i);
                if (hasExpContentIds.contains(item.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + item.getContentId());
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * 百度聚合需要Android 8.0及以上版本
     *
     * @return
     */
    private boolean isSupportDevice() {
        // VERSION_CODES.O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 获取的原生聚合view，并按配置决策
     *
     * @param activity
     * @param scene
     * @param cb
     */
    public void getAggregationView(Context activity, @NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> cb) {
        // Adds the remote config switch on top of getAggregation's checks; each early exit still
        // runs cb with null so the caller gets an answer.
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            cb.setArg(null).run();
            return;
        }
        getAggregation(activity, scene, cb);
    }


    /**
     * 从百度cpu sdk中获取的原生聚合view
     *
     * @param activity
     * @param scene    场景：用来区分不同场景的统计
     */
    public void getAggregation(Context activity, @NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> cb) {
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
        // init() must run before the cache lookup because hasExpContentIds comes from the
        // persisted record.
        init();
        // A cache hit answers synchronously; the card is marked used but stays cached until its
        // exposure is reported.
        final BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (unExpAggregation != null) {
            unExpAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + unExpAggregation);
            IPrireRaAggregation infoAggregation = new PrireRaAggregationImpl(activity, unExpAggregation, scene);
            cb.setArg(infoAggregation).run();
        } else {
            // Cache miss: load now if the SDK is ready, otherwise register for onInitComplete and
            // queue the callback together with its scene.
            boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
            DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bbCpuInit);
            if (bbCpuInit) {
                // retryCount 1 allows one extra page request when the first page comes back empty
                // after filtering.
                load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                    @Override
                    protected void call(@NonNull List<BdAggregation> ret) {
                        CommonUtils.addAll(mBdAggregations, ret);
                        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (unExpAggregation != null) {
                            unExpAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + ret);
                            IPrireRaAggregation infoAggregation = new PrireRaAggregationImpl(activity, unExpAggregation, scene);
                            cb.setArg(infoAggregation).run();
                        } else {
                            DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                            cb.setArg(null).run();
                        }
                    }
                });
            } else {
                DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
                CpuManager.getInstance().addCpuListener(this);
                mWaitFnRunnableList.add(new WaitFnRunnable(cb, scene));
            }
        }
    }


    /**
     * Wraps the single-page load: strips cards already exposed, and if nothing is left requests
     * the next page, up to retryCount more times. E.g. retryCount 1: page 3 all exposed, page 4
     * requested; if that is also empty, cb receives the empty list. A failed load (null) is
     * retried the same way.
     */
    private void load(Context context, int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> ret) {
                removeHasExpAggregation(ret, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isEmpty(ret) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                } else {
                    cb.setArg(ret).run();
                }
            }
        });
    }


    /**
     * Requests one page from the Baidu SDK and converts the results to BdAggregation. An SDK error
     * or a missing app sid gives null; otherwise cb runs from the SDK listener with a list that
     * may be empty.
     */
    private void load(Context context, final FnRunnable<List<BdAggregation>> cb) {
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }
        CPUAggregationManager hotContentManager = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                List<BdAggregation> ret = new ArrayList<>();
                if (!CommonUtils.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        BdAggregation item = new BdAggregation(list.get(i));
                        ret.add(item);
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);
                cb.setArg(ret).run();
            }

            @Override
            public void onHotContentError(String s, int i) {
                DebugLogUtil.d(TAG, "onHotContentError " + s + ", errorCode:" + i);
                cb.setArg(null).run();
            }

            // Leaving the landing page is only logged.
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
        });
        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Landing-page font follows the stream's configured font size, mapped to the SDK's scale
        // by CpuUtils.
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));

        CPUAggregationRequest request = builder.build();
        hotContentManager.setRequestParameter(request);
        hotContentManager.setRequestTimeoutMillis(10000);//10s超时
        // Pre-increment makes pages 1-based, so a fresh day with pageIndex 0 asks for page 1. The
        // counter advances and is persisted before the result arrives, so even a failed request
        // moves the next load on to the following page.
        hotContentManager.loadAd(++mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils.toJson(mAggregationRecord));
    }


    /**
     * Keeps a bounded history of the last 100 exposed ids, dropping the oldest at index 0 first;
     * e.g. with 100 ids stored, adding one removes the first and the size stays 100. Ids are
     * appended without checking for duplicates.
     */
    private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) {
            return;
        }
        List<String> ids = mAggregationRecord.hasExpContentIds;
        if (ids.size() >= 100) {
            ids.remove(0);
        }
        ids.add(contentId);
    }

    /**
     * Pairs a queued callback with the scene it was requested for, so the card built later carries
     * the right stats scene.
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
     * Gson-serialised under the aggregation_record preference key; the no-arg constructor is used
     * when reading it back.
     */
    private static class AggregationRecord {
        /**
         * 记录上一次的加载日期
         */
        @Expose
        @SerializedName("curDate")
        String curDate;

        /**
         * Last page requested on curDate; load() pre-increments it before each request.
         */
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;

        /**
         * Exposed content ids, oldest first, capped at 100 by addHasExpContentId and kept across
         * days.
         */
        @Expose
        @SerializedName("hasExpContentIds")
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


}
