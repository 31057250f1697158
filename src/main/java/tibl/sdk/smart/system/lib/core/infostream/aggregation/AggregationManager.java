/*
 * Singleton that hands out hot-topic aggregation items from the Baidu content SDK, one item per
 * request, through a FnRunnable whose argument is null when nothing is available. A request passes
 * the device and SDK checks, then lazily reads a persisted record from preferences (current date,
 * last page index, shown content ids). It next takes an unused, unshown item from the in-memory
 * cache, or else loads a fresh page from the SDK. If the SDK is not yet initialised, the callback
 * is parked until onInitComplete loads one page for all waiters. Each load advances and persists
 * the page index, and handleExpAggregation drops a shown item from the cache and persists its
 * content id.
 */
package tibl.sdk.smart.system.lib.core.infostream.aggregation;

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

import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuUtils;
import tibl.sdk.smart.system.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DateUtils;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;

/**
 * 百度聚合控制器
 */
public class AggregationManager implements CpuManager.CpuListener {

    private static final String TAG = "AggregationManager";

    /**
     * 缓存数据 预加载的聚合
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();

    /**
     * Guards init so the stored record is read from preferences and date-checked once per
     * instance.
     */
    private boolean mInit = false;
    /**
     * Starts as an empty record with a null date. Init replaces it with the stored one before any
     * cache lookup reads hasExpContentIds.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();

    /**
     * 当百度sdk还未初始化完成时，调用getAggregation，挂起的FnRunnable列表
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();


    /**
     * Pairs a parked callback with its scene, so onInitComplete can build the result with the
     * scene the caller asked for.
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
     * 添加某个聚合已展示的标记
     */
    private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) return;
        List<String> list = mAggregationRecord.hasExpContentIds;
        // Caps the shown-id history at 100, oldest first. With 100 ids stored, adding a 101st
        // removes index 0, so the list stays at 100 and the dropped id may be served again.
        if (list.size() >= 100) {
            //删除第一个
            list.remove(0);
        }
        list.add(contentId);
    }

    /**
     * 找到可用的未展示的聚合
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> list,
                                                      @NonNull List<String> hasExpContentIds) {
        // Returns the first item in list order that is neither marked used nor in the shown-id
        // list. It returns null when the list is empty or every item is excluded.
        BdAggregation ret = null;
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BdAggregation element = list.get(i);
                if (!element.isUsed() &&
                        !hasExpContentIds.contains(element.getContentId())) {
                    ret = element;
                    break;
                }
                // Logged for every skipped item, whether it was skipped for being used or for
                // being shown.
                DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + element.getContentId());
            }
        }
        return ret;
    }

    /**
     * 删除已展示的聚合
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> list,
                                                               @NonNull List<String> hasExpContentIds) {
        if (!CommonUtils.isListEmpty(list)) {
            // Walks backward so that removing index i does not shift the elements still to be
            // visited. The list is changed in place and the same reference is returned.
            for (int i = list.size() - 1; i >= 0; i--) {
                BdAggregation element = list.get(i);
                if (hasExpContentIds.contains(element.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + element.getContentId());
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * 初始化最近一次百度聚合请求记录。
     */
    private void init() {
        if (mInit) return;

        mInit = true;

        // Reads the JSON stored under "aggregation_record". A missing preference or unparsable
        // text gives a null record, which is replaced by a fresh record dated today.
        AggregationRecord record = GsonUtils2.fromJson(
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                        .getStringPreferences("aggregation_record", null),
                AggregationRecord.class);
        String curNaturalDay = DateUtils.currentDate();
        if (record == null) {
            record = new AggregationRecord(curNaturalDay);
        }
        mAggregationRecord = record;
        // On a new day only pageIndex is reset, and the shown ids carry over. For example, a
        // record from yesterday with pageIndex 5 becomes pageIndex 0, so the next load asks for
        // page 1.
        if (!curNaturalDay.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curNaturalDay;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    private boolean isSupportDevice() {
        // Only Android 8.0 (API 26) and above are served. Older devices get a null result at once.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private AggregationManager() {
    }

    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * Adds the remote config switch on top of getAggregation. A disabled switch answers null
     * without touching the cache or the SDK.
     */
    public void getAggregationView(Context context, @NonNull String scene,
                                   @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        //不显示
        boolean isEnable = InfoStreamManager.getInstance().getConfigResponse().getData()
                .isAggregationEnable();
        if (!isEnable) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(context, scene, runnable);
    }

    /**
     * Result order: cached unused item, then a fresh load (at most two SDK requests), then parking
     * until the SDK finishes initialising.
     */
    public void getAggregation(Context activity, @NonNull String scene,
                               @NonNull FnRunnable<IPrireRaAggregation> cb) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        //未集成百度
        if (!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            cb.setArg(null).run();
            return;
        }

        // Must run before the cache lookup, because the lookup filters on the loaded record's
        // shown ids.
        init();

        //加载的数据里
        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations,
                mAggregationRecord.hasExpContentIds);
        if (unExpAggregation != null) {
            // Marked used before the callback so the next request skips it. The item stays in
            // mBdAggregations until handleExpAggregation removes it.
            unExpAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + unExpAggregation);
            PrireRaAggregationImpl bdAggregation = new PrireRaAggregationImpl(activity,
                    unExpAggregation, scene);
            cb.setArg(bdAggregation).run();
            return;
        }

        //再尝试加载
        boolean isBbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);
        if (isBbCpuInit) {
            // retryCount 1 allows one retry on the following page when the first page has nothing
            // new.
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> ret) {
                    // New items are appended to the cache and the whole cache is searched, so an
                    // older unused item can be returned ahead of the new ones.
                    CommonUtils.addAllSafely(mBdAggregations, ret);
                    BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations,
                            mAggregationRecord.hasExpContentIds);
                    if (unExpAggregation != null) {
                        unExpAggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + ret);
                        PrireRaAggregationImpl bdAggregation = new PrireRaAggregationImpl(activity,
                                unExpAggregation, scene);
                        cb.setArg(bdAggregation).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        cb.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            //百度sdk初始化完后，会回调onInitComplete
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(cb, scene));
        }

    }

    /**
     * 使用了某个聚合。这里要删除该聚合 且标记 已展示
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        // Removing the item keeps the cache from growing with shown items. Marking it used also
        // covers the case where it was not in the cache.
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        // Persists the whole record, including pageIndex, so the shown id survives a restart.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record",
                        GsonUtils2.toJson(mAggregationRecord));
    }

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);

        if (!mWaitFnRunnableList.isEmpty()) {
            // Copies the waiters and clears the shared list before the asynchronous load. The
            // callback then works only on its own snapshot.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();

            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    // Each waiter takes the next unshown item from the shared cache. With three
                    // waiters and two fresh items (and no older ones), the first two get items and
                    // the third gets null.
                    for (WaitFnRunnable element : temp) {
                        BdAggregation unExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (unExpAggregation != null) {
                            unExpAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl bdAggregation = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(),
                                    unExpAggregation, element.scene);
                            element.runnable.setArg(bdAggregation).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            element.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });

        }

    }

    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                // Strips items already shown in an earlier session before deciding whether to
                // retry. Each retry goes through the inner load, so it requests the next page.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                // Example: with retryCount 1, page n filters to empty, so page n+1 is requested
                // with retryCount 0. If that is also empty, cb receives the empty list.
                if (CommonUtils.isListEmpty(list) && retryCount > 0) {
                    load(context, retryCount - 1, cb);
                    return;
                }
                cb.setArg(list).run();
            }
        });
    }

    private void load(Context context, FnRunnable<List<BdAggregation>> cb) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        // Without an app sid no request is made and pageIndex is not advanced. The callback gets
        // null at once.
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }

        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, appSid,
                new CPUAggregationManager.CPUAggregationListener() {

                    @Override
                    public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                        List<BdAggregation> arg = new ArrayList<>();
                        if (!CommonUtils.isListEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                arg.add(new BdAggregation(list.get(i)));
                            }
                        }
                        DebugLogUtil.d(TAG, "onHotContentLoaded: " + arg);
                        cb.setArg(arg).run();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp");
                    }

                    @Override
                    public void onHotContentError(String msg, int i) {
                        // Errors reach the callback as null. The retry wrapper may then request
                        // the next page.
                        DebugLogUtil.d(TAG, "onHotContentError " + msg + ", errorCode:" + i);
                        cb.setArg(null).run();
                    }
                });


        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        // The request carries the custom user id, the sub channel only when it is non-empty, and
        // the landing-page font size mapped from the feed's font setting.
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String channelId = CpuManager.getInstance().getBdSubChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            builder.setSubChannelId(channelId);
        }
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        cpuAggregationManager.setRequestParameter(builder.build());
        cpuAggregationManager.setRequestTimeoutMillis(10 * 1000);// 超时设置 单位毫秒

        // Pre-increment means the stored index is the page just requested, so the first request of
        // a day asks for page 1. It is saved before the response, so a failed request still uses
        // up that page number.
        cpuAggregationManager.loadAd(++mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record",
                        GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Stored as JSON under "aggregation_record". It is rewritten after every load and every shown
     * item.
     */
    private static class AggregationRecord {
        //当前自然日期
        @Expose
        @SerializedName("curDate")
        String curDate;

        //上次百度专题热榜使用页码
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;

        //已展示的百度专题热榜
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();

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
         * Gson can use this constructor, which runs the field initialisers, so a stored record
         * without hasExpContentIds still gets an empty list.
         */
        public AggregationRecord() {
        }

    }
}
