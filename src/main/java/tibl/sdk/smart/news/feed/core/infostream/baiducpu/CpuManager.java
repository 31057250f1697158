/*
 * Process-wide holder of the SDK app ids and sub-channel id read from the channel list, and the
 * point where those SDKs are initialised once. Support for each SDK is found by looking up a class
 * at runtime, and the answer is cached; the getters return null while the main class is absent.
 * initBdCpu must succeed before the getters return values, and it notifies listeners already
 * registered at that time. Listeners added afterwards get no callback.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;

/**
 * Baidu CPU 管理
 */
public class CpuManager {
    private boolean mIsBbCpuInit;
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;

    /**
     * null means not yet checked; the first isSupport call fills these in and later calls reuse
     * the answer.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    /* 获取单例 */
    public static CpuManager getInstance() {
        return CpuManager.SingletonHolder.instance;
    }

    private CpuManager() {
        mIsBbCpuInit = false;
    }
    private void notifyInitComplete() {
        for (CpuListener listener : mCpuListeners) {
            listener.onInitComplete();
        }
    }

    /**
     * Registration does not replay: a listener added after initBdCpu has succeeded is never
     * called.
     */
    public void addCpuListener(CpuListener listener) {
        CommonUtils.addIfAbsent(mCpuListeners, listener);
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
        // The novel id needs both the main SDK and the novel SDK classes to be present.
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
     * Synchronized so that two calls cannot both get past the mIsBbCpuInit check and initialise
     * twice. It returns without setting the flag when the SDK is absent or the response has no
     * ids, so a later call with another response can still succeed.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse infoStreamChannelResponse) {
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!isSupportCpuSdk) {
            return;
        }
        if (mIsBbCpuInit) {
            return;
        }
        BdAppSid bdAppSid = getBdCpuAppSid(infoStreamChannelResponse);
        DebugLogUtil.d("CpuManager", "initBdCpu bdAppSid:" + bdAppSid);
        if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)) {
            return;
        }
        // getBdCpuAppSid only ever stores non-empty ids, so the null check means "none found". If
        // no cpu id was found, the novel id is used instead; for example, cpu null and novel "N"
        // give "N".
        mBdCpuAppSid = (bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid); //优先使用cpu id
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;

        //通过JJSDK初始化
        JJAdManager.getInstance().initBMobIfNeed(context, mBdCpuAppSid, null);
        if (isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null) {
            // The novel SDK is set up only when its class exists and a novel id was found. It
            // needs the Application object, hence the cast of the application context.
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
            mSupportCpuNovelSdk = tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    private static class SingletonHolder {
        /**
         * The holder idiom defers creating the instance until the first getInstance call, and the
         * JVM runs class initialisation only once.
         */
        private static CpuManager instance = new CpuManager();
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse infoStreamChannelResponse) {
        List<ChannelBean> channels = infoStreamChannelResponse.getDataResp();
        BdAppSid appSid = new BdAppSid();
        if (!tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils.isEmpty(channels)) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelBean channel = channels.get(i);
                if (TextUtils.isEmpty(appSid.cpuAppSid) && (channel.isBdCpuNativeChannel() || channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel()) && !TextUtils.isEmpty(channel.getSDKBean().getAppSid())) {
                    appSid.cpuAppSid = channel.getSDKBean().getAppSid();
                }
                if (TextUtils.isEmpty(appSid.subChannelId) && (channel.isBdCpuNativeChannel() || channel.isBdCpuVideoChannel() || channel.isBdCpuH5Channel()) && !TextUtils.isEmpty(channel.getSDKBean().getBdSubChannelId())) {
                    appSid.subChannelId = channel.getSDKBean().getBdSubChannelId();
                }
                if (TextUtils.isEmpty(appSid.novelAppSid) && channel.isBdCpuNovelChannel() && !TextUtils.isEmpty(channel.getSDKBean().getAppSid())) {
                    appSid.novelAppSid = channel.getSDKBean().getAppSid();
                }
                if (appSid.novelAppSid != null && appSid.cpuAppSid != null && appSid.subChannelId != null) {
                    break;
                }
            }
        }
        return appSid;
    }

    /**
     * Called from inside initBdCpu, on the caller's thread, after a successful first
     * initialisation.
     */
    public interface CpuListener {
        public void onInitComplete();
    }

    /**
     * Each field stays null until a matching channel supplies a non-empty value.
     */
    private static class BdAppSid {
        @Nullable
        String cpuAppSid;
        @Nullable String subChannelId;
        @Nullable String novelAppSid;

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
