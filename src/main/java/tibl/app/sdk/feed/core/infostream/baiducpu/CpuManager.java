/*
 * Process-wide singleton that caches whether two SDK entry classes can be found and, on its one
 * successful initBdCpu call, takes app ids and a sub-channel id from the channel response. That
 * call initializes the ad SDK with the main id, attaches the novel SDK when it is supported and a
 * novel id exists, then notifies the registered listeners. The getters return the stored ids only
 * while the main SDK class is present, and null otherwise. Only initBdCpu is synchronized. The
 * support flags and the listener list are read and written without a lock.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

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

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    /**
     * Set only after a successful init, and every later initBdCpu call returns early because of
     * it.
     */
    private boolean mIsBbCpuInit = false;
    /**
     * Null means the class lookup has not run yet. After the first call the result is cached.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    /**
     * Listeners are called, in the order added, only on the single successful init, so a listener
     * added after init is never called.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    public interface CpuListener {
        void onInitComplete();
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    private CpuManager() {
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
        // Needs both the main SDK and the novel SDK classes to be present.
        return isSupportCpuSdk() && isSupportCpuNovelSdk() ? mBdNovelAppSid : null;
    }

    @Nullable
    public String getBdSubChannelId() {
        return isSupportCpuSdk() ? mBdSubChannelId : null;
    }

    /**
     * Returns without setting the init flag when the SDK class is missing or both ids are empty,
     * so a later call with another response can still initialize.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse rsp) {
        boolean isSupportBbCpu = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportBbCpu + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportBbCpu) {
            return;
        }
        if (mIsBbCpuInit) {
            return;
        }

        BdAppSid bdAppSid = getBdCpuAppSid(rsp);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }
        // The content id is preferred, and the novel id is used when the content id is null. The
        // chosen value also becomes the stored main app sid.
        String mainAdSdkAppId = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdCpuAppSid = mainAdSdkAppId;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, mainAdSdkAppId, null);
        // The application context is cast to Application, which attachBaseContext requires.
        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = tibl.app.sdk.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.app.sdk.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    @NonNull
    private CpuManager.BdAppSid getBdCpuAppSid(InfoStreamChannelResponse rsp) {
        List<ChannelBean> channels = rsp.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if (!tibl.app.sdk.feed.core.infostream.common.util.CommonUtils.isEmpty(channels)) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelBean channelBean = channels.get(i);
                if (TextUtils.isEmpty(bdAppSid.cpuAppSid)
                        && (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                }
                if (TextUtils.isEmpty(bdAppSid.subChannelId)
                        && (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                    bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                }
                if (TextUtils.isEmpty(bdAppSid.novelAppSid) && channelBean.isBdCpuNovelChannel() && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                }
                if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                    break;
                }
            }
        }
        return bdAppSid;
    }

    /**
     * Result holder for the channel scan. Every field can be null.
     */
    private static class BdAppSid {
        @Nullable
        String cpuAppSid;

        @Nullable
        String novelAppSid;

        @Nullable
        String subChannelId;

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
