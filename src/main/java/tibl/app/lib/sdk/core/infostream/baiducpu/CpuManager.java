/*
 * Process-wide singleton that initializes the CPU ad SDK, and the novel SDK when present, from a
 * channel-list response, then serves the app sids and sub-channel id it found. Support for each
 * SDK is detected by class lookup and cached on first use. initBdCpu is synchronized and returns
 * early when the SDK is absent, init already succeeded or no sid is found. Otherwise it stores the
 * values, initializes through JJAdManager, optionally attaches the novel SDK, marks init done and
 * notifies listeners. The getters return null while the SDK class is missing, whatever was stored.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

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

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {
    private static final String TAG = "CpuManager";
    private boolean mIsBbCpuInit = false;
    /**
     * Tri-state cache: null means the class lookup has not run yet.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    private @Nullable String mBdCpuAppSid;
    private @Nullable String mBdNovelAppSid;
    private @Nullable String mBdSubChannelId;
    /**
     * Called on the initializing thread from inside initBdCpu, while its lock is held.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();
    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * The instance is created when this holder class is first loaded, which is on the first
     * getInstance call; the JVM makes that class initialization thread-safe.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }
    private void notifyInitComplete() {
        for(CpuListener cpuListener : mCpuListeners) {
            // Listeners added after init has completed are never called here, so callers can check
            // isBbCpuInit instead.
            cpuListener.onInitComplete();
        }
    }

    public interface CpuListener {
        void onInitComplete();
    }
    public void addCpuListener(CpuListener cpuListener) {
        CommonUtils.addIfAbsent(mCpuListeners, cpuListener);
    }
    public @Nullable String getBdCpuAppSid() {
        return isSupportCpuSdk() ? mBdCpuAppSid : null;
    }
    public @Nullable String getBdNovelAppSid() {
        // The novel sid is returned only when both the CPU and novel SDK classes are present.
        return isSupportCpuSdk() && isSupportCpuNovelSdk() ? mBdNovelAppSid : null;
    }
    public @Nullable String getBdSubChannelId() {
        return isSupportCpuSdk() ? mBdSubChannelId : null;
    }
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse dataResp) {
        final boolean supportCpu = isSupportCpuSdk();
        DebugLogUtil.d(TAG, "initBdCpu isSupportCpuSdk:"+supportCpu+", mIsBbCpuInit:"+mIsBbCpuInit+", mBdCpuAppSid:"+mBdCpuAppSid);
        if(!supportCpu) {
            return;
        }
        // Only the first successful run initializes; later calls are ignored even when they carry
        // a different response.
        if(mIsBbCpuInit) {
            return;
        }
        final BdAppSid bdAppSid = getBdCpuAppSid(dataResp);
        DebugLogUtil.d(TAG, "initBdCpu bdAppSid:"+bdAppSid);
        // When neither sid is found, nothing is stored and mIsBbCpuInit stays false, so a later
        // call with another response can still initialize.
        if(TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }
        // With no CPU sid the novel sid is used for both, for example cpu null and novel "N" give
        // mBdCpuAppSid "N".
        mBdCpuAppSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, mBdCpuAppSid,null);
        if(isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // NovelSDKConfig needs an Application, so the application context is cast to one.
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        mIsBbCpuInit = true;
        notifyInitComplete();
    }
    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }
    public boolean isSupportCpuNovelSdk() {
        if(mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = tibl.news.feed.sdk.core.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }
    public boolean isSupportCpuSdk() {
        if(mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.news.feed.sdk.core.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }
    private CpuManager(){}
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse dataResp) {
        // Single pass in list order: each field takes the first non-empty value from a matching
        // channel, and fields already set are skipped.
        List<ChannelBean> channelBeanList = dataResp.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if(tibl.news.feed.sdk.core.infostream.common.util.CommonUtils.isEmpty(channelBeanList)) {
            return bdAppSid;
        }
        for (int i=0; i<channelBeanList.size(); i++) {
            ChannelBean channelBean = channelBeanList.get(i);
            if(TextUtils.isEmpty(bdAppSid.cpuAppSid)) {
                if(channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel()|| channelBean.isBdCpuH5Channel()) {
                    if(!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                        bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                    }
                }
            }
            if(TextUtils.isEmpty(bdAppSid.subChannelId)) {
                if(channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel()|| channelBean.isBdCpuH5Channel()) {
                    if(!TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                        bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                    }
                }
            }
            if(TextUtils.isEmpty(bdAppSid.novelAppSid)) {
                if(channelBean.isBdCpuNovelChannel()) {
                    if(!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                        bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                    }
                }
            }
            // Stops early once all three values are found; otherwise the whole list is scanned and
            // any missing field stays null.
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                return bdAppSid;
            }
        }
        return bdAppSid;
    }
    private static class BdAppSid {
        public @Nullable String cpuAppSid;
        public @Nullable String novelAppSid;
        public @Nullable String subChannelId;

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
