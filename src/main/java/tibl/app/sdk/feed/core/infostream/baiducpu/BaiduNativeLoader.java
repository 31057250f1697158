/*
 * Requests pages of feed items per channel from the SDK's NativeCPUManager and turns the returned
 * data into filtered NewsCardItem lists for a callback. One shared instance keeps a per-channel
 * page counter. It also keeps a cyclic pattern of booleans, built once from the remote config,
 * that decides per page whether ads are included. getNative builds each request; its listener
 * either filters and delivers the items or, for error code 1, calls getNative again with one fewer
 * retry. A preference flag records whether any load has succeeded yet, and until then the retry
 * budget is raised.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.LocationManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.model.Result;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

/**
 * 加载百度信息流数据
 */
public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Last page index handed out per SDK channel id; getPageIndex increments it before each
     * request.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<Integer, Integer>();
    /**
     * Cyclic pattern indexed by page index modulo its size, where a true entry means that page is
     * requested with ads included; it is filled only by initAdPercent.
     */
    private List<Boolean> mAdPercent = new ArrayList<Boolean>();
    /**
     * Set just before a retrying getNative call so that the retry does not raise its count back to
     * the first-load value; getNative reads and clears it at once.
     */
    private boolean mIsRetryCall = false;

    /**
     * Holder creates the instance on the first call, and its constructor reads the remote config,
     * so that config must already be loaded then.
     */
    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private int getPageIndex(int bdChannelId) {
        // A channel with no entry falls back to 0, so its pages run 1, 2, 3 and so on; every call
        // advances the counter, retries included.
        int nPageIndex = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0) + 1;
        mPageIndex.put(bdChannelId, nPageIndex);
        return nPageIndex;
    }

    private void initAdPercent() {
        // In audit mode the pattern is a single false entry, so no page asks for ads.
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int percent = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        // 0 percent gives one false entry, values from 1 to 99 build a reduced pattern below, and
        // every other value gives one true entry.
        if (percent == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
            return;
        } else if (percent > 0 && percent < 100) {
            // Reduces percent/100 by their greatest common divisor to the shortest cycle. For
            // example, 30 percent gives divisor 10, so end = 10 slots and num = 3, with the set
            // chosen by CommonUtils.random(0, 10, 3).
            int divisor = CommonUtils.gcd(100, percent);
            int start = 0;
            int end = 100 / divisor;
            int num = percent / divisor;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + divisor + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> ads = CommonUtils.random(start, end, num);
            // Each slot from 0 to end-1 is true exactly when the random set contains its index.
            for (int i = 0; i < end; i++) {
                boolean isAd = ads.contains(i);
                mAdPercent.add(isAd);
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
            return;
        }

        // Reached for 100 percent or more, and for negative values.
        mAdPercent.add(true);
        DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
    }

    public void getNative(final Context context, final ChannelBean channel, final int useScene, final int repeatCount,
                          final FnRunnable<InfoStreamResult> runnable) {
        // The recommend channel value is the fallback given to parseInt for the channel's SDK id.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();


        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        // True until the first successful load writes false under the key cpu_first_load.
        final boolean isFirstLoad = preferences.getBooleanPreferences("cpu_first_load", true);
        // A one-element array lets the anonymous listener read the possibly raised count, since
        // captured locals must be effectively final.
        final int[] finalRepeatCount = {repeatCount};
        final boolean isRetryCall = mIsRetryCall;
        mIsRetryCall = false;
        // A first load that is not itself a retry gets 5 retries whatever the caller passed;
        // retries keep the decremented count they were given.
        if (isFirstLoad && !isRetryCall) {
            finalRepeatCount[0] = 5;
        }

        // Elapsed realtime at the start, logged as the request id.
        final long reqTime = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        final int pageIndex = getPageIndex(bdChannelId);
        final boolean includeBaiduAd;
        if (mAdPercent.size() > 0) {
            // Page index modulo pattern size picks the slot. With a 10-slot pattern, page 1 uses
            // slot 1 and page 10 wraps to slot 0.
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        } else {
            includeBaiduAd = true;
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], " +
                "pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]", reqTime, appSid, subChannelId, bdChannelId, isAuditMode,
                pageSize, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);
        CPUAdListenerImpl cpuAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adData) {
                int count = CommonUtils.getListSize(adData);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, count);
                PrireRaStatsUtils.smart_info_request_1(channel, count, 0, "success");

                ArrayList<NewsCardItem> newsCardItems = new ArrayList<NewsCardItem>();
                for (int i = 0; i < count; i++) {
                    // Each raw SDK item becomes a card item tagged with the app channel id, SDK
                    // channel id, position id and scene.
                    CpuNativeCardItem createItem = CpuNativeDataLoader.transformIBasicCPUData(adData.get(i), channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, createItem);

                    if (channel.isOnlyVideo()) {
                        // In a video-only channel, an item is dropped when it is not an ad and its
                        // display value is not 1003.
                        if (!createItem.isAd() && createItem.getDisplay() != 1003) {
                            // 视频频道只出视频和广告，其余类型丢弃掉
                            continue;
                        }
                    }

                    //如果是审核模式 并且只展示 视频类型 的item 丢弃掉非视频类型的
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()) {
                        // In audit mode with video-only set, any item whose display value is not
                        // 1003 is dropped, ads included.
                        if (createItem.getDisplay() != 1003) {
                            continue;
                        }
                    }

                    //文本中有敏感词 就丢弃掉
                    String textWithSensitiveWord = DataCheckHelper.filterSensitiveWords(createItem);
                    // A non-null result is the matched sensitive text; it is reported for the
                    // channel and the item is dropped.
                    if (textWithSensitiveWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), textWithSensitiveWord);
                        continue;
                    }
                    newsCardItems.add(createItem);
                }
                // Success is reported even when filtering leaves the list empty.
                InfoStreamResult result = new InfoStreamResult(Result.Success, newsCardItems);
                FnRunnable.invoke(runnable, result);

                // The flag is cleared only on success, so after failed first loads a later
                // non-retry call still gets 5 retries.
                if (isFirstLoad) {
                    //首次请求成功 设置标记位
                    InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                    preferences.setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String msg, int code) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, code, msg);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + code);
                // Only error code 1 is retried, while the remaining count is above zero.
                if (code == 1 && finalRepeatCount[0] > 0) {
                    // Must be set right before the recursive call so that the retry keeps
                    // finalRepeatCount[0] - 1. For example, a first load failing with code 1 every
                    // time runs with counts 5, 4, 3, 2, 1 and 0, which makes six requests before
                    // CpuError is delivered.
                    mIsRetryCall = true;
                    getNative(context, channel, useScene, finalRepeatCount[0] - 1, runnable);
                } else {
                    // Any other code, or an exhausted count, delivers CpuError with a null list.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        };

        // A new manager and listener are created for every request.
        NativeCPUManager manager = new NativeCPUManager(context, appSid, cpuAdListener);

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        //设置下载确认弹框策略
        builder.setDownloadAppConfirmPolicy(1);
        //设置自定义userId
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        //添加locknews参数
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        //按频道设置列表场景
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            // Only the hot and recommend channels get a list scene (19 and 15); other channels
            // leave it unset.
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        //本地频道需要额外设置城市
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            // The local channel also sends the current city from LocationManager.
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        CPUAdRequest baiduRequest = builder.build();
        manager.setRequestParameter(baiduRequest);
        //请求超时10s
        manager.setRequestTimeoutMillis(10000);
        //设置返回广告个数
        final int min = 20;
        // Clamps the page size to 10..20: a refresh number of 5 asks for 10, 15 asks for 15 and 30
        // asks for 20.
        int pn = Math.min(min, Math.max(10, pageSize));
        manager.setPageSize(pn);

        // Starts the load; its results come back only through cpuAdListener.
        manager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    /**
     * Empty base for the SDK listener, so the anonymous subclass in getNative overrides only
     * onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        @Override
        public void onAdError(String s, int i) {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        @Override
        public void onDisLikeAdClick(int i, String s) {
        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }
    }

    /**
     * The ad pattern is built once here, so later config changes do not alter it for this
     * instance.
     */
    private BaiduNativeLoader() {
        initAdPercent();
    }
}
