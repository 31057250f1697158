/*
 * Process-wide singleton that holds the app sids and sub-channel id for the CPU content SDK and
 * the novel SDK, taken from the channel list response. SDK presence is checked lazily by class
 * lookup and cached in nullable Booleans, and the getters return null when the matching classes
 * are absent. initBdCpu scans the channels once, stores the ids, initialises the ad manager and
 * the novel SDK, sets the init flag and then calls the registered listeners.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {

    private static final String TAG = "CpuManager";

    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    /**
     * Set only after a non-empty sid is found, so a call that finds no sid leaves the flag false
     * and a later response can retry.
     */
    private boolean mIsBbCpuInit = false;

    public boolean isSupportCpuSdk() {
        // A null value means the class lookup has not run yet; after the first call the cached
        // result is reused.
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = ticl.app.sdk.lib.core.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    private Boolean mSupportCpuSdk = null;
    /**
     * Null until isSupportCpuNovelSdk() runs its class lookup, the same way mSupportCpuSdk works.
     */
    private Boolean mSupportCpuNovelSdk = null;

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = ticl.app.sdk.lib.core.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }


    @Nullable
    public String getBdCpuAppSid() {
        // Returns null when the SDK classes are missing, even if a sid was stored.
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdNovelAppSid() {
        // Both the content SDK class and the novel API class must be present.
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

    private CpuManager(){
    }

    /**
     * synchronized so that concurrent calls cannot both pass the init check and initialise twice.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse requestChannelResponse) {
        final boolean CPU_SDK = isSupportCpuSdk();
        DebugLogUtil.d(TAG, "initBdCpu isSupportCpuSdk:" + CPU_SDK + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!CPU_SDK) {
            return;
        }
        if (mIsBbCpuInit) {
            return;
        }
        BdAppSid bdAppSid = getBdCpuAppSid(requestChannelResponse);
        DebugLogUtil.d(TAG, "initBdCpu bdAppSid:" + bdAppSid);
        // Goes on when either sid is non-empty; a sub-channel id on its own does not start
        // initialisation.
        if (!TextUtils.isEmpty(bdAppSid.cpuAppSid) || !TextUtils.isEmpty(bdAppSid.novelAppSid)) {

            // The content sid falls back to the novel sid: with cpuAppSid null and novelAppSid
            // "n1", both mBdCpuAppSid and mBdNovelAppSid become "n1".
            mBdCpuAppSid = (bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid);
            mBdNovelAppSid = bdAppSid.novelAppSid;
            mBdSubChannelId = bdAppSid.subChannelId;

            JJAdManager.getInstance().initBMobIfNeed(context, mBdCpuAppSid, null);
            if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
                // Needs the application context cast to Application, and runs only when the novel
                // classes exist and a novel sid was found.
                NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
            }
            mIsBbCpuInit = true;
            // Listeners run on the calling thread while the lock is held. A listener added after
            // this gets no call, so isBbCpuInit() is the way to check for a past init.
            notifyInitComplete();
        }
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse requestChannelResponse) {
        List<ChannelBean> channelBeans = requestChannelResponse.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if (!ticl.app.sdk.lib.core.infostream.common.util.CommonUtils.isEmpty(channelBeans)) {
            boolean isCpuChannel;
            for (int i = 0; i < channelBeans.size(); i++) {
                ChannelBean channelBean = channelBeans.get(i);
                if (TextUtils.isEmpty(bdAppSid.cpuAppSid)) {
                    isCpuChannel = channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel();
                    if (isCpuChannel) {
                        if (!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                            bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                        }
                    }
                }
                if (TextUtils.isEmpty(bdAppSid.subChannelId)) {
                    isCpuChannel = channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel();
                    if (isCpuChannel) {
                        if (!TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                            bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                        }
                    }
                }
                if (TextUtils.isEmpty(bdAppSid.novelAppSid)) {
                    if (channelBean.isBdCpuNovelChannel()) {
                        if (!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                            bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                        }
                    }
                }
                // Stops early only once all three values are found; otherwise every channel is
                // scanned.
                if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                    break;
                }
            }
        }
        return bdAppSid;
    }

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
        void onInitComplete();
    }

    /**
     * Called in insertion order by notifyInitComplete(); this class has no method to remove a
     * listener.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    public void addCpuListener(CpuListener cpuListener) {
        CommonUtils.addIfAbsent(mCpuListeners, cpuListener);
    }

    private void notifyInitComplete() {
        for (CpuListener cpuListener : mCpuListeners) {
            cpuListener.onInitComplete();
        }
    }
}
