/*
 * A process-wide singleton picks Baidu app sids and a sub channel id out of a channel response and
 * initializes the ad SDK, plus the novel SDK when available. Whether each SDK is present is
 * decided by a class lookup, cached on first use. The public getters return null unless the CPU
 * SDK class is present. initBdCpu is synchronized and runs its setup at most once successfully. It
 * returns early when the SDK is unsupported, when setup is already done, or when neither sid is
 * found. On success it records the ids, sets the init flag and then notifies registered listeners.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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

import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {
    private String mBdCpuAppSid;//ma 联盟 app id
    private String mBdNovelAppSid;//baidu novel id
    private String mBdSubChannelId;
    /**
     * Becomes true only after a successful init. initBdCpu returns early once it is set.
     */
    private boolean mIsBbCpuInit = false;
    /**
     * Null means the class lookup has not run yet; after the first call it caches the result.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    /**
     * Notified synchronously from initBdCpu, on the caller's thread and while the manager lock is
     * held.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    private CpuManager() {
    }

    /**
     * The holder class defers creating the instance until the first getInstance call, relying on
     * class initialization for thread safety.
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

    @Nullable
    public String getBdCpuAppSid() {
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        } else {
            return null;
        }
    }

    @Nullable
    public String getBdNovelAppSid() {
        // The novel sid needs both the CPU SDK and the novel SDK classes present.
        if (isSupportCpuSdk() && isSupportCpuNovelSdk()) {
            return mBdNovelAppSid;
        } else {
            return null;
        }
    }

    @Nullable
    public String getBdSubChannelId() {
        if (isSupportCpuSdk()) {
            return mBdSubChannelId;
        } else {
            return null;
        }
    }

    public synchronized void initBdCpu(Context context, @NonNull InfoStreamChannelResponse channelResponse) {
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportCpuSdk) {
            return;
        }
        if (mIsBbCpuInit) {
            return;
        }
        final BdAppSid bdAppSid = getBdCpuAppSid(channelResponse);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        // Init is skipped, and the flag stays false, when neither a CPU sid nor a novel sid was
        // found, so a later response can retry.
        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }
        // The CPU sid is preferred and the novel sid is the fallback. For example, with no CPU sid
        // and novel sid N, both the ad SDK and mBdCpuAppSid get N. The null check suffices because
        // the scan only stores non-empty values.
        final String appSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdCpuAppSid = appSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, appSid, null);
        // The novel SDK is attached only when its class exists and a novel sid was found; the
        // application context is cast to Application.
        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(),
                    bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        // The flag is set before listeners run, so a listener calling isBbCpuInit sees true.
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            // Presence of this class decides novel support; the lookup happens once per process.
            mSupportCpuNovelSdk = ticl.app.sdk.core.lib.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = ticl.app.sdk.core.lib.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(@NonNull InfoStreamChannelResponse channelResponse) {
        final BdAppSid bdAppSid = new BdAppSid();
        final List<ChannelBean> channelBeanList = channelResponse.getDataResp();
        if (!ticl.app.sdk.core.lib.infostream.common.util.CommonUtils.isEmpty(channelBeanList)) {
            for (int i = 0; i < channelBeanList.size(); i++) {
                final ChannelBean channelBean = channelBeanList.get(i);
                if (TextUtils.isEmpty(bdAppSid.cpuAppSid)) {
                    // first Baidu CPU native/video/H5 channel with an appSid
                    if ((channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())
                            && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                        bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                    }
                }
                if (TextUtils.isEmpty(bdAppSid.subChannelId)) {
                    // first Baidu CPU native/video/H5 channel with a sub channel id
                    if ((channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())
                            && !TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                        bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                    }
                }
                if (TextUtils.isEmpty(bdAppSid.novelAppSid)) {
                    // first Baidu novel channel with an appSid
                    if (channelBean.isBdCpuNovelChannel() && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                        bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                    }
                }
                // Returns early once all three fields are found; fields are only ever set to
                // non-empty values, so non-null means found.
                if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                    return bdAppSid;
                }
            }
        }
        return bdAppSid;
    }

    /**
     * Carries the three scan results; any field left unfound stays null.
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

    public interface CpuListener {
        /**
         * Called once, after a successful initBdCpu.
         */
        void onInitComplete();
    }
}
