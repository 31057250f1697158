/*
 * Holds process-wide state for the CPU content SDKs as a lazily created singleton. It checks by
 * class lookup whether the ad SDK and the novel SDK are present and caches each answer. From a
 * channel-list response, initBdCpu picks the app sids and sub-channel id, starts the ad SDK and,
 * when possible, the novel SDK. This happens once, after which registered listeners are notified.
 * The getters return null whenever the ad SDK is absent.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {
    
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    private boolean mIsBbCpuInit = false;
    
    /**
     * Null means the classpath has not been checked yet; after the first check the cached answer
     * is reused.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    
    /**
     * Called back only at the moment initialisation succeeds; a listener added later is not
     * called, so callers should also check isBbCpuInit.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();
    
    public interface CpuListener {
        void onInitComplete();
    }
    
    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }
    
    private void notifyInitComplete() {
        for (CpuListener cpuListener : mCpuListeners) {
            cpuListener.onInitComplete();
        }
    }
    
    public void addCpuListener(CpuListener cpuListener) {
        CommonUtils.addIfAbsent(mCpuListeners, cpuListener);
    }
    
    @Nullable
    public String getBdCpuAppSid() {
        return isSupportCpuSdk() ? mBdCpuAppSid : null;
    }
    
    @Nullable
    public String getBdNovelAppSid() {
        // Needs both SDKs present; the novel sid alone is not enough.
        return (isSupportCpuSdk() && isSupportCpuNovelSdk()) ? mBdNovelAppSid : null;
    }
    
    @Nullable
    public String getBdSubChannelId() {
        return isSupportCpuSdk() ? mBdSubChannelId : null;
    }
    
    /**
     * Synchronized and idempotent: after one success, later calls return at once. If neither sid
     * is found, the flag stays false, so a later call with another response can still initialise.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse channelResponse) {
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportCpuSdk)
            return;

        if (mIsBbCpuInit) return;
        
        BdAppSid bdAppSid = getBdCpuAppSid(channelResponse);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);

        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }
        
        String bdCpuAppSid;
        // BdAppSid fields are only ever set from non-empty strings, so a null check here is the
        // same as an empty check. For example, with cpu sid null and novel sid "N", the ad SDK is
        // started with "N".
        if (bdAppSid.cpuAppSid != null) {
            bdCpuAppSid = bdAppSid.cpuAppSid;
        }else {
            bdCpuAppSid = bdAppSid.novelAppSid;
        }
        mBdCpuAppSid = bdCpuAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, bdCpuAppSid, null);
        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // The cast requires the context's application context to be an Application instance.
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }

        // The flag is set before listeners run, so a listener that calls isBbCpuInit sees true.
        mIsBbCpuInit = true;
        notifyInitComplete();
    }
    
    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }
    
    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = ticl.sdk.core.base.lib.impl.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }
    
    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = ticl.sdk.core.base.lib.impl.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }
    
    private CpuManager() {
    }
    
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse channelResponse) {
        List<ChannelBean> datas = channelResponse.getDataResp();
        BdAppSid bdCpuAppSid = new BdAppSid();
        if (!ticl.sdk.core.base.lib.impl.infostream.common.util.CommonUtils.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                ChannelBean channelBean = datas.get(i);
                if (TextUtils.isEmpty(bdCpuAppSid.cpuAppSid) && (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel()) && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdCpuAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                }
                if (TextUtils.isEmpty(bdCpuAppSid.subChannelId) && (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel()) && !TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                    bdCpuAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                }
                if (TextUtils.isEmpty(bdCpuAppSid.novelAppSid) && channelBean.isBdCpuNovelChannel() && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdCpuAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                }
                
                // Stops early once all three values are found; otherwise the loop runs through
                // every channel.
                if (bdCpuAppSid.novelAppSid != null && bdCpuAppSid.cpuAppSid != null && bdCpuAppSid.subChannelId != null) {
                    break;
                }
            }
        }
        return bdCpuAppSid;
    }
    
    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialisation keeps that creation single.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    /**
     * Result of one scan; each field stays null when no matching channel supplied a non-empty
     * value.
     */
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
}
