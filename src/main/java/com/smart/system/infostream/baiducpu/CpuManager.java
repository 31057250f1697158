/*
 * Process-wide holder for Baidu content-union setup, built from channel config. initBdCpu runs
 * once it succeeds: it confirms the SDK classes exist, scans the channels for app sids and a
 * sub-channel id, and starts the ad SDK. When novel classes and a novel sid are present, it also
 * starts the novel SDK, then marks itself initialised and notifies listeners. The sid getters
 * return null whenever the SDK class is absent. CpuCardViewVideo reads getBdCpuAppSid when it
 * builds its CpuAdView.
 */
package com.smart.system.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.ui.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

public class CpuManager {
    /**
     * Set only at the end of a successful initBdCpu, which stops any later call from initialising
     * again.
     */
    private boolean mIsBbCpuInit = false;
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    /**
     * null means not yet checked. The isSupport methods fill these in once and reuse the result.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    /**
     * Listeners are notified on the thread that calls initBdCpu, while its lock is held. None are
     * ever removed.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    /**
     * The instance is created when getInstance first loads this holder. Class initialisation makes
     * that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    private void notifyInitComplete() {
        for (CpuListener listener:mCpuListeners) {
            listener.onInitComplete();
        }
    }

    /**
     * A listener added after init has finished is not called back, so callers may check
     * isBbCpuInit first.
     */
    public void addCpuListener(CpuListener listener) {
        CommonUtils2.addIfAbsent(mCpuListeners, listener);
    }

    @Nullable
    public String getBdCpuAppSid() {
        return isSupportCpuSdk() ? mBdCpuAppSid : null;
    }

    @Nullable
    public String getBdNovelAppSid() {
        // The novel sid is exposed only when both the base SDK and the novel SDK classes are
        // present.
        return isSupportCpuSdk() && isSupportCpuNovelSdk() ? mBdNovelAppSid : null;
    }

    @Nullable
    public String getBdSubChannelId() {
        return isSupportCpuSdk() ? mBdSubChannelId : null;
    }

    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse config) {
        boolean supportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + supportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if(!supportCpuSdk)
            return;
        if(mIsBbCpuInit)
            return;
        BdAppSid bdAppSid = getBdCpuAppSid(config);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        // If the config holds neither sid, the flag stays false, so a later call with a different
        // config can still initialise.
        if(TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid))
            return;
        // cpuAppSid is assigned only non-empty values, so null means none was found and the novel
        // sid is used instead. For example, with only a novel channel with sid N, both
        // mBdCpuAppSid and mBdNovelAppSid become N.
        String bdCpuAppSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdCpuAppSid = bdCpuAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, bdCpuAppSid, null);
        if(isSupportCpuNovelSdk()) {
            if(bdAppSid.novelAppSid != null) {
                // Needs the Application context, hence the cast of getApplicationContext.
                NovelSDKConfig.attachBaseContext(
                        (Application)context.getApplicationContext(),
                        bdAppSid.novelAppSid,
                        DeviceInfoUtils.getDeviceId(context));
            }
        }
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        // Checks whether the class is present only on the first call, then returns the cached
        // result.
        if(null == mSupportCpuNovelSdk)
            mSupportCpuNovelSdk = CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if(null == mSupportCpuSdk)
            mSupportCpuSdk = CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        return mSupportCpuSdk;
    }

    private CpuManager() {

    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse config) {
        List<ChannelBean> bdChannels = config.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if(!CommonUtils.isEmpty(bdChannels)) {
            for (int i = 0; i < bdChannels.size(); i++) {
                ChannelBean channelBean = bdChannels.get(i);
                if (TextUtils.isEmpty(bdAppSid.cpuAppSid)
                        && (ChannelUtils.isBdCpuNativeChannel(channelBean)
                        || ChannelUtils.isBdCpuVideoChannel(channelBean)
                        || ChannelUtils.isBdCpuH5Channel(channelBean))) {
                    if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
                        bdAppSid.cpuAppSid = channelBean.getSdkConfigBean().getAppSid();
                    }
                }
                if(TextUtils.isEmpty(bdAppSid.subChannelId)
                        && (ChannelUtils.isBdCpuNativeChannel(channelBean)
                        || ChannelUtils.isBdCpuVideoChannel(channelBean)
                        || ChannelUtils.isBdCpuH5Channel(channelBean))) {
                    if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getBdSubChannelId())) {
                        bdAppSid.subChannelId = channelBean.getSdkConfigBean().getBdSubChannelId();
                    }
                }
                if (TextUtils.isEmpty(bdAppSid.novelAppSid)
                        && ChannelUtils.isBdCpuNovelChannel(channelBean)) {
                    if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
                        bdAppSid.novelAppSid = channelBean.getSdkConfigBean().getAppSid();
                    }
                }
                if (bdAppSid.novelAppSid != null
                        && bdAppSid.cpuAppSid != null
                        && bdAppSid.subChannelId != null)
                    break;
            }
        }
        return bdAppSid;
    }

    public interface CpuListener {
        void onInitComplete();
    }

    /**
     * Each field stays null when no matching channel supplies a non-empty value.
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
            final StringBuilder sb = new StringBuilder("BdAppSid{");
            sb.append("cpuAppSid='").append(cpuAppSid).append('\'');
            sb.append(", novelAppSid='").append(novelAppSid).append('\'');
            sb.append(", subChannelId='").append(subChannelId).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
