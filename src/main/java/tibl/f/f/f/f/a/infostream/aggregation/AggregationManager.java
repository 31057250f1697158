/*
 * Hands out one hot-content aggregation at a time to callers through FnRunnable callbacks,
 * skipping any item already handed out or already exposed. A request is served from the in-memory
 * cache first; otherwise one page is loaded from CPUAggregationManager, or the caller is queued
 * until CpuManager reports that init is complete. A record stored in preferences under
 * "aggregation_record" holds a daily page counter and up to 100 exposed content ids. Exposures
 * reported through handleExpAggregation drop the item from the cache and add its id to that
 * record, so later searches and loads filter it out.
 */
package tibl.f.f.f.f.a.infostream.aggregation;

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

import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuUtils;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.DateUtils;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;

public class AggregationManager implements CpuManager.CpuListener {

    private final static String TAG = "AggregationManager";
    /**
     * Makes init run once per process, so the stored record is read and its date checked only on
     * the first getAggregation call.
     */
    private boolean mInit = false;
    /**
     * Starts as an empty record that init replaces; load and handleExpAggregation read and persist
     * whichever record is current.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Loaded items stay here after being handed out, marked used, and are removed only when
     * handleExpAggregation reports their exposure.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Callers that arrived before the SDK finished initializing; onInitComplete drains the list.
     */
    private ArrayList<WaitFnRunnable> mWaitFnRunnableList = new ArrayList<>();

    /**
     * Holder idiom: the JVM creates the instance lazily and once, when getInstance first touches
     * Holder.
     */
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }

    public static AggregationManager getInstance() {
        return Holder.instance;
    }

    /**
     * If nothing can be parsed from preferences, a fresh record dated today is used; the
     * exposed-id list survives day changes, but the page counter does not.
     */
    private void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        AggregationRecord aggregationRecord = JsonUtils.fromJsonLegacy(
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null), AggregationRecord.class);
        String nowDate = DateUtils.currentDate();
        if (aggregationRecord == null) {
            aggregationRecord = new AggregationRecord(nowDate);
        }
        mAggregationRecord = aggregationRecord;
        // Example: stored curDate is yesterday with pageIndex 5, so curDate becomes today and
        // pageIndex becomes 0, and the next load asks for page 1.
        if (!nowDate.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = nowDate;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init " + mAggregationRecord);
    }

    /**
     * Only API 26 (O) and above are served.
     */
    private boolean isSupportDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    /**
     * 获取百度专题
     */
    public void getAggregation(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        // Every early exit still runs the callback with null, so a caller always gets an answer.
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
        // The found item is marked used, so a second call before it is exposed gets a different
        // cached item.
        BdAggregation findUnExpAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if (findUnExpAggregation != null) {
            findUnExpAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:" + findUnExpAggregation);
            runnable.setArg(new PrireRaAggregationImpl(activity, findUnExpAggregation, scene)).run();
            return;
        }
        //是否已初始化
        boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:" + bbCpuInit);
        if (bbCpuInit) {
            // A retry count of 1 allows at most two page requests when a page brings nothing new.
            load(activity, 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> arg) {
                    // The new items are merged into the cache and the search runs over the whole
                    // cache, not just this page.
                    CommonUtils2.addAllIfNotNull(mBdAggregations, arg);
                    BdAggregation aggregation = AggregationManager.findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if (aggregation != null) {
                        aggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:" + arg);
                        PrireRaAggregationImpl impl = new PrireRaAggregationImpl(activity, aggregation, scene);
                        runnable.setArg(impl).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        runnable.setArg(null).run();
                    }
                }
            });
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            // The scene is kept with the callback so the impl built later still reports the right
            // scene.
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
        }
    }

    public void getAggregationView(Context activity, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if (!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }
        // The remote config switch is checked here only; getAggregation itself skips it.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable()) {
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }
        getAggregation(activity, scene, runnable);
    }

    /**
     * 在曝光状态下把专题放入"不在获取池"
     */
    public void handleExpAggregation(@NonNull BdAggregation runnable) {
        DebugLogUtil.d(TAG, "handleExpAggregation " + runnable);
        mBdAggregations.remove(runnable);
        runnable.setUsed(true);
        addHasExpContentId(runnable.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                "aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Keeps at most 100 ids, dropping the oldest first; with 100 stored, adding one removes index
     * 0 and the size stays 100.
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

    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:" + mWaitFnRunnableList);
        if (!mWaitFnRunnableList.isEmpty()) {
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();

            load(PrireRaStream.getAppCtx(), 1, new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> ret) {
                    CommonUtils2.addAllIfNotNull(mBdAggregations, ret);
                    for (WaitFnRunnable runnable : temp) {
                        // Each waiter takes the next unused item because the previous one was just
                        // marked used; with 3 waiters and 2 items, the third gets null.
                        BdAggregation aggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if (aggregation != null) {
                            aggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:" + ret);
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
     * Exposed ids are stripped from each page; if nothing remains and retries are left, the next
     * page is requested, since each load raises pageIndex. Example: pageIndex 3 asks for page 4,
     * which comes back empty, so the retry asks for page 5.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> runnable) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> ret) {
                removeHasExpAggregation(ret, mAggregationRecord.hasExpContentIds);
                if (CommonUtils2.isEmptyList(ret) && retryCount > 0) {
                    load(context, retryCount - 1, runnable);
                } else {
                    runnable.setArg(ret).run();
                }
            }
        });
    }

    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> data, @NonNull List<String> hasExpAggregationContentIds) {
        if (!CommonUtils2.isEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                BdAggregation cind = data.get(i);
                if (cind.isUsed() || hasExpAggregationContentIds.contains(cind.getContentId())) {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: " + cind.getContentId());
                } else {
                    return cind;
                }
            }
        }
        return null;
    }

    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> data, @NonNull List<String> hasExpAggregationContentIds) {
        if (!CommonUtils2.isEmptyList(data)) {
            // Walking backwards keeps the indexes of items not yet visited valid when one is
            // removed.
            for (int i = data.size() - 1; i >= 0; i--) {
                BdAggregation cind = data.get(i);
                if (hasExpAggregationContentIds.contains(cind.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: " + cind.getContentId());
                    data.remove(i);
                }
            }
        }
        return data;
    }

    /**
     * Makes one request and reports a list of wrapped items on success or null on error; with no
     * app sid it calls back null without a request.
     */
    private void load(Context context, FnRunnable<List<BdAggregation>> runnable) {
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load " + mAggregationRecord + ", appSid:" + bdCpuAppSid);
        if (bdCpuAppSid == null) {
            runnable.setArg(null).run();
            return;
        }
        CPUAggregationManager manager = new CPUAggregationManager(context, bdCpuAppSid, new CPUAggregationManager.CPUAggregationListener() {
            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                List<BdAggregation> ret = new ArrayList<>();
                // A successful but empty response gives an empty list, not null; the retry logic
                // treats both as empty.
                if (!CommonUtils2.isEmptyList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        ret.add(new BdAggregation(list.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: " + ret);
                runnable.setArg(ret).run();
            }

            @Override
            public void onHotContentError(String s, int i) {
                DebugLogUtil.d(TAG, "onHotContentError " + s + ", errorCode:" + i);
                runnable.setArg(null).run();
            }

            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
        });

        CPUAggregationRequest.Builder builder = new CPUAggregationRequest.Builder();
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        final String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // The sub-channel is set only when one is configured.
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        builder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));
        manager.setRequestParameter(builder.build());

        manager.setRequestTimeoutMillis(10 * 1000);   //10秒超时
        // The counter is raised and saved before the response arrives, so a failed request still
        // uses up that page number.
        mAggregationRecord.pageIndex += 1;
        manager.loadAd(mAggregationRecord.pageIndex);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                "aggregation_record", JsonUtils.toJson(mAggregationRecord));
    }

    /**
     * Serialized to JSON through the Expose and SerializedName fields; it is the only state kept
     * across restarts.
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

        /**
         * Used when deserializing; curDate then comes from the stored JSON, and if it is absent it
         * does not match today, so init sets it.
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

    /**
     * Pairs a waiting callback with the scene it asked for.
     */
    private static class WaitFnRunnable {
        final FnRunnable<IPrireRaAggregation> runnable;
        final String scene;

        public WaitFnRunnable(FnRunnable<IPrireRaAggregation> runnable, String scene) {
            this.runnable = runnable;
            this.scene = scene;
        }
    }

    private AggregationManager() {
    }
}
