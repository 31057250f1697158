/*
 * Holds process-wide setup for the CPU content SDK. It checks by class lookup whether the SDK and
 * its novel part are present, reads the app sids and sub-channel id from the channel list
 * response, and initializes the SDK once. initBdCpu must run before the getters return values, and
 * it calls the listeners registered through addCpuListener when initialization completes. Every
 * getter returns null whenever the base SDK class is absent.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {

    private CpuManager() {
    }

    /**
     * Set only after a successful initBdCpu; once true, later initBdCpu calls return without doing
     * anything.
     */
    private boolean mIsBbCpuInit = false;
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    /**
     * Cached class-lookup results; null means the lookup has not run yet.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;

    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    /**
     * Holder idiom: the instance is created when SingletonHolder is first loaded, which happens on
     * the first getInstance call.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;

    }

    /**
     * Called only from initBdCpu after the init flag is set, so a listener added after
     * initialization is never called back.
     */
    private void notifyInitComplete() {
        Iterator<CpuListener> it = mCpuListeners.iterator();
        while(it.hasNext()) {
            CpuListener listener = it.next();
            listener.onInitComplete();
        }
    }

    public void addCpuListener(CpuListener listener) {
        CommonUtils.addIfAbsent(mCpuListeners, listener);
    }

    /**
     * Holds the novel sid instead when no CPU channel carried a sid; null if the SDK is absent or
     * initBdCpu has not set it.
     */
    @Nullable
    public String getBdCpuAppSid() {
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }

    /**
     * Needs both the base and the novel SDK classes to be present; otherwise returns null.
     */
    @Nullable
    public String getBdNovelAppSid() {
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
     * Synchronized so two callers cannot both pass the mIsBbCpuInit check and initialize twice.
     * Returns early if the SDK class is absent, if it is already initialized, or if the response
     * yields neither a CPU nor a novel sid. In that last case the flag stays false, so a later
     * call with another response can still initialize.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse channelRsp) {

        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk +
                ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);

        if (!isSupportCpuSdk) {
            return;
        }

        if (mIsBbCpuInit) {
            return;
        }

        BdAppSid bdAppSid = getBdCpuAppSid(channelRsp);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }

        // The CPU sid wins, and the novel sid is used only when no CPU channel had one; for
        // example a null CPU sid and a novel sid of "B" initializes with "B".
        String appSid = null;
        if (bdAppSid.cpuAppSid != null) {
            appSid = bdAppSid.cpuAppSid;
        } else {
            appSid = bdAppSid.novelAppSid;
        }
        mBdCpuAppSid = appSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;

        JJAdManager.getInstance().initBMobIfNeed(context, appSid, null);

        // Attaches the novel config only when the novel SDK class exists and a novel channel
        // supplied a sid.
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
        // Runs the lookup on the first call and reuses its result afterwards.
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = tibl.sdk.core.feed.lib.app.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.sdk.core.feed.lib.app.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    public interface CpuListener {
        void onInitComplete();
    }

    /**
     * Scans channels in list order and keeps the first non-empty value for each field: the app sid
     * and sub-channel id come from native, video or H5 CPU channels, and the novel sid from a
     * novel channel. An empty list returns all three as null. For example, a video channel with
     * sid A followed by a novel channel with sid B gives cpuAppSid A, novelAppSid B, and a null
     * subChannelId unless some CPU channel had one.
     */
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse channelRsp) {

        List<ChannelBean> channelBeans = channelRsp.getDataResp();

        BdAppSid bdAppSid = new BdAppSid();

        if(tibl.sdk.core.feed.lib.app.infostream.common.util.CommonUtils.isEmpty(channelBeans)) {
            return bdAppSid;
        }

        for (int i = 0; i < channelBeans.size(); i++) {
            ChannelBean channelBean = channelBeans.get(i);
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid) &&
                    (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel()) &&
                    !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
            }

            if (TextUtils.isEmpty(bdAppSid.subChannelId) &&
                    (channelBean.isBdCpuNativeChannel() || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel()) &&
                    !TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
            }

            if (TextUtils.isEmpty(bdAppSid.novelAppSid) && channelBean.isBdCpuNovelChannel() && !TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
            }

            // Fields only ever receive non-empty values, so these null checks mean all three have
            // been found and the rest of the list can be skipped.
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                break;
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
}
