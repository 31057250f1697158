/*
 * A process-wide singleton that records whether the ad and novel SDK classes are present and keeps
 * the app sids read from the channel response. `initBdCpu` picks the sids out of the channel list
 * and initialises the ad SDK through `JJAdManager`. It attaches the novel SDK when possible, then
 * marks itself initialised and notifies listeners; once initialised, later calls return early. The
 * getters return the stored values only while the relevant SDK classes are detected.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {

    /**
     * A null value means the class has not been probed yet. After the first check the result is
     * cached.
     */
    private Boolean mSupportCpuSdk;
    private Boolean mSupportCpuNovelSdk;

    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    /**
     * Set only after a successful init. A call that found no sid leaves it false, so a later call
     * can still initialise.
     */
    private boolean mIsBbCpuInit = false;

    /**
     * Notified only once, from inside `initBdCpu`. A listener added after init has completed never
     * receives `onInitComplete`.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Runs synchronously while `initBdCpu` still holds the manager's lock.
     */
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
        if (isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdNovelAppSid() {
        // Needs both the ad SDK and the novel SDK classes to be present.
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
     * The holder class is initialised on the first `getInstance` call, which creates the single
     * instance lazily.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    private CpuManager() {
    }

    /**
     * 初始化百度CPU
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse channelResponse) {
        // `synchronized` stops concurrent callers from both passing the `mIsBbCpuInit` check.
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit
                + ", mBdCpuAppSid:" + mBdCpuAppSid);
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
        // The cpu sid is preferred. If it is null, the novel sid becomes the main app sid: for
        // example, cpu null and novel "N" store "N" in both `mBdCpuAppSid` and `mBdNovelAppSid`.
        // `getBdCpuAppSid` only ever assigns non-empty values, so the null check matches the
        // earlier empty check.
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

        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // The novel SDK is attached with the Application object, taken from the context's
            // application context, plus the stream's app name.
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    /**
     * 百度cpu小说版本的sdk是否集成?
     *
     * @return false:NotSupport true:isSupport
     */
    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = ticl.sdk.content.feed.news.module.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    /**
     * 百度CPU sdk是否集成?
     *
     * @return false:NotSupport true:isSupport
     */
    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = ticl.sdk.content.feed.news.module.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    /**
     * 获取BdCpu Sdk Key
     */
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse channelResponse) {
        // Assumes a non-null response. An empty channel list yields a `BdAppSid` with all fields
        // null, which makes `initBdCpu` return early.
        List<ChannelBean> channelBeanList = channelResponse.getDataResp();

        BdAppSid bdAppSid = new BdAppSid();
        if (ticl.sdk.content.feed.news.module.infostream.common.util.CommonUtils.isEmpty(channelBeanList)) {
            return bdAppSid;
        }

        for (int i = 0; i < channelBeanList.size(); i++) {
            ChannelBean channelBean = channelBeanList.get(i);
            // Each field takes the first non-empty value in list order. Cpu sid and sub channel id
            // come from native, video or H5 channels; the novel sid comes from novel channels.
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && (channelBean.isBdCpuNativeChannel()
                    || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdAppSid.cpuAppSid = channelBean.getSDKBean().getAppSid();
                }
            }

            if (TextUtils.isEmpty(bdAppSid.subChannelId) && (channelBean.isBdCpuNativeChannel()
                    || channelBean.isBdCpuVideoChannel() || channelBean.isBdCpuH5Channel())) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getBdSubChannelId())) {
                    bdAppSid.subChannelId = channelBean.getSDKBean().getBdSubChannelId();
                }
            }

            if (TextUtils.isEmpty(bdAppSid.novelAppSid) && channelBean.isBdCpuNovelChannel()) {
                if (!TextUtils.isEmpty(channelBean.getSDKBean().getAppSid())) {
                    bdAppSid.novelAppSid = channelBean.getSDKBean().getAppSid();
                }
            }

            // Stops early once all three values are found; otherwise the whole list is scanned.
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                break;
            }
        }
        return bdAppSid;
    }

    /**
     * Any field with no matching channel stays null.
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
            return "BdAppSid{"
                    + "cpuAppSid='" + cpuAppSid + '\''
                    + ", novelAppSid='" + novelAppSid + '\''
                    + ", subChannelId='" + subChannelId + '\''
                    + '}';
        }
    }

    public interface CpuListener {
        void onInitComplete();
    }
}
