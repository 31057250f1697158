/*
 * Supplies one hot-list item at a time and never hands out a content id already recorded as
 * exposed. Items are loaded page by page through the Baidu SDK's CPUAggregationManager. Requests
 * come through getAggregationView or getAggregation. These serve from the in-memory cache
 * mBdAggregations first, then load a new page, or queue the callback until onInitComplete if the
 * SDK is not yet initialized. The persisted AggregationRecord holds the next page index, the
 * current date and the last 100 exposed ids. init reads it once, and it is rewritten after each
 * page request and after each exposure reported by handleExpAggregation. Results reach the
 * caller's FnRunnable, where null means no item is available.
 */
package ticl.h.h.h.h.a.infostream.aggregation;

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

import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuUtils;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DateUtils;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;

/**
 * 百度热榜
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Guards init so the persisted record is read only once for this singleton.
     */
    private boolean mInit = false;
    /**
     * Starts as an empty record so addHasExpContentId and load have an object even before init
     * replaces it with the persisted one.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of loaded items; entries stay until handleExpAggregation removes them, and items
     * already handed out are skipped through their used flag.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callbacks queued while the SDK is not initialized, each with its scene; onInitComplete
     * drains them.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private AggregationManager() {

    }

    /**
     * Appends an exposed id while keeping at most 100: when 100 are stored the oldest, at index 0,
     * is dropped first, so the 101st id evicts the first one.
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
     * Returns the first item that is neither marked used nor listed as exposed, or null for a null
     * or empty list or when none qualifies; it does not mark the item, so callers set used
     * themselves to avoid handing it out twice.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> listAll, @NonNull List<String> hasExpContentIds) {

        if (!CommonUtils.isListEmpty(listAll)) {
            for (int i = 0; i < listAll.size(); i++) {
                BdAggregation bdAggregation = listAll.get(i);
                if (!bdAggregation.isUsed() && !hasExpContentIds.contains(bdAggregation.getContentId())) {
                    return bdAggregation;
                }
                DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + bdAggregation.getContentId());
            }
        }
        return null;
    }


    /**
     * Holder is initialized on the first call, and class initialization happens once, so the
     * single instance is created lazily.
     */
    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord aggregationRecord = GsonUtils2.fromJson(json, AggregationRecord.class);
        String curDate = DateUtils.currentDate();
        // A missing preference, or JSON that parses to null, falls back to a fresh record dated
        // today.
        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(curDate);

        }
        mAggregationRecord = aggregationRecord;
        // On a new day the page index restarts at 0 so paging begins again, while the exposed id
        // list is kept.
        if (!curDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = curDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);

    }

    /**
     * Android 8.0 以下机型，不支持百度专题热榜
     */
    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * 加载并去掉已曝光的内容，结果为空时按 retryCount 重试
     */
    private void load(final Context context, final int retryCount, @NonNull final FnRunnable<List<BdAggregation>> cb) {
        // With retryCount 1 at most two page requests are made; each request advances the
        // persisted page index, so a retry asks for the next page rather than the same one.
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> list) {
                // Filtering runs before the emptiness check, so a page whose items were all
                // exposed counts as empty and triggers the retry.
                removeHasExpAggregation(list, mAggregationRecord.hasExpContentIds);
                if (CommonUtils.isListEmpty(list) && retryCount > 0) {
                    AggregationManager.this.load(context, retryCount - 1, cb);
                    return;
                }
                // Once retries are used up, an empty or null list is still passed on.
                cb.setArg(list).run();
            }
        });
    }

    public void getAggregation(final Context context,@NonNull final String scene, @NonNull final FnRunnable<IPrireRaAggregation> cb) {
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
        // init must run before the record's exposed ids are read below.
        init();
        BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (ret != null) {
            // Marked used before wrapping so a later call cannot return the same cached item.
            ret.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + ret);
            cb.setArg(new PrireRaAggregationImpl(context,ret,scene)).run();
            return;
        }

        boolean isBbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + isBbCpuInit);

        if (isBbCpuInit) {
            // Loads with one retry, merges the page into the cache and picks from the whole cache,
            // so older unused items can be served as well as new ones.
            load(context, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (ret != null) {
                        ret.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + list);
                        PrireRaAggregationImpl prireRaAggregation = new PrireRaAggregationImpl(context, ret, scene);
                        cb.setArg(prireRaAggregation).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        cb.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The callback is answered later in onInitComplete, with this scene.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(cb,scene));
        }
    }

    /**
     * Removes in place, iterating from the end so deleting an index does not shift entries not yet
     * visited; a null or empty list is returned unchanged.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> listAll, @NonNull List<String> hasExpContentIds) {

        if (!CommonUtils.isListEmpty(listAll)) {
            for (int i = listAll.size() - 1; i >= 0 ; i--) {
                BdAggregation bdAggregation = listAll.get(i);
                if (hasExpContentIds.contains(bdAggregation.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + bdAggregation.getContentId());
                    listAll.remove(i);
                }
            }
        }
        return listAll;
    }

    /**
     * Issues one page request; cb gets null when no app sid is configured or the SDK reports an
     * error, otherwise the converted list, which is empty if the SDK returned none.
     */
    private void load(Context context, final FnRunnable<List<BdAggregation>> cb) {
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + appSid);
        if (appSid == null) {
            cb.setArg(null).run();
            return;
        }
        // The error and loaded callbacks both complete cb; onExitLp only logs and does not.
        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onHotContentError(String message, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError " + message + ", errorCode:" + errorCode);
                cb.setArg(null).run();
            }

            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> iBasicCPUAggregations) {
                List<BdAggregation> ret = new ArrayList<>();
                if (!CommonUtils.isListEmpty(iBasicCPUAggregations)) {
                    for (int i = 0; i < iBasicCPUAggregations.size(); i++) {
                        BdAggregation bdAggregation = new BdAggregation(iBasicCPUAggregations.get(i));
                        ret.add(bdAggregation);
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);
                cb.setArg(ret).run();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when non-empty; the landing-page font size follows the
        // stream config as converted by CpuUtils.
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        CPUAggregationRequest cpuADRequest = builder.build();

        cpuAggregationManager.setRequestParameter(cpuADRequest);
        cpuAggregationManager.setRequestTimeoutMillis(10 * 1000);
        // pageIndex is pre-incremented, so the first request after a reset asks for page 1; the
        // new value is persisted at once, before any response, so a failed request still uses up
        // the page.
        cpuAggregationManager.loadAd(++mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Adds the remote configuration switch on top of getAggregation's checks; when the switch is
     * off, cb gets null.
     */
    public void getAggregationView(Context context,@NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> cb) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            cb.setArg(null).run();
            return;
        }
        boolean aggregationEnable = InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable();
        if (!aggregationEnable) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            cb.setArg(null).run();
            return;
        }
        getAggregation(context, scene, cb);
    }


    /**
     * Called once an item is shown: drops it from the cache, marks it used, records its id among
     * the last 100 exposed and persists the record so the id stays excluded after a restart.
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + bdAggregation);
        mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Serves all callbacks queued before the SDK was ready with a single page load.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            // The queue is copied and cleared before the asynchronous load, so callbacks queued
            // meanwhile are not answered by this batch.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> list) {
                    CommonUtils.addAllSafely(mBdAggregations, list);
                    for (WaitFnRunnable waitFnRunnable : temp) {
                        // Each waiter picks in turn and the pick is marked used, so waiters get
                        // distinct items; for example, three waiters and two fresh items give two
                        // items and one null.
                        final BdAggregation ret = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (ret != null) {
                            ret.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + list);
                            PrireRaAggregationImpl prireRaAggregation = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), ret,waitFnRunnable.scene);
                            waitFnRunnable.runnable.setArg(prireRaAggregation).run();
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

    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    /**
     * Pairs a queued callback with the scene later passed to PrireRaAggregationImpl.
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
     * Stored as JSON under the aggregation_record key; Gson can use the no-argument constructor
     * when rebuilding it from stored JSON.
     */
    private static class AggregationRecord {
        /**
         * 页码
         */
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;
        /**
         * 最近日期
         */
        @Expose
        @SerializedName("curDate")
        String curDate;

        /**
         * Exposed ids in order of exposure, capped at 100 by addHasExpContentId.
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
