/*
 * Process-wide singleton that checks at runtime whether the CPU and novel SDK classes are present.
 * It picks app sids and a sub-channel id from a channel list response and initializes the ad SDK
 * once, plus the novel SDK when its class and sid exist. Until initBdCpu succeeds, the sid getters
 * return null, and they also return null when the required SDK classes are missing. Listeners
 * added through addCpuListener are told when initialization finishes.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;

import java.util.ArrayList;
import java.util.List;

public class CpuManager {

    /**
     * Holder idiom: class initialization creates the instance lazily and thread-safely on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    private CpuManager() {
    }

    public static CpuManager getInstance() {
        return CpuManager.SingletonHolder.instance;
    }

    private boolean mIsBbCpuInit = false;
    private String mBdCpuAppSid;
    private String mBdSubChannelId;
    private String mBdNovelAppSid;
    /**
     * Boxed so that null means "not checked yet"; the class lookup then runs once and its result
     * is cached.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    @Nullable
    public String getBdCpuAppSid() {
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }


    @Nullable
    public String getBdSubChannelId() {
        if (isSupportCpuSdk()) {
            return mBdSubChannelId;
        }
        return null;
    }


    @Nullable
    public String getBdNovelAppSid() {
        if (isSupportCpuSdk() && isSupportCpuNovelSdk()) {
            return mBdNovelAppSid;
        }
        return null;
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    /**
     * Synchronized so concurrent calls cannot both initialize. After one success, mIsBbCpuInit
     * makes later calls return at once. A response with neither sid leaves the flag false, so a
     * later response can still initialize.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse resp) {
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportCpuSdk) {
            return;
        }
        if (mIsBbCpuInit) {
            return;
        }
        BdAppSid bdAppSid = getBdCpuAppSid(resp);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        if(TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)){
            return;
        }
        // 优先用CpuAppSid初始化，没有时用novelAppSid
        String cpuAppSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        // Because the CPU sid falls back to the novel sid, getBdCpuAppSid can return the novel sid
        // when only a novel channel was configured.
        mBdCpuAppSid = cpuAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, cpuAppSid, null);
        // 初始化百度小说SDK需要检查是否有引入小说SDK相关的类
        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // Attaches the novel SDK to the application context, using the novel sid and the host
            // app name.
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        mIsBbCpuInit = true;
        // Listeners run on the calling thread while this method's lock is still held.
        notifyInitComplete();
    }


    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();
    public void addCpuListener(CpuListener l){
        // A listener added after initialization has already finished is never called, because
        // notifyInitComplete runs only inside initBdCpu; check isBbCpuInit as well.
        com.smart.system.commonlib.CommonUtils.addIfNotExist(mCpuListeners, l);
    }
    private void notifyInitComplete() {
        for (CpuListener l : mCpuListeners){
            l.onInitComplete();
        }
    }


    /**
     * 一个频道既可以配百度CPU信息流的SDK,也可以配百度CPU小说SDK
     */
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse resp) {
        // Scans the channels in order and keeps the first non-empty value for each field. The CPU
        // sid and sub-channel id come from native, video or H5 CPU channels; the novel sid comes
        // from novel channels.
        List<ChannelBean> chs = resp.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        // An empty or null list leaves all three fields null, so initBdCpu returns without
        // initializing.
        if (CommonUtils.isEmpty(chs)) {
            return bdAppSid;
        }
        for (int i = 0; i < chs.size(); i++) {
            ChannelBean item = chs.get(i);
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid)) {
                if ((item.isBdCpuNativeChannel() || item.isBdCpuVideoChannel() || item.isBdCpuH5Channel()) && !TextUtils.isEmpty(item.getSDKBean().getAppSid())) {
                    bdAppSid.cpuAppSid = item.getSDKBean().getAppSid();
                }
            }

            if (TextUtils.isEmpty(bdAppSid.subChannelId)) {
                if ((item.isBdCpuNativeChannel() || item.isBdCpuVideoChannel() || item.isBdCpuH5Channel()) && !TextUtils.isEmpty(item.getSDKBean().getBdSubChannelId())) {
                    bdAppSid.subChannelId = item.getSDKBean().getBdSubChannelId();
                }
            }

            if (TextUtils.isEmpty(bdAppSid.novelAppSid) && item.isBdCpuNovelChannel() && !TextUtils.isEmpty(item.getSDKBean().getAppSid())) {
                bdAppSid.novelAppSid = item.getSDKBean().getAppSid();
            }
            // Stops early once all three fields are set. For example, channels [native with sid A
            // only, novel with sid B, video with sub-channel C] yield A, B and C after the third
            // item.
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                break;
            }
        }
        return bdAppSid;
    }

    private static class BdAppSid {
        @Nullable String cpuAppSid;
        @Nullable String novelAppSid;
        @Nullable String subChannelId;

        @Override
        public String toString() {
            return "BdAppSid{" +
                    "cpuAppSid='" + cpuAppSid + '\'' +
                    ", novelAppSid='" + novelAppSid + '\'' +
                    ", subChannelId='" + subChannelId + '\'' +
                    '}';
        }
    }

    public interface CpuListener{
        void onInitComplete();
    }
}
