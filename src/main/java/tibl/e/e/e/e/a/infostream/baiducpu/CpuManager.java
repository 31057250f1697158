/*
 * Process-wide singleton that checks whether the content SDK and its novel add-on are on the class
 * path. Once initialisation succeeds, it has picked their app sids from a channel response, set up
 * the ad manager and the novel config, and notified registered listeners. Presence checks are
 * class lookups cached in nullable Booleans. The sid getters return null whenever the SDK class is
 * absent, whatever value is stored, and stay null until initBdCpu succeeds.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {
    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;
    private boolean mIsBbCpuInit = false;
    /**
     * null means not yet checked; the first isSupportCpuSdk call stores the lookup result and
     * later calls reuse it.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    private CpuManager() {
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addCpuListener(CpuListener cpuListener) {
        CommonUtils.addIfAbsent(mCpuListeners, cpuListener);
    }

    /**
     * Runs on the thread calling initBdCpu, still inside its synchronized block; a listener added
     * after initialisation is not called back, so callers can check isBbCpuInit first.
     */
    private void notifyInitComplete() {
        for (CpuListener listener : mCpuListeners) {
            listener.onInitComplete();
        }
    }

    public interface CpuListener {
        void onInitComplete();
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
        // The novel sid needs both the base SDK class and the novel SDK class.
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
     * Synchronized so concurrent callers cannot both initialise. It returns without setting
     * mIsBbCpuInit when the SDK is missing or no sid is found, so a later call with another
     * response can still initialise.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse infoStreamChannelResponse) {
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + isSupportCpuSdk
                + ", mIsBbCpuInit:" + mIsBbCpuInit
                + ", mBdCpuAppSid:" + mBdCpuAppSid
        );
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

        String cpuAppSid;
        // The content sid falls back to the novel sid: with cpuAppSid null and novelAppSid set,
        // the content view and the ad manager both use the novel sid. The scan stores only
        // non-empty values, so null is the only empty case here.
        if (bdAppSid.cpuAppSid != null) {
            cpuAppSid = bdAppSid.cpuAppSid;
        } else {
            cpuAppSid = bdAppSid.novelAppSid;
        }
        mBdCpuAppSid = cpuAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;

        JJAdManager.getInstance().initBMobIfNeed(context, cpuAppSid, null);

        if (isSupportCpuNovelSdk()) {
            if (bdAppSid.novelAppSid != null) {
                // Runs only when the novel SDK class exists and a novel sid was found; the
                // application context must be an Application for this cast.
                NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(),
                        bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
            }
        }

        // Set only after both SDK setups ran, so listeners and isBbCpuInit see complete state.
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        if (mSupportCpuNovelSdk == null) {
            mSupportCpuNovelSdk = tibl.app.sdk.news.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if (mSupportCpuSdk == null) {
            mSupportCpuSdk = tibl.app.sdk.news.feed.core.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    /**
     * Scans channels in order and keeps the first non-empty value for each field. The content sid
     * and sub-channel id come from native, video or H5 content channels, and the novel sid from
     * novel channels; the scan stops once all three are found. For example, [video sid A without
     * sub-channel, novel sid B, native sid C with sub-channel S] gives A, B and S. An empty list
     * leaves all three null.
     */
    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse response) {
        List<ChannelBean> dataResp = response.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if (tibl.app.sdk.news.feed.core.infostream.common.util.CommonUtils.isEmpty(dataResp)) {
            return bdAppSid;
        }
        for (int i = 0; i < dataResp.size(); i++) {
            ChannelBean bean = dataResp.get(i);
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid)
                    && (bean.isBdCpuNativeChannel() || bean.isBdCpuVideoChannel() || bean.isBdCpuH5Channel())
                    && !TextUtils.isEmpty(bean.getSDKBean().getAppSid())) {
                bdAppSid.cpuAppSid = bean.getSDKBean().getAppSid();
            }

            if (TextUtils.isEmpty(bdAppSid.subChannelId)
                    && (bean.isBdCpuNativeChannel() || bean.isBdCpuVideoChannel() || bean.isBdCpuH5Channel())
                    && !TextUtils.isEmpty(bean.getSDKBean().getBdSubChannelId())) {
                bdAppSid.subChannelId = bean.getSDKBean().getBdSubChannelId();
            }

            if ((TextUtils.isEmpty(bdAppSid.novelAppSid)
                    && bean.isBdCpuNovelChannel()
                    && !TextUtils.isEmpty(bean.getSDKBean().getAppSid()))) {
                bdAppSid.novelAppSid = bean.getSDKBean().getAppSid();
            }
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                break;
            }
        }
        return bdAppSid;
    }


    /**
     * Result of the channel scan; each field stays null when no channel supplied it.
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

    /**
     * Created on the first getInstance through class initialisation, which the JVM performs once
     * and thread-safely.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }
}
