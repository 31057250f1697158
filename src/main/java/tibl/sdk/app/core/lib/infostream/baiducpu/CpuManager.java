/*
 * Holds process-wide state for the CPU content SDK: whether it and the novel SDK are on the
 * classpath, the app sids and sub-channel id taken from the channel response, and whether init has
 * run. initBdCpu scans the channel list and stores the ids. It then initializes the ad SDK through
 * JJAdManager and, when possible, the novel SDK, marks init done and notifies registered
 * listeners. The id getters return stored values only while the CPU SDK class is present, and null
 * otherwise.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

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

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {

    /**
     * Set only at the end of a successful initBdCpu and never reset in this class.
     */
    private boolean mIsBbCpuInit = false;
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;

    /**
     * Null means not checked yet; the class lookup result is cached on the first query.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;

    /**
     * Listeners are called once, from initBdCpu; a listener added after init has completed gets no
     * callback, so callers can check isBbCpuInit instead.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    private CpuManager() {

    }

    /**
     * Holder idiom: instance is created when getInstance first loads SingletonHolder, and JVM
     * class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    private void notifyInitComplete() {
        for (CpuListener listener : mCpuListeners) {
            listener.onInitComplete();
        }
    }

    public void addCpuListener(CpuListener listener) {
        CommonUtils.addIfAbsent(mCpuListeners, listener);
    }

    private static class BdAppSid {

        @Nullable
        private String cpuAppSid;
        @Nullable
        private String novelAppSid;
        @Nullable
        private String subChannelId;

        @Override
        public String toString() {
            return "BdAppSid{" +
                    "cpuAppSid='" + cpuAppSid + '\'' +
                    ", novelAppSid='" + novelAppSid + '\'' +
                    ", subChannelId='" + subChannelId + '\'' +
                    '}';
        }
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    /**
     * Null when the CPU SDK isn't present, even if a sid was stored.
     */
    @Nullable
    public String getBdCpuAppSid() {
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdNovelAppSid() {
        // The novel sid requires both SDKs to be present.
        if (isSupportCpuSdk() && isSupportCpuNovelSdk()) {
            return mBdNovelAppSid;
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

    /**
     * Synchronized so concurrent callers can't initialize twice. Returns early and leaves
     * mIsBbCpuInit false when the SDK is missing or the response holds no CPU or novel sid, so a
     * later call with another response can still succeed.
     */
    public synchronized void initBdCpu(Context appContext, InfoStreamChannelResponse channelResponse) {
        final boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportCpuSdk) {
            return;
        }

        if (mIsBbCpuInit) {
            return;
        }

        BdAppSid bdAppSid = getBdCpuAppSid(channelResponse);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);

        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }

        // The CPU sid takes precedence. With only a novel sid, for example cpuAppSid null and
        // novelAppSid "N", "N" initializes the ad SDK and is also stored as mBdCpuAppSid.
        String appSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdCpuAppSid = appSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(appContext, appSid, null);

        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // The application context must be an Application, since the result of
            // getApplicationContext is cast to it.
            NovelSDKConfig.attachBaseContext((Application) appContext.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }

        // The flag is set before notifying, so a listener that checks isBbCpuInit sees true.
        mIsBbCpuInit = true;

        notifyInitComplete();
    }

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = tibl.sdk.app.core.lib.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.sdk.app.core.lib.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse channelResponse) {
        List<ChannelBean> channelBeanList = channelResponse.getDataResp();

        BdAppSid bdAppSid = new BdAppSid();

        if (!tibl.sdk.app.core.lib.infostream.common.util.CommonUtils.isEmpty(channelBeanList)) {
            for (int i = 0; i < channelBeanList.size(); i++) {
                ChannelBean channelBean = channelBeanList.get(i);
                if (TextUtils.isEmpty(bdAppSid.cpuAppSid)
                        && (channelBean.isBdCpuNativeChannel()
                        || channelBean.isBdCpuVideoChannel()
                        || channelBean.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                }
                if (TextUtils.isEmpty(bdAppSid.subChannelId)
                        && (channelBean.isBdCpuNativeChannel()
                        || channelBean.isBdCpuVideoChannel()
                        || channelBean.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                    bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                }

                if (TextUtils.isEmpty(bdAppSid.novelAppSid)
                        && channelBean.isBdCpuNovelChannel()
                        && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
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
     * Implemented by code that must wait for initBdCpu to finish.
     */
    public interface  CpuListener {
        void onInitComplete();
    }
}
