/*
 * Hands out hot-topic aggregation items from the SDK one per request, backed by an in-memory cache
 * and a record of already-shown content ids saved to preferences. getAggregationView checks the
 * device level and a remote config switch, then getAggregation serves from the cache, loads a
 * fresh page if the SDK is initialised, or queues the request until onInitComplete fires. Loading
 * goes through two load overloads: the inner one sends the SDK request for the next page index,
 * and the outer one strips shown items and asks for one more page when nothing is left.
 * Impressions come back through handleExpAggregation, which records the id and saves the record
 * under the same key init reads.
 */
package com.smart.system.infostream.aggregation;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Keep;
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
import com.smart.system.infostream.IPrireRaAggregation;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.InfoStreamPreferences;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DateUtils;
import com.smart.system.infostream.newscard.FnRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton; it also registers itself with CpuManager as a listener so it can serve
 * requests that arrived before the SDK finished initialising.
 */
public class AggregationManager implements CpuManager.CpuListener {
    private static final String TAG = "AggregationManager";
    /**
     * Holder idiom: the instance is created when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    public static AggregationManager getInstance() {
        return Holder.instance;
    }
    private static class Holder {
        private static AggregationManager instance = new AggregationManager();
    }
    private AggregationManager() {}

    /**
     * Guards init so the saved record is read from preferences only once per process.
     */
    private boolean mInit = false;
    /**
     * Replaced by init with the saved or fresh record; every public path calls init before reading
     * it.
     */
    private AggregationRecord mAggregationRecord = new AggregationRecord();
    /**
     * Cache of loaded items that have not been shown yet; handing an item out only marks it used,
     * and it leaves this list when handleExpAggregation reports its impression.
     */
    private ArrayList<BdAggregation> mBdAggregations = new ArrayList<>();
    /**
     * Requests made while the SDK was not initialised, together with their scene; onInitComplete
     * drains them.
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
     * Restores the record from the aggregation_record preference, or starts a new one dated today
     * when nothing usable is stored. On a new day only the page counter is reset, while the shown
     * ids are kept. Example: a stored record from an earlier day with pageIndex 7 becomes today's
     * date with pageIndex 0, so the next load asks for page 1.
     */
    private void init() {
        if(mInit) return;
        mInit = true;
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("aggregation_record", null);
        mAggregationRecord = GsonUtils2.fromJson(json, AggregationRecord.class);
        String date = DateUtils.currentDate();
        if(mAggregationRecord == null) {
            mAggregationRecord = new AggregationRecord(date);
        }
        if(!date.equals(mAggregationRecord.curDate)) {
            mAggregationRecord.curDate = date;
            mAggregationRecord.pageIndex = 0;
        }
        DebugLogUtil.d(TAG, "init "+ mAggregationRecord);
    }

    /**
     * Keeps the shown-id list as a queue of at most 100 entries. Example: with 100 ids stored, the
     * oldest at index 0 is dropped and the new id is appended, so the size stays 100.
     */
    private void addHasExpContentId(String contentId) {
        if(mAggregationRecord == null) return ;
        List<String> hasExpContentIds = mAggregationRecord.hasExpContentIds;
        if(hasExpContentIds.size()>=100) {
            hasExpContentIds.remove(0);//移除最老的
        }
        hasExpContentIds.add(contentId);
    }

    /**
     * Returns the first item in list order that is neither marked used nor among the shown ids.
     * Returns null for an empty list or when no item qualifies. It does not mark the item, so each
     * caller sets the used flag itself.
     */
    @Nullable
    private static BdAggregation findUnExpAggregation(List<BdAggregation> bdAggregations,
                                                      @NonNull List<String> hasExpContentIds) {
        if(!CommonUtils.isListEmpty(bdAggregations)) {
            for (int i = 0; i<bdAggregations.size(); i++) {
                BdAggregation item = bdAggregations.get(i);
                if(!item.isUsed() && !hasExpContentIds.contains(item.getContentId())) {
                    return item;
                } else {
                    DebugLogUtil.d(TAG, "findUnExpAggregation  hasExp: "+item.getContentId());
                }
            }
        }
        return null;
    }

    /**
     * Removes, in place, items whose content id is already recorded as shown, and returns the same
     * list. The used flag is not checked here.
     */
    private static List<BdAggregation> removeHasExpAggregation(List<BdAggregation> bdAggregations,
                                                      @NonNull List<String> hasExpContentIds) {
        if(!CommonUtils.isListEmpty(bdAggregations)) {
            // Walks backwards so removing index i does not shift the elements that are still to be
            // visited.
            for (int i = bdAggregations.size()-1; i>=0; i--) {
                BdAggregation item = bdAggregations.get(i);
                if(hasExpContentIds.contains(item.getContentId())) {
                    DebugLogUtil.d(TAG, "removeHasExpAggregation: "+item.getContentId());
                    bdAggregations.remove(i);
                }
            }
        }
        return bdAggregations;
    }

    private boolean isSupportDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Delivers exactly one result through runnable. It passes null on an unsupported device or
     * when the SDK is missing. Otherwise it passes a cached unshown item, the first unshown item
     * from a fresh load (or null), or, when the SDK is not initialised yet, it defers the answer
     * until onInitComplete.
     */
    public void getAggregation(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if(!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregation 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }
        if(!CpuManager.getInstance().isSupportCpuSdk()) {
            DebugLogUtil.d(TAG, "getAggregation 未集成百度sdk");
            runnable.setArg(null).run();
            return;
        }
        // Must run before the record is read below; otherwise mAggregationRecord would still be
        // the empty default.
        init();

        //先尝试从缓存读取
        BdAggregation bdAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
        if(bdAggregation != null) {
            // Marking the item before handing it out stops the next call from returning the same
            // cached item before its impression has been recorded.
            bdAggregation.setUsed(true);
            DebugLogUtil.d(TAG, "getAggregation 从缓存里获取 ret:"+bdAggregation);
            IPrireRaAggregation ret = new PrireRaAggregationImpl(context, bdAggregation, scene);
            runnable.setArg(ret).run();
            return;
        }

        boolean bbCpuInit = CpuManager.getInstance().isBbCpuInit();
        DebugLogUtil.d(TAG, "getAggregation isBbCpuInit:"+bbCpuInit);
        if(bbCpuInit) {
            //没有缓存，正常现加载一次
            FnRunnable<List<BdAggregation>> runn = new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@NonNull List<BdAggregation> arg) {
                    CommonUtils.addAllSafely(mBdAggregations, arg);
                    BdAggregation bdAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                    if(bdAggregation != null) {
                        bdAggregation.setUsed(true);
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:"+arg);
                        IPrireRaAggregation ret = new PrireRaAggregationImpl(context, bdAggregation, scene);
                        runnable.setArg(ret).run();
                    } else {
                        DebugLogUtil.d(TAG, "getAggregation 现加载 ret:null");
                        runnable.setArg(null).run();
                    }
                }
            };
            // A retry count of 1 means at most two pages are requested when every item on the
            // first page has already been shown.
            load(context, 1, runn);
        } else {
            DebugLogUtil.d(TAG, "getAggregation 等待百度sdk初始化");
            //sdk还未初始化，监听sdk初始化状态
            CpuManager.getInstance().addCpuListener(this);
            mWaitFnRunnableList.add(new WaitFnRunnable(runnable, scene));
        }
    }

    /**
     * Adds the remote config switch in front of getAggregation. The device check is repeated here
     * so unsupported devices return before the config is read.
     */
    public void getAggregationView(Context context, @NonNull String scene, @NonNull FnRunnable<IPrireRaAggregation> runnable) {
        if(!isSupportDevice()) {
            DebugLogUtil.d(TAG, "getAggregationView 5.1及以下版本不支持百度专题热榜");
            runnable.setArg(null).run();
            return;
        }
        //配置开关
        boolean aggregationEnable = InfoStreamManager.getInstance().getConfigResponse().getData().isAggregationEnable();
        if(!aggregationEnable) {//配置为不开启
            DebugLogUtil.d(TAG, "getAggregation 配置开关->no");
            runnable.setArg(null).run();
            return;
        }

        getAggregation(context, scene, runnable);
    }

    /**
     * Gson-mapped state saved as JSON: the day the page counter belongs to, the last page index
     * requested, and up to 100 content ids already shown.
     */
    @Keep
    private static class AggregationRecord{
        @Expose
        @SerializedName("curDate")
        String curDate;
        @Expose
        @SerializedName("pageIndex")
        int pageIndex = 0;
        @Expose
        @SerializedName("hasExpContentIds")
        List<String> hasExpContentIds = new ArrayList<>();

        /**
         * Because a no-arg constructor exists, Gson uses it, so field defaults such as the empty
         * id list still hold when the stored JSON lacks a field.
         */
        public AggregationRecord(){

        }
        public AggregationRecord(String date){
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

    /**
     * Filters shown items out of each loaded page. When the page ends up empty and retries remain,
     * it requests the following page, because the inner load increments pageIndex each time.
     * Example: with retryCount 1, if every item on page 3 was already shown, page 4 is requested
     * with retryCount 0, and its filtered result goes to cb whatever it holds.
     */
    private void load(Context context, int retryCount, @NonNull FnRunnable<List<BdAggregation>> cb) {
        DebugLogUtil.d(TAG, "load retryCount:" + retryCount);
        load(context, new FnRunnable<List<BdAggregation>>() {
            @Override
            protected void call(@Nullable List<BdAggregation> arg) {
                removeHasExpAggregation(arg, mAggregationRecord.hasExpContentIds);
                //全部已曝光时重试下一页
                if(CommonUtils.isListEmpty(arg) && retryCount > 0) {
                    AggregationManager.this.load(context, retryCount - 1, cb);
                    return;
                }
                cb.setArg(arg).run();
            }
        });
    }

    /**
     * Sends one SDK request for the next page and reports the result through runnable. Without an
     * app sid it reports null at once. An SDK error also reports null, and a successful load
     * reports a possibly empty list of wrapped items.
     */
    private void load(Context context, FnRunnable<List<BdAggregation>> runnable) {
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load "+ mAggregationRecord+", appSid:"+appSid);
        if (appSid == null) {
            runnable.setArg(null).run();
            return;
        }

        CPUAggregationManager.CPUAggregationListener listener = new CPUAggregationManager.CPUAggregationListener(){
            @Override
            public void onExitLp() {
                DebugLogUtil.d(TAG, "onExitLp");
            }
            @Override
            public void onHotContentError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "onHotContentError "+msg +", errorCode:"+errorCode);
                runnable.setArg(null).run();
            }
            @Override
            public void onHotContentLoaded(List<IBasicCPUAggregation> list) {
                List<BdAggregation> bdAggregations = new ArrayList<>();
                if(!CommonUtils.isListEmpty(list)){
                    for (int i = 0; i < list.size(); i++) {
                        bdAggregations.add(new BdAggregation(list.get(i)));
                    }
                }
                DebugLogUtil.d(TAG, "onHotContentLoaded: "+bdAggregations);
                runnable.setArg(bdAggregations).run();
            }
        };
        CPUAggregationManager cpuAggregationManager = new CPUAggregationManager(context, appSid, listener);
        CPUAggregationRequest.Builder cpuAggregationBuilder = new CPUAggregationRequest.Builder();
        // The request carries the user id, the sub-channel only when one is set, and the
        // landing-page font size converted from the stream's configured size.
        cpuAggregationBuilder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        String subChannel = CpuManager.getInstance().getBdSubChannelId();
        if(!TextUtils.isEmpty(subChannel)) {
            cpuAggregationBuilder.setSubChannelId(subChannel);//设置渠道码
        }
        cpuAggregationBuilder.setLpFontSize(CpuUtils.toCpuLpFontSize(PrireRaStream.getInstance().getPrireRaConfig().getFontSize()));//字体大小
        cpuAggregationManager.setRequestParameter(cpuAggregationBuilder.build());
        cpuAggregationManager.setRequestTimeoutMillis(10000);//超时10s
        // The pre-increment means the first request of a day asks for page 1, and each later
        // request asks for the next page.
        cpuAggregationManager.loadAd(++mAggregationRecord.pageIndex);

        // The record is saved right after sending, so the advanced page index survives even if no
        // reply arrives.
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Called once an item has been shown on screen. It drops the item from the cache
     * (BdAggregation does not override equals, so this matches by identity), records its id so
     * later loads filter it out, and saves the record.
     */
    public void handleExpAggregation(@NonNull BdAggregation bdAggregation) {
        DebugLogUtil.d(TAG, "handleExpAggregation "+bdAggregation);
        this.mBdAggregations.remove(bdAggregation);
        bdAggregation.setUsed(true);
        addHasExpContentId(bdAggregation.getContentId());
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .setStringPreferences("aggregation_record", GsonUtils2.toJson(mAggregationRecord));
    }

    /**
     * Serves every queued request from a single load. Each waiting entry takes the next unshown
     * cached item, and the entries left after the cache runs out get null. Example: three waiting
     * requests and two new items give items to the first two and null to the third.
     */
    @Override
    public void onInitComplete() {
        DebugLogUtil.d(TAG, "onInitComplete 百度sdk初始化完成 mWaitFnRunnableList:"+mWaitFnRunnableList);
        if(!mWaitFnRunnableList.isEmpty()){
            // The queue is copied and cleared before loading, so a later onInitComplete call does
            // not answer the same requests twice.
            final ArrayList<WaitFnRunnable> temp = new ArrayList<>(mWaitFnRunnableList);
            mWaitFnRunnableList.clear();
            //没有缓存，正常现加载一次
            final FnRunnable<List<BdAggregation>> runn = new FnRunnable<List<BdAggregation>>() {
                @Override
                protected void call(@Nullable List<BdAggregation> arg) {
                    CommonUtils.addAllSafely(mBdAggregations, arg);
                    for(WaitFnRunnable waitFnRunnable : temp) {
                        BdAggregation bdAggregation = findUnExpAggregation(mBdAggregations, mAggregationRecord.hasExpContentIds);
                        if(bdAggregation != null) {
                            bdAggregation.setUsed(true);
                            DebugLogUtil.d(TAG, "onInitComplete ret:"+arg);
                            // The application context is used because the waiting entries do not
                            // keep the caller's Context.
                            IPrireRaAggregation ret = new PrireRaAggregationImpl(PrireRaStream.getAppCtx(), bdAggregation, waitFnRunnable.scene);
                            waitFnRunnable.runnable.setArg(ret).run();
                        } else {
                            DebugLogUtil.d(TAG, "onInitComplete ret:null");
                            waitFnRunnable.runnable.setArg(null).run();
                        }
                    }
                    temp.clear();
                }
            };
            load(PrireRaStream.getAppCtx(), 1, runn);
        }
    }
}
