/*
 * Keeps process-wide state for the ad SDK's content and novel features. It checks once whether the
 * SDK classes are on the classpath, caches the result, and on first successful init stores the app
 * ids and sub-channel id taken from the channel list response. initBdCpu() starts the ad SDK,
 * attaches the novel SDK when available, marks init done and notifies registered listeners. The
 * public getters return the stored ids only while the SDK class check passes, so callers get null
 * when the SDK is absent or before init.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;

@SuppressWarnings("WeakerAccess")
public class CpuManager {

    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;

    private boolean mIsBbCpuInit = false;
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;
    /**
     * Listeners are notified synchronously inside initBdCpu(), on the caller's thread, while the
     * manager's lock is held.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance() first loads this class, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    private CpuManager() {
    }

    private void notifyInitComplete(){
        for (CpuListener l : mCpuListeners) {
            l.onInitComplete();
        }
    }

    public void addCpuListener(CpuListener l) {
        // addIfAbsent keeps a listener registered twice from being notified twice.
        CommonUtils.addIfAbsent(mCpuListeners, l);
    }

    @Nullable
    public String getBdCpuAppSid(){
        if(isSupportCpuSdk()){
            return mBdCpuAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdNovelAppSid(){
        // The novel id needs both the main SDK class and the novel API class to be present.
        if(isSupportCpuSdk() && isSupportCpuNovelSdk()){
            return mBdNovelAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdSubChannelId(){
        if(isSupportCpuSdk()){
            return mBdSubChannelId;
        }
        return null;
    }

    /**
     * Synchronized, and once mIsBbCpuInit is set later calls return at once. If the SDK is absent
     * or the response yields neither app id, it returns without setting the flag, so a later call
     * with another response can still initialise.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse infoStreamChannelResponse) {
        boolean support = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager", "initBdCpu isSupportCpuSdk:" + support + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if (!support) {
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

        // 初始化 Cpu//没有cpuAppSid则用小说的代替
        final String appSid = bdAppSid.cpuAppSid != null ? bdAppSid.cpuAppSid : bdAppSid.novelAppSid;
        mBdCpuAppSid = appSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, appSid, null);

        // 小说内容
        if(isSupportCpuNovelSdk() && bdAppSid.novelAppSid != null){
            // The novel SDK is attached only when its API class exists and a novel id was found.
            // The application context is cast to Application for this call.
            NovelSDKConfig.attachBaseContext((Application)context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }

        // 初始化完成
        mIsBbCpuInit = true;

        notifyInitComplete();
    }

    public boolean isBbCpuInit(){
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        // Looked up once by class name and cached in a Boolean, so later calls skip the lookup.
        if(mSupportCpuNovelSdk == null){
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

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse infoStreamChannelResponse) {
        List<ChannelBean> channelBeans = infoStreamChannelResponse.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if (tibl.sdk.smart.news.feed.core.infostream.common.util.CommonUtils.isEmpty(channelBeans)) {
            return bdAppSid;
        }

        for (int i = 0; i < channelBeans.size(); i++) {
            ChannelBean cb = channelBeans.get(i);
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && (cb.isBdCpuNativeChannel() || cb.isBdCpuVideoChannel() || cb.isBdCpuH5Channel()) && !TextUtils.isEmpty(cb.getSDKBean().getAppSid())) {
                bdAppSid.cpuAppSid = cb.getSDKBean().getAppSid();
            }
            if (TextUtils.isEmpty(bdAppSid.subChannelId) && (cb.isBdCpuNativeChannel() || cb.isBdCpuVideoChannel() || cb.isBdCpuH5Channel()) && !TextUtils.isEmpty(cb.getSDKBean().getBdSubChannelId())) {
                bdAppSid.subChannelId = cb.getSDKBean().getBdSubChannelId();
            }
            if (TextUtils.isEmpty(bdAppSid.novelAppSid) && cb.isBdCpuNovelChannel() && !TextUtils.isEmpty(cb.getSDKBean().getAppSid())) {
                bdAppSid.novelAppSid = cb.getSDKBean().getAppSid();
            }
            // Breaks out early once all three ids are set; otherwise every channel is checked.
            if (bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null) {
                break;
            }
        }

        return bdAppSid;
    }

    /**
     * 百度CPU Appsid信息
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
     * Called once when initBdCpu() completes. A listener added after that is not called back, so
     * callers can check isBbCpuInit() first.
     */
    public interface CpuListener {
        public void onInitComplete();
    }
}
