/*
 * Hands out one aggregation item at a time to callers through FnRunnable callbacks, backed by a
 * cache filled from the CPUAggregationManager SDK. getAggregationView and getAggregation first
 * check the device API level, the config switch and SDK availability. They then serve an unused
 * cached item, load a new page, or park the request until the SDK reports init through
 * onInitComplete. Loads go through the retrying load, which drops items whose content id was
 * already exposed. A persisted AggregationRecord holds the page counter, the current date and the
 * exposed ids, and handleExpAggregation updates and saves it when an item is shown.
 */
package ticl.sdk.lib.base.core.app.infostream.aggregation;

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

import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.sdk.lib.base.core.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DateUtils;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;

public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";

    /**
     * Holder is loaded only on the first getInstance call, so the JVM's class-initialization rules
     * create the single instance lazily and once.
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
     * Set by init so the persisted record is read at most once for this singleton.
     */
    private boolean mInit = false;
    /**
     * Placeholder until init replaces it with the stored record or a new dated one.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of loaded items; items that have been handed out are only flagged used and stay here
     * until handleExpAggregation removes them on exposure.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Requests made before the SDK finished init; onInitComplete drains this list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;//回调
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }

    /**
     * Restores the record from preferences; when fromJson yields null, a fresh record dated today
     * is used.
     */
    private void init() {
        if(mInit) return;
        mInit = true;
        String recordJson = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        AggregationRecord aggregationRecord = GsonUtils2.fromJson(recordJson, AggregationRecord.class);
        final String date = DateUtils.currentDate();
        if (aggregationRecord == null ) {
            aggregationRecord = new AggregationRecord(date);
        }

        mAggregationRecord = aggregationRecord;
        // A new day restarts page numbering at 0, so the next load asks for page 1, but the
        // exposed-id list is kept across days.
        if(!date.equals(mAggregationRecord.curDate)){
            mAggregationRecord.curDate = date;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }


    /**
     * Answers through runnable, with null when nothing can be served. The answer comes right away
     * for a cache hit or a failed check, and from the load callback otherwise.
     */
    public void getAggregation(Context ctx, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        if(!CpuManager.getInstance().isSupportCpuSdk()){
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            runnable.setArg(null).run();
            return;
        }

        init();
        // Cache first: the item is flagged used before it is returned, so a second call cannot get
        // the same one even before it is exposed.
        BdAggregation unUsedAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (unUsedAggregation != null) {
            unUsedAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + unUsedAggregation);
            runnable.setArg(new PrireRaAggregationImpl(ctx, unUsedAggregation, scene)).run();
            return;
        }
        boolean bBdInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bBdInit);
        if (bBdInit) {
            load(ctx, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> bdAggregations) {
                    // The fresh page is appended to whatever is cached and the search runs over
                    // the whole cache, so an older unused item may be returned before the new
                    // ones.
                    CommonUtils.addAllSafely(mBdAggregations, bdAggregations);
                    BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if(aggregation != null){
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + bdAggregations);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(ctx, aggregation, scene);
                        runnable.setArg(impl).run();
                    }else{
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        runnable.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The listener is registered and the request parked; no load starts here.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
        }
    }


    /**
     * Adds the remote config switch on top of getAggregation's checks; a disabled switch answers
     * null without touching the cache.
     */
    public void getAggregationView(Context ctx, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }

        if(!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(ctx, scene, runnable);
    }


    /**
     * Called from an item's impression handling: removes the item from the cache, records its
     * content id and writes the record to preferences, so the item is skipped after a restart too.
     */
    public void handleExpAggregation(@NonNull BdAggregation aggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation "+ aggregation);
        mBdAggregations.remove(aggregation);//移除该条曝光数据
        aggregation.setUsed(true);
        addHasExpContentId(aggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }


    /**
     * Requires API level 26 (Android 8.0) or above.
     */
    private boolean isSupportDevice() {
        if(android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.O) { // 8.0以下不支持
            return false;
        }
        return true;
    }

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:"+ mWaitFnRunnableList);
        if(!mWaitFnRunnableList.isEmpty()){
            // Works on a copy and clears the shared list first, so the parked waiters are handed
            // to this one load only.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> bdAggregations) {
                    CommonUtils.addAllSafely(mBdAggregations, bdAggregations);
                    for (WaitFnRunnable waitFnRunnable : temp) {
                        // Each waiter takes the next unused item in turn; when there are fewer
                        // unused items than waiters, the rest get null, e.g. 3 waiters and 2 items
                        // leave the third with null.
                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if(aggregation != null){
                            aggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + bdAggregations);
                            PrireRaAggregationImpl impl = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), aggregation, waitFnRunnable.scene);
                            waitFnRunnable.runnable.setArg(impl).run();
                        }else{
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            waitFnRunnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            });
        }
    }


    /**
     * Loads a page and, if nothing unexposed remains, tries again up to retryCount more times.
     * With retryCount 1 and pageIndex 3, page 4 is tried; if it is empty after filtering, page 5
     * is tried, and its result is passed on even when empty or null.
     */
    private void load(Context ctx, int retryCount, @NonNull FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:"+retryCount);
        load(ctx, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> bdAggregations) {
                // Filtering happens before the emptiness check, so a page made only of already
                // exposed items counts as empty and triggers the retry.
                removeHasExpAggregation(bdAggregations, mAggregationRecord.hasExpContentIds);

                if (CommonUtils.isListEmpty(bdAggregations)
                        && retryCount > 0) {//进行重试 请求
                    AggregationManager.this.load(ctx, retryCount - 1, cb);
                } else {
                    cb.setArg(bdAggregations).run();
                }
            }
        });
    }


    /**
     * Makes one SDK request and maps its callback to cb: an error yields null, and a success
     * yields a possibly empty list of wrapped items.
     */
    private void load(Context ctx, FnRunnable<List<BdAggregation>> cb) {
        final String bd_cpu_appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load "+mAggregationRecord+", appSid:"+bd_cpu_appSid);
        // Without an app sid no request is made and cb gets null at once, which the retrying load
        // treats as empty.
        if (bd_cpu_appSid == null) {
            cb.setArg(null).run();
            return;
        }
        final CPUAggregationManager mCPUAggregationManager = new CPUAggregationManager(
                ctx, bd_cpu_appSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }

            @Override
            public void onHotContentError(String s, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError "+s+", errorCode:"+errorCode);
                cb.setArg(null).run();
            }

            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                List<BdAggregation> bAggregations = new ArrayList<>();
                if (!CommonUtils.isListEmpty(list)) {
                    for (int i=0; i<list.size(); i++) {
                        bAggregations.add(new BdAggregation(list.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: "+ bAggregations);
                cb.setArg(bAggregations).run();
            }
        }
        );

        CPUAggregationRequest.Builder requestBuilder = new CPUAggregationRequest.Builder();
        String userId = CpuNativeDataLoader.getUserId(ctx);
        requestBuilder.setCustomUserId(userId);
        String bd_cpu_subChannel = CpuManager.getInstance().getBdSubChannelId();
        if(!TextUtils.isEmpty(bd_cpu_subChannel)) {
            requestBuilder.setSubChannelId(bd_cpu_subChannel);
        }
        requestBuilder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        mCPUAggregationManager.setRequestParameter(requestBuilder.build());
        mCPUAggregationManager.setRequestTimeoutMillis(10000);
        // The page counter is pre-incremented, so every request, retries included, asks for a new
        // page, and the counter is persisted right after.
        mCPUAggregationManager.loadAd(++mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Returns the first cached item that is neither flagged used nor among the exposed ids, or
     * null for an empty list or no match.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (CommonUtils.isListEmpty(bdAggregations)) return null;

        for (int i = 0; i < bdAggregations.size(); i++) {
            BdAggregation aggregation = bdAggregations.get(i);
            if(!(!aggregation.isUsed() && !hasExpContentIds.contains(aggregation.getContentId()))){
                DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + aggregation.getContentId());
                continue;
            }
            return aggregation;
        }
        return null;
    }

    /**
     * Walks from the end so that removing index i does not shift entries not yet visited; it
     * changes and returns the same list, and returns the input unchanged when it is empty.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> bdAggregations, @NonNull List<String> hasExpContentIds) {
        if (CommonUtils.isListEmpty(bdAggregations)) return bdAggregations;
        for (int i=bdAggregations.size()-1; i>=0; i-=1) {
            BdAggregation aggregation = bdAggregations.get(i);
            if(hasExpContentIds.contains(aggregation.getContentId())){
                DebugLogUtil.d(TAG, "removeHasExpAggregation: " + aggregation.getContentId());
                bdAggregations.remove(i);
            }
        }
        return bdAggregations;
    }



   /**
    * Appends the id after dropping the oldest one once 100 are stored, so a full list of 100 stays
    * at 100.
    */
   private void addHasExpContentId(String contentId) {
        if (mAggregationRecord == null) return;
        List<String> hasExpContentIds = mAggregationRecord.hasExpContentIds;
        if (hasExpContentIds.size() >= 100) {
           hasExpContentIds.remove(0);//移出头部数据
        }
        hasExpContentIds.add(contentId);
    }


    /**
     * Persisted as JSON under the "aggregation_record" preference key by load and
     * handleExpAggregation, and read back by init.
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

        public AggregationRecord(){ }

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
    }
}
